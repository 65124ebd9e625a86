/*
 * Lets the user add a new address or edit an existing one, stored as the value of a profile custom
 * field (a cube) and saved through the user SDK. onCreate picks a layout by theme and reads an
 * edit address from the CUBE_ID and DATA extras. initView binds the country, state and city views
 * before fetchUserFields inflates one input row per configured field into layout_custom, because
 * the rows read those views. Save runs locationValidation and then setCustomField, then either a
 * registration update (request 5) or AddAddress; the PROFILE_UPDATE callback returns the address
 * and finishes. Rows map to data only through their EditText tags.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserSDK_;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.UserProfileDetails;
import com.syrofen.activities.zomato.MegoUserZomatoSmsVerification;
import com.syrofen.beans.CountryInfo;
import com.syrofen.beans.CustomFeildValues;
import com.syrofen.beans.Fields;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.AddressListResponse;
import com.syrofen.megowallet.slave.rest.incoming.GetStoreResponse;
import com.syrofen.megowallet.slave.rest.incoming.PostalCodeData;
import com.syrofen.megowallet.slave.rest.incoming.UpdateRegResponse;
import com.syrofen.megowallet.slave.rest.outgoing.AddressList;
import com.syrofen.megowallet.slave.rest.outgoing.CountryRequest;
import com.syrofen.megowallet.slave.rest.outgoing.FindLocalityRequest;
import com.syrofen.megowallet.slave.rest.outgoing.GetStoreDetails;
import com.syrofen.megowallet.slave.rest.outgoing.UpdateRegRequest;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * As the Response listener, this activity receives request 5 (the registration update sent from
 * Save) and request 14 (the country list from makeCountryRequest) in onResponseObtained and
 * onErrorObtained. The store details and locality requests use their own anonymous listeners
 * instead.
 */
public class AddLocation extends BaseActivity implements Response {

	private RadioGroup radio_group;
	private RadioButton radio_home, radio_office, radio_other;
	private LinearLayout layout_custom;
	private TextView ed_label;
	/**
	 * Filled from string resources in initView; gender_arr and relation_arr feed the Gender and
	 * Marital Status pick lists built by showDropDialog.
	 */
	private String[] gender_arr, country_arr, relation_arr;
	/**
	 * Starts with every custom field from the database that has a non-empty value; setCustomField
	 * then adds at most one new entry per call. AddAddress sends this whole list to the SDK, so
	 * whatever it holds at that moment is what gets saved.
	 */
	private ArrayList<ProfileCustomField> profileCustomFields = new ArrayList<ProfileCustomField>();
	private MegoUserDBase megoUserDBase;
	/**
	 * Address being edited, rebuilt from the CUBE_ID and DATA extras; null in add mode. Many
	 * branches test it instead of iseditAddress.
	 */
	private Address editAddress;
	/**
	 * Ids of all cubes known to the local database; in add mode, setCustomField fills the first
	 * cube that has no stored field or an empty value.
	 */
	private List<String> cubes_list = new ArrayList<String>();
	/**
	 * Request flags for showPicker; any flag other than BDAY_PICK opens the anniversary picker.
	 */
	private static final int BDAY_PICK = 102, ANNIV_PICK = 103;
	/**
	 * Date the next picker opens on. initView sets it to today and each picker overwrites it with
	 * the last date chosen; month is zero-based as in Calendar.
	 */
	private int year, month, day;
	/**
	 * Row view of the anniversary field, kept so the row can be hidden while marital status is
	 * single.
	 */
	private View annivView;
	/**
	 * Country, state, city and locality views. Their visibility comes from the field config, and
	 * locationValidation only requires the ones that are visible.
	 */
	private AutoCompleteTextView msearchcountry, msearchstate, msearchcity,
			msearchlocality;
	private String defaultCubeId;
	private int country_id, state_id, city_id;
	private Button btn_save;
	private CartPrefrence cartPrefrence;
	private AuthorisedPreference authorisedPreference;
	/**
	 * Address built for a newly filled cube in setCustomField and returned to the caller after a
	 * successful save. Only the add path of setCustomField assigns it, so it stays null when
	 * editing.
	 */
	private Address cartDefaultAddresss;

	private SpotsDialog spotsDialog;
	private boolean iseditAddress = false;
	/**
	 * Country, state and city names read from the "key_manual_add" preference under the "storeid"
	 * configuration. getFilledAddress compares the selected names with them to choose store_id,
	 * and onResponseObtained uses manualcountry to find its store id.
	 */
	private String manualcountry,manualstate,manualcity,manualAdd;
	/**
	 * Progress dialog shown by AddAddress and dismissed in the SDK callback.
	 */
	private SpotsDialog saveDialog;
	private MegoUserSDK_ megoUserSDK;
	private Address gpsAddress;
	private LocationFetcher locationFetcher;
	/**
	 * Country entry whose name matches the current country text. Its countery_id is the region
	 * used by the phone and postal checks, so until a match is found these checks see the fields
	 * of an empty CountryInfo.
	 */
	private CountryInfo countryInfonew;
	 /**
	  * Static, so the selected store id and type stay in memory after this activity ends and are
	  * seen by the next instance. They are set from a country picked in the search dialog or from
	  * the country-list response.
	  */
	 private static String storeid=null;
	 private static String storetype;
	/**
	 * True for store types 1 and 2. Other store types get the locality lookup and a locality
	 * search in place of the GPS-style locality field.
	 */
	private boolean isGlobalStore=true;
	/**
	 * Email taken from the last address built by getFilledAddress; it is passed to
	 * UpdateRegRequest when Save sends the registration update.
	 */
	String encryptEmail;
	/**
	 * Stays true unless addField locks an existing email for a signed-in user. While true, Save
	 * sends the registration update before AddAddress.
	 */
	boolean addUser = true;
	private final String GENDER_TITLE = "Gender";
	private final String MARITAL_TITLE = "Marital Status";
	private final String BDAY_TITLE = "Select Birth date";
	private final String ANNI_TITLE = "Select Anniversary date";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		cartPrefrence = CartPrefrence.getInstance(this);
		countryInfonew = new CountryInfo();
		// Store type decides isGlobalStore before initView runs, because initView uses it to
		// choose how the locality view behaves.
		isGlobalStore = cartPrefrence.getStoreType() == 1 || cartPrefrence.getStoreType() == 2;
		System.out.println("surender AddLocation.makeLocalityRequest "+cartPrefrence.getStoreId()+"--isglobal--"+isGlobalStore+"----"+cartPrefrence.getStoreType());

