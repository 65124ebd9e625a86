/*
 * Builds a scrollable page from a Datum: a header image on top and one inflated child view per
 * element, each shown as HTML text, an image or an input form. Form fields get keyboard types from
 * their validation rule. On submit, each value is checked against the regex patterns, title/value
 * pairs are collected and, if every check passes, sent through a REST controller with request flag
 * 5 while a progress dialog shows. The controller answers through onResponseObtained or
 * onErrorObtained, which dismiss that dialog and show a status prompt. onCreateView must run
 * before any submit, because it creates the Gson and submission objects those callbacks read.
 */
package com.syrofen.megosegment.pagebuilder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;
import com.syrofen.megobase.beans.Field;
import com.syrofen.megobase.beans.Element;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megosegment.homepage.SegmentUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements MeBaseResponse so this object can be passed to the REST controller as the target of
 * its submit callbacks.
 */
@SuppressLint("ValidFragment")
public class PageBuilderMaxim2Theme implements MeBaseResponse {

	/**
	 * Source of the page title, header image URL, helper box fields and the ordered element list
	 * that onCreateView renders.
	 */
	private Datum datum;
	private Context context;






	/**
	 * Only stores the arguments; no views exist until onCreateView is called.
	 */
	public PageBuilderMaxim2Theme(Context context, Datum datum) {
		super();
		this.datum = datum;
		this.context = context;
	}

	/**
	 * This will populate the views on front side according to incoming data
	 * @return the populated root view
	 */
	public View onCreateView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View view = inflater.inflate(
				R.layout.segment_pagebuilder_main1, null);
		System.out.println("PageBuilderMaxim2Theme.onCreateView ppppppp");
		// Created here rather than at declaration, so a response arriving before onCreateView
		// would find gson null.
		gson = new Gson();
		AuthorisedPreference preference = new AuthorisedPreference(context);
		ImageLoader imageLoader=new ImageLoader(context);
		// One submission object is shared by every form on the page; each submit overwrites its
		// fieldsSubs and type before sending.
		formSubmitionMeBase = new FormSubmitionMeBase(context);

		final List<Element> element = datum.elements;
		String headertitle = datum.title;
		String headerimageurl = datum.headerimage;

		LinearLayout LinearMain = (LinearLayout) view.findViewById(R.id.Linear_page_main1);
		ImageView img_header = (ImageView) view.findViewById(R.id.helper_hook_pagebuilder);
		ImageView img_fav = (ImageView) view.findViewById(R.id.btn_fav);
		FrameLayout frameLayoutMain = (FrameLayout) view.findViewById(R.id.frame_layout_iluina_main);

		// The page background is fixed to black, which is why text elements recolour black spans
		// to white further down.
		String app_bgcolour = "#000000";
		LinearMain.setBackgroundColor(Color.parseColor(app_bgcolour));
		final NestedScrollView nestedparent=(NestedScrollView) view.findViewById(R.id.nestedscrollparent_view);
		nestedparent.setBackgroundColor(Color.parseColor(app_bgcolour));
		// The cast requires Linear_page_main1's parent in the layout to be a FrameLayout,
		// otherwise a ClassCastException is thrown here.
		android.widget.FrameLayout.LayoutParams setLayout = (android.widget.FrameLayout.LayoutParams) LinearMain
				.getLayoutParams();

		// Context must be an Activity for these casts to succeed.
		int setwidth = SegmentUtility.devicewidth((Activity) context);
		int setheight = SegmentUtility.deviceheight((Activity) context);

		// The content layout is forced to full screen size, and the scroll view gets the same
		// minimum height so a short page still fills the screen.
		setLayout.width = setwidth;
		setLayout.height = setheight;
		nestedparent.setMinimumHeight(setheight);
		LinearLayout lin_main_segmain_scroll=(LinearLayout)view.findViewById(R.id.main_segmain_scroll);
		LinearLayout lin_main_segmain=(LinearLayout)view.findViewById(R.id.main_segmain);

// hiding the header image when none is given
		if(headerimageurl==null||headerimageurl.equals("")||headerimageurl.equalsIgnoreCase("NA")){
			// Null, empty or "NA" in any letter case all count as no header; padding is cleared so
			// content starts at the very top.
			img_fav.setVisibility(View.GONE);
			frameLayoutMain.setPadding(0, 0, 0, 0);
		}else{
			imageLoader.DisplayImage(headerimageurl, context, img_fav, "MEDIUM", R.drawable.tran_dummy_base);
			img_fav.setVisibility(View.VISIBLE);
			// The 240 pixel top padding leaves room for the header image above the content.
			frameLayoutMain.setPadding(0, 240, 0, 0);
		}

