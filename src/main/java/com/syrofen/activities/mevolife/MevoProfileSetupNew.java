/*
 * Android profile screen that shows the user's stored profile, validates it and saves it. onCreate
 * parses the stored basic info and registration config and builds the visible form from the
 * enabled fields. onResume then fetches the server profile once and refills the form through
 * updateValues. Saving runs fetchInfo, which resets the three check flags and reads every visible
 * field through getText, which lowers a flag on a missing or invalid value. Only when all flags
 * stay true is the profile sent as request type 8. onResponseObtained mirrors the saved values
 * into the local MegoUserDBase, uploads a newly picked picture when there is one, and onFinish
 * reports to the IProfileCallback and closes the screen.
 */
package com.syrofen.activities.mevolife;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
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
import com.syrofen.activities.DecimalDigitsInputFilter;
import com.syrofen.activities.InputFilterMinMax;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ProfileActivity;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.ProfileListener;
import com.syrofen.activities.ProfilePicHandler;
import com.syrofen.activities.SDK;
import com.syrofen.activities.UserDetailEntity;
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
import com.syrofen.megouserutil.RobotoRegularTextView;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @category class for profile setup of user
 */
public class MevoProfileSetupNew extends ProfileActivity implements OnClickListener, MegoUserResponse {
	/**
	 * Request code for the gallery pick started by pick_image. onActivityResult decodes an image
	 * only when this code arrives together with RESULT_OK.
	 */
	private final static int RESULT_LOAD_IMAGE = 101;
	/**
	 * Ids understood by showPicker. Any id other than BDAY_PICK and AGE_PICK opens the anniversary
	 * picker, so ANNIV_PICK reaches it through the final else.
	 */
	private final static int BDAY_PICK = 102, ANNIV_PICK = 103;
	/**
	 * NUMBER_ALREADY_USED is compared with the status of an error reply to request type 8 in
	 * onErrorObtained. A match shows the "already registered" dialog instead of the server
	 * message.
	 */
	private final static int AGE_PICK = 104, NUMBER_ALREADY_USED = 5;
	private ImageView back_image;
	/**
	 * Category codes passed to getText. setError lowers the matching check flag and testError
	 * decides whether the field shows an error text. checkCustomFields passes the literal 3, which
	 * equals CAT_ADDRESS, so a bad custom value blocks the save through checkAddress.
	 */
	private static final int CAT_BASIC = 1, CAT_GENERAL = 2, CAT_ADDRESS = 3;
	/**
	 * Results of the last validation run. fetchInfo sets all three to true before each save, and
	 * getText, through setError, lowers the one for a failing field's category. The role check in
	 * checkCustomFields lowers checkBasic. processSaveClick sends the request only while all three
	 * remain true.
	 */
	private boolean checkBasic = true, checkGeneral = true, checkAddress = true;
	/**
	 * Constant switches read by testError. Because all three are true, every failing field in the
	 * three categories receives a visible "Required" or "Not valid" error.
	 */
	private final boolean testBasic = true, testGeneral = true, testAddress = true;
	/**
	 * Recomputed by processSaveClick before each send. When it is false the save stops and the
	 * user is asked to upload a picture.
	 */
	private boolean checkProfilePic = true;
	/**
	 * Custom field definitions taken from the registration config in manageViews. Their ids are
	 * copied into customid.
	 */
	private CustomFeilds customFeilds;
	/**
	 * Ids of the custom fields defined in the registration config, filled by manageViews.
	 * initCustomFieldViews builds a row only for stored fields whose id is listed here, so it must
	 * run after manageViews.
	 */
	private ArrayList<String> customid = new ArrayList<String>();
	/**
	 * Request code for GenderPrompt. The reply's "Gender" extra is written into gender_spinner in
	 * onActivityResult.
	 */
	private final int GenderRequest = 12;
	/**
	 * Builder for the profile being saved. fetchInfo replaces it with a fresh object from SDK
	 * before checkBasic, checkGeneral, checkAddress and checkCustomFields write into it, so none
	 * of those may run without fetchInfo first.
	 */
	private UserProfileDetails.ProfileBuilder profileBuilder;


	private TextView spinner_country, spinner_relation;
	private LinearLayout new_fname_lname;
	private LinearLayout btn_verifymobile;
	private TextView txt_annvrsry, txt_birthday, gender_spinner;
	private EditText ed_age, ed_address1, ed_fname, ed_contact, ed_email;
	private EditText ed_address2, ed_city, ed_state, ed_postalcode;
	/**
	 * Custom field id tied to the role spinner. The spinner row is shown only when the local
	 * database holds a field with this id, and checkCustomFields sends the chosen role under the
	 * same id.
	 */
	final String ROLE_ID = "NKEAM07QH";
	/**
	 * One-element array, so the anonymous spinner listener can store the chosen role in a final
	 * field. It stays null until the user picks an entry after position 0.
	 */
	final String selected_role[] = new String[1];
	private EditText ed_lname;
	/**
	 * Code shown after the plus sign in txt_ccode and put in front of the phone number on save. It
	 * is set from the stored profile, from getCountryCode, or from the country chosen in
	 * showDropDialog.
	 */
	private String c_code;
	private LinearLayout ll_header;
	private LinearLayout ll_main,ll_sync;
	private RobotoRegularTextView btn_save;
	private LinearLayout contact_layout, gender_layout;
	private RelativeLayout relation_layout;
	private RelativeLayout birthday_layout, annvrsy_layout;
	private RelativeLayout country_layout;
	private LinearLayout ll_email, ll_fName, ll_LName;
	private ScrollView scrollView;
	private LinearLayout layout_address, layout_custom;
	/**
	 * Date that every date picker opens on. init sets it to today and manageViews moves the year
	 * back by the stored age. Each picker listener then overwrites all three with the chosen date,
	 * so the next picker opens there.
	 */
	private int year, month, day;
	private String[] gender_arr, country_arr, relation_arr;
	/**
	 * Profile currently known to the screen. It is first parsed from the stored basic info, then
	 * replaced by the server reply in onResume. manageViews and updateValues fill the form from
	 * it, and onResponseObtained writes it back to storage.
	 */
	private ProfileDetailsResponse basic_setup;
	private ArrayList<CountryInfo> countery_list;
	/**
	 * Registration config parsed in manageViews. onResume, updateValues and checkValidation read
	 * its basic fields directly, so they depend on that parse having produced it.
	 */
	private RegConfig regConfig;
	/**
	 * Copy of the anniversary switch taken in manageViews. showDropDialog reads it to hide or show
	 * the anniversary row when the relationship changes.
	 */
	private boolean isAnnivEnabled;
	private Button btn_skip;
	/**
	 * Becomes true after the first successful server fetch. From then on onResume no longer
	 * fetches or shows the loading dialog.
	 */
	private boolean fetchProfile;
	/**
	 * Loading dialog shown during the profile fetch. updateValues dismisses it on success, and the
	 * fetch callback dismisses it on failure.
	 */
	private SpotsDialog dialog;
	private IProfileCallback iProfileCallback;
	/**
	 * Lower bound of the stored age group: "25-34" gives 25 and "65+" gives 65. It stays 0 when no
	 * age group is stored, which leaves the age field empty.
	 */
	private int user_age;
	/**
	 * Field switches that shape the form. manageViews takes them from the stored channel reply
	 * when it carries fields, otherwise from the registration config.
	 */
	private Fields fields;
	/**
	 * Names of the mandatory fields. The address-related is...Mandatory methods search it
	 * case-insensitively.
	 */
	private ArrayList<String> mandatoryFields;
	private AuthorisedPreference authorisedPreference;
	private UserProfileDetails user_details;
	/**
	 * Picture chosen in the gallery, cropped to the circle size. When it is non-null after a
	 * successful save it is uploaded, and onFinish recycles it and sets it back to null.
	 */
	private Bitmap user_pic;
	private FrameLayout profilepic_frame;
	private CircularImageView image_circular;
	private ImageView img_banner;
	private TextView txt_ccode;
	/**
	 * Set when the picture upload starts. While it is true, processSaveClick refuses a new save
	 * and shows a progress message instead.
	 */
	private boolean isUpdatingPicture;
	private MegoUserData share;
	private ImageLoader imageLoader;
	private TextView txt_verification_status;
	private TextInputLayout til_ed_postalcode, til_ed_state;
	private TextInputLayout til_ed_city;
	private LinearLayout old_fname_lname;
	private TextView noprofile;
	private LinearLayout ll_bottomView;
    /**
     * Local store of field values. It is read to build the role and custom rows, and it is updated
     * after a successful save.
     */
    private MegoUserDBase regDb;
    private GetChannelResponse getChannelResponse;
    private MegoUserSyncDialog megoUserSyncDialog;

    /**
     * Row holding the age field. Its visibility decides whether age is sent in processSaveClick
     * and whether the birthday must agree with the age.
     */
    private LinearLayout til_ed_age;