		authorisedPreference= new AuthorisedPreference(AddLocation.this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		if(cartPrefrence.getThemeId() == 6){
			MeCartUtill.setCustomActionBarHouzz(this,"My Address",cartPrefrence);
		}else{
			MeCartUtill.setActionBar(this,"My Address");
		}
		System.out.println("inside receive theme id="+cartPrefrence.getThemeId());
		// Must run before initView, since every findViewById there needs the themed layout. Each
		// layout must contain the same view ids.
		setcontentView(cartPrefrence.getThemeId());
		final Bundle data = getIntent().getExtras();
		// Edit mode needs both CUBE_ID and DATA. DATA is the serialized address that toAddress
		// parses into the new Address.
		if (data != null) {
			if (data.getString("CUBE_ID") != null) {
				editAddress = new Address(data.getString("CUBE_ID"));
				editAddress.toAddress(data.getString("DATA"));
				if (editAddress != null) {
					iseditAddress = true;
				}
			}
			
			// Cube id of the current default address; setCustomField uses it to reset the is_def
			// flag of every stored address.
			defaultCubeId = data.getString("DEF_CUBE_ID");
			
		}
		
		
		// The profile update callback ends the screen only when it succeeded. On success,
		// the saved address is marked as the default and returned to the caller. On failure,
		// RESULT_CANCELED is set and Save is enabled again.
		megoUserSDK = MegoUserSDK_.getInstance(this, new IAdvanceHandler() {
			@Override
			public void onResponse(MegoUserSDK.MegoUserType megoUserType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {
				// Only the PROFILE_UPDATE result is handled; the callback ignores every other SDK
				// response type.
				if (megoUserType == MegoUserSDK.MegoUserType.PROFILE_UPDATE) {
					Intent intentA = new Intent();

					if (e == null) {
						//global outgoing sending selected address
						if(cartDefaultAddresss!=null){
							cartDefaultAddresss.is_def=true;
						}
						// On success the built address is marked as default and handed back
						// through MeCartUtill.sendResult before the screen finishes.
						MeCartUtill.sendResult(AddLocation.this,
								cartDefaultAddresss);
					} else {
						setResult(RESULT_CANCELED, intentA);
						btn_save.setEnabled(true);

					}
					// The success toast is shown only when e is null.
					if (e != null) {
						Toast.makeText(AddLocation.this,
								"Profile not save ! Try again",
								Toast.LENGTH_SHORT).show();
					} else if (iseditAddress) {
						Toast.makeText(AddLocation.this,
								"Address has been Updated successfully",
								Toast.LENGTH_SHORT).show();
					} else {

						Toast.makeText(AddLocation.this,
								"Address has been Saved successfully",
								Toast.LENGTH_SHORT).show();
					}

					if (saveDialog != null) {
						saveDialog.dismiss();
					}
					// Finishing only on success keeps the form open after a failure, with Save
					// enabled again so the user can retry.
					if (e == null) {
						finish();
					}
				}
			}
		});
		// initView comes first so that the location views and layout_custom exist; fetchUserFields
		// then appends the rows, and addCountryCode and the anniversary check read from them.
		initView();
		fetchUserFields();
		if (locationFetcher == null) {
			locationFetcher = new LocationFetcher(this);
		}
		// The "mebase_configuration_type" preference chooses where the initial location comes
		// from: "gps", "storeid", or, for any other value including an empty one, a store details
		// request.
		SharedPreferences configration = getSharedPreferences(
				"MegoBasePreference", Context.MODE_PRIVATE);
		String mebase_configuration_type = configration.getString(
				"mebase_configuration_type", "");
		System.out.println("AddLocation.onCreate "+mebase_configuration_type);
		// Only a new address is pre-filled from the initial location in the cart preferences; an
		// edited address keeps the values that initView copied from editAddress.
		if (!iseditAddress) {
			if(cartPrefrence == null)
				cartPrefrence = new CartPrefrence(this);
			
			setInitialAdress();
					msearchcountry.setTypeface(null, Typeface.NORMAL);
					msearchstate.setTypeface(null, Typeface.NORMAL);
					msearchcity.setTypeface(null, Typeface.NORMAL);
					// Besides showing the flag, this resolves countryInfonew and writes the
					// dialling code into the phone row, which fetchUserFields has already added.
					setCountryFlag(cartPrefrence.getInitialCountry());
			if (mebase_configuration_type.equals("gps")) {
				// The GPS result is only kept in gpsAddress; the form is not filled from it here.
				locationFetcher
						.getPreLocation(new LocationFetcher.IAddressCallback() {
							@Override
							public void onReceive(Address address) {
								if (address != null) {
									gpsAddress = address;
									if (MeCartUtill
											.isNotNull(gpsAddress.country)
											&& MeCartUtill
													.isNotNull(gpsAddress.state)) {
										MeCartUtill.isNotNull(gpsAddress.city);
									}
								}
							}
						});

			}else if(mebase_configuration_type.equals("storeid")){
				String manualCountryName = configration.getString("key_manual_add", "");
				String manualCountryID = configration.getString("key_manual_add_ids", "");
				System.out.println("AddLocation.onCreate "+manualCountryName);
				// Both preferences hold '#'-separated parts in the order country, state, city. For
				// example, "A#B#C" sets manualcountry to A, manualstate to B and manualcity to C.
				if(manualCountryName.contains("#") && manualCountryID.contains("#")){
					String []splitManualCountryName = manualCountryName.split("#");
					manualcountry=splitManualCountryName[0];
					String country = splitManualCountryName[0];

					manualstate = splitManualCountryName[1];
					String state = splitManualCountryName[1];

					manualcity = splitManualCountryName[2];
					String city = splitManualCountryName[2];

					String[] splitManualCountryID = manualCountryID.split("#");
					String countryID = splitManualCountryID[0];
					String stateID = splitManualCountryID[1];
					String cityID =  splitManualCountryID[2];					
					
					System.out.println("AddLocation.onCreate "+country+" "+state+" "+city);
					
					if(MeCartUtill.isNotNull(country) && MeCartUtill.isNotNull(state)){
						MeCartUtill.isNotNull(city);
					}				
				}
			}else {
				// Store details are requested with code 20 through an anonymous listener, so the
				// result never reaches this activity's onResponseObtained.
				GetStoreDetails getStoreDetails = new GetStoreDetails(this);
				RestApiController restApiController = new RestApiController(this, new Response() {
					@Override
					public void onResponseObtained(Object result, int request, boolean isSucess) {
						Gson gson =new Gson();
						GetStoreResponse gsr = gson.fromJson(result.toString(), GetStoreResponse.class);
						if (gsr != null && MeCartUtill.isNotNull(gsr.country) && MeCartUtill.isNotNull(gsr.state)) {
							MeCartUtill.isNotNull(gsr.city);
						}
					}
					@Override
					public void onErrorObtained(String error, int request) {
						System.out.println("AddLocation.onErrorObtained "+error);
					}
				},20);
				restApiController.makeStoreDetailsRequest(getStoreDetails);
			}
		}
		// The locality view is hidden in every mode; Save later writes "ByPass" into it, and that
		// text becomes the saved locality.
		msearchlocality.setVisibility(View.GONE);		
	}

	/**
	 * Fills country, state and city from the initial location in the preferences. State is hidden
	 * when empty, and city is hidden when empty or equal to the state; for example, state "X" with
	 * city "X" shows only the state. A hidden view is skipped by locationValidation.
	 */
	private void setInitialAdress() {
		msearchcountry.setText(meCartPrefrence.getInitialCountry());
		String state=meCartPrefrence.getInitialState();
		String city=meCartPrefrence.getInitialCity();
		
		if(state.equalsIgnoreCase("")){
			msearchstate.setVisibility(View.GONE);
		}else{
			msearchstate.setVisibility(View.VISIBLE);
			msearchstate.setText(state);
		}

		if(city.equalsIgnoreCase("") || city.equalsIgnoreCase(state)){
			msearchcity.setVisibility(View.GONE);
		}else {
			msearchcity.setText(city);	
			msearchcity.setVisibility(View.VISIBLE);
		}
	}

		/**
		 * Opens the location search screen by class name with request code 10. onActivityResult
		 * then calls setFetchedAddress for that code, whatever the result code.
		 */
		public void  invokesBaseClass(){
			Intent intent = new Intent();
			intent.putExtra("from","Address");
			intent.setClassName(getApplicationContext().getPackageName(),"com.dralero.locationsearchnew.SearchLocationActivity");
			startActivityForResult(intent, 10);
		}

	//get update list of countries from server
	private void makeCountryRequest() {
		CountryRequest countryRequest = new CountryRequest(this);
		countryRequest.type = "allcountry";
		RestApiController controller = new RestApiController(this, this, 14, false);
		controller.makeCountryRequest(countryRequest);
	}

	//set country flag according to country name
	private void setCountryFlag(String country_name) {
		System.out.println("AddLocation.setCountryFlag "+country_name);
		country_name=country_name.trim();
		System.out.println("AddLocation.setCountryFlag "+country_name);
		setCountryFlag(ed_label, country_name);
		addCountryCodenew();
		addCountryCode();
		addCountryCode(country_name);
		if (editAddress != null){addCountryCodenew();}
	}

	/**
	 * India gets its own drawable and each other listed country gets the dot drawable at the right
	 * edge. A name matching none of them leaves the view's drawables unchanged.
	 */
	public static void setCountryFlag(TextView view, String country_name) {
		System.out.println("Address.setCountryFlag"+country_name);
		if (country_name.equalsIgnoreCase("India")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.india, 0);
		} else if (country_name.equalsIgnoreCase("United States")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("United Kingdom")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("Australia")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("Canada")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("France")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("Germany")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("Hong Kong")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("Italy")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("Malaysia")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("Netherlands")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("New Zealand")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("Singapore")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("Spain")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("Thailand")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("United Arab Emirates")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		} else if (country_name.equalsIgnoreCase("Afghanistan")) {
			view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.dot, 0);
		}
	}

	@Override
	public void onBackPressed() {
		System.out.println("AddLocation.onBackPressed");

		if (spotsDialog != null) {
			spotsDialog.dismiss();
		}
		Intent intent = new Intent();
		setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}

	//theme manager set layout files  according to theme id
	private void setcontentView(int id){
		System.out.println("inside setcontent view=" + id);
		switch (id) {
		case 1:
		setContentView(R.layout.add_location_houzz);
		break;
		case 2:
		setContentView(R.layout.add_location_illuana);
		break;
		case 3:
		setContentView(R.layout.add_location_leo);
		break;
		case 4:
		setContentView(R.layout.add_location_maxim);
		break;
		case 5:
		setContentView(R.layout.add_location_newtheme);
		break;
		case 6:
		setContentView(R.layout.add_location_pinterest);
		break;
		case 7:
		setContentView(R.layout.add_location_zomato);
		break;
		case 8:
		setContentView(R.layout.add_location_google);
		break;
		case 9:
		setContentView(R.layout.add_location_theme5blue);
		break;
		case 10:
		setContentView(R.layout.add_location_6skyblue);
		break;
		case 11:
		setContentView(R.layout.add_location_leofirst);
		break;
		case 12:
		setContentView(R.layout.add_location_themeleo2nd);
		break;
		case 13:
		setContentView(R.layout.add_location_maxim2nd);
		break;
		case 14:
		setContentView(R.layout.add_location_maxim1st);
		break;
		case 15:
		setContentView(R.layout.add_location_trulia);
		break;
		case 16:
		setContentView(R.layout.add_location_theme_bookmyshow);
		break;
		default:
		setContentView(R.layout.add_location_theme_bookmyshow);


		}
	}
