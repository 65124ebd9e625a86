/*
 * A menu fragment that shows a navigation list and a user header holding a name, an email line,
 * and either a profile image or a one-letter avatar. Lifecycle order matters: onAttach creates the
 * preference helper later used for the theme colour, onCreate creates the data supplier, and
 * onCreateView inflates the layout, registers the watermark container with MainActivity and fills
 * the list from getNavigationListToShow. setUserDetails and setLogoutView use the views and
 * adapter set up in initView, so they must be called after onCreateView. Tapping the user row
 * forwards to MainActivity.clickUser.
 */
package com.dralero.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.silvi.megobasene.R;
import com.dralero.MainActivity;
import com.dralero.MenuBaseFragment;
import com.dralero.menuadaptors.StyleElevenMenuAdapter;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.beans.Navigation;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;

import java.util.List;

public class StyleElevenMenuFragment extends MenuBaseFragment implements View.OnClickListener {

    private View view;
    private Toolbar toolbar;
    private LayoutInflater inlfator;
    private TextView email;
    private TextView name;
    private BaseDataSupplier baseDataSupplier;
    private StyleElevenMenuAdapter styleElevenMenuAdapter;
    private RecyclerView menulist;
    private AuthorisedPreference authorisedPreference;
    private TextView profileImageText;
    private ImageView profileImage;
    private LinearLayout userLl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here rather than in onCreate because onAttach is the first callback that
        // receives a Context.
        authorisedPreference = new AuthorisedPreference(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null by now because onAttach has already run.
        baseDataSupplier = new BaseDataSupplier(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.style_eleven_menu_fragment, container, false);
        ((MainActivity)getActivity()).setMenuWaterMark((ViewGroup) view.findViewById(R.id.watermarkMenuContainer));
        initView();
        return view;
    }

    private void initView() {
        menulist = (RecyclerView) view.findViewById(R.id.menulist);
        menulist = (RecyclerView) view.findViewById(R.id.menulist);
        userLl = (LinearLayout) view.findViewById(R.id.userLl);
        name = (TextView) view.findViewById(mig.mebase.handler.R.id.name);
        email = (TextView) view.findViewById(com.app.deleveryman.R.id.email);
        profileImageText = (TextView) view.findViewById(R.id.profileImageText);
        profileImage = (ImageView) view.findViewById(R.id.profileImage);
        userLl.setOnClickListener(this);
        // The list contents come from the data supplier once, when the view is built; later
        // changes go through the adapter.
        List<Navigation> navigation = baseDataSupplier.getNavigationListToShow();
        inlfator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager =  new WrapContentLinearLayoutManager(getActivity());
        menulist.setLayoutManager(wrapContentLinearLayoutManager);
        // The adapter is given the layout manager as well as the navigation entries it displays.
        styleElevenMenuAdapter = new StyleElevenMenuAdapter(getActivity(),wrapContentLinearLayoutManager,navigation);
        this.menulist.setAdapter(styleElevenMenuAdapter);
    }

