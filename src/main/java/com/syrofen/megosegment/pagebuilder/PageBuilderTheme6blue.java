/*
 * Builds a page view from the elements of a Datum. One main layout is inflated, then one row per
 * element is added in list order. Each row shows text as HTML in a WebView, an image loaded from a
 * URL or a local file, or a form whose fields are checked on submit. A valid form is sent through
 * MegoBaseRestApiController with request flag 5, and the answer returns through onResponseObtained
 * or onErrorObtained, which close the progress dialog and show a prompt dialog. The form fields
 * are shared by every form element, so each submit listener restores its own form's values before
 * it reads them.
 */
package com.syrofen.megosegment.pagebuilder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@SuppressLint("ValidFragment")
public class PageBuilderTheme6blue implements MeBaseResponse {
	private Datum datum;
	private Context context;
	View contentView;

	/**
	 * Only stores the context and page data; no view exists until onCreateView is called, and gson
	 * and formSubmitionMeBase stay null until then.
	 */
	public PageBuilderTheme6blue(Context con, Datum pagebuilder) {
		this.datum = pagebuilder;
		this.context = con;

	}

	View[] holder_form;
	private Gson gson;
	private MegoBaseRestApiController megoBaseRestApiController;
	private FormSubmitionMeBase formSubmitionMeBase;
	private FeedSubmitValueMebase feedSubmitValueMebase;
	String text_1;
	String desc_get;
	TextView[] field_text_hold;
	TextView[] field_text_custom_hold;
	private String helper_boxid_type;
	private List<Field> fields;
	private EditText[] field_text_custom;
	private String email_dev;
	private FieldsSub fieldsSubs;
	private String msg;
	private String prompt_text;
	private SpotsDialog progressDialog;
	private LinearLayout pagebuilder_parentcontroller_zomato;
	// the Pattern that matches the given email address
	private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
					+ "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
					+ "(" + "\\."
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
					+ ")+"
			);

	/**
	 * Letters and spaces only, at least one character; matches() needs the whole value to fit, so
	 * "Ann Lee" passes and "Ann2" fails.
	 */
	private static final Pattern NAMEPATTERN = Pattern
			.compile("[a-zA-Z ]+"
			);
	/**
	 * Letters and digits with no spaces: "abc12" passes, "abc 12" fails.
	 */
	private static final Pattern NAMENUMPATTERN = Pattern
			.compile("[a-zA-Z0-9]+"
			);
	/**
	 * Digits only: "0123" passes, while "-5" and "1.5" fail.
	 */
	private static final Pattern NUMPATTERN = Pattern
			.compile("[0-9]+"
			);


	/**
	 * Each call inflates a fresh view tree and resets gson and formSubmitionMeBase, and the
	 * returned root is what the caller shows.
	 */
	public View onCreateView() {
		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View myFragmentView = inflate.inflate(
				R.layout.segment_pagebuilder_main1zomato, null);
		// init preference
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(
				context);
		ImageLoader imageLoader = new ImageLoader(context);
		formSubmitionMeBase = new FormSubmitionMeBase(context);
		gson = new Gson();
		/**
		 * Initialize view
		 */
		ImageView header_image = (ImageView) myFragmentView
				.findViewById(R.id.btn_fav);

		LinearLayout parent_controller = (LinearLayout) myFragmentView
				.findViewById(R.id.Linear_page_main1);

		ImageView helper_hook = (ImageView) myFragmentView
				.findViewById(R.id.helper_hook_pagebuilder);

		pagebuilder_parentcontroller_zomato = (LinearLayout) myFragmentView
				.findViewById(R.id.pagebuilder_parentcontroller_zomato);

		// Throws NullPointerException at the loop below if the page data has no element list.
		List<Element> elements = datum.elements;
		String helper_boxid = datum.helper_boxid;
		helper_boxid_type = datum.helper_boxid_type;
		String str_header_image = datum.headerimage;
		/**
		 * Get header image
		 */
		if (str_header_image != null && !str_header_image.equals("") && !str_header_image.equalsIgnoreCase("NA")) {
			imageLoader.DisplayImage(str_header_image, context, header_image,
					"MEDIUM", R.drawable.tran_dummy_base);
			header_image.setVisibility(View.VISIBLE);
		} else {
			header_image.setVisibility(View.GONE);
		}
		/**
		 * Get theme color
		 */
		String str_theme_color = authorisedPreference.getThemeColor();

		// Every element gets its own inflated row, so the views found below belong to that row
		// alone and are added to parent_controller at the end of the pass.
		for (int i = 0; i < elements.size(); i++) {
			View inflatorview = inflate.inflate(
					R.layout.segment_pagebuilder_adaptor_theme6blue, null);
			ImageView media_pagebuilder_iluina = (ImageView) inflatorview
					.findViewById(R.id.media_pagebuilder_iluina);
			WebView text_decription_iluina = (WebView) inflatorview
					.findViewById(R.id.text_decription_iluina);
			LinearLayout field_layout_iluina = (LinearLayout) inflatorview
					.findViewById(R.id.field_layout_iluina);

			LinearLayout form_builder_iluina = (LinearLayout) inflatorview
					.findViewById(R.id.form_builder_iluina);
			TextView title_form_iluina = (TextView) inflatorview
					.findViewById(R.id.title_form_iluina);

			TextView text_dec_header_iluina = (TextView) inflatorview
					.findViewById(R.id.text_dec_header_iluina);

			TextView form_cancel_iluina = (TextView) inflatorview
					.findViewById(R.id.form_cancel_iluina);

			RelativeLayout linear_image_iluina = (RelativeLayout) inflatorview
					.findViewById(R.id.linear_image_iluina);

			LinearLayout text_layout_zomato = (LinearLayout) inflatorview
					.findViewById(R.id.text_layout_zomato);

			LinearLayout header_text_zomato = (LinearLayout) inflatorview
					.findViewById(R.id.header_text_zomato);

			LinearLayout form_builder_iluina_main = (LinearLayout) inflatorview
					.findViewById(R.id.form_builder_iluina);
			TextView text_decription_title = (TextView) inflatorview
					.findViewById(R.id.text_decription_title);
			MegoBaseRippleView form_submit_iluina_main = (MegoBaseRippleView) inflatorview
					.findViewById(R.id.form_submit_iluina_main);
			MegoBaseRippleView form_cancel_ripple = (MegoBaseRippleView) inflatorview
					.findViewById(R.id.form_cancel_iluina_main);
			form_submit_iluina_main.setRippleDuration(100);
			form_cancel_ripple.setRippleDuration(100);
			// The same theme color string is later given to Color.parseColor for the submit
			// button, which throws IllegalArgumentException if the string is not a valid color.
			form_cancel_ripple.setRippleColormegobase(str_theme_color);


			TextView form_submit_iluina = (TextView) inflatorview
					.findViewById(R.id.form_submit_iluina);


			// Type is compared case-sensitively, so "Text" falls to the last branch, and a null
			// type throws NullPointerException.
			if (elements.get(i).type.equals("text")) {
				linear_image_iluina.setVisibility(View.GONE);
				header_text_zomato.setVisibility(View.VISIBLE);
				text_decription_title.setText(elements.get(i).title);

				media_pagebuilder_iluina.setVisibility(View.GONE);
				form_builder_iluina.setVisibility(View.GONE);
				text_layout_zomato.setVisibility(View.VISIBLE);
				text_decription_iluina.setVisibility(View.VISIBLE);

				// Both branches load the description as UTF-8 HTML with a null base URL, so an
				// empty description renders a blank WebView.
				if (elements.get(i).description.equals("")) {
					text_decription_iluina.getSettings()
							.setDefaultTextEncodingName("utf-8");
					text_decription_iluina.loadDataWithBaseURL(null,
							elements.get(i).description, "text/html; charset=utf-8",
							"utf-8", null);
				} else {
					text_decription_iluina.getSettings()
							.setDefaultTextEncodingName("utf-8");
					text_decription_iluina.loadDataWithBaseURL(null,
							elements.get(i).description, "text/html; charset=utf-8",
							"utf-8", null);
				}
			} else if (elements.get(i).type.equals("media")) {
				linear_image_iluina.setVisibility(View.VISIBLE);

				form_builder_iluina.setVisibility(View.GONE);
				media_pagebuilder_iluina.setVisibility(View.VISIBLE);
				text_decription_iluina.setVisibility(View.GONE);
				text_dec_header_iluina.setText(elements.get(i).title);
				text_dec_header_iluina.setVisibility(View.VISIBLE);
				// The "http" prefix also covers "https" URLs; any other value is read as a local
				// file path, and if BitmapFactory cannot decode it the null bitmap leaves the
				// image empty.
				if (elements.get(i).mediaurl.startsWith("http") == true) {
					imageLoader.DisplayImage(elements.get(i).mediaurl, context,
							media_pagebuilder_iluina, "MEDIUM",
							R.drawable.tran_dummy_base);
				} else {
					media_pagebuilder_iluina
							.setImageBitmap(BitmapFactory.decodeFile(elements
									.get(i).mediaurl));
				}
			} else if (elements.get(i).type.equals("form")) {
				linear_image_iluina.setVisibility(View.GONE);
				form_builder_iluina_main.setVisibility(View.VISIBLE);
				header_text_zomato.setVisibility(View.VISIBLE);
				form_builder_iluina.setVisibility(View.VISIBLE);

				field_layout_iluina.setVisibility(View.VISIBLE);
				media_pagebuilder_iluina.setVisibility(View.GONE);
				text_decription_iluina.setVisibility(View.GONE);
				title_form_iluina.setText(elements.get(i).title);
				form_submit_iluina.setText(elements.get(i).submittext);
				form_submit_iluina.setTextColor(context.getResources()
						.getColor(R.color.white));

				GradientDrawable drawable = new GradientDrawable();
				drawable.setColor(Color.parseColor(str_theme_color));
				drawable.setCornerRadius(6f);
				form_submit_iluina.setBackgroundDrawable(drawable);

				// The form's target, success text and fields go into shared fields, and final
				// copies are taken so that this form's submit listener keeps its own values after
				// a later form element overwrites the shared ones.
				email_dev = elements.get(i).sendInfo;
				prompt_text = Html.fromHtml(elements.get(i).successmsg)
						.toString();
				fields = elements.get(i).fields;
				final String form_email_dev = email_dev;
				final String form_prompt_text = prompt_text;
				final List<Field> form_fields = fields;

				// Arrays are sized to the field count, so index j lines up with fields.get(j) here
				// and in the submit loop.
				TextView[] field_name_hold = new TextView[fields.size()];
				field_text_custom = new EditText[fields.size()];
				final EditText[] form_field_text_custom = field_text_custom;

				final TextInputLayout[] input_field_edit = new TextInputLayout[fields
						.size()];


				for (int j = 0; j < fields.size(); j++) {

					View contactsFragmentLayout = inflate.inflate(
							R.layout.segment_pagebuilder_form_field_theme6blue,
							null);

					field_name_hold[j] = (TextView) contactsFragmentLayout
							.findViewById(R.id.field_name_iluna);
					field_text_custom[j] = (EditText) contactsFragmentLayout
							.findViewById(R.id.field_text_iluna);
					input_field_edit[j] = (TextInputLayout) contactsFragmentLayout
							.findViewById(R.id.edittext_zomato_view);

					// Assumes the EditText background is a LayerDrawable with a layer whose id is
					// line1; that layer's stroke is set to 1 pixel in the theme color.
					LayerDrawable gradientDrawable = (LayerDrawable) field_text_custom[j]
							.getBackground();

					GradientDrawable gradientDrawable1 = (GradientDrawable) gradientDrawable
							.findDrawableByLayerId(R.id.line1);

					gradientDrawable1.setStroke(1, Color.parseColor(MeBaseUtility
							.getThemeColor(context)));

					String hint = (String) field_text_custom[j].getHint();

					// The tag holds the element index i, so all fields of one form carry the same
					// tag.
					field_text_custom[j].setTag(i);
					input_field_edit[j].setHint(fields.get(j).title);

					field_text_custom[j].setFocusableInTouchMode(true);
					field_text_custom[j].setClickable(true);
					field_text_custom[j].setSoundEffectsEnabled(true);

					// The index is captured so the watcher clears the error mark of its own field
					// as soon as the user edits it.
					final int finalJ = j;
					field_text_custom[j].addTextChangedListener(new TextWatcher() {


						@Override
						public void onTextChanged(CharSequence s, int start,
												  int before, int count) {
							form_field_text_custom[finalJ].setError(null);

						}

						@Override
						public void beforeTextChanged(CharSequence s,
													  int start, int count, int after) {

						}


						@Override
						public void afterTextChanged(Editable s) {


						}
					});

					field_layout_iluina.addView(contactsFragmentLayout);

				}
				/**
				 * Submit Form For option
				 */
				form_submit_iluina_main
						.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {

							@Override
							public void onComplete(MegoBaseRippleView rippleView) {
								// Restores this form's values into the shared fields, because a
								// later form element in the loop may have overwritten them.
								fields = form_fields;
								field_text_custom = form_field_text_custom;
								email_dev = form_email_dev;
								prompt_text = form_prompt_text;
								String error="";
								String error_email="";
								String error_alphanumeric="";
								String error_alphabetic="";
								String error_mulltiple="";
								ArrayList<FieldsSub> fieldsSubs_store =  new ArrayList<>();
								// Starts valid; any failed rule sets it to 0, but the loop keeps
								// going so every bad field gets its error mark and every value is
								// still collected.
								int valid=1;
								for (int f = 0; f < fields.size(); f++) {

									fieldsSubs=new FieldsSub();
									String titles=fields.get(f).title;
									String values=field_text_custom[f].getText().toString();

									// A null, empty or "na" validation leads only to the mandatory
									// check in the else branch. A validation name that matches
									// none of the four checks below runs no check at all, so an
									// empty mandatory field with validation "phone" still passes.
									if(fields.get(f).validation!=null
											&& !fields.get(f).validation.equals("")
											&& !fields.get(f).validation.equalsIgnoreCase("na")){



										if(fields.get(f).validation.equalsIgnoreCase("alphabetic")){
											// Mandatory is compared ignoring case, so only "true"
											// in any case makes a field required, and a null
											// mandatory throws NullPointerException.
											if(fields.get(f).mandatory.equalsIgnoreCase("true") && values.equals("")){
												error="feild required";
												field_text_custom[f].setError("Not Empty");
												valid=0;
											}
											// An empty value skips the pattern test, so an empty
											// optional field always passes.
											if(!values.equals("") && !NAMEPATTERN.matcher(values).matches()){
												error="not alphabetic";
												field_text_custom[f].setError("not alphabetic");
												error_alphabetic="not alphabetic";
												valid=0;
											}
										}else if(fields.get(f).validation.equalsIgnoreCase("email")){
											if(fields.get(f).mandatory.equalsIgnoreCase("true") && values.equals("")){
												error="feild required";
												field_text_custom[f].setError("Not Empty");
												valid=0;
											}
											if(!values.equals("") && !EMAIL_ADDRESS_PATTERN.matcher(values).matches()){
												error="not email";
												field_text_custom[f].setError("not email");
												error_email="not email";
												valid=0;
											}
										}else if(fields.get(f).validation.equalsIgnoreCase("alphanumeric") || fields.get(f).validation.equalsIgnoreCase("alpha numeric")){
											if(fields.get(f).mandatory.equalsIgnoreCase("true") && values.equals("")){
												error="feild required";
												field_text_custom[f].setError("Not Empty");
												valid=0;
											}
											if(!values.equals("") && !NAMENUMPATTERN.matcher(values).matches()){
												error="not alpha numeric";
												field_text_custom[f].setError("not alpha numeric");
												error_alphanumeric="not alpha numeric";
												valid=0;
											}
										}
										else if(fields.get(f).validation.equalsIgnoreCase("numeric")){
											if(fields.get(f).mandatory.equalsIgnoreCase("true") && values.equals("")){
												error="feild required";
												// The second setError replaces the first, so the
												// field shows "Not Empty".
												field_text_custom[f].setError("required");
												field_text_custom[f].setError("Not Empty");
												valid=0;
											}
											if(!values.equals("") && !NUMPATTERN.matcher(values).matches()){
												error="not numeric";
												field_text_custom[f].setError("not numeric");
												error_mulltiple="not numeric";
												valid=0;
											}

										}

									}else{
										if(fields.get(f).mandatory.equalsIgnoreCase("true")){
											if(values.equals("")){
												error="feild required";
												field_text_custom[f].setError("Not Empty");
												valid=0;
											}
										}
									}

									// Every field's title and raw text are sent, whether or not
									// that field failed a check.
									fieldsSubs.title=titles;
									fieldsSubs.values=values;
									fieldsSubs_store.add(fieldsSubs);
								}


								// The form is sent only when no field failed.
								if(valid!=0){

									// Flag 5 given to the controller is the same value the two
									// callbacks check before they treat the result as a form
									// submission.
									progressDialog= MegoBaseRestApiController.startProgressDialog(context,"Please Wait..");
									progressDialog.setCancelable(true);
									// formSubmitionMeBase is one object made in onCreateView, so
									// each submit overwrites the field list and type from the last
									// send.
									formSubmitionMeBase.fieldsSubs = fieldsSubs_store;
									formSubmitionMeBase.type = email_dev;
									megoBaseRestApiController = new MegoBaseRestApiController(
											context, PageBuilderTheme6blue.this, 5,
											false);
									megoBaseRestApiController
											.makemebasedsubmitformmebase(formSubmitionMeBase);
									progressDialog.show();
								}else{
									// Shows the last error set plus the last message of each
									// category. For example, a bad email in the first field and an
									// empty mandatory field later gives "feild required" followed
									// by "not email".
									Toast.makeText(context, " "+error+" "+ error_alphabetic + "  "+ error_alphanumeric+"  "+error_mulltiple+"  "+error_email, Toast.LENGTH_SHORT).show();
								}

							}
						});
			} else {
				// Rows of an unknown type hide their field, text, media and form parts but are
				// still added to the page.
				field_layout_iluina.setVisibility(View.GONE);
				text_decription_iluina.setVisibility(View.GONE);
				media_pagebuilder_iluina.setVisibility(View.GONE);
				form_builder_iluina.setVisibility(View.GONE);
			}



			parent_controller.addView(inflatorview);
		}
		return myFragmentView;
	}

	@Override
	public void onResponseObtained(Object response, int flag, boolean value) {
		if (flag == 5) {
			try {
				feedSubmitValueMebase = gson.fromJson(response.toString(),
						FeedSubmitValueMebase.class);
				String meg = feedSubmitValueMebase.msg;
				msg = "Mail send successfully";
			} catch (Exception e) {
				e.printStackTrace();
				feedSubmitValueMebase = null;
			}

		}
		// The progress dialog is dismissed before either prompt is shown.
		progressDialog.dismiss();
		// Success needs the server message to equal the fixed text ignoring case; for example
		// "mail send successfully" counts as success, while any other text or a missing message
		// shows the failure prompt.
		if (msg != null && feedSubmitValueMebase != null
				&& msg.equalsIgnoreCase(feedSubmitValueMebase.msg)) {
			showPrompt(prompt_text);
		} else {
			showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}

	}

	@Override
	public void onErrorObtained(String errorMsg, int flag) {
		if (flag == 5) {
			progressDialog.dismiss();
			showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}
	}

	/**
	 * The parameter hides the field of the same name; callers pass either the form's success text
	 * or the fixed failure text, which is turned from HTML into a span for the dialog.
	 */
	private void showPrompt(String prompt_text) {
		Spannable span = (Spannable) Html.fromHtml(prompt_text);

		new MegoBaseDialogSDK(context, R.style.BaseDialogThemeSdk,
				MeBaseThemeController.Submission_Text,
				new MegoBaseDialogSDK.BaseCustomDialogListener() {

					// The dialog's ok, cancel and close callbacks take no further action in this
					// class.
					@Override
					public void onClickOk(String msg) {

					}

					@Override
					public void onClickCancel() {

					}

					@Override
					public void onClickClose() {

					}
				}, MegoBaseDialogSDK.BASE_DILAOG_SPAN,
				MeBaseUtility.getThemeColor(context), span).show();

	}

	/**
	 * True only when an active network exists and reports itself connected; a null active network
	 * gives false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
