/*
 * Builds a page view from a Datum: an optional header image, then one inflated block per element,
 * shown as HTML text, an image, or an input form. For form elements it adds an EditText per field
 * and a submit listener that checks each entry against the field's validation rule and mandatory
 * flag, then sends titles and values through the REST controller with request code 5. The
 * controller replies through onResponseObtained or onErrorObtained, which close the progress
 * dialog and show a themed result dialog. onCreateView must run before any reply arrives, because
 * it creates the Gson parser and the shared submission object.
 */
package com.syrofen.megosegment.pagebuilder;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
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
import java.util.regex.Pattern;

@SuppressLint("ValidFragment")
public class PageBuilderThemeLeo1 implements MeBaseResponse {
	View holder_form[];
	String text_1;
	TextView field_text_custom_hold[];
	TextView field_text_hold[];
	View vnew;
	/**
	 * EditTexts of the form element built most recently in onCreateView; each submit listener
	 * keeps its own reference, so later forms do not change which inputs an earlier form reads.
	 */
	private EditText field_text_custom[];
	/**
	 * Source of the page title, header image URL, box id values and the ordered element list.
	 */
	private Datum datum;
	private Context context;
	private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
					+ "\\@"
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
					+ "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0," + 25
					+ "}" + ")+");

	/**
	 * Letters and spaces only, at least one character, so "Ann Lee" passes and "Ann2" fails.
	 */
	private static final Pattern NAMEPATTERN = Pattern
			.compile("[a-zA-Z ]+");
	/**
	 * Letters and digits with no spaces, so "ab12" passes and "ab 12" fails.
	 */
	private static final Pattern NAMENUMPATTERN = Pattern
			.compile("[a-zA-Z0-9]+");
	/**
	 * Digits only, so a sign or decimal point makes "-5" or "1.5" fail.
	 */
	private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");

	private List<Field> fields;

	private FormSubmitionMeBase formSubmitionMeBase;
	private FeedSubmitValueMebase feedSubmitValueMebase;
	private MegoBaseRestApiController megoBaseRestApiController;

	/**
	 * Created when a valid form is sent and dismissed by the response or error callback; those
	 * callbacks assume a submit has already set it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * msg holds the expected success reply text that onResponseObtained compares against;
	 * sender_email is taken from the current form element and copied into each submit listener.
	 */
	private String msg, helper_boxid_type, sender_email;
	private Gson gson;
	/**
	 * Reassigned once per field during a submit, each new object going into that submit's list.
	 */
	private FieldsSub fieldsSubs;

	@SuppressWarnings("static-access")
	@SuppressLint("ValidFragment")
	public PageBuilderThemeLeo1(Context context, Datum datum) {

		this.datum = datum;
		this.context = context;
	}

	/**
	 * Inflates the page, sets the header image, then inflates one block per element and appends it
	 * to the main linear layout in list order, so the on-screen order follows datum.elements.
	 */
	public View onCreateView() {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.segment_pagebuilder_main1, null);

		AuthorisedPreference authorisedPreference = new AuthorisedPreference(
				context);
		ImageLoader imageLoader = new ImageLoader(context);

		// One submission object serves every form on the page; each submit overwrites its field
		// list and type before sending.
		formSubmitionMeBase = new FormSubmitionMeBase(context);
		gson = new Gson();
		List<Element> elementscategory = datum.elements;

		String color = MeBaseUtility.getThemeColor(context);

		LinearLayout Linear_page_main1 = (LinearLayout) view
				.findViewById(R.id.Linear_page_main1);

		Linear_page_main1.setBackgroundColor(Color.parseColor("#d5d5d5"));

		ImageView helper_hook_pagebuilder = (ImageView) view
				.findViewById(R.id.helper_hook_pagebuilder);
		ImageView btn_fav = (ImageView) view.findViewById(R.id.btn_fav);
		FrameLayout frame_layout_iluina_main = (FrameLayout) view
				.findViewById(R.id.frame_layout_iluina_main);

		String helper_boxid = datum.helper_boxid;
		helper_boxid_type = datum.helper_boxid_type;

		String pageBuilderTitle = datum.title;

		String imageUrl = datum.headerimage;
		// The header image appears only when the URL is non-null, non-empty and not "NA" in any
		// case; the 240 pixel top padding applies only then and is reset to zero otherwise.
		if (imageUrl != null && !imageUrl.equals("")
				&& !imageUrl.equalsIgnoreCase("NA")) {
			imageLoader.DisplayImage(imageUrl, context, btn_fav, "MEDIUM",
					R.drawable.tran_dummy_base);
			btn_fav.setVisibility(View.VISIBLE);
			frame_layout_iluina_main.setPadding(0, 240, 0, 0);

		} else {
			btn_fav.setVisibility(View.GONE);
			frame_layout_iluina_main.setPadding(0, 0, 0, 0);

		}

		// Each element gets its own freshly inflated block, whose visibility settings are chosen
		// by the element's type string.
		for (int i = 0; i < elementscategory.size(); i++) {
			View vAdapter = inflater.inflate(
					R.layout.segment_pagebuilder_adapter_leo1, null);

			ImageView media_pagebuilder_iluina = (ImageView) vAdapter
					.findViewById(R.id.media_pagebuilder_iluina);

			WebView text_decription_iluina = (WebView) vAdapter
					.findViewById(R.id.text_decription_iluina);
			LinearLayout field_layout_iluina = (LinearLayout) vAdapter
					.findViewById(R.id.field_layout_iluina);
			LinearLayout form_builder_iluina = (LinearLayout) vAdapter
					.findViewById(R.id.form_builder_iluina);
			TextView title_form_iluina = (TextView) vAdapter
					.findViewById(R.id.title_form_iluina);

			TextView text_dec_header_iluina = (TextView) vAdapter
					.findViewById(R.id.text_dec_header_iluina);

			TextView form_cancel_iluina = (TextView) vAdapter
					.findViewById(R.id.form_cancel_iluina);

			LinearLayout linear_image_iluina = (LinearLayout) vAdapter
					.findViewById(R.id.linear_image_iluina);

			LinearLayout text_layout_zomato = (LinearLayout) vAdapter
					.findViewById(R.id.text_layout_zomato);

			LinearLayout header_text_zomato = (LinearLayout) vAdapter
					.findViewById(R.id.header_text_zomato);

			TextView text_decription_title = (TextView) vAdapter
					.findViewById(R.id.text_decription_title);

			TextView form_submit_iluina = (TextView) vAdapter
					.findViewById(R.id.form_submit_iluina);

			final MegoBaseRippleView form_submit_iluina_main = (MegoBaseRippleView) vAdapter
					.findViewById(R.id.form_submit_iluina_main);
			MegoBaseRippleView form_cancel_iluina_main = (MegoBaseRippleView) vAdapter
					.findViewById(R.id.form_cancel_iluina_main);

			form_submit_iluina_main.setRippleDuration(100);
			form_cancel_iluina_main.setRippleDuration(100);

			// Only the cancel ripple takes the theme color here; the submit button's color comes
			// from the rounded background set for form elements.
			form_cancel_iluina_main.setRippleColormegobase(color);

			if (elementscategory.get(i).type.equals("text")) {

				linear_image_iluina.setVisibility(View.GONE);
				header_text_zomato.setVisibility(View.VISIBLE);
				text_decription_title.setText(elementscategory.get(i).title);

				media_pagebuilder_iluina.setVisibility(View.GONE);
				form_builder_iluina.setVisibility(View.GONE);
				text_layout_zomato.setVisibility(View.VISIBLE);
				text_decription_iluina.setVisibility(View.VISIBLE);
				form_builder_iluina.setVisibility(View.GONE);

				// Whether the description is a single space or anything else, the same HTML load
				// runs, with UTF-8 encoding and no base URL.
				if (elementscategory.get(i).description.equals(" ")) {
					text_decription_iluina.getSettings().setDefaultTextEncodingName(
							"utf-8");
					text_decription_iluina.loadDataWithBaseURL(null, elementscategory.get(i).description,"text/html; charset=utf-8", "utf-8", null);
				} else {
					text_decription_iluina.getSettings().setDefaultTextEncodingName(
							"utf-8");
					text_decription_iluina.loadDataWithBaseURL(null, elementscategory.get(i).description,"text/html; charset=utf-8", "utf-8", null);

				}

			} else if (elementscategory.get(i).type.equals("media")) {
				form_builder_iluina.setVisibility(View.GONE);
				text_layout_zomato.setVisibility(View.GONE);
				text_decription_title.setVisibility(View.VISIBLE);
				linear_image_iluina.setVisibility(View.VISIBLE);
				form_builder_iluina.setVisibility(View.GONE);

				media_pagebuilder_iluina.setVisibility(View.VISIBLE);
				text_decription_iluina.setVisibility(View.GONE);

				text_dec_header_iluina.setText(elementscategory.get(i).title);
				text_dec_header_iluina.setVisibility(View.VISIBLE);

				// A URL starting with "http" goes through the image loader with a placeholder
				// drawable.
				if (elementscategory.get(i).mediaurl.startsWith("http")) {

					imageLoader.DisplayImage(elementscategory.get(i).mediaurl,
							context, media_pagebuilder_iluina, "MEDIUM",
							R.drawable.tran_dummy_base);
				} else {
					// Non-http media URLs are treated as local file paths
					Bitmap map = BitmapFactory.decodeFile(elementscategory
							.get(i).mediaurl);
					// BitmapFactory.decodeFile returns null for a path it cannot read, which
					// leaves the view with no image.
					media_pagebuilder_iluina.setImageBitmap(map);

				}

			} else if (elementscategory.get(i).type.equals("form")) {
				text_layout_zomato.setVisibility(View.VISIBLE);
				header_text_zomato.setVisibility(View.GONE);
				linear_image_iluina.setVisibility(View.GONE);

				form_builder_iluina.setVisibility(View.VISIBLE);
				header_text_zomato.setVisibility(View.VISIBLE);
				form_builder_iluina.setVisibility(View.VISIBLE);
				field_layout_iluina.setVisibility(View.VISIBLE);
				media_pagebuilder_iluina.setVisibility(View.GONE);
				text_decription_iluina.setVisibility(View.GONE);
				title_form_iluina.setText(elementscategory.get(i).title);

				form_builder_iluina.setVisibility(View.VISIBLE);
				text_decription_title.setVisibility(View.GONE);
				sender_email = elementscategory.get(i).sendInfo;

				form_submit_iluina.setText(elementscategory.get(i).submittext);
				form_submit_iluina.setTextColor(context.getResources().getColor(
						R.color.white));

				// The submit button gets a theme-colored background with a 16 pixel corner radius
				// and white text.
				GradientDrawable gradientDrawable = new GradientDrawable();
				gradientDrawable.setColor(Color.parseColor(color));
				gradientDrawable.setCornerRadius((float) 16.0);

				form_submit_iluina.setBackgroundDrawable(gradientDrawable);

				// fields and field_text_custom are instance fields, reassigned for every form
				// element. The submit listener keeps its own copies, taken when it is built.
				fields = elementscategory.get(i).fields;

				TextView field_name_iluna[] = new TextView[fields.size()];
				field_text_custom = new EditText[fields.size()];
				TextInputLayout field_text_custom_tinputlayout[] = new TextInputLayout[fields
						.size()];

				for (int j = 0; j < fields.size(); j++) {

					View hallo_div_form = inflater.inflate(
							R.layout.segment_pagebuilder_form_field_leo1, null);
					field_name_iluna[j] = (TextView) hallo_div_form
							.findViewById(R.id.field_name_iluna);

					field_text_custom[j] = (EditText) hallo_div_form
							.findViewById(R.id.field_text_iluna);
					field_text_custom_tinputlayout[j] = (TextInputLayout) hallo_div_form
							.findViewById(R.id.edittext_pinterest_view);

					// The field title becomes the floating hint of its text input layout.
					field_text_custom_tinputlayout[j].setHint(fields.get(j).title);

					// The tag stores the index of the form element in the element list, not the
					// field index, so all inputs of one form share the same tag.
					field_text_custom[j]
							.setTag(Integer.valueOf(i));

					// At build time only "email" and "numeric" change the keyboard input type;
					// every other rule, null or empty keeps the default input type and is enforced
					// only when the form is submitted.
					if (fields.get(j).validation == null) {

					} else if (fields.get(j).validation
							.equalsIgnoreCase("alphabetic")) {

					} else if (fields.get(j).validation
							.equalsIgnoreCase("email")) {

						field_text_custom[j]
								.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

					} else if (fields.get(j).validation
							.equalsIgnoreCase("numeric")) {

						field_text_custom[j]
								.setInputType(InputType.TYPE_CLASS_NUMBER);

					} else if (fields.get(j).validation
							.equalsIgnoreCase("alpha numeric")) {

					} else if (fields.get(j).validation.equalsIgnoreCase("")) {

					} else {

					}

					field_text_custom[j].setFocusableInTouchMode(true);
					field_text_custom[j].setClickable(true);
					field_text_custom[j].setSoundEffectsEnabled(true);

					field_layout_iluina.addView(hallo_div_form);

				}

				// The listener copies fields, inputs and sender_email at construction, so each
				// form submits its own values even after later form elements reassign the instance
				// fields.
				form_submit_iluina_main
						.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {

							private final List<Field> fields = PageBuilderThemeLeo1.this.fields;
							private final EditText[] field_text_custom = PageBuilderThemeLeo1.this.field_text_custom;
							private final String sender_email = PageBuilderThemeLeo1.this.sender_email;

							@SuppressWarnings("unused")
							@Override
							public void onComplete(MegoBaseRippleView rippleView) {
								String formValue = "";
								// Stays true only if no field fails; any failed check clears it
								// for the rest of the loop.
								boolean flag = true;
								String NumericValidation = "";
								String emailvalidation = "";
								String alphabeticvalidation = "";
								String aphanumericvalidation = "";
								ArrayList<FieldsSub> fieldsSubslist = new ArrayList<FieldsSub>();

								for (int j = 0; j < fields.size(); j++) {
									fieldsSubs = new FieldsSub();
									String titileText = fields.get(j).title;

									String getText = field_text_custom[j]
											.getText().toString();

									// A field with no validation rule, or an empty one, is only
									// checked for emptiness, and only when mandatory is "true".
									if (fields.get(j).validation != null && !fields.get(j).validation.equals("")) {

										if (fields.get(j).validation
												.equalsIgnoreCase("alphabetic")) {


											if (fields.get(j).mandatory
													.equalsIgnoreCase("true")) {
												if (getText.equals("")) {
													flag = false;
													formValue = "feild required";
													field_text_custom[j]
															.setError("Not Empty");
												}
											}
											if (!getText.equals("")) {

												// A non-empty value is pattern-checked even when the
												// field is optional; an empty optional value skips
												// both checks.
												if (!NAMEPATTERN.matcher(getText).matches()) {
													flag = false;
													alphabeticvalidation = "not alphabetic";
													field_text_custom[j].setError("not alphabetic");
													formValue =alphabeticvalidation;
												}
											}

										} else if (fields.get(j).validation.equalsIgnoreCase("email")) {

											if (fields.get(j).mandatory
													.equalsIgnoreCase("true")) {
												if (getText.equals("")) {
													flag = false;
													formValue = "feild required";
													field_text_custom[j]
															.setError("Not Empty");
												}
											}

												if (!getText.equals("")) {
													if (!EMAIL_ADDRESS_PATTERN
															.matcher(getText)
															.matches()) {
														flag = false;
														formValue = "not email";
														field_text_custom[j]
																.setError("not email");
														emailvalidation = formValue;
													}
												}

										} else if (fields.get(j).validation.equalsIgnoreCase("alphanumeric")
												|| fields.get(j).validation.equalsIgnoreCase("alpha numeric")) {
											if (fields.get(j).mandatory
													.equalsIgnoreCase("true")) {
												if (getText.equals("")) {
													flag = false;
													formValue = "feild required";
													field_text_custom[j]
															.setError("Not Empty");
												}
											}

											if (!getText.equals("")) {


												if(!NAMENUMPATTERN.matcher(getText).matches()) {
													flag = false;
													aphanumericvalidation = "not alpha numeric";
													field_text_custom[j]
															.setError("not alpha numeric");
													formValue = aphanumericvalidation;
												}
											}

										} else if (fields.get(j).validation
												.equalsIgnoreCase("numeric")) {
											if (fields.get(j).mandatory
													.equalsIgnoreCase("true")) {
												if (getText.equals("")) {
													flag = false;
													formValue = "feild required";
													field_text_custom[j]
															.setError("required");
													// The second setError replaces the first, so the
													// field shows "Not Empty".
													field_text_custom[j].setError("Not Empty");
												}
											}


											if (!getText.equals("")) {


													if (!NUMPATTERN.matcher(getText).matches()) {
														flag = false;
														NumericValidation = "not numeric";
														field_text_custom[j]
																.setError(NumericValidation);
														formValue = NumericValidation;
													}

											}

										}
									} else {
										if (fields.get(j).mandatory
												.equalsIgnoreCase("true")) {
											if (getText.equals("")) {
												flag = false;
												formValue = "feild required";
												field_text_custom[j]
														.setError("Not Empty");
											}
										}
									}


									fieldsSubs.title = titileText;
									fieldsSubs.values = getText;
									fieldsSubslist.add(fieldsSubs);

								}
								// Request code 5 marks this as a form submission; both callbacks
								// act only on that code.
								if (flag) {

									progressDialog = ProgressDialog.show(
											context, "Please Wait", "wait");
									formSubmitionMeBase.fieldsSubs = fieldsSubslist;
									formSubmitionMeBase.type = sender_email;

									megoBaseRestApiController = new MegoBaseRestApiController(
											context, PageBuilderThemeLeo1.this, 5, false);

									megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
									progressDialog.show();

								} else {
									// The toast joins the last formValue with the last message of
									// each rule kind. Example: an alphabetic field holding "ab1"
									// and an empty mandatory numeric field give formValue "feild
									// required" and alphabeticvalidation "not alphabetic", with
									// the other three strings empty.
									Toast toast = Toast.makeText(context,
											" " + formValue+" "+alphabeticvalidation+"  "+aphanumericvalidation+"  "+NumericValidation+"  "+emailvalidation,
											Toast.LENGTH_SHORT);
									toast.show();

								}

							}

						});

			} else {
				// Unknown element types hide the fields, web view, media and form, while the text
				// and header layouts keep their inflated visibility.
				field_layout_iluina.setVisibility(View.GONE);
				text_decription_iluina.setVisibility(View.GONE);
				media_pagebuilder_iluina.setVisibility(View.GONE);
				form_builder_iluina.setVisibility(View.GONE);
			}

			Linear_page_main1.addView(vAdapter);
		}

		return view;
	}

	@Override
	public void onResponseObtained(Object data, int flag, boolean b) {
		if (flag == 5) {
			try {

				feedSubmitValueMebase = gson.fromJson(data.toString(),
						FeedSubmitValueMebase.class);
				String statusText = feedSubmitValueMebase.msg;
				// Sets the expected success text that the following comparison uses.
				msg = "Mail send successfully";

			} catch (Exception e) {
				e.printStackTrace();
				progressDialog.dismiss();
				showPrompt("Unfortunately, your Form is not submitted. Please try later");
				return;
			}
		}
		// The submission succeeded when the server answers with the expected message
		if (msg.equalsIgnoreCase(feedSubmitValueMebase.msg)) {
			progressDialog.dismiss();

			showPrompt("Form send successfully");

		} else {
			// Any reply text other than the expected one, compared without case, is reported as a
			// failed submission.
			progressDialog.dismiss();
			showPrompt("Unfortunately, your Form is not submitted. Please try later");

		}

	}

	@Override
	public void onErrorObtained(String message, int flag) {
		if (flag == 5) {
			progressDialog.dismiss();
			showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}
	}

	/**
	 * The parameter shadows the msg field, so showing a prompt never changes the stored expected
	 * reply text.
	 */
	private void showPrompt(String msg) {
		// Html.fromHtml turns the text into styled spans, so simple HTML tags in the message are
		// rendered.
		Spannable strDoneThoughts = (Spannable) Html.fromHtml(msg);
		@SuppressWarnings("unused")
		MegoBaseDialogSDK alert = new MegoBaseDialogSDK(context,
				R.style.BaseDialogThemeSdk,
				MeBaseThemeController.Submission_Text, new MegoBaseDialogSDK.BaseCustomDialogListener() {
			@Override
			public void onClickOk(String selectedtext) {
			}

			@Override
			public void onClickClose() {
			}

			@Override
			public void onClickCancel() {
			}

		}, MegoBaseDialogSDK.BASE_DILAOG_SPAN, MeBaseUtility.getThemeColor(context), strDoneThoughts);
		alert.show();

	}

	/**
	 * True only when an active network exists and reports itself connected; no active network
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
