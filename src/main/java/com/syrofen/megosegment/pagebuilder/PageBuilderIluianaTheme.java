/*
 * Turns a Datum into an Android view for a themed page. It inflates a main layout, shows an
 * optional header image, then appends one row per element: text becomes HTML in a WebView, media
 * becomes a bitmap, and a form becomes labelled input fields with a submit button. When a form's
 * submit ripple completes, each field is checked against its validation name and mandatory flag.
 * The values then go to MegoBaseRestApiController with request code 5 while a progress dialog
 * shows. The controller reports back through onResponseObtained or onErrorObtained, which close
 * the dialog and show a status prompt. onCreateView must run before those callbacks, since it
 * creates gson and formSubmitionMeBase.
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
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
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
import com.syrofen.megopush.slave.utility.DownloadImageTaskPush;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megobase.handler.MeBaseUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@SuppressLint("ValidFragment")
public class PageBuilderIluianaTheme implements MeBaseResponse {

    /**
     * Source of the page content; read only by onCreateView, which takes the header image, title
     * and element list from it.
     */
    private Datum datum;


    TextView[] field_text_hold;
    /**
     * Passed with Width as the size arguments of DownloadImageTaskPush when a media element's url
     * starts with http.
     */
    int height;
    int Width;
    String text_1;
    TextView[] field_text_custom_hold;
    View[] holder_form;
    private EditText[] field_text_custom;
    String desc_get;
    /**
     * Copied from datum each time onCreateView runs.
     */
    private String helper_boxid_type;
    private Context context;
    /**
     * Holds the sendInfo of the most recently built form element.
     */
    private String sender_email;
    /**
     * Points at the fields of the last form element built; each form's submit handler uses its own
     * captured copy instead.
     */
    private List<Field> fields;
    /**
     * Created once per onCreateView and shared by every form on the page; a submit overwrites its
     * fieldsSubs and type just before sending.
     */
    private FormSubmitionMeBase formSubmitionMeBase;
    private FieldsSub fieldsSubs;
    /**
     * Created in onCreateView and used by onResponseObtained to parse the reply, so a callback
     * before onCreateView would find it null.
     */
    private Gson gson;
    private MegoBaseRestApiController megoBaseRestApiController;
    private FeedSubmitValueMebase feedSubmitValueMebase;
    /**
     * Created only when a form passes validation and is sent; both callbacks dismiss it for
     * request code 5.
     */
    private ProgressDialog progressDialog;
    /**
     * Set to a fixed success text after a reply parses without error, and never cleared, so it
     * keeps that value for later replies.
     */
    private String msg;
    /**
     * matches() needs the whole input to fit, so letters and spaces only: "Ann Lee" passes, "Ann2"
     * fails.
     */
    private static final Pattern NAMEPATTERN = Pattern.compile("[a-zA-Z ]+");
    /**
     * Letters and digits only, with no spaces: "abc123" passes, "abc 123" fails.
     */
    private static final Pattern NAMENUMPATTERN = Pattern.compile("[a-zA-Z0-9]+");
    /**
     * Digits only, so no sign or decimal point: "42" passes, "-4" and "4.2" fail.
     */
    private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");
    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
    );

    /**
     * Only stores its arguments; no views exist until onCreateView is called.
     */
    public PageBuilderIluianaTheme(Context context, Datum datum) {
        this.datum = datum;
        this.context = context;
    }

    /**
     * Returns a new root view on each call. Elements are appended to Linear_page_main1 in list
     * order, one inflated row each. An element whose type is not text, media or form still adds a
     * row, with every section hidden.
     */
    public View onCreateView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.segment_pagebuilder_main1, null);
        // Supplies the theme colour used for every form's submit button background.
        final AuthorisedPreference returnAuthorised = new AuthorisedPreference(context);
        ImageLoader imageLoader = new ImageLoader(context);
        formSubmitionMeBase = new FormSubmitionMeBase(context);
        gson = new Gson();
        // Iterated with size(), so a null element list throws here rather than giving an empty
        // page.
        List<Element> elements = datum.elements;
        LinearLayout linear_page_main = (LinearLayout) v.findViewById(R.id.Linear_page_main1);
        ImageView helper_hook_pagebuilder = (ImageView) v.findViewById(R.id.helper_hook_pagebuilder);
        ImageView btn_fav = (ImageView) v.findViewById(R.id.btn_fav);
        FrameLayout frame_layout_iluina_main = (FrameLayout) v.findViewById(R.id.frame_layout_iluina_main);
        final String helper_boxid = datum.helper_boxid;

        helper_boxid_type = datum.helper_boxid_type;
        String title = datum.title;


        String headerimage = datum.headerimage;
        // The header image is shown only when the value is non-null, non-empty and not "NA" in any
        // letter case; otherwise the view is removed from layout with GONE.
        if(headerimage != null && !headerimage.equals("") && !headerimage.equalsIgnoreCase("NA")) {
            imageLoader.DisplayImage(headerimage, context, btn_fav, "MEDIUM", R.drawable.tran_dummy_base);
            btn_fav.setVisibility(View.VISIBLE);
        }else{
            btn_fav.setVisibility(View.GONE);
        }

        imageLoader.DisplayImage(headerimage, context, btn_fav, "MEDIUM", R.drawable.tran_dummy_base);


        for (int j = 0; j < elements.size(); j++) {
            // Each row layout holds the text, image and form sections together, and the branches
            // below choose which ones are visible.
            View v1 = inflater.inflate(R.layout.segment_pagebuilder_adapter_iluiana, null);
            final ImageView imageview_pagebuilder = (ImageView) v1.findViewById(R.id.media_pagebuilder_iluina);
            WebView catagory_text = (WebView) v1.findViewById(R.id.text_decription_iluina);
            LinearLayout field_layout_iluina = (LinearLayout) v1.findViewById(R.id.field_layout_iluina);
            final LinearLayout form_builder_iluina = (LinearLayout) v1.findViewById(R.id.form_builder_iluina);
            final TextView form_title_iluina = (TextView) v1.findViewById(R.id.title_form_iluina);
            TextView catagory_header = (TextView) v1.findViewById(R.id.text_dec_header_iluina);
            TextView form_cancel_iluina = (TextView) v1.findViewById(R.id.form_cancel_iluina);

            LinearLayout linear_image_iluina = (LinearLayout) v1.findViewById(R.id.linear_image_iluina);
            MegoBaseRippleView imageView_form_submit = (MegoBaseRippleView) v1.findViewById(R.id.form_submit_iluina_main);
            TextView imageView_form_submit_image = (TextView) v1.findViewById(R.id.form_submit_iluina);
            // Submission waits for this ripple to finish, because the submit logic is attached to
            // the ripple-complete listener.
            imageView_form_submit.setRippleDuration(150);

            // The type is matched case-sensitively, so "Text" falls through to the hidden-row
            // branch.
            if (elements.get(j).type.equals("text")) {
                linear_image_iluina.setVisibility(View.VISIBLE);
                imageview_pagebuilder.setVisibility(View.GONE);
                form_builder_iluina.setVisibility(View.GONE);
                catagory_text.setVisibility(View.VISIBLE);
                // A title that checknull reduces to the empty string hides the header, but the
                // text is still set.
                if (!MeBaseUtility.checknull(elements.get(j).title).equals("")) {
                    catagory_header.setText(elements.get(j).title);
                    catagory_header.setVisibility(View.VISIBLE);
                } else {
                    catagory_header.setText(elements.get(j).title);
                    catagory_header.setVisibility(View.GONE);
                }
                if (elements.get(j).description.equals("")) {
                    catagory_text.getSettings().setDefaultTextEncodingName("utf-8");
                    // A null base URL means relative links or images in the description have no
                    // base to resolve against; the content is decoded as UTF-8 HTML.
                    catagory_text.loadDataWithBaseURL(null, elements.get(j).description, "text/html; charset=utf-8","utf-8", null);
                } else {
                    catagory_text.getSettings().setDefaultTextEncodingName("utf-8");
                    catagory_text.loadDataWithBaseURL(null, elements.get(j).description, "text/html; charset=utf-8","utf-8", null);
                }
            } else if (elements.get(j).type.equals("media")) {
                linear_image_iluina.setVisibility(View.VISIBLE);
                form_builder_iluina.setVisibility(View.GONE);
                imageview_pagebuilder.setVisibility(View.VISIBLE);
                catagory_text.setVisibility(View.GONE);
                if (!MeBaseUtility.checknull(elements.get(j).title).equals("")) {
                    catagory_header.setText(elements.get(j).title);

                    catagory_header.setVisibility(View.VISIBLE);
                } else {
                    catagory_header.setText(elements.get(j).title);

                    catagory_header.setVisibility(View.GONE);
                }
                // remote media is downloaded, anything else is treated as a local file path
                if (!elements.get(j).mediaurl.startsWith("http")) {
                    // decodeFile returns null when the path cannot be decoded, and
                    // setImageBitmap(null) then leaves the image view empty.
                    Bitmap bitmap = BitmapFactory.decodeFile(elements.get(j).mediaurl);
                    imageview_pagebuilder.setImageBitmap(bitmap);
                } else {
                    // The download runs asynchronously, so the image appears after onCreateView
                    // has already returned. The "http" prefix test also covers https urls.
                    new DownloadImageTaskPush(Width, height,imageview_pagebuilder, context).execute(elements.get(j).mediaurl);
                }
            } else if (elements.get(j).type.equals("form")) {
                // A form row hides the text and image container and shows only the form builder
                // and its field list.
                linear_image_iluina.setVisibility(View.GONE);
                form_builder_iluina.setVisibility(View.VISIBLE);
                field_layout_iluina.setVisibility(View.VISIBLE);
                imageview_pagebuilder.setVisibility(View.GONE);
                catagory_text.setVisibility(View.GONE);
                form_title_iluina.setText(elements.get(j).title);
                // sender_email is also an instance field, so each form keeps its own sendInfo in a
                // local copy that is sent as its submission type.
                sender_email = elements.get(j).sendInfo;
                final String formType = sender_email;
                imageView_form_submit_image.setText(elements.get(j).submittext);
                imageView_form_submit_image.setTextColor(context.getResources().getColor(R.color.white));

                String themColor = returnAuthorised.getThemeColor();

                GradientDrawable gd = new GradientDrawable();
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as one without a leading #.
                gd.setColor(Color.parseColor(themColor));
                // Rounds the corners of the submit button's background, which is filled with the
                // theme colour.
                gd.setCornerRadius(16f);
                imageView_form_submit_image.setBackgroundDrawable(gd);

                fields = elements.get(j).fields;
                final List<Field> formFields = fields;
                // The label, input and layout arrays are sized to the field count, so index i
                // links fields.get(i) with its inflated views.
                final TextView[] field_name = new TextView[fields.size()];
                // field_text_custom and fields are instance fields, not locals. If the page has
                // more than one "form" element, each one overwrites them, so each form keeps its
                // own copies for its text watchers and submit button.
                field_text_custom = new EditText[fields.size()];
                final EditText[] formInputs = field_text_custom;
                TextInputLayout[] field_text_input = new TextInputLayout[fields.size()];
                // Fields are inflated and added in list order, so the on-screen order matches the
                // order of validation and submission.
                for (int i = 0; i < fields.size(); i++) {
                    View v11 = inflater.inflate(R.layout.segment_pagebuilder_form_field_iluiana, null);
                    field_name[i] = (TextView) v11.findViewById(R.id.field_name_iluna);
                    field_text_custom[i] = (EditText) v11.findViewById(R.id.field_text_iluna);
                    field_text_input[i] = (TextInputLayout) v11.findViewById(R.id.edittext_iluina_view);
                    String value_hint = (String) field_text_custom[i].getHint();
                    // Tags each input with the index of the element that owns the form.
                    field_text_custom[i].setTag(j);
                    // The hint goes on the TextInputLayout, so the field title acts as the
                    // floating label.
                    field_text_input[i].setHint(fields.get(i).title);
                    field_text_custom[i].setFocusableInTouchMode(true);
                    field_text_custom[i].setClickable(true);
                    field_text_custom[i].setSoundEffectsEnabled(true);

                    // Captured so the watcher clears the error on its own field, not on the field
                    // at the final loop index.
                    final int finalI = i;
                    field_text_custom[i].addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Any edit removes the error message left by the last failed submit.
                            formInputs[finalI].setError(null);

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    // Only the keyboard type is set here. "email" gets an email keyboard and
                    // "numeric" a number keyboard. alphabetic, "alpha numeric", "alphanumeric",
                    // empty or other names keep the layout's default input type.
                    if (fields.get(i).validation != null && !fields.get(i).validation.equalsIgnoreCase("alphabetic")) {
                        if (fields.get(i).validation.equalsIgnoreCase("email")) {
                            field_text_custom[i].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        } else if (fields.get(i).validation.equalsIgnoreCase("numeric")) {
                            field_text_custom[i].setInputType(InputType.TYPE_CLASS_NUMBER);
                        } else if (fields.get(i).validation.equalsIgnoreCase("alpha numeric")) {
                        } else if (fields.get(i).validation.equalsIgnoreCase("")) {

                        }
                    }

                    field_layout_iluina.addView(v11);
                }
                imageView_form_submit.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(final MegoBaseRippleView rippleView) {
                        // Uses the arrays captured for this form, so each form validates its own
                        // inputs even though the instance fields point at the last form.
                        List<Field> fields = formFields;
                        EditText[] field_text_custom = formInputs;
                        ArrayList<FieldsSub> fieldsSubsArray = new ArrayList<FieldsSub>();

                        // Starts true and any failed check sets it false; the loop still runs over
                        // every field, so all invalid fields show their errors at once.
                        boolean submit_form = true;
                        for (int i = 0; i < fields.size(); i++) {
                            // A new FieldsSub is made per field, so each list entry is its own
                            // object even though the instance field is reused.
                            fieldsSubs = new FieldsSub();
                            String field_name = fields.get(i).title;
                            String value_field = field_text_custom[i].getText().toString();
                            // A field whose validation is null or empty gets only the mandatory
                            // check. A non-empty validation that matches none of the four names
                            // gets no check at all, not even the mandatory one.
                            if (fields.get(i).validation != null && !fields.get(i).validation.equals("")) {
                                // Each known validation first applies the mandatory check to empty
                                // input, then tests the pattern only when input is non-empty. An
                                // optional empty field therefore passes. For example, "numeric"
                                // with "12a" fails with enterOnlyNumericValues.
                                if (fields.get(i).validation.equalsIgnoreCase("alphabetic")) {

                                    // Only the text "true", in any letter case, makes a field
                                    // mandatory; any other value leaves it optional.
                                    if (fields.get(i).mandatory.equalsIgnoreCase("true")) {
                                        if (value_field.equals("")) {
                                            submit_form = false;
                                            field_text_custom[i].setError("Not Empty");
                                        }
                                    }
                                    if (!value_field.equals("")) {
                                        if (!NAMEPATTERN.matcher(value_field).matches()) {

                                            String stralpha = context.getResources().getString(
                                                    R.string.enter_OnlyAlphabets);
                                            submit_form = false;
                                            field_text_custom[i].setError(context.getResources().getString(R.string.enter_OnlyAlphabets));

                                        }

                                    }
                                } else if (fields.get(i).validation.equalsIgnoreCase("email")) {
                                    if (fields.get(i).mandatory.equalsIgnoreCase("true")) {
                                        if (value_field.equals("")) {
                                            submit_form = false;
                                            field_text_custom[i].setError("Not Empty");
                                        }
                                    }
                                    if (!value_field.equals("")) {
                                        if (!EMAIL_ADDRESS_PATTERN.matcher(value_field).matches()) {

                                            String str = context.getResources().getString(
                                                    R.string.enter_IncorrectEmaiID);
                                            submit_form = false;
                                            field_text_custom[i].setError(context.getResources().getString(R.string.enter_IncorrectEmaiID));

                                        }

                                    }
                                } else if (fields.get(i).validation.equalsIgnoreCase("alphanumeric")
                                        || fields.get(i).validation.equalsIgnoreCase("alpha numeric")) {
                                    if (fields.get(i).mandatory.equalsIgnoreCase("true")) {
                                        if (value_field.equals("")) {
                                            submit_form = false;
                                            field_text_custom[i].setError("Not Empty");
                                        }
                                    }
                                    if (!value_field.equals("")) {
                                        if (!NAMENUMPATTERN.matcher(value_field).matches()) {

                                            String strnumanumeric = context.getResources().getString(
                                                    R.string.enter_AlphbetsorNumericValuesonly);
                                            submit_form = false;
                                            field_text_custom[i].setError(context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly));

                                        }

                                    }
                                } else if (fields.get(i).validation.equalsIgnoreCase("numeric")) {
                                    if (fields.get(i).mandatory.equalsIgnoreCase("true")) {
                                        if (value_field.equals("")) {
                                            submit_form = false;
                                            field_text_custom[i].setError("Not Empty");
                                        }
                                    }
                                    if (!value_field.equals("")) {
                                        if (!NUMPATTERN.matcher(value_field).matches()) {

                                            String strnum = context.getResources().getString(
                                                    R.string.enterOnlyNumericValues);
                                            submit_form = false;
                                            field_text_custom[i].setError(context.getResources().getString(R.string.enterOnlyNumericValues));

                                        }

                                    }
                                }
                            } else {
                                if (fields.get(i).mandatory.equalsIgnoreCase("true")) {
                                    if (value_field.equals("")) {
                                        submit_form = false;
                                        field_text_custom[i].setError("Not Empty");
                                    }
                                }
                            }

                            // Every field is added to the list whether it passed or not; the list
                            // is sent only when submit_form is still true.
                            fieldsSubs.title = field_name;
                            fieldsSubs.values = value_field;
                            fieldsSubsArray.add(fieldsSubs);
                        }
                        if (submit_form) {
                            // A form with no fields sends nothing and shows no dialog.
                            if (fieldsSubsArray.size() > 0) {

                                // ProgressDialog.show already displays the dialog, so the later
                                // show() call has no further effect. The dialog is dismissed on
                                // both paths in onResponseObtained.
                                progressDialog = ProgressDialog.show(context,
                                        "Please Wait", "wait");

                                // Set just before the call because this object is shared by every
                                // form on the page, so each submit sends only its own values and
                                // type.
                                formSubmitionMeBase.fieldsSubs = fieldsSubsArray;
                                formSubmitionMeBase.type = formType;

                                // Request code 5 is how the callbacks recognise this submission;
                                // this object is passed as the listener that receives the result.
                                megoBaseRestApiController = new MegoBaseRestApiController(context, PageBuilderIluianaTheme.this, 5, false);
                                megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
                                progressDialog.show();
                                // Lets the user dismiss the progress dialog before the server
                                // replies.
                                progressDialog.setCancelable(true);
                            }
                        }
                    }
                });
            } else {
                field_layout_iluina.setVisibility(View.GONE);
                catagory_text.setVisibility(View.GONE);
                imageview_pagebuilder.setVisibility(View.GONE);
                form_builder_iluina.setVisibility(View.GONE);
            }
            linear_page_main.addView(v1);
        }
        return v;
    }

    @Override
    public void onResponseObtained(Object object, int value, boolean b) {
        // 5 is the request code used for the form submission call
        if (value != 5) {
            return;
        }
        // Reset first, so a reply that fails to parse leaves it null and leads to the failure
        // prompt.
        feedSubmitValueMebase = null;
        if (value == 5) {
            try {
                // The reply object is turned into a string and parsed as JSON; a parse exception
                // is caught and printed, and the method then continues to the prompt.
                feedSubmitValueMebase = gson.fromJson(object.toString(), FeedSubmitValueMebase.class);
                String str = feedSubmitValueMebase.msg;
                progressDialog.setCancelable(true);
                msg = "Mail send successfully";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The server's msg is compared with a fixed text to decide success. Any other server text
        // shows the failure prompt after closing the progress dialog.
        if (msg != null && feedSubmitValueMebase != null && msg.equalsIgnoreCase(feedSubmitValueMebase.msg)) {
            progressDialog.dismiss();
            showPrompt("Form send successfully");
        } else {
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }

    private void showPrompt(String str) {
        // The message is parsed as HTML, so tags in it would be shown as formatting, and the
        // result goes into the dialog as styled text.
        Spannable span = (Spannable) Html.fromHtml(str);

        // Every button callback is empty, so closing the prompt triggers no further action.
        MegoBaseDialogSDK.BaseCustomDialogListener customDialogListener = new MegoBaseDialogSDK.BaseCustomDialogListener() {
            @Override
            public void onClickOk(String str) {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickClose() {

            }
        };
        // The dialog uses the theme colour from MeBaseUtility and the span display mode, under the
        // title "Submition Status".
        MegoBaseDialogSDK dialogSDK = new MegoBaseDialogSDK(context, R.style.BaseDialogThemeSdk, "Submition Status", customDialogListener, MegoBaseDialogSDK.BASE_DILAOG_SPAN, MeBaseUtility.getThemeColor(context), span);
        dialogSDK.show();

    }

    @Override
    public void onErrorObtained(String object, int value) {
        // Only submission errors are handled here; this assumes the progress dialog was created by
        // a submit before the error arrived.
        if (value == 5) {
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected;
     * getActiveNetworkInfo gives null when no network is active.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
