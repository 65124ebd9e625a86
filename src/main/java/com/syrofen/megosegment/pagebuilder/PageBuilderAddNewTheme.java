/*
 * Builds a scrolling page from a Datum: an optional header image, then one inflated row per
 * element, where the element's type string picks whether the row shows a title with HTML text, a
 * title with an image, or a generated input form. For each form element, a label and edit box are
 * added per field, and a ripple listener on the submit control checks every field against its
 * rule. If all fields pass, it sends the collected title/value pairs through
 * MegoBaseRestApiController with request code 5. That controller answers through
 * onResponseObtained or onErrorObtained, which close the progress dialog and show an alert.
 * onCreateView must run before any callback, since it creates the Gson and the submission object;
 * the progress dialog exists only after a submit has passed validation.
 */
package com.syrofen.megosegment.pagebuilder;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;
import com.syrofen.megobase.beans.Field;
import com.syrofen.megobase.beans.Element;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megobase.handler.MeBaseUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("ValidFragment")
public class PageBuilderAddNewTheme implements MeBaseResponse {
	View view1;
	private ProgressDialog progressDialog;
	private String msg;
	/**
	 * Edit boxes of the form being built or submitted, index-aligned with fields and field_text;
	 * each form element replaces them, and that form's submit listener restores its own copy.
	 */
	private EditText[] field_text_custom;
	private TextView[] field_text;
	String text_1;
	/**
	 * Fields of the most recently built form element; with several forms on one page this holds
	 * only the last one until a submit listener swaps its own list back in.
	 */
	private List<Field> fields;
	View[] holder_form;
	/**
	 * sendInfo of the form being submitted; it is sent as the submission's type.
	 */
	private String sender_email;
	private String helper_boxid_type;
	/**
	 * One submission object is created per onCreateView and shared by every form on the page; each
	 * passing submit overwrites its field list and type before sending.
	 */
	private FormSubmitionMeBase formSubmitionMeBase;

	private FieldsSub fieldsSubs;