		final InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		String helper_id = datum.helper_boxid;
		helper_boxid_type=datum.helper_boxid_type;

		// Each element gets its own freshly inflated child view; its type picks which parts are
		// visible, and children are appended in list order.
		for (int b = 0; b < element.size(); b++) {// traversing each elemnt

			View childView = inflater.inflate(R.layout.segment_pagebuilder_adapter_view_maxim2, null);
			final ImageView media_pgae_builder = (ImageView) childView.findViewById(R.id.media_pagebuilder);
			final WebView res_text = (WebView) childView.findViewById(R.id.text_decription);
			final LinearLayout field_layout = (LinearLayout) childView.findViewById(R.id.field_layout);
			final LinearLayout form_builder_layout = (LinearLayout) childView.findViewById(R.id.form_builder);
			TextView title_form = (TextView) childView.findViewById(R.id.title_form);
			Button submit_btn = (Button) childView.findViewById(R.id.form_submit);
			TextView text_header = (TextView) childView.findViewById(R.id.text_dec_header);
			TextView cancel_btn = (TextView) childView.findViewById(R.id.form_cancel);
			LinearLayout title_header=(LinearLayout)childView.findViewById(R.id.linear_image);

			MegoBaseRippleView rippleViewa1 = (MegoBaseRippleView) childView.findViewById(R.id.form_submit_houzz_main);
			rippleViewa1.setRippleDuration(150);

			// Type is compared case sensitively, so "Text" falls to the last branch and shows
			// nothing; a null type throws a NullPointerException.
			String type = element.get(b).type;
			if (type.equals("text")) {//text

				title_header.setVisibility(View.VISIBLE);
				text_header.setText(element.get(b).title);
				text_header.setVisibility(View.VISIBLE);
				media_pgae_builder.setVisibility(View.GONE);
				form_builder_layout.setVisibility(View.GONE);
				res_text.setVisibility(View.VISIBLE);
				if (element.get(b).description.equals(" ")) {
					String rtnMsgTxt = "";
					// Only the exact string <span style="color: #000000;"> is changed to white;
					// black written another way, such as "#000" or without the semicolon, stays
					// black on the black page.
					rtnMsgTxt = element.get(b).description.replace("<span style=\"color: #000000;\">", "<span style=\"color: #ffffff;\">");

					res_text.getSettings().setDefaultTextEncodingName("utf-8");
					res_text.setBackgroundColor(Color.TRANSPARENT);
					// Empty base URL with utf-8 encoding; the transparent background lets the
					// black page show through the WebView.
					res_text.loadDataWithBaseURL("", rtnMsgTxt, "text/html", "utf-8", "");
				} else {
					String rtnMsgTxt = "";
					rtnMsgTxt = element.get(b).description.replace("<span style=\"color: #000000;\">", "<span style=\"color: #ffffff;\">");


					res_text.getSettings().setDefaultTextEncodingName("utf-8");
					res_text.setBackgroundColor(Color.TRANSPARENT);
					res_text.loadDataWithBaseURL("", rtnMsgTxt, "text/html", "utf-8", "");
				}

			} else if (type.equals("media")) {

				title_header.setVisibility(View.VISIBLE);
				form_builder_layout.setVisibility(View.GONE);
				media_pgae_builder.setVisibility(View.VISIBLE);
				res_text.setVisibility(View.GONE);
				text_header.setText(element.get(b).title);
				text_header.setVisibility(View.VISIBLE);

				// Any URL starting with "http", including https, goes through the image loader
				// with a placeholder; anything else is treated as a local file path and decoded on
				// the calling thread.
				if (element.get(b).mediaurl.startsWith("http")) {

					imageLoader.DisplayImage(element.get(b).mediaurl, context, media_pgae_builder, "MEDIUM", R.drawable.tran_dummy_base);

				} else {
					Bitmap bitmap_frm_file = BitmapFactory
							.decodeFile(element.get(b).mediaurl);
					// decodeFile returns null for a missing or unreadable file, which leaves the
					// image view empty.
					media_pgae_builder.setImageBitmap(bitmap_frm_file);
				}

			} else if (type.equals("form")) {

				// Forms hide the shared title bar and show their title in title_form instead.
				title_header.setVisibility(View.GONE);
				form_builder_layout.setVisibility(View.VISIBLE);
				field_layout.setVisibility(View.VISIBLE);
				media_pgae_builder.setVisibility(View.GONE);
				res_text.setVisibility(View.GONE);

				title_form.setText(element.get(b).title);
				submit_btn.setText(element.get(b).submittext);

				// The form's sendInfo is kept and later sent as the submission type.
				email_dev = element.get(b).sendInfo;
				//seting theme colors
				String colorTheme = preference.getThemeColor();

				// A null or unparseable theme colour throws inside this block and is swallowed,
				// leaving the button's default background.
				try {
					GradientDrawable gd1 = new GradientDrawable();
					gd1.setColor(Color.parseColor(colorTheme));
					gd1.setCornerRadius(20);

					submit_btn.setBackgroundDrawable(gd1);
					submit_btn.setAllCaps(false);
				} catch (Exception e) {
				}

				fields = element.get(b).fields;


				// Both arrays are sized to the field count so index i lines up across fields,
				// field_text and field_text_custom.
				field_text = new TextView[fields.size()];
				field_text_custom = new EditText[fields.size()];
				// Final copies are captured for the click listener because the shared fields are
				// overwritten when a later form element is processed.
				final List<Field> formFields = fields;
				final TextView[] formFieldText = field_text;
				final EditText[] formFieldCustom = field_text_custom;
				final String formEmailDev = email_dev;
				for (int i = 0; i < fields.size(); i++) {
					View editText = inflater.inflate(R.layout.segment_pagebuilder_form_field_maxim2,
							null);
					final int finalI = i;
					field_text[i] = (TextView) editText.findViewById(R.id.field_name);
					field_text_custom[i] = (EditText) editText
							.findViewById(R.id.field_text);
					field_text[i].setText(fields.get(i).title);
					field_text_custom[i].setTag(b);

					// ckecking validation
					if (fields.get(i).validation == null || fields.get(i).validation
							.equalsIgnoreCase("alphabetic")) {
						// alphabetic fields keep the default input type
					} else if (fields.get(i).validation
							.equalsIgnoreCase("email")) {

						field_text_custom[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

					} else if (fields.get(i).validation
							.equalsIgnoreCase("numeric")) {
						field_text_custom[i].setInputType(InputType.TYPE_CLASS_NUMBER);

					} else if (fields.get(i).validation
							.equalsIgnoreCase("alphanumeric")) {

					} else if (fields.get(i).validation.equalsIgnoreCase("")) {
						field_text_custom[i].setInputType(InputType.TYPE_CLASS_TEXT);

					} else {

						field_text_custom[i].setInputType(InputType.TYPE_CLASS_TEXT);
					}

					field_text_custom[i].setFocusableInTouchMode(true);
					field_text_custom[i].setClickable(true);
					field_text_custom[i].setSoundEffectsEnabled(true);
					// Clearing the error on every edit removes a red error from the last submit as
					// soon as the user types.
					field_text_custom[i].addTextChangedListener(new TextWatcher() {

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							formFieldCustom[finalI].setError(null);
						}

						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void afterTextChanged(Editable s) {

						}
					});

					field_layout.addView(editText);
				}// end of field_text n form


				//submit button
				rippleViewa1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Restores this form's own captured data into the shared fields; without
						// it, on a page with two forms, the first form's button would read the
						// second form's fields.
						fields = formFields;
						field_text = formFieldText;
						field_text_custom = formFieldCustom;
						email_dev = formEmailDev;
						ArrayList<FieldsSub> fieldsSubs_list = new ArrayList<>();
						// Stays true until any field fails; the loop keeps going, so every invalid
						// field shows its own error, not just the first.
						boolean msg_check = true;
						for (int l = 0; l < fields.size(); l++) {
							fieldsSubs = new FieldsSub();
							String title = (String) field_text[l].getText();
							String val = field_text_custom[l].getText().toString();
							// validate if fields are valid
							if (fields.get(l).validation != null && !fields.get(l).validation.equals("")) {
								if (fields.get(l).validation
										.equalsIgnoreCase("alphabetic")) {
									// Mandatory is read with equalsIgnoreCase("true"), so any
									// other value means optional, and a null mandatory throws.
									if (fields.get(l).mandatory
											.equalsIgnoreCase("true")) {
										if (val.equals("")) {
											field_text_custom[l]
													.setError("Please fill this Field");
											msg_check = false;
										}
									}

									// The pattern runs only on non-empty values, so an empty
									// optional field passes; "Ann Lee" passes NAMEPATTERN while
									// "Ann2" fails.
									if (!val.equals("")) {
										if (!NAMEPATTERN.matcher(val).matches()) {

											context.getResources().getString(R.string.enter_OnlyAlphabets);

											field_text_custom[l]
													.setError(context.getResources().getString(R.string.enter_OnlyAlphabets));

											msg_check = false;
										}
									}

								} else if (fields.get(l).validation.equalsIgnoreCase("email")) {

									if (fields.get(l).mandatory
											.equalsIgnoreCase("true")) {
										if (val.equals("")) {
											field_text_custom[l]
													.setError("Please fill this Field");

											msg_check = false;
										}
									}

									if (!val.equals("")) {

										if (!EMAIL_ADDRESS_PATTERN
												.matcher(val).matches()) {

											context.getResources().getString(R.string.enter_IncorrectEmaiID);
											field_text_custom[l].setError(context.getResources().getString(R.string.enter_IncorrectEmaiID));
											msg_check = false;
										}
									}

								} else if (fields.get(l).validation.equalsIgnoreCase("alphanumeric")
										|| fields.get(l).validation.equalsIgnoreCase("alpha numeric")) {
									if (fields.get(l).mandatory
											.equalsIgnoreCase("true")) {
										if (val.equals("")) {

											field_text_custom[l]
													.setError("Please fill this Field");

											msg_check = false;
										}
									}

									if (!val.equals("")) {
										if (!NAMENUMPATTERN.matcher(val)
												.matches()) {

											context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly);
											field_text_custom[l]
													.setError(context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly));

											msg_check = false;
										}
									}
								} else if (fields.get(l).validation
										.equalsIgnoreCase("numeric")) {

									if (fields.get(l).mandatory
											.equalsIgnoreCase("true")) {
										if (val.equals("")) {

											// The second setError replaces this one, so the user
											// sees "Please fill this Field".
											field_text_custom[l].setError("required");
											field_text_custom[l]
													.setError("Please fill this Field");

											msg_check = false;
										}
									}

									if (!val.equals("")) {
										if (!NUMPATTERN.matcher(val).matches()) {

											context.getResources().getString(R.string.enterOnlyNumericValues);

											field_text_custom[l]
													.setError(context.getResources().getString(R.string.enterOnlyNumericValues));
											msg_check = false;
										}
									}
								}
							} else {
								if (fields.get(l).mandatory
										.equalsIgnoreCase("true")) {
									if (val.equals("")) {

										field_text_custom[l]
												.setError("Please fill this Field");
										msg_check = false;
									}
								}
							}
							// Every field is collected, valid or not, but the list is only sent
							// when msg_check is still true.
							fieldsSubs.title = title;
							fieldsSubs.values = val;
							fieldsSubs_list.add(fieldsSubs);

						}// end of for loop

