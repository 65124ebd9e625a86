/*
 * Builds a scrolling page from the elements of a Datum, adding one inflated row per element and
 * setting it up as HTML text in a WebView, an image, or an input form. The constructor must run
 * first because it stores the Datum and creates the preference, image loader, submission and Gson
 * helpers that onCreateView and the callbacks use. Tapping a form's submit button validates every
 * field and, if all pass, sends the titles and values through a REST controller tagged with
 * request code 5. Replies come back through onResponseObtained or onErrorObtained, which close the
 * progress dialog and show a message. The form data lives in instance fields shared by the
 * listeners and the callbacks.
 */
package com.syrofen.megosegment.pagebuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;
import com.syrofen.megobase.beans.Field;
import com.syrofen.megobase.beans.Element;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megobase.handler.MeBaseUtility;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as the response listener for its own form submissions, so the REST controller calls back
 * into this object.
 */
@SuppressLint("ValidFragment")
public class PageBuilderZomatoTheme implements MeBaseResponse{
	
	LayoutInflater inflater;
	private Context context;
	private LinearLayout pagebuilder_parentcontroller_zomato;
	/**
	 * Only ever assigned in onCreateView from the Datum.
	 */
	private String helper_boxid_type;
	private SpotsDialog progressDialog;
	private MegoBaseRestApiController megoBaseRestApiController;
	private FeedSubmitValueMebase feedSubmitValueMebase;
	private FormSubmitionMeBase formSubmitionMeBase;
	private Gson gson;
	/**
	 * msg is set only after a reply parses, and email_dev is sent as the submission type of the
	 * last form tapped.
	 */
	private String msg,email_dev;
	/**
	 * Counts pages finished in MyWebViewClient: the first finish only increments it, and any later
	 * finish dismisses the progress dialog.
	 */
	private int progressFlag;
	Datum datum;
	View view1;
	private FieldsSub fieldsSubs;
	/**
	 * Holds the EditTexts of the form built most recently; each form element replaces the array
	 * with one sized to its own fields.
	 */
	private EditText[] field_text_custom;
	/**
	 * Plain-text success message of a form, read by onResponseObtained when a reply succeeds.
	 */
	private String prompt_text;
	private List<Field> fields;
	AuthorisedPreference authorisedPreference;
	TextView[] field_text_hold,field_text_custom_hold;
	View[] holder_form;
	String desc_get;
	String text_1;
	ImageLoader imageLoader;
	
	/**
	 * These patterns are used with matches(), so the whole value must match: "Ann Lee" passes the
	 * name pattern, "Ann3" fails; "-5" and "1.5" fail the digit pattern; "ab 1" fails the
	 * alphanumeric one because spaces are not allowed.
	 */
	private static final Pattern NAMEPATTERN = Pattern.compile("[a-zA-Z ]+");
	private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");
	private static final Pattern NAMENUMPATTERN = Pattern.compile("[a-zA-Z0-9]+");

	private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
	