/*
 set all user fiels from database or assests according to server data or pre fetched address
  and set editable or selectable view
  * */

	private void fetchUserFields() {
		megoUserDBase = new MegoUserDBase(this);
		int i;
		cubes_list = megoUserDBase.fetchAllCubeIds();

		if (cubes_list.size() > 0)
			getAddressLabel();
		
		
		ArrayList<ProfileCustomField> mprofileCustomFields = megoUserDBase
				.fetchProfileCustomFields();
		for (i = 0; i < mprofileCustomFields.size(); i++) {
			if (!Address.isEmpty(mprofileCustomFields.get(i).value))
				profileCustomFields.add(mprofileCustomFields.get(i));
		}
		ErrorHandlerEvent.setEventStatus(this,
				"Address Card on Cart", "success",
				"success addLo onclick of address btn exit", "");
		System.out.println(">>dmd success addLo onclick of address btn exit");
		addUserFields();
		final ArrayList<CustomFeildValues> customfields = megoUserDBase
				.fetchExtraCustomFeilds();

		Handler handler = new Handler();

		// An extra field gets a row when its config says to show it in addresses or when its id is
		// one of the three ids listed. The field object itself becomes the row tag.
		for (i = 0; i < customfields.size(); i++) {
			CustomFeildValues field=customfields.get(i);
			System.out.println("AddLocation.fetchUserFields "+field.id+" "+field.showInAddress());
			if(field.showInAddress() || field.id.equalsIgnoreCase("LJJR54OVV")||field.id.equalsIgnoreCase("JCYLGRM4G")||field.id.equalsIgnoreCase("ND58IG3DK")){
				addField(customfields.get(i).name, customfields.get(i), getFieldValue(customfields.get(i).id),InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
			}
		}

		System.out.println("<<<checking AddLocation.init " + customfields.size());

	}

	/**
	 * In edit mode the value comes from editAddress for built-in ids and from
	 * editAddress.custom_fields for any other id; in add mode it comes from the stored cube in the
	 * database. Each invalid value maps to "", and an unmatched id in edit mode also gives "".
	 */
	private String getFieldValue(String id) {
		System.out.println("AddLocation.getFieldValue1" + id);
		if (editAddress != null) {

			switch (id) {
			case "firstname":
				return Address.isValid(editAddress.user_name) ? editAddress.user_name
						: "";
			case "lasttname":
				return Address.isValid(editAddress.lastname) ? editAddress.lastname
						: "";
			case "age":
				return Address.isValid(editAddress.agegroup) ? editAddress.agegroup
						: "";
			case "gender":
				return Address.isValid(editAddress.gender) ? editAddress.gender
						: "";
			case "anon_email":
				return Address.isValid(editAddress.email) ? editAddress.email
						: "";
				case "email":
					return Address.isValid(editAddress.email) ? editAddress.email
							: "";
			case "phoneno":
				// The stored number begins with the country code, so the code's length is cut from
				// the front: code "91" with number "919876543210" gives "9876543210". This
				// reverses what getFilledAddress does when it builds the number.
				String countryCode = Address.isValid(editAddress.countrycode)?editAddress.countrycode:"";
				return Address.isValid(editAddress.number) ? editAddress.number.substring(countryCode.length(),editAddress.number.length())
						: "";
			case "countrycode":
				System.out.println("AddLocation.getFieldValue COUNTRYCODEID "+editAddress.countrycode);
				return Address.isValid(editAddress.countrycode) ? editAddress.countrycode
						: "";

			case "birthday":
				return Address.isValid(editAddress.birthday) ? editAddress.birthday
						: "";
			case "anniversary":
				return Address.isValid(editAddress.anniversary) ? editAddress.anniversary
						: "";
			case "relationship":
				return Address.isValid(editAddress.relationship) ? editAddress.relationship
						: "";
			case "addressline1":
				return Address.isValid(editAddress.address) ?(editAddress.address.contains("#")?editAddress.address.split("#")[0]:editAddress.address)
						: "";
			case "addressline2":
				return Address.isValid(editAddress.address) ?(editAddress.address.contains("#")?editAddress.address.split("#")[1]:editAddress.address)
						: "";
			case "postalcode":
				return Address.isValid(editAddress.postal) ? editAddress.postal
						: "";
			case "country":
				return Address.isValid(editAddress.country) ? editAddress.country
						: "";
			case "state":
				return Address.isValid(editAddress.state) ? editAddress.state
						: "";
			case "city":
				return Address.isValid(editAddress.city) ? editAddress.city : "";
			}

			if(editAddress.custom_fields!=null){
			for (ProfileCustomField field : editAddress.custom_fields) {
				if (field.id.equals(id)) {
					System.out.println("AddLocation.getFieldValue 1"+field.value);
					return Address.isValid(field.value) ? field.value : "";
				}
			}}
		} else {			
			ProfileCustomField customField = megoUserDBase.fetchCustomFeild(id);
			System.out.println("AddLocation.getFieldValue "+id+" "+customField.value);

			return Address.isValid(customField.value) ? customField.value : "";
		}
		return "";
	}


	/**
	 * Parses the registration config to decide which built-in rows to add and whether the country,
	 * state and city views are shown. The parsed Fields object is kept for the mandatory checks in
	 * locationValidation.
	 */
	private void addUserFields() {
		MegoUserData mu = MegoUserData.getInstance(this);

		Gson gson = new Gson();
		try {
			fields = gson.fromJson(mu.getRegConfig(), RegConfig.class).configDetails.basic.fields;




			// One object serves as the tag source for every built-in row. This works because
			// addField stores only its id string for rows named "NoCustomField", so later changes
			// to cfv.id do not affect rows already added.
			CustomFeildValues cfv=new CustomFeildValues();
			cfv.name = "NoCustomField";// marks a built-in field, tagged by its id only

			if (fields.showInAddress("country")) {
			msearchcountry.setVisibility(View.VISIBLE);
			}else{
				msearchcountry.setVisibility(View.GONE);
			}
			if (fields.showInAddress("state")) {
			msearchstate.setVisibility(View.VISIBLE);
			}else{
				msearchstate.setVisibility(View.GONE);
			}
			if (fields.showInAddress("city")) {
				msearchcity.setVisibility(View.VISIBLE);
			}else{
				msearchcity.setVisibility(View.GONE);
			}
			

			if (fields.showInAddress("firstname")) {
				cfv.id = "firstname";
				addField("First Name", cfv,
						getFieldValue("firstname"),
						InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			}

			if (fields.showInAddress("lasttname")) {
				cfv.id = "lasttname";
				addField("Last Name", cfv,
						getFieldValue("lasttname"),
						InputType.TYPE_TEXT_FLAG_CAP_WORDS);
			}

			if (fields.showInAddress("age")) {
				cfv.id = "age";
				addField("Age", cfv, getFieldValue("age"), InputType.TYPE_CLASS_NUMBER);
			}
			if (fields.showInAddress("gender")) {
				cfv.id = "gender";
				addField("Gender", cfv, getFieldValue("gender"),
						InputType.TYPE_CLASS_TEXT);
			}
			if (fields.showInAddress("phoneno")) {
				cfv.id = "phoneno";
				addField("Phone no", cfv,
						getFieldValue("phoneno"), InputType.TYPE_CLASS_NUMBER);
			}
							

			// Email is added whether or not the config shows it. Anonymous users read anon_email,
			// which in edit mode returns the same editAddress.email value.
			cfv.id = "email";

			if (!MegoUser.isAnonymous()) {
				addField("Email", cfv, getFieldValue("email"),InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			} else {
				addField("Email", cfv, getFieldValue("anon_email"),InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			}
			
			
			if (fields.showInAddress("relationship")) {
				cfv.id = "relationship";
				addField("Marital Status", cfv,
						getFieldValue("relationship"), InputType.TYPE_CLASS_TEXT);

			}

			if (fields.showInAddress("birthday")) {
				cfv.id = "birthday";
				addField("Birthday", cfv, getFieldValue("birthday"),InputType.TYPE_CLASS_TEXT);

			}

			if (fields.showInAddress("anniversary")) {
				cfv.id = "anniversary";
				addField("Anniversary", cfv,
						getFieldValue("anniversary"), InputType.TYPE_CLASS_TEXT);
			}


			System.out.println("AddLocation.addUserFields "+fields.addressfields);
			// The address line and postal rows are added only when the config has an addressfields
			// section.
			if (fields.addressfields!=null)
			{

				if (fields.showInAddress("addressline1")) {
					cfv.id = "addressline1";
					addField("Address Line 1", cfv,
							getFieldValue("addressline1"),
							InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
				}
				if (fields.showInAddress("addressline2")) {
					cfv.id = "addressline2";
					addField("Address Line 2", cfv,
							getFieldValue("addressline2"),
							InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
				}
				
				if (fields.showInAddress("postalcode")) {
					cfv.id = "postalcode";
					addField("ZIP/Postal Code", cfv,
							getFieldValue("postalcode"), InputType.TYPE_CLASS_NUMBER);
				}
				
				
				
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
	}
	/**
	 * Basic field config from addUserFields; locationValidation calls isCustomMandatory on it for
	 * every visible row.
	 */
	private Fields fields;

	/*
	 *  add the field according to subscription and config according to different themes.
		 	    On click of the postal address field the address listing page will start where user can set or change his address.
	* */
	private void addField(String hint,final CustomFeildValues tag, String prev_value, final int expeectedMode) {
		System.out.println("<<<Address AddLocation.addField hint "+hint+" prevvalue "+prev_value+" tag "+tag);
		LayoutInflater inflater = LayoutInflater.from(this);
		int themeId = cartPrefrence.getThemeId();
		// Unknown theme ids use this field layout; the switch below maps ids 1 to 16 to their own
		// layouts.
		int theme_pref=R.layout.address_zomato_field;
		switch(themeId){
		case 1:
		theme_pref=R.layout.address_houzz_field;
		break;
		case 2:
		theme_pref=R.layout.address_iluiana_field;
		break;
		case 3:
		theme_pref=R.layout.address_leo_field;
		break;
		case 4:
		theme_pref=R.layout.address_maxim_field;
		break;
		case 5:
		theme_pref=R.layout.address_new_theme_field;
		break;
		case 6:
		theme_pref=R.layout.address_pinterest_field;
		break;
		case 7:
		theme_pref=R.layout.address_zomato_field;
		break;
		case 8:
		theme_pref=R.layout.address_google_field;
		break;
		case 9:
		theme_pref=R.layout.address_blue_five_field;
		break;
		case 10:
		theme_pref=R.layout.address_sky_blue_field;
		break;		
		case 11:
		theme_pref=R.layout.address_leo_first_field;
		break;
		case 12:
		theme_pref=R.layout.address_leo_two_field;
		break;
		case 13:
		theme_pref=R.layout.address_maxim_two_field;
		break;
		case 14:
		theme_pref=R.layout.address_maxim_one_field;
		break;
		case 15:
		theme_pref=R.layout.address_trulia_field;
		break;
		case 16:
		theme_pref=R.layout.address_book_my_show_field;
		break;
		default:
		theme_pref=R.layout.address_zomato_field;
		}



		View v = inflater.inflate(theme_pref, null);
		final EditText editText = (EditText) v.findViewById(R.id.ed_custom);
		TextView label = (TextView) v.findViewById(R.id.txt_hint);
		if (label != null) {
			label.setText(hint);
		}
		// A built-in row is tagged with its id string and a custom row with its CustomFeildValues
		// object. locationValidation, getFilledAddress, getAgeId, setFetchedAddress and the
		// findViewWithTag("relationship") lookup all rely on this split.
		if (tag.name.equals("NoCustomField")) {
			editText.setTag(tag.id);
		} else {
			editText.setTag(tag);
		}
		if(hint.contains("Number"))
			editText.setInputType(InputType.TYPE_NULL);
		editText.setHint(hint);
		// Except for one app-detail value, the "full address" and ZIP rows cannot be typed into; a
		// tap opens the location search screen (request code 10) instead.
		if (!meCartPrefrence.getAppDetail().equalsIgnoreCase("Mevofit")) {
			if (hint.equalsIgnoreCase("full address")
					|| hint.equalsIgnoreCase("zip/postal code")) {
				editText.setLongClickable(false);
				editText.setFocusable(false);
				editText.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						invokesBaseClass();
						
					}
				});
			}
		}
		// When adding, an empty value is replaced by a default chosen from the hint text in
		// getPrevValue; when editing, the stored value is shown as it is.
		if(!iseditAddress){
			prev_value = getPrevValue(hint, prev_value);
			editText.setText(prev_value);
		}else{
			editText.setText(prev_value);
		}
		editText.setInputType(expeectedMode);
		// A signed-in user's existing email is locked and greyed out. Clearing addUser also makes
		// Save skip the registration update and call AddAddress directly.
		if (hint.equalsIgnoreCase("Email") && !(MegoUser.isAnonymous()) && MeCartUtill.isNotNull(prev_value)) {
			editText.setFocusable(false);
			editText.setLongClickable(false);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				editText.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.locationdisable_btn));
			} else {
				editText.setBackground(ContextCompat.getDrawable(this,R.drawable.locationdisable_btn));
			}
			editText.setTextColor(Color.parseColor("#6a6a6a"));
			addUser = false;
		}
		switch (tag.id) {
		
		case "firstname":
			// At most 15 characters. Each inserted chunk must be letters and spaces only, or the
			// whole chunk is dropped; pasting "Ann3" inserts nothing. An empty source is passed
			// through so deletions still work.
			editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15),
				new InputFilter() {
			        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			            if(source.equals("")){ 
			                return source;
			            }
			            if(source.toString().matches("[a-zA-Z ]+")){
			                return source;
			            }
			            return "";
			        }
			    }
			});
			break;
			
		case "lasttname":
			editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15),
				new InputFilter() {
			        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			            if(source.equals("")){ 
			                return source;
			            }
			            if(source.toString().matches("[a-zA-Z ]+")){
			                return source;
			            }
			            return "";
			        }
			    }
			});
			break;	
		// Length limits only. Postal text is limited to 6 characters here, and isValidPostal still
		// checks its format on save.
		case "age":
			editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(3)});
			break;
		case "addressline1":
			editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(100)});
			break;
		case "addressline2":
			editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(100)});
			break;
		case "postalcode":
			editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
			break;
		// Gender is picked from gender_arr in a dialog instead of being typed, so the field is
		// made unfocusable.
		case "gender":
			v.findViewById(R.id.img_drop_down)
					.setVisibility(View.VISIBLE);
			editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
			editText.setFocusable(false);
			editText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showDropDialog(editText, "Gender", gender_arr);
				}
			});
			break;
			case "phoneno":
				// In edit mode the code view shows the stored country code and a verify handler is
				// attached to a view that is then hidden. In add mode addCountryCode fills the
				// code from the current country text.
				final TextView txt_code = (TextView) v.findViewById(R.id.txt_code);
				final TextView verifyView = (TextView) v.findViewById(R.id.verifyno);
				txt_code.setVisibility(View.VISIBLE);
				if (editAddress != null) {
					if (Address.isValid(editAddress.countrycode)) {
						txt_code.setText(editAddress.countrycode);
					System.out.println("AddLocation.addField "+ MegoUserData.getInstance(this).getVerify_No());
					  if (!editText.getText().toString().equalsIgnoreCase("") && !editText.getText().toString().equalsIgnoreCase("")) {
					   if (editAddress.isnoverify) {
					    verifyView.setText("verified");
					    verifyView.setClickable(false);
					   }
					   verifyView.setVisibility(View.GONE);
					   verifyView.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									System.out.println("AddLocation.onClick phone verify");
								verifyMobile(txt_code.getText().toString(),
										editText.getText().toString());
									}
								});
					  }
							}
				}else{
					addCountryCode();
				}
				editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
			break;
		case "relationship":
			v.findViewById(R.id.img_drop_down)
					.setVisibility(View.VISIBLE);
			editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
			editText.setFocusable(false);
			editText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showDropDialog(editText, "Marital Status", relation_arr);
				}
			});
			break;
		case "birthday":
			v.findViewById(R.id.img_drop_down)
					.setVisibility(View.VISIBLE);
			editText.setFocusable(false);
			editText.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showPicker(BDAY_PICK, editText);
				}
			});
			break;
		// The anniversary row starts hidden when the relationship row already shows "single". This
		// depends on addUserFields adding relationship before anniversary.
		case "anniversary":
			annivView = v;
			editText.setFocusable(false);
			editText.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					showPicker(ANNIV_PICK, editText);
				}
			});
			EditText relationText = (EditText) layout_custom.findViewWithTag("relationship");
			if (relationText != null
					&& relationText.getText().toString().equalsIgnoreCase("single")) {
				annivView.setVisibility(View.GONE);
			}
			break;
		}
		layout_custom.addView(v);
		editText.getLayoutParams().height = getResources()
				.getDimensionPixelSize(R.dimen.size_50);
	}