    /**
     * Sets the Logged in user details
     */
    public void setUserDetails(){
        String userFirstName = MegoUserData.getInstance(getActivity()).getFirstName();
        String userLastName = MegoUserData.getInstance(getActivity()).getUserLastName();
        String userEmailId = MegoUserData.getInstance(getActivity()).getUserEmailId();
        String userIcon = MegoUserData.getInstance(getActivity()).getUser_ImgPath();
        System.out.println("StyleFiveMenuFragment.setUserDetails userIcon "+userIcon);
        // The email view is reset to the prompt on every call; later branches overwrite it only
        // for a logged-in user with an @ in the stored user email.
        email.setText("Login/Signup");
        String userName = "Welcome !";
        if (MeBaseUtility.isValid(userFirstName)) {
            userName = "Hi "+ userFirstName+" !";
            if (MeBaseUtility.isValid(userLastName)) {
                userName = "Hi "+userFirstName+" "+userLastName+" !";
            }
        }
        try{
            System.out.println("StyleFiveMenuFragment.setUserDetails MegoUser.isLoggedIn(getActivity()) "+MegoUser.isLoggedIn(getActivity())+"<<<isAnonymous "+MegoUser.isAnonymous());
            // The email line is made visible only on the logged-in path; on the other paths its
            // visibility is left as it was.
            if(MegoUser.isLoggedIn(getActivity())) {
                email.setVisibility(View.VISIBLE);
                if(MegoUser.isAnonymous() && MeBaseUtility.isValid(MegoUserData.getInstance(getActivity()).getAnonEmailId()) && MegoUserData.getInstance(getActivity()).getAnonEmailId().contains("@")){
                    email.setText("Login/Signup");
                }else  if(MeBaseUtility.isValid(MegoUserData.getInstance(getActivity()).getUserEmailId()) && MegoUserData.getInstance(getActivity()).getUserEmailId().contains("@")){
                    email.setText(MegoUserData.getInstance(getActivity()).getUserEmailId());
                }else{
                    email.setText("Login/Signup");
                }
            }else{
                email.setText("Login/Signup");
            }
        } catch (MegoUserException e) {
            e.printStackTrace();
        }
        // The email view's text doubles as state here: any text other than the prompt means a real
        // email was shown, so its part before @ becomes the name, e.g. "Hi sam !".
        if(!email.getText().toString().equalsIgnoreCase("Login/Signup") && userName.equalsIgnoreCase("Welcome !")){
            userName = "Hi " + email.getText().toString().split("@")[0] + " !";
        }
        name.setText(userName);
        // A greeting selects the letter avatar: "Hi Sam !" gives second word "Sam" and avatar "S";
        // otherwise the image is shown instead.
        if(userName.startsWith("Hi")){
            profileImage.setVisibility(View.GONE);
            profileImageText.setVisibility(View.VISIBLE);
            String firstWord = userName.split(" ")[1];
            char firstChar = firstWord.charAt(0);
            String img_text= String.valueOf(firstChar);
            img_text =img_text.toUpperCase();
            profileImageText.setText(img_text);

            // Treats the text view's background as a GradientDrawable and tints it with the theme
            // colour string, which Color.parseColor must accept (for example "#RRGGBB") or it
            // throws.
            GradientDrawable sd = (GradientDrawable)profileImageText.getBackground();
            sd.setColor(Color.parseColor(authorisedPreference.getThemeColor()));
        }else{
            profileImage.setVisibility(View.VISIBLE);
            profileImageText.setVisibility(View.GONE);
        }
    }

    public void setLogoutView(){
        try {
            System.out.println("StyleElevenMenuFragment.setLogoutView if top "+MegoUser.isLoggedIn(getActivity()));
            // The logout entry gets true when not logged in or in the anonymous-with-@-email case,
            // and false only when the stored user email contains @; the email check itself is the
            // case-specific part.
            if(MegoUser.isLoggedIn(getActivity())){
                // Visibility is set here as well, so calling this method alone also reveals the
                // email line for a logged-in user.
                email.setVisibility(View.VISIBLE);
                if(MegoUser.isAnonymous() && MeBaseUtility.isValid(MegoUserData.getInstance(getActivity()).getAnonEmailId()) && MegoUserData.getInstance(getActivity()).getAnonEmailId().contains("@")){
                    System.out.println("StyleElevenMenuFragment.setLogoutView if 1 ");
                    styleElevenMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),true);
                }else  {
                    if(MegoUserData.getInstance(getActivity()).getUserEmailId().contains("@")){
                        styleElevenMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),false);
                    }else{
                        styleElevenMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),true);
                    }
                    System.out.println("StyleElevenMenuFragment.setLogoutView if 2 ");
                }
            }else{
                System.out.println("StyleElevenMenuFragment.setLogoutView if 3 ");
                styleElevenMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),true);
            }
        } catch (MegoUserException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only userLl registers this listener, so the switch handles only that id; any other id does
     * nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userLl:
                ((MainActivity)getActivity()).clickUser();
                break;
        }
    }
}
