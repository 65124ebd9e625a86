/*
 * Builds a scrolling page from a Datum's element list, with one inflated row per element, and adds
 * a header image when one is given. A row shows HTML text in a WebView, an image, or an input
 * form. A form validates its fields when the submit button is released. If every field passes, it
 * posts a FormSubmitionMeBase through a MegoBaseRestApiController under identifier 5. The reply
 * comes back through onResponseObtained or onErrorObtained, which dismiss the progress dialog and
 * show a status prompt. The fields, field_text_custom and sender_email fields are overwritten by
 * each form row as it is built, so each submit handler restores its own copies before it reads
 * them.
 */
package com.syrofen.megosegment.pagebuilder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megosegment.homepage.SegmentUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Passed as the callback to MegoBaseRestApiController, so form submission results arrive in
 * onResponseObtained and onErrorObtained below.
 */
public class PageBuilderThemeTrulia implements MeBaseResponse {
    private Context context;
    private Datum datum;
    /**
     * Created only when a form passes validation. While it is non-null and showing, a submission
     * counts as in flight, and the submit handler ignores further releases.
     */
    private ProgressDialog progressDialog;
    /**
     * One instance is created in onCreateView and reused for every form on the page. Each valid
     * submit overwrites its fieldsSubs and type just before sending.
     */
    private FormSubmitionMeBase formSubmitionMeBase;
    /**
     * Set to a fixed text only after a response parses, and never cleared afterwards. A reply
     * counts as a success only when the server's msg equals this text, ignoring case.
     */
    private String msg;
    /**
     * The parsed server reply. It is set to null when parsing fails, which forces the failure
     * prompt.
     */
    private FeedSubmitValueMebase feedSubmitValueMebase;
    private Gson gson;
    private MegoBaseRestApiController megoBaseRestApiController;
    /**
     * The sendInfo of the form being built or submitted; it is sent as formSubmitionMeBase.type.
     */
    private String sender_email;
    private String helper_boxid_type;
    private TextView form_cancel,form_submit;
    View themeView;
    String text_1;
    /**
     * Holds the edit texts of the most recent form element only. Each form element replaces this
     * array, along with fields, form_submit and form_cancel; a form's submit handler puts back its
     * own fields, edit texts and sender before it reads them.
     */
    private EditText[] field_text_custom;
    /**
     * The field list of the most recently built form, until a submit handler puts back its own
     * list.
     */
    private List<Field> fields;
    /**
     * A scratch holder that is replaced for every field during validation; each one is added to
     * that submit's list.
     */
    private FieldsSub fieldsSubs;
    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+");
    /**
     * Letters and digits only, with no spaces. "John Smith" therefore fails here but passes
     * NAMEPATTERN.
     */
    private static final Pattern NAMENUMPATTERN = Pattern.compile("[a-zA-Z0-9]+");
    /**
     * Letters and spaces only, so "O'Neil" or "Anne-Marie" is rejected.
     */
    private static final Pattern NAMEPATTERN = Pattern.compile("[a-zA-Z ]+");
    /**
     * Digits only, so "-5" and "1.5" fail while "007" passes.
     */
    private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");
    TextView[] field_text_custom_hold;
    TextView[] field_text_hold;
    View[] holder_form;
    String desc_get;


    /**
     * Only stores its arguments; no view exists until onCreateView is called.
     */
    public PageBuilderThemeTrulia(Context context, Datum datum) {
        this.datum = datum;
        this.context = context;

    }

