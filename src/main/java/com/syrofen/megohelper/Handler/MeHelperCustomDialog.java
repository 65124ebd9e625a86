/*
 * Collects a user's contact details and an optional custom field in a themed dialog, then hands
 * them to a callback the caller supplies. onCreate picks the layout from HelpConstant.theme_type
 * and wires the buttons and error-clearing watchers. It tints the buttons for themes 9 and 14,
 * then reveals only the fields that the stored "Userquiery" JSON enables. On send, onClick copies
 * each visible field into the UserDetailForSub given to the constructor and snapshots the texts
 * for validate. It calls submitUserComment only when every check passes. The parsed configuration
 * in faq and the label in customedittext are shared across these steps, so allUserView must run
 * before a send.
 */
package com.syrofen.megohelper.Handler;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megohelper.R;
import com.syrofen.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megohelper.userFAQ.MegoUser;
import com.syrofen.megohelper.userFAQ.UserFAQResponse;

public class MeHelperCustomDialog extends Dialog implements android.view.View.OnClickListener{

	/**
	 * Receives submitted details, but only an onDialogFinish implementation is ever called back; a
	 * bare OnDialogResultSend is ignored.
	 */
	private OnDialogResultSend dialogResult;
	private Button send,cancel;
	EditText fname, lname, email, phnno,city, customLog;
	String strfname, strlname, stremail, strphnno,strcity;
	String mego_userid,queryid;
	MegoUser userSubmitDetail;
	/**
	 * Reference width: the root layout is set to this value minus 50 pixels.
	 */
	int width;
	Context context;
	int themeId;
	private MeHelpSharedPref share;
	Gson gson;
	UserFAQResponse faq;
	String image,encodeImage;
	/**
	 * customedittext holds the custom field's label from the configuration and is used as the
	 * prefix of the submitted value and in its error message.
	 */
	String customedittext,customelable,customText;
	String comments;
	/**
	 * Caller-owned object that onClick fills in place and passes to the callback.
	 */
	UserDetailForSub detailForSub;

	String theme_color;


	/**
	 * Marker type so setOnDialogResult can accept listener variants; submitUserComment checks for
	 * onDialogFinish.
	 */
	public interface OnDialogResultSend{}

	public interface onDialogFinish extends OnDialogResultSend{
		void finish(UserDetailForSub userDetail);
	}


	public MeHelperCustomDialog(Context context, UserDetailForSub detailForSub, int width, String encodeImage,String theme_color) {
		super(context, R.style.Book_ThemeWithCustomDialog);
		this.context=context;
		this.detailForSub = detailForSub;
		this.width = width;
		this.encodeImage = encodeImage;
		this.theme_color = theme_color;
		share = MeHelpSharedPref.getInstance(context);
		gson = new Gson();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView, which setviewByTheme calls next.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		themeId = HelpConstant.theme_type;

		// The layout is chosen before any findViewById, since the view ids below resolve only
		// after content is set.
		setviewByTheme(""+themeId);

		LinearLayout liner=(LinearLayout)findViewById(R.id.linersetUI);
		// For example, a width of 1080 gives a root 1030 pixels wide at full height.
		liner.setLayoutParams(new LinearLayout.LayoutParams(width -50, LinearLayout.LayoutParams.MATCH_PARENT));
		send= (Button)findViewById(R.id.btnsend);
		cancel = (Button)findViewById(R.id.btncancel);
		fname = (EditText)findViewById(R.id.edtfirstname);
		lname = (EditText)findViewById(R.id.edtlastname);
		email = (EditText)findViewById(R.id.edtemail);
		phnno = (EditText)findViewById(R.id.edtphoneno);
		city = (EditText)findViewById(R.id.edtcity);
		customLog = (EditText)findViewById(R.id.customLog);
		send.setOnClickListener(this);
		cancel.setOnClickListener(this);
		setLisnerForEditText();

		// Theme 9 tints the button text through state lists, theme 14 recolors the send button's
		// GradientDrawable background, and every other theme keeps the layout's look.
		// Color.parseColor throws IllegalArgumentException if theme_color is not a valid color
		// string.
		if(themeId == 9)
		{
			useColorDrawable();
		}

		else if(themeId == 14)
		{
			GradientDrawable drawable = (GradientDrawable) send.getBackground().getCurrent();
			drawable.setColor(Color.parseColor(theme_color));

			GradientDrawable drawable1 =  (GradientDrawable) send.getBackground().getCurrent();
			drawable.setColor(Color.parseColor(theme_color));

			drawable1.setColor(Color.parseColor(theme_color));

		}

		// Runs after the views are bound because it changes their visibility.
		allUserView();


	}