						if (msg_check) {

							// The dialog is shown before the request starts, so both callbacks can
							// dismiss it.
							progressDialog = ProgressDialog.show(context,
									"Please Wait", "wait");
							formSubmitionMeBase.fieldsSubs = fieldsSubs_list;
							formSubmitionMeBase.type = email_dev;

							// Flag 5 tags this request; both callbacks act only on that flag.
							megoBaseRestApiController = new MegoBaseRestApiController(
									context, PageBuilderMaxim2Theme.this, 5, false);
							megoBaseRestApiController
									.makemebasedsubmitformmebase(formSubmitionMeBase);

							progressDialog.show();
						}

					}
				});

			} else {

				field_layout.setVisibility(View.GONE);
				res_text.setVisibility(View.GONE);
				media_pgae_builder.setVisibility(View.GONE);
				form_builder_layout.setVisibility(View.GONE);

			}

			LinearMain.addView(childView);
		}   //traversing each element
		return view;
	}

	@Override
	public void onResponseObtained(Object object, int flag, boolean status) {

		// A parse failure is printed and clears the reply, so the comparison below fails.
		if(flag==5) {
			try {
				// The response is parsed from its toString text into FeedSubmitValueMebase, and
				// msg is set to the text a successful reply must carry.
				feedSubmitValueMebase = gson.fromJson(object.toString(), FeedSubmitValueMebase.class);
				String val = feedSubmitValueMebase.msg;
				msg = "Mail send successfully";

			} catch (Exception e) {
				e.printStackTrace();
				feedSubmitValueMebase = null;
			}
		}

		// Success means the server msg equals "Mail send successfully", ignoring case. The
		// progress dialog is dismissed on both branches.
		if(msg != null && feedSubmitValueMebase != null && msg.equalsIgnoreCase(feedSubmitValueMebase.msg))
		{
			progressDialog.dismiss();
			showPrompt("Form send successfully");
		}else
		{
			progressDialog.dismiss();

			showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}

	}

	private Gson gson;
	private FeedSubmitValueMebase feedSubmitValueMebase;
	private FormSubmitionMeBase formSubmitionMeBase;
	private MegoBaseRestApiController megoBaseRestApiController;

	private ProgressDialog progressDialog;
	private String msg;

	@Override
	public void onErrorObtained(String error, int flag) {
		// Errors carrying any other flag are ignored and leave the dialog as it is.
		if (flag == 5) {
			progressDialog.dismiss();
			showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}
	}

	private void showPrompt(String messageText) {

		// The message is parsed as HTML, so tags in messageText are rendered rather than shown as
		// text.
		Spannable wordtoSpan = (Spannable) Html.fromHtml(messageText);
		// All listener methods are empty, so no action follows beyond what the dialog itself does;
		// its colour comes from the app theme.
		new MegoBaseDialogSDK(context, R.style.BaseDialogThemeSdk, "Submition Status",
				new MegoBaseDialogSDK.BaseCustomDialogListener() {

					@Override
					public void onClickOk(String dataLbl) {

					}

					@Override
					public void onClickCancel() {

					}

					@Override
					public void onClickClose() {

					}



				},MegoBaseDialogSDK.BASE_DILAOG_SPAN,MeBaseUtility.getThemeColor(context),wordtoSpan)
				.show();
	}

	private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
					+ "\\@"
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
					+ "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

	/**
	 * One or more letters or spaces; "Mary Ann" passes, "Mary-Ann" fails.
	 */
	private static final Pattern NAMEPATTERN = Pattern
			.compile("[a-zA-Z ]+");

	/**
	 * Digits only, with no sign or decimal point: "42" passes, "-4" and "4.2" fail.
	 */
	private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");
	/**
	 * Letters and digits only, no spaces: "abc123" passes, "abc 123" fails.
	 */
	private static final Pattern NAMENUMPATTERN = Pattern
			.compile("[a-zA-Z0-9]+");

	/**
	 * Holds the sendInfo of the form most recently built or clicked.
	 */
	private String email_dev;
	private FieldsSub fieldsSubs;

	private List<Field> fields;


	String desc_get, Hint_get;
	private String helper_boxid_type;
	String text_1;
	/**
	 * Label views of the current form, index-aligned with fields.
	 */
	private TextView[] field_text;
	/**
	 * Input boxes of the current form, index-aligned with fields and field_text.
	 */
	private EditText[] field_text_custom;
	View view1;
	TextView[] field_text_hold;
	TextView[] field_text_custom_hold;
	View[] holder_form;

	/**
	 * Returns true only when an active network exists and reports itself connected; false when
	 * there is no active network.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();

	}




	/**
	 * On each global layout pass of the given root, takes the gap between the window root height
	 * and the view's height, which grows while the soft keyboard takes space, and 200dp in pixels.
	 */
	public void checkkeboard(View alertview, int rootViewId) {
		final View rootview = alertview.findViewById(rootViewId);
		rootview.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						int heightDiff = rootview.getRootView().getHeight()
								- rootview.getHeight();
						int contentViewTop = (int) PageBuilderMaxim2Theme.dpToPx(context, 200);
					}

				});
	}



	/**
	 * Converts density-independent pixels with the display density: at density 2.0, 200dp gives
	 * 400 pixels.
	 */
	private static float dpToPx(Context context, float valueInDp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				valueInDp, metrics);
	}


}