	@SuppressLint("ValidFragment")
	public PageBuilderZomatoTheme(Context context,Datum datum) {
		this.context=context;
		this.datum=datum;
		authorisedPreference=new AuthorisedPreference(context);
		imageLoader=new ImageLoader(context);
		formSubmitionMeBase=new FormSubmitionMeBase(context);
		gson=new Gson();
	}
	/**
	 * Rows are appended in the order of datum.elements, and the root view is returned without
	 * being attached to a parent. The list must not be null, and an element with a null type
	 * throws NullPointerException at the type checks.
	 */
	public View onCreateView() {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view=inflater.inflate(R.layout.segment_pagebuilder_main1zomato, null);	
		
		ImageView 		back_button        		 		= (ImageView) view.findViewById(R.id.btn_fav);
		LinearLayout    ll_content 		 				= (LinearLayout) view.findViewById(R.id.Linear_page_main1);
		ImageView       helper_hook    					= (ImageView) view.findViewById(R.id.helper_hook_pagebuilder);
		pagebuilder_parentcontroller_zomato				= (LinearLayout) view.findViewById(R.id.pagebuilder_parentcontroller_zomato);
		pagebuilder_parentcontroller_zomato.setBackgroundColor(Color.parseColor("#d5d5d5"));
		List<Element> list								= datum.elements;	
		String helper_boxId   							= datum.helper_boxid;
		helper_boxid_type            					= datum.helper_boxid_type;
        String titlePageBuilder		               		= datum.title;

		String headerImageURl							= datum.headerimage;
		
		
        // The theme color string is passed to Color.parseColor for the submit button, so it must
        // be in a format that method accepts, or that call throws IllegalArgumentException.
        final String theme_color = authorisedPreference.getThemeColor();


		for (int i = 0; i < list.size(); i++)
		{

			// Each element gets its own freshly inflated row, so the view lookups below always
			// refer to this element's widgets.
			View pageView						= inflater.inflate(R.layout.segment_pagebuilder_adapter_zomato, null);

			ImageView image_page_media_Tron 	= (ImageView) pageView.findViewById(R.id.media_pagebuilder_iluina);
			WebView   webViewHtml			    = (WebView) pageView.findViewById(R.id.text_decription_iluina);
			LinearLayout	 fields_layout			= (LinearLayout) pageView.findViewById(R.id.field_layout_iluina);
			LinearLayout	 form_builder			= (LinearLayout) pageView.findViewById(R.id.form_builder_iluina);
			TextView  form_title_iluina				= (TextView) pageView.findViewById(R.id.title_form_iluina);
			TextView  text_dec_header_iluina		= (TextView) pageView.findViewById(R.id.text_dec_header_iluina);
			TextView  form_cancel_iluina			= (TextView) pageView.findViewById(R.id.form_cancel_iluina);
			RelativeLayout linear_image_iluina		= (RelativeLayout) pageView.findViewById(R.id.linear_image_iluina);
			LinearLayout  text_layout_zomato        = (LinearLayout) pageView.findViewById(R.id.text_layout_zomato);
			LinearLayout    header_text_zomato       = (LinearLayout) pageView.findViewById(R.id.header_text_zomato);
			TextView       text_decription_title   = (TextView) pageView.findViewById(R.id.text_decription_title);
			MegoBaseRippleView form_submit_iluina_main        =(MegoBaseRippleView)pageView.findViewById(R.id.form_submit_iluina_main);
			MegoBaseRippleView form_cancel_iluina_main        =(MegoBaseRippleView)pageView.findViewById(R.id.form_cancel_iluina_main);
			LinearLayout pagebuilder_zomato_parent_frag       = (LinearLayout)pageView.findViewById(R.id.pagebuilder_zomato_parent_frag);

			form_submit_iluina_main.setRippleDuration(100);
			form_cancel_iluina_main.setRippleDuration(100);
			form_cancel_iluina_main.setRippleColormegobase(theme_color);

			TextView form_submit_iluina				= (TextView)pageView.findViewById(R.id.form_submit_iluina);

			// Types are compared exactly and case-sensitively; any other value, such as "Text",
			// falls to the final branch, which hides the field, WebView, image and form parts.
			if(list.get(i).type.equals("text"))
			{
				linear_image_iluina.setVisibility(View.GONE);
				header_text_zomato.setVisibility(View.VISIBLE);
				text_decription_title.setText(list.get(i).title);
				image_page_media_Tron.setVisibility(View.GONE);
				form_builder.setVisibility(View.GONE);
				text_layout_zomato.setVisibility(View.VISIBLE);
				webViewHtml.setVisibility(View.VISIBLE);

				if(list.get(i).description.equals(""))
				{
				// The encoding is set before loading, together with the charset in the MIME type,
				// so non-ASCII descriptions render as UTF-8.
				webViewHtml.getSettings().setDefaultTextEncodingName("utf-8");
				// With a null base URL, relative links or images in the description have no base
				// to resolve against.
				webViewHtml.loadDataWithBaseURL(null, list.get(i).description,"text/html; charset=utf-8", "utf-8", null);
				}
				else
				{
					webViewHtml.getSettings().setDefaultTextEncodingName("utf-8");
					webViewHtml.loadDataWithBaseURL(null, list.get(i).description,"text/html; charset=utf-8", "utf-8", null);
				}

			}
			else if(list.get(i).type.equals("media"))
			 {
					linear_image_iluina.setVisibility(View.VISIBLE);
					form_builder.setVisibility(View.GONE);
				    image_page_media_Tron.setVisibility(View.VISIBLE);
				    webViewHtml.setVisibility(View.GONE);
					text_dec_header_iluina.setText(list.get(i).title);
					text_dec_header_iluina.setVisibility(View.VISIBLE);
					// URLs starting with "http" (which also covers "https") go to the image loader
					// with a placeholder. Anything else is read as a local file path, and if
					// decodeFile cannot decode it, it returns null and the image stays empty.
					if(list.get(i).mediaurl.startsWith("http"))
					{
							imageLoader.DisplayImage(list.get(i).mediaurl, context, image_page_media_Tron, "MEDIUM", R.drawable.tran_dummy_base);

					}
					else
					{
						final Bitmap bmp = BitmapFactory.decodeFile(list.get(i).mediaurl);
						image_page_media_Tron.setImageBitmap(bmp);
					
					}
				   
				 }
			else if (list.get(i).type.equals("form"))
			{

				linear_image_iluina.setVisibility(View.GONE);
				header_text_zomato.setVisibility(View.VISIBLE);
				form_builder.setVisibility(View.VISIBLE);
				fields_layout.setVisibility(View.VISIBLE);
				image_page_media_Tron.setVisibility(View.GONE);
				webViewHtml.setVisibility(View.GONE);
				form_title_iluina.setText(list.get(i).title);
				form_submit_iluina.setText(list.get(i).submittext);
				form_submit_iluina.setAllCaps(false);
				form_cancel_iluina.setAllCaps(false);
				//  creating gradient drawable for the layout background
				form_submit_iluina.setTextColor( context.getResources().getColor( R.color.white ) );
				GradientDrawable shape = new GradientDrawable();
				shape.setColor(Color.parseColor(theme_color));
				shape.setCornerRadius(10);
				form_submit_iluina.setBackgroundDrawable(shape);

				// These instance fields are overwritten by every form element, so after the loop
				// they hold the last form's data.
				email_dev = list.get(i).sendInfo;
				prompt_text = Html.fromHtml(list.get(i).successmsg).toString();
				fields = list.get(i).fields;
				field_text_custom=new EditText[fields.size()];
				TextInputLayout tet_input_hint[] = new TextInputLayout[fields.size()];

				for (int j = 0; j < fields.size(); j++)
				{
					// Field views are added in field order, so index j of field_text_custom
					// matches index j of fields, which the validation loop relies on.
					View field_view = inflater.inflate(R.layout.segment_pagebuilder_form_field_zomato, null);
					field_text_custom[j] = (EditText) field_view.findViewById(R.id.field_text_iluna);
					tet_input_hint[j]    = (TextInputLayout)field_view.findViewById(R.id.edittext_zomato_view);
					String placeholder_text = (String) field_text_custom[j].getHint();
					// The tag is the element's index in the page list, not the field's index.
					field_text_custom[j].setTag(i);
					tet_input_hint[j].setHint(fields.get(j).title);
					field_text_custom[j].setFocusableInTouchMode(true);
					field_text_custom[j].setClickable(true);
					field_text_custom[j].setFocusable(true);
					tet_input_hint[j].setFocusable(true);
					tet_input_hint[j].setFocusableInTouchMode(true);
					field_text_custom[j].setSoundEffectsEnabled(true);
					fields_layout.addView(field_view);
				}

				// These final copies tie each submit button to its own form. Without them, a page
				// with two forms would validate the first form against the second form's fields.
				final List<Field> formFields = fields;
				final EditText[] formTexts = field_text_custom;
				final String formEmail = email_dev;
				final String formPrompt = prompt_text;
				form_submit_iluina_main.setOnRippleCompleteListener(
						new MegoBaseRippleView.OnRippleCompleteListener() {

							@Override
							public void onComplete(MegoBaseRippleView rippleView) {

								// Collects a title and value pair for every field in order, but
								// the list is sent only if every field passed.
								ArrayList<FieldsSub>  mFilterList=new ArrayList<FieldsSub>();
								boolean valid_form=true;
								fields = formFields;
								field_text_custom = formTexts;
								email_dev = formEmail;
								prompt_text = formPrompt;
								// Every field is checked, with no early exit, so all invalid
								// fields get an error at once. The loop reads the instance fields
								// "fields" and "field_text_custom" when the button is tapped,
								// after they are set back to this form's own values.
								for (int i = 0; i < fields.size(); i++) {
									fieldsSubs = new FieldsSub();

									String title = fields.get(i).title;
									String values = field_text_custom[i].getText().toString();
									// A validation of null, empty or "na" in any case only gets
									// the mandatory check below. Any other unlisted value, for
									// example "phone", matches none of the branches and gets no
									// check at all, not even the mandatory one.
									if (fields.get(i).validation != null
											&& !(fields.get(i).validation.equals("")) && !(fields.get(i).validation
											.equalsIgnoreCase("na"))) {

										if (fields.get(i).validation.equalsIgnoreCase("alphabetic") ) {

											// Only "true", in any case, counts as mandatory, and
											// mandatory must not be null here or equalsIgnoreCase
											// throws. An empty optional value skips the pattern
											// check and passes.
											if ((fields.get(i).mandatory.equalsIgnoreCase("true")) && (values.equals("")) ) {
												field_text_custom[i].setError("Please fill this Field");
												valid_form = false;
											}
											if(!(values.equals("") ))
											{
												if (!NAMEPATTERN.matcher(values).matches()) {

													context.getResources().getString(R.string.enter_OnlyAlphabets);
													context.getResources().getString(R.string.enter_OnlyAlphabets);
													field_text_custom[i].setError(context.getResources().getString(R.string.enter_OnlyAlphabets));
													valid_form = false;
												}
											}
										}
										else if(fields.get(i).validation.equalsIgnoreCase("email"))
										{
											if ((fields.get(i).mandatory.equalsIgnoreCase("true")) && (values.equals(""))) {
												field_text_custom[i].setError("Please fill this Field");
												valid_form = false;
											}
											if(!(values.equals("") ))
											{
													if (!EMAIL_ADDRESS_PATTERN.matcher(values).matches()) {

														context.getResources().getString(R.string.enter_IncorrectEmaiID);
														context.getResources().getString(R.string.enter_IncorrectEmaiID);
														field_text_custom[i].setError(context.getResources().getString(R.string.enter_IncorrectEmaiID));
														valid_form = false;
													}
											}
										}

										else if(fields.get(i).validation.equalsIgnoreCase("alphanumeric") || fields.get(i).validation.equalsIgnoreCase("alpha numeric"))
										{

											if ((fields.get(i).mandatory.equalsIgnoreCase("true")) && (values.equals(""))) {
												field_text_custom[i].setError("Please fill this Field");
												valid_form = false;
											}

											if(!(values.equals("") ))
												{
														if (!NAMENUMPATTERN.matcher(values).matches()) {

															context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly);
															context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly);
															field_text_custom[i].setError(context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly));
															valid_form = false;
														}
												}



										}

										else if(fields.get(i).validation.equalsIgnoreCase("numeric"))
										{

											// The second setError replaces the first, so the user
											// sees "Please fill this Field".
											if ((fields.get(i).mandatory.equalsIgnoreCase("true")) && (values.equals("")))
											{
												field_text_custom[i].setError("required");
												field_text_custom[i].setError("Please fill this Field");
												valid_form = false;
											}
											if(!((values.equals("") )) && !(values.equals(""))) {
												if (!NUMPATTERN.matcher(values).matches()) {

													context.getResources().getString(R.string.enterOnlyNumericValues);
													context.getResources().getString(R.string.enterOnlyNumericValues);
													field_text_custom[i].setError(context.getResources().getString(R.string.enterOnlyNumericValues));
													valid_form = false;
												}
											}
										}

									} else {

										if ((fields.get(i).mandatory.equalsIgnoreCase("true")) && (values.equals("") ) ) {
											field_text_custom[i].setError("Please fill this Field");
											valid_form = false;
										}
									}
									fieldsSubs.title = title;
									fieldsSubs.values = values;

									mFilterList.add(fieldsSubs);


								}
								// The request is started before the dialog is shown. Its reply
								// arrives in onResponseObtained with code 5 because this object
								// and that code were given to the controller.
								if(valid_form) {

									// The dialog stays open until the reply, or a failed request,
									// dismisses it. Setting it cancelable lets the user close it
									// sooner.
									progressDialog = MegoBaseRestApiController.startProgressDialog(context, "Please Wait..");
									progressDialog.setCancelable(true);
									// Filling the shared submission object replaces any data from
									// an earlier submit.
									formSubmitionMeBase.fieldsSubs=mFilterList;
									formSubmitionMeBase.type=email_dev;

									megoBaseRestApiController = new MegoBaseRestApiController(context, PageBuilderZomatoTheme.this , 5, false);

									megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);

									progressDialog.show();

								}


							}


						});

				form_cancel_iluina_main.setVisibility(View.GONE);
				form_cancel_iluina_main.setOnRippleCompleteListener(
						new MegoBaseRippleView.OnRippleCompleteListener()
				        {

							@Override
							public void onComplete(MegoBaseRippleView rippleView) {




							}


						});


				}
			else
			{

				fields_layout.setVisibility(View.GONE);
				webViewHtml.setVisibility(View.GONE);
				image_page_media_Tron.setVisibility(View.GONE);
				form_builder.setVisibility(View.GONE);
			}

			ll_content.addView(pageView);
		}

        return  view;
	}


	@Override
	public void onResponseObtained(Object response, int responseCode, boolean Success) {
		if(responseCode==5){
			try{
				feedSubmitValueMebase=gson.fromJson(response.toString(), FeedSubmitValueMebase.class);
				String responseMsg=feedSubmitValueMebase.msg;
				msg="Mail send successfully";
			}catch (Exception e) {
				feedSubmitValueMebase = null;
				e.printStackTrace();
			}	}

		if(feedSubmitValueMebase != null && msg != null && msg.equalsIgnoreCase(feedSubmitValueMebase.msg)){

			// The progress dialog is dismissed on both paths.
			progressDialog.dismiss();
			// prompt_text was set by the submit listener that sent this request, so it is the
			// success message of that form.
			showPrompt(prompt_text);


		}
		else
		{

			progressDialog.dismiss();
			showPrompt("Unfortunately, your Form is not submitted. Please try later");

		}

	}

	@Override
	public void onErrorObtained(String error, int responseCode) {
		// Only errors for the form submission request are handled; other codes are ignored.
		if (responseCode == 5) {
			progressDialog.dismiss();
			showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}
	}

	/**
	 * Keeps navigation inside the WebView by loading each clicked URL itself and returning true,
	 * and cancels any load that reports an SSL error.
	 */
	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		public void onPageFinished(WebView view , String url){

			if(progressFlag==0){
				progressFlag++;
			}else{
				progressDialog.dismiss();
			}

		}

		public void onReceivedError (WebView view , int errorCode, String description, String failingUrl){

		}

		public void onReceivedSslError (WebView view , SslErrorHandler handler, SslError error){
			handler.cancel();
		}
	}

	private void showPrompt(String Text)
	{
		// The text is parsed as HTML, so tags in a success message are shown as formatting. The
		// cast relies on fromHtml returning an object that is also Spannable.
		Spannable span = (Spannable) Html.fromHtml(Text);
		// The listener methods are empty, so a button press runs no extra code in this class.
		new MegoBaseDialogSDK(context, R.style.BaseDialogThemeSdk,
				MeBaseThemeController.Submission_Text,
				new MegoBaseDialogSDK.BaseCustomDialogListener() {

					@Override
					public void onClickOk(String edt_txt) {

					}

					@Override
					public void onClickCancel() {
					}

					@Override
					public void onClickClose() {

					}
				},MegoBaseDialogSDK.BASE_DILAOG_SPAN,  MeBaseUtility.getThemeColor(context), span).show();
	}

	/**
	 * Returns true only when there is an active network and it is connected; having no active
	 * network gives null and returns false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}



	

}