	// Shows only the input fields enabled in the stored user query configuration
	private void allUserView() {

		// The stored value "na", in any case, means no configuration, so faq stays null and every
		// field keeps its layout visibility.
		if(!share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
			String queryJson = share.getUserObject("Userquiery");
			faq = gson.fromJson(queryJson.toString(), UserFAQResponse.class);

			// A flag of 1 reveals the matching field; fields are only ever made visible here,
			// never hidden.
			if(faq.input.megouser!=null) {
				if (faq.input.megouser.firstname != 0 && faq.input.megouser.firstname == 1) {
					fname.setVisibility(View.VISIBLE);
				}
				if (faq.input.megouser.lastname != 0 && faq.input.megouser.lastname == 1) {
					lname.setVisibility(View.VISIBLE);
				}
				if (faq.input.megouser.email != 0 && faq.input.megouser.email == 1) {
					email.setVisibility(View.VISIBLE);
				}
				if (faq.input.megouser.phone != 0 && faq.input.megouser.phone == 1) {
					phnno.setVisibility(View.VISIBLE);
				}
				if (faq.input.megouser.map != 0 && faq.input.megouser.map == 1) {
					city.setVisibility(View.VISIBLE);
				}
				if(faq.input.megouser.custom_label!=null && !faq.input.megouser.custom_label.equalsIgnoreCase("NA")) {
					customLog.setVisibility(View.VISIBLE);
					customedittext = faq.input.megouser.custom_label;
					customLog.setHint(faq.input.megouser.custom_label);
				}

			}

			// Checked after megouser, so a mego_user label wins when both carry one.
			if(faq.input.mego_user!=null && faq.input.mego_user.custom_label!=null && !faq.input.mego_user.custom_label.equalsIgnoreCase("NA")) {
				customLog.setVisibility(View.VISIBLE);
				customedittext = faq.input.mego_user.custom_label;
				customLog.setHint(faq.input.mego_user.custom_label);

			}

		}

	}



	@Override
	public void onClick(View view)
	{
		if(send==view)
		{
			// Only visible fields overwrite detailForSub, so hidden ones keep whatever the caller
			// set.
			if(fname.getVisibility() == View.VISIBLE)
				detailForSub.firstname = fname.getText().toString();
			if(lname.getVisibility() == View.VISIBLE)
				detailForSub.lastname = lname.getText().toString();
			if(email.getVisibility() == View.VISIBLE)
				detailForSub.email = email.getText().toString();
			if(phnno.getVisibility() == View.VISIBLE)
				detailForSub.phone = phnno.getText().toString();
			if(city.getVisibility() == View.VISIBLE)
				detailForSub.location = city.getText().toString();
			// The custom value is sent as label#text; for example, label "Order" and text "A12"
			// give "Order#A12". The megouser branch is preferred over mego_user.
			if(customLog.getVisibility() == View.VISIBLE){
				if(faq.input.megouser != null){
					customText = customLog.getText().toString();
					detailForSub.customelable = (customedittext != null ? customedittext : faq.input.megouser.custom_label) +"#"+customLog.getText().toString();}
				else if(faq.input.mego_user != null){
					customText = customLog.getText().toString();
					detailForSub.customelable = faq.input.mego_user.custom_label +"#"+customLog.getText().toString();
				}
			}

			// encodeImage is attached whether or not validation later passes.
			detailForSub.attaichimage=encodeImage;

			// collect the entered values, validate them and submit the details

			strfname = fname.getText().toString();
			// validate reads these snapshots rather than the views, so they must be taken before
			// it runs.
			strlname = lname.getText().toString();
			stremail = email.getText().toString();
			strphnno = phnno.getText().toString();
			strcity =  city.getText().toString();

			boolean value = validate();
			// On failure the error is already shown on a field and nothing is sent.
			if(value)
				submitUserComment(detailForSub);
		}

		else
		{
			cancel();
		}

	}


	/**
	 * Does nothing unless a listener implementing onDialogFinish was registered.
	 */
	public void submitUserComment(UserDetailForSub UserDetailSubmit)
	{

		if(dialogResult instanceof onDialogFinish)
		{
			((onDialogFinish)dialogResult).finish(UserDetailSubmit);
		}
	}