    /**
     * Inflates the page root, sizes the frame to the screen, and sets up the header image. It then
     * appends one row per element to the inner LinearLayout in element order and returns the root.
     * The context must be an Activity because of the casts used for sizing.
     */
    public View onCreateView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.segment_pagebuilder_main1_pinterest, null);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        ImageLoader imageLoader=new ImageLoader(context);

        formSubmitionMeBase=new FormSubmitionMeBase(context);
        gson = new Gson();

        List<Element> elements = datum.elements;
        NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.nestedscrollparent_view);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.Linear_page_main1);



        // The stored theme colour, used here only for the cancel button's ripple.
        String color=authorisedPreference.getThemeColor();
        ImageView helper_hook = (ImageView) view.findViewById(R.id.helper_hook_pagebuilder);
        ImageView btn_fav = (ImageView)view.findViewById(R.id.btn_fav);
        FrameLayout frameLayout=(FrameLayout)view.findViewById(R.id.frame_layout_iluina_main);


        nestedScrollView.setBackgroundColor(Color.parseColor( "#d5d5d5"));  //scrolllayout main color

        // size the frame to the device screen
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams)frameLayout.getLayoutParams();
        // The cast throws ClassCastException if the context is not an Activity.
        params.width= SegmentUtility.devicewidth((Activity)context);
        params.height=SegmentUtility.deviceheight((Activity)context);
        nestedScrollView.setMinimumHeight(SegmentUtility.deviceheight((Activity)context));


        String helperboxid = datum.helper_boxid;
        helper_boxid_type = datum.helper_boxid_type;
        String title_fav = datum.title;
        String image_add=datum.headerimage;

        // A header image counts as missing when it is null, empty or "NA" in any case. In that
        // case the image is hidden and the frame loses its padding. Otherwise the image loads and
        // the frame gets 240 pixels of top padding.
        if(image_add== null || image_add.equals("") || image_add.equalsIgnoreCase("NA"))
        {
            btn_fav.setVisibility(View.GONE);
            frameLayout.setPadding(0,0,0,0);

        }
        else
        {
            imageLoader.DisplayImage(image_add,context,btn_fav,"MEDIUM", R.drawable.tran_dummy_base);
            btn_fav.setVisibility(View.VISIBLE);
            frameLayout.setPadding(0,240,0,0);

        }



        // Each element gets a freshly inflated row. Its type, compared case-sensitively, picks
        // which parts stay visible, so "Text" falls to the last branch. A null type throws
        // NullPointerException.
        for (int i = 0; i < elements.size(); i++) {
            View viewchild = layoutInflater.inflate(R.layout.segment_pagebuilder_adapter_trulia, null);
            ImageView image_pagebuilder = (ImageView) viewchild.findViewById(R.id.media_pagebuilder_iluina);
            WebView textDesc_pagebuilder = (WebView) viewchild.findViewById(R.id.text_decription_iluina);
            LinearLayout field_layout=(LinearLayout)viewchild.findViewById(R.id.field_layout_iluina);
            LinearLayout form_builder_iluina=(LinearLayout)viewchild.findViewById(R.id.form_builder_iluina);
            final TextView title_form_iluina=(TextView)viewchild.findViewById(R.id.title_form_iluina);
            TextView text_decription_header_iluina=(TextView)viewchild.findViewById(R.id.text_dec_header_iluina);
            form_cancel = (TextView)viewchild.findViewById(R.id.form_cancel_iluina);
            LinearLayout linear_image=(LinearLayout)viewchild.findViewById(R.id.linear_image_iluina);
            LinearLayout text_layout_zomato_iluina=(LinearLayout)viewchild.findViewById(R.id.text_layout_zomato);
            LinearLayout header_text_iluina=(LinearLayout)viewchild.findViewById(R.id.header_text_zomato);
            LinearLayout  form_builder_iluina_trulia = (LinearLayout) viewchild.findViewById(R.id.form_builder_iluina);
            TextView text_decription_title = (TextView) viewchild.findViewById(R.id.text_decription_title);
            form_submit = (TextView) viewchild.findViewById(R.id.form_submit_iluina);
            MegoBaseRippleView ripple_submit = (MegoBaseRippleView) viewchild.findViewById(R.id.form_submit_iluina_main);
            MegoBaseRippleView ripple_cancel= (MegoBaseRippleView) viewchild.findViewById(R.id.form_cancel_iluina_main);

            // Both ripples last 100 ms; only the cancel ripple takes the theme colour.
            ripple_submit.setRippleDuration(100);
            ripple_cancel.setRippleDuration(100);
            ripple_cancel.setRippleColormegobase(color);

            if (elements.get(i).type.equals("text")) {

                linear_image.setVisibility(View.GONE);
                header_text_iluina.setVisibility(View.VISIBLE);
                text_decription_title.setText(elements.get(i).title);
                image_pagebuilder.setVisibility(View.GONE);
                form_builder_iluina.setVisibility(View.GONE);
                text_layout_zomato_iluina.setVisibility(View.VISIBLE);
                textDesc_pagebuilder.setVisibility(View.VISIBLE);
                form_builder_iluina_trulia.setVisibility(View.GONE);

                // The description is rendered as UTF-8 HTML with a null base URL, so relative
                // links or images inside it have no page to resolve against. A null description
                // throws at the equals call.
                if (elements.get(i).description.equals(" ")) {
                    textDesc_pagebuilder.getSettings().setDefaultTextEncodingName("utf-8");
                    textDesc_pagebuilder.loadDataWithBaseURL(null, elements.get(i).description, "text/html; charset=utf-8", "utf-8", null);

                } else {

                    textDesc_pagebuilder.getSettings().setDefaultTextEncodingName("utf-8");
                    textDesc_pagebuilder.loadDataWithBaseURL(null, elements.get(i).description, "text/html; charset=utf-8", "utf-8", null);
                }
            } else if (elements.get(i).type.equals("media")) {

                form_builder_iluina_trulia.setVisibility(View.GONE);
                text_layout_zomato_iluina.setVisibility(View.GONE);
                text_decription_title.setVisibility(View.VISIBLE);
                linear_image.setVisibility(View.VISIBLE);
                form_builder_iluina.setVisibility(View.GONE);
                image_pagebuilder.setVisibility(View.VISIBLE);
                textDesc_pagebuilder.setVisibility(View.GONE);


                text_decription_header_iluina.setText(elements.get(i).title);
                text_decription_header_iluina.setVisibility(View.VISIBLE);

                // A mediaurl starting with "http" also covers "https" and is loaded through
                // ImageLoader. Any other value is treated as a local file path and decoded on the
                // calling thread. decodeFile gives null for a path it cannot read, which leaves
                // the image empty.
                if (elements.get(i).mediaurl.startsWith("http")) {
                    imageLoader.DisplayImage(elements.get(i).mediaurl,context,image_pagebuilder,"MEDIUM", R.drawable.tran_dummy_base);
                } else {

                    image_pagebuilder.setImageBitmap(BitmapFactory.decodeFile(elements.get(i).mediaurl));
                }

            } else if (elements.get(i).type.equals("form")) {
                text_layout_zomato_iluina.setVisibility(View.VISIBLE);
                header_text_iluina.setVisibility(View.GONE);
                linear_image.setVisibility(View.GONE);
                form_builder_iluina_trulia.setVisibility(View.VISIBLE);
                header_text_iluina.setVisibility(View.VISIBLE);
                form_builder_iluina.setVisibility(View.VISIBLE);
                field_layout.setVisibility(View.VISIBLE);
                image_pagebuilder.setVisibility(View.GONE);
                textDesc_pagebuilder.setVisibility(View.GONE);
                title_form_iluina.setText(elements.get(i).title);
                form_builder_iluina_trulia.setVisibility(View.VISIBLE);
                text_decription_title.setVisibility(View.GONE);
                // Captured per form before the shared fields are overwritten by later rows; this
                // value becomes the submission's type.
                sender_email=elements.get(i).sendInfo;
                form_submit.setText(elements.get(i).submittext);
                form_submit.setTextColor(context.getResources().getColor(R.color.black));
                form_cancel.setTextColor(context.getResources().getColor(R.color.black));
                form_submit.setAllCaps(false);
                form_cancel.setAllCaps(false);
                fields=elements.get(i).fields;

                // All arrays are sized to the field count. The final copies let this form's submit
                // handler reach its own fields and edit texts after later form rows replace the
                // shared fields.
                final TextView[] field_text_custom_hold = new TextView[fields.size()];
                field_text_custom = new EditText[fields.size()];
                final List<Field> form_fields = fields;
                final EditText[] form_field_texts = field_text_custom;
                final String form_sender = sender_email;
                final TextInputLayout[] textInputLayout = new TextInputLayout[fields.size()];

                // Each field gets its own inflated holder. The field title becomes the floating
                // hint on the TextInputLayout, and the edit text is tagged with the element index.
                for(int j=0;j<fields.size();j++){
                    View holder_form=layoutInflater.inflate(R.layout.segment_pagebuilder_form_field_trulia, null);
                    field_text_custom_hold[j] = (TextView) holder_form.findViewById(R.id.field_name_iluna);
                    field_text_custom[j] = (EditText) holder_form.findViewById(R.id.field_text_iluna);
                    textInputLayout[j]=(TextInputLayout)holder_form.findViewById(R.id.edittext_pinterest_view);

                    String temp=(String) field_text_custom[j].getHint();
                    textInputLayout[j].setHint(fields.get(j).title);
                    field_text_custom[j].setTag(i);
                    field_text_custom[j].setFocusableInTouchMode(true);
                    field_text_custom[j].setClickable(true);
                    field_text_custom[j].setSoundEffectsEnabled(true);
                    // Copied into a final local so that each watcher clears the error on its own
                    // edit text, not on the last one built.
                    final int finalJ = j;
                    field_text_custom[j].addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            // Any edit removes the field's error message, so a message from the
                            // last submit attempt disappears as soon as the user starts
                            // correcting.
                            form_field_texts[finalJ].setError(null);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    // Only the keyboard type is set here, from the validation name. "alphanumeric",
                    // "" and a missing one get plain text. The submit check below takes "alphanumeric" and
                    // "alpha numeric" alike.
                    if (fields.get(j).validation == null) {
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    else if (fields.get(j).validation.equalsIgnoreCase("alphabetic")) {
                        field_text_custom[j].setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

                    }
                    else if(fields.get(j).validation.equalsIgnoreCase("email")){
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    }
                    else if(fields.get(j).validation.equalsIgnoreCase("numeric")){
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                    else if(fields.get(j).validation.equalsIgnoreCase("alphanumeric")){
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    else if(fields.get(j).validation.equalsIgnoreCase("")){
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_TEXT);
                    }


                    field_layout.addView(holder_form);
                }
                // Validation and submission run on ACTION_UP, so a press that turns into a scroll
                // sends nothing, nor a press while a submission is in flight. Returning
                // false leaves the event to the view's own handling, which includes the click and
                // the ripple. Clickable, so the button itself keeps the press and receives its ACTION_UP.
                form_submit.setClickable(true);
                form_submit.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // On press the selector's first state is painted in the theme colour and
                        // the text turns white. On release the text turns black before the
                        // in-flight check, so the colour resets even when nothing is sent.
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:

                                PageBuilderThemeTrulia.setSelectorDrawable(form_submit, MeBaseUtility.getThemeColor(context), context);
                                form_submit.setTextColor(context.getResources().getColor(R.color.white));
                                break;
                            case MotionEvent.ACTION_UP:
                                form_submit.setTextColor(context.getResources().getColor(R.color.black));
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    break;
                                }
                                fields = form_fields;
                                field_text_custom = form_field_texts;
                                sender_email = form_sender;
                                // Builds one FieldsSub of title and raw text per field, in field
                                // order, whether or not the value is valid. Every field is checked
                                // without stopping at the first failure, so all invalid fields
                                // show their errors together. The list is sent only if flag stays
                                // true.
                                List<FieldsSub> fieldsSubs_b = new ArrayList<FieldsSub>();
                                boolean flag = true;
                                for (int isgot = 0; isgot < fields.size(); isgot++) {
                                    fieldsSubs = new FieldsSub();

                                    String keyName = fields.get(isgot).title;
                                    String keyValue = field_text_custom[isgot].getText().toString();


                                    // With validation null or empty, only the mandatory check applies. With
                                    // any other validation, mandatory must be non-null, or
                                    // equalsIgnoreCase throws.
                                    if (fields.get(isgot).validation != null && !fields.get(isgot).validation.equals("")) {

                                        if (fields.get(isgot).validation.equalsIgnoreCase("alphabetic")) {
                                            // The two checks exclude each other: an empty value
                                            // can only fail the mandatory rule, and a non-empty
                                            // one only the pattern. For example, "Jo3" in an
                                            // alphabetic field gets the letters-only message.
                                            if (fields.get(isgot).mandatory.equalsIgnoreCase("true") && keyValue.equals("")) {
                                                field_text_custom[isgot].setError("Not Empty");
                                                flag=false;
                                            }
                                            if (!(keyValue.equals(""))&&  !(NAMEPATTERN.matcher(keyValue).matches())) {
                                                String datentervalue=context.getResources().getString(R.string.enter_OnlyAlphabets);
                                                field_text_custom[isgot].setError(context.getResources().getString(R.string.enter_OnlyAlphabets));
                                                flag=false;
                                            }
                                        } else if (fields.get(isgot).validation.equalsIgnoreCase("email")) {
                                            if (fields.get(isgot).mandatory.equalsIgnoreCase("true") && keyValue.equals("")) {
                                                field_text_custom[isgot].setError("Not Empty");
                                                flag=false;
                                            }
                                            // A non-empty value must match the whole email
                                            // pattern. For example, "abc" gets the incorrect-email
                                            // message, while an empty optional field passes.
                                            if (!(keyValue.equals("")) && !(EMAIL_ADDRESS_PATTERN.matcher(keyValue).matches())) {
                                                String datentervalue=context.getResources().getString(R.string.enter_IncorrectEmaiID);
                                                field_text_custom[isgot].setError(context.getResources().getString(R.string.enter_IncorrectEmaiID));
                                                flag=false;

                                            }
                                        } else if (fields.get(isgot).validation.equalsIgnoreCase("alphanumeric")
                                                || fields.get(isgot).validation.equalsIgnoreCase("alpha numeric")) {
                                            if (fields.get(isgot).mandatory.equalsIgnoreCase("true") && keyValue.equals("")) {
                                                field_text_custom[isgot].setError("Not Empty");
                                                flag=false;
                                            }
                                            if (!(keyValue.equals(""))&& !(NAMENUMPATTERN.matcher(keyValue).matches())) {
                                                String datentervalue=context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly);
                                                field_text_custom[isgot].setError(context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly));
                                                flag=false;

                                            }
                                        } else if (fields.get(isgot).validation.equalsIgnoreCase("numeric")) {
                                            if (fields.get(isgot).mandatory.equalsIgnoreCase("true") && keyValue.equals("")) {
                                                // The "required" text is replaced at once by "Not
                                                // Empty", so only "Not Empty" is shown.
                                                field_text_custom[isgot].setError("required");
                                                field_text_custom[isgot].setError("Not Empty");
                                                flag=false;
                                            }
                                            if (!(keyValue.equals(""))&& !(NUMPATTERN.matcher(keyValue).matches())) {
                                                String datentervalue=context.getResources().getString(R.string.enterOnlyNumericValues);
                                                field_text_custom[isgot].setError(context.getResources().getString(R.string.enterOnlyNumericValues));
                                                flag=false;

                                            }
                                        }
                                    } else {

                                        // With no validation rule, any text is accepted. Only the
                                        // exact word "true", in any case, makes a field mandatory;
                                        // "yes" does not. A null mandatory value throws here too.
                                        if (fields.get(isgot).mandatory.equalsIgnoreCase("true") && keyValue.equals("")) {
                                            field_text_custom[isgot].setError("Not Empty");
                                            flag=false;
                                        }
                                    }
                                    fieldsSubs.title= keyName;
                                    fieldsSubs.values=keyValue;
                                    fieldsSubs_b.add(fieldsSubs);
                                }
                                // Only a fully valid form gets here. The dialog is shown first so
                                // that further releases are ignored. The shared submission object
                                // is then filled, and a new controller sends it under identifier
                                // 5, which the callbacks check.
                                if(flag==true) {
                                    progressDialog = ProgressDialog.show(context, "Please Wait", "wait");
                                    formSubmitionMeBase.fieldsSubs = fieldsSubs_b;
                                    formSubmitionMeBase.type = sender_email;
                                    megoBaseRestApiController = new MegoBaseRestApiController(context, PageBuilderThemeTrulia.this, 5, false);
                                    megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
                                    progressDialog.show();
                                }
                                break;
                        }


                        return  false;
                    }
                });
                // The cancel button only recolours itself on press. ACTION_DOWN has no break and
                // falls into ACTION_MOVE's break. Returning false leaves the click and ripple to
                // the view.
                form_cancel.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:
                                PageBuilderThemeTrulia.setSelectorDrawable(form_cancel,MeBaseUtility.getThemeColor(context),context);
                                form_cancel.setTextColor(context.getResources().getColor(R.color.white));

                            case MotionEvent.ACTION_MOVE:

                                break;
                        }
                        return false;
                    }
                });
            } else {
                // An unknown element type hides the field, text, image and form parts of its row.
                field_layout.setVisibility(View.GONE);
                textDesc_pagebuilder.setVisibility(View.GONE);
                image_pagebuilder.setVisibility(View.GONE);
                form_builder_iluina.setVisibility(View.GONE);
            }
            linearLayout.addView(viewchild);
        }


        return view;
    }
    @Override
    public void onResponseObtained(Object result, int identifier, boolean isOnline) {
        // Only identifier 5 is parsed, but the dialog is dismissed and a prompt shown for every
        // identifier. A null result throws inside the try through toString, so it ends as a parse
        // failure and the failure prompt.
        if (identifier == 5) {
            try {
                // Parses the reply text as JSON into FeedSubmitValueMebase; any exception leaves
                // the reply null.
                feedSubmitValueMebase = gson.fromJson(result.toString(), FeedSubmitValueMebase.class);
                 String status = feedSubmitValueMebase.msg;
                msg = "Mail send successfully";
            } catch (Exception exception) {
                exception.printStackTrace();
                feedSubmitValueMebase = null;
            }
        }
        // The progress dialog is dismissed before either prompt.
        progressDialog.dismiss();
        // Success needs the reply's msg to equal "Mail send successfully", ignoring case. For
        // example, a reply msg of "mail send successfully" shows the success prompt, while "Mail
        // sent" or a null msg shows the failure prompt.
        if (msg != null && feedSubmitValueMebase != null && msg.equalsIgnoreCase(feedSubmitValueMebase.msg)) {
            showPrompt("Form send successfully");
        } else {

            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }

    /**
     * Parses the text as HTML into a Spannable and shows it in a dialog titled "Submition Status"
     * in the theme colour. The dialog's listener methods all do nothing.
     */
    private void showPrompt(String datent) {
        Spannable p=(Spannable) Html.fromHtml(datent);
        new MegoBaseDialogSDK(context,R.style.BaseDialogThemeSdk,"Submition Status", new MegoBaseDialogSDK.BaseCustomDialogListener() {
            @Override
            public void onClickOk(String reason) {

            }

            @Override
            public void onClickCancel() {
            }

            @Override
            public void onClickClose() {

            }
        },MegoBaseDialogSDK.BASE_DILAOG_SPAN, MeBaseUtility.getThemeColor(context),p).show();
    }
    /**
     * True only when there is an active network and it reports connected; no active network gives
     * false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    // recolours the first state drawable of the view's selector background
    private static void setSelectorDrawable(View button, String colorCode,Context context) {
        // The background must be a StateListDrawable whose first child is a GradientDrawable, or a
        // ClassCastException follows. Color.parseColor throws IllegalArgumentException for a
        // colour string it cannot read.
        DrawableContainer.DrawableContainerState containerState = (DrawableContainer.DrawableContainerState) ((StateListDrawable) button.getBackground()).getConstantState();
        Drawable[] children = containerState.getChildren();
        GradientDrawable pressedShape = (GradientDrawable) children[0];
        pressedShape.setColor(Color.parseColor(colorCode));
    }

    /**
     * A failed form submission closes the progress dialog and tells the user.
     */
    @Override
    public void onErrorObtained(String error, int identifier) {
        // Other identifiers are ignored here, and the dialog is left as it is.
        if (identifier == 5) {
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }
}
