/*
 * Builds a scrollable page from a Datum's elements by inflating one row per element and showing
 * the parts that fit its type: text as HTML in a WebView, media as an image, form as labelled
 * inputs with submit and save buttons. On submit, each input is checked against its field's
 * validation name and mandatory flag. Only when every field passes are the title and value pairs
 * posted through MegoBaseRestApiController with action code 5. The reply comes back through the
 * MeBaseResponse callbacks, which close the progress dialog opened at submit and show a status
 * dialog whose buttons return to the initial page through PagebuilderCallBack. onCreateView must
 * run before any reply arrives, because it creates the Gson and submission objects those callbacks
 * use.
 */
package com.syrofen.megosegment.pagebuilder;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The class extends nothing and only implements MeBaseResponse, so the caller must call
 * onCreateView itself and attach the returned view; the REST controller created on submit calls
 * back into this object.
 */
@SuppressLint("ValidFragment")
public class PageBuilderAddFragment1Leo3 implements MeBaseResponse {
    /**
     * Used to inflate layouts, read string resources, parse the theme color and open the progress
     * and status dialogs.
     */
    private Context context;
    View view1;
    View[] holder_form;
    /**
     * Field list of the form being built or submitted; it is reassigned for each form element and
     * restored by that form's submit listener.
     */
    private List<Field> fields;
    private String msg;
    /**
     * Set only when the constructor's context implements PagebuilderCallBack; the save button and
     * every status dialog button call it to go back to the initial page view.
     */
    private PagebuilderCallBack pagebuilderCallBack;
    private MegoBaseRestApiController megoBaseRestApiController;
    /**
     * Created once in onCreateView and reused by every submit, which overwrites its field list and
     * type before sending.
     */
    private FormSubmitionMeBase formSubmitionMeBase;
    /**
     * Parsed reply to a form submit; it is set to null when parsing fails, which makes
     * onResponseObtained show the failure prompt.
     */
    private FeedSubmitValueMebase feedSubmitValueMebase;
    private FieldsSub fieldsSubs;
    private Datum datum;
    private Gson gson;
    /**
     * Label views, one per field of the current form, at the same index as the field in fields and
     * its input in field_text_custom.
     */
    private TextView[] field_text;
    /**
     * Input boxes read on submit; the index i here always pairs with fields.get(i) and
     * field_text[i].
     */
    private EditText[] field_text_custom;
    /**
     * Opened by a submit that passes validation and dismissed by either callback for action code
     * 5.
     */
    private ProgressDialog progressDialog;
    /**
     * The form element's sendInfo, sent to the server as the submission's type.
     */
    private String sender_email;
    private String helper_boxid_type;
    TextView[] field_text_hold;
    TextView[] field_text_custom_hold;
    String desc_get;
    String text_1 ;

    //	This pattern is useful for validation of email
    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
    /**
     * Letters and spaces only, matched against the whole value: "Jo Ann" passes, "Jo3" fails.
     */
    private static final Pattern NAMEPATTERN = Pattern.compile("[a-zA-Z ]+");
    /**
     * Letters and digits with no spaces: "ab12" passes, "ab 12" fails.
     */
    private static final Pattern NAMENUMPATTERN = Pattern.compile("[a-zA-Z0-9]+");
    /**
     * Digits only, so "0042" passes while "-5" or "1.5" fail.
     */
    private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");

    /**
     * Only stores the inputs; no view exists until onCreateView is called.
     */
    public PageBuilderAddFragment1Leo3(Context context, Datum datum) {
        this.datum = datum;
        this.context = context;
        // Without this match the callback stays null, and the save and dialog buttons depend on
        // it.
        if (context instanceof PagebuilderCallBack) this.pagebuilderCallBack = (PagebuilderCallBack) context;
    }

