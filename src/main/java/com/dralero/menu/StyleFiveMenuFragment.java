/*
 * Builds a navigation drawer: a RecyclerView of navigation entries from BaseDataSupplier, under a
 * header that shows a greeting, an email or a Login/Signup prompt, and either a coloured initial
 * or a default picture. onAttach and onCreate create the preference and data helpers. onCreateView
 * inflates the layout, finds the views and fills the list, so setUserDetails and setLogoutView
 * only work after it has run. setLogoutView hands the logout entry to the adapter with a flag
 * chosen from the login state. A tap on the header goes to MainActivity.
 */
package com.dralero.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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
import com.dralero.menuadaptors.StyleFiveMenuAdapter;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.beans.Navigation;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;

import java.util.List;

public class StyleFiveMenuFragment extends MenuBaseFragment implements  View.OnClickListener{
    private View view;
    private BaseDataSupplier baseDataSupplier;
    private LayoutInflater inlfator;
    private TextView email,name,profileImageText;
    private LinearLayout userLl;
    private ImageView profileImage;
    private RecyclerView menulist;
    private StyleFiveMenuAdapter styleFiveMenuAdapter;
    private Toolbar toolbar;
    /**
     * Supplies the theme colour for the initial badge; it is created in onAttach, so it exists
     * before setUserDetails can read it.
     */
    private AuthorisedPreference authorisedPreference;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        authorisedPreference = new AuthorisedPreference(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is already attached at onCreate; setView and setLogoutView both read
        // navigation entries from this supplier.
        baseDataSupplier = new BaseDataSupplier(getActivity());
    }



    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is not attached to container here, because the fragment system adds the
        // returned view itself. The next line casts the host to MainActivity, which throws if the
        // host is any other activity.
        view = inflater.inflate(R.layout.style_five_menu_fragment, container, false);
        ((MainActivity) getActivity()).setMenuWaterMark((ViewGroup) view.findViewById(R.id.watermarkMenuContainer));
        // initView must come before setView, because setView uses the menulist field that initView
        // finds.
        initView();
        setView();
        return view;
    }
    private void initView() {
        menulist = (RecyclerView) view.findViewById(R.id.menulist);
        userLl = (LinearLayout) view.findViewById(R.id.userLl);
        name = (TextView) view.findViewById(mig.mebase.handler.R.id.name);
        email = (TextView) view.findViewById(com.app.deleveryman.R.id.email);
        profileImageText = (TextView) view.findViewById(R.id.profileImageText);
        profileImage = (ImageView) view.findViewById(R.id.profileImage);
        // Only userLl gets this fragment as listener, so onClick only needs to handle that id.
        userLl.setOnClickListener(this);
    }

    private void setView(){
        List<Navigation> navigations = baseDataSupplier.getNavigationListToShow();
        inlfator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        menulist.setLayoutManager(manager);
        styleFiveMenuAdapter = new StyleFiveMenuAdapter(getActivity(),manager,navigations);
        menulist.setAdapter(styleFiveMenuAdapter);
        styleFiveMenuAdapter.closeAll();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.userLl:
                ((MainActivity) getActivity()).clickUser();
                break;
        }
    }

    @Override
    public void setUserDetails() {
        String name_ = MegoUserData.getInstance(getActivity()).getFirstName();
        String last_name_ = MegoUserData.getInstance(getActivity()).getUserLastName();
        MegoUserData.getInstance(getActivity()).getUserEmailId();
        String userIcon = MegoUserData.getInstance(getActivity()).getUser_ImgPath();

        System.out.println("StyleFiveMenuFragment.setUserDetails userIcon "+userIcon);
        // This default is set before the try, so if the login check throws MegoUserException the
        // line still reads Login/Signup. Later checks treat that exact text as meaning no email is
        // shown.
        email.setText("Login/Signup");
        String	firstName = "Welcome !";
        // First name Sam with last name Lee gives "Hi Sam Lee !", and Sam alone gives "Hi Sam !".
        // Without a valid first name the greeting stays "Welcome !".
        if (MeBaseUtility.isValid(name_)) {
            firstName = "Hi " + name_+" !";
            if (MeBaseUtility.isValid(last_name_)) {
                firstName = "Hi " + name_ + " " + last_name_+" !";
            }
        }
        try {
            System.out.println("StyleFiveMenuFragment.setUserDetails MegoUser.isLoggedIn(getActivity()) "+ MegoUser.isLoggedIn(getActivity())+"<<<isAnonymous "+MegoUser.isAnonymous());
            if (MegoUser.isLoggedIn(getActivity())) {
                email.setVisibility(View.VISIBLE);
                // An anonymous session keeps the prompt even when it has a stored anonymous email.
                // A real account's email is shown only if it contains @; otherwise the prompt
                // stays.
                if(MegoUser.isAnonymous() && MeBaseUtility.isValid(MegoUserData.getInstance(getActivity()).getAnonEmailId()) && MegoUserData.getInstance(getActivity()).getAnonEmailId().contains("@")) {
                    email.setText("Login/Signup");
                }
                else if(MeBaseUtility.isValid(MegoUserData.getInstance(getActivity()).getUserEmailId()) && MegoUserData.getInstance(getActivity()).getUserEmailId().contains("@")) {

                    email.setText(MegoUserData.getInstance(getActivity()).getUserEmailId());
                }
                else{
                    email.setText("Login/Signup");
                }
            } else {
                email.setText("Login/Signup");
            }
        } catch (MegoUserException e) {
            e.printStackTrace();
        }
        // When an email is shown but no name was known, the greeting takes the text before the
        // first @, so an email starting with sam@ gives "Hi sam !".
        if (!email.getText().toString().equalsIgnoreCase("Login/Signup") && firstName.equalsIgnoreCase("Welcome !"))
            firstName = "Hi "+ email.getText().toString().split("@")[0]+" !";
        name.setText(firstName);

        if (firstName.startsWith("Hi")){
            profileImage.setVisibility(View.GONE);
            profileImageText.setVisibility(View.VISIBLE);
            // Splitting "Hi Sam Lee !" on spaces gives Hi, Sam, Lee, !. Index 1 is Sam, so the
            // badge shows S. The badge background must be a GradientDrawable, and the theme colour
            // must be a string Color.parseColor accepts, or the next line throws.
            String inicial = String.valueOf(firstName.split(" ")[1].charAt(0));
            String letter = inicial.toUpperCase();
            profileImageText.setText(letter);
            ((GradientDrawable) profileImageText.getBackground()).setColor(Color.parseColor(authorisedPreference.getThemeColor()));
        }else{
            profileImage.setVisibility(View.VISIBLE);
            profileImageText.setVisibility(View.GONE);
        }

    }

    @Override
    public void setLogoutView() {
        try {
            // The flag is true when nobody is logged in, or when the session is anonymous with an
            // anonymous email containing @. Every other logged-in state passes false.
            if (MegoUser.isLoggedIn(getActivity())) {
                email.setVisibility(View.VISIBLE);
                if(MegoUser.isAnonymous() && MeBaseUtility.isValid(MegoUserData.getInstance(getActivity()).getAnonEmailId()) && MegoUserData.getInstance(getActivity()).getAnonEmailId().contains("@"))
                    styleFiveMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),true);
                else
                    styleFiveMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),false);
            }else
                styleFiveMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),true);
        } catch (MegoUserException e) {
            e.printStackTrace();
        }
    }
}
