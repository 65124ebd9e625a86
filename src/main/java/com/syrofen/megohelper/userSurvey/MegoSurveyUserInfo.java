/*
 * Dialog that collects a survey taker's contact details before a survey reply is sent. After
 * onCreate inflates the layout, allUserView reads the settings in the survey response and switches
 * on only the inputs they ask for. When send is tapped, onClick copies each visible input into the
 * shared PostSurveyRequest and snapshots all texts. validate then checks them in a fixed order and
 * marks the first failing field; only if all pass is the request handed to the listener set
 * through setOnDialogResult. Cancel and back both close the dialog and finish the Activity that
 * hosts it.
 */
package com.syrofen.megohelper.userSurvey;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.userFAQ.MegoUser;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;

public class MegoSurveyUserInfo extends Dialog implements View.OnClickListener{
	
	String mego_userid,queryid;			
	private Button cancel,send;
	EditText fname,lname,email,phnno,city;
	MegoUser userSubmitDetail;
	/**
	 * Request built by the caller; onClick writes the visible inputs into this same object, so it
	 * is changed in place even when validation then fails.
	 */
	PostSurveyRequest postSurveyRequest;
	Context context;
	private MeHelpSharedPref share;
	RippleView ripple_cancel, ripple_Send;
	int width;
	EditText customLog;	
	/**
	 * Custom label from the survey settings, used as the hint, as the prefix of the sent custom
	 * value, and at the start of its error message.
	 */
	String customedittext;
	Gson gson;
	/**
	 * Texts snapshotted by onClick just before validate, which reads these rather than the views;
	 * customtext is set only when the custom input is visible.
	 */
	String strfname,strlname,stremail,strphnno,strcity,customtext;
	String theme_color;
	/**
	 * Listener; results are delivered only when it is an onDialogFinish.
	 */
	private OnDialogResultSend dialogResult;
    SurveyResponceNew surveyresponse;


	/**
	 * The response's megouser must be non-null, since allUserView reads both of its members
	 * without a check; width is the pixel width the content is sized from.
	 */
	public MegoSurveyUserInfo(Context context,PostSurveyRequest postSurveyRequest, int width, String theme_color, SurveyResponceNew meighelp)
    {
		super(context, R.style.Book_ThemeWithCustomDialog);
		this.context=context;
		this.postSurveyRequest = postSurveyRequest;
		this.width = width;
		this.theme_color = theme_color;
		this.surveyresponse=meighelp;
		share=MeHelpSharedPref.getInstance(context);
		gson = new Gson();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.userquirey_dialog_layout);
		LinearLayout liner = (LinearLayout)findViewById(R.id.linersetUI);
		// Content is 50 px narrower than the given width, e.g. 720 gives 670, and fills the
		// height.
		liner.setLayoutParams(new LinearLayout.LayoutParams((width-50), LinearLayout.LayoutParams.MATCH_PARENT));
		send=(Button)findViewById(R.id.btnsend);
		cancel=(Button)findViewById(R.id.btncancel);
		fname=(EditText)findViewById(R.id.edtfirstname);
		lname=(EditText)findViewById(R.id.edtlastname);
		email=(EditText)findViewById(R.id.edtemail);
		phnno=(EditText)findViewById(R.id.edtphoneno);
		city=(EditText)findViewById(R.id.edtcity);
		customLog =(EditText)findViewById(R.id.customLog);	
		ripple_cancel = (RippleView)findViewById(R.id.ripple_cancel);
	
		// All views must be found before the watchers, colors and visibility rules below touch
		// them.
		setLisnerForEditText();
		
