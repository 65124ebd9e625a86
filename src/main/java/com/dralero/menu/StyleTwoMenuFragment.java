/*
 * Fills a drawer menu with navigation entries and a user header. The header shows a full name or
 * "Hello User", an email line, and a profile picture loaded with Picasso when an image path
 * exists. onCreate prepares BaseDataSupplier. onCreateView inflates the layout and runs initView,
 * which binds the views and attaches the adapter. setUserDetails and setLogoutView then update
 * those views, so they depend on onCreateView having run.
 */
package com.dralero.menu;

import android.content.Context;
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
import com.dralero.menuadaptors.StyleTwoMenuAdapter;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megobase.beans.Navigation;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StyleTwoMenuFragment extends MenuBaseFragment implements  View.OnClickListener{
	private View view;
	private BaseDataSupplier baseDataSupplier;
	private LayoutInflater inlfator;
	private TextView email,name;
	private LinearLayout userLl;
	private ImageView profileImage;
	private RecyclerView menulist;
	private StyleTwoMenuAdapter styleTwoMenuAdapter;
	private Toolbar toolbar;	

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView reads the navigation list from this supplier, which is why it is created before
		// any view exists.
		baseDataSupplier = new BaseDataSupplier(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The cast on the next line requires the host to be MainActivity; that activity receives
		// the watermark container.
		view = inflater.inflate(R.layout.style_two_menu_fragment, container, false);
		((MainActivity) getActivity()).setMenuWaterMark((ViewGroup) view.findViewById(R.id.watermarkMenuContainer));
		initView();
		return view;
	}

	private void initView() {
		menulist = (RecyclerView) view.findViewById(R.id.menulist);
		userLl = (LinearLayout) view.findViewById(R.id.userLl);
		name = (TextView) view.findViewById(mig.mebase.handler.R.id.name);
		email = (TextView) view.findViewById(com.app.deleveryman.R.id.email);
		profileImage = (ImageView) view.findViewById(R.id.profileImage);
		userLl.setOnClickListener(this);
		// These entries are passed to the adapter together with its layout manager.
		List<Navigation> navigationsList = baseDataSupplier.getNavigationListToShow();
		inlfator = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		menulist.setLayoutManager(manager);
		styleTwoMenuAdapter = new StyleTwoMenuAdapter(getActivity(),manager,navigationsList);
		menulist.setAdapter(styleTwoMenuAdapter);
		styleTwoMenuAdapter.closeAll();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		// userLl is the only view wired to this listener, so the tap is simply forwarded to the
		// activity.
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
		// Picasso loads the image asynchronously into profileImage. Without a valid path, the
		// image already in the layout stays.
		if(MeBaseUtility.isValid(userIcon)) {
			Picasso.with(getActivity()).load(userIcon).into(profileImage);
		}
		// Sam and Lee give "Sam Lee", and Sam alone gives "Sam". With no valid first name the text
		// is "Hello User", even if a last name exists.
		String firstName = "";
		if (MeBaseUtility.isValid(name_)) {
			firstName = name_;
			if (MeBaseUtility.isValid(last_name_)) {
				firstName = name_ + " " + last_name_;
			}
		} else {
			firstName = "Hello User";
		}
		name.setText(firstName);

		try {
			System.out.println("StyleFiveMenuFragment.setUserDetails MegoUser.isLoggedIn(getActivity()) "+ MegoUser.isLoggedIn(getActivity())+"<<<isAnonymous "+MegoUser.isAnonymous());
			if (MegoUser.isLoggedIn(getActivity())) {
				email.setVisibility(View.VISIBLE);
				// Anonymous sessions always show the prompt here, whatever anonymous email they
				// hold, while real accounts show their stored email without further checks.
				if(MegoUser.isAnonymous())
					email.setText("Login/Signup");
				else
					email.setText(MegoUserData.getInstance(getActivity()).getUserEmailId());
			} else {
				// Logged out users see no email line at all. If the login check throws, the line
				// keeps whatever text and visibility it already had.
				email.setVisibility(View.GONE);
			}
		} catch (MegoUserException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setLogoutView() {
		try {
			if (MegoUser.isLoggedIn(getActivity())) {
				email.setVisibility(View.VISIBLE);
				// Being logged out, or anonymous with an anonymous email containing @, passes
				// true; any other logged-in state passes false.
				if(MegoUser.isAnonymous() && MeBaseUtility.isValid(MegoUserData.getInstance(getActivity()).getAnonEmailId()) && MegoUserData.getInstance(getActivity()).getAnonEmailId().contains("@"))
					styleTwoMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),true);
				else
					styleTwoMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),false);
			}else
				styleTwoMenuAdapter.addRemoveLogout(baseDataSupplier.getLogoutNavigation(),true);
		} catch (MegoUserException e) {
			e.printStackTrace();
		}
	}
}