    /**
     * Inflates the page layout, sets the header image, then adds one row per element in list order
     * to Linear_page_main1 and returns the root view.
     */
    public View onCreateView() {
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = vi.inflate(R.layout.segment_pagebuilder_main1, null);
        ImageView img_top_background = (ImageView) v.findViewById(R.id.btn_fav);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        ImageLoader imageLoader = new ImageLoader(context);
        formSubmitionMeBase = new FormSubmitionMeBase(context);
        gson = new Gson();
        // Elements are laid out in list order; an empty list leaves only the header area.
        List<Element> elements = datum.elements;
        LinearLayout Linear_page_main1 = (LinearLayout) v.findViewById(R.id.Linear_page_main1);
        ImageView imageView_belw = (ImageView) v.findViewById(R.id.helper_hook_pagebuilder);
        FrameLayout mainLayout = (FrameLayout) v.findViewById(R.id.frame_layout_iluina_main);
        String helper_boxid_dum = datum.helper_boxid;
        helper_boxid_type = datum.helper_boxid_type;
        String header = datum.title;
        String headerimage = datum.headerimage;
        /*set title image*/
        if (headerimage != null && !headerimage.equals("") && !headerimage.equalsIgnoreCase("NA")) {
            imageLoader.DisplayImage(headerimage, context, img_top_background, "MEDIUM", R.drawable.tran_dummy_base);
            img_top_background.setVisibility(View.VISIBLE);
        } else {
            img_top_background.setVisibility(View.GONE);
        }

        /*set all element layout*/
        for (int ik = 0; ik < elements.size(); ik++) {
            View v1 = vi.inflate(R.layout.segment_pagebuilder_adapter_viewleo3, null);
            ImageView img_pagebuilder = (ImageView) v1.findViewById(R.id.media_pagebuilder);
            WebView webView_text_desc= (WebView) v1.findViewById(R.id.text_decription);
            LinearLayout field_layout = (LinearLayout) v1.findViewById(R.id.field_layout);
            LinearLayout form_builder = (LinearLayout) v1.findViewById(R.id.form_builder);
            TextView title_form = (TextView) v1.findViewById(R.id.title_form);
            Button form_submit = (Button) v1.findViewById(R.id.form_submit_leo);
            TextView text_dec_header = (TextView) v1.findViewById(R.id.text_dec_header);
            LinearLayout form_parentbutton = (LinearLayout) v1.findViewById(R.id.form_parentbutton);
            LinearLayout linear_text_main_leo = (LinearLayout) v1.findViewById(R.id.linear_text_main_leo);
            Button form_save = (Button) v1.findViewById(R.id.form_save);
             MegoBaseRippleView form_submit_leo_main= (MegoBaseRippleView) v1.findViewById(R.id.form_submit_leo_main);
            MegoBaseRippleView form_save_main= (MegoBaseRippleView) v1.findViewById(R.id.form_save_main);
            form_submit_leo_main.setRippleDuration(100);
            form_save_main.setRippleDuration(100);
            TextView form_cancel = (TextView) v1.findViewById(R.id.form_cancel);
            LinearLayout linear_image= (LinearLayout) v1.findViewById(R.id.linear_image);
            /*Layout by type*/

            switch (elements.get(ik).type) {
                case "text":
                    linear_text_main_leo.setVisibility(View.VISIBLE);
                    linear_image.setVisibility(View.VISIBLE);
                    text_dec_header.setText(elements.get(ik).title);
                    text_dec_header.setVisibility(View.VISIBLE);
                    img_pagebuilder.setVisibility(View.GONE);
                    form_builder.setVisibility(View.GONE);
                    webView_text_desc.setVisibility(View.VISIBLE);
                    // The header shows only when checknull of the title gives a non-empty string;
                    // otherwise it is hidden.
                    if (!MeBaseUtility.checknull(elements.get(ik).title).equals("")){
                        text_dec_header.setText(elements.get(ik).title);
                        text_dec_header.setVisibility(View.VISIBLE);

                    }
                    else {
                        text_dec_header.setText(elements.get(ik).title);
                        text_dec_header.setVisibility(View.GONE);
                    }
                    // The description is rendered as an HTML string in the WebView with UTF-8
                    // encoding and a null base URL.
                    if(elements.get(ik).description.equals("")) {
                        webView_text_desc.getSettings().setDefaultTextEncodingName("utf-8");
                        webView_text_desc.loadDataWithBaseURL(null, elements.get(ik).description, "text/html; charset=utf-8", "utf-8", null);
                    }else {
                        webView_text_desc.getSettings().setDefaultTextEncodingName("utf-8");
                        webView_text_desc.loadDataWithBaseURL(null, elements.get(ik).description, "text/html; charset=utf-8", "utf-8", null);
                    }

                    break;
                case "media":
                    form_builder.setVisibility(View.GONE);
                    webView_text_desc.setVisibility(View.GONE);
                    linear_text_main_leo.setVisibility(View.VISIBLE);
                    linear_image.setVisibility(View.VISIBLE);
                    img_pagebuilder.setVisibility(View.VISIBLE);
                    if (!MeBaseUtility.checknull(elements.get(ik).title).equals("")){
                        text_dec_header.setText(elements.get(ik).title);
                        text_dec_header.setVisibility(View.VISIBLE);

                    }
                    else {
                        text_dec_header.setText(elements.get(ik).title);
                        text_dec_header.setVisibility(View.GONE);
                    }

                    // The prefix test also accepts "https" URLs; any other value, such as a
                    // relative path, shows the placeholder drawable.
                    if (elements.get(ik).mediaurl.startsWith("http")) {
                        imageLoader.DisplayImage(elements.get(ik).mediaurl, context, img_pagebuilder, "MEDIUM", R.drawable.tran_dummy_base);
                    }else {
                        img_pagebuilder.setImageResource(R.drawable.tran_dummy_base);
                    }
                    break;
                // Builds one input row per field below the form title and wires the submit and
                // save buttons for this form only.
                case "form":
                    linear_image.setVisibility(View.GONE);
                    form_builder.setVisibility(View.VISIBLE);
                    field_layout.setVisibility(View.VISIBLE);
                    img_pagebuilder.setVisibility(View.GONE);
                    webView_text_desc.setVisibility(View.GONE);
                    title_form.setText(elements.get(ik).title);
                    form_submit.setText(elements.get(ik).submittext);
                    form_parentbutton.setVisibility(View.VISIBLE);
                    // These fields are shared by the whole page. If several form elements exist,
                    // each submit listener puts back its own form's sender_email, fields and
                    // field arrays before reading them.
                    sender_email = elements.get(ik).sendInfo;
                    String themeColor_i= authorisedPreference.getThemeColor();
                    // Color.parseColor throws IllegalArgumentException if the stored theme color
                    // string is not a valid color.
                    form_submit.setBackgroundColor(Color.parseColor(MeBaseUtility.getThemeColor(context)));
                    form_save.setBackgroundColor(Color.parseColor(MeBaseUtility.getThemeColor(context)));
                    fields = elements.get(ik).fields;
                    // The arrays are sized to this form's field count and replaced for each form
                    // element, so a form with three fields gets index 0 to 2.
                    field_text = new TextView[fields.size()];
                    field_text_custom = new EditText[fields.size()];
                    final List<Field> formFields = fields;
                    final TextView[] formTexts = field_text;
                    final EditText[] formInputs = field_text_custom;
                    final String formSender = sender_email;
                    for (int j = 0; j < fields.size(); j++) {
                        View  v_field =vi.inflate(R.layout.segment_pagebuilder_form_fieldleo3,null);
                        field_text[j] = (TextView) v_field.findViewById(R.id.field_name);
                        field_text_custom[j] = (EditText) v_field.findViewById(R.id.field_text);
                        String local_dom =(String)field_text_custom[j].getHint();
                        field_text[j].setText(fields.get(j).title);
                        // The hint shows the field's type string inside the empty input box.
                        field_text_custom[j].setHint(fields.get(j).type);
                        // The tag records which element, by index, this input belongs to.
                        field_text_custom[j].setTag(ik);
                        field_text_custom[j].setFocusableInTouchMode(true);
                        field_text_custom[j].setClickable(true);
                        field_text_custom[j].setSoundEffectsEnabled(true);
                        // Only the keyboard is chosen here: email and numeric fields get matching
                        // input types, and every other validation keeps the layout's input type;
                        // the actual checks run on submit.
                        if (fields.get(j).validation == null || fields.get(j).validation.equalsIgnoreCase("alphabetic")) {

                        }else if (fields.get(j).validation.equalsIgnoreCase("email")) {
                            field_text_custom[j].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                        } else if (fields.get(j).validation.equalsIgnoreCase("numeric")) {
                            field_text_custom[j].setInputType(InputType.TYPE_CLASS_NUMBER);

                        } else if (fields.get(j).validation.equalsIgnoreCase("alpha numeric")) {

                        } else if (fields.get(j).validation.equalsIgnoreCase("")) {

                        }
                        // finalJ and the captured formInputs let the watcher clear the error on
                        // this form's own input even after the shared array points to another
                        // form.
                        final int finalJ = j;
                        field_text_custom[j].addTextChangedListener(new TextWatcher() {

                            public void afterTextChanged(Editable s) {
                            }

                            public void beforeTextChanged(CharSequence s, int start,
                                                          int count, int after) {
                            }

                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {
                                // Typing in a box clears the error shown on it by the last submit.
                                formInputs[finalJ].setError(null);
                            }
                        });
                        field_layout.addView(v_field);
                    }
                    // On submit, every field is checked and every title and value pair is
                    // collected, whether or not it passes; the request is sent only if no field
                    // failed.
                    form_submit_leo_main.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(MegoBaseRippleView rippleView) {
                            fields = formFields;
                            field_text = formTexts;
                            field_text_custom = formInputs;
                            sender_email = formSender;
                            // Stays true only while every field passes; any single error keeps the
                            // form from being sent.
                            boolean isEditTextClicked_1 = true;
                            List<FieldsSub> fieldsSubs1 = new ArrayList<>();
                            for (int i = 0; i < fields.size(); i++) {
                                fieldsSubs = new FieldsSub();
                                // The title sent is the label's displayed text, which was set from
                                // the field's title.
                                String title1 = (String) field_text[i].getText();
                                String values1 = field_text_custom[i].getText().toString();
                                // A null or empty validation goes to the else branch with only the
                                // mandatory check; a non-empty name that matches none of the
                                // branches below gets no check at all, not even the mandatory one.
                                if (fields.get(i).validation != null && !fields.get(i).validation.equals("")) {
                                    if (fields.get(i).validation.equalsIgnoreCase("alphabetic")) {
                                        // Mandatory is compared as the string "true" ignoring
                                        // case; because the pattern check needs a non-empty value,
                                        // a field gets at most one error per submit.
                                        if (fields.get(i).mandatory.equalsIgnoreCase("true") && values1.equals("") ) {
                                            field_text_custom[i].setError("Not Empty");
                                            isEditTextClicked_1=false;

                                        }
                                        if (!values1.equals("")&& !NAMEPATTERN.matcher(values1).matches() ) {
                                            context.getResources().getString(R.string.enter_OnlyAlphabets);
                                            field_text_custom[i].setError(context.getResources().getString(R.string.enter_OnlyAlphabets));
                                            isEditTextClicked_1=false;
                                        }

                                    } else if (fields.get(i).validation.equalsIgnoreCase("email")) {
                                        if (fields.get(i).mandatory.equalsIgnoreCase("true") && values1.equals("") ) {
                                            field_text_custom[i].setError("Not Empty");
                                            isEditTextClicked_1=false;

                                        }
                                        if (!values1.equals("") && !EMAIL_ADDRESS_PATTERN.matcher(values1).matches() ) {
                                            context.getResources().getString(R.string.enter_IncorrectEmaiID);
                                            field_text_custom[i].setError(context.getResources().getString(R.string.enter_IncorrectEmaiID));
                                            isEditTextClicked_1=false;
                                        }
                                    } else if (fields.get(i).validation.equalsIgnoreCase("alphanumeric")||fields.get(i).validation.equalsIgnoreCase("alpha numeric")||fields.get(i).validation == null) {

                                        if (fields.get(i).mandatory.equalsIgnoreCase("true") && values1.equals("")) {
                                            field_text_custom[i].setError("Not Empty");
                                            isEditTextClicked_1=false;

                                        }
                                        if (!values1.equals("")&& !NAMENUMPATTERN.matcher(values1).matches() ) {
                                            context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly);
                                            field_text_custom[i].setError(context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly));
                                            isEditTextClicked_1=false;
                                        }
                                    } else if (fields.get(i).validation.equalsIgnoreCase("numeric")|| fields.get(i).validation==null) {

                                        if (fields.get(i).mandatory.equalsIgnoreCase("true") &&  values1.equals("")) {
                                            field_text_custom[i].setError("Not Empty");
                                            isEditTextClicked_1=false;

                                        }

                                        // For example "0042" passes and "4 2" fails.
                                        if (!values1.equals("") && !NUMPATTERN.matcher(values1).matches() ) {
                                            context.getResources().getString(R.string.enterOnlyNumericValues);
                                            field_text_custom[i].setError(context.getResources().getString(R.string.enterOnlyNumericValues));
                                            isEditTextClicked_1=false;
                                        }
                                    }

                                } else {
                                    if (fields.get(i).mandatory.equalsIgnoreCase("true") && values1.equals("") ) {
                                        field_text_custom[i].setError("Not Empty");
                                        isEditTextClicked_1=false;

                                    }
                                }

                                // The pair is added even for a failing field, but the list is only
                                // sent when the flag stayed true.
                                fieldsSubs.title = title1;
                                fieldsSubs.values = values1;
                                fieldsSubs1.add(fieldsSubs);
                            }
                            // On success the progress dialog opens, the shared submission object
                            // gets this form's pairs and sender type, and a new controller posts
                            // it.
                            if (isEditTextClicked_1){
                                progressDialog = ProgressDialog.show(context, "Please Wait", "wait" );
                                formSubmitionMeBase.fieldsSubs = fieldsSubs1;
                                formSubmitionMeBase.type = sender_email;
                                // Action code 5 must match the code that onResponseObtained and
                                // onErrorObtained check, or the reply is not handled and the
                                // progress dialog stays open.
                                megoBaseRestApiController = new MegoBaseRestApiController(context, PageBuilderAddFragment1Leo3.this, 5, false);
                                megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
                                progressDialog.show();
                            }

                        }
                    });
                    // Save sends nothing; it only asks the callback to show the initial page view.
                    form_save_main.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(MegoBaseRippleView rippleView) {
                            pagebuilderCallBack.showinitialPageView();
                        }
                    });
                    break;
                // Unknown types hide the field, WebView, image and form parts, while the title and
                // image containers keep their layout defaults.
                default:
                    field_layout.setVisibility(View.GONE);
                    webView_text_desc.setVisibility(View.GONE);
                    img_pagebuilder.setVisibility(View.GONE);
                    form_builder.setVisibility(View.GONE);
                    break;
            }
            // Every row is added, including rows for unknown types.
            Linear_page_main1.addView(v1);
        }
        return v;

    }




    @Override
    public void onResponseObtained(Object result, int action_code, boolean fromDB) {
        switch (action_code) {
            case 5:
                try {
                    feedSubmitValueMebase = gson.fromJson(result.toString(), FeedSubmitValueMebase.class);
                    msg = feedSubmitValueMebase.msg;
                    msg = "Mail send successfully";
                } catch (Exception e) {
                    // On a parse error the trace is printed and the reply is set to null, which
                    // leads to the failure prompt below.
                    e.printStackTrace();
                    feedSubmitValueMebase = null;
                }
                break;

        }
        // When the parse succeeds, msg has just been overwritten, so it matches
        // feedSubmitValueMebase.msg only if the server returned that exact text, ignoring case.
        // Both paths dismiss the progress dialog.
        progressDialog.dismiss();
        // For example a reply msg of "MAIL SEND SUCCESSFULLY" shows the success prompt, while a
        // null msg or "Sent" shows the failure prompt.
        if (feedSubmitValueMebase != null && msg.equalsIgnoreCase(feedSubmitValueMebase.msg)){
            showPrompt("Form send successfully");
        }
        else {
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }

    @Override
    public void onErrorObtained(String message, int action_code) {
        if (action_code == 5) {
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }
    /**
     * The message is parsed as HTML, so tags in it render; the dialog is titled "Submition
     * Status", uses the theme color, and all three of its buttons return to the initial page view
     * whatever the outcome.
     */
    private void showPrompt(String msg) {
        Spannable formatted = (Spannable) Html.fromHtml(msg);
        MegoBaseDialogSDK dialog = new MegoBaseDialogSDK(context, R.style.BaseDialogThemeSdk,
                "Submition Status", new MegoBaseDialogSDK.BaseCustomDialogListener() {

            @Override
            public void onClickOk(String name) {
                pagebuilderCallBack.showinitialPageView();
            }

            @Override
            public void onClickCancel() {
                pagebuilderCallBack.showinitialPageView();
            }

            @Override
            public void onClickClose() {
                pagebuilderCallBack.showinitialPageView();
            }
        }, MegoBaseDialogSDK.BASE_DILAOG_SPAN,MeBaseUtility.getThemeColor(context),
                formatted);

        dialog.show();
    }
    /**
     * Returns true only when an active network exists and reports itself connected; it returns
     * false when there is no active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


}
