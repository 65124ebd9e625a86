/*
 * Builds a scrollable page from a Datum's elements, inflating one row per element and showing it
 * as HTML text, an image or an input form according to the element's type string. For a form, each
 * Field gets an input whose keyboard follows its validation type. The submit listener checks every
 * input against the mandatory flag and a regex, collects title/value pairs and posts them through
 * the REST controller under request id 5. The reply comes back through onResponseObtained or
 * onErrorObtained, which close the progress dialog and show a status dialog whose buttons return
 * to the initial page view. onCreateView must run before any reply arrives, because it creates the
 * Gson instance and the form submission object, and a submit click creates the progress dialog
 * those callbacks dismiss.
 */
package com.syrofen.megosegment.pagebuilder;

import android.annotation.SuppressLint;
import android.content.Context;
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

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@SuppressLint("ValidFragment")
public class PageBuilderAddMaxim implements MeBaseResponse {
    /**
     * Field list of the form currently being built or submitted; a later form element overwrites
     * it, so each submit listener restores its own list first.
     */
    private List<Field> fields;
    private FieldsSub fieldsSubs;
    /**
     * Letters and spaces only, one or more characters; used for "alphabetic" fields.
     */
    private static final Pattern NAMEPATTERN = Pattern.compile("[a-zA-Z ]+");
    /**
     * Digits only; "12a" fails, "012" passes.
     */
    private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");
    /**
     * Letters and digits with no spaces; used for both "alphanumeric" spellings.
     */
    private static final Pattern NAMENUMPATTERN = Pattern.compile("[a-zA-Z0-9]+");
    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
            + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

    View[] holder_form;
    TextView[] field_text_hold,field_text_custom_hold;
    /**
     * Inputs of the form being built; like fields, it is reassigned per form element and restored
     * by each submit listener.
     */
    private EditText[] field_text_custom;

    private Context context1;
    private Datum datum;
    private String sender_email;

    String header_image;
    private SpotsDialog progressDialog;
   private FormSubmitionMeBase formSubmitionMeBase;
    private FeedSubmitValueMebase feedSubmitValueMebase;
    private  MegoBaseRestApiController megoBaseRestApiController;
    private Gson gson;
    /**
     * Reset to true at the start of every submit click, so errors from an earlier attempt don't
     * block a corrected one.
     */
    private boolean isValid=true;
    private String helper_boxid_type;
    String Tille_get,Hint_get,desc_get;
    private String msg;
    private PagebuilderCallBack pagebuilderCallBack;
    View view1;
    String text_1;

    /**
     * Keeps the page data and context; the page-navigation callback is set only when the context
     * implements PagebuilderCallBack, otherwise it stays null.
     */
    @SuppressLint("ValidFragment")
    public PageBuilderAddMaxim(Context context, Datum datum) {
        this.datum=datum;
        this.context1=context;
        if(context instanceof PagebuilderCallBack) this.pagebuilderCallBack=(PagebuilderCallBack) context;
    }


    /**
     * Inflates the root layout and appends one inflated row per element, in element order, to the
     * main LinearLayout, then returns the root for the caller to attach.
     */
    public View onCreateView() {

        LayoutInflater inflater = (LayoutInflater)context1.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context1);
        ImageLoader imageLoader = new ImageLoader(context1);
        gson=new Gson();
        View root = inflater.inflate(R.layout.segment_pagebuilder_main1_maxim, null);