	/**
	 * Checks fields in order and stops at the first failure, so only one field shows an error at a
	 * time. An empty field matches the character patterns, and a hidden field skips the length
	 * checks. Visible name and city fields need at least 3 characters drawn from letters, dots,
	 * question marks and spaces. A visible phone needs exactly 10 characters drawn from digits,
	 * dots, question marks and spaces.
	 */
	public boolean validate()
	{
		boolean isValid=false;

		if(!isValidWord(strfname) || (fname.getVisibility() == View.VISIBLE && strfname != null && strfname.length()<=2))
		{
			isValid=false;
			fname.setError(context.getResources().getString(R.string.write_firstname));
		}
		else if(!isValidWord(strlname) || (lname.getVisibility() == View.VISIBLE && strlname != null && strlname.length()<=2))
		{
			isValid=false;
			lname.setError(context.getResources().getString(R.string.write_last_name));
		}
		else if(email.getVisibility() == View.VISIBLE && !validateEmailID(stremail))
		{
			isValid=false;
			email.setError(context.getResources().getString(R.string.pls_enter_valid_email));
		}
		else if(!isValidNumber(strphnno) || (phnno.getVisibility() == View.VISIBLE && strphnno != null && 10 != strphnno.length()))
		{
			isValid=false;
			phnno.setError(context.getResources().getString(R.string.write_correct_phnno));
		}

		else if(!isValidWord(strcity) || (city.getVisibility() == View.VISIBLE && strcity != null && strcity.length()<=2))
		{
			isValid=false;
			city.setError(context.getResources().getString(R.string.write_city));
		}
		else if(customLog.getVisibility() == View.VISIBLE && customText.equalsIgnoreCase("")){
			isValid=false;
			customLog.setError( customedittext+context.getResources().getString(R.string.enter_custom));
		}
		else
		{
			isValid=true;
		}
		

		return isValid;
	}
	

	
	private boolean validateEmailID(String email)
	{
		if(email.length()<6)
			return false;
		int posOfAt=-1;
		int posOfDot=-1;
		
		boolean containsDot=false;
		int AtCount=0;
		
 		for(int i=0;i< email.length() ;i++)
		{
			if(email.charAt(i)==' ')
				return false;
			
			if(email.charAt(i)=='#')
				return false;	
			if(email.charAt(i)=='%')
				return false;
			if(email.charAt(i)=='^')
				return false;
			if(email.charAt(i)=='&')
				return false;
			if(email.charAt(i)=='*')
				return false;
			if(email.charAt(i)=='(')
				return false;
			if(email.charAt(i)==')')
				return false;
			if(email.charAt(i)=='+')
				return false;
			if(email.charAt(i)=='=')
				return false;
			if(email.charAt(i)==']')
				return false;
			if(email.charAt(i)=='[')
				return false;
			if(email.charAt(i)=='}')
				return false;
			if(email.charAt(i)=='{')
				return false;
			if(email.charAt(i)=='>')
				return false;
			if(email.charAt(i)=='<')
				return false;
			if(email.charAt(i)=='/')
				return false;
			if(email.charAt(i)=='|')
				return false;
						
			if(email.charAt(i)=='@')
			{
				AtCount++;
				posOfAt=i;
				
			}
			
			if(email.charAt(i)=='.')
			{
				posOfDot=i;
				containsDot=true;
			}
			
			// Rejects a dot right after '@', and also a leading dot. In "a@.com" the dot at 2
			// equals posOfAt + 1.
			if(posOfDot==posOfAt+1)
				return false;
		}
		
		if(AtCount!=1)
			return false;
		// posOfDot holds the last dot, so "a.b@cd" fails here because its only dot sits before the
		// '@'.
		if(posOfDot<posOfAt)
			return false;
		
		// "ab@cd." fails because its dot at 5 exceeds length minus 2, or 4.
		if(posOfDot>email.length()-2)
			return false;
		
		if(!containsDot)
			return false;
		
		
		return true;
		
	}




	public boolean isValidWord(String word) {
		// The pattern also matches the empty string, so empty input passes.
		return word.matches("[a-zA-Z.? ]*");
	}



	public boolean isValidNumber(String number) {
		return number.matches("[0-9.? ]*");
	}
	
	
    public void setOnDialogResult(OnDialogResultSend dialogResult){
        this.dialogResult = dialogResult;
    }


	/**
	 * Clears a field's error as soon as it is edited. customLog gets no watcher, so its error
	 * stays until the next send.
	 */
	public void setLisnerForEditText()
	{

		fname.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s){
				fname.setError(null);
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

		lname.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				lname.setError(null);
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		email.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				email.setError(null);
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		phnno.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				phnno.setError(null);
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		city.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				city.setError(null);
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});

	}

	private void useColorDrawable() {
		// The pressed state shows theme_color and the unpressed state shows the info color. Send
		// and cancel each get their own list.
		ColorStateList csl= new ColorStateList(
				new int[][]{
						new int[]{ android.R.attr.state_pressed}, // pressed
						new int[]{-android.R.attr.state_pressed} // not pressed
				},
				new int[]{
						Color.parseColor(theme_color),
						context.getResources().getColor(R.color.megohelper_megohelpinfo)

				}
		);
		send.setTextColor(csl);



		ColorStateList csl1= new ColorStateList(
				new int[][]{
						new int[]{ android.R.attr.state_pressed}, // pressed
						new int[]{-android.R.attr.state_pressed} // not pressed
				},
				new int[]{
						Color.parseColor(theme_color),
						context.getResources().getColor(R.color.megohelper_megohelpinfo)

				}
		);
		cancel.setTextColor(csl1);



	}


	/**
	 * Themes 14 and 15 have dedicated layouts; every other id, including unknown ones, uses the
	 * default layout.
	 */
	private void setviewByTheme(String themeid){
		switch (themeid){

			case "14":
				setContentView(R.layout.userquiery_infodialogmaxomone);
				break;


			case "15":
				setContentView(R.layout.userquery_dialog_infotrulia);
				break;

			default:
				setContentView(R.layout.userquirey_dialog_layout);
				break;

		}
	}

}