/*
 set defaults according to field name
  *
  * */

	private String getPrevValue(String hint, String mprevValue) {
		if(!MeCartUtill.isNotNull(mprevValue)){
			switch (hint.toLowerCase()) {
			case "pin code":
				mprevValue=cartPrefrence.getInitialPincode();
				break;
				
			case "street":
				mprevValue=cartPrefrence.getInitialColony();
				cartPrefrence.setShippingLocality(mprevValue);
				break;
				
			case "locality":
				mprevValue=cartPrefrence.getInitialColony();
				cartPrefrence.setShippingLocality(mprevValue);
				break;

			case "colony":
				mprevValue=cartPrefrence.getInitialColony();
				cartPrefrence.setShippingLocality(mprevValue);
				break;
				
			case "full address":
				mprevValue=cartPrefrence.getInitialColony();
				cartPrefrence.setShippingLocality(mprevValue);
				break;
				
			case "zip/postal code":
				mprevValue=cartPrefrence.getInitialPincode();
				break;
				
			case "landmark":
				mprevValue=cartPrefrence.getInitialLandmark();
				cartPrefrence.setShippingLandmark(mprevValue);
				break;
				
			case "additional details/landmark":
				mprevValue=cartPrefrence.getInitialLandmark();
				cartPrefrence.setShippingLandmark(mprevValue);
				break;
				
			case "home":
				mprevValue=cartPrefrence.getInitialFloor();
				break;
				
			case "floor":
				mprevValue=cartPrefrence.getInitialFloor();
				break;
				
			case "building":
				mprevValue=cartPrefrence.getInitialFloor();
				break;
				
			case "colony/street":
				mprevValue=cartPrefrence.getInitialColony();
				cartPrefrence.setShippingLocality(mprevValue);
				break;
				
			case "flat/house no/building":
				mprevValue=cartPrefrence.getInitialFloor();
				break;

			default:
				break;
			}
		}
		return mprevValue;
	}

	// Validate Phone number with OTP
	private void verifyMobile(String countryCode, String phoneNo) {
		System.out.println("AddLocation.verifyMobile "+countryCode+"---"+phoneNo);
		Intent intent = new Intent(this, MegoUserZomatoSmsVerification.class);
		intent.putExtra("addphoneno", countryCode);
		intent.putExtra("addcountrycode", phoneNo);
		intent.putExtra("isfromaddress",true);
		startActivity(intent);
	}

	/*
	 * set the country code of the selected country on the phone field
	 * */
	
	private void addCountryCode() {
		System.out.println("Test AddLocation.addCountryCode");
		for (int i = 0; i < layout_custom.getChildCount(); i++) {
			TextView code = (TextView) layout_custom.getChildAt(i).findViewById(R.id.txt_code);
			
			if (code != null
					&& code.getVisibility() == View.VISIBLE) {
				System.out.println("Test AddLocation.addCountryCode if 1");
				List<CountryInfo> countryinfo_new = MegoUserUtility.getCounteryInfoList(this);
				for (CountryInfo country : countryinfo_new) {
					if (country.name.equalsIgnoreCase(msearchcountry.getText()
							.toString().trim())) {
						System.out.println("Test AddLocation.addCountryCode 2 ");
						code.setText(String.format(getString(R.string.megouser_plus),country.zipcode));
						countryInfonew=country;
						System.out.println("Test AddLocation.addCountryCode "+countryInfonew.name+"---"+countryInfonew.countery_id+"--"+countryInfonew.zipcode);
						break;
					}
				}
			}
		}
	}


	/**
	 * Same lookup by the country text as addCountryCode, but it only updates countryInfonew and
	 * touches no view.
	 */
	private void addCountryCodenew() {
		System.out.println("Test AddLocation.addCountryCodenew");
		List<CountryInfo> countryinfo_new = MegoUserUtility.getCounteryInfoList(this);
		for (CountryInfo country : countryinfo_new) {
			if (country.name.equalsIgnoreCase(msearchcountry.getText()
					.toString().trim())) {
				System.out.println("Test AddLocation.addCountryCode 2 ");
				countryInfonew=country;
				System.out.println("Test AddLocation.addCountryCode "+countryInfonew.name+"---"+countryInfonew.countery_id+"--"+countryInfonew.zipcode);
				break;
			}
		}
	}
	/**
	 * Matches the given name instead of the view text; setCountryFlag passes the trimmed name,
	 * which may differ from what the view shows.
	 */
	private void addCountryCode(String countryname) {
		System.out.println("Test AddLocation.addCountryCodenew");
		List<CountryInfo> countryinfo_new = MegoUserUtility.getCounteryInfoList(this);
		for (CountryInfo country : countryinfo_new) {
			System.out.println("Test AddLocation.addCountryCodenew "+country.name);
			if (country.name.equalsIgnoreCase(countryname)) {
				System.out.println("Test AddLocation.addCountryCode 2 ");
				countryInfonew=country;
				System.out.println("Test AddLocation.addCountryCode "+countryInfonew.name+"---"+countryInfonew.countery_id+"--"+countryInfonew.zipcode);
				break;
			}
		}
	}

	/**
	 * Finds the visible built-in row tagged "age"; returns null when there is none, which lets the
	 * birthday picker skip its age check.
	 */
	private EditText getAgeId() {
		for (int i = 0; i < layout_custom.getChildCount(); i++) {
			EditText code = (EditText) layout_custom.getChildAt(i).findViewById(
					R.id.ed_custom);
			if (code != null
					&& code.getVisibility() == View.VISIBLE
					&& code.getTag() instanceof String) {
				System.out.println("AddLocation.getAgeId "+(String) code.getTag());
				if(((String) code.getTag()).equalsIgnoreCase("age")){
					return code;
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the zipcode of the entry matching the country text, but only while some row has a
	 * visible code view; otherwise it returns null and getFilledAddress leaves countrycode unset.
	 */
	private String getCountryCode() {
		for (int i = 0; i < layout_custom.getChildCount(); i++) {
			TextView code = (TextView) layout_custom.getChildAt(i).findViewById(
					R.id.txt_code);
			
			if (code != null
					&& code.getVisibility() == View.VISIBLE) {
				List<CountryInfo> countryinfo = MegoUserUtility.getCounteryInfoList(this);
				for (CountryInfo country : countryinfo) {
					if (country.name.equalsIgnoreCase(msearchcountry.getText().toString().trim())) {
						System.out.println("AddLocation.getCountryCode "+country.zipcode);
						return  country.zipcode;
					}
				}
			}
		}
		return null;
	}

	private void setAnnivVisibility(boolean show) {
		System.out.println("AddLocation.setAnnivVisibility "+show+" "+annivView);
		if (annivView != null) {
			if (show) {
				annivView.setVisibility(View.VISIBLE);
			} else {
				annivView.setVisibility(View.GONE);
			}
		}
	}
/* bind the views, theme the buttons, fill in the address being edited
   and set the click handlers
  * */
	private void initView() {

		radio_group = (RadioGroup) findViewById(R.id.radio_button);
		radio_home = (RadioButton) findViewById(R.id.home);
		radio_other = (RadioButton) findViewById(R.id.other);
		radio_office = (RadioButton) findViewById(R.id.office);
		layout_custom = (LinearLayout) findViewById(R.id.layout_custom);
		ed_label = (TextView) findViewById(R.id.ed_label);

		// Pickers open on today's date until the user picks one.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		gender_arr = getResources()
				.getStringArray(R.array.address_gender);
		country_arr = getResources().getStringArray(
				R.array.address_countries_array);
		relation_arr = getResources().getStringArray(
				R.array.megouser_relations);

		msearchcountry = (AutoCompleteTextView) findViewById(R.id.msearchcountry);
		msearchstate = (AutoCompleteTextView) findViewById(R.id.msearchstate);
		msearchcity = (AutoCompleteTextView) findViewById(R.id.msearchcity);
		msearchlocality = (AutoCompleteTextView) findViewById(R.id.msearchlocality);
		// Country, state and city are filled only through search, so typing into them is blocked.
		msearchcountry.setFocusable(false);
		msearchstate.setFocusable(false);
		msearchcity.setFocusable(false);
		if(!isGlobalStore){
			msearchlocality.setFocusable(false);
		}else{
			msearchlocality.setCompoundDrawables(null,null,null,null);

		}
		btn_save = (Button) findViewById(R.id.btn_save);
		if (iseditAddress){
			 btn_save.setText("Update");
		 }else {
			 btn_save.setText("Save");
		 }
		 
		 setButtonColor(cartPrefrence.getThemeId());
		// Both states map to the theme colour, so the radio buttons keep the same tint whether
		// checked or not; the tint list needs API 21 or later.
		int[][] states = new int[][]{new int[]{-android.R.attr.state_checked}, 
		                             new int[]{android.R.attr.state_checked},};

		int[] colors = new int[]{Color.parseColor(cartPrefrence.getThemeColor()), Color.parseColor(cartPrefrence.getThemeColor())};

		ColorStateList my_list = new ColorStateList(states, colors);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		
		radio_home.setButtonTintList(my_list);
		radio_office.setButtonTintList(my_list);
		radio_other.setButtonTintList(my_list);
		}

			
		// The stored label checks its radio button; any label other than home or office selects
		// "other".
		if (editAddress != null) {
			if(Address.isValid(editAddress.label)){
			System.out.println("AddLocation.initView "+editAddress.label);
			if(editAddress.label.equalsIgnoreCase("home")){
				radio_home.setChecked(true);
				radio_office.setChecked(false);
				radio_other.setChecked(false);
			}else if(editAddress.label.equalsIgnoreCase("office")){
				radio_home.setChecked(false);
				radio_other.setChecked(false);
				radio_office.setChecked(true);

			}else{
				radio_home.setChecked(false);
				radio_other.setChecked(true);
				radio_office.setChecked(false);
			}
			}
			System.out.println("AddLocation.initView "+editAddress.country+"---"+editAddress.state+"---"+editAddress.city);
			if (Address.isValid(editAddress.country)) {
				msearchcountry.setText(editAddress.country);
				setCountryFlag(editAddress.country);
			}
			if (Address.isValid(editAddress.state)) {
				msearchstate.setText(editAddress.state);
			}
			if (Address.isValid(editAddress.city)) {
				msearchcity.setText(editAddress.city);
			}
			if (Address.isValid(editAddress.locality)) {
				msearchlocality.setText(editAddress.locality);
			}
			// For non-global stores, an edit starts a locality lookup for the stored country,
			// state and city.
			if(!isGlobalStore){		
			makeLocalityRequest();
			}
		} 

		findViewById(R.id.getLocation).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new LocationPremission(AddLocation.this);
						callGpsFetcher();
					}
				});
		
		// Save needs a connection and a passing locationValidation. It disables itself until the
		// SDK callback or a request error enables it again, then fills profileCustomFields, and
		// either sends the registration update first or saves directly, depending on addUser.
		btn_save.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ErrorHandlerEvent.startEventInitializer(
								AddLocation.this,
								"Address Card on Cart","");
						System.out.println(">>dmd success on onclick of save btn of address enter");
						// Written before validation and before getFilledAddress reads the view, so
						// every saved address carries "ByPass" as its locality.
						msearchlocality.setText("ByPass");
						if (MeCartUtill.isOnline(AddLocation.this)) {
								System.out.println("AddLocation.onClick locationValidation "+locationValidation());
								if (locationValidation()) {
									btn_save.setEnabled(false);
									setCustomField();
									if(addUser){
										UpdateRegRequest updateRegRequest = null;
										try{
											updateRegRequest = new UpdateRegRequest(AddLocation.this, encryptEmail);
										}catch(GeneralSecurityException e){
											e.printStackTrace();
										}
										new RestApiController(AddLocation.this, AddLocation.this,5).UpdateRegistration(updateRegRequest);
									}else{
										AddAddress();
									}									
								} else {
									System.out.println("AddLocation.onClick validation failure");
								}
						} else {
							Toast.makeText(AddLocation.this,"Oops! Internet Connection Problem",Toast.LENGTH_SHORT).show();
						}
					}
				});

		// Search types 1 to 4 select country, state, city and locality in showSearch.
		msearchcountry.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSearch(1);
			}
		});

		msearchstate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSearch(2);
			}
		});

		msearchcity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSearch(3);
			}
		});
		if(!isGlobalStore) {
			msearchlocality.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					showSearch(4);

				}
			});
		}
		if(!(cartPrefrence.getAppDetail().equalsIgnoreCase("Mevofit"))){
			msearchcity.setLongClickable(false);
			msearchcity.setFocusable(false);
			msearchstate.setLongClickable(false);
			msearchstate.setFocusable(false);
			msearchcountry.setLongClickable(false);
			msearchcountry.setFocusable(false);	
		}
	}

	/**
	 * The progress dialog can be cancelled by touch. When an address arrives, setFetchedAddress
	 * fills the form from the initial location in the preferences, not from the callback argument;
	 * a null address shows a manual-entry toast.
	 */
	private void callGpsFetcher() {
		spotsDialog = startProgressDialog(AddLocation.this, "Acquiring target...");
		spotsDialog.setCancelable(true);
		spotsDialog.setCanceledOnTouchOutside(true);
		spotsDialog.show();
		if (locationFetcher == null) {
			locationFetcher = new LocationFetcher(this);
		}
		locationFetcher
				.getLocationByGPS(new LocationFetcher.IAddressCallback() {
					@Override
					public void onReceive(Address address) {
						System.out.println("<<<Address AddLocation.onReceive address "+address);
						spotsDialog.dismiss();
						if (address != null) {
							setFetchedAddress();
						} else {
							spotsDialog.dismiss();
							Toast.makeText(
									AddLocation.this,
									"Gps could not find location ,Please enter manually",
									Toast.LENGTH_LONG).show();
						}

					}
				});
	}

	/**
	 * In edit mode this returns the name of the profile field whose id is the edited cube. In add
	 * mode it returns the name of the first cube whose stored field exists and has an empty value.
	 * It gives null when nothing matches.
	 */
	private String getAddressLabel() {
		String name=null;

		if (editAddress != null) {
			for (int i = 0; i < profileCustomFields.size(); i++) {
				if (editAddress.cube_id
						.equals(profileCustomFields.get(i).id))
					return profileCustomFields.get(i).name;
			}
		}else{
		for (int i = 0; i < cubes_list.size(); i++) {
			ProfileCustomField field = megoUserDBase.fetchCustomFeild(cubes_list
					.get(i));
			if (field != null) {
				if (Address.isEmpty(field.value)) {
					name=field.name;
					break;
				}
			}
		}
		}
		return name;
	}


	//set custom fields according to cubes data and provided address

	private void setCustomField() {

		boolean isFilled=false;
		if (editAddress != null) {
			for (int i = 0; i < profileCustomFields.size(); i++) {
				if (editAddress.cube_id
						.equals(profileCustomFields.get(i).id)) {
					profileCustomFields.get(i).value = getFilledAddress(
							editAddress.cube_id).toString();
					isFilled = true;
					break;
				}
			}
		} else {
			System.out.println("AddLocation.setCustomField cubes_list.size() "+cubes_list.size());
			for (int i = 0; i < cubes_list.size(); i++) {
				ProfileCustomField profileCustomField = megoUserDBase.fetchCustomFeild(cubes_list.get(i));
				System.out.println("AddLocation.setCustomField profileCustomField "+profileCustomField);
				if (profileCustomField == null) {
					isFilled = true;
					ProfileCustomField customField = new ProfileCustomField();
					customField.id = cubes_list.get(i);
					customField.name= "Address "+ (profileCustomFields.size() + 1);
					customField.value = getFilledAddress(cubes_list.get(i))
							.toString();
					customField.unit="";
					profileCustomFields.add(customField);
					cartDefaultAddresss= getFilledAddress(cubes_list.get(i));
					break;
				} else {
					String detail = profileCustomField.value;
					System.out.println("AddLocation.setCustomField detail "+detail+" "+Address.isEmpty(detail));
					if (Address.isEmpty(detail)) {
						System.out.println("AddLocation.setCustomField empty "+detail);
						ProfileCustomField customField = new ProfileCustomField();
						customField.id = profileCustomField.id;
						customField.name= profileCustomField.name;						
						customField.value = getFilledAddress(
								profileCustomField.id).toString();
						customField.unit="";
						profileCustomFields.add(customField);
						isFilled = true;
						cartDefaultAddresss= getFilledAddress(profileCustomField.id);
						break;
					}
				}
			}
		}

		// With a default cube id, every field is parsed as an Address and written back. A field
		// whose id is not the default, including a newly added one, gets is_def false; the default
		// one gets is_def true only in edit mode. Without a default id no flag changes.
		if (isFilled) {
			if (defaultCubeId != null) {
				if (editAddress == null || editAddress != null) {
					for (int i = 0; i < profileCustomFields.size(); i++) {
						if (defaultCubeId.equals(profileCustomFields.get(i).id)) {							
							Address address=new Address(defaultCubeId);
							address.toAddress(profileCustomFields.get(i).value);
							if(editAddress!=null){
								address.is_def=true;
							}
							System.out.println("AddLocation.setCustomField " + " user_store if ");
							if(!"".equals("")){
								address.user_store="";
							}
							profileCustomFields.get(i).value=address.toString();
						}else {							
							System.out.println("AddLocation.setCustomField ");
							Address address=new Address(profileCustomFields.get(i).id);
							address.toAddress(profileCustomFields.get(i).value);	
							System.out.println("AddLocation.setCustomField " + (" user_store else "+address.store_id));
							address.is_def=false;
							profileCustomFields.get(i).value=address.toString();
						}
					}
				}
			}
		} else {
			Toast.makeText(this, "Sorry, No more address can be added",
					Toast.LENGTH_SHORT).show();
		}

	}
	
	/**
	 * Posts the edited address's country, state, city and the cart store id with request code 12.
	 * When a returned title equals the stored locality, ignoring case and surrounding spaces, the
	 * list goes into AddressDataLists under type 4. An error body with a "msg" key is shown as a
	 * toast.
	 */
	private void makeLocalityRequest() {
		FindLocalityRequest locality = new FindLocalityRequest(this);
		RestApiController localityApiController = new RestApiController(AddLocation.this, 
		new Response() {

			@Override
			public void onResponseObtained(Object result, int request, boolean isSucess) {
				try {
					Gson gson = new Gson();
					AddressListResponse response = gson.fromJson(result.toString(),
							AddressListResponse.class);
					if (response != null) {
						if (response.data != null
								&& response.data.size() != 0) {
							AddressList data = new AddressList();
							data.title=editAddress.locality;
							System.out.println("<<<checking AddLocation.onResponseObtained addresslist "+data+" -- "+data.title);
							boolean is_matched=false;
							for (int i = 0; i < response.data.size(); i++) {
								
								System.out.println("<<<checking AddLocation.onResponseObtained "+response.data.get(i).title+"--"+data.title+"--");
								if (response.data.get(i).title.trim().equalsIgnoreCase(data.title.trim())) {
									System.out.println("<<<checking AddLocation.onResponseObtained locality exist");
									is_matched = true;
								}
							}
							if(is_matched){
								AddressDataLists.getInstance().setList(4, null,
										null, response.data);
							}else{
								System.out.println("<<darshna come inside makeLocalityRequest");
							}
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onErrorObtained(String error, int request) {
				if(error!=null){
					try {
						JSONObject jsonObject = new JSONObject(error);
						if(jsonObject.has("msg")){
							Toast.makeText(AddLocation.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

			}
		},12,false);
		locality.countryName = editAddress.country;
		locality.stateName = editAddress.state;
		locality.cityName = editAddress.city;
		System.out.println("surender AddLocation.makeLocalityRequest "+cartPrefrence.getStoreId());
		locality.storeid = cartPrefrence.getStoreId();
		localityApiController.makeLocalityRequest(locality);
	}

	/**
	 * Builds a dialog whose only button closes it.
	 */
	private void localityAlert1() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddLocation.this);
		alertDialog.setTitle("Delivery is not set for this City.");
		alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();
			}
		});
		alertDialog.show();

	}

	/**
	 * For one app-detail value, a SearchDialog is shown and state and city are made visible; for
	 * every other value, the location search screen opens instead. Picking a level clears the
	 * levels below it, and picking a country also sets the static storeid and storetype.
	 */
	private void showSearch(final int search_type) {
		if(meCartPrefrence.getAppDetail().equalsIgnoreCase("Mevofit")) {
			msearchstate.setVisibility(View.VISIBLE);
			msearchcity.setVisibility(View.VISIBLE);		
		SearchDialog searchDialog = new SearchDialog(this,
				new SearchDialog.IOnItemSelected() {
					@Override
					public void onItemSelected(int itemType, AddressList data) {
						switch (itemType) {
							case 1:
								if (data != null) {
									setCountryFlag(data.name);
									msearchcountry.setText(data.name);
									addCountryCode();
									System.out.println("AddLocation.onItemSelected showSearch storeid 1" +
											" " + storeid +
											"----" + storeid + "---" + storetype);
									storeid = data.storeid;
									storetype = data.storetype;
									System.out.println("AddLocation.onItemSelected showSearch storeid 2" +
											" " + storeid +
											"----" + storeid + "---" + storetype);
									msearchcountry.setError(null);
									msearchstate.setText("");
									msearchcity.setText("");
									msearchlocality.setText("");
									msearchcountry.setTag(data);
									msearchstate.setTag(null);
									msearchcountry.setTypeface(null, Typeface.NORMAL);
									msearchstate.setTypeface(null, Typeface.NORMAL);
									msearchcity.setTypeface(null, Typeface.NORMAL);
								}
								break;

							case 2:
								if (data != null) {
									msearchstate.setText(data.name);
									msearchstate.setError(null);
									msearchcity.setText("");
									msearchlocality.setText("");
									msearchstate.setTag(data);
									msearchcountry.setTypeface(null, Typeface.NORMAL);
									msearchstate.setTypeface(null, Typeface.NORMAL);
									msearchcity.setTypeface(null, Typeface.NORMAL);
								}
								break;

							case 3:
								if (data != null) {
									msearchcity.setText(data.name);
									msearchcity.setError(null);
									msearchlocality.setText("");
									msearchcity.setTag(data);
									msearchcountry.setTypeface(null, Typeface.NORMAL);
									msearchstate.setTypeface(null, Typeface.NORMAL);
									msearchcity.setTypeface(null, Typeface.NORMAL);
								}
								break;

							case 4:
								if (data != null) {
									msearchlocality.setText(data.title);
									msearchlocality.setError(null);
									msearchlocality.setTag(data);
								}else{
									System.out.println("<<darshna come inside showSearch");
								}
								break;

						}
					}
				});
		// The tags hold only items picked in this dialog, so text filled from preferences or
		// editAddress does not narrow the state or city search. The locality search is filtered by
		// the three texts instead.
		AddressList country = (AddressList) msearchcountry.getTag();
		AddressList state = (AddressList) msearchstate.getTag();
		switch (search_type) {
			case 1:
				searchDialog.setDetails(null, null);
				break;
			case 2:
				if (country != null) {
					searchDialog.setDetails(country.id, null);
				} else {
					searchDialog.setDetails(null, null);
				}
				break;
			case 3:
				if (country != null && state != null) {
					searchDialog.setDetails(country.id, state.id);
				} else if (country != null) {
					searchDialog.setDetails(country.id, null);
				} else if (state != null) {
					searchDialog.setDetails(null, state.id);
				} else {
					searchDialog.setDetails(null, null);
				}
				break;
			case 4:
				searchDialog.setDetails(msearchcountry.getText().toString(),
						msearchstate.getText().toString(), msearchcity.getText()
								.toString());

				break;
		}

		searchDialog.show();
	}else{
			invokesBaseClass();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		// The toolbar home button goes through onBackPressed, so it also returns RESULT_CANCELED.
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	//validate location
	private boolean locationValidation() {
		System.out.println("AddLocation.locationValidation country "+msearchcountry.getText());
		boolean is_valid = true;
		if (msearchcountry.getVisibility() == View.VISIBLE
				&& TextUtils.isEmpty(msearchcountry.getText())) {
			msearchcountry.setError("Required");
			is_valid = false;
		} else {
			msearchcountry.setError(null);
		}
		System.out.println("AddLocation.locationValidation msearchstate "+msearchstate.getText());
		if (is_valid) {
			if (msearchstate.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(msearchstate.getText())) {
				msearchstate.setError("Required");
				is_valid = false;
			} else {
				msearchstate.setError(null);
			}
		}
		System.out.println("AddLocation.locationValidation msearchcity "+msearchcity.getText());
		if (is_valid) {
			if (msearchcity.getVisibility() == View.VISIBLE
					&& TextUtils.isEmpty(msearchcity.getText())) {
				msearchcity.setError("Required");
				is_valid = false;
			} else {
				msearchcity.setError(null);
			}
		}
		
		if (is_valid) {
			for (int i = 0; i < layout_custom.getChildCount(); i++) {
				EditText editText = (EditText) layout_custom.getChildAt(i)
						.findViewById(R.id.ed_custom);
				if(editText.getVisibility()==View.VISIBLE){
					final String tagKey;
					if((editText.getTag() instanceof CustomFeildValues)){
						tagKey = ((CustomFeildValues)editText.getTag()).id;
					} else {
						tagKey = (String) editText.getTag();
					}
					if (TextUtils.isEmpty(editText.getText()) &&
							(fields.isCustomMandatory(tagKey) ||
							 meCartPrefrence.getAppDetail().equalsIgnoreCase("Mevofit"))) {
						editText.setError("Required");
						is_valid=false;
						break;
					} else {
						System.out.println("AddLocation.locationValidation "+tagKey+"---"+tagKey.equals("email")+"---"+Patterns.EMAIL_ADDRESS.matcher(editText.getText()).matches());
						// An empty email row that is not mandatory also reaches this check, and an
						// empty string fails the email pattern, so it is marked Invalid.
						if(tagKey.equals("email") && !Patterns.EMAIL_ADDRESS.matcher(editText.getText()).matches()){
							editText.setError("Invalid");
							is_valid=false;
							break;
						}else{
							editText.setError(null);
						}
						
						// Phone and postal codes are checked against countryInfonew.countery_id,
						// so they follow the country most recently resolved by the lookup helpers,
						// not the text as it is now.
						if(!TextUtils.isEmpty(editText.getText()) && tagKey.equals("phoneno") && !isValidNumber(editText.getText().toString(),countryInfonew.countery_id)){
							is_valid=false;
							editText.setError("Invalid");
							break;
						}else{
							editText.setError(null);
						}
						
						if(!TextUtils.isEmpty(editText.getText()) && tagKey.equals("postalcode") && !isValidPostal(editText.getText().toString(),countryInfonew.countery_id)){
							is_valid=false;
							editText.setError("Invalid");
							break;
						}else{
							editText.setError(null);
						}
					}
				}
			}
		}

		return is_valid;
	}
	//check phone number is valid or not
	public boolean isValidNumber(String phoneNumber,String countryId) {
		System.out.println("Test AddLocation.isValidNumber number "+phoneNumber+"--countryid--"+countryId);
	    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
	    Phonenumber.PhoneNumber numberProto = null;
        try {
           numberProto = phoneUtil.parse(phoneNumber, countryId);
        } catch (NumberParseException e) {
           System.err.println("NumberParseException was thrown: " + e.toString());
        }
        boolean isValid = numberProto != null && phoneUtil.isValidNumber(numberProto);

        System.out.println("Test AddLocation.isValidNumber "+isValid);
        return isValid;
	}	
	//check postalcode is valid or not
	public boolean isValidPostal(String postal,String countryId) {
		System.out.println("Test AddLocation.isValidPostal postal "+postal+"--countryid--"+countryId);
		PostalCodeData pcd = new Gson().fromJson(loadJSONFromAsset(this,"postalcodes").toString(), PostalCodeData.class);
		Pattern regex;		
		for(int i=0;i<pcd.postalcode.size();i++){
		    if(pcd.postalcode.get(i).ISO.equalsIgnoreCase(countryId)){
				regex = Pattern.compile(pcd.postalcode.get(i).Regex);
				System.out.println("Test AddLocation.isValidPostal"+pcd.postalcode.get(i).Regex+"---"+regex.matcher(postal).matches());
				return regex.matcher(postal).matches();
		    }
		}
        return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		View v = getCurrentFocus();
		if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)) {
			int scrcoords[] = new int[2];
			v.getLocationOnScreen(scrcoords);
			float x = ev.getRawX() + v.getLeft() - scrcoords[0];
			float y = ev.getRawY() + v.getTop() - scrcoords[1];
			if (x < v.getLeft() || x > v.getRight() || y < v.getTop()|| y > v.getBottom())
				MeCartUtill.hideKeyboard(this);
		}
		return super.dispatchTouchEvent(ev);
	}
/*
 build an address for the given cube from the entered form values
  * */

	private Address getFilledAddress(String cube_id) {

		Address address = new Address(cube_id);
		AppCompatRadioButton radioButton = (AppCompatRadioButton) radio_group.findViewById(radio_group
				.getCheckedRadioButtonId());
		String label=null;
		if(radioButton!=null){
				label = radioButton.getText().toString();
		}
		System.out.println("AddLocation.getFilledAddress radivalue "+label);
		if (Address.isValid(label))
			address.label = label;

		
		String country = msearchcountry.getText().toString().trim();
		if (Address.isValid(country))
			address.country =country;
		String mstate = msearchstate.getText().toString().trim();
		if (Address.isValid(mstate))
			address.state = mstate;
		String mcity = msearchcity.getText().toString().trim();
		if (Address.isValid(mcity))
			address.city = mcity;
		String locality= msearchlocality.getText().toString().trim();
		manualAdd=msearchlocality.getText().toString().trim();
		if (Address.isValid(locality))
			address.locality = locality;
		String countryCode = getCountryCode();
		if (Address.isValid(countryCode))
			address.countrycode = countryCode;
		
		for (int i = 0; i < layout_custom.getChildCount(); i++) {
			EditText editText = (EditText) layout_custom.getChildAt(i)
					.findViewById(R.id.ed_custom);
			String field_id;
			String field_name;
			if((editText.getTag() instanceof CustomFeildValues)){

				field_id = ((CustomFeildValues)editText.getTag()).id;
				field_name = ((CustomFeildValues)editText.getTag()).name;
			}else {
				field_name="Address Field";
				field_id = (String) editText.getTag();
			}			
			System.out.println("AddLocation.getFilledAddress 1"+editText.getText()+"--"+field_id);
			if(!field_id.equals("phoneno")){
				address.setField(field_id,editText.getText().toString(),field_name);
			}else{
				address.setField(field_id,(countryCode!=null?countryCode:"")+editText.getText().toString(),field_name);
			}
		}
		address.setField(cube_id,cartPrefrence.getInitialLatitude(),"latitude");
		address.setField(cube_id,cartPrefrence.getInitialLongitude(),"longitude");

		// This is for store cube id
		if(cube_id.equals(MegoUserData.getInstance(this).getStoreCubeId())){
			System.out.println("AddLocation.setCustomField " + ("store cube found "));
			try {
				ProfileCustomField field= megoUserDBase.fetchCustomFeild(cube_id);
				if(field !=null && Address.isValid(field.value)){
					String jsonString= new String(Base64.decode(field.value.getBytes(),Base64.DEFAULT));
					System.out.println("AddLocation.setCustomField " + ("jsonString " + jsonString));
					JSONObject jsonObject= new JSONObject(jsonString);
					address.user_store=jsonObject.optString("user_store");
					System.out.println("AddLocation.setCustomField " + ("user_store " + address.user_store));
				}else if(Address.isValid(MegoUserData.getInstance(this).getUserStoreId())){
					address.user_store=MegoUserData.getInstance(this).getUserStoreId();	
					System.out.println("AddLocation.setCustomField " + ("user_store store set"));
				}else{
					address.user_store="NA";
					System.out.println("AddLocation.setCustomField " + ("user_store no store set"));
				}
			} catch (JSONException e) {
			}
		}

		System.out.println("AddLocation.getFilledAddress " + (storeid + "----storepref----" + cartPrefrence.getStoreId()));
		// First rule: the cart store id is used when the country equals manualcountry; otherwise a
		// non-empty static storeid; otherwise the cart store id again.
		if(msearchcountry.getText().toString().equalsIgnoreCase(manualcountry)){
			address.store_id=cartPrefrence.getStoreId();
		}else if(storeid!=null && !storeid.equalsIgnoreCase("")){
			System.out.println("AddLocation.getFilledAddress "+("if store "));
		    address.store_id= storeid;
		}else{
			System.out.println("AddLocation.getFilledAddress "+("else  store "+cartPrefrence.getStoreId()));
			address.store_id=cartPrefrence.getStoreId();
		}

		System.out.println("AddLocation.getFilledAddress"+msearchcountry.getText()+msearchstate.getText()+msearchcity.getText());
		// For non-global stores this overrides the first rule. The cart store id is kept only when
		// country, state and city all match the preference names; in every other case the static
		// storeid is used, which may be null.
		if(!isGlobalStore && msearchcountry.getText().toString().equalsIgnoreCase(manualcountry) 
				&& msearchstate.getText().toString().equalsIgnoreCase(manualstate)
				&& msearchcity.getText().toString().equalsIgnoreCase(manualcity)){
			System.out.println("AddLocation.getFilledAddress 1");
			address.store_id=cartPrefrence.getStoreId();
		}else if(!isGlobalStore && msearchcountry.getText().toString().equalsIgnoreCase(manualcountry)){
			System.out.println("AddLocation.getFilledAddress 2");
			address.store_id=storeid;
		}else if(!isGlobalStore){
			System.out.println("AddLocation.getFilledAddress 3");
			address.store_id=storeid;
		}
		address.store_type=storetype;
		System.out.println("AddLocation.getFilledAddress store "+storeid+"---"+address.store_id+"----"+storetype+"---"+address.store_type);
		if(address.email!=null)
		{
			encryptEmail= address.email.toString();
		}
		return address;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
	if(requestCode==10){
		setFetchedAddress();
	}else {
		locationFetcher.onActivityResult(requestCode, resultCode, data);
	}	
}
	/**
	 * A custom row is matched by its field name and a built-in row by its id tag, so only rows
	 * named "full address" or "zip/postal code" are refilled. The built-in postal row, tagged
	 * "postalcode", is not refilled. The location views are then refreshed from the preferences.
	 */
	private void setFetchedAddress() {		
		for (int i = 0; i < layout_custom.getChildCount(); i++) {
			EditText editText = (EditText) layout_custom.getChildAt(i)
					.findViewById(R.id.ed_custom);
			if(editText!=null && editText.getVisibility()==View.VISIBLE){
				String field_id="";
				if((editText.getTag() instanceof CustomFeildValues)){
					field_id = ((CustomFeildValues)editText.getTag()).name;
				}else if((editText.getTag() instanceof String)){
					field_id = (String)editText.getTag();
				}
				if(field_id.equalsIgnoreCase("full address")){
					editText.setText(meCartPrefrence.getInitialColony());
				}
				if(field_id.equalsIgnoreCase("zip/postal code")){
					editText.setText(meCartPrefrence.getInitialPincode());
				}
			}
		}
		setInitialAdress();
	}
	/**
	 * Themes 1, 3 and 11 tint the button's drawable, and 7 and 8 use a selector. Themes 10, 13 and
	 * 15 go through useGradientDrawable, while 14 and 9 get a flat theme colour with white text.
	 * Any other theme keeps the layout's button style.
	 */
	private void setButtonColor(int id) {


		if (id == 11) {
			AddressConstant.setDrawableColor(btn_save, authorisedPreference.getThemeColor());
		} else if (id == 10) {
			useGradientDrawable(id);
		} else if (id == 3) {
			AddressConstant.setDrawableColor(btn_save, authorisedPreference.getThemeColor());
		} else if (id == 1) {
			AddressConstant.setDrawableColor(btn_save, authorisedPreference.getThemeColor());
		} else if (id == 7) {
			AddressConstant.setSelectorDrawable(btn_save, authorisedPreference.getThemeColor(), this);
		} else if (id == 8) {
			AddressConstant.setSelectorDrawable(btn_save, authorisedPreference.getThemeColor(), this);
		} else if (id == 13) {
			useGradientDrawable(id);
		} else if (id == 15) {
			useGradientDrawable(id);
		} else if (id == 14) {
			btn_save.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
			btn_save.setTextColor(getResources().getColor(android.R.color.white));
		}else if(id==10) {
		btn_save.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
		btn_save.setTextColor(getResources().getColor(android.R.color.white));
	} else if(id==9) {
		btn_save.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));

		btn_save.setTextColor(getResources().getColor(android.R.color.white));
	}

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void useGradientDrawable(int themeId){
		if (themeId == 10) {
		GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(Color.parseColor(cartPrefrence.getThemeColor()));
		drawable.setCornerRadius(5);
			btn_save.setBackground(drawable);
		}
		if (themeId == 14) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(Color.parseColor(cartPrefrence.getThemeColor()));
			drawable.setCornerRadius(5);
			btn_save.setBackground(drawable);
		}
		if (themeId == 13) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(Color.parseColor(cartPrefrence.getThemeColor()));
			drawable.setCornerRadius(5);
			btn_save.setBackground(drawable);
		}
		if (themeId == 15) {
			GradientDrawable drawable = new GradientDrawable();
			drawable.setColor(Color.parseColor(cartPrefrence.getThemeColor()));
			drawable.setCornerRadius(60);
			btn_save.setBackground(drawable);
		}
		if (themeId == 12) {
			btn_save.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
		}
		if (themeId == 13) {
			btn_save.setTextColor(getResources().getColor(android.R.color.white));
		}
	}

	/**
	 * The key listener returns false, so every key, back included, keeps its default dialog
	 * handling.
	 */
	public static SpotsDialog startProgressDialog(Context context, String msg) {
		SpotsDialog progressDialog = new SpotsDialog(context, msg);

		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return false;
			}
		});
		return progressDialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared locality cache that makeLocalityRequest may have filled.
		AddressDataLists.getInstance().clear();
	}

	/**
	 * The chosen item replaces the field text and clears its error. The anniversary row stays
	 * visible only for a Marital Status choice other than single.
	 */
	private void showDropDialog(final EditText editText, final String title,
			final String[] arr_list) {
		AlertDialog.Builder dialog_builder = new AlertDialog.Builder(this);
		dialog_builder.setTitle(title).setIcon(null);
		dialog_builder.setItems(arr_list, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String selected = arr_list[which];
						editText.setText(selected);
						editText.setError(null);
						setAnnivVisibility(title.equals("Marital Status")
								&& !selected.equalsIgnoreCase("single"));
					}
				});
		AlertDialog dialog_det = dialog_builder.create();
		dialog_det.show();
	}
