/*
 * Lets a signed-in or anonymous user view and edit a configurable profile, then submits it and
 * stores the result locally. onCreate reads the cached profile JSON into basic_setup. It chooses
 * the field switches (fields) from the stored channel or registration config, shows only the
 * enabled views and pre-fills them. onResume fetches the profile from the server once and refills
 * the views through updateValues. On save, fetchInfo collects every visible input into a
 * ProfileBuilder, and the getText helpers validate each one and clear the checkBasic, checkGeneral
 * or checkAddress flag when it fails. processSaveClick sends the request with code 8 only when all
 * flags hold. onResponseObtained then writes the values to preferences and the local database,
 * uploads a newly picked picture, notifies the IProfileCallback and finishes.
 */
package com.syrofen.activities.zomato;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.syrofen.activities.AccountHandler;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ProfileActivity;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.ProfileListener;
import com.syrofen.activities.ProfilePicHandler;
import com.syrofen.activities.SDK;
import com.syrofen.activities.UserProfileDetails;
import com.syrofen.beans.AddressFeilds;
import com.syrofen.beans.Basic;
import com.syrofen.beans.CountryInfo;
import com.syrofen.beans.CustomFeildValues;
import com.syrofen.beans.CustomFeilds;
import com.syrofen.beans.Fields;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.RegConfig;
import com.syrofen.beans.UserRequiredData;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.imageloader.ImageLoader;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IFetchAccount;
import com.syrofen.megouser.sdkinterfaces.IProfileCallback;
import com.syrofen.megouserutil.CircularImageView;
import com.syrofen.megouserutil.MegoUserSyncDialog;
import com.syrofen.megouserutil.NothingSelectedSpinnerAdapter;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.GetChannelResponse;
import com.syrofen.rest.incoming.PostalCodeDataUser;
import com.syrofen.rest.incoming.RegMultiResponse;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class MegoUserProfileSetUpNew extends ProfileActivity implements View.OnClickListener,MegoUserResponse {

	/**
	 * c_code is the dialing code without its plus sign; it is shown in txt_ccode and prefixed to
	 * the phone number. country_id is the matching country id from the CountryInfo list and is the
	 * region passed to the phone and postal validators.
	 */
	private String c_code,country_id;
	/**
	 * Choice lists loaded from resources in init and shown by showDropDialog; country_arr must
	 * list countries in the same order as countery_list, because a pick is looked up by index in
	 * both.
	 */
	private String[] gender_arr,country_arr,relation_arr;

	private EditText ed_email,ed_fname,ed_lname,ed_age,ed_contact,
	ed_postalcode,ed_city,ed_state,ed_address2,ed_address1;

	private FrameLayout profilepic_frame;

	/**
	 * Set only after the first successful server fetch, so onResume fetches at most once per
	 * activity instance.
	 */
	private boolean fetchProfile;
	/**
	 * Square thumbnail of a newly picked image; while non-null, a successful save also uploads it,
	 * and onFinish recycles it and clears the reference.
	 */
	private Bitmap user_pic;

	private TextInputLayout til_ed_age,til_ed_state,til_ed_city,til_ed_postalcode;

	private RelativeLayout birthday_layout,annvrsy_layout,relation_layout,gender_layout,country_layout;

	private CircularImageView image_circular;
	private TextView txt_birthday,txt_annvrsry,txt_ccode,txt_verification_status;
	private TextView spinner_relation,spinner_country,gender_spinner;
	private Button btn_skip,btn_save;
	private LinearLayout btn_verifymobile,contact_layout;
	private LinearLayout layout_custom,layout_address;
	private LinearLayout old_fname_lname,new_fname_lname;
	private ImageLoader imageLoader;

	private ScrollView scrollView;

	private IProfileCallback iProfileCallback;
	/**
	 * Validation results for the current save attempt: fetchInfo resets all three to true and
	 * setError clears one per failing category; the request is sent only if all stay true.
	 */
	private boolean checkBasic=true,checkGeneral=true,checkAddress=true;
	/**
	 * Final and true, so testError answers true for each of the three categories and every
	 * validation failure is shown on its input.
	 */
	private final boolean testBasic=true,testGeneral=true,testAddress=true;
	/**
	 * False when the picture view is shown but neither a stored image path nor a newly picked
	 * bitmap exists; processSaveClick then refuses to save.
	 */
	private boolean checkProfilePic=true;

	private RegConfig regConfig;
	private TextView noprofile;
	/**
	 * Field switches and mandatory flags that drive both the layout and validation; assigned in
	 * manageViews from the channel config when present, else from the registration config.
	 */
	private Fields fields;
	/**
	 * Names of mandatory address fields, searched case-insensitively by the is...Mandatory helpers
	 * near the end of the class.
	 */
	private ArrayList<String> mandatoryFields;
	/**
	 * Builder refilled by fetchInfo on each save attempt; the check methods write into it in a
	 * fixed order.
	 */
	private UserProfileDetails.ProfileBuilder profileBuilder;

	/**
	 * Profile built by processSaveClick and read back in onResponseObtained to write each saved
	 * value into the local database.
	 */
	private UserProfileDetails user_details;
	private MegoUserDBase regDb;
	private MegoUserData share;

	/**
	 * Shared start date for both date pickers and the last date picked in either; user_age is the
	 * lower bound of the stored age group, or 0 when none is stored.
	 */
	private int year,month,day,user_age;
	/**
	 * Copied from fields in manageViews so showDropDialog can hide or show the anniversary row
	 * when the relationship changes.
	 */
	private boolean isAnnivEnabled;

	/**
	 * Ids passed to showPicker to choose the birthday or the anniversary listener.
	 */
	private static final int BDAY_PICK=102;
	private static final int ANNIV_PICK=103;
	/**
	 * Validation categories; each maps to one of the check flags in setError and one of the test
	 * flags in testError.
	 */
	private static final int CAT_BASIC=1;
	private static final int CAT_GENERAL=2;
	private static final int CAT_ADDRESS=3;
	/**
	 * Request code for the gallery pick, matched again in onActivityResult.
	 */
	private static final int RESULT_LOAD_IMAGE=101;
	/**
	 * Set when the picture upload starts after a successful save; while true, processSaveClick
	 * shows a message instead of saving again.
	 */
	private boolean isUpdatingPicture;

	private AuthorisedPreference authorisedPreference;
	private CustomFeilds customFeilds;
	private SpotsDialog dialog;

	private GetChannelResponse getChannelResponse;
	private ArrayList<CountryInfo> countery_list;
	/**
	 * Profile currently shown: the cached copy at first, replaced by the server copy once the
	 * fetch in onResume succeeds.
	 */
	private ProfileDetailsResponse basic_setup;
	/**
	 * Largest age checkValidation accepts; 150 passes and 151 fails.
	 */
	private static final int AGE_VALIDATION=150;

	/**
	 * Status value in an error response for request code 8 that opens the "already registered"
	 * dialog.
	 */
	private static final int NUMBER_ALREADY_USED=5;

	// hidden when no profile fields are enabled
	private LinearLayout ll_bottomView;

	private LinearLayout ll_main,ll_sync;
	private ImageView img_banner;
	private MegoUserSyncDialog megoUserSyncDialog;
	/**
	 * The steps must run in this order: getBasicSetup fills basic_setup, init binds views, and
	 * manageViews reads basic_setup, sets fields and fills customid. addRoleField makes the role
	 * frame visible, which initCustomFieldViews then checks to restore the saved role.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback that receives the skip, or a null exception on success; it may be null, and
		// every use checks that.
		iProfileCallback=ProfileListener.getInstance().get();
		System.out.println("<<<checking ProfileSetup.onCreate "+iProfileCallback);
		share = MegoUserData.getInstance(getApplicationContext());
		imageLoader=new ImageLoader(getApplicationContext());
		MegoUserUtility.setScreenOrientation(this);
		regDb=new MegoUserDBase(this);
		authorisedPreference=new AuthorisedPreference(this);


		getBasicSetup();
		setContentView(R.layout.megouser_zomato_profilesetup);
		init();
		manageViews();
		addRoleField();
		this.initCustomFieldViews();

		// Decides whether any profile section exists; when none does, the bottom bar with the save
		// and skip buttons is hidden and the "no profile" message shows instead.
		boolean basic_field=false,address_fields=false,custom_fields=false;
		if(fields!=null && (fields.isBasicEnabled() || fields.isGenderEnabled())){
			basic_field=true;
		}
		if(fields.addressfields!=null && fields.addressfields.isEnabled()){
			address_fields=true;
		}
		// customid is filled in manageViews, and layout_custom gets a child only for each custom
		// field that initCustomFieldViews inflated.
		if(customid!=null && layout_custom.getChildCount()>0){
			custom_fields=true;
		}
		System.out.println("MegoUserProfileSetUpNew.manageViews "+address_fields+"--"+basic_field+"---"+custom_fields);
		if(!basic_field && !address_fields && !custom_fields){
			ll_bottomView.setVisibility(View.GONE);
			noprofile.setVisibility(View.VISIBLE);
		}else{
			ll_bottomView.setVisibility(View.VISIBLE);
			noprofile.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds the role chooser only when the local database already holds a value for the role custom
	 * field. NothingSelectedSpinnerAdapter puts a "Select Role" prompt at position 0, so the three
	 * roles sit at positions 1 to 3.
	 */
	private void addRoleField(){
		if(regDb.fetchCustomFeild(ROLE_ID)!=null){
			findViewById(R.id.frame_role).setVisibility(View.VISIBLE);
			TextView textviewFirst = (TextView) LayoutInflater.from(this).inflate(android.R.layout.simple_spinner_dropdown_item, null);
			textviewFirst.setText("Select Role");
			List<String> list = new ArrayList<String>();
			list.add("Wholesaler");
			list.add("Retailer");
			list.add("Customer");
			ArrayAdapter<String> spinnerArrayAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, list);
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			Spinner spinnerObj = (Spinner) findViewById(R.id.role_spinner);
			spinnerObj.setAdapter(new NothingSelectedSpinnerAdapter(spinnerArrayAdapter, textviewFirst, MegoUserProfileSetUpNew.this));
			spinnerObj.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					// Position 0 is the prompt row, so it never overwrites a role already chosen.
					if(position>0){
						selected_role[0]=((TextView) view).getText().toString();
						System.out.println("MegoUserProfileSetUpNew.onItemSelected "+selected_role[0]);
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {}
			});
		}
	}


	/**
	 * Inflates one labelled input for each stored extra custom field whose id is in customid and
	 * whose showInProfile is true. The input is tagged with the field id so checkCustomFields and
	 * updateValues can find it again. The role field gets no input; its stored value selects the
	 * matching spinner row instead.
	 */
	private void initCustomFieldViews() {
		//Custom Fields add
			ArrayList<CustomFeildValues> list=regDb.fetchExtraCustomFeilds();
			System.out.println("<<<checking MegoUserProfileSetUpNew.init "+list.size());
			for(int i=0;i<list.size();i++){
					System.out.println("MegoUserProfileSetUpNew.initCustomFieldViews "+list.get(i));
				if(customid.contains(list.get(i).id)){
					System.out.println("MegoUserProfileSetUpNew.initCustomFieldViews 1");
					if(list.get(i).showInProfile()){
					TextInputLayout custom = (TextInputLayout) LayoutInflater.from(this).inflate(R.layout.megouser_zomato_profile_field, null);
					custom.setHint(list.get(i).name);
					EditText ed_custom = (EditText) custom.findViewById(R.id.ed_custom);
					ed_custom.setTag(list.get(i).id);
					// setValue turns null, "NA" and "null" into "", so only a real stored value is
					// pre-filled.
					if(!setValue(regDb.fetchCustomFeild(list.get(i).id).value).equals("")){
					ed_custom.setText(regDb.fetchCustomFeild(list.get(i).id).value);}
					layout_custom.addView(custom);
					// The height is applied after addView because the inflated input has layout
					// params only once it is attached to its parent.
					int height = getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profile_btn_height_new1);
					ed_custom.getLayoutParams().height=height;
					}
				}
				// Spinner positions are one past the list index because of the prompt row:
				// "Wholesaler" is 1, "Retailer" 2, "Customer" 3; any other stored value leaves the
				// prompt selected.
				if(list.get(i).id.equals(ROLE_ID) && findViewById(R.id.frame_role).getVisibility()==View.VISIBLE){
					Spinner spinnerRole = (Spinner)findViewById(R.id.role_spinner);
					String value = regDb.fetchCustomFeild(list.get(i).id).value;
					if(value.equals("Wholesaler")){
						spinnerRole.setSelection(1);
					}else if(value.equals("Retailer")){
						spinnerRole.setSelection(2);
					}else if(value.equals("Customer")){
						spinnerRole.setSelection(3);
					}
				}
			}
	}

	/**
	 * Turns every custom input back into a ProfileCustomField, taking the id from the tag and the
	 * name from the hint. Values are validated under CAT_ADDRESS, so a missing mandatory custom
	 * value clears checkAddress. A role is added only once one is picked; a missing mandatory role
	 * clears checkBasic and marks the spinner row "Required".
	 */
	private void checkCustomFields() {
		ArrayList<ProfileCustomField> list=new ArrayList<ProfileCustomField>();
		for(int i=0;i<layout_custom.getChildCount();i++){
			TextInputLayout custom=(TextInputLayout) layout_custom.getChildAt(i);
			EditText ed_custom=(EditText) custom.findViewById(R.id.ed_custom);
			String key=(String) ed_custom.getTag();
			String name=custom.getHint().toString();
			// getText returns "NA" for a hidden input, so a hidden custom field is still sent,
			// with that value.
			String value=getText(ed_custom, CAT_ADDRESS, fields.isCustomMandatory(key));
			ProfileCustomField cfeild=new ProfileCustomField();
			cfeild.id=key;
			cfeild.name=name;
			cfeild.value=value;
			cfeild.unit="";
			list.add(cfeild);
		}
		if(findViewById(R.id.frame_role).getVisibility()==View.VISIBLE){
			if(selected_role[0]!=null){
				ProfileCustomField cfeild=new ProfileCustomField();
				cfeild.id=ROLE_ID;
				cfeild.name="Role";
				cfeild.value=selected_role[0];
				cfeild.unit="";
				list.add(cfeild);
			}else{
				if(fields.isCustomMandatory(ROLE_ID)){
					checkBasic=false;
					TextView tv1 = (TextView)((Spinner)findViewById(R.id.role_spinner)).getSelectedView();
					tv1.setError("Required");
				}
			}
		}
		profileBuilder.setCustom(list);

	}



	/**
	 * Picks the default country from the position MegoUserUtility.GetCountryZipCodePos returns and
	 * copies its dialing code and id; the country list is loaded once and kept.
	 */
	private void getCountryCode() {
		if(countery_list==null){
			countery_list=MegoUserUtility.getCounteryInfoList(this);
		}
		int i=MegoUserUtility.GetCountryZipCodePos(this);
		c_code=countery_list.get(i).zipcode;
		country_id=countery_list.get(i).countery_id;
		System.out.println("<<<checking MegoUserProfileSetUpNew.getCountryCode c_code "+c_code+"--countryid--"+country_id);
	}
	/**
	 * Linear, case-insensitive search of the country list by dialing code; when nothing matches,
	 * country_id keeps its previous value.
	 */
	private void setCountryId(String c_code) {
		System.out.println("<<<checking MegoUserProfileSetUpNew.setCountryId "+c_code);
		if(countery_list==null){
			countery_list=MegoUserUtility.getCounteryInfoList(this);
		}
		for(int i=0;i<countery_list.size();i++){
			if(countery_list.get(i).zipcode.equalsIgnoreCase(c_code)){
				country_id=countery_list.get(i).countery_id;
				break;
			}
		}
	}
	/**
	 * Looks a country up by name and falls back to "IN" when the name is not in the list.
	 */
	@SuppressWarnings("unused")
	private String findCCode(String countery_Name) {
		if(countery_list==null){
			countery_list=MegoUserUtility.getCounteryInfoList(this);
		}
		for(CountryInfo ci:countery_list){
			if(ci.name.equalsIgnoreCase(countery_Name)){
				return ci.zipcode;
			}
		}
		return "IN";
	}

	/**
	 * Reads the cached profile JSON from MegoUserData unless it is "NA". When the cache is "NA" or
	 * fails to parse, an empty ProfileDetailsResponse is used, so basic_setup is never null for
	 * manageViews.
	 */
	private void getBasicSetup(){
		if(!share.getBasicInfo().equalsIgnoreCase("NA")){
			Gson gson=new Gson();

			try {
				basic_setup=gson.fromJson(share.getBasicInfo(), ProfileDetailsResponse.class);
				System.out.println("MegoUserProfileSetUpNew.getBasicSetup "+basic_setup.anonymous_email);
				// Returning here skips the empty fallback below.
				return;
			}catch(Exception e) {
				e.printStackTrace();
				System.out.println("<<<checking ProfileSetup.getBasicSetup() "+e);
			}
		}
		basic_setup=new ProfileDetailsResponse();

	}


	/**
	 * Binds every view and registers this activity as the click listener for the rows and buttons.
	 * It also sets year, month and day to today, the default start date for the pickers before
	 * manageViews adjusts the year.
	 */
	private void init() {
		noprofile=(TextView) findViewById(R.id.noprofile);
		ll_bottomView=(LinearLayout) findViewById(R.id.ll_bottomView);
		til_ed_postalcode=(TextInputLayout) findViewById(R.id.til_ed_postalcode);
		til_ed_state=(TextInputLayout) findViewById(R.id.til_ed_state);
		til_ed_age=(TextInputLayout) findViewById(R.id.til_ed_age);
		til_ed_city=(TextInputLayout) findViewById(R.id.til_ed_city);
		ll_main=(LinearLayout) findViewById(R.id.ll_main);
		ll_sync=(LinearLayout) findViewById(R.id.ll_sync);
		img_banner=(ImageView) findViewById(R.id.img_banner);
		Calendar c=Calendar.getInstance();
		year=c.get(Calendar.YEAR);
		month=c.get(Calendar.MONTH);
		day=c.get(Calendar.DAY_OF_MONTH);
		layout_custom=(LinearLayout) findViewById(R.id.layout_custom);
		gender_arr=getResources().getStringArray(R.array.megouser_gender);
		country_arr=getResources().getStringArray(R.array.megouser_countries_array);
		relation_arr=getResources().getStringArray(R.array.megouser_relations);
		scrollView=(ScrollView) findViewById(R.id.scrollView);
		layout_address=(LinearLayout) findViewById(R.id.layout_address);
		country_layout=(RelativeLayout) findViewById(R.id.country_layout);
		gender_layout=(RelativeLayout) findViewById(R.id.gender_layout);
		birthday_layout=(RelativeLayout) findViewById(R.id.birthday_layout);
		relation_layout=(RelativeLayout) findViewById(R.id.relation_layout);
		annvrsy_layout=(RelativeLayout) findViewById(R.id.annvrsy_layout);

		old_fname_lname=(LinearLayout) findViewById(R.id.old_fname_lname);
		new_fname_lname=(LinearLayout) findViewById(R.id.new_fname_lname);
		btn_verifymobile=(LinearLayout) findViewById(R.id.btn_verifymobile);
		contact_layout=(LinearLayout) findViewById(R.id.contact_layout);
		txt_verification_status=(TextView) findViewById(R.id.txt_verification_status);
		txt_ccode=(TextView) findViewById(R.id.txt_ccode);
		image_circular=(CircularImageView) findViewById(R.id.image_circular);
		ed_email=(EditText) findViewById(R.id.ed_email);
		ed_fname=(EditText) findViewById(R.id.ed_name);
		ed_lname=(EditText) findViewById(R.id.ed_lname);
		ed_age=(EditText) findViewById(R.id.ed_age);
		ed_contact=(EditText) findViewById(R.id.ed_contact);
		profilepic_frame=(FrameLayout) findViewById(R.id.profilepic_frame);

		ed_postalcode=(EditText) findViewById(R.id.ed_postalcode);
		ed_city=(EditText) findViewById(R.id.ed_city);
		ed_state=(EditText) findViewById(R.id.ed_state);
		ed_address1=(EditText) findViewById(R.id.ed_address1);
		ed_address2=(EditText) findViewById(R.id.ed_address2);

		txt_birthday=(TextView) findViewById(R.id.txt_birthday);
		txt_annvrsry=(TextView) findViewById(R.id.txt_annvrsry);
		gender_spinner=(TextView) findViewById(R.id.spinner_gender);
		spinner_country=(TextView) findViewById(R.id.spinner_country);
		spinner_relation=(TextView) findViewById(R.id.spinner_relation);
		btn_skip=(Button) findViewById(R.id.btn_skip);

		btn_save=(Button) findViewById(R.id.btn_save);
		// A stored theme colour other than "NA" recolours the save button; Color.parseColor needs
		// a colour string such as "#RRGGBB".
		if(!share.getThemeColor().equals("NA")){
			btn_save.setBackgroundColor(Color.parseColor(share.getThemeColor()));
		}
		birthday_layout.setOnClickListener(this);
		annvrsy_layout.setOnClickListener(this);
		relation_layout.setOnClickListener(this);
		country_layout.setOnClickListener(this);
		gender_layout.setOnClickListener(this);
		btn_verifymobile.setOnClickListener(this);
		btn_skip.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		ll_sync.setOnClickListener(this);
	}


	/**
	 * Picks the field switches and shows each enabled row, pre-filled from basic_setup. Age groups
	 * give user_age their lower bound: "25-34" splits on "-" to 25, and "65+" gives 65. The
	 * birthday picker then opens that many years back; with age group "25-34", year Y becomes
	 * Y-25.
	 */
	private void manageViews() {
		String age=setValue(basic_setup.agegroup);
		if(!age.equalsIgnoreCase("")){
			if(!age.equalsIgnoreCase("65+")){
				user_age=Integer.parseInt(setValue(basic_setup.agegroup).split("-")[0]);
			}else{
				if(setValue(basic_setup.agegroup).equalsIgnoreCase("65+")){
					user_age=65;
				}
			}
		}
		// With no age group, user_age stays 0 and the picker year is unchanged.
		year-=(user_age);
		Gson gson=new Gson();
		String config="";
		try {
			config=share.getRegConfig();
			regConfig=gson.fromJson(config, RegConfig.class);
			Basic basic=regConfig.configDetails.basic;
			String channel_resp="";

			channel_resp=share.getChannel();
			// The channel configuration replaces the basic fields when a channel string is stored
			// and parses with fields. Otherwise the registration config's basic fields are used.
			if(!channel_resp.equalsIgnoreCase("NA")&&(getChannelResponse=gson.fromJson(channel_resp, GetChannelResponse.class))!=null&&getChannelResponse.fields!=null){
				System.out.println("<<<checking surender getchannel");
				fields=getChannelResponse.fields;
			}
			else{
				fields=basic.fields;
			}

			// Custom field ids always come from the registration config's basic fields, even when
			// the channel config supplied fields.
			customFeilds=regConfig.configDetails.basic.fields.custom_fields;
			for(CustomFeildValues values :customFeilds.values){
				System.out.println("MegoUserProfileSetUpNew.manageViews values.id "+values.id);
				customid.add(values.id);
			}
		}catch(Exception e){

		}

		System.out.println("MegoUserProfileSetUpNew.manageviews "+basic_setup.anonymous_email);

		AddressFeilds addressfields=fields.addressfields;
		mandatoryFields=fields.mandatory;

		isAnnivEnabled=fields.isAnnivEnabled();

		System.out.println("<<<checking zomato profiletest "+fields.isGeneralEnabled());


		if(fields.isEmailEnabled()){
			ed_email.setVisibility(View.VISIBLE);
			System.out.println("MegoUserProfileSetUpNew.updateValues "+MegoUser.isAnonymous()
					+" "+basic_setup.anonymous_email);

			// Signed-in users see their account email locked; anonymous users see and may edit the
			// anonymous email, which checkBasic sends back.
			if(!MegoUser.isAnonymous())	ed_email.setText(setValue(basic_setup.email));
			else ed_email.setText(setValue(basic_setup.anonymous_email));
			if(!MegoUser.isAnonymous())ed_email.setEnabled(false);
		}


		if(fields.isGeneralEnabled()){
			System.out.println("<<<checking zomato profiletest "+fields.isBDayEnabled()+"--"+fields.isAnnivEnabled());
			if(fields.isBDayEnabled()){
				birthday_layout.setVisibility(View.VISIBLE);
				txt_birthday.setText(setValue(basic_setup.birthday));
			}

			if(fields.isAnnivEnabled()){
				annvrsy_layout.setVisibility(View.VISIBLE);
				txt_annvrsry.setText(setValue(basic_setup.anniversary));
			}

			if(fields.isRelationEnabled()){
				relation_layout.setVisibility(View.VISIBLE);
				if(!setValue(basic_setup.relationship).equalsIgnoreCase(""))
				{spinner_relation.setText(setValue(basic_setup.relationship));}

				// A "Single" relationship hides the anniversary row even when anniversaries are
				// enabled.
				if(setValue(basic_setup.relationship).equalsIgnoreCase("Single")){
					annvrsy_layout.setVisibility(View.GONE);}
			}
		}

		if(fields.isFNameEnabled()){
			ed_fname.setVisibility(View.VISIBLE);
			ed_fname.setText(setValue(MegoUserSDK.getFirstname(this, setValue(basic_setup.firstname))));
			// Without a profile picture, the name block takes weight 4 and the second name layout
			// is shown with a top margin, so the names fill the space the picture would use.
			if(!fields.isProfilePicEnabled()){
				LinearLayout.LayoutParams layt=(LinearLayout.LayoutParams) old_fname_lname.getLayoutParams();
				layt.weight=4.0f;
				old_fname_lname.setPadding(0, 0, 0, 0);



				new_fname_lname.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams layt_new_fname_fname=(LinearLayout.LayoutParams) new_fname_lname.getLayoutParams();
				layt_new_fname_fname.setMargins(0, MegoUserUtility.getDimen(MegoUserProfileSetUpNew.this, R.dimen.megouser_profilesetup_topmargin, true), 0, 0);


			}
		}
		if(fields.isLNameEnabled()){

			ed_lname.setVisibility(View.VISIBLE);
			ed_lname.setText(setValue(basic_setup.lastname));
			if(!fields.isProfilePicEnabled()){
				LinearLayout.LayoutParams layt=(LinearLayout.LayoutParams) old_fname_lname.getLayoutParams();
				layt.weight=4.0f;
				old_fname_lname.setPadding(0, 0, 0, 0);



				new_fname_lname.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams layt_new_fname_fname=(LinearLayout.LayoutParams) new_fname_lname.getLayoutParams();
				layt_new_fname_fname.setMargins(0, MegoUserUtility.getDimen(MegoUserProfileSetUpNew.this, R.dimen.megouser_profilesetup_topmargin, true), 0, 0);


			}
		}


		if(fields.isAgeEnabled()){
			til_ed_age.setVisibility(View.VISIBLE);
				if(user_age!=0)ed_age.setText(String.valueOf(user_age));
			// When age and gender do not share a row, age takes weight 2; it gets a top margin
			// only when there is no picture above it.
			if(!fields.isGenderEnabled()){
				LinearLayout.LayoutParams layt=(LinearLayout.LayoutParams) til_ed_age.getLayoutParams();
				layt.weight=2.0f;
				int height=MegoUserUtility.getDimen(MegoUserProfileSetUpNew.this, R.dimen.megouser_profilesetup_topmargin, true);
				if(fields.isProfilePicEnabled())
					layt.setMargins(0, 0, 0, 0);
				else
					layt.setMargins(0, height, 0, 0);

			}
		}

		if(fields.isGenderEnabled()){
			gender_layout.setVisibility(View.VISIBLE);
			if(!setValue(basic_setup.gender).equalsIgnoreCase(""))gender_spinner.setText(setValue(basic_setup.gender));

			if(!fields.isAgeEnabled()){
				LinearLayout.LayoutParams layt=(LinearLayout.LayoutParams) gender_layout.getLayoutParams();
				layt.weight=2.0f;
				layt.setMargins(0, 0, 0, 0);

			}
		}

		// With no picture, the main layout takes the theme colour, unless the colour is "NA" or
		// empty.
		if(!fields.isProfilePicEnabled() && share!=null&&!share.getThemeColor().equalsIgnoreCase("NA")&&!share.getThemeColor().equalsIgnoreCase("")){
			ll_main.setBackgroundColor(Color.parseColor(share.getThemeColor()));
		}

		if(fields.isProfilePicEnabled()){
			image_circular.setVisibility(View.VISIBLE);
			String imgpath=share.getUser_ImgPath();
			image_circular.setOnClickListener(pick_image);

			int height = getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profilesetup_cir_image_width_height);
			image_circular.getLayoutParams().height=height;
			int width = getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profilesetup_cir_image_width_height);
			image_circular.getLayoutParams().width=width;
			System.out.println("<<<checking profile imagepath ="+imgpath);
			// With no stored image, the default drawable is shown; otherwise the stored image
			// fills both the round view and the banner.
			if(imgpath.equalsIgnoreCase("NA")||imgpath.equalsIgnoreCase("")){
				image_circular.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.megouser_default_pic));
				image_circular.setImageResource(R.drawable.megouser_default_pic);
			}

			else
			{imageLoader.DisplayImage(share.getUser_ImgPath(), this, image_circular, "MEDIUM",R.drawable.megouser_default_pic);
			imageLoader.DisplayImage(share.getUser_ImgPath(), this, img_banner, "MEDIUM");
			}
			// With the picture but no name fields, the picture frame takes the full weight 4.
			if(!fields.isFNameEnabled() && !fields.isLNameEnabled()){
				LinearLayout.LayoutParams layt=(LinearLayout.LayoutParams) profilepic_frame.getLayoutParams();
				layt.weight=4.0f;
			}


		}

		// The dialing code comes from the stored country code. Only when country is enabled and
		// neither a country nor a code is stored is it derived from the device default through
		// getCountryCode. Otherwise setCountryId maps the code to country_id.
		if(fields.isPhoneEnabled()){
			contact_layout.setVisibility(View.VISIBLE);
			if(!(setValue(basic_setup.countrycode).equalsIgnoreCase("")))c_code=basic_setup.countrycode;
			if(addressfields.isCountryEnabled() && setValue(basic_setup.country).equalsIgnoreCase("")&&setValue(basic_setup.countrycode).equalsIgnoreCase("")){
				getCountryCode();
				txt_ccode.setText(String.format(getString(R.string.megouser_plus),c_code));
			}
			else
			{
				setCountryId(c_code);
				txt_ccode.setText(String.format(getString(R.string.megouser_plus), c_code));
			}
			System.out.println("Dta MegoUserProfileSetUpNew.manageViews c_code "+c_code);
			// The stored number includes the dialing code, so its first c_code.length() characters
			// are dropped; with c_code "12" and phoneno "12345678", the field shows "345678".
			if(!setValue(basic_setup.phoneno).equalsIgnoreCase("")){
				if(c_code!=null)
				ed_contact.setText(setValue(basic_setup.phoneno).substring(c_code.length()));
				else ed_contact.setText(setValue(basic_setup.phoneno));
			}
			System.out.println("Dta MegoUserProfileSetUpNew.manageViews basic_setup.phoneno "+basic_setup.phoneno);
			// The single & evaluates both sides, and the verify button appears only when a number
			// is stored and the preference from getVerify_No is true.
			if(!setValue(basic_setup.phoneno).equalsIgnoreCase("")&share.getVerify_No()){btn_verifymobile.setVisibility(View.VISIBLE);}
		}


	}


	/**
	 * Refills the visible inputs from the server copy of the profile and sets the phone
	 * verification state. Field switches are read from the registration config's basic fields, not
	 * from the fields member. The loading dialog opened in onResume is dismissed at the end.
	 */
	private void updateValues() {
		System.out.println("<<<checking ProfileSetup.updateValues "+basic_setup.phoneno_status);
		String age=setValue(basic_setup.agegroup);
		if(!age.equalsIgnoreCase("")){
			if(!age.equalsIgnoreCase("65+")){
				user_age=Integer.parseInt(setValue(basic_setup.agegroup).split("-")[0]);
			}else{
				if(setValue(basic_setup.agegroup).equalsIgnoreCase("65+")){
					user_age=65;
				}
			}
		}
		// year is shifted back by user_age again here, on top of the shift made in manageViews.
		year-=(user_age);

		Fields fields=regConfig.configDetails.basic.fields;
		AddressFeilds addressfields=fields.addressfields;

		if(fields.isEmailEnabled()){
			ed_email.setVisibility(View.VISIBLE);
			System.out.println("MegoUserProfileSetUpNew.updateValues "+MegoUser.isAnonymous()
					+" "+basic_setup.anonymous_email);

			if(!MegoUser.isAnonymous())	ed_email.setText(setValue(basic_setup.email));
			else ed_email.setText(setValue(basic_setup.anonymous_email));
			if(!MegoUser.isAnonymous())ed_email.setEnabled(false);
		}
		if(fields.isGeneralEnabled()){
			if(fields.isBDayEnabled()){
				txt_birthday.setText(setValue(basic_setup.birthday));
			}

			if(fields.isAnnivEnabled()){
				txt_annvrsry.setText(setValue(basic_setup.anniversary));
			}

			if(fields.isRelationEnabled()){
				if(!setValue(basic_setup.relationship).equalsIgnoreCase(""))
				{spinner_relation.setText(setValue(basic_setup.relationship));}

				if(setValue(basic_setup.relationship).equalsIgnoreCase("Single")){
					annvrsy_layout.setVisibility(View.GONE);}
			}
		}
		if(addressfields.isEnabled()){
			String[] temp={"",""};
			if(!setValue(basic_setup.address).equalsIgnoreCase(""))temp=setValue(basic_setup.address).split("#");
			if(addressfields.isAddLine1Enabled() && temp.length>0){
				System.out.println("<<<checking MegoUserProfileSetUpNew.updateValues"+setValue(temp[0]));
				ed_address1.setText(setValue(temp[0]));
				ed_address1.setSelection(setValue(temp[0]).length());
			}

			if(addressfields.isAddLine2Enabled() && temp.length==2){
				System.out.println("<<<checking MegoUserProfileSetUpNew.updateValues"+setValue(temp[1]));
				ed_address2.setText(setValue(temp[1]));
				ed_address2.setSelection(setValue(temp[1]).length());
			}

			if(addressfields.isCityEnabled()){
				ed_city.setText(setValue(basic_setup.city));
				ed_city.setSelection(setValue(basic_setup.city).length());
			}

			if(addressfields.isCountryEnabled()){
				System.out.println("Dta MegoUserProfileSetUpNew.updateValues isCountryEnabled "+basic_setup.country);
				if(!setValue(basic_setup.country).equalsIgnoreCase(""))
				{spinner_country.setText(setValue(basic_setup.country));}
			}

			if(addressfields.isPCodeEnabled()){
				ed_postalcode.setText(setValue(basic_setup.postal));
				ed_postalcode.setSelection(setValue(basic_setup.postal).length());
			}

			if(addressfields.isStateEnabled()){
				ed_state.setText(setValue(basic_setup.state));
				ed_state.setSelection(setValue(basic_setup.state).length());
			}
		}

		if(fields.isFNameEnabled()){
			String fname_val=MegoUserSDK.getFirstname(this, setValue(basic_setup.firstname));
			ed_fname.setText(fname_val);
			ed_fname.setSelection(setValue(fname_val).length());
		}

		if(fields.isLNameEnabled()){
			ed_lname.setText(setValue(basic_setup.lastname));
			ed_lname.setSelection(setValue(basic_setup.lastname).length());
		}


		if(fields.isAgeEnabled()){
			if(user_age!=0){
				ed_age.setText(String.valueOf(user_age));
				ed_age.setSelection(String.valueOf(user_age).length());
			}
		}


		if(fields.isGenderEnabled()){
			if(!setValue(basic_setup.gender).equalsIgnoreCase(""))gender_spinner.setText(setValue(basic_setup.gender));
		}

		if(!fields.isProfilePicEnabled() && share!=null&&!share.getThemeColor().equalsIgnoreCase("NA")&&!share.getThemeColor().equalsIgnoreCase("")){
			ll_main.setBackgroundColor(Color.parseColor(share.getThemeColor()));
		}

		if(fields.isProfilePicEnabled()){
			String imgpath=share.getUser_ImgPath();
			System.out.println("<<<checking MegoUserProfileSetUpNew.updateValues image_link "+imgpath);
			if(imgpath.equalsIgnoreCase("NA")||imgpath.equalsIgnoreCase("")){
				image_circular.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.megouser_default_pic));
				image_circular.setImageResource(R.drawable.megouser_default_pic);
			}
			else
			{imageLoader.DisplayImage(share.getUser_ImgPath(), this, image_circular, "MEDIUM");
				imageLoader.DisplayImage(share.getUser_ImgPath(), this, img_banner, "MEDIUM");
			}

		}
		if(fields.isPhoneEnabled()){
			if(!(setValue(basic_setup.countrycode).equalsIgnoreCase("")))c_code=basic_setup.countrycode;
			System.out.println("Dta MegoUserProfileSetUpNew.updateValues "+c_code+"---"+addressfields+"---");
			if(addressfields.isCountryEnabled() && setValue(basic_setup.country).equalsIgnoreCase("")&&setValue(basic_setup.countrycode).equalsIgnoreCase("")){

				getCountryCode();
				if(c_code!=null)
					txt_ccode.setText(String.format(getString(R.string.megouser_plus),c_code));
				else txt_ccode.setText("");
			}
			else
			{

				txt_ccode.setText(String.format(getString(R.string.megouser_plus),c_code));
			}
			System.out.println("Dta MegoUserProfileSetUpNew.updateValues "+c_code);

			if(!setValue(basic_setup.phoneno).equalsIgnoreCase(""))
			{
				if(c_code!=null) {
					ed_contact.setText(setValue(basic_setup.phoneno).substring(c_code.length()));
					ed_contact.setSelection(ed_contact.getText().length());
				}
				else ed_contact.setText(setValue(basic_setup.phoneno));
			}
			System.out.println("Dta MegoUserProfileSetUpNew.updateValues "+basic_setup.phoneno);
			if(!setValue(basic_setup.phoneno).equalsIgnoreCase("")&share.getVerify_No())
			{btn_verifymobile.setVisibility(View.VISIBLE);}

			System.out.println("<<<checking ProfileSetup.updateValues "+basic_setup.phoneno_status);
			// phoneno_status 1 marks the number as verified: the stored flag is set and the verify
			// button stops responding. Number and code are locked unless the user registered by
			// email.
			if(basic_setup.phoneno_status==1){
				share.setSMSVerificationStatus(true);
				btn_verifymobile.setOnClickListener(null);
				txt_verification_status.setText(getString(R.string.megouser_Verified));
				System.out.println("<<<checking profilesetup onPostResume1 "+share.getReg_mode());
				if(!share.getReg_mode().equalsIgnoreCase("email")){
					ed_contact.setEnabled(false);
					txt_ccode.setEnabled(false);
				}


			}else{
				share.setSMSVerificationStatus(false);
				btn_verifymobile.setOnClickListener(this);
				txt_verification_status.setText(getString(R.string.megouser_logreg_notverified));
				System.out.println("<<<checking profilesetup onPostResume2 "+share.getReg_mode());
				if(!share.getReg_mode().equalsIgnoreCase("email")){
					ed_contact.setEnabled(true);
					txt_ccode.setEnabled(true);
				}
			}
		}

		// fill custom field inputs with the values from the server
		for(int i=0;i<basic_setup.custom.size();i++){
			System.out.println("<<<checking MegoUserLeoSecondProfileSetUp.updateValues layout_custom ");
			ProfileCustomField cfields=basic_setup.custom.get(i);

			// Inputs are found by the field id set as the tag in initCustomFieldViews; server
			// values with no matching input are skipped.
			EditText ed_custom=(EditText) layout_custom.findViewWithTag(cfields.id);
			if(ed_custom!=null){
				System.out.println("<<<checking MegoUserLeoSecondProfileSetUp.updateValues layout_custom if");
				ed_custom.setText(setValue(cfields.value));}
		}


		if(dialog!=null && dialog.isShowing())dialog.dismiss();
	}

	/**
	 * Normalises values for display: null and the strings "NA" or "null", in any case, become "",
	 * and anything else is returned unchanged.
	 */
	private String setValue(String value){
		if(value!=null && !value.equalsIgnoreCase("NA")&&!value.equalsIgnoreCase("null"))return value;
		else return "";
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			if(!MegoUser.isAnonymous()){
				// Non-anonymous sessions are checked each time the screen resumes; a
				// MegoUserException is only printed.
				MegoUser.isLoggedIn(this);
			}
		} catch (MegoUserException e) {
			e.printStackTrace();
		}

		System.out.println("<<<checking profilesetup onResume "+regConfig.configDetails.basic.fields.isPhoneEnabled()
				+"  ");
		if(regConfig.configDetails.basic.fields.isPhoneEnabled()){
			System.out.println("<<<checking profilesetup onResume "+basic_setup.phoneno_status);
			if(share.getSMSVerificationStatus()){
				btn_verifymobile.setOnClickListener(null);
				txt_verification_status.setText(getString(R.string.megouser_Verified));
				System.out.println("<<<checking profilesetup onResume "+share.getReg_mode());
				if(!share.getReg_mode().equalsIgnoreCase("email")){
					ed_contact.setEnabled(false);
					txt_ccode.setEnabled(false);
				}


			}else{
				btn_verifymobile.setOnClickListener(this);
				txt_verification_status.setText(getString(R.string.megouser_logreg_notverified));
				System.out.println("<<<checking profilesetup onPostResume2 "+share.getReg_mode());
				if(!share.getReg_mode().equalsIgnoreCase("email")){
					ed_contact.setEnabled(true);
					txt_ccode.setEnabled(true);
				}
			}
		}



		// The profile is fetched once per activity instance. fetchProfile is set only on success,
		// so a failed fetch is retried on the next resume, and the loading dialog is dismissed
		// in updateValues or when the fetch fails.
		if(!fetchProfile){
			System.out.println("surender profile onPostResume");
			dialog = MegoUserController.startProgressDialog(this, "Loading...");
			dialog.show();

			AccountHandler accountHandler=new AccountHandler(MegoUserProfileSetUpNew.this);
			accountHandler.fetchProfileDetails(new IFetchAccount() {

				@Override
				public void onComplete(MegoUserException obj, ProfileDetailsResponse resp) {
					System.out.println("<<<checking ProfileSetup.onComplete ");
					if(obj==null){
						fetchProfile=true;
						System.out.println("<<<checking ProfileSetup.onComplete1 "+basic_setup.phoneno_status+"---"
								+resp.getCountry());
						basic_setup=resp;
						System.out.println("<<<checking ProfileSetup.onComplete1 "+basic_setup.phoneno_status+"---"
								+basic_setup.getCountry());
						System.out.println("<<<checking ProfileSetup.onComplete1 "+resp.phoneno_status);
						updateValues();
					}else if(dialog!=null && dialog.isShowing()){
						dialog.dismiss();
					}

				}
			});
		}

	}


	@Override
	public void onClick(View v) {
		int id=v.getId();
		if(id==R.id.heading_address){
			if(layout_address.getVisibility()==View.GONE){
				layout_address.setVisibility(View.VISIBLE);
				sendScroll();

			}else if(layout_address.getVisibility()==View.VISIBLE){
				layout_address.setVisibility(View.GONE);
			}
		}else if(id==R.id.birthday_layout){
			showPicker(BDAY_PICK).show();
		}else if(id==R.id.annvrsy_layout){
			showPicker(ANNIV_PICK).show();
		}else if(id==R.id.gender_layout){
			showDropDialog(gender_spinner, getString(R.string.megouser_gender_str),gender_arr);
		}else if(id==R.id.relation_layout){
			showDropDialog(spinner_relation,getString(R.string.megouser_Relationship),relation_arr);
		}else if(id==R.id.country_layout){
			showDropDialog(spinner_country,getString(R.string.megouser_Country),country_arr);
		}else if(id==R.id.btn_skip){
			// Skipping reports exception code 122 to the callback before the activity closes, so
			// the caller can tell a skip from a save.
			if(iProfileCallback!=null){
				iProfileCallback.onDone(new MegoUserException(122, "User skipped profile setup"));
			}
			finish();
		}else if(id==R.id.btn_save){
			saveProfile();
		}else if(id==R.id.btn_verifymobile){
			System.out.println("<<<checking "+share.getUserContac());
			// Stores the contact as "code:number" before the verification screen starts.
			share.setUserContact(c_code+":"+ed_contact.getText().toString().trim());

			System.out.println("<<<checking "+share.getUserContac());
			verifyMobile();
		}else if(id==R.id.ll_sync){
			syncUser();
		}
	}

	@Override
	public void saveProfile() {
		super.saveProfile();

		if(share.getReg_mode().equals("email") && !share.getUserContac().equals("NA") && share.getSMSVerificationStatus()){
			if(!checkContact()){
				System.out.println("<<<checking profile if -- "+checkContact()+"----"+share.getUserContac().equals("NA")+"----"+share.getSMSVerificationStatus());
		    numberUpdate(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					processSaveClick();
				}
			});
		}else{
			processSaveClick();
		}}else{
			System.out.println("<<<checking profile else -- ----"+share.getUserContac().equals("NA")+"----"+share.getSMSVerificationStatus());
			processSaveClick();
		}

	}

	private void syncUser() {
		MegoUser.sync();
	}

	/**
	 * Joins the code label and the contact text, splits on '+' and compares element 1 with the
	 * stored number. If the label reads "+12" and the field "345678", the joined "+12345678" gives
	 * "12345678". A hidden contact field always counts as unchanged.
	 */
	private boolean checkContact(){
		if(ed_contact.getVisibility()==View.VISIBLE){
			String number=txt_ccode.getText().toString()+ed_contact.getText().toString();
			System.out.println("<<<checking profile "+number+basic_setup.phoneno);

			String[] regfirstname = number.split("\\+");
			if(regfirstname[1].equals(basic_setup.phoneno)){
				return true;
			}else{
				return false;
			}

		}else{
			return true;
		}
	}

	/**
	 * Refuses while a picture upload runs. fetchInfo validates and fills the builder. A shown
	 * picture needs either a stored path or a freshly picked bitmap. The age is sent as the age
	 * group, or "NA" when the age row is hidden. The request uses code 8, which onResponseObtained
	 * and onErrorObtained match on.
	 */
	private void processSaveClick(){
		if(!isUpdatingPicture){
			UserProfileDetails.ProfileBuilder builder=fetchInfo();

			String age="NA";
			if(til_ed_age.getVisibility()==View.VISIBLE)age=ed_age.getText().toString().trim();
			if(image_circular.getVisibility()==View.VISIBLE&&(share.getUser_ImgPath().equals("NA")||share.getUser_ImgPath().equals(""))&&user_pic==null)checkProfilePic=false;
			else checkProfilePic=true;
			if(checkProfilePic){
				System.out.println("<<<checking zomato profileset up "+builder+checkBasic+checkGeneral+checkAddress);
			// Any failed category stops the send; the failing inputs already show their errors
			// from getText.
			if(builder!=null && checkBasic && checkGeneral && checkAddress){
				builder.setAgegroup(age);
				user_details=builder.build();
				MegoUserController userController=new MegoUserController(this,this,8,true);
				userController.makeProfileSetup_Request(user_details.jsonObject);
			}else{
				System.out.println("age = "+age);
			}
			}else MegoUserUtility.display(this, "Please upload a picture");
		}else{
			MegoUserUtility.display(this, "Profile update is in progress");
		}
	}

	@Override
	public void onActivityResult(int req, int res, Intent data) {
		super.onActivityResult(req, res, data);

		if (req == RESULT_LOAD_IMAGE && res == -1) {
			String imgPath = "";

			try{
				ParcelFileDescriptor parcelFD = getContentResolver().openFileDescriptor(data.getData(), "r");
				Uri selectedImage = data.getData();


				Cursor cursor = null;
				cursor = MegoUserProfileSetUpNew.this.getContentResolver().query(selectedImage, null, null, null, null);

				if (cursor == null)
				{imgPath = selectedImage.getPath();}
				else
				{cursor.moveToFirst();
					int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					imgPath = cursor.getString(idx);
					cursor.close();}
				System.out.println("<<<checking imgpath " + imgPath);


				// Paths of two characters or fewer are ignored, and nothing changes.
				if (imgPath != null && imgPath.length()>2) {
					int size = getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profilesetup_cir_image_width_height);
					if(imgPath.contains("http")){
						String image_link=imgPath;
						Bitmap bitmap_pic=new MegoUserUtility.DownloadImage().execute(image_link).get();
						user_pic=ThumbnailUtils.extractThumbnail(bitmap_pic, size, size);
					}else{
						File f = new File(imgPath);
						user_pic =ThumbnailUtils.extractThumbnail(MegoUserUtility.decodeFile(f, 128),size,size);
					}
					image_circular.setImageBitmap(user_pic);
					img_banner.setImageBitmap(user_pic);
				}
				if(parcelFD!=null){
					parcelFD.close();
				}

			}catch(Exception e){e.printStackTrace();}

		}

	}




	@SuppressLint("InlinedApi")
	private Dialog showPicker(int id){
		if(id==BDAY_PICK){
			DatePickerDialog pk=new DatePickerDialog(this, bday_Listener, year,month,day);
			pk.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
			return pk;
		}else{
			DatePickerDialog pk=new DatePickerDialog(this, anni_Listener, year,month,day);
			pk.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
			return pk;
		}

	}

	private final DatePickerDialog.OnDateSetListener bday_Listener=new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int yr, int mnt, int day) {

			year=yr;
			month=mnt;
			MegoUserProfileSetUpNew.this.day=day;

			if(til_ed_age.getVisibility()==View.VISIBLE){
				int temp = 0;
				try {
					temp = Integer.parseInt(ed_age.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				Calendar c1=Calendar.getInstance();
				c1.set(Calendar.YEAR, c1.get(Calendar.YEAR)-temp);
				System.out.println("<<<checking MegoUserProfileSetUp.onDateSet "+year+" "+c1.get(Calendar.YEAR));
				if(year==c1.get(Calendar.YEAR)){
					System.out.println("<<<checking MegoUserProfileSetUp.onDateSet correct");
				    txt_birthday.setText(MegoUserProfileSetUpNew.this.day+"/"+(MegoUserProfileSetUpNew.this.month+1)+"/"+MegoUserProfileSetUpNew.this.year);
				    txt_birthday.setError(null);
                }else{
					System.out.println("<<<checking MegoUserProfileSetUp.onDateSet error");
					MegoUserUtility.display(MegoUserProfileSetUpNew.this, "Age and Date of birth field does not matched");
				    }
			}else{
				txt_birthday.setText(MegoUserProfileSetUpNew.this.day+"/"+(MegoUserProfileSetUpNew.this.month+1)+"/"+MegoUserProfileSetUpNew.this.year);
				txt_birthday.setError(null);
			}
		}
	};

	private final DatePickerDialog.OnDateSetListener anni_Listener=new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int yr, int mnt, int day) {

			year=yr;
			month=mnt;
			MegoUserProfileSetUpNew.this.day=day;
			txt_annvrsry.setText(MegoUserProfileSetUpNew.this.day+"/"+(MegoUserProfileSetUpNew.this.month+1)+"/"+MegoUserProfileSetUpNew.this.year);
			txt_annvrsry.setError(null);

		}
	};

	@Override
	public void onResponseObtained(Object response, int requestCode,boolean isSuccess) {
		Gson gson=new Gson();
		if(requestCode==8){
			try {
				share.setCCode(c_code);
				RegMultiResponse resp=gson.fromJson(response.toString(), RegMultiResponse.class);
				String msg;
				if(resp.status>=1){

					share.setUser_Status(resp.status);
					if(MegoUserUtility.isValid(resp.mewardid)){authorisedPreference.setMewardId(resp.mewardid);share.setMewardId(resp.mewardid);}
					if(MegoUserUtility.isValid(resp.tokenkey)){authorisedPreference.setTokenKey(resp.tokenkey);share.setTokenKey(resp.tokenkey);}
					// This local user_details hides the field of the same name; only the names are
					// read from it.
					UserProfileDetails user_details=fetchInfo().build();

					   share.setUserFirstName(user_details.getFirstname());
					   share.setUserLastName(user_details.getLastname());
					System.out.println("Dta MegoUserProfileSetUpNew.onResponseObtained "+user_details.getCountry());

					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getFirstname());
					AuthorisedPreference authPreference = new AuthorisedPreference(this);

					// The display name falls back to the email when no first name is valid.
					if(isValid(this.user_details.getFirstname()))
						authPreference.setString("user_first_name", this.user_details.getFirstname());
					else
						if(isValid(this.user_details.getEmail()))
							authPreference.setString("user_first_name", this.user_details.getEmail());

					if(isValid(this.user_details.getAnonymousEmail()))regDb.updateCustomFeild(MegoUserUtility.getAnonEmailField(this.user_details.getAnonymousEmail()));
					if(isValid(this.user_details.getFirstname()))regDb.updateCustomFeild(MegoUserUtility.getFirstNameField(this.user_details.getFirstname()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getLastname());
					if(isValid(this.user_details.getLastname()))regDb.updateCustomFeild(MegoUserUtility.getLastNameField(this.user_details.getLastname()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getAgegroup());
					if(isValid(this.user_details.getAgegroup()))regDb.updateCustomFeild(MegoUserUtility.getAgeGroupField(this.user_details.getAgegroup()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getGender());
					if(isValid(this.user_details.getGender()))regDb.updateCustomFeild(MegoUserUtility.getGenderField(this.user_details.getGender()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getBirthday());
					if(isValid(this.user_details.getBirthday()))regDb.updateCustomFeild(MegoUserUtility.getBirthdayField(this.user_details.getBirthday()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getAddress());
					// The -1 limit keeps an empty second line, so "12 Main St#" gives "12 Main St"
					// and "". Any other address, including a lone "#", is written whole to both
					// address lines.
					if(isValid(this.user_details.getAddress())&&!this.user_details.getAddress().equals("#")&&this.user_details.getAddress().contains("#")){String address[] = this.user_details.getAddress().split("#", -1);regDb.updateCustomFeild(MegoUserUtility.getAddressField(address[0]));regDb.updateCustomFeild(MegoUserUtility.getAddressL2Field(address[1]));}
					else {regDb.updateCustomFeild(MegoUserUtility.getAddressField(this.user_details.getAddress()));regDb.updateCustomFeild(MegoUserUtility.getAddressL2Field(this.user_details.getAddress()));}
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getCity());
					if(isValid(this.user_details.getCity()))regDb.updateCustomFeild(MegoUserUtility.getCityField(this.user_details.getCity()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getState());
					if(isValid(this.user_details.getState()))regDb.updateCustomFeild(MegoUserUtility.getStateField(this.user_details.getState()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getPostal());
					if(isValid(this.user_details.getPostal()))regDb.updateCustomFeild(MegoUserUtility.getPostalField(this.user_details.getPostal()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getCountry());
					if(isValid(this.user_details.getCountry()))regDb.updateCustomFeild(MegoUserUtility.getCountryField(this.user_details.getCountry()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getRelationship());
					if(isValid(this.user_details.getRelationship()))regDb.updateCustomFeild(MegoUserUtility.getRelationshipField(this.user_details.getRelationship()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getAnniversary());
					if(isValid(this.user_details.getAnniversary()))regDb.updateCustomFeild(MegoUserUtility.getAnniversaryField(this.user_details.getAnniversary()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getCountryCode());
					if(isValid(this.user_details.getCountryCode()))regDb.updateCustomFeild(MegoUserUtility.getCountryCodeField(this.user_details.getCountryCode()));
					System.out.println("<<<checking MainActivity.onDone user updating db "+this.user_details.getPhoneno());
					if(isValid(this.user_details.getPhoneno()))regDb.updateCustomFeild(MegoUserUtility.getPhoneFeild(this.user_details.getPhoneno()));


					ArrayList<ProfileCustomField> custom_fields = this.user_details.getCustom_fields();
					// Only custom values that pass isValid are written; "NA" or blank values leave
					// the stored value as it was.
					for (int i=0;i<custom_fields.size();i++) {
						ProfileCustomField cfield=custom_fields.get(i);
						if (isValid(cfield.value)) {
							this.regDb.updateCustomFeild(cfield);
						}
					}

					System.out.println("Dta MegoUserProfileSetUpNew.onResponseObtained "	+ this.basic_setup.country+"----"+basic_setup.getFirstName());
					// Caches basic_setup, the profile as last loaded, not the values just entered.
					share.setBasicInfo(MegoUserUtility.writeValueAsString(basic_setup));

					msg=resp.msg;
					onProfileUpdated(true, msg);
					// A picked picture is Base64-encoded and uploaded. A failed upload is retried
					// once, and onFinish runs after the second attempt whatever its result.
					// Without a new picture, onFinish runs at once.
					if(user_pic!=null){
						isUpdatingPicture=true;
						savePicture();
						System.out.println("<<<checking profilepic userpic "+user_pic);
						MegoUserUtility.display(this,"Uploading profile picture...");
						MegoUserUtility.getInstance().getBase64String(user_pic, new  MegoUserUtility.IImageEncoder() {

							@Override
							public void onDone(final String base64) {
								System.out.println("<<<checking profilepic getBase64String "+base64);
								ProfilePicHandler.updateProfilePicture(MegoUserProfileSetUpNew.this, base64,new ProfilePicHandler.ProfilePic() {

									@Override
									public void onDone(Object picResponse, boolean picSuccess) {
										if(picSuccess){
											uploadPicture(true, picResponse.toString());
											System.out.println("<<<checking ProfileSetup.onDone update in first ");
											onFinish();
										}else{
											uploadPicture(false, picResponse.toString());
											savePicture();
											ProfilePicHandler.updateProfilePicture(MegoUserProfileSetUpNew.this, base64, new ProfilePicHandler.ProfilePic() {

												@Override
												public void onDone(Object picResponse, boolean picSuccess) {
													System.out.println("<<<checking ProfileSetup.onDone update in second ");
													uploadPicture(picSuccess, picResponse.toString());
													onFinish();
												}
											});
										}
									}
								});



							}
						});

					}else{
						System.out.println("<<<checking ProfileSetup.onResponseObtained profile pic not change ");
						onFinish();
					}

					// Runs right after the upload starts, before its callbacks, so the user
					// details are inserted whether or not a picture is pending.
					regDb.insertUserDetails(new UserRequiredData(MegoUserProfileSetUpNew.this));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Rejects null, "NA" in any case, and blank strings; used before each database write.
	 */
	private boolean isValid(String input){
		return ((input!=null) && !input.equalsIgnoreCase("NA") && !input.trim().equals(""));
	}

	/**
	 * Frees the bitmap, reports success to the callback with a null exception, and closes the
	 * screen.
	 */
	private void onFinish(){
		if(user_pic!=null){user_pic.recycle();user_pic=null;}
		MegoUserUtility.display(MegoUserProfileSetUpNew.this, "Profile Updated");
		if (iProfileCallback != null) {
			iProfileCallback.onDone(null);
		}
		finish();
	}


	private void numberAlreadyUsed() {
		new AlertDialog.Builder(this)
				.setTitle("ERROR")
				.setMessage("Mobile Number is already registered.")
				.setNegativeButton(android.R.string.ok, null)
				.create().show();
	}

	/**
	 * The given listener runs only on the "yes" button; "no" just closes the dialog.
	 */
	private void numberUpdate(DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(this)
				.setTitle("WARNING")
				.setMessage("Your verified contact will be removed from your account. Do you really want to update your Mobile Number?")
				.setPositiveButton(android.R.string.yes, listener)
				.setNegativeButton(android.R.string.no, null)
				.create().show();
	}

	@Override
	public void onErrorObtained(String errorMsg, int requestCode) {
		Gson gson=new Gson();
		AuthLogger.logException(new Exception("MegoUser profile"+errorMsg));
		try {
			if(requestCode==8){
				RegMultiResponse resp=gson.fromJson(errorMsg, RegMultiResponse.class);
				if(resp.status == NUMBER_ALREADY_USED){
					numberAlreadyUsed();
				}else {
					onProfileUpdated(false, resp.msg);
					MegoUserUtility.display(this, resp.msg);
				}
			}else if(requestCode==20){
				uploadPicture(false, errorMsg);
				MegoUserUtility.display(this, errorMsg);
			}

		} catch (Exception e) {
		}

	}


	/**
	 * Resets the three check flags before validating, so a failure from an earlier attempt does
	 * not block this one. It takes a fresh builder from the SDK and fills it from basic, general,
	 * address and then custom inputs.
	 */
	private UserProfileDetails.ProfileBuilder fetchInfo() {
		checkGeneral=true;checkBasic=true;checkAddress=true;
		profileBuilder = SDK.getInstance(this, null).getUserObject();
		checkBasic();
		checkGeneral();
		checkAddress();
		checkCustomFields();
		return profileBuilder;
	}


	/**
	 * Hidden inputs give "NA". The two address lines are joined with "#" unless both are "NA". A
	 * first line "12 Main St" with a hidden second line gives "12 Main St#NA", and two empty
	 * visible lines give "#". The country is read only when its row is shown, and stays "NA"
	 * otherwise.
	 */
	private void checkAddress() {
		String add1="NA";
		String add2="NA";
		String city="NA";
		String state="NA";
		String country="NA";
		String pcode="NA";

		add1=getText(ed_address1, CAT_ADDRESS, isAddressline1Mandatory());
		add2=getText(ed_address2, CAT_ADDRESS, isAddressline2Mandatory());
		if(!add1.equals("NA") || !add2.equals("NA")){
			add1=add1+"#"+add2;
		}
		if(add1.equals("NA#NA")) add1=	"NA";

		profileBuilder.setAddress(add1);
		city=getText(ed_city, CAT_ADDRESS, isCityMandatory());
		profileBuilder.setCity(city);
		state=getText(ed_state, CAT_ADDRESS, isStateMandatory());
		profileBuilder.setState(state);
		pcode=getText(ed_postalcode, CAT_ADDRESS, isPostaCodeMandatory());
		profileBuilder.setPostal(pcode);
		System.out.println("Dta MegoUserProfileSetUpNew.checkAddress ");
		if(country_layout.getVisibility()==View.VISIBLE){
			country=getText(spinner_country, CAT_ADDRESS, isCountryMandatory());
		}
		System.out.println("Dta MegoUserProfileSetUpNew.checkAddress country "+country);

		profileBuilder.setCountry(country);
		System.out.println("Dta MegoUserProfileSetUpNew.checkAddress "+country);

	}


	/**
	 * Each value is read only when its row is visible. A hidden birthday is sent as "" while a
	 * hidden relationship or anniversary is sent as "NA".
	 */
	private void checkGeneral() {
		String birthday="";
		String relationship="NA";
		String anniversary="NA";
		if(birthday_layout.getVisibility()==View.VISIBLE){
			birthday=getText(txt_birthday, CAT_GENERAL, fields.isBDayMandatory());
		}
		profileBuilder.setBirthday(birthday);
		if(relation_layout.getVisibility()==View.VISIBLE){
			relationship=getText(spinner_relation, CAT_GENERAL, fields.isRelationMandatory());
		}
		profileBuilder.setRelationship(relationship);
		if(annvrsy_layout.getVisibility()==View.VISIBLE){
			anniversary=getText(txt_annvrsry, CAT_GENERAL, fields.isAniverseryMandatory());
		}
		profileBuilder.setAnniversary(anniversary);

	}


	/**
	 * Names always go to the builder, as "NA" when hidden. Age is only validated here;
	 * processSaveClick sets the age group. Gender and phone are set only when their rows are
	 * visible.
	 */
	private void checkBasic() {
		String fname="NA";
		String lname="NA";
		String gender="NA";
		String phoneno="NA";
		String age="NA";

		fname=getText(ed_fname, CAT_BASIC, fields.isFNameMandatory());
		profileBuilder.setFirstname(fname);
		lname=getText(ed_lname, CAT_BASIC, fields.isLNameMandatory());
		profileBuilder.setLastname(lname);
		age=getText(ed_age, CAT_BASIC, fields.isAgeMandatory());
		if(gender_layout.getVisibility()==View.VISIBLE){
			gender=getText(gender_spinner, CAT_BASIC, fields.isGenderMandatory());
			profileBuilder.setGender(gender);
		}


		if(contact_layout.getVisibility()==View.VISIBLE){
			phoneno=getText(ed_contact, CAT_BASIC, fields.isPhoneMandatory());

			// A non-empty number gets the dialing code prefixed; with c_code "12" and "345678" it
			// becomes "12345678". An empty visible field is sent as "".
			if(!phoneno.equals("")){
				profileBuilder.setPhoneno(c_code+phoneno);
			}else{
				profileBuilder.setPhoneno(phoneno);
			}

			profileBuilder.setCountryCode(c_code);
			System.out.println("surender c_code "+c_code +" -- "+txt_ccode.getText().toString());
			// The contact saved for verification is the code label text, as shown, then ":" and
			// the number.
			String userContact = getText(txt_ccode, CAT_BASIC, fields.isPhoneMandatory())+":"
					+getText(ed_contact, CAT_BASIC, fields.isPhoneMandatory());
			share.setUserContact(userContact);
		}


		// Only anonymous users send the email, as the anonymous email.
		if(MegoUser.isAnonymous()){
			String anon_email=getText(ed_email, CAT_BASIC, fields.isEmailMandatory());
			profileBuilder.setAnonymousEmail(anon_email);
		}

	}


	/**
	 * Returns "NA" for a null or hidden input, else the trimmed text. A mandatory empty value is
	 * marked "Required". A non-empty value that checkValidation rejects is marked "Not valid".
	 * Either failure clears its category's flag through setError, and a valid value clears any
	 * earlier error. An optional empty value is returned as "" with no change to its error.
	 */
	private String getText(EditText ed_input,int category,boolean isMandatory){
		String text="NA";
		if(ed_input!=null){if(ed_input.getVisibility()==View.VISIBLE){System.out.println("<<<checking surender isMandatory "+isMandatory+"---"+category+"----"+ed_input.getHint());
			text=ed_input.getText().toString().trim();
			if(isMandatory){
				if(TextUtils.isEmpty(text)){System.out.println("<<<checking ProfileSetup.getText()s "+ed_input.toString());
					setError(category);if(testError(category))ed_input.setError("Required");}
				else if(checkValidation(ed_input, category)){System.out.println("<<<checking checkValidation "+ed_input.toString());
					setError(category);if(testError(category))ed_input.setError("Not valid");}
				else ed_input.setError(null);
			}else if(!TextUtils.isEmpty(text)){
				if(checkValidation(ed_input, category)){System.out.println("<<<checking checkValidation "+ed_input.toString());
					setError(category);
					if(testError(category))ed_input.setError("Not valid");
				}
				else ed_input.setError(null);
			}
		}}
		return text;
	}

	/**
	 * Same rules as the EditText version, for the picker and choice rows that show their value in
	 * a TextView.
	 */
	private String getText(TextView tv_input,int category,boolean isMandatory){
		String text="NA";
		if(tv_input!=null){
			if(tv_input.getVisibility()==View.VISIBLE){
				System.out.println("<<<checking surender isMandatory "+isMandatory+"---"+category+"----"+tv_input.getId()+"---"+tv_input.getText());
				text=tv_input.getText().toString().trim();
				if(isMandatory){
					if(TextUtils.isEmpty(text)){System.out.println("<<<checking ProfileSetup.getText()s "+tv_input.toString());
						setError(category);if(testError(category))tv_input.setError("Required");}
					else if(checkValidation(tv_input, category)){System.out.println("<<<checking checkValidation "+tv_input.toString());
						setError(category);if(testError(category))tv_input.setError("Not valid");}
					else tv_input.setError(null);
				}else if(!TextUtils.isEmpty(text)){
					if(checkValidation(tv_input, category)){System.out.println("<<<checking checkValidation "+tv_input.toString());
						setError(category);
						if(testError(category))tv_input.setError("Not valid");
					}
					else tv_input.setError(null);
				}
			}
		}

		return text;
	}

	/**
	 * Returns true when the value is invalid. An age above 150 is invalid. Names must match
	 * NAMEPATTERN. A phone number of 7 or more characters is checked against country_id only when
	 * country is enabled, and is otherwise accepted. A postal code is checked only when country is
	 * enabled, and is otherwise accepted. Other fields always pass.
	 */
	private boolean checkValidation(EditText et,int category){
		boolean isError=false;
		// Age is parsed as an integer; any value above AGE_VALIDATION is rejected.
		if(et == ed_age){
			if(Integer.parseInt(et.getText().toString())>AGE_VALIDATION){
				isError=true;
			}
		}
		else if(et==ed_fname){
			System.out.println("<<<checking checkValidation ed_fname1 ");
			if (!MegoUserUtility.NAMEPATTERN.matcher(ed_fname.getText().toString()).matches()) {
				System.out.println("<<<checking checkValidation ed_fname2 ");
				isError=true;}
		}
		else if(et==ed_lname){
			System.out.println("<<<checking checkValidation ed_lname1 ");
			if (!MegoUserUtility.NAMEPATTERN.matcher(ed_lname.getText().toString()).matches()) {
				System.out.println("<<<checking checkValidation ed_lname2 ");
				isError=true;}
		}
		else if(et==ed_contact){
			System.out.println("<<<checking checkValidation ed_contact "+regConfig.configDetails.basic.fields.addressfields.isCountryEnabled());
			// Numbers shorter than seven characters skip the country check and count as valid.
			if(ed_contact.getText().toString().trim().length()>=7){
				if(regConfig.configDetails.basic.fields.addressfields.isCountryEnabled()){
					System.out.println("<<<checking  MegoUserProfileSetUpNew.checkValidation country_id "+country_id);
					isError = !MegoUserUtility.isValidNumber(ed_contact.getText().toString().trim(),country_id);
				}else{isError=false;}
			}

		}else if(et==ed_postalcode){
			System.out.println("<<<checking MegoUserProfileSetUpNew.checkValidation ed_postalcode");
			if(regConfig.configDetails.basic.fields.addressfields.isCountryEnabled()){
				System.out.println("<<<checking MegoUserProfileSetUpNew.checkValidation country_id "+country_id);
				if(!MegoUserUtility.isValidPostal(this,ed_postalcode.getText().toString().trim(),country_id)){
					System.out.println("<<<checking MegoUserProfileSetUpNew.checkValidation if");
					isError=true;
				}
				else{
					System.out.println("<<<checking MegoUserProfileSetUpNew.checkValidation else");
					isError=false;
				}
			}else{isError=false;}
		}
		return isError;
	}

	/**
	 * Only the birthday is checked, and only while the age row is shown. Its year must equal the
	 * current year minus the entered age; with age 30, a birthday in any other year is invalid. An
	 * unreadable age counts as 0. Other TextViews always pass.
	 */
	private boolean checkValidation(TextView et,int category){
		boolean isError=false;
		if(et==txt_birthday){
			if(til_ed_age.getVisibility()==View.VISIBLE){
				Date date=MegoUserUtility.getInDateFormate(et.getText().toString(),"dd/MM/yyyy");
				Calendar c=Calendar.getInstance();
				c.setTime(date);
				if(til_ed_age.getVisibility()==View.VISIBLE){
				int temp = 0;
				try {
					temp = Integer.parseInt(ed_age.getText().toString().trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				Calendar c1=Calendar.getInstance();
				c1.set(Calendar.YEAR, c1.get(Calendar.YEAR)-temp);
				System.out.println("<<<checking MegoUserProfileSetUp.onDateSet "+year+" "+c1.get(Calendar.YEAR));
				if(c.get(Calendar.YEAR)==c1.get(Calendar.YEAR)){
					System.out.println("<<<checking MegoUserProfileSetUp.checkValidation correct");
				}else{
					System.out.println("<<<checking MegoUserProfileSetUp.checkValidation error");
					isError=true;
				}

			}

		}
		}
		return isError;
	}

	/**
	 * Tells getText whether to show the error on the input for the given category; unknown
	 * categories answer false.
	 */
	private boolean testError(int catgeory){
		switch (catgeory) {
			case CAT_BASIC:
				return testBasic;

			case CAT_GENERAL:
				return testGeneral;
			case CAT_ADDRESS:
				return testAddress;
		}
		return false;
	}

	/**
	 * Clears the check flag for the category so processSaveClick will not send; unknown categories
	 * change nothing.
	 */
	private void setError(int catgeory){

		switch (catgeory) {
			case CAT_BASIC:
				checkBasic=false;
				break;
			case CAT_GENERAL:
				checkGeneral=false;
				break;
			case CAT_ADDRESS:
				checkAddress=false;
				break;
		}
	}


	/**
	 * Scrolls the held ScrollView to the bottom. It keeps only a weak reference to it.
	 */
	private static class MyHandler implements Runnable{
		private final WeakReference<ScrollView> sView;
		public MyHandler(ScrollView sView) {
			super();
			this.sView = new WeakReference<ScrollView>(sView);
		}
		@Override
		public void run() {
			sView.get().fullScroll(ScrollView.FOCUS_DOWN);
		}

	}


	/**
	 * Waits 100 ms on a background thread, then posts the scroll through a Handler made on the
	 * calling thread. The scroll therefore runs on the UI thread after the newly shown address
	 * section has had time to lay out.
	 */
	private void sendScroll() {
		final Handler handler=new Handler();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Runnable r= new MyHandler(scrollView);
				handler.post(r);
			}
		}).start();
	}


	/**
	 * Opens the SMS verification screen; its outcome is read back in onResume from the stored
	 * verification flag.
	 */
	private void verifyMobile() {
		Intent intent=new Intent(this,MegoUserZomatoSmsVerification.class);
		startActivity(intent);
	}


	/**
	 * Shows the values as a list. The choice is put into the given TextView and its error is
	 * cleared. "Single" hides the anniversary row when anniversaries are enabled, and any other
	 * relationship shows it. A country choice also updates c_code and country_id by the same index
	 * in countery_list. The code label changes only while it is enabled, since verification locks
	 * it.
	 */
	private void showDropDialog(final TextView textview, String title, final String[] arrayValues) {
		AlertDialog.Builder alert=new AlertDialog.Builder(this);
		alert.setTitle(title).setIcon(null);
		final String title2=title;
		alert.setItems(arrayValues, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String val=arrayValues[which];
				textview.setText(val);
				textview.setTextColor(getResources().getColor(R.color.megouser_profile_color));
				textview.setError(null);
				if(title2.equalsIgnoreCase(getString(R.string.megouser_Relationship)) && regConfig!=null){
					if(isAnnivEnabled){
						if(textview.getText().toString().equalsIgnoreCase("Single")){
							if(annvrsy_layout.getVisibility()==View.VISIBLE){
								annvrsy_layout.setVisibility(View.GONE);}
						}else{
							annvrsy_layout.setVisibility(View.VISIBLE);
						}
					}

				}

				if(title2.equalsIgnoreCase(getString(R.string.megouser_Country))){
					if(countery_list==null){
						countery_list=MegoUserUtility.getCounteryInfoList(MegoUserProfileSetUpNew.this);
					}
					c_code=countery_list.get(which).zipcode;
					country_id=countery_list.get(which).countery_id;
					System.out.println("<<<checking countrycode "+c_code);

					String num=String.format(getString(R.string.megouser_plus),c_code);
					if(txt_ccode.isEnabled())txt_ccode.setText(num);


				}
			}
		});
		AlertDialog dialog= alert.create();
		dialog.show();
	}
	/**
	 * Each of these lookups answers whether its name appears in mandatoryFields, ignoring case;
	 * only the two address-line lookups accept a null list.
	 */
	private boolean isAddressline1Mandatory(){
		if(mandatoryFields!=null &&  mandatoryFields.size()>0){
			for (int i=0;i<mandatoryFields.size();i++) {
				if(mandatoryFields.get(i).equalsIgnoreCase("addressline1")){
					return true;
				}
			}
		}


		return false;
	}
	private boolean isAddressline2Mandatory(){
		if(mandatoryFields!=null && mandatoryFields.size()>0){
			for (int i=0;i<mandatoryFields.size() ;i++) {
				if(mandatoryFields.get(i).equalsIgnoreCase("addressline2")){
					return true;
				}
			}
		}

		return false;
	}
	private boolean isCountryMandatory(){
		if(mandatoryFields.size()>0){
			for (int i=0;i<mandatoryFields.size() ;i++) {
				if(mandatoryFields.get(i).equalsIgnoreCase("country")){
					return true;
				}
			}
		}

		return false;
	}
	private boolean isStateMandatory(){
		if(mandatoryFields.size()>0){
			for (int i=0;i<mandatoryFields.size() ;i++) {
				if(mandatoryFields.get(i).equalsIgnoreCase("state")){
					return true;
				}
			}
		}

		return false;
	}
	private boolean isCityMandatory(){

		if(mandatoryFields.size()>0){
			for (int i=0;i<mandatoryFields.size() ;i++) {
				if(mandatoryFields.get(i).equalsIgnoreCase("city")){
					return true;
				}
			}
		}

		return false;
	}
	private boolean isPostaCodeMandatory(){
		if(mandatoryFields.size()>0){
			for (int i=0;i<mandatoryFields.size() ;i++) {
				if(mandatoryFields.get(i).equalsIgnoreCase("postalcode")){
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Parses the number with libphonenumber, using countryId as the default region, and returns
	 * its isValidNumber verdict. A parse failure is printed and leaves phoneNumber null for that
	 * check.
	 */
	public boolean isValidNumber(String number,String countryId){
		System.out.println("Test AddLocation.isValidNumber number "+number+"--countryid--"+countryId);
		PhoneNumberUtil phoneUtil=PhoneNumberUtil.getInstance();
		Phonenumber.PhoneNumber phoneNumber;
		try {
			phoneNumber=phoneUtil.parse(number, countryId);
		} catch (NumberParseException e) {
			System.err.println("NumberParseException was thrown: "+e.toString());
			phoneNumber=null;
		}
		boolean isValid=phoneUtil.isValidNumber(phoneNumber);
		System.out.println("Test AddLocation.isValidNumber "+isValid);
		return isValid;
	}

	/**
	 * Loads postalcodes.json from assets on each call and uses the regex of the first entry whose
	 * ISO value matches countryId, ignoring case. The whole postal code must match. A country with
	 * no entry is invalid.
	 */
	public boolean isValidPostal(String postal,String countryId){
		System.out.println("Test AddLocation.isValidPostal postal "+postal+"--countryid--"+countryId);
		PostalCodeDataUser postalData=new Gson().fromJson(loadJSONFromAsset(this, "postalcodes").toString(), PostalCodeDataUser.class);
		for(int i=0;i<postalData.postalcode.size();i++){
			if(postalData.postalcode.get(i).ISO.equalsIgnoreCase(countryId)){
				Pattern pattern=Pattern.compile(postalData.postalcode.get(i).Regex);
				System.out.println("Test AddLocation.isValidPostal"+postalData.postalcode.get(i).Regex+"---"
						+pattern.matcher(postal).matches());
				return pattern.matcher(postal).matches();
			}
		}
		return false;
	}

	/**
	 * Reads the asset in one read sized by available(). Returns null when opening or reading fails
	 * or when nothing is read.
	 */
	public String loadJSONFromAsset(Context context,String filename) {
		String json = null;
		try {//read <filename>.json from assets
			InputStream is = context.getAssets().open(filename+".json");
			int size = is.available();
			byte[] buffer = new byte[size];
			if(is.read(buffer) >0){
				json = new String(buffer, "UTF-8");
				is.close();
			}
		} catch (IOException ex) {
			Logger.getLogger("").log(Level.INFO, "", ex);
			return null;
		}
		return json;
	}





	// profile picture pick from gallery

	private final View.OnClickListener pick_image=new View.OnClickListener() {

		// The chosen image comes back to onActivityResult under RESULT_LOAD_IMAGE.
		@Override
		public void onClick(View v) {
			Intent picIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(picIntent, RESULT_LOAD_IMAGE);

		}
	};

	// ids of the configured custom fields

	private ArrayList<String> customid=new ArrayList<>();


	// role custom field
	final String ROLE_ID = "NKEAM07QH";
	/**
	 * A one-element array so the spinner's anonymous listener can store the choice while the
	 * reference stays final; the element is null until a role is picked.
	 */
	final String[] selected_role=new String[1];
}