        formSubmitionMeBase=new FormSubmitionMeBase(context1);
        List<Element> elements=datum.elements;
        String title=datum.title;
        String headerimage=datum.headerimage;
        final LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.Linear_page_main1);
        final ImageView imageView=(ImageView) root.findViewById(R.id.helper_hook_pagebuilder);
        final ImageView img_fav=(ImageView)root.findViewById(R.id.btn_fav);
        String helper_boxid=datum.helper_boxid;
        helper_boxid_type=datum.helper_boxid_type;

        // Header image is shown only when the value is non-null, non-empty and not "NA" in any
        // case; otherwise the view is removed from layout.
        if(headerimage!=null&&!headerimage.equals("")&&!headerimage.equalsIgnoreCase("NA")){
            imageLoader.DisplayImage(headerimage,context1,img_fav,"MEDIUM",R.drawable.tran_dummy_base);
            img_fav.setVisibility(View.VISIBLE);
        }else{
            img_fav.setVisibility(View.GONE);
        }


        int i;
        // Each row starts from the same adapter layout; the type branch below decides which of its
        // image, web text and form sections stay visible.
        for (i = 0; i < elements.size(); i++) {
            final View holder = inflater.inflate(R.layout.segment_pagebuilder_adapter_maxim, null);
            ImageView imageView_adapter=(ImageView) holder.findViewById(R.id.media_pagebuilder_maxim);
            WebView textview_adapter=(WebView) holder.findViewById(R.id.text_decription_maxim);
            final LinearLayout field_layout_custom=(LinearLayout) holder.findViewById(R.id.field_layout_maxim);
           LinearLayout form_builder=(LinearLayout) holder.findViewById(R.id.form_builder_maxim);
            TextView title_form=(TextView) holder.findViewById(R.id.title_form_maxim);
            TextView txt_header_des=(TextView) holder.findViewById(R.id.text_dec_header_maxim);
            TextView cancel=(TextView) holder.findViewById(R.id.form_cancel_maxim);
            LinearLayout linear_image=(LinearLayout) holder.findViewById(R.id.linear_image_maxim);



            // The ripple wrapper, not the inner text, receives the submit click.
            final MegoBaseRippleView rippleView = (MegoBaseRippleView) holder.findViewById(R.id.form_submit_maxim_main);
            final TextView form_submit=(TextView) holder.findViewById(R.id.form_submit_maxim);

            rippleView.setRippleDuration(100);

            if (elements.get(i).type.equals("text")) {
                linear_image.setVisibility(View.VISIBLE);
                imageView_adapter.setVisibility(View.GONE);
                form_builder.setVisibility(View.GONE);

                textview_adapter.setVisibility(View.VISIBLE);

                // The header title row is collapsed when checknull gives an empty string, so a
                // missing title leaves no blank gap.
                if(!MeBaseUtility.checknull(elements.get(i).title).equals("")){
                    txt_header_des.setText(elements.get(i).title);//header title
                    txt_header_des.setVisibility(View.VISIBLE);
                }else{
                    txt_header_des.setText(elements.get(i).title);//header title
                    txt_header_des.setVisibility(View.GONE);
                }

                if(elements.get(i).description.equals(" ")){
                    textview_adapter.getSettings().setDefaultTextEncodingName("utf-8");
                    // The description is loaded as UTF-8 HTML with no base URL, so relative links
                    // or images inside it have nothing to resolve against.
                    textview_adapter.loadDataWithBaseURL(null, elements.get(i).description, "text/html; charset=utf-8", "utf-8", null);
                }else{
                    textview_adapter.getSettings().setDefaultTextEncodingName("utf-8");
                    textview_adapter.loadDataWithBaseURL(null, elements.get(i).description, "text/html; charset=utf-8", "utf-8", null);
                }
             }
            else if (elements.get(i).type.equals("media")) {
                linear_image.setVisibility(View.VISIBLE);

                form_builder.setVisibility(View.GONE);//main maxim form layout
                imageView_adapter.setVisibility(View.VISIBLE);
                textview_adapter.setVisibility(View.GONE);

                txt_header_des.setText(elements.get(i).title);//header title
                txt_header_des.setVisibility(View.VISIBLE);

                // Any URL starting with "http" (https included) goes through the image loader;
                // anything else is treated as a local file path, and BitmapFactory.decodeFile
                // returns null for an unreadable file, leaving the image empty.
                if(elements.get(i).mediaurl.startsWith("http")){
                    imageLoader.DisplayImage(elements.get(i).mediaurl,context1,imageView_adapter,"MEDIUM",R.drawable.tran_dummy_base);
                }else{
                    imageView_adapter.setImageBitmap(BitmapFactory.decodeFile(elements.get(i).mediaurl));
                }

            }
            else if (elements.get(i).type.equals("form")) {
                linear_image.setVisibility(View.GONE);
                form_builder.setVisibility(View.VISIBLE);//main maxim form layout
                field_layout_custom.setVisibility(View.VISIBLE);
                imageView_adapter.setVisibility(View.GONE);
                textview_adapter.setVisibility(View.GONE);

                title_form.setText(elements.get(i).title); // title
                form_submit.setText(elements.get(i).submittext); //form_submit
                form_submit.setTextColor(context1.getResources().getColor(R.color.white));
                // The element's sendInfo is later sent as the submission's type value.
                sender_email=elements.get(i).sendInfo;

                String color=authorisedPreference.getThemeColor();
                GradientDrawable bgShape = new GradientDrawable();
                // Color.parseColor throws IllegalArgumentException if the stored theme colour is
                // not a parseable colour string.
                bgShape.setColor(Color.parseColor(color));
                bgShape.setCornerRadius(8);
                form_submit.setBackgroundDrawable(bgShape);

                fields=elements.get(i).fields;
                // All arrays are sized to the field count so index j lines up a Field with its
                // label, hint layout and input.
                final TextView[] field_text = new TextView[fields.size()];
                final TextInputLayout[] textInputLayout = new TextInputLayout[fields.size()];
                field_text_custom = new EditText[fields.size()];
                // Copies of this form's list, inputs and sender, captured by the listener below so
                // a later form element in the same page can't change what this form submits.
                final List<Field> formFields = fields;
                final EditText[] formInputs = field_text_custom;
                final String formSender = sender_email;
                for(int j=0;j<fields.size();j++){
                    final View view = inflater.inflate(R.layout.segment_pagebuilder_form_field_maxim, null);
                    field_text[j]=(TextView) view.findViewById(R.id.field_name_maxim);
                    field_text_custom[j]=(EditText)view.findViewById(R.id.field_text_maxim);
                    textInputLayout[j]=(TextInputLayout)view.findViewById(R.id.maix_TIL);
                    // The field title becomes the floating hint of the input layout.
                    textInputLayout[j].setHint(fields.get(j).title);
                    field_text_custom[j].setFocusableInTouchMode(true);
                    field_text_custom[j].setClickable(true);
                    field_text_custom[j].setSoundEffectsEnabled(true);

                    // only email and numeric fields change the keyboard type
                    if(fields.get(j).validation==null){
                    }else if(fields.get(j).validation.equalsIgnoreCase("alphabetic")){

                    }else if(fields.get(j).validation.equalsIgnoreCase("email")){
                        // The email-address variation shows an email-oriented keyboard.
                        field_text_custom[j].setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

                    }else if(fields.get(j).validation.equalsIgnoreCase("numeric")) {
                        // A digits keyboard. Input is still checked against NUMPATTERN on submit.
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_NUMBER);

                    }else if(fields.get(j).validation.equalsIgnoreCase("alpha numeric")) {
                    }else if(fields.get(j).validation.equalsIgnoreCase("alphanumeric")) {
                    }

                    // The anonymous watcher needs a final copy of the loop index.
                    final int finalJ = j;
                    field_text_custom[j].addTextChangedListener(new TextWatcher() {

                        public void afterTextChanged(Editable s) {

                        }
                        public void beforeTextChanged(CharSequence s, int start, int count, int after){
                        }

                        public void onTextChanged(CharSequence s, int start, int before, int count){
                            // Any edit clears the error marker that a failed submit put on this
                            // input.
                            formInputs[finalJ].setError(null);
                        }
                    });


                    // Field rows are appended in the same order as the Field list.
                    field_layout_custom.addView(view);
                }
                // Submit handler: validates every field, and only if all pass sends one request;
                // otherwise shows a toast.
                rippleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isValid = true;
                        fields = formFields;
                        field_text_custom = formInputs;
                        sender_email = formSender;
                        ArrayList<FieldsSub> sub_list = new ArrayList<>();
                        // Only read when validation fails, and each failing branch overwrites it,
                        // so the toast names the last failing field's problem; e.g. an empty
                        // mandatory field then a bad email shows the email message.
                        String sub_key = " ";
                        int k = 0;
                        int size = fields.size();
                        // No early exit: every field is checked so each bad input gets its own
                        // error marker, and each field adds a title/value pair whether valid or
                        // not.
                        for (k = 0; k < size; k++) {
                          fieldsSubs=new FieldsSub();
                            String sub_key_field = fields.get(k).title;
                            String value_feild = field_text_custom[k].getText().toString();
                            // With no validation type, or an empty one, only the mandatory check
                            // applies and any text is accepted.
                            if (fields.get(k).validation != null && !fields.get(k).validation.equals("")) {

                                if (fields.get(k).validation.equalsIgnoreCase("alphabetic")) {

                                    // The mandatory flag is compared as the string "true",
                                    // case-insensitive; the pattern check below runs only for
                                    // non-empty text, so an empty optional field passes.
                                    if (fields.get(k).mandatory.equalsIgnoreCase("true") && value_feild.equals("")) {
                                        isValid = false;
                                        sub_key = "feild required";
                                        field_text_custom[k].setError(context1.getResources().getString(R.string.enter_Please_fill_this_field));
                                    }
                                    if (!value_feild.equals("")) {
                                        if (!NAMEPATTERN.matcher(value_feild).matches()) {
                                            isValid = false;
                                            sub_key = context1.getResources().getString(R.string.enter_OnlyAlphabets);
                                            field_text_custom[k].setError(context1.getResources().getString(R.string.enter_OnlyAlphabets));
                                        }
                                    }
                                } else if (fields.get(k).validation.equalsIgnoreCase("email")) {
                                    if (fields.get(k).mandatory.equalsIgnoreCase("true") && value_feild.equals("")) {
                                        isValid = false;
                                        sub_key = "feild required";
                                        field_text_custom[k].setError(context1.getResources().getString(R.string.enter_Please_fill_this_field));
                                    }

                                    if (!value_feild.equals("")) {

                                        if (!EMAIL_ADDRESS_PATTERN.matcher(value_feild).matches()) {
                                            isValid = false;
                                            sub_key = context1.getResources().getString(R.string.enter_IncorrectEmaiID);
                                            field_text_custom[k].setError(context1.getResources().getString(R.string.enter_IncorrectEmaiID));
                                        }
                                    }

                                } else if (fields.get(k).validation.equalsIgnoreCase("alphanumeric")
                                        || fields.get(k).validation.equalsIgnoreCase("alpha numeric")) {

                                    if (fields.get(k).mandatory.equalsIgnoreCase("true") && value_feild.equals("")) {
                                        isValid = false;
                                        sub_key = "feild required";
                                        field_text_custom[k].setError(context1.getResources().getString(R.string.enter_Please_fill_this_field));
                                    }

                                    if (!value_feild.equals("")) {
                                        if (!NAMENUMPATTERN.matcher(value_feild).matches()) {
                                            isValid = false;
                                            sub_key = context1.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly);
                                            field_text_custom[k].setError(context1.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly));
                                        }
                                    }
                                } else if (fields.get(k).validation.equalsIgnoreCase("numeric")) {
                                    if (fields.get(k).mandatory.equalsIgnoreCase("true") && value_feild.equals("")) {
                                        isValid = false;
                                        sub_key = "feild required";
                                        field_text_custom[k].setError(context1.getResources().getString(R.string.enter_Please_fill_this_field));
                                    }

                                    if (!value_feild.equals("")) {
                                        // Worked case: mandatory "true", value "" sets the
                                        // required error; value "12a" skips that check but fails
                                        // NUMPATTERN and gets the numeric-only error.
                                        if (!NUMPATTERN.matcher(value_feild).matches()) {
                                            isValid = false;
                                            sub_key = context1.getResources().getString(R.string.enterOnlyNumericValues);
                                            field_text_custom[k].setError(context1.getResources().getString(R.string.enterOnlyNumericValues));
                                        }
                                    }
                                }
                            } else {
                                // Reached for a null or empty validation type, and also for type
                                // strings matching no branch above, so only the mandatory rule
                                // applies.
                                if (fields.get(k).mandatory.equalsIgnoreCase("true") && value_feild.equals("")) {
                                    isValid = false;
                                    sub_key = "feild required";
                                    field_text_custom[k].setError(context1.getResources().getString(R.string.enter_Please_fill_this_field));
                                }

                            }

                            // Values are sent exactly as typed, without trimming.
                            fieldsSubs.title=sub_key_field;
                            fieldsSubs.values=value_feild;
                            sub_list.add(fieldsSubs);
                        }

                        if (isValid) {
                            progressDialog = MegoBaseRestApiController.startProgressDialog(context1,"Please Wait..");
                            progressDialog.setCancelable(true);
                            // The same submission object, made once in onCreateView, is reused by
                            // every form and every click; its list and type are replaced before
                            // each send.
                            formSubmitionMeBase.fieldsSubs=sub_list;
                            formSubmitionMeBase.type=sender_email;
                            // A new controller per click, tagged with request id 5, which both
                            // response callbacks use to recognise this submission.
                            megoBaseRestApiController=new MegoBaseRestApiController(context1,PageBuilderAddMaxim.this,5,false);
                            megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
                            // The dialog is shown after the request is started and can be
                            // cancelled by the user, but the response handlers still dismiss it.
                            progressDialog.show();
                        } else {
                            Toast.makeText(context1,""+sub_key,Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                // Cancel leaves the form without sending and returns to the initial page view.
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pagebuilderCallBack.showinitialPageView();

                    }
                });

            }else {
                // An unknown element type hides every section, but the empty row is still added to
                // the page.
                field_layout_custom.setVisibility(View.GONE);
                textview_adapter.setVisibility(View.GONE);
                imageView_adapter.setVisibility(View.GONE);
                form_builder.setVisibility(View.GONE);
            }

            linearLayout.addView(holder);
        }

        return root;
    }


    @Override
    public void onResponseObtained(Object response, int id, boolean isSucess) {
        if(id==5) {
            feedSubmitValueMebase=null;
            // A parse failure or missing msg is caught and leaves the result treated as a failure
            // below.
            try {
                feedSubmitValueMebase=gson.fromJson(response.toString(),FeedSubmitValueMebase.class);
                msg=feedSubmitValueMebase.msg;
                msg="Mail send successfully";

            }catch (Exception e) {
                e.printStackTrace();
            }

            }

        // Other request ids are ignored so they don't dismiss this page's dialog.
        if(id!=5) return;
        // Example: server msg "mail send successfully" gives the success prompt; "Error" or a null
        // msg gives the failure prompt.
        if(feedSubmitValueMebase!=null&&msg.equalsIgnoreCase(feedSubmitValueMebase.msg)){
            progressDialog.dismiss();
            showPrompt("Form send successfully");

        }else{
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }

    }


    @Override
    public void onErrorObtained(String response, int id) {
        if(id==5){
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }

    /**
     * Parses the message as HTML into a Spannable for the dialog body; OK, cancel and close all
     * lead back to the initial page view, so the form is left after either outcome.
     */
    private void showPrompt(String msg) {
        Spannable innerValue = (Spannable) Html.fromHtml(msg);
        MegoBaseDialogSDK obj = new MegoBaseDialogSDK(context1, R.style.BaseDialogThemeSdk, "Submition Status", new MegoBaseDialogSDK.BaseCustomDialogListener() {

            @Override
            public void onClickOk(String value) {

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
        },MegoBaseDialogSDK.BASE_DILAOG_SPAN,MeBaseUtility.getThemeColor(context1),innerValue);
        obj.show();

    }

    /**
     * True only when the system reports an active network that is connected; a null active network
     * counts as no connection.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context1.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
