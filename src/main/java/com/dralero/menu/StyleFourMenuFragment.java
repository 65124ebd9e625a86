/*
 * Shows a drawer menu: a RecyclerView of navigation entries plus a user header with a greeting, an
 * email or a Login/Signup prompt, and either a letter badge or a picture. The order of calls
 * matters. onAttach creates the theme preference, onCreate creates the BaseDataSupplier, and
 * onCreateView inflates the layout and runs initView, which reads entries from that supplier and
 * attaches the adapter. setUserDetails and setLogoutView use those views and that adapter, so they
 * need onCreateView to have finished first.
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
import com.dralero.menuadaptors.StyleFourMenuAdapter;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.beans.Navigation;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;

import java.util.List;

public class StyleFourMenuFragment extends MenuBaseFragment implements View.OnClickListener {
	private View view;
	private BaseDataSupplier baseDataSupplier;
	private LayoutInflater inlfator;
	private TextView email,name,profileImageText;
	private LinearLayout userLl;
	private ImageView profileImage;
	private RecyclerView menulist;
	private StyleFourMenuAdapter styleFourMenuAdapter;
	private Toolbar toolbar;
	private AuthorisedPreference authorisedPreference;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The theme colour kept here tints the initial badge drawn in setUserDetails.
		authorisedPreference = new AuthorisedPreference(context);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView calls getNavigationListToShow on this supplier, so it must exist before
		// onCreateView runs.
		baseDataSupplier = new BaseDataSupplier(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The host activity must be a MainActivity, because the next line casts it in order to
		// hand over the watermark container.
		view = inflater.inflate(R.layout.style_four_menu_fragment, container, false);
		((MainActivity) getActivity()).setMenuWaterMark((ViewGroup) view.findViewById(R.id.watermarkMenuContainer));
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
		// The list setup lives in initView, so the adapter is ready by the time onCreateView
		// returns.
		List<Navigation> navigationsList = baseDataSupplier.getNavigationListToShow();
		inlfator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		menulist.setLayoutManager(manager);
		styleFourMenuAdapter = new StyleFourMenuAdapter(getActivity(),manager,navigationsList);
		menulist.setAdapter(styleFourMenuAdapter);
		styleFourMenuAdapter.closeAll();
	}

	@Override
	public void setUserDetails() {
		String name_ = MegoUserData.getInstance(getActivity()).getFirstName();
		String last_name_ = MegoUserData.getInstance(getActivity()).getUserLastName();
		MegoUserData.getInstance(getActivity()).getUserEmailId();
		String userIcon = MegoUserData.getInstance(getActivity()).getUser_ImgPath();

		System.out.println("StyleFiveMenuFragment.setUserDetails userIcon "+userIcon);
		// This default stays in place if MegoUserException is thrown before any branch sets the
		// email. The greeting and badge logic below compares against this exact text.
		email.setText("Login/Signup");
		String	firstName = "Welcome !";
		// For example, Sam and Lee give "Hi Sam Lee !" and a missing first name leaves "Welcome
		// !", so the badge check further down can use the "Hi" prefix to see whether a name is
		// known.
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
				// In an anonymous session the prompt stays even when it has an anonymous email. A
				// real email appears only if it contains @.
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
		// When only an email is known, its part before @ becomes the name, so an email starting
		// with ana@ gives "Hi ana !".
		if (!email.getText().toString().equalsIgnoreCase("Login/Signup") && firstName.equalsIgnoreCase("Welcome !"))
			firstName = "Hi "+ email.getText().toString().split("@")[0]+" !";
		name.setText(firstName);

		if (firstName.startsWith("Hi")){
			profileImage.setVisibility(View.GONE);
			profileImageText.setVisibility(View.VISIBLE);
			// The word at index 1 after splitting on spaces is the first name, so "Hi Ana !" gives
			// the letter A. The background cast and Color.parseColor on the next line need a
			// GradientDrawable and a valid colour string.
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
			if (MegoUser.isLoggedIn(getActivity())) {
				email.setVisibility(View.VISIBLE);
				// true is passed when logged out, or when anonymous with an anonymous email
				// containing @; any other logged-in state passes false.
				if(MegoUser.isAnonymous() && MeBaseUtility.isValid(MegoUserData.getInstance(getActivity()).getAnonEmailId()) && MegoUserData.getInstance(getActivity()).getAnonEmailId().contains("@"))
					styleFourMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),true);
				else
					styleFourMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),false);
			}else
				styleFourMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),true);
		} catch (MegoUserException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			// The header row is the only view registered with this listener; the tap goes to
			// MainActivity.clickUser.
			case R.id.userLl:
				((MainActivity) getActivity()).clickUser();
				break;
		}
	}
}