	private Gson gson;
	private FeedSubmitValueMebase feedSubmitValueMebase;
	TextView[] field_text_hold;
	TextView[] field_text_custom_hold;
	private Datum datum;
	private Context context;
	private MegoBaseRestApiController megoBaseRestApiController;
	/**
	 * Only stores its arguments; no view exists until onCreateView is called.
	 */
	@SuppressLint("ValidFragment")
	public PageBuilderAddNewTheme(Context context, Datum datum) {
		this.datum = datum;
		this.context = context;

	}
	String Hint_get;
	String desc_get;
	/**
	 * Returns a new view tree on each call, with one row per element added to
	 * Linear_page_main_newtheme in element order; the tree is not attached to any parent here.
	 */
	public View onCreateView() {
		LayoutInflater inflater=(LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.segment_pagebuilder_main_newtheme, null);
		ImageLoader imageLoader=new ImageLoader(context);	
		gson=new Gson();
		final AuthorisedPreference preference = new AuthorisedPreference(context);
		formSubmitionMeBase = new FormSubmitionMeBase(context);
		List<Element> elements=datum.elements;

		LinearLayout parent_base = (LinearLayout) view
				.findViewById(R.id.Linear_page_main_newtheme);
		ImageView helper_hook = (ImageView) view
				.findViewById(R.id.helper_hook_pagebuilder);
		FrameLayout helper_body = (FrameLayout) view.findViewById(R.id.frame_layout_iluina_main);
		ImageView btn_fav = (ImageView) view.findViewById(R.id.btn_fav);
		String	helper_boxid = datum.helper_boxid;
		helper_boxid_type = datum.helper_boxid_type;
		final String title = datum.title;
		final String headerimage = datum.headerimage;
		// The header image is hidden when headerimage is null, empty or "NA" in any case;
		// otherwise ImageLoader loads it with tran_dummy_base as placeholder.
		if (headerimage == null || headerimage.equals("")
				|| headerimage.equalsIgnoreCase("NA")) {
			btn_fav.setVisibility(View.GONE);
		} else {
			imageLoader.DisplayImage(headerimage, context, btn_fav,"MEDIUM",R.drawable.tran_dummy_base);
			btn_fav.setVisibility(View.VISIBLE);
		}
		// Each element gets a freshly inflated row, so the views found inside the loop belong only
		// to that element.
		for (int i = 0; i < elements.size(); i++) {
			// This local view1 hides the field of the same name; the field is never assigned in
			// this method.
			View view1=inflater.inflate(R.layout.segment_pagebuilder_adapter_view_newtheme, null);
			ImageView media=(ImageView)view1.findViewById(R.id.media_pagebuilder);
			WebView header_desc=(WebView) view1.findViewById(R.id.text_decription);
			LinearLayout field_layout=(LinearLayout)view1.findViewById(R.id.field_layout);
			LinearLayout form_builder=(LinearLayout)view1.findViewById(R.id.form_builder);
			TextView title_form=(TextView)view1.findViewById(R.id.title_form);
			Button form_submit=(Button)view1.findViewById(R.id.form_submit);
			TextView text_dec_header=(TextView)view1.findViewById(R.id.text_dec_header);
			TextView form_cancel=(TextView)view1.findViewById(R.id.form_cancel);
			LinearLayout linear_image=(LinearLayout)view1.findViewById(R.id.linear_image);
			MegoBaseRippleView form_submit_ll=(MegoBaseRippleView)view1.findViewById(R.id.form_submit_newtheme);
			form_submit_ll.setRippleDuration(120);

			// Type is compared case-sensitively, so "Text" falls through to the last branch, which
			// hides the content views.
			if(elements.get(i).type.equals("text"))
			{
				linear_image.setVisibility(View.VISIBLE);
				media.setVisibility(View.GONE);
				form_builder.setVisibility(View.GONE);
				header_desc.setVisibility(View.VISIBLE);
				
				// When checknull of the title gives an empty string the header stays hidden;
				// otherwise the title is shown above the content.
				if(MeBaseUtility.checknull(elements.get(i).title).equals(""))
				{

					text_dec_header.setText(elements.get(i).title);
					text_dec_header.setVisibility(View.GONE);

					
				}
				else {

					text_dec_header.setText(elements.get(i).title);
					text_dec_header.setVisibility(View.VISIBLE);
					
				}
				
				if(elements.get(i).description.equals(" "))
				{
					// The description is loaded as UTF-8 HTML with no base URL, so relative links
					// or images inside it have nothing to resolve against.
					header_desc.getSettings().setDefaultTextEncodingName("utf-8");
					header_desc.loadDataWithBaseURL(null, elements.get(i).description, "text/html; charset=utf-8", "utf-8", null);
				}
				else{
					header_desc.getSettings().setDefaultTextEncodingName("utf-8");
					header_desc.loadDataWithBaseURL(null, elements.get(i).description, "text/html; charset=utf-8", "utf-8", null);
				}


			}
			else if(elements.get(i).type.equals("media"))
			{	
				linear_image.setVisibility(View.VISIBLE);
				form_builder.setVisibility(View.GONE);
				media.setVisibility(View.VISIBLE);
				header_desc.setVisibility(View.GONE);

				if(MeBaseUtility.checknull(elements.get(i).title).equals(""))
				{

					text_dec_header.setText(elements.get(i).title);
					text_dec_header.setVisibility(View.GONE);

				}
				else {

					text_dec_header.setText(elements.get(i).title);
					text_dec_header.setVisibility(View.VISIBLE);

				}
				
				if(elements.get(i).mediaurl.startsWith("http")){
					imageLoader.DisplayImage(elements.get(i).mediaurl, context, media,"MEDIUM",R.drawable.tran_dummy_base);
				}
				else{
					// Non-http media URLs are treated as local file paths
					media.setImageBitmap(BitmapFactory.decodeFile(elements.get(i).mediaurl));
				}
					
			}
			else if(elements.get(i).type.equals("form"))
			{
				linear_image.setVisibility(View.GONE);
				form_builder.setVisibility(View.VISIBLE);
				field_layout.setVisibility(View.VISIBLE);
				media.setVisibility(View.GONE);
				header_desc.setVisibility(View.GONE);
				title_form.setText(elements.get(i).title);
				form_submit.setText(elements.get(i).submittext);
				sender_email=elements.get(i).sendInfo;
				
				// The theme color must be a string Color.parseColor accepts, such as "#3F51B5";
				// the submit button gets it as a fill with a 15-pixel corner radius.
				String color = preference.getThemeColor();


				final GradientDrawable backgroundGradient = new GradientDrawable();
				backgroundGradient.setColor(Color.parseColor(color));
				backgroundGradient.setCornerRadius(15);
				form_submit.setBackgroundDrawable(backgroundGradient);

					// fields, field_text and field_text_custom are instance members that the
					// submit listener reads when it is clicked. The listener restores the arrays
					// of its own form element before reading them.
					fields = elements.get(i).fields;
					 field_text=new TextView[fields.size()];
					
					 field_text_custom=new EditText[fields.size()];
				for (int i4 = 0; i4 < fields.size(); i4++) {
					View view3=inflater.inflate(R.layout.segment_pagebuilder_form_field_newtheme, null);
					field_text[i4]=(TextView)view3.findViewById(R.id.field_name);
					field_text_custom[i4]=(EditText)view3.findViewById(R.id.field_text);
					field_text[i4].setText(fields.get(i4).title);
					// The tag holds the element index i, not the field index i4.
					field_text_custom[i4].setTag(i);
					field_text_custom[i4].setFocusableInTouchMode(true);
					field_text_custom[i4].setClickable(true);
					field_text_custom[i4].setSoundEffectsEnabled(true);
					
					// Validation matching ignores case. "alphabetic" and "alpha numeric" keep the
					// layout's input type, and an empty validation sets plain text.
					if(fields.get(i4).validation == null || fields.get(i4).validation.equalsIgnoreCase("alphabetic")){
													
					}
					else if(fields.get(i4).validation.equalsIgnoreCase("email")){
						field_text_custom[i4].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
					}
					else if(fields.get(i4).validation.equalsIgnoreCase("numeric")){
						field_text_custom[i4].setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					else  if(fields.get(i4).validation.equalsIgnoreCase("alpha numeric")){
						
					}
					else  if(fields.get(i4).validation.equalsIgnoreCase("")){
						field_text_custom[i4].setInputType(InputType.TYPE_CLASS_TEXT);
					}
					
					
					field_layout.addView(view3);
				}
				/**
				 * Form Submition Start
				 */
				final List<Field> formFields = fields;
				final TextView[] formText = field_text;
				final EditText[] formCustom = field_text_custom;
				final String formSender = sender_email;
				form_submit_ll.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
					String msg;
					@Override
					public void onComplete(MegoBaseRippleView rippleView) {
						// Copies this form's data back into the shared fields so the checks below
						// and the submission use it, not the last form built.
						fields = formFields;
						field_text = formText;
						field_text_custom = formCustom;
						sender_email = formSender;
						// Every field is added to the list whether or not it passes, and the loop
						// never stops early, so all failing boxes get an error mark in one pass.
						List<FieldsSub> list = new ArrayList<FieldsSub>();
						Matcher matcher;
						boolean flag = true;
						for (int i = 0; i < fields.size(); i++) {
						fieldsSubs = new FieldsSub();
						String title = field_text[i].getText().toString();
							
						// Text is used as typed, without trimming, so a single space counts as
						// filled; it then passes the alphabetic pattern but fails the numeric and
						// alphanumeric ones.
						String txt = field_text_custom[i].getText().toString();
						// With no validation rule, or an empty one, only the mandatory check applies.
						if(fields.get(i).validation != null && !fields.get(i).validation.equals(""))
						{
							// A non-empty rule that matches none of the four names below skips
							// every check, the mandatory one included.
							if(fields.get(i).validation.equalsIgnoreCase("alphabetic")){
								
								// Only "true" in any case makes an empty value an error; the
								// pattern runs only on non-empty text, so an optional empty field
								// always passes.
								if(fields.get(i).mandatory.equalsIgnoreCase("true")){
									if(txt.equals("")){
										msg = "feild required";
										field_text_custom[i].setError("Not Empty");
										flag = false;
									}
									
								}
								
								if (!txt.equals("")) 
								{
									matcher = NAMEPATTERN.matcher(txt);
									if (!matcher.matches()) 
									{
										msg =  context.getResources()
												.getString(R.string.enter_OnlyAlphabets);
										field_text_custom[i].setError(context.getResources().getString(R.string.enter_OnlyAlphabets));
										flag = false;
										
									}
								}
								
								
							}
							else if(fields.get(i).validation.equalsIgnoreCase("email")){
								if(fields.get(i).mandatory.equalsIgnoreCase("true")){
									if(txt.equals("")){
										msg = "feild required";
										field_text_custom[i].setError("Not Empty");
										flag = false;
									}
									
								}
								
								if (!txt.equals("")) {
									matcher = EMAIL_ADDRESS_PATTERN
											.matcher(txt);
									if (!matcher.matches()) {
									 msg = context.getResources()
													.getString(
															R.string.enter_IncorrectEmaiID);
										field_text_custom[i].setError(context.getResources().getString(R.string.enter_IncorrectEmaiID));
										flag = false;
									}
								}
							}
							else  if(fields.get(i).validation.equalsIgnoreCase("alphanumeric") || fields.get(i).validation.equalsIgnoreCase("alpha numeric")){
								if(fields.get(i).mandatory.equalsIgnoreCase("true")){
									if(txt.equals("")){
										msg = "feild required";
										field_text_custom[i].setError("Not Empty");
										flag = false;
									}
									
								}
								
								if (!txt.equals("")) {
									// NAMENUMPATTERN has no space, so "ab 12" fails here while
									// "ab12" passes.
									matcher = NAMENUMPATTERN.matcher(txt);
									if (!matcher.matches()) {
										msg = context
												.getResources()
												.getString(
														R.string.enter_AlphbetsorNumericValuesonly);
										field_text_custom[i].setError(context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly));
										flag = false;
									}
								}
							}
							else  if(fields.get(i).validation.equalsIgnoreCase("numeric")){
								
								if(fields.get(i).mandatory.equalsIgnoreCase("true")){
									if(txt.equals("")){
										msg = "feild required";
										field_text_custom[i].setError("Not Empty");
										flag = false;
									}
									
								}
								
								if (!txt.equals("")) {
									// NUMPATTERN accepts only ASCII digits, so "-5" and "1.5" are
									// rejected.
									matcher = NUMPATTERN.matcher(txt);
									if (!matcher.matches()) {
										msg = context.getResources()
												.getString(
														R.string.enterOnlyNumericValues);
										field_text_custom[i].setError(context.getResources().getString(R.string.enterOnlyNumericValues));
										flag = false;
									}
								}
							}
							
						}
						else{
							
							if(fields.get(i).mandatory.equalsIgnoreCase("true")){
								if(txt.equals("")){
									msg = "feild required";
									field_text_custom[i].setError("Not Empty");
									flag = false;
								}
								
							}
						}
						fieldsSubs.title = title;
						fieldsSubs.values = txt;
					
						list.add(fieldsSubs);
					}
				



					// msg holds the message of the last failing field only, and that message is
					// what the toast shows.
					if (flag) {
					
					progressDialog = ProgressDialog.show(context,
							"Please Wait", "wait");
					formSubmitionMeBase.fieldsSubs = list;
					formSubmitionMeBase.type = sender_email;
					// Request code 5 must match the apicode checks in onResponseObtained and
					// onErrorObtained, which act on no other code.
					megoBaseRestApiController = new MegoBaseRestApiController(
							context, PageBuilderAddNewTheme.this, 5, false);
					megoBaseRestApiController
							.makemebasedsubmitformmebase(formSubmitionMeBase);
					progressDialog.show();
					} else {
						Toast.makeText(context, " " + msg + "       ",
								Toast.LENGTH_SHORT).show();
					}

					}
				});
				
				/**
				 * Form Submition End
				 */
				
			}
			else
			{
				field_layout.setVisibility(View.GONE);
				header_desc.setVisibility(View.GONE);
				media.setVisibility(View.GONE);
				form_builder.setVisibility(View.GONE);
			}

			
			parent_base.addView(view1);
			
		}

		return view;	

	}
	
	
	private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
					+ "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
					+ "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

	/**
	 * Validation pattern for alphabetic fields
	 */
	private static final Pattern NAMEPATTERN = Pattern.compile("[a-zA-Z ]+");

	private static final Pattern NAMENUMPATTERN = Pattern
			.compile("[a-zA-Z0-9]+");
	private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");
	

	/**
	 * Success is decided by comparing the server's msg with the fixed text "Mail send
	 * successfully", ignoring case; any other message, or a reply Gson cannot parse, gives the
	 * failure alert.
	 */
	@Override
	public void onResponseObtained(Object mebaseResponse, int apicode,
			boolean cached) {

		if (apicode == 5) {
			try {
				feedSubmitValueMebase = gson.fromJson(
						mebaseResponse.toString(),
						FeedSubmitValueMebase.class);
				String msg = this.feedSubmitValueMebase.msg;
				// Sets the expected text in the field so the check below compares the server reply
				// against it.
				this.msg="Mail send successfully";
			} catch (Exception e) {
				e.printStackTrace();
				progressDialog.dismiss();
				showPrompt("Unfortunately, your Form is not submitted. Please try later");
				return;
			}

		}

		
		if (this.msg.equalsIgnoreCase(feedSubmitValueMebase.msg)) {
			
			progressDialog.dismiss();
			showPrompt("Form send successfully");
		}
		else {
			progressDialog.dismiss();
	        showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}

	}

	/**
	 * Shows a titled alert with no buttons; setCancelable(true) lets the user dismiss it with
	 * back.
	 */
	private void showPrompt(String responmessage) {


		   AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		   // Setting Dialog Title
		   alertDialog.setTitle("Form Submition");
		   // Setting Dialog Message
		   alertDialog.setMessage(responmessage);
		   alertDialog.show();
		   alertDialog.setCancelable(true);
		
	}

	@Override
	public void onErrorObtained(String mebaseResponse, int apicode) {
		// Only request code 5 is handled; it closes the progress dialog opened by the submit
		// listener before alerting.
		if (apicode == 5) {
			progressDialog.dismiss();
			showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}
	}
	
	/**
	 * True only when there is an active network and it reports itself connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager =
		(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