		send.setOnClickListener(this);
		cancel.setOnClickListener(this);
		useColorDrawable();
		allUserView();
	}
	
	/**
	 * Shows the input fields requested by the survey's user settings.
	 */
	
	private void allUserView() {
		// Each input is switched on only when its setting equals "1" ignoring case; "NA", null or
		// any other value leaves the view at its layout visibility.
		if(surveyresponse.megouser.mego_user!=null){
				System.out.println("chech<<<<<<<condition=1=a="+surveyresponse.megouser.mego_user.firstname);
				System.out.println("chech<<<<<<<condition=2=a="+surveyresponse.megouser.mego_user.lastname);
				System.out.println("chech<<<<<<<condition=3=a="+surveyresponse.megouser.mego_user.email);
				System.out.println("chech<<<<<<<condition=4=a="+surveyresponse.megouser.mego_user.phone);
				System.out.println("chech<<<<<<<condition=5=a="+surveyresponse.megouser.mego_user.map);
				System.out.println("chech<<<<<<<condition=6=a="+surveyresponse.megouser.mego_user.custom_label);
				
			if(surveyresponse.megouser.mego_user.firstname!=null && 
					!surveyresponse.megouser.mego_user.firstname.equalsIgnoreCase("NA")&&surveyresponse.megouser.mego_user.firstname.equalsIgnoreCase("1")){
				fname.setVisibility(View.VISIBLE);
			}
				
			if(surveyresponse.megouser.mego_user.lastname!=null && 
					!surveyresponse.megouser.mego_user.lastname.equalsIgnoreCase("NA")&&surveyresponse.megouser.mego_user.lastname.equalsIgnoreCase("1")){
				lname.setVisibility(View.VISIBLE);
			}
			
			if(surveyresponse.megouser.mego_user.email!=null && !surveyresponse.megouser.mego_user.email.equalsIgnoreCase("NA")&&surveyresponse.megouser.mego_user.email.equalsIgnoreCase("1")){
				email.setVisibility(View.VISIBLE);
			}
			
			if(surveyresponse.megouser.mego_user.phone!=null && 
					!surveyresponse.megouser.mego_user.phone.equalsIgnoreCase("NA")&&surveyresponse.megouser.mego_user.phone.equalsIgnoreCase("1")){
				phnno.setVisibility(View.VISIBLE);
			}
			
			if(surveyresponse.megouser.mego_user.map!=null && !surveyresponse.megouser.mego_user.map.equalsIgnoreCase("NA")&&surveyresponse.megouser.mego_user.map.equalsIgnoreCase("1")){
				city.setVisibility(View.VISIBLE);
			}
			
			// The custom field is shown only when the label is not blank, and that label
			// becomes both the hint and the prefix used in onClick.
			if(surveyresponse.megouser.mego_user.custom_label!=null && !surveyresponse.megouser.mego_user.custom_label.equalsIgnoreCase("NA") &&!surveyresponse.megouser.mego_user.custom_label.trim().isEmpty()){
				customLog.setVisibility(View.VISIBLE);
				customedittext =	surveyresponse.megouser.mego_user.custom_label;
				customLog.setHint(surveyresponse.megouser.mego_user.custom_label);
			}
				
		}
		
		// This block handles only the custom field, and since it runs second, its label replaces
		// one set by the mego_user block.
		if(surveyresponse.megouser.mego_users!=null){
			System.out.println("chech<<<<<<<condition=1=b="+surveyresponse.megouser.mego_users.firstname);
			System.out.println("chech<<<<<<<condition=2=b="+surveyresponse.megouser.mego_users.lastname);
			System.out.println("chech<<<<<<<condition=3=b="+surveyresponse.megouser.mego_users.email);
			System.out.println("chech<<<<<<<condition=4=b="+surveyresponse.megouser.mego_users.phone);
			System.out.println("chech<<<<<<<condition=5=b="+surveyresponse.megouser.mego_users.map);
			System.out.println("chech<<<<<<<condition=6=b="+surveyresponse.megouser.mego_users.custom_label);
		
		if(surveyresponse.megouser.mego_users.custom_label!=null && !surveyresponse.megouser.mego_users.custom_label.equalsIgnoreCase("NA") &&!surveyresponse.megouser.mego_users.custom_label.trim().isEmpty()){
			customLog.setVisibility(View.VISIBLE);
			customedittext =	surveyresponse.megouser.mego_users.custom_label;
			customLog.setHint(surveyresponse.megouser.mego_users.custom_label);
		}
			
	}
	
	}
	
	@Override
	public void onClick(View v) 
	{
		// Any view other than send is treated as cancel.
		if (send == v) 
		{
			// Hidden inputs are skipped, so their request fields keep whatever the caller put
			// there.
			if(fname.getVisibility()==View.VISIBLE)
				postSurveyRequest.firstname=fname.getText().toString();
			
			if(lname.getVisibility()==View.VISIBLE)
				postSurveyRequest.lastname=lname.getText().toString();

			if(email.getVisibility()==View.VISIBLE)
				postSurveyRequest.email=email.getText().toString();

			if(phnno.getVisibility()==View.VISIBLE)
				postSurveyRequest.phone=(phnno.getText().toString());
			
			
		    if(city.getVisibility()==View.VISIBLE)
			postSurveyRequest.location=(city.getText().toString());
			
			// Sends the label and the user's text joined by '#', e.g. label "Code" and text "abc"
			// give "Code#abc"; the label is the one shown as the hint.
			if(customLog.getVisibility()==View.VISIBLE ){
				
				if(surveyresponse.megouser.mego_user!=null){
					// customtext feeds the empty check in validate; both branches build the same
					// value.
					customtext =	customLog.getText().toString();
					postSurveyRequest.customelable= customedittext+"#"+customLog.getText().toString();
				}
				
				else if(surveyresponse.megouser.mego_users!=null){
					customtext =	customLog.getText().toString();
					postSurveyRequest.customelable= customedittext+"#"+customLog.getText().toString();
				}				
			}
			
			// All five texts are snapshotted, visible or not, and they must be set before validate
			// runs.
			strfname=fname.getText().toString();
			strlname=lname.getText().toString();
			stremail=email.getText().toString();
			strphnno=phnno.getText().toString();
			strcity=city.getText().toString();
			
			                         						
			// On failure the dialog stays open with an error shown on one field.
			if(validate())
			submitUserComment(postSurveyRequest);

		}
		else
		{
			// Requires the context to be an Activity, as the cast throws otherwise.
			cancel();
			((Activity) context).finish();
		}

	}

	/**
	 * Hands the request over only if a listener was set and it is an onDialogFinish; otherwise
	 * nothing happens, and the dialog is not dismissed here either way.
	 */
	public void submitUserComment(PostSurveyRequest comment)
	{
		if (dialogResult instanceof onDialogFinish)
		{
			((onDialogFinish) dialogResult).finish(comment);
		}
	}
		
	/**
	 * Checks first name, last name, email, phone, city and custom text in that order, sets an
	 * error on the first failure and returns false, else true. Name and city text must hold only
	 * letters, '.', '?' or spaces even when hidden, and when visible need more than two
	 * characters: "Al" fails, "Ann" passes.
	 */
	public boolean validate() {

		if (isValidWord(strfname) && (fname.getVisibility()!=View.VISIBLE || strfname==null || strfname.length()>2)) {
			if (isValidWord(strlname) && (lname.getVisibility()!=View.VISIBLE || strlname==null || strlname.length()>2)) {
				if (email.getVisibility()==View.VISIBLE && !validateEmailID(stremail)) {
					email.setError(context.getResources().getString(R.string.pls_enter_valid_email));
				} else if (isValidNumber(strphnno) && (phnno.getVisibility()!=View.VISIBLE || strphnno==null || 10 ==strphnno.length())) {
					if (isValidWord(strcity) && (city.getVisibility()!=View.VISIBLE || strcity==null || strcity.length()>2)) {
						// A visible custom input fails only when left empty.
						if (customLog.getVisibility()!=View.VISIBLE || !customtext.equalsIgnoreCase("")){
							return true;
						}
						customLog.setError(customedittext + context.getResources().getString(R.string.enter_custom));
					} else {
						city.setError(context.getResources().getString(R.string.write_city));
					}
				} else {
					phnno.setError(context.getResources().getString(R.string.write_correct_phnno));
				}
			} else {
				lname.setError(context.getResources().getString(R.string.write_last_name));
			}
		} else {
			fname.setError(context.getResources().getString(R.string.write_firstname));

		}
		return false;
	}

	private boolean validateEmailID(String addr) {
		if(addr.length() < 6)
			return false;
		
		int atcount=0;
		int dotcount=-1;
		int atpostn = -1;
		
		boolean flag= false;
		
		for(int i=0;i<addr.length();i++)
		{
			if(addr.charAt(i) == ' ')
				return false;
			else if(addr.charAt(i) == '#')
				return false;
			else if(addr.charAt(i) == '%')
				return false;
			else if(addr.charAt(i) == '^')
				return false;
			else if(addr.charAt(i) == '&')
				return false;
			else if(addr.charAt(i) == '*')
				return false;
			else if(addr.charAt(i) == '(')
				return false;
			else if(addr.charAt(i) == ')')
				return false;
			else if(addr.charAt(i) == '+')
				return false;
			else if(addr.charAt(i) == '=')
				return false;
			else if(addr.charAt(i) == ']')
				return false;
			else if(addr.charAt(i) == '[')
				return false;
			else if(addr.charAt(i) == '}')
				return false;
			else if(addr.charAt(i) == '{')
				return false;
			else if(addr.charAt(i) == '>')
				return false;
			else if(addr.charAt(i) == '<')
				return false;
			else if(addr.charAt(i) == '/')
				return false;
			else if(addr.charAt(i) == '|')
				 return false;
			else if(addr.charAt(i) == '@')
			{
				atcount ++;
				atpostn =i;
			}
			else if(addr.charAt(i) == '.')
			{
				dotcount = i;
				flag =true;
			}
			
			
			
			if(dotcount == atpostn+1)
				return false;
			
		}
		
		if(atcount != 1)
			return false;
		
		// Uses the last '.' and '@' seen, so "a.b@cd" fails with the dot at 1 before the '@' at 3.
		if(dotcount < atpostn)
			return false;
		
		else if(dotcount > addr.length()-2)
			return false;
		return flag;
		
	}

	/**
	 * Matches the whole string against letters, '.', '?' and space; "" matches, and a null
	 * argument would throw.
	 */
	public boolean isValidWord(String number)
	  {
	  String regexStr = "[a-zA-Z.? ]*";
	  return number.matches(regexStr);

	  }
	/**
	 * Same rule with digits, '.', '?' and space; an empty phone passes this check.
	 */
	public boolean isValidNumber(String number)
	{
	String regexStr = "[0-9.? ]*";
	return number.matches(regexStr);
	}
	
	
	/**
	 * Marker type accepted by setOnDialogResult; only the onDialogFinish subtype receives results.
	 */
	protected static interface OnDialogResultSend{		
			
	}
	public static interface onDialogFinish extends OnDialogResultSend {
		void finish( PostSurveyRequest request);
	}
	
	/**
	 * Must be called before send is tapped for a valid request to reach anyone.
	 */
	public void setOnDialogResult( OnDialogResultSend dialogResult){
		this.dialogResult = dialogResult;
	}
	
	/**
	 * Back dismisses the dialog and also finishes the host Activity, as cancel does.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		((Activity) context).finish();
	}



	/**
	 * Each watcher clears its field's error mark on the next edit, so a message from validate
	 * lasts until the user types; the custom input gets no watcher here.
	 */
	public void setLisnerForEditText() {
		fname.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				fname.setError(null);
			}
		});

		
		lname.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				lname.setError(null);
			}
		});
		
email.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				email.setError(null);
			}
		});
		
		phnno.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				phnno.setError(null);
			}
		});
		
		city.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				city.setError(null);
			}
		});
		
		}
	/**
	 * Send and cancel text use the megohelp_maxim_color1 resource while pressed and theme_color
	 * otherwise; theme_color must be a form Color.parseColor accepts, such as "#RRGGBB", or it
	 * throws IllegalArgumentException.
	 */
	private void useColorDrawable() {
		ColorStateList csl = new ColorStateList(new int[][]
				{ new int[] { android.R.attr.state_pressed }, new int[] {
						-android.R.attr.state_pressed } }, new int[] {
								context.getResources().getColor(
										R.color.megohelp_maxim_color1),
										(Color.parseColor(theme_color)) });

		send.setTextColor(csl);

		ColorStateList csl1 = new ColorStateList(new int[][]
				{ new int[] { android.R.attr.state_pressed }, new int[] {
						-android.R.attr.state_pressed } }, new int[] {
								context.getResources().getColor(
										R.color.megohelp_maxim_color1),
										(Color.parseColor(theme_color)) });

		cancel.setTextColor(csl1);
		
	}
}