/*
  * date pickers for birthday and anniversary; the birthday year must match the entered age
  *
  * */
	private void showPicker(int flag, final EditText edittext) {
		if (flag == BDAY_PICK) {
			DatePickerDialog adddate = new DatePickerDialog(this

			, new OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					// The picked date is stored before the age check, so a rejected date is still
					// where the next picker opens.
					AddLocation.this.year = year;
					AddLocation.this.month = month;
					AddLocation.this.day = day;

					if (getAgeId() != null) {
						int age = 0;
						try {
							age = Integer.parseInt(getAgeId().getText().toString().trim());
						} catch (Exception e) {
							e.printStackTrace();
						}
						Calendar c = Calendar.getInstance();
						c.set(Calendar.YEAR, c.get(Calendar.YEAR) - age);
						System.out.println("<<<checking MegoUserProfileSetUp.onDateSet "+ AddLocation.this.year+" "+c.get(Calendar.YEAR));
						if (AddLocation.this.year == c.get(Calendar.YEAR)) {
							System.out.println("<<<checking MegoUserProfileSetUp.onDateSet correct");
							edittext.setText(day + "/" + (month + 1) + "/" + year);
							edittext.setError(null);
						} else {
							System.out.println("<<<checking MegoUserProfileSetUp.onDateSet error");
							Toast.makeText(AddLocation.this, "Age and Date of birth field does not matched", Toast.LENGTH_SHORT).show();
						}

					} else {
						edittext.setText(day + "/" + (month + 1) + "/" + year);
						edittext.setError(null);
					}
				}
			}, year, month, day);
			adddate.setTitle("Select Birth date");
			// Both pickers stop at today's date.
			adddate.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
			adddate.show();
		} else {
			DatePickerDialog adddate = new DatePickerDialog(this
			, new OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int month, int day) {
					AddLocation.this.year = year;
					AddLocation.this.month = month;
					AddLocation.this.day = day;
					edittext.setText(day + "/" + (month + 1) + "/" + year);
					edittext.setError(null);
				}
			}, year, month, day);
			adddate.setTitle("Select Anniversary date");
			adddate.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
			adddate.show();
		}
	}

	/**
	 * Sends every kept profile field to the SDK. The result is handled in the PROFILE_UPDATE
	 * callback, which finishes the screen on success. RESULT_OK is set right away, and the callback can later
	 * replace it.
	 */
	public void AddAddress() {
		try {
			if (iseditAddress) {
				// The progress text follows the mode. A MegoUserException from the SDK is handled
				// right away: Save is enabled again and a failure toast is shown.
				saveDialog = startProgressDialog(this, "Updating");
			} else {
				saveDialog = startProgressDialog(this, "Saving");
			}
			saveDialog.show();
			megoUserSDK.updateProfileDetails(new UserProfileDetails.ProfileBuilder(this).setCustom(profileCustomFields));
		} catch (MegoUserException e) {
			e.printStackTrace();
			btn_save.setEnabled(true);
			Toast.makeText(
					AddLocation.this,
					"Profile not save ! Try again",
					Toast.LENGTH_SHORT).show();

		}

		Intent intent = new Intent();
		intent.putExtra("editBoolean", true);
		setResult(RESULT_OK, intent);
	}

	@Override
	public void onResponseObtained(Object result, int request, boolean isSucess) {
		Gson gson = new Gson();
		try{
			if(request == 5){
				UpdateRegResponse updateRegResponse = gson.fromJson(result.toString(), UpdateRegResponse.class);
				if(String.valueOf(updateRegResponse.status).equalsIgnoreCase("1")){
					AddAddress();
				}else{
					btn_save.setEnabled(true);
					Toast.makeText(AddLocation.this,"Profile updation failed", Toast.LENGTH_LONG).show();
				}
			}else{

				AddressListResponse response = gson.fromJson(result.toString(),AddressListResponse.class);
				if (response != null) {
					if (response.data != null
							&& response.data.size() != 0) {
						if (response.data.size() > 0) {
							System.out.println("AddLocation.onResponseObtained manualcountry " + manualcountry);
							for (int j = 0; j < response.data.size(); j++) {
								System.out.println("AddLocation.onResponseObtained manualcountry " + manualcountry + "----" + response.data.get(j).name);
								if (response.data.get(j).name.equalsIgnoreCase(manualcountry)) {
									storeid = response.data.get(j).storeid;
									break;
								}

								System.out.println("AddLocation.onResponseObtained storeid " + storeid);

							}
						}
					}
				}
			}
		}catch (Exception e){}

	}

	@Override
	public void onErrorObtained(String error, int request) {
		if(error !=null){
			Toast.makeText(this, error, Toast.LENGTH_LONG).show();
		}
		if(request==5){
			btn_save.setEnabled(true);
		}
	}
    private void loadData(){

PostalCodeData pcd = new Gson().fromJson(loadJSONFromAsset(this,"postalcodes").toString(), PostalCodeData.class);		
    } 

	/**
	 * Reads assets/<filename>.json in one read whose size comes from available(), then decodes the
	 * bytes as UTF-8. It returns null when opening or reading throws, or when the read returns
	 * nothing.
	 */
	public String loadJSONFromAsset(Context context,String filename) {
		String json = null;
		try {
			InputStream is = context.getAssets().open(filename+".json");
			int size = is.available();
			byte[] buffer = new byte[size];
			if (is.read(buffer) > 0) {
				json = new String(buffer, "UTF-8");
				is.close();
			}
		} catch (IOException ex) {
			Logger.getLogger("").log(Level.INFO, "", ex);
			return null;
		}
		return json;
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		System.out.println("12345 AddLocation.onRequestPermissionsResult locationFetcher="+locationFetcher);
		if (locationFetcher != null) {
			locationFetcher.onRequestPermissionsResult(requestCode,permissions, grantResults);
		}
	}
}