	/**
	 * Setup order matters: basic_setup is parsed before manageViews reads it, the layout is set
	 * before init looks up views, and manageViews fills customid before initCustomFieldViews uses
	 * it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Callback notified when the screen ends: onDone(null) after a completed save, or a
		// MegoUserException when the user skips.
		iProfileCallback = ProfileListener.getInstance().get();
		System.out.println("<<<checking ProfileSetup.onCreate "+iProfileCallback);
		share = MegoUserData.getInstance(getApplicationContext());
		imageLoader = new ImageLoader(getApplicationContext());
		MegoUserUtility.setScreenOrientation(MevoProfileSetupNew.this);
        regDb = new MegoUserDBase(MevoProfileSetupNew.this);

		authorisedPreference = new AuthorisedPreference(MevoProfileSetupNew.this);
		// Keeps the soft keyboard hidden when the screen opens, even though the form contains edit
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getBasicSetup();
		
		setContentView(R.layout.mevo_zomato_profilesetup);
		init();
		manageViews();
		// Must run before initCustomFieldViews, which restores the stored role only when the role
		// row is already visible.
		addRoleField();

		System.out.println("MevoProfileSetupNew.onCreate "+share.getThemeColor());

		initCustomFieldViews();

		// The bottom bar is hidden and the "no profile" text is shown only when basic or gender
		// fields are off, address fields are off, and no custom row was built.
		boolean fieldcheck = fields != null ? fields.isBasicEnabled() || fields.isGenderEnabled() : false;
		boolean addressVisible = fields.addressfields != null ? fields.addressfields.isEnabled() : false;
		boolean customVisible = customid != null && layout_custom.getChildCount() > 0 ? true : false;
		System.out.println("MevoProfileSetupNew.manageViews "+fieldcheck+"--"+addressVisible+"---"+customVisible);
		if (!fieldcheck && !addressVisible && !customVisible){
			ll_bottomView.setVisibility(View.GONE);
			noprofile.setVisibility(View.VISIBLE);

		} else{
			ll_bottomView.setVisibility(View.VISIBLE);
			noprofile.setVisibility(View.GONE);
		}
	}
	/**
	 * Shows a role spinner only when a role value is stored locally. The three role names are
	 * added in array order, and the "Select Role" view is handed to NothingSelectedSpinnerAdapter
	 * as the hint.
	 */
	private void addRoleField() {
		if(regDb.fetchCustomFeild(ROLE_ID) != null){
			findViewById(R.id.frame_role).setVisibility(View.VISIBLE);
			// Hint view inflated from the platform dropdown item layout, so it matches the look of
			// the role entries.
			TextView view = (TextView) LayoutInflater.from(MevoProfileSetupNew.this).inflate(android.R.layout.simple_spinner_dropdown_item, null);
			view.setText("Select Role");
			String[] roles = new String[]{
					"Wholesaler",
					"Retailer",
					"Customer",
			};
			List<String> roleList = new ArrayList<String>();
			for(int i=0;i<roles.length;i++){
				roleList.add(roles[i]);
			}
			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(MevoProfileSetupNew.this,
					android.R.layout.simple_spinner_dropdown_item, roleList);
			spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			Spinner roleSpinner = (Spinner) findViewById(R.id.role_spinner);
			roleSpinner.setAdapter(new NothingSelectedSpinnerAdapter(spinnerArrayAdapter, view, MevoProfileSetupNew.this));
			roleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
					// Position 0 is ignored, so selected_role stays null until a real role is
					// chosen; checkCustomFields then treats the role as missing.
					if(i > 0){
						selected_role[0] = ((TextView) view).getText().toString();
						System.out.println("MevoProfileSetupNew.onItemSelected "+selected_role[0]);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> adapterView) {

				}
			});
		}

	}

	/**
	 * initialize the custom fields
	 */
	private void initCustomFieldViews() {
		// Builds one row for each stored custom field that is listed in customid and marked for
		// the profile. Each value view is tagged with its field id, which checkCustomFields and
		// updateValues use to match values back to rows. Height and Weight rows open the
		// measurement dialog, and the BMI row receives a fixed id.
		ArrayList<CustomFeildValues> details = regDb.fetchExtraCustomFeilds();
		System.out.println("<<<checking MevoProfileSetupNew.init "+details.size());
		for (int i = 0; i < details.size(); i++) {
			CustomFeildValues vals = details.get(i);
			System.out.println("MevoProfileSetupNew.initCustomFieldViews "+vals);
			if (customid.contains(details.get(i).id)) {
				System.out.println("MevoProfileSetupNew.initCustomFieldViews 1");
				if (details.get(i).showInProfile()) {
					// Each row is a fresh inflation of the custom field layout and is added to
					// layout_custom at the end of this block, in database order.
					LinearLayout costum_feilds_layout = (LinearLayout) LayoutInflater.from(MevoProfileSetupNew.this).inflate(R.layout.mevo_custom_profile_field, null);
					RobotoRegularTextView custom_field_label = (RobotoRegularTextView) costum_feilds_layout.findViewById(R.id.tvName);
					custom_field_label.setText(details.get(i).name);
					final TextView editText = (TextView) costum_feilds_layout.findViewById(R.id.ed_custom);
					editText.setHint(details.get(i).name);
					// Placeholder text. showDialog treats exactly "Enter" as "no value yet" and
					// then skips restoring the current measurement.
					editText.setText("Enter");

						System.out.println("MevoProfileSetupNew.initCustomFieldView custom  "+details.get(i).name);
						// Field names are compared ignoring case, so a field called "height" also
						// opens the height dialog.
						if(details.get(i).name.equalsIgnoreCase("Height")){
							editText.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									System.out.println("MevoProfileSetupNew.onClick Height");
									showDialog("Height",editText).show();
								}
							});
						}else if(details.get(i).name.equalsIgnoreCase("Weight")){
							editText.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {

									showDialog("currentWeight",editText).show();
								}
							});
						}else if(details.get(i).name.equalsIgnoreCase("BMI")){
							// the BMI field is looked up by this id when height or weight changes
							editText.setId(123);
						}
						// The id tag is the only link between a row and its field, used by
						// checkCustomFields and by updateValues' findViewWithTag.
						editText.setTag(details.get(i).id);
						// Stored text passes through setValue, so null, "NA" or "null" leave the
						// "Enter" placeholder in place.
						if (!setValue(regDb.fetchCustomFeild(details.get(i).id).value).equals("")) {
							System.out.println("MevoProfileSetupNew.initCustomFieldViewCustom " + regDb.fetchCustomFeild(details.get(i).id).value + " unit=" + regDb.fetchCustomFeild(details.get(i).id).unit+ "name="+regDb.fetchCustomFeild(details.get(i).id).name);
								if(regDb.fetchCustomFeild(details.get(i).id).name.equalsIgnoreCase("Height")){
									System.out.println("MevoProfileSetupNew.initCustomFieldViewCustomHeight1 "+regDb.fetchCustomFeild(details.get(i).id).unit);
									// Height is kept as a number plus a unit. A unit other than
									// centimetres is treated as inches and shown as feet and
									// inches, so "70" becomes "5 feets 10 inches ".
									cal_height = Float.parseFloat(regDb.fetchCustomFeild(details.get(i).id).value);
									cal_heightunit=regDb.fetchCustomFeild(details.get(i).id).unit;
									if (regDb.fetchCustomFeild(details.get(i).id).unit.equalsIgnoreCase(MegoUserUtility.CmsUnit)) {
										editText.setText(regDb.fetchCustomFeild(details.get(i).id).value + " " + MegoUserUtility.CmsUnit);
									} else {
										System.out.println("MevoProfileSetupNew.initCustomFieldViewCustom inchesToFeets "+inchesToFeets(regDb.fetchCustomFeild(details.get(i).id).value));
										editText.setText(inchesToFeets(regDb.fetchCustomFeild(details.get(i).id).value));
									}
								}else if(regDb.fetchCustomFeild(details.get(i).id).name.equalsIgnoreCase("Weight")){
									System.out.println("MevoProfileSetupNew.initCustomFieldViewCustomWeight2 "+regDb.fetchCustomFeild(details.get(i).id).unit);
									// The stored weight is displayed with its unit only when the
									// value text does not contain "null".
									if(!regDb.fetchCustomFeild(details.get(i).id).value.contains("null")){
										editText.setText(regDb.fetchCustomFeild(details.get(i).id).value + " " + regDb.fetchCustomFeild(details.get(i).id).unit);
									}
									cal_weight = Float.parseFloat(regDb.fetchCustomFeild(details.get(i).id).value);
									cal_weightunit=regDb.fetchCustomFeild(details.get(i).id).unit;
								}else{
									editText.setText(regDb.fetchCustomFeild(details.get(i).id).value);
								}
						}
					layout_custom.addView(costum_feilds_layout);
				}
			}
			// Restores the stored role into the spinner when the role row is visible. Positions 1
			// to 3 follow the roles array in addRoleField, after the hint at 0. A stored value
			// matching none of the three names leaves the spinner as it is.
			if (details.get(i).id.equals(ROLE_ID) && findViewById(R.id.frame_role).getVisibility() == View.VISIBLE) {
				Spinner roleSpinner = (Spinner) findViewById(R.id.role_spinner);
				String val = regDb.fetchCustomFeild(details.get(i).id).value;
				if(val.equals("Wholesaler"))
					roleSpinner.setSelection(1);
				else if(val.equals("Retailer"))
					roleSpinner.setSelection(2);
				else if(val.equals("Customer"))
					roleSpinner.setSelection(3);
			}
		}
	}

	/**
	 * @category check the custom fields values
	 */
	private void checkCustomFields() {
		// Collects one ProfileCustomField for each custom row. Height and Weight send the numbers
		// and units held in cal_height and cal_weight rather than the displayed text. Other fields
		// send the text read through getText, which also marks an empty mandatory field. The role
		// is appended separately when its row is visible.
		ArrayList<ProfileCustomField> custom = new ArrayList<ProfileCustomField>();
		for (int i = 0; i < layout_custom.getChildCount(); i++) {
			System.out.println("MevoProfileSetupNew.checkCustomFields "+layout_custom.getChildCount());
			// Relies on the inflated row layout: its first child is a LinearLayout whose second
			// child is the tagged value view.
			LinearLayout layout = (LinearLayout) layout_custom.getChildAt(i);
			LinearLayout custom_layout = (LinearLayout) layout.getChildAt(0);
			TextView edit_text = (TextView) custom_layout.getChildAt(1);
			String tag = (String) edit_text.getTag();
			// The hint holds the field name set in initCustomFieldViews. It selects the Height and
			// Weight branches and is sent as the field name.
			String type = edit_text.getHint().toString();
			// The category 3 equals CAT_ADDRESS, so a missing mandatory custom value lowers
			// checkAddress and blocks the save.
			String temp = getText(edit_text, 3, fields.isCustomMandatory(tag));
				System.out.println("MevoProfileSetupNew.checkCustomFields tag=" + tag+" name="+type+" value="+temp);
			ProfileCustomField pf = new ProfileCustomField();
			pf.id = tag;
			pf.name = type;
			if(type.equalsIgnoreCase("Height")) {
				System.out.println("MevoProfileSetupNew.checkCustomFieldsheightunit="+cal_heightunit+" height="+cal_height);
				pf.unit = cal_heightunit;
				// String.valueOf on a null Float yields "null", which is what is sent when no
				// height was ever set.
				pf.value = String.valueOf(cal_height);
			}else if(type.equalsIgnoreCase("Weight")) {
				System.out.println("MevoProfileSetupNew.checkCustomFieldsweightunit="+cal_weightunit+" weight="+cal_weight);
				pf.unit = cal_weightunit;
				pf.value = String.valueOf(cal_weight);
			}else {
				pf.unit = "";
				pf.value = temp;
			}
			custom.add(pf);
		}
		// With the role row visible, a missing choice blocks the save only when the role is
		// mandatory. The "Required" error is shown on the spinner's currently selected view.
		if(findViewById(R.id.frame_role).getVisibility() == View.VISIBLE){
			if (selected_role[0] != null) {
				ProfileCustomField pf = new ProfileCustomField();
				pf.id = ROLE_ID;
				pf.name = "Role";
				pf.value = selected_role[0];
				pf.unit = "";
				custom.add(pf);
			} else{
				if (fields.isCustomMandatory(ROLE_ID)) {
					checkBasic = false;
					Spinner roleSpinner = (Spinner) findViewById(R.id.role_spinner);
					final TextView errorText = (TextView) roleSpinner.getSelectedView();
					errorText.setError("Required");
				}
			}
		}
		// Replaces the builder's custom list with the values collected here, including the role
		// when it was added.
		profileBuilder.setCustom(custom);
	}

	/**
	 * Latest height and weight and their units. They are set from stored values, the server
	 * profile or the measurement dialog. checkCustomFields sends them, and callBmi runs only after
	 * both numbers are set.
	 */
	private Float cal_height, cal_weight;
	private String cal_heightunit, cal_weightunit;
	/**
	 * Country id used by the phone and postal checks in checkValidation. It is set by
	 * getCountryCode, setCountryId or the country dialog.
	 */
	private String country_id;

	/**
	 * @category get the country code
	 */
	private void getCountryCode() {
		// The country list is loaded on first use and cached in countery_list; findCCode,
		// setCountryId and showDropDialog share it.
		if (countery_list == null) {
			countery_list = MegoUserUtility.getCounteryInfoList(this);
		}
		// Both the code and the id are taken from the entry at the index returned by
		// MegoUserUtility.GetCountryZipCodePos, so they always belong to the same country.
		int k = MegoUserUtility.GetCountryZipCodePos(MevoProfileSetupNew.this);

		c_code  = countery_list.get(k).zipcode;
		country_id = countery_list.get(k).countery_id;


		System.out.println("<<<checking MevoProfileSetupNew.getCountryCode c_code "+c_code+"--countryid--"+country_id);
	}
	/**
	 * Takes the id of the first country whose zipcode equals the given code, ignoring case. With
	 * no match, country_id keeps its earlier value.
	 */
	private void setCountryId(String zipcode){
		System.out.println("<<<checking MevoProfileSetupNew.setCountryId "+zipcode);
		if(countery_list==null){
			countery_list = MegoUserUtility.getCounteryInfoList(this);
		}
		for (int i = 0; i < countery_list.size(); i++) {
			if(countery_list.get(i).zipcode.equalsIgnoreCase(zipcode)){
				country_id = countery_list.get(i).countery_id;
				break;
			}
		}
	}
	/**
	 * @category find the country code from country name
	 */
	private String findCCode(String country_name) {
		// Returns the zipcode of the first country whose name matches, ignoring case.
		if (countery_list == null) {
			countery_list = MegoUserUtility.getCounteryInfoList(this);
		}
		for (CountryInfo info : countery_list) {
			if (info.name.equalsIgnoreCase(country_name)) {
				return info.zipcode;
			}
		}
		// Returned when no country name matches.
		return "IN";
	}



	/**
	 * Parses the stored basic info JSON into basic_setup. Both "NA" and a parse exception give an
	 * empty ProfileDetailsResponse, so later reads see empty fields instead of the broken data.
	 */
	private void getBasicSetup() {
		if (!share.getBasicInfo().equalsIgnoreCase("NA")) {
			Gson gson = new Gson();
			try {
				basic_setup = gson.fromJson(share.getBasicInfo(),ProfileDetailsResponse.class);
				System.out.println("MevoProfileSetupNew.getBasicSetup "+basic_setup.anonymous_email);
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("<<<checking ProfileSetup.getBasicSetup() "+e);
				basic_setup = new ProfileDetailsResponse();
			}
		} else {
			basic_setup = new ProfileDetailsResponse();
		}
	}

	/**
	 * Binds all views and registers this activity as their click listener. Today's date is
	 * captured for the pickers here, before manageViews moves the year back by the stored age.
	 */
	private void init() {
		back_image = (ImageView) findViewById(R.id.back_image);
		ll_email = (LinearLayout) findViewById(R.id.ll_email);
		ll_LName = (LinearLayout) findViewById(R.id.ll_LName);
		ll_fName = (LinearLayout) findViewById(R.id.ll_fName);

		ll_sync = (LinearLayout) findViewById(R.id.ll_sync);

		noprofile = (TextView) findViewById(R.id.noprofile);
		ll_bottomView= (LinearLayout) findViewById(R.id.ll_bottomView);

		til_ed_postalcode = (TextInputLayout) findViewById(R.id.til_ed_postalcode);
		til_ed_state = (TextInputLayout) findViewById(R.id.til_ed_state);
		til_ed_age = (LinearLayout) findViewById(R.id.til_ed_age);
		til_ed_city = (TextInputLayout) findViewById(R.id.til_ed_city);
		ll_main = (LinearLayout) findViewById(R.id.ll_main);
		img_banner = (ImageView) findViewById(R.id.img_banner);
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		layout_custom = (LinearLayout) findViewById(R.id.layout_custom);
		// The gender, country and relationship arrays come from resources. The country array's
		// order matters, because showDropDialog uses the picked index in countery_list as well.
		gender_arr = getResources().getStringArray(R.array.megouser_gender);
		country_arr = getResources().getStringArray(R.array.megouser_countries_array);
		relation_arr = getResources().getStringArray(R.array.megouser_relations);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		layout_address = (LinearLayout) findViewById(R.id.layout_address);
		country_layout = (RelativeLayout) findViewById(R.id.country_layout);
		gender_layout = (LinearLayout) findViewById(R.id.gender_layout);
		birthday_layout = (RelativeLayout) findViewById(R.id.birthday_layout);
		relation_layout = (RelativeLayout) findViewById(R.id.relation_layout);
		annvrsy_layout = (RelativeLayout) findViewById(R.id.annvrsy_layout);
		old_fname_lname = (LinearLayout) findViewById(R.id.old_fname_lname);
		new_fname_lname = (LinearLayout) findViewById(R.id.new_fname_lname);
		btn_verifymobile = (LinearLayout) findViewById(R.id.btn_verifymobile);
		contact_layout = (LinearLayout) findViewById(R.id.contact_layout);
		txt_verification_status = (TextView) findViewById(R.id.txt_verification_status);
		txt_ccode = (TextView) findViewById(R.id.txt_ccode);
		image_circular = (CircularImageView) findViewById(R.id.image_circular);

		ed_email = (EditText) findViewById(R.id.ed_email);
		ed_fname =  (EditText) findViewById(R.id.ed_name);
		ed_lname =  (EditText) findViewById(R.id.ed_lname);
		ed_age =  (EditText) findViewById(R.id.ed_age);
		ed_contact =  (EditText) findViewById(R.id.ed_contact);
		profilepic_frame = (FrameLayout) findViewById(R.id.profilepic_frame);
		ed_postalcode =  (EditText) findViewById(R.id.ed_postalcode);
		ed_city =  (EditText) findViewById(R.id.ed_city);
		ed_state =  (EditText) findViewById(R.id.ed_state);
		ed_address1 =  (EditText) findViewById(R.id.ed_address1);
		ed_address2 =  (EditText) findViewById(R.id.ed_address2);
		txt_birthday =  (TextView) findViewById(R.id.txt_birthday);
		txt_annvrsry =  (TextView) findViewById(R.id.txt_annvrsry);
		gender_spinner =  (TextView) findViewById(R.id.spinner_gender);
		spinner_country =  (TextView) findViewById(R.id.spinner_country);
		spinner_relation =  (TextView) findViewById(R.id.spinner_relation);
		btn_skip = (Button) findViewById(R.id.btn_skip);
		btn_save = (RobotoRegularTextView) findViewById(R.id.btn_save);
		ll_header = (LinearLayout) findViewById(R.id.ll_header);
		// The status bar is tinted only when a theme color is stored.
		if (share != null && !share.getThemeColor().equals("NA")) {
			MegoUserUtility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()),MevoProfileSetupNew.this);
		}

		back_image.setOnClickListener(this);
		birthday_layout.setOnClickListener(this);
		annvrsy_layout.setOnClickListener(this);
		relation_layout.setOnClickListener(this);
		country_layout.setOnClickListener(this);
		gender_layout.setOnClickListener(this);
		btn_verifymobile.setOnClickListener(this);
		btn_skip.setOnClickListener(this);
		btn_save.setOnClickListener(this);
		ll_sync.setOnClickListener(this);
		ed_age.setOnClickListener(this);
	}

	/**
	 * @category manage the views according to the field checks
	 */
	private void manageViews() {
        // Parses the stored age group's lower bound: "25-34" splits on '-' and gives 25, and "65+"
        // gives 65.
        String agegroup = setValue(basic_setup.agegroup);
        if(!agegroup.equalsIgnoreCase("")){
            if(!agegroup.equalsIgnoreCase("65+")){
                String[] age = setValue(basic_setup.agegroup).split("-");
                user_age = Integer.parseInt(age[0]);
            }else{
                if(setValue(basic_setup.agegroup).equalsIgnoreCase("65+")){
                    user_age = 65;
                }
            }
        } 
        // The date pickers open this many years back, so a stored age of 25 starts the birthday
        // picker 25 years before the current year.
        year=year-user_age;
        try {
            Gson gson = new Gson();
            regConfig = gson.fromJson(share.getRegConfig(),
					RegConfig.class);
			Basic basic_regConfig = regConfig.configDetails.basic;

			// A stored channel whose reply has fields replaces regConfig's fields. Any exception is
			// swallowed, and fields may then still be null.
			if (!share.getChannel().equalsIgnoreCase("NA") && (getChannelResponse = gson.fromJson(share.getChannel(), GetChannelResponse.class)) != null && getChannelResponse.fields != null) {
				System.out.println("<<<checking surender getchannel");
				fields = getChannelResponse.fields;
			}else {
				fields = basic_regConfig.fields;
			}
            // Custom field ids always come from the registration config, even when the channel
            // reply supplied the other field switches.
            customFeilds = basic_regConfig.fields.custom_fields;
			for (CustomFeildValues customValue : customFeilds.values) {
				System.out.println("MevoProfileSetupNew.manageViews values.id "+customValue.id);
				customid.add(customValue.id);
			}
        } catch(Exception e){

        }
		System.out.println("MevoProfileSetupNew.manageviews "+basic_setup.anonymous_email);
		// Everything below reads fields, so it depends on the parsing in the try block having set
		// it.
		mandatoryFields = fields.mandatory;
		AddressFeilds addressfields = fields.addressfields;
        // Kept for showDropDialog, which toggles the anniversary row when the relationship
        // changes.
        isAnnivEnabled = fields.isAnnivEnabled();
        
		System.out.println("<<<checking zomato profiletest "+fields.isGeneralEnabled());
		// Anonymous users see their anonymous email and may edit it. Signed-in users see the
		// account email, and the field is disabled.
		if (fields.isEmailEnabled()) {
			ll_email.setVisibility(View.VISIBLE);
			System.out.println("MevoProfileSetupNew.updateValues "+ MegoUser.isAnonymous()+" "+basic_setup.anonymous_email);
			if(!MegoUser.isAnonymous()) {
				ed_email.setText(setValue(basic_setup.email));
			}else{
				ed_email.setText(setValue(basic_setup.anonymous_email));
			}
			if(!MegoUser.isAnonymous()) {
				ed_email.setEnabled(false);
			}
		}
		// Birthday, anniversary and relationship are shown only inside the general group. A stored
		// relationship of "Single" hides the anniversary row again.
		if (fields.isGeneralEnabled()) {
			System.out.println("<<<checking zomato profiletest "+fields.isBDayEnabled()+"--"+fields.isAnnivEnabled());
			if (fields.isBDayEnabled()) {
				birthday_layout.setVisibility(View.VISIBLE);
				txt_birthday.setText(setValue(basic_setup.birthday));
			}
			if (fields.isAnnivEnabled()) {
				annvrsy_layout.setVisibility(View.VISIBLE);
				txt_annvrsry.setText(setValue(basic_setup.anniversary));
			}
			if (fields.isRelationEnabled()) {
				relation_layout.setVisibility(View.VISIBLE);
				if(!setValue(basic_setup.relationship).equalsIgnoreCase("")){
                    spinner_relation.setText(setValue(basic_setup.relationship));
                }
                if(setValue(basic_setup.relationship).equalsIgnoreCase("Single")){
                    annvrsy_layout.setVisibility(View.GONE);
                }
			}
		}
		// The stored address holds both lines joined by '#'. "12 Main St#Flat 4" fills both lines.
		// With no stored address, the two-element default fills both lines with empty text.
		if (addressfields.isEnabled()) {
			layout_address.setVisibility(View.VISIBLE);
			String[] arr = {"", ""};
			if(!setValue(basic_setup.address).equalsIgnoreCase("")){
                arr = setValue(basic_setup.address).split("#");
            }

			if (addressfields.isAddLine1Enabled()) {
				ed_address1.setVisibility(View.VISIBLE);
				if (arr.length > 0) {
					System.out.println("<<<checking MevoProfileSetupNew.manageViews"+setValue(arr[0]));
					ed_address1.setText(setValue(arr[0]));
				}
			}
			if (addressfields.isAddLine2Enabled()) {
				ed_address2.setVisibility(View.VISIBLE);
				// Line two is filled only when the split gave exactly two parts. "a#" splits into
				// one part, so the second line keeps its current text.
				if (arr.length == 2) {
					System.out.println("<<<checking MevoProfileSetupNew.manageViews "+setValue(arr[1]));
					ed_address2.setText(setValue(arr[1]));
				}
			}
			// City and state share a row, as do country and postal code. When one partner is off,
			// the other takes weight 2 and drops its margins to fill the row.
			if (addressfields.isCityEnabled()) {
				til_ed_city.setVisibility(View.VISIBLE);
				ed_city.setText(setValue(basic_setup.city));
				if (!addressfields.isStateEnabled()) {
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) til_ed_city.getLayoutParams();
					llp.weight = 2.0f;
					llp.setMargins(0, 0, 0, 0);
				}
			}
			if (addressfields.isCountryEnabled()) {
				country_layout.setVisibility(View.VISIBLE);
				System.out.println("Dta MevoProfileSetupNew.manageViews basic_setup.country "+basic_setup.country);
                if(!setValue(basic_setup.country).equalsIgnoreCase("")){
                    spinner_country.setText(setValue(basic_setup.country));
                }
				if (!addressfields.isPCodeEnabled()) {
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) country_layout.getLayoutParams();
					llp.weight = 2.0f;
					llp.setMargins(0, 0, 0, 0);
				}
			}
			if (addressfields.isPCodeEnabled()) {
				til_ed_postalcode.setVisibility(View.VISIBLE);
				ed_postalcode.setText(setValue(basic_setup.postal));
				if (!addressfields.isCountryEnabled()) {
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) til_ed_postalcode.getLayoutParams();
					llp.weight = 2.0f;
					llp.setMargins(0, 0, 0, 0);
				}
			}
			if (addressfields.isStateEnabled()) {
				til_ed_state.setVisibility(View.VISIBLE);
				ed_state.setText(setValue(basic_setup.state));
				if (!addressfields.isCityEnabled()) {
					LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) til_ed_state.getLayoutParams();
					llp.weight = 2.0f;
					llp.setMargins(0, 0, 0, 0);
				}
			}
		}
		// The first name shown is what MegoUserSDK.getFirstname returns when given the stored
		// first name.
		if (fields.isFNameEnabled()) {
			ll_fName.setVisibility(View.VISIBLE);
			ed_fname.setText(setValue(MegoUserSDK.getFirstname(MevoProfileSetupNew.this, setValue(basic_setup.firstname))));
			// Without a profile picture, the old name block widens to weight 4 and the second name
			// layout appears with a top margin. The same change repeats for the last name, so
			// either name field triggers it.
			if (!fields.isProfilePicEnabled()) {
				LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) old_fname_lname.getLayoutParams();
				llp.weight = 4.0f;
				old_fname_lname.setPadding(0,0,0,0);
				new_fname_lname.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams llp2 = (LinearLayout.LayoutParams) new_fname_lname.getLayoutParams();
				llp2.setMargins(0, MegoUserUtility.getDimen(MevoProfileSetupNew.this, R.dimen.megouser_profilesetup_topmargin, true), 0, 0);
			}
		}
		if (fields.isLNameEnabled()) {
			ll_LName.setVisibility(View.VISIBLE);
			ed_lname.setText(setValue(basic_setup.lastname));
			if (!fields.isProfilePicEnabled()) {
				LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) old_fname_lname.getLayoutParams();
				llp.weight = 4.0f;
				old_fname_lname.setPadding(0,0,0,0);
				new_fname_lname.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams llp2 = (LinearLayout.LayoutParams) new_fname_lname.getLayoutParams();
				llp2.setMargins(0, MegoUserUtility.getDimen(MevoProfileSetupNew.this, R.dimen.megouser_profilesetup_topmargin, true), 0, 0);
			}
		}

		// The age text is filled only when an age group was stored. Without a gender field beside
		// it, the age row widens, and it gets a top margin only when there is no picture.
		if (fields.isAgeEnabled()) {
			til_ed_age.setVisibility(View.VISIBLE);
            if(user_age != 0){
                ed_age.setText(String.valueOf(user_age));
            }
			if (!fields.isGenderEnabled()) {
				LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) til_ed_age.getLayoutParams();
				llp.weight = 2.0f;
				int dimensionPixelSize = MegoUserUtility.getDimen(MevoProfileSetupNew.this, R.dimen.megouser_profilesetup_topmargin, true);
				if (fields.isProfilePicEnabled()) {
					llp.setMargins(0, 0, 0, 0);
				} else {
					llp.setMargins(0, dimensionPixelSize, 0, 0);
				}
			}
		}
		if (fields.isGenderEnabled()) {
			gender_layout.setVisibility(View.VISIBLE);
            if(!setValue(basic_setup.gender).equalsIgnoreCase("")){
                gender_spinner.setText(setValue(basic_setup.gender));
            }

			if (!fields.isAgeEnabled()) {
				LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) gender_layout.getLayoutParams();
				llp.weight = 2.0f;
				llp.setMargins(0, 0, 0, 0);
			}
		}
		// Without a picture header, the main area takes the stored theme color, when there is one.
		if (!fields.isProfilePicEnabled()) {
			if (share != null && !share.getThemeColor().equalsIgnoreCase("NA") && !share.getThemeColor().equalsIgnoreCase("")) {
				System.out.println("MevoProfileSetupNew.manageViews share.getThemeColor()="+share.getThemeColor());
				ll_main.setBackgroundColor(Color.parseColor(share.getThemeColor()));
			}
		}
		// The stored picture is loaded into both the circle and the banner. With no stored path,
		// the circle shows the default drawable. A tap on the circle opens the gallery through
		// pick_image.
		if(fields.isProfilePicEnabled()){
			image_circular.setVisibility(View.VISIBLE);
			String image_link = share.getUser_ImgPath();
			image_circular.setOnClickListener(pick_image);
			image_circular.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profilesetup_cir_image_width_height);
			image_circular.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profilesetup_cir_image_width_height);
			System.out.println("<<<checking profile imagepath ="+image_link);
			if(!image_link.equalsIgnoreCase("NA") && !image_link.equalsIgnoreCase("")){
				imageLoader.DisplayImage(share.getUser_ImgPath(), MevoProfileSetupNew.this, image_circular,"MEDIUM",R.drawable.megouser_default_pic);
				imageLoader.DisplayImage(share.getUser_ImgPath(), MevoProfileSetupNew.this, img_banner,"MEDIUM");

			}else{
				image_circular.setImageDrawable(ContextCompat.getDrawable(MevoProfileSetupNew.this, R.drawable.megouser_default_pic));
				image_circular.setImageResource(R.drawable.megouser_default_pic);
			}
			// With no name fields beside it, the picture frame takes the whole row at weight 4.
			if (!fields.isFNameEnabled() && !fields.isLNameEnabled()) {
				LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) profilepic_frame.getLayoutParams();
				llp.weight = 4.0f;
			}
		}
		// The code comes from the stored profile first. Only when the country field is on and
		// neither a country nor a code is stored does getCountryCode choose one; otherwise
		// country_id is looked up from c_code.
		if(fields.isPhoneEnabled()){
			contact_layout.setVisibility(View.VISIBLE);
            if(!setValue(basic_setup.countrycode).equalsIgnoreCase("")){
                c_code = basic_setup.countrycode;
            }
			if (addressfields.isCountryEnabled() && setValue(basic_setup.country).equalsIgnoreCase("") && setValue(basic_setup.countrycode).equalsIgnoreCase("")) {
				getCountryCode();
				txt_ccode.setText(String.format(getString(R.string.megouser_plus), c_code));
			}else{
				setCountryId(c_code);
				txt_ccode.setText(String.format(getString(R.string.megouser_plus), c_code));
			}
			System.out.println("Dta MevoProfileSetupNew.manageViews c_code "+c_code);

            // The stored number starts with the calling code, so the first c_code.length()
            // characters are cut: code "1" and "15551234567" show "5551234567".
            if(!setValue(basic_setup.phoneno).equalsIgnoreCase("")){
                if(c_code != null){
                    ed_contact.setText(setValue(basic_setup.phoneno).substring(c_code.length()));
                }else{
                    ed_contact.setText(setValue(basic_setup.phoneno));
                }
            }
			System.out.println("Dta MevoProfileSetupNew.manageViews basic_setup.phoneno "+basic_setup.phoneno);
            // The verify button appears only when a number is stored and share.getVerify_No() is
            // true. The single & evaluates both sides.
            if(!setValue(basic_setup.phoneno).equalsIgnoreCase("") & share.getVerify_No()){
                btn_verifymobile.setVisibility(View.VISIBLE);
            }
		}
	}

	/**
	 * Refills the form from basic_setup after the server fetch. It uses the registration config's
	 * field switches rather than the channel's, and apart from the anniversary row it changes no
	 * visibility. It also moves cursors to the end of filled fields, applies the phone
	 * verification state and restores custom values by tag. It ends by dismissing the loading
	 * dialog.
	 */
	private void updateValues(){
		System.out.println("<<<checking ProfileSetup.updateValues "+basic_setup.phoneno_status);
		String agegroup = setValue(basic_setup.agegroup);
		if (!agegroup.equalsIgnoreCase("")) {
			if (!agegroup.equalsIgnoreCase("65+")) {
				String[] age = setValue(basic_setup.agegroup).split("-");
				user_age = Integer.parseInt(age[0]);
			} else {
				if (setValue(basic_setup.agegroup).equalsIgnoreCase("65+")) {
					user_age = 65;
				}
			}
		}
		year=year-user_age;
		// This local fields shadows the field chosen in manageViews, so the channel's switches are
		// not consulted here.
		Fields fields = this.regConfig.configDetails.basic.fields;

		AddressFeilds addressfields = fields.addressfields;
		if (fields.isEmailEnabled()) {
			ll_email.setVisibility(View.VISIBLE);
			System.out.println("MevoProfileSetupNew.updateValues "+ MegoUser.isAnonymous()+" "+basic_setup.anonymous_email);
			if(!MegoUser.isAnonymous()) {
				ed_email.setText(setValue(basic_setup.email));
			}else{
				ed_email.setText(setValue(basic_setup.anonymous_email));
			}
			if(!MegoUser.isAnonymous()) {
				ed_email.setEnabled(false);
			}
		}
		if (fields.isGeneralEnabled()) {
			if (fields.isBDayEnabled()) {
				txt_birthday.setText(setValue(basic_setup.birthday));
			}
			if (fields.isAnnivEnabled()) {
				txt_annvrsry.setText(setValue(basic_setup.anniversary));
			}
			if (fields.isRelationEnabled()) {
				if(!setValue(basic_setup.relationship).equalsIgnoreCase("")){
					spinner_relation.setText(setValue(basic_setup.relationship));
				}
				if(setValue(basic_setup.relationship).equalsIgnoreCase("Single")){
					annvrsy_layout.setVisibility(View.GONE);
				}

			}
		}
		// Same '#' split as in manageViews. The cursor is set to the end of each refilled line.
		if (addressfields.isEnabled()) {
			String[] arr = {"", ""};
			if(!setValue(basic_setup.address).equalsIgnoreCase("")){
				arr = setValue(basic_setup.address).split("#");
			}

			if (addressfields.isAddLine1Enabled()) {
				if (arr.length > 0) {
					System.out.println("<<<checking MevoProfileSetupNew.updateValues"+setValue(arr[0]));
					ed_address1.setText(setValue(arr[0]));
					ed_address1.setSelection(setValue(arr[0]).length());
				}
			}
			if (addressfields.isAddLine2Enabled()) {
				if (arr.length == 2) {
					System.out.println("<<<checking MevoProfileSetupNew.updateValues"+setValue(arr[1]));
					ed_address2.setText(setValue(arr[1]));
					ed_address2.setSelection(setValue(arr[1]).length());
				}
			}
			if (addressfields.isCityEnabled()) {
				ed_city.setText(setValue(basic_setup.city));
				ed_city.setSelection(setValue(basic_setup.city).length());

			}
			if (addressfields.isCountryEnabled()) {
				System.out.println("Dta MevoProfileSetupNew.updateValues isCountryEnabled "+ basic_setup.country);
				if(!setValue(basic_setup.country).equalsIgnoreCase("")){
					spinner_country.setText(setValue(basic_setup.country));
				}
			}
			if (addressfields.isPCodeEnabled()) {
				ed_postalcode.setText(setValue(basic_setup.postal));
				ed_postalcode.setSelection(setValue(basic_setup.postal).length());

			}
			if (addressfields.isStateEnabled()) {
				ed_state.setText(setValue(basic_setup.state));
				ed_state.setSelection(setValue(basic_setup.state).length());
			}
		}
		if (fields.isFNameEnabled()) {
			String name=MegoUserSDK.getFirstname(MevoProfileSetupNew.this, setValue(basic_setup.firstname));
			ed_fname.setText(name);
			ed_fname.setSelection(setValue(name).length());
		}
		if (fields.isLNameEnabled()) {
			ed_lname.setText(setValue(basic_setup.lastname));
			ed_lname.setSelection(setValue(basic_setup.lastname).length());
		}

		if (fields.isAgeEnabled()) {
			if (user_age != 0) {
				ed_age.setText(String.valueOf(user_age));
				ed_age.setSelection(String.valueOf(user_age).length());
			}
		}
		if (fields.isGenderEnabled()) {
			if (!setValue(basic_setup.gender).equalsIgnoreCase("")) {
				gender_spinner.setText(setValue(basic_setup.gender));
			}
		}
		if (!fields.isProfilePicEnabled()) {
			if (share != null && !share.getThemeColor().equalsIgnoreCase("NA") && !share.getThemeColor().equalsIgnoreCase("")) {
				ll_main.setBackgroundColor(Color.parseColor(share.getThemeColor()));
			}
		}

		// The header always takes the stored theme color here, whether or not a picture is shown.
		if (share != null && !share.getThemeColor().equalsIgnoreCase("NA") && !share.getThemeColor().equalsIgnoreCase("")) {
			System.out.println("MevoProfileSetupNew.updateValuesshare.getThemeColor()="+share.getThemeColor());
			ll_header.setBackgroundColor(Color.parseColor(share.getThemeColor()));

		}
		if(fields.isProfilePicEnabled()) {
			String image_link = share.getUser_ImgPath();
			System.out.println("<<<checking MevoProfileSetupNew.updateValues image_link " + image_link);
			if (!image_link.equalsIgnoreCase("NA") && !image_link.equalsIgnoreCase("")) {
				imageLoader.DisplayImage(share.getUser_ImgPath(), MevoProfileSetupNew.this, image_circular,"MEDIUM");
				imageLoader.DisplayImage(share.getUser_ImgPath(), MevoProfileSetupNew.this, img_banner,"MEDIUM");
			} else {
				image_circular.setImageDrawable(ContextCompat.getDrawable(MevoProfileSetupNew.this, R.drawable.megouser_default_pic));
				image_circular.setImageResource(R.drawable.megouser_default_pic);
			}
		}
		// The calling code follows the same rules as in manageViews. When getCountryCode leaves no
		// code, the code label is cleared instead of showing a bare plus sign.
		if(fields.isPhoneEnabled()){
            if(!setValue(basic_setup.countrycode).equalsIgnoreCase("")){
                c_code = basic_setup.countrycode;
            }
			System.out.println("Dta MevoProfileSetupNew.updateValues "+c_code+"---"+addressfields+"---");
			if (addressfields.isCountryEnabled() && setValue(basic_setup.country).equalsIgnoreCase("") && setValue(basic_setup.countrycode).equalsIgnoreCase("")) {
				getCountryCode();
				if(c_code != null){
					txt_ccode.setText(String.format(getString(R.string.megouser_plus), c_code));
				}else{
					txt_ccode.setText("");
				}
			}else{
				txt_ccode.setText(String.format(getString(R.string.megouser_plus), c_code));
			}
			System.out.println("Dta MevoProfileSetupNew.updateValues "+c_code);

            if(!setValue(basic_setup.phoneno).equalsIgnoreCase("")){
                if(c_code != null){
                    ed_contact.setText(setValue(basic_setup.phoneno).substring(c_code.length()));
                    ed_contact.setSelection(ed_contact.getText().length());
                }else{
                    ed_contact.setText(setValue(basic_setup.phoneno));
                }
            }
			System.out.println("Dta MevoProfileSetupNew.updateValues "+basic_setup.phoneno);
            if(!setValue(basic_setup.phoneno).equalsIgnoreCase("") & share.getVerify_No()){
				btn_verifymobile.setVisibility(View.VISIBLE);
            }

			System.out.println("<<<checking ProfileSetup.updateValues "+basic_setup.phoneno_status);
			// A phone status of 1 counts as verified. The verify button then stops responding, and
			// outside email registration the number and code are locked; any other status re-arms
			// the button and unlocks them. The result is saved to share, so onResume applies the
			// same state.
			if(basic_setup.phoneno_status == 1){
				share.setSMSVerificationStatus(true);
				btn_verifymobile.setOnClickListener(null);
				txt_verification_status.setText(getString(R.string.megouser_Verified));
				System.out.println("<<<checking profilesetup onPostResume1 "+share.getReg_mode());
				if (!share.getReg_mode().equalsIgnoreCase("email")) {
					ed_contact.setEnabled(false);
					txt_ccode.setEnabled(false);
				}
			}else{
				share.setSMSVerificationStatus(false);
				btn_verifymobile.setOnClickListener(MevoProfileSetupNew.this);
				txt_verification_status.setText(getString(R.string.megouser_logreg_notverified));
				System.out.println("<<<checking profilesetup onPostResume2 "+share.getReg_mode());
				if (!share.getReg_mode().equalsIgnoreCase("email")) {
					ed_contact.setEnabled(true);
					txt_ccode.setEnabled(true);
				}
			}
		}
			
		// Each server custom value is matched to its row by the id tag set in
		// initCustomFieldViews, and values without a row are skipped. Height and weight also
		// refresh cal_height, cal_weight and their units, so an unchanged save sends them back.
		for(int i=0;i<basic_setup.custom.size();i++){
			System.out.println("<<<checking MegoUserLeoSecondProfileSetUp.updateValues layout_custom ");
			ProfileCustomField feild = basic_setup.custom.get(i);
			TextView edittext = (TextView) layout_custom.findViewWithTag(feild.id);
			System.out.println("MevoProfileSetupNew.updateValues edittext= "+edittext);
			if (edittext != null) {
				System.out.println("<<<checking MegoUserLeoSecondProfileSetUp.updateValues layout_custom if" + feild.unit + " value=" + feild.value+" name="+feild.name );
				// A height in centimetres is shown with its unit. Any other unit is treated as
				// inches and shown through inchesToFeets.
				if(feild.name.equalsIgnoreCase("Height")) {
					if (!setValue(feild.value).equalsIgnoreCase("")) {
						cal_height= Float.parseFloat(feild.value);
						cal_heightunit=feild.unit;
						if(feild.unit !=null && feild.unit.equalsIgnoreCase(MegoUserUtility.CmsUnit)) {
							edittext.setText(setValue(feild.value + " " + feild.unit));
						}else {
							System.out.println("<<<checking MevoProfileSetupNew.updateValues "+inchesToFeets(feild.value));
							edittext.setText(setValue(inchesToFeets(feild.value)));
						}
					}
					
				}else if(feild.name.equalsIgnoreCase("Weight")) {
					if(!setValue(feild.value).equalsIgnoreCase("")) {
						cal_weight = Float.parseFloat(feild.value);
					}
					cal_weightunit=feild.unit;
					// The weight text is written only when the value does not contain "null", but
					// its unit is taken in any case.
					if(!feild.value.contains("null")) {
						edittext.setText(setValue(feild.value + " " + feild.unit));
					}
				}else if(feild.name.equalsIgnoreCase("BMI")) {
					edittext.setText(setValue(feild.value));
				}else {
					edittext.setText(setValue(feild.value));
				}
			}
		}

		// Closes the loading dialog opened in onResume, because this method runs at the end of a
		// successful fetch.
		if (dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
	}

	/**
	 * Normalises stored text: null, or "NA" or "null" in any letter case, becomes an empty string;
	 * anything else is returned unchanged.
	 */
	private String setValue(String value) {
		return (value == null || value.equalsIgnoreCase("NA") || value.equalsIgnoreCase("null")) ? "" : value;
	}

	// profile pick image if profile pick enabled
	private final View.OnClickListener pick_image = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Opens the gallery picker. The chosen image returns to onActivityResult under
			// RESULT_LOAD_IMAGE.
			Intent galleryIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(galleryIntent, RESULT_LOAD_IMAGE);
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// The sync row is shown for anonymous or signed-out users. A MegoUserException from
		// getInstance only prints its trace and leaves the row as it was.
		try {
			MegoUser.getInstance(this);
            if(MegoUser.isAnonymous() || !MegoUser.isLoggedIn(this))
				ll_sync.setVisibility(View.VISIBLE);
			else
				ll_sync.setVisibility(View.GONE);

		} catch (MegoUserException e) {
			e.printStackTrace();
		}
		System.out.println("<<<checking profilesetup onResume "+regConfig.configDetails.basic.fields.isPhoneEnabled()+"  ");
		// Applies the stored SMS verification flag on every resume, with the same button and lock
		// rules as updateValues.
		if (regConfig.configDetails.basic.fields.isPhoneEnabled()) {
			System.out.println("<<<checking profilesetup onResume "+basic_setup.phoneno_status);
			if(share.getSMSVerificationStatus()){
				btn_verifymobile.setOnClickListener(null);
				txt_verification_status.setText(getString(R.string.megouser_Verified));
				System.out.println("<<<checking profilesetup onResume "+share.getReg_mode());
				if (!share.getReg_mode().equalsIgnoreCase("email")) {
					ed_contact.setEnabled(false);
					txt_ccode.setEnabled(false);
				}
			}else{
				btn_verifymobile.setOnClickListener(MevoProfileSetupNew.this);
				txt_verification_status.setText(getString(R.string.megouser_logreg_notverified));
				System.out.println("<<<checking profilesetup onPostResume2 "+share.getReg_mode());
				if (!share.getReg_mode().equalsIgnoreCase("email")) {
					ed_contact.setEnabled(true);
					txt_ccode.setEnabled(true);
				}
			}
		}
		// Profile details are fetched from the server on each resume until one fetch succeeds.
		// updateValues dismisses the loading dialog, and a failed fetch dismisses it directly.
		if (!fetchProfile) {
			System.out.println("surender profile onPostResume");
			// The dialog is kept in a field, so updateValues or the failure branch can close it.
			dialog = MegoUserController.startProgressDialog(this, "Loading...");
			dialog.show();
			AccountHandler handler = new AccountHandler(MevoProfileSetupNew.this);
			handler.fetchProfileDetails(new IFetchAccount() {
				@Override
				public void onComplete(MegoUserException e, ProfileDetailsResponse response) {
					System.out.println("<<<checking ProfileSetup.onComplete ");
					if (e == null) {
						// Set before updateValues runs, so any later resume skips the fetch. A
						// failed fetch leaves it false, so the next resume tries again.
						fetchProfile = true;
						System.out.println("<<<checking ProfileSetup.onComplete1 "+basic_setup.phoneno_status+"---"+response.getCountry());
						basic_setup = response;
						System.out.println("<<<checking ProfileSetup.onComplete1 "+basic_setup.phoneno_status+"---"+basic_setup.getCountry());
						System.out.println("<<<checking ProfileSetup.onComplete1 "+response.phoneno_status);
						updateValues();
					} else if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
				}
			});
		}
	}

	/**
	 * One click handler for every view registered in init, dispatching on the view id.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.heading_address) {
			if (layout_address.getVisibility() == View.GONE) {
				layout_address.setVisibility(View.VISIBLE);
				sendScroll();
			} else if (layout_address.getVisibility() == View.VISIBLE) {
				layout_address.setVisibility(View.GONE);
			}
		} else if (id == R.id.birthday_layout) {
			// Each tap builds a new picker that opens on the shared year, month and day.
			showPicker(BDAY_PICK).show();
		}else if (id == R.id.annvrsy_layout) {
			showPicker(ANNIV_PICK).show();
		}else if (id == R.id.gender_layout) {
			callGender(gender_spinner.getText().toString());
		} else if (id == R.id.relation_layout) {
			showDropDialog(spinner_relation, getString(R.string.megouser_Relationship), relation_arr);
		} else if (id == R.id.country_layout) {
			showDropDialog(spinner_country, getString(R.string.megouser_Country), country_arr);

		} else if (id == R.id.btn_skip) {
			// Skipping reports a MegoUserException with code 122 to the callback, when one is set,
			// and always closes the screen.
			if (iProfileCallback != null) {
				MegoUserException exp = new MegoUserException(122, "User skipped profile setup");
				iProfileCallback.onDone(exp);
			}
			finish();
		}else if (id == R.id.btn_save) {
			saveProfile();
		}else if (id == R.id.btn_verifymobile) {
			System.out.println("<<<checking "+share.getUserContac());
			// The contact is stored as the calling code and the digits joined by ':' before
			// verification.
			share.setUserContact(c_code + ":" + ed_contact.getText().toString().trim());
			System.out.println("<<<checking "+share.getUserContac());
			verifyMobile();
		}else if (id == R.id.ll_sync) {
			syncUser();
		}else if (id == R.id.back_image) {
			onBackPressed();
		}else if (id == R.id.ed_age) {
			showPicker(AGE_PICK).show();
		}
	}

	/**
	 * Opens GenderPrompt with the current gender text. The choice returns through onActivityResult
	 * under GenderRequest.
	 */
	private void callGender(String gender){
		System.out.println("MevoProfileSetupNew.callGender "+gender);
		Intent intent = new Intent(MevoProfileSetupNew.this, GenderPrompt.class);
		intent.putExtra("gender",gender);
		startActivityForResult(intent, GenderRequest);
	}

	/**
	 * In email registration mode, with a stored contact and a verified SMS status, a changed
	 * number first opens the warning dialog, and only its positive button saves. In every other
	 * case the save proceeds at once.
	 */
	@Override
	public void saveProfile(){
		super.saveProfile();
		if (share.getReg_mode().equals("email") && !share.getUserContac().equals("NA") && share.getSMSVerificationStatus()) {
			if (!checkContact()) {
				System.out.println("<<<checking profile if -- "+ checkContact()+"----"+share.getUserContac().equals("NA")+"----"+share.getSMSVerificationStatus() );
				numberUpdate(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						processSaveClick();
					}
				});
			} else {
				processSaveClick();
			}
		} else {
			System.out.println("<<<checking profile else -- "+ "----"+share.getUserContac().equals("NA")+"----"+share.getSMSVerificationStatus() );
			processSaveClick();
		}
	}

	/**
	 * Starts a sync straight away, and the dialog's OK starts another. Both buttons dismiss and
	 * cancel the dialog.
	 */
	private void syncUser() {
		MegoUser.sync();
		megoUserSyncDialog = new MegoUserSyncDialog(MevoProfileSetupNew.this, R.style.Theme_Main_dialog,new MegoUserSyncDialog.CustomDialogListener1() {
			@Override
			public void onClickOk() {
				MegoUser.sync();
				megoUserSyncDialog.dismiss();
				megoUserSyncDialog.cancel();
			}

			@Override
			public void onClickCancel() {
				megoUserSyncDialog.dismiss();
				megoUserSyncDialog.cancel();
			}
		});
	}

	/**
	 * Checks whether the displayed number still equals the stored one. The code label and the
	 * digits are joined and split on '+', and the part after the first '+' is compared, so "+1"
	 * and "5551234567" give "15551234567". A hidden contact field counts as unchanged.
	 */
	private boolean checkContact(){
		if (ed_contact.getVisibility() == View.VISIBLE) {
			String contact = txt_ccode.getText().toString() + ed_contact.getText().toString();
			System.out.println("<<<checking profile "+ contact+basic_setup.phoneno);
			String[] phone = contact.split("\\+");
			return phone[1].equals(basic_setup.phoneno);
		}else{
			return true;
		}
	}

	/**
	 * Runs all checks through fetchInfo and adds the age text when the age row is visible ("NA"
	 * otherwise). Request type 8 is sent only when the builder exists, a picture is present or not
	 * needed, and every check flag is still true. onResponseObtained and onErrorObtained handle
	 * replies of that type.
	 */
	private void processSaveClick() {
		if (!isUpdatingPicture) {
				UserProfileDetails.ProfileBuilder profileBuilder = fetchInfo();
				String user_age1 = "NA";
				if (til_ed_age.getVisibility() == View.VISIBLE) {
					user_age1 = ed_age.getText().toString().trim();
				}
				if (image_circular.getVisibility() == View.VISIBLE && share.getUser_ImgPath().equals("NA") && share.getUser_ImgPath().equals("") && user_pic == null) {
					checkProfilePic = false;
				} else {
					checkProfilePic = true;
				}
				if (checkProfilePic) {
					System.out.println("<<<checking zomato profileset up " + profileBuilder
							+ checkBasic + checkGeneral +
							checkAddress);
					if (profileBuilder != null && checkBasic && checkGeneral && checkAddress) {
						profileBuilder.setAgegroup(user_age1);
						user_details = profileBuilder.build();
						MegoUserController controller = new MegoUserController(this, this, 8, true);
						controller.makeProfileSetup_Request(user_details.jsonObject);
					} else {
						// On a failed check nothing is sent; the error texts set by getText stay
						// on screen.
						System.out.println("age = " + user_age1);
					}
				} else {
					MegoUserUtility.display(this, "Please upload a picture");
				}
		} else {
			MegoUserUtility.display(this, "Profile update is in progress");
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("MevoProfileSetupNew.onActivityResult "+requestCode+" resultCode="+resultCode);
		// For a gallery pick, the path comes from the media DATA column, or from the URI path when
		// the query returns no cursor. Remote paths are downloaded and local files are decoded
		// through MegoUserUtility.decodeFile. Both results are cropped to a square of the circle
		// size and shown in the circle and the banner.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
			try {
				ParcelFileDescriptor parcelFileDescriptor = getContentResolver().openFileDescriptor(data.getData(), "r");
				String imgPath;
				Uri imageUri = data.getData();
				String[] filePathColumn = {MediaStore.Images.Media.DATA};
				Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
				if (cursor == null)
					imgPath = imageUri.getPath();
				else {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					imgPath = cursor.getString(columnIndex);
					cursor.close();
				}
				System.out.println("<<<checking imgpath " + imgPath);
				// Paths of two characters or fewer are ignored and the current picture stays.
				if (imgPath != null && imgPath.length() > 2) {
					int size = getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profilesetup_cir_image_width_height);
					if (imgPath.contains("http")){
						MegoUserUtility.DownloadImage task = new MegoUserUtility.DownloadImage();
						// get() blocks until the download task has finished and returns its
						// bitmap.
						user_pic = task.execute(new String[]{imgPath}).get();
						user_pic = ThumbnailUtils.extractThumbnail(user_pic, size, size);
					}else{
						File f = new File(imgPath);
						user_pic = MegoUserUtility.decodeFile(f, 128);
						user_pic=ThumbnailUtils.extractThumbnail(user_pic, size, size);
					}
					image_circular.setImageBitmap(user_pic);
					img_banner.setImageBitmap(user_pic);

				}
				if (parcelFileDescriptor != null) {
					parcelFileDescriptor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			System.out.println("MevoProfileSetupNew.onActivityResult " + requestCode + " RESULT_OK= " + RESULT_OK + " " + RESULT_OK);
			// The gender reply is read whenever data is present, whatever the result code.
			if(requestCode==GenderRequest) {
				System.out.println("MevoProfileSetupNew.onActivityResult Gender "+data);
				if(data!=null)
				{
					String gender=data.getStringExtra("Gender");
					System.out.println("MevoProfileSetupNew.onActivityResult Gender "+gender);
					gender_spinner.setText(gender);

				}
			}
		}
	}
	/**
	 * All three pickers open on the shared year, month and day and forbid dates after today.
	 */
	@SuppressLint("InlinedApi")
	private Dialog showPicker(int id) {
		if (id == BDAY_PICK) {
			DatePickerDialog datePickerDialog = new DatePickerDialog(this, bday_Listener, year, month, day);
			datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
			return datePickerDialog;
		}else if (id == AGE_PICK) {
			DatePickerDialog datePickerDialog = new DatePickerDialog(this, ageListener, year, month, day);
			datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
			return datePickerDialog;
		} else {
			DatePickerDialog datePickerDialog = new DatePickerDialog(this, anni_Listener, year, month, day);
			datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
			return datePickerDialog;
		}
	}
	/**
	 * Stores the chosen date. When the age row is visible, the birthday is accepted only if its
	 * year equals the current year minus the entered age. Otherwise a mismatch message appears and
	 * the birthday text keeps its old value.
	 */
	private final OnDateSetListener bday_Listener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			MevoProfileSetupNew.this.year = year;
			month = monthOfYear;
			day = dayOfMonth;
			if (til_ed_age.getVisibility() == View.VISIBLE) {
				int temp_age = 0;
				try {
					// An empty or non-numeric age counts as 0, so only a birth year in the current
					// year is then accepted.
					temp_age = Integer.parseInt(ed_age.getText().toString().trim());
				} catch(Exception e) {
					e.printStackTrace();
				}
				Calendar cal = Calendar.getInstance();
				cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)-temp_age);
				System.out.println("<<<checking MegoUserProfileSetUp.onDateSet "+MevoProfileSetupNew.this.year+" "+cal.get(Calendar.YEAR));
				// Age 30 requires a birth year exactly 30 before the current one. Day and month
				// are not compared.
				if (MevoProfileSetupNew.this.year == cal.get(Calendar.YEAR)) {
					System.out.println("<<<checking MegoUserProfileSetUp.onDateSet correct");
					txt_birthday.setText(day + "/" + (month + 1) + "/" + MevoProfileSetupNew.this.year);
					txt_birthday.setError(null);
				} else {
					System.out.println("<<<checking MegoUserProfileSetUp.onDateSet error");
					MegoUserUtility.display(MevoProfileSetupNew.this, "Age and Date of birth field does not matched");
				}
			} else {
				txt_birthday.setText(day + "/" + (month + 1) + "/" + MevoProfileSetupNew.this.year);
				txt_birthday.setError(null);
			}
		}
	};
	private final OnDateSetListener anni_Listener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			MevoProfileSetupNew.this.year = year;
			month = monthOfYear;
			day = dayOfMonth;
			// Dates are shown as day/month/year; Calendar months are zero-based, so one is added.
			txt_annvrsry.setText(day + "/" + (month + 1) + "/" + MevoProfileSetupNew.this.year);
			txt_annvrsry.setError(null);
		}
	};
	private final OnDateSetListener ageListener = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			MevoProfileSetupNew.this.year = year;
			month = monthOfYear;
			day = dayOfMonth;
			// Age is computed from the chosen date by getAge. The maximum date set in showPicker
			// keeps the date from lying after today.
			int cal_age=getAge(MevoProfileSetupNew.this.year,month, day);
			System.out.println("MevoProfileSetupNew.onDateSetcal_age= "+cal_age);
			ed_age.setText(String.valueOf(cal_age));
			// The age picker also writes the chosen date into the birthday field.
			txt_birthday.setText(day + "/" + (month + 1) + "/" + MevoProfileSetupNew.this.year);
			txt_birthday.setError(null);
		}
	};
	/**
	 * Whole years between the given date and today: the year difference, minus one when this
	 * year's birthday has not yet come. For someone born on 15 August, checked on 1 March, a year
	 * difference of 40 gives 39. A date after now throws IllegalArgumentException.
	 */
	public int getAge(int bornYear, int bornMonth, int bornDay) {
		Calendar dateOfBirth = Calendar.getInstance();
		dateOfBirth.set(bornYear, bornMonth, bornDay);

		//Get the current Date
		Calendar today = Calendar.getInstance();

		long val = today.getTimeInMillis();
		long val2 = dateOfBirth.getTimeInMillis();
		if (val < val2) {
			throw new IllegalArgumentException("age < 0");
		}

		//age calculation
		int age = today.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR);

		//verification for month
		if (dateOfBirth.get(Calendar.MONTH) > today.get(Calendar.MONTH) || (dateOfBirth.get(Calendar.MONTH) == today.get(Calendar.MONTH)
				&& dateOfBirth.get(Calendar.DATE) > today.get(Calendar.DATE))) {
			// Covers a later birth month, or the same month with a later day.
			age--;
		}

		return age;
	}

	/**
	 * Handles replies to request type 8. A status of 1 or more stores the status and any valid id
	 * and token. It then rebuilds the profile from the form to save the names, mirrors each valid
	 * value into regDb and writes basic_setup back to storage. Last it uploads a new picture or
	 * finishes. Any exception is printed and the screen stays open.
	 */
	@Override
	public void onResponseObtained(Object response, int type, boolean success) {
		Gson gson = new Gson();
		if (type == 8) {
			try {
				// The calling code is stored before the reply is parsed, so it is kept even when
				// the status is below 1.
				share.setCCode(c_code);
				RegMultiResponse regResponse = gson.fromJson(response.toString(), RegMultiResponse.class);
				if (regResponse.status >= 1) {

					share.setUser_Status(regResponse.status);
					if (MegoUserUtility.isValid(regResponse.mewardid)) {
						authorisedPreference.setMewardId(regResponse.mewardid);
						share.setMewardId(regResponse.mewardid);
					}
					if (MegoUserUtility.isValid(regResponse.tokenkey)) {
						authorisedPreference.setTokenKey(regResponse.tokenkey);
						share.setTokenKey(regResponse.tokenkey);
					}
					// fetchInfo runs the checks again and replaces profileBuilder, while
					// user_details, built when the request was sent, supplies the database values.
					UserProfileDetails.ProfileBuilder profileBuilder = fetchInfo();
					UserProfileDetails myProfile = profileBuilder.build();
					share.setUserFirstName(myProfile.getFirstname());
					share.setUserLastName(myProfile.getLastname());
					System.out.println("Dta MevoProfileSetupNew.onResponseObtained "+myProfile.getCountry());

					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getFirstname());
					AuthorisedPreference authorisedPreference = new AuthorisedPreference(MevoProfileSetupNew.this);
					// The stored first name falls back to the email when the first name is not
					// valid.
					if (isValid(user_details.getFirstname()))
						authorisedPreference.setString("user_first_name", user_details.getFirstname());
					else if (isValid(user_details.getEmail()))
						authorisedPreference.setString("user_first_name", user_details.getEmail());
					if (isValid(user_details.getAnonymousEmail())) {
						regDb.updateCustomFeild(MegoUserUtility.getAnonEmailField(user_details.getAnonymousEmail()));
					}
					if (isValid(user_details.getFirstname())) {
						regDb.updateCustomFeild(MegoUserUtility.getFirstNameField(user_details.getFirstname()));
					}
					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getLastname());
					if (isValid(user_details.getLastname())) {
						regDb.updateCustomFeild(MegoUserUtility.getLastNameField(user_details.getLastname()));
					}
					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getAgegroup());
					if (isValid(user_details.getAgegroup())) {
						regDb.updateCustomFeild(MegoUserUtility.getAgeGroupField(user_details.getAgegroup()));
					}
					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getGender());
					if (isValid(user_details.getGender())) {
						regDb.updateCustomFeild(MegoUserUtility.getGenderField(user_details.getGender()));
					}
					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getBirthday());
					if (isValid(user_details.getBirthday())) {
						regDb.updateCustomFeild(MegoUserUtility.getBirthdayField(user_details.getBirthday()));
					}
					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getAddress());
					// An address containing '#' is split into two lines. A string like "a#" keeps
					// an empty second element.
					if (isValid(user_details.getAddress()) && !user_details.getAddress().equals("#") && user_details.getAddress().contains("#")) {
						String[] address = user_details.getAddress().split("#", -1);
						regDb.updateCustomFeild(MegoUserUtility.getAddressField(address[0]));
						regDb.updateCustomFeild(MegoUserUtility.getAddressL2Field(address[1]));
					} else {
						// Without '#', or for exactly "#", the whole address is written to both
						// address lines without a validity check.
						regDb.updateCustomFeild(MegoUserUtility.getAddressField(user_details.getAddress()));
						regDb.updateCustomFeild(MegoUserUtility.getAddressL2Field(user_details.getAddress()));
					}

					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getCity());
					if (isValid(user_details.getCity())) {
						regDb.updateCustomFeild(MegoUserUtility.getCityField(user_details.getCity()));
					}
					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getState());
					if (isValid(user_details.getState())) {
						regDb.updateCustomFeild(MegoUserUtility.getStateField(user_details.getState()));
					}
					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getPostal());
					if (isValid(user_details.getPostal())) {
						regDb.updateCustomFeild(MegoUserUtility.getPostalField(user_details.getPostal()));
					}

					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getCountry());
					if (isValid(user_details.getCountry())) {
						regDb.updateCustomFeild(MegoUserUtility.getCountryField(user_details.getCountry()));
					}
					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getRelationship());
					if (isValid(user_details.getRelationship())) {
						regDb.updateCustomFeild(MegoUserUtility.getRelationshipField(user_details.getRelationship()));
					}
					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getAnniversary());
					if (isValid(user_details.getAnniversary())) {
						regDb.updateCustomFeild(MegoUserUtility.getAnniversaryField(user_details.getAnniversary()));
					}
					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getCountryCode());
					if (isValid(user_details.getCountryCode())) {
						regDb.updateCustomFeild(MegoUserUtility.getCountryCodeField(user_details.getCountryCode()));
					}
					System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getPhoneno());
					if (isValid(user_details.getPhoneno())) {
						regDb.updateCustomFeild(MegoUserUtility.getPhoneFeild(user_details.getPhoneno()));
					}

					// Custom values are written only when valid, so a blank value does not replace
					// the one already stored.
					ArrayList<ProfileCustomField> customFields = user_details.getCustom_fields();
					for (int i = 0; i < customFields.size(); i++) {
						ProfileCustomField customField = customFields.get(i);
						if (isValid(customField.value)) {
							regDb.updateCustomFeild(customField);
						}
					}

					System.out.println("Dta MevoProfileSetupNew.onResponseObtained "+basic_setup.country+"----"+basic_setup.getFirstName());
					// basic_setup is still the profile as fetched before this save; the form
					// values reach storage through regDb.
					share.setBasicInfo(MegoUserUtility.writeValueAsString(basic_setup));
					// Notifies the base activity of the successful update along with the server
					// message.
					onProfileUpdated(true, regResponse.msg);

					// While the picture uploads, isUpdatingPicture blocks new saves. A failed
					// upload is reported and retried once, and onFinish runs after the first
					// success or after the retry, whatever its result.
					if (user_pic != null) {
						isUpdatingPicture = true;
						savePicture();
						System.out.println("<<<checking profilepic userpic "+user_pic);
						MegoUserUtility.display(this, "Uploading profile picture...");
						final MegoUserUtility utility = MegoUserUtility.getInstance();
						// Encoding is asynchronous, so the upload starts in its callback after
						// this method has already moved on.
						utility.getBase64String(user_pic, new MegoUserUtility.IImageEncoder() {
							@Override
							public void onDone(final String base64string) {
								System.out.println("<<<checking profilepic getBase64String "+base64string);
								ProfilePicHandler.updateProfilePicture(MevoProfileSetupNew.this, base64string, new ProfilePicHandler.ProfilePic() {
									@Override
									public void onDone(Object obj, boolean status) {
										if (status) {
											uploadPicture(true, obj.toString());
											System.out.println("<<<checking ProfileSetup.onDone update in first ");
											onFinish();
										} else {
											uploadPicture(false, obj.toString());
											savePicture();
											// retry the upload once
											ProfilePicHandler.updateProfilePicture(MevoProfileSetupNew.this, base64string, new ProfilePicHandler.ProfilePic() {
												@Override
												public void onDone(Object obj, boolean status) {
													System.out.println("<<<checking ProfileSetup.onDone update in second ");
													uploadPicture(status, obj.toString());
													onFinish();

												}
											});
										}
									}
								});
							}
						});
					} else {
						System.out.println("<<<checking ProfileSetup.onResponseObtained profile pic not change ");
						onFinish();
					}
					// Runs right after the upload starts, or after onFinish, without waiting for
					// the upload to end.
					regDb.insertUserDetails(new UserRequiredData(MevoProfileSetupNew.this));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * True for text that is not null, not "NA" in any letter case, and not blank after trimming.
	 */
	private boolean isValid(String value) {
		return (value != null && !value.equalsIgnoreCase("NA") && !value.trim().equals(""));
	}

	/**
	 * Frees the picture, reports success to the callback with a null error, and closes the screen.
	 */
	private void onFinish(){
		if(user_pic!=null) {
			user_pic.recycle();
			user_pic = null;
		}
		MegoUserUtility.display(this, "Profile Updated");
		if (iProfileCallback != null) {
			iProfileCallback.onDone(null);
		}
		finish();
	}


	/**
	 * Shown for an error reply whose status equals NUMBER_ALREADY_USED; its only button closes it.
	 */
	private void numberAlreadyUsed(){
		new AlertDialog.Builder(this)
				.setTitle("ERROR")
				.setMessage("Mobile Number is already registered.")
				.setNegativeButton(android.R.string.ok, null)
				.create().show();
	}
	/**
	 * The given listener runs only on the positive button; the negative button just closes the
	 * dialog and nothing is saved.
	 */
	private void numberUpdate(DialogInterface.OnClickListener onClickListener){
		new AlertDialog.Builder(this)
				.setTitle("WARNING")
				.setMessage("Your verified contact will be removed from your account. Do you really want to update your Mobile Number?")
				.setPositiveButton(android.R.string.yes, onClickListener)
				.setNegativeButton(android.R.string.no, null)
				.create().show();
	}

	/**
	 * Every error is logged. For type 8 the JSON reply is parsed: NUMBER_ALREADY_USED opens the
	 * registered-number dialog, and any other status reports and shows the message. Type 20 marks
	 * the picture upload as failed. A parse exception is swallowed silently.
	 */
	@Override
	public void onErrorObtained(String error, int type) {
		Gson gson = new Gson();
		AuthLogger.logException(new Exception("MegoUser profile" + error));
		try {
			if (type == 8) {
				RegMultiResponse response = gson.fromJson(error, RegMultiResponse.class);
				if (response.status == NUMBER_ALREADY_USED)
					numberAlreadyUsed();
				else {
					onProfileUpdated(false, response.msg);
					MegoUserUtility.display(this, response.msg);
				}
			} else if (type == 20) {
				uploadPicture(false, error);
				MegoUserUtility.display(this, error);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * @category obtain all the field values from fields
	 */
	private UserProfileDetails.ProfileBuilder fetchInfo() {
		// The flags must be reset first, because the checks can only lower them. checkCustomFields
		// runs last and reads the profileBuilder created here.
		checkGeneral =  true;
		checkBasic =  true;
		checkAddress = true;
		profileBuilder = SDK.getInstance(this, null).getUserObject();
		checkBasic();
		checkGeneral();
		checkAddress();
		checkCustomFields();
		return profileBuilder;
	}

	/**
	 * @category check address field values
	 */
	private void checkAddress() {
		// Both address lines are joined with '#', mirroring the split in manageViews. "12 Main St"
		// and an empty second line give "12 Main St#". Two hidden lines each return "NA", and that
		// pair is sent as a single "NA".
		String address1 = getText(ed_address1, CAT_ADDRESS, isAddressline1Mandatory());
		String address2 = getText(ed_address2, CAT_ADDRESS, isAddressline2Mandatory());
		String temp = address1 + "#" + address2;
		String madeAddress = "";
		if (temp.equals("NA#NA"))
			madeAddress = "NA";
		else
			madeAddress = temp;

		profileBuilder.setAddress(madeAddress);

		String city = getText(ed_city, CAT_ADDRESS, isCityMandatory());
		profileBuilder.setCity(city);

		String state = getText(ed_state, CAT_ADDRESS, isStateMandatory());
		profileBuilder.setState(state);

		String postal = getText(ed_postalcode, CAT_ADDRESS, isPostaCodeMandatory());
		profileBuilder.setPostal(postal);

		// Country stays "NA" when its row is hidden.
		String country = "NA";
		System.out.println("Dta MevoProfileSetupNew.checkAddress ");
		if (country_layout.getVisibility() == View.VISIBLE) {
			country = getText(spinner_country, CAT_ADDRESS, isCountryMandatory());
		}
		System.out.println("Dta MevoProfileSetupNew.checkAddress country "+country);
		profileBuilder.setCountry(country);
		System.out.println("Dta MevoProfileSetupNew.checkAddress "+country);


	}

	/**
	 * @category check other field values
	 */
	private void checkGeneral() {
		// A hidden birthday is sent as "", while a hidden relationship or anniversary is sent as
		// "NA".
		String date = "";
		if (birthday_layout.getVisibility() == View.VISIBLE) {
			date = getText(txt_birthday, CAT_GENERAL, fields.isBDayMandatory());
		}
		profileBuilder.setBirthday(date);
		String relation = "NA";
		if (relation_layout.getVisibility() == View.VISIBLE) {
			relation = getText(spinner_relation, CAT_GENERAL, fields.isRelationMandatory());
		}
		profileBuilder.setRelationship(relation);
		String aniver = "NA";
		if (annvrsy_layout.getVisibility() == View.VISIBLE) {
			aniver = getText(txt_annvrsry, CAT_GENERAL, fields.isAniverseryMandatory());
		}
		profileBuilder.setAnniversary(aniver);
	}

	/**
	 * @category check basic field values
	 */
	private void checkBasic() {

		// Hidden name fields come back from getText as "NA", and that is what the builder
		// receives.
		String temp = getText(ed_fname, CAT_BASIC, fields.isFNameMandatory());
		profileBuilder.setFirstname(temp);
		temp = getText(ed_lname, CAT_BASIC, fields.isLNameMandatory());
		profileBuilder.setLastname(temp);

		// Age is only validated here. Its value is added to the builder in processSaveClick.
		temp = getText(ed_age, CAT_BASIC, fields.isAgeMandatory());


		if (gender_layout.getVisibility() == View.VISIBLE) {
			temp = getText(gender_spinner, CAT_BASIC, fields.isGenderMandatory());
			profileBuilder.setGender(temp);
		}

		// A non-empty number is sent with the calling code in front, the prefix that manageViews
		// cuts off when displaying. The contact is also stored as code:number.
		if (contact_layout.getVisibility() == View.VISIBLE) {
			temp = getText(ed_contact, CAT_BASIC, fields.isPhoneMandatory());
			if(!temp.equals("")){
                profileBuilder.setPhoneno(c_code + temp);
            }else{
                profileBuilder.setPhoneno(temp);
            }
			profileBuilder.setCountryCode(c_code);
			System.out.println("surender c_code "+c_code+" -- "+txt_ccode.getText().toString());

			share.setUserContact(getText(txt_ccode, CAT_BASIC, fields.isPhoneMandatory()) + ":"+ getText(ed_contact, CAT_BASIC, fields.isPhoneMandatory()));
		}
		// Only anonymous users send an email, and it goes out as the anonymous email.
		if (MegoUser.isAnonymous()) {
			temp = getText(ed_email, CAT_BASIC, fields.isEmailMandatory());
			profileBuilder.setAnonymousEmail(temp);
		}
	}
	/**
	 * Returns the trimmed text of a visible field, or "NA" when the field is null or hidden. An
	 * empty mandatory field is marked "Required", and any non-empty text that fails
	 * checkValidation is marked "Not valid". Both lower the category flag through setError. A
	 * passing field has its error cleared; an empty optional field is left untouched.
	 */
	private String getText(EditText edittext, int type, boolean isMandatory) {
		String temp = "NA";
		if (edittext != null && edittext.getVisibility() == View.VISIBLE) {
			System.out.println("<<<checking surender isMandatory "+isMandatory+"---"+type+"----"+edittext.getHint());
			temp = edittext.getText().toString().trim();
			if (isMandatory) {
				if (TextUtils.isEmpty(temp)) {
					System.out.println("<<<checking ProfileSetup.getText()s "+edittext.toString());
					setError(type);
					if (testError(type)) {
						edittext.setError("Required");
					}
				} else if(checkValidation(edittext, type)){
					System.out.println("<<<checking checkValidation "+edittext.toString());
					setError(type);
					if (testError(type)) {
						edittext.setError("Not valid");
					}

				}else{
					edittext.setError(null);
				}
			} else {
				if (!TextUtils.isEmpty(temp)) {
					if(checkValidation(edittext, type)){
						System.out.println("<<<checking checkValidation "+edittext.toString());
						setError(type);
						if (testError(type)) {
							edittext.setError("Not valid");
						}
					}else{
						edittext.setError(null);
					}
				}
			}
		}
		return temp;
	}
	/**
	 * Same rules for plain TextViews such as picker labels and custom rows. Whatever text they
	 * show counts as the value.
	 */
	private String getText(TextView edittext, int type, boolean isMandatory) {
		String temp = "NA";
		if (edittext != null && edittext.getVisibility() == View.VISIBLE) {
			System.out.println("<<<checking surender isMandatory "+isMandatory+"---"+type+"----"+edittext.getId()+"---"+edittext.getText());
			temp = edittext.getText().toString().trim();
			if (isMandatory) {
				if (TextUtils.isEmpty(temp)) {
					System.out.println("<<<checking ProfileSetup.getText()s "+edittext.toString());
					setError(type);
					if (testError(type)) {
						edittext.setError("Required");
					}
				} else if(checkValidation(edittext, type)){
					System.out.println("<<<checking checkValidation "+edittext.toString());
					setError(type);
					if (testError(type)) {
						edittext.setError("Not valid");
					}

				}else{
					edittext.setError(null);
				}
			} else {
				if (!TextUtils.isEmpty(temp)) {
					if(checkValidation(edittext, type)){
						System.out.println("<<<checking checkValidation "+edittext.toString());
						setError(type);
						if (testError(type)) {
							edittext.setError("Not valid");
						}
					}else{
						edittext.setError(null);
					}
				}
			}
		}
		return temp;
	}
	/**
	 * Returns true when the value is invalid. Ages above 150 fail, and names must match
	 * MegoUserUtility.NAMEPATTERN in full. Phone and postal codes are checked against country_id.
	 * Every other field passes.
	 */
	private boolean checkValidation(EditText edittext, int type){
		if(edittext==ed_age){
			if(Integer.parseInt(edittext.getText().toString())>150){
				return true;
			}
		}else if(edittext==ed_fname) {
			System.out.println("<<<checking checkValidation ed_fname1 ");
			// matches() requires the whole name to fit the pattern, not just a part of it.
			Pattern patternname = MegoUserUtility.NAMEPATTERN;
			Matcher matchername =patternname.matcher(ed_fname.getText().toString());
			if (!matchername.matches()) {
				System.out.println("<<<checking checkValidation ed_fname2 ");
				return true;
			}
		}else if(edittext==ed_lname){
			System.out.println("<<<checking checkValidation ed_lname1 ");
			Pattern patternlname = MegoUserUtility.NAMEPATTERN;
			Matcher matcherlname = patternlname.matcher(ed_lname.getText().toString());
			if (!matcherlname.matches()) {
				System.out.println("<<<checking checkValidation ed_lname2 ");
				return true;
			}
		}else if(edittext==ed_contact){
			System.out.println("<<<checking checkValidation ed_contact "+regConfig.configDetails.basic.fields.addressfields.isCountryEnabled());
			// A phone number shorter than 7 characters is never rejected here. From 7 characters
			// up, it must be valid for country_id, and it is not checked when the country
			// field is turned off.
			if(ed_contact.getText().toString().trim().length()>=7){
				// The phone number is passed to MegoUserUtility.isValidNumber along with
				// country_id, so the check follows the country last chosen.
				if(regConfig.configDetails.basic.fields.addressfields.isCountryEnabled()){
					System.out.println("<<<checking  MevoProfileSetupNew.checkValidation country_id "+country_id);
					if(!MegoUserUtility.isValidNumber(ed_contact.getText().toString().trim(), country_id)){
						return true;
					}
				}else{
					return false;
				}
			}
		}else if(edittext==ed_postalcode){
			System.out.println("<<<checking MevoProfileSetupNew.checkValidation ed_postalcode");
			// A postal code is not checked when the country field is turned off.
			if(regConfig.configDetails.basic.fields.addressfields.isCountryEnabled()){
				System.out.println("<<<checking MevoProfileSetupNew.checkValidation country_id "+country_id);
				if(!MegoUserUtility.isValidPostal(this, ed_postalcode.getText().toString().trim(), country_id)){
					System.out.println("<<<checking MevoProfileSetupNew.checkValidation if"  );
					return true;
				}else{
					System.out.println("<<<checking MevoProfileSetupNew.checkValidation else" );
					return false;

				}
			}else{
				return false;
			}
		}
		return false;
	}
	/**
	 * Only the birthday is checked, and only while the age row is visible: the parsed dd/MM/yyyy
	 * year must equal the current year minus the entered age. With age 30, a birthday 30 years
	 * back passes and one 29 years back fails.
	 */
	private boolean checkValidation(TextView edittext, int type){
		if(edittext==txt_birthday && til_ed_age.getVisibility() == View.VISIBLE){
			String DOB=edittext.getText().toString();
			Date date = MegoUserUtility.getInDateFormate(DOB, "dd/MM/yyyy");
			final Calendar dateOfBirth = Calendar.getInstance();
			dateOfBirth.setTime(date);
			if (til_ed_age.getVisibility() == View.VISIBLE) {
				int temp_age = 0;
				try {
					temp_age = Integer.parseInt(ed_age.getText().toString().trim());
				} catch(Exception e) {
					e.printStackTrace();
				}
				Calendar cal = Calendar.getInstance();
				// A non-numeric age counts as 0, so only a birthday in the current year then
				// passes.
				cal.set(Calendar.YEAR, cal.get(Calendar.YEAR)-temp_age);
				System.out.println("<<<checking MegoUserProfileSetUp.onDateSet "+year+" "+cal.get(Calendar.YEAR));
				if (dateOfBirth.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
					System.out.println("<<<checking MegoUserProfileSetUp.checkValidation correct");
					return false;
				} else {
					System.out.println("<<<checking MegoUserProfileSetUp.checkValidation error");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Lowers the check flag for the category; other numbers change nothing.
	 */
	private void setError(int type) {
		switch (type) {
			case CAT_BASIC:
				checkBasic = false;
				break;
			case CAT_GENERAL:
				checkGeneral = false;
				break;
			case CAT_ADDRESS:
				checkAddress = false;
				break;

			default:
				break;
		}
	}

	/**
	 * Decides whether a failing field shows error text; unknown categories show none.
	 */
	private boolean testError(int type) {
		switch (type) {
			case CAT_BASIC:
				return testBasic;
			case CAT_GENERAL:
				return testGeneral;
			case CAT_ADDRESS:
				return testAddress;

			default:
				break;
		}
		return false;
	}

	/**
	 * Sleeps 100 ms on a worker thread, then posts the scroll through a Handler created on the
	 * calling thread, so the scroll itself runs on that thread.
	 */
	private void sendScroll() {
		final Handler handler = new Handler();

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				MyHandler myHandler = new MyHandler(scrollView);
				handler.post(myHandler);
			}
		});

		thread.start();
	}

	/**
	 * display the drop down view onclcik of spinner
	 * @param spinnername
	 * @param title
	 * @param arrayList
	 */
	private void showDropDialog(final TextView spinnername, final String title, final String[] arrayList) {

		// Shows the given array as a list dialog. Picking an item sets the text, colors it and
		// clears its error.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title).setIcon(null);

		builder.setItems(arrayList, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String selected = arrayList[which];

				spinnername.setText(selected);
				spinnername.setTextColor(getResources().getColor(R.color.yellowbackground));
				spinnername.setError(null);
				// For the relationship list, when anniversary is enabled, "Single" hides the
				// anniversary row and any other choice shows it.
				if (title.equalsIgnoreCase(getString(R.string.megouser_Relationship))) {
					if(regConfig != null) {
						if(isAnnivEnabled){
							if(spinnername.getText().toString().equalsIgnoreCase("Single")){
								if(annvrsy_layout.getVisibility() == View.VISIBLE){
									annvrsy_layout.setVisibility(View.GONE);
								}
							}else{
								annvrsy_layout.setVisibility(View.VISIBLE);
							}
						}
					}
				}

				// The picked index is also used in countery_list, so the country array resource
				// and the country info list must keep the same order. The displayed code changes
				// only while txt_ccode is enabled, that is, while the number is not locked after
				// verification.
				if (title.equalsIgnoreCase(getString(R.string.megouser_Country))) {

					if(countery_list==null){
						countery_list = MegoUserUtility.getCounteryInfoList(MevoProfileSetupNew.this);
					}
					c_code  = countery_list.get(which).zipcode;
					country_id  = countery_list.get(which).countery_id;
					String temp = String.format(getString(R.string.megouser_plus), c_code);
					System.out.println("<<<checking countrycode "+c_code);
					if(txt_ccode.isEnabled()){
						txt_ccode.setText(temp);
					}
				}
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Case-insensitive search of mandatoryFields. A null or empty list means the line is not
	 * mandatory.
	 */
	private boolean isAddressline1Mandatory() {
		List<String> contacts = mandatoryFields;
		if (contacts != null && contacts.size() > 0) {
			for (int i = 0; i < contacts.size(); i++) {
				if (contacts.get(i).equalsIgnoreCase("addressline1")) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isAddressline2Mandatory() {
		List<String> contacts = mandatoryFields;
		if (contacts != null && contacts.size() > 0) {
			for (int i = 0; i < contacts.size(); i++) {
				if (contacts.get(i).equalsIgnoreCase("addressline2")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Unlike the address line checks, this check and the ones below need mandatoryFields to be
	 * non-null.
	 */
	private boolean isCountryMandatory() {
		if (mandatoryFields.size() > 0) {
			for (int i = 0; i < mandatoryFields.size(); i++) {
				if (mandatoryFields.get(i).equalsIgnoreCase("country")) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isStateMandatory() {
		if (mandatoryFields.size() > 0) {
			for (int i = 0; i < mandatoryFields.size(); i++) {
				if (mandatoryFields.get(i).equalsIgnoreCase("state")) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isCityMandatory() {
		if (mandatoryFields.size() > 0) {
			for (int i = 0; i < mandatoryFields.size(); i++) {
				if (mandatoryFields.get(i).equalsIgnoreCase("city")) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isPostaCodeMandatory() {
		if (mandatoryFields.size() > 0) {
			for (int i = 0; i < mandatoryFields.size(); i++) {
				if (mandatoryFields.get(i).equalsIgnoreCase("postalcode")) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Parses the number with libphonenumber using the given region code and returns whether the
	 * parsed number is valid.
	 */
	public boolean isValidNumber(String numberToValidate, String countryCode) {
		System.out.println("Test AddLocation.isValidNumber number "+numberToValidate+"--countryid--"+countryCode);
		boolean isValid = false;
		PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
		Phonenumber.PhoneNumber parsedNumber = null;
		try{
			parsedNumber = phoneUtil.parse(numberToValidate, countryCode);
		}catch(NumberParseException e){
			System.err.println("NumberParseException was thrown: " + e.toString());
		}
		isValid = phoneUtil.isValidNumber(parsedNumber);

		System.out.println("Test AddLocation.isValidNumber "+isValid);
		return isValid;
	}

	/**
	 * Runnable that holds the ScrollView only through a WeakReference, so the posted task does not
	 * keep the view alive. run scrolls to the bottom.
	 */
	private static class MyHandler implements Runnable {

		private final WeakReference<ScrollView> sView;

		public MyHandler(ScrollView sView) {
			this.sView = new WeakReference<ScrollView>(sView);
		}

		@Override
		public void run() {

			sView.get().fullScroll(View.FOCUS_DOWN);
		}

	}
	/**
	 * check the postal code valid or not
	 */
	public boolean isValidPostal(String post_code, String countryCode) {
		// Loads postalcodes.json from assets and takes the first entry whose ISO matches the code,
		// ignoring case. The result is whether the whole postal code matches that entry's Regex;
		// no matching entry gives false.
		System.out.println("Test AddLocation.isValidPostal postal "+post_code+"--countryid--"+countryCode);
		Gson gson = new Gson();
		String jsonData = loadJSONFromAsset(this, "postalcodes");
		PostalCodeDataUser postalCodeDataUser = gson.fromJson(jsonData.toString(), PostalCodeDataUser.class);
		for(int k = 0;k<postalCodeDataUser.postalcode.size();k++){
			String iso = postalCodeDataUser.postalcode.get(k).ISO;
			if(iso.equalsIgnoreCase(countryCode)){
				Pattern ptn1 = Pattern.compile(postalCodeDataUser.postalcode.get(k).Regex);
				System.out.println("Test AddLocation.isValidPostal"+postalCodeDataUser.postalcode.get(k).Regex+"---"+ptn1.matcher(post_code).matches());
						return ptn1.matcher(post_code).matches();
			}
		}
		return false;
	}
	public String loadJSONFromAsset(Context context, String content) {
		String json = null;
		try {
			InputStream is = context.getAssets().open(content+".json");
			// Reads the asset in a single read sized by available(). It returns null when opening
			// or reading throws, or when nothing is read.
			int size = is.available();
			byte[] buffer = new byte[size];
			int read = is.read(buffer);
			if (read > 0) {
				json = new String(buffer, "UTF-8");
				is.close();
			}
		}catch(IOException ex){
			Logger.getLogger("").log(Level.INFO, "", ex);
			return null;
		}
		return json;
	}

	/**
	 * Makes each unit spinner ignore its first selection callback after the dialog opens, so the
	 * initial or restored selection does not convert the loaded value. Both dismiss listeners set
	 * it back to true.
	 */
	private boolean isFirstTime = true;
	/**
	 * Builds the measurement dialog. "Height" edits feet and inches or centimetres, and any other
	 * source edits weight in kilograms or pounds. The dialog is already shown when it is returned.
	 * Set writes the text back to the row, updates the cal_ fields and UserDetailEntity, and
	 * recomputes BMI when both measures exist.
	 */
	private Dialog showDialog(final String from,final TextView textView){
		final Dialog textDialog = new Dialog(this,R.style.DialogSlideAnim);
		textDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
		textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		textDialog.setContentView(R.layout.dialog_height);
		textDialog.setCancelable(true);
		final TextView tvFeet = (TextView)textDialog.findViewById(R.id.tvFeet);
		final TextView tvInches = (TextView)textDialog.findViewById(R.id.tvInches);
		final Spinner spinner = (Spinner)textDialog.findViewById(R.id.spinner);
		TextView tvHeading = (TextView)textDialog.findViewById(R.id.tvHeading);
		TextView tvSet = (TextView)textDialog.findViewById(R.id.tvSet);
		final EditText etFeet = (EditText)textDialog.findViewById(R.id.etFeet);
		final EditText etInches = (EditText)textDialog.findViewById(R.id.etInches);
		tvSet.setText("Set");

		// Both inputs switch between selected and normal backgrounds as they gain and lose focus.
		etFeet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					etFeet.setBackgroundResource(R.drawable.edittextselectedbackground);
				}else{
					etFeet.setBackgroundResource(R.drawable.edittextbackground);
				}
			}
		});
		etInches.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					etInches.setBackgroundResource(R.drawable.edittextselectedbackground);
				}else{
					etInches.setBackgroundResource(R.drawable.edittextbackground);
				}
			}
		});
		if(from.equals("Height")){
			tvFeet.setText("ft");
			tvInches.setText("in");
			// Feet accept at most 2 digits, and inches are limited by InputFilterMinMax with the
			// bounds 1 and 12.
			etFeet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
			List<String> list = new ArrayList<String>();
			list.add("Feet & Inches");
			list.add("Centimeters");
			tvHeading.setText("Height");
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
					(this,android.R.layout.simple_spinner_item, list);
			dataAdapter.setDropDownViewResource(R.layout.dropdown_item);
			spinner.setAdapter(dataAdapter);
			textDialog.show();
			etFeet.setInputType(InputType.TYPE_CLASS_NUMBER);
			etInches.setInputType(InputType.TYPE_CLASS_NUMBER);
			etInches.setFilters(new InputFilter[]{new InputFilterMinMax("1", "12")});

			// Restores the row text: "5 feets 10 inches" splits on spaces into 5 and 10. "170 cms"
			// instead selects centimetres, allows 3 digits and hides the inch input.
			if (!textView.getText().toString().equals("Enter")) {
				String[] heightarr=textView.getText().toString().split(" ");
				if(textView.getText().toString().contains("inches")){
					etFeet.setText(""+Integer.parseInt(heightarr[0]));
					etInches.setText(""+Integer.parseInt(heightarr[2]));
					etFeet.setSelection(etFeet.getText().length());
					etInches.setSelection(etInches.getText().length());
				}else if(textView.getText().toString().contains("cms")){
					etFeet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					etFeet.setText(""+Integer.parseInt(heightarr[0]));
					etFeet.setSelection(etFeet.getText().length());
					spinner.setSelection(1);
					etInches.setVisibility(View.GONE);
					tvInches.setVisibility(View.GONE);
					tvFeet.setText("cms");
				}
			}

			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					// Switching to feet converts a centimetre number: 170 gives floor(170/30.48) =
					// 5 feet and round(170/2.54 - 60) = 7 inches.
					if(!isFirstTime){
						if(position==0){
							etInches.setVisibility(View.VISIBLE);
							tvInches.setVisibility(View.VISIBLE);
							etFeet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
							tvFeet.setText("ft");
							if(etFeet.getText().length()>0){
								int cm = new Integer(etFeet.getText().toString());
								int feet = (int) Math.floor(cm/30.48);
								int inch = (int) Math.round(cm/2.54 - feet*12);
								etFeet.setText(""+feet);
								etInches.setText(""+inch);
							}
						}else{
							// Switching to centimetres converts feet and inches: 5 ft 10 in is 70
							// inches, times 2.54 gives 177.8, written with its decimals.
							etFeet.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
							if(etFeet.getText().length()>0 && etInches.getText().length()>0){
								int feet = Integer.parseInt(etFeet.getText().toString());
								int inch = Integer.parseInt(etInches.getText().toString());
								double totalInches = (feet*12)+inch;
								double cms = totalInches*2.54;
								etFeet.setText(String.valueOf(cms));
							}else if(etFeet.getText().length()>0){
								int feet = Integer.parseInt(etFeet.getText().toString());
								double totalInches = (feet*12);
								double cms = totalInches*2.54;
								etFeet.setText(String.valueOf(cms));
							}
							etInches.setVisibility(View.GONE);
							tvInches.setVisibility(View.GONE);
							tvFeet.setText("cms");

						}
					}
					isFirstTime = false;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			tvSet.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty main input leaves the dialog open and changes nothing.
					if(etFeet.getText().toString().length() == 0)
						return;

					if(etInches.getVisibility() == View.VISIBLE)
						textView.setText(etFeet.getText().toString()+" feets "+(etInches.getText().toString().trim().length() == 0? 0 : etInches.getText().toString())+" inches");
					else
						textView.setText(etFeet.getText().toString()+" cms");
					textView.setTextColor(ContextCompat.getColor(MevoProfileSetupNew.this,R.color.yellowbackground));
					Float height;
					// In feet mode the height is stored as total inches, so 5 ft 7 in gives 67,
					// with an empty inch input counting as 0. Otherwise the centimetre number is
					// stored as it is.
					if(tvFeet.getText().toString().equals("ft")){
						height = (float)(Integer.valueOf(etFeet.getText().toString())*12)+(Integer.valueOf(etInches.getText().toString().trim().length() == 0? "0" : etInches.getText().toString()));
						UserDetailEntity.getInstance(MevoProfileSetupNew.this).setHeightunit(MegoUserUtility.feetUnit);
						cal_heightunit=MegoUserUtility.feetUnit;

					}else{
						height = (float)(Integer.valueOf(etFeet.getText().toString()));
						cal_heightunit=MegoUserUtility.CmsUnit;
						UserDetailEntity.getInstance(MevoProfileSetupNew.this).setHeightunit(MegoUserUtility.CmsUnit);
					}
					cal_height=height;
					// BMI is recomputed only once a weight exists too, using the units set just
					// above.
					if(cal_height!=null&&cal_weight!=null){
						callBmi(cal_height, cal_weight);
					}
					UserDetailEntity.getInstance(MevoProfileSetupNew.this).setHeight(height,"FillPrompt");
					textDialog.dismiss();
				}
			});

			textDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					isFirstTime = true;
				}
			});

		}else{
			// Weight mode hides the inch input and offers kilograms and pounds. The input accepts
			// decimals through DecimalDigitsInputFilter.
			tvFeet.setText("kgs");
			tvInches.setVisibility(View.GONE);
			etInches.setVisibility(View.GONE);
			List<String> list = new ArrayList<String>();
			list.add("Kilograms");
			list.add("Pounds");
			etFeet.setInputType( InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL );
			etFeet.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(3,1)});

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>
					(this,android.R.layout.simple_spinner_item, list);
			dataAdapter.setDropDownViewResource(R.layout.dropdown_item);
			spinner.setAdapter(dataAdapter);
			textDialog.show();
			// Only currentWeight sets the heading and restores the row text. A weight shown in lbs
			// also preselects pounds.
			if(from.equals("currentWeight")){
				tvHeading.setText("Current weight");
				if (!textView.getText().toString().equals("Enter")) {

					String[] weightarr=textView.getText().toString().split(" ");
					if(textView.getText().toString().contains("kgs")){
						etFeet.setText(""+Double.parseDouble(weightarr[0]));
						etFeet.setSelection(etFeet.getText().length());
					}else if(textView.getText().toString().contains("lbs")){
						etFeet.setText(""+Double.parseDouble(weightarr[0]));
						etFeet.setSelection(etFeet.getText().length());
						spinner.setSelection(1);
						tvFeet.setText("lbs");
					}
				}
			}

			spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					if(!isFirstTime){
						// Switching units converts with one decimal: 150 pounds becomes "68.0"
						// kilograms and 68 kilograms becomes "149.9" pounds.
						if(position==0){
							if(etFeet.getText().length()>0){
								Double kg = Double.valueOf(etFeet.getText().toString());
								etFeet.setText("");
								etFeet.setText(String.format("%.1f", kg * 0.453592));
								etFeet.setSelection(etFeet.getText().length());
							}
							tvFeet.setText("kgs");
						}else{
							if(etFeet.getText().length()>0){
								Double lb = Double.valueOf(etFeet.getText().toString());
								etFeet.setText("");
								etFeet.setText(String.format("%.1f", lb * 2.20462));
								etFeet.setSelection(etFeet.getText().length());
							}
							tvFeet.setText("lbs");
						}
					}

					isFirstTime = false;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

			tvSet.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(etFeet.getText().toString().length() == 0)
						return;

					// For currentWeight, Set stores the weight and its unit, updates the row and
					// recomputes BMI. Any other source stores a target weight in UserDetailEntity
					// instead and leaves the row text alone.
					if(from.equals("currentWeight")) {
						cal_weight=Float.valueOf(etFeet.getText().toString());
						UserDetailEntity.setWeight(Float.valueOf(etFeet.getText().toString()), "fillprompt");
						if(tvFeet.getText().toString().equals("lbs")) {
							UserDetailEntity.getInstance(MevoProfileSetupNew.this).setWeightunit(MegoUserUtility.poundUnit);
							cal_weightunit=MegoUserUtility.poundUnit;
						}else {
							UserDetailEntity.getInstance(MevoProfileSetupNew.this).setWeightunit(MegoUserUtility.kgUnit);
							cal_weightunit=MegoUserUtility.kgUnit;
						}
						textView.setText(etFeet.getText().toString() + " " + tvFeet.getText().toString());
						textView.setTextColor(ContextCompat.getColor(MevoProfileSetupNew.this,R.color.yellowbackground));
						if(cal_weight!=null&&cal_height!=null){
							callBmi(cal_height, cal_weight);
						}
					}else {
						UserDetailEntity.getInstance(MevoProfileSetupNew.this).setTargetweight(Float.valueOf(etFeet.getText().toString()),"fillprompt");
						if(tvFeet.getText().toString().equals("lbs"))
							UserDetailEntity.getInstance(MevoProfileSetupNew.this).setWeightunit(MegoUserUtility.poundUnit);
						else
							UserDetailEntity.getInstance(MevoProfileSetupNew.this).setWeightunit(MegoUserUtility.kgUnit);
					}
					textDialog.dismiss();
				}
			});

			textDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					isFirstTime = true;
				}
			});
		}
		// Asks for the soft keyboard to show together with the dialog.
		textDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		return textDialog;
	}
	/**
	 * Finds the BMI row by the fixed id set in initCustomFieldViews. Without a BMI row the value
	 * is computed but not shown.
	 */
	private void callBmi(Float height,Float weight){
		System.out.println("MevoProfileSetupNew.callBmi height= "+height+" weight="+weight);
		TextView bmi_text = (TextView) findViewById(123);
		Double bmi=calculateBMI(String.valueOf(height) , String.valueOf(weight), cal_heightunit, cal_weightunit);
		System.out.println("MevoProfileSetupNew.callBmi "+bmi);
		if (bmi_text != null) {
			bmi_text.setText(String.valueOf(bmi));
		}

	}

	/**
	 * Turns a number of inches into text such as "5 feets 10 inches ", with a trailing space.
	 * Decimals are floored, so 70.9 gives 5 feet 10 inches. Empty or "NA" input gives "".
	 */
	public String inchesToFeets(String  heightInches) {
		if(!setValue(heightInches).equalsIgnoreCase("")){
			int heightFeet, heightInch;
			try {
				int heightInInches = (int) Math.floor(Double.parseDouble("" + heightInches));
				heightFeet = heightInInches / 12;
				heightInch = heightInInches % 12;
				System.out.println("<<<< editprofile inches to feet try : " + heightFeet + " fts" + heightInch + "in height in pref " + heightInInches);
	
			} catch (Exception e) {
				int heightInInches1 = Math.round(Float.parseFloat(heightInches));
				heightFeet = heightInInches1 / 12;
				heightInch = heightInInches1 % 12;
				System.out.println("<<<< editprofile inches to feet catch : " + heightFeet + " fts" + heightInch + "in height in pref " + heightInInches1);

			}
			return heightFeet + " feets " + heightInch + " inches "; 
		}else{
			return "";
		}
	}

	/**
	 * BMI from height and weight. Height in the centimetre unit is divided by 100, anything else
	 * is taken as inches and scaled by 2.54/100. Weight in the pound unit is divided by 2.204,
	 * anything else is taken as kilograms. Example: 70 inches and 154 lb give 1.778 m and about
	 * 69.9 kg, so a BMI of about 22.1.
	 */
	public double calculateBMI(String height,String weight,String heightUnit,String weightUnit) {
		System.out.println("Bmi values are == "+height+"=="+weight+"==="+heightUnit+"==="+weightUnit);
		double heightInMeter,weightKg;
		heightInMeter = Double.parseDouble(height);
		// Weight and height units are compared with the constants in MegoUserUtility; weight uses
		// an exact match, height ignores case.
		if(MegoUserUtility.poundUnit.equals(weightUnit)){
			weightKg=Double.valueOf(weight)/2.204;

		}else{
			weightKg=Double.valueOf(weight);
		}
		if(MegoUserUtility.CmsUnit.equalsIgnoreCase(heightUnit)){
			heightInMeter = heightInMeter/100;
		}else{
			heightInMeter = heightInMeter*2.54/100;
		}
		// Weight in kilograms divided by the square of the height in metres.
		double b = weightKg / (heightInMeter * heightInMeter);
		// The result is cut to at most two decimals by formatting with "##.##" and parsing the
		// text back into a double.
		DecimalFormat decimalFormat = new DecimalFormat("##.##");
		double bmi = Double.parseDouble(decimalFormat.format(b));
		return bmi;
	}

	private void verifyMobile(){
	}
}
