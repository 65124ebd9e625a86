/*
 * Builds a scrollable page from a Datum's element list and submits any form on it to a REST
 * controller, receiving the reply through the MeBaseResponse callbacks. The constructor only
 * stores the context and datum, and onCreateView does all the work: it inflates one row per
 * element and shows the text (HTML in a WebView), media (image) or form parts by element type.
 * onCreateView must run before any callback, because it creates the Gson and FormSubmitionMeBase
 * objects those callbacks use. A form submit validates every field, shows a progress dialog and
 * sends request code 5. onResponseObtained or onErrorObtained then dismisses that dialog and shows
 * a result prompt.
 */
package com.syrofen.megosegment.pagebuilder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
 * Implements MeBaseResponse so the submit handler can pass this instance as the listener for its
 * REST request.
 */
public class PageBuilderMaxim1Theme implements MeBaseResponse {


    /**
     * Page description supplied by the caller; only onCreateView reads it, for the header image,
     * helper ids and element list.
     */
    private Datum datum;
    private Context context;
    /**
     * Shared between the submit handler and the response callbacks: set just before a request is
     * sent, checked to block a second submit while it is showing, and dismissed by whichever
     * callback answers.
     */
    private ProgressDialog progressDialog;
    String desc_get;
    View view1;
    private String helper_boxid_type;
    private EditText[] field_text_custom;
    TextView[] field_text_hold;
    TextView[] field_text_custom_hold;
    private TextView form_cancel,form_submit;
    /**
     * Created in onCreateView and used only to parse the submit reply, so a reply arriving before
     * onCreateView has run has no parser.
     */
    private Gson gson;
    /**
     * Created once per onCreateView and reused by every submit, which overwrites its field list
     * and type before each request.
     */
    private FormSubmitionMeBase formSubmitionMeBase;
    private MegoBaseRestApiController megoBaseRestApiController;
    private FeedSubmitValueMebase feedSubmitValueMebase;
    private List<Field> fields;
    private String sender_email;
    private String msg;
    private FieldsSub fieldsSubs;
    View[] holder_form;
    String text_1;
    /**
     * matches() tests the whole string, so letters and spaces only: "abc def" passes, "abc1"
     * fails. Callers only test non-empty values.
     */
    private static final Pattern NAMEPATTERN = Pattern
            .compile("[a-zA-Z ]+");
    /**
     * Whole-string match of a local part of 1 to 256 allowed characters, an "@", a label starting
     * with a letter or digit, then one or more dot-separated labels. A value with no dot after the
     * "@" fails.
     */
    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
                    + "\\@"
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
                    + "(" + "\\."
                    + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
                    + ")+");
    /**
     * Letters and digits with no spaces or symbols, so "abc12" passes and "abc 12" fails.
     */
    private static final Pattern NAMENUMPATTERN = Pattern
            .compile("[a-zA-Z0-9]+");
    /**
     * Digits only, with no sign or decimal point: "007" passes, while "-5" and "1.5" fail.
     */
    private static final Pattern NUMPATTERN = Pattern
            .compile("[0-9]+");
    /**
     * Only stores its arguments; no view exists until onCreateView is called.
     */
    public PageBuilderMaxim1Theme(Context context,Datum datum) {
        this.datum=datum;
        this.context=context;
    }

    /**
     * The context is cast to Activity for the device-size lookups, so it must be an Activity or
     * those casts throw ClassCastException. It returns the inflated root, with one row appended
     * per element in list order.
     */
    public View onCreateView(){
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pageView=layoutInflater.inflate(R.layout.segment_pagebuilder_main1_maxim1,null);
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        ImageLoader imageLoader=new ImageLoader(context);
        formSubmitionMeBase=new FormSubmitionMeBase(context);
        gson=new Gson();

        // Taken as is from the datum; every element needs a non-null type, and its other fields
        // are read according to that type.
        List<Element> elements=datum.elements;
        NestedScrollView scrollView=(NestedScrollView)pageView.findViewById(R.id.nestedscrollparent_view);
        LinearLayout linear_page_main1=(LinearLayout)pageView.findViewById(R.id.Linear_page_main1);
        linear_page_main1.setBackgroundColor(Color.parseColor("#FFFFFF"));


        ImageView start_helper,imageView_head;

        String color_thema;
         color_thema=authorisedPreference.getThemeColor();

        start_helper=(ImageView)pageView.findViewById(R.id.helper_hook_pagebuilder);
        imageView_head=(ImageView)pageView.findViewById(R.id.btn_fav);
        FrameLayout frame_layout_iluina_main=(FrameLayout)pageView.findViewById(R.id.frame_layout_iluina_main);
        // The outer scroll area is grey while the element column is white, so the column stands
        // out against it.
        scrollView.setBackgroundColor(Color.parseColor("#d5d5d5"));
        FrameLayout.LayoutParams frame_layout_iluina = (FrameLayout.LayoutParams) frame_layout_iluina_main.getLayoutParams();
        // Sizes the frame to the full device width and height, and the scroll view's minimum
        // height matches, so a page with few elements still fills the screen.
        frame_layout_iluina.width = SegmentUtility.devicewidth((Activity) context);
        frame_layout_iluina.height = SegmentUtility.deviceheight((Activity) context);
        scrollView.setMinimumHeight(SegmentUtility.deviceheight((Activity) context));
        String start_helper_str=datum.helper_boxid;
         helper_boxid_type=datum.helper_boxid_type;
        String title_text=datum.title;

        String headerimage = datum.headerimage;
        // A header counts as absent when it is null, empty or "NA" in any case, so "na" also hides
        // it. An absent header removes the frame's top padding; otherwise 240 pixels of top
        // padding leave room for the image above the elements.
        if (headerimage == null || headerimage.equals("") || headerimage.equalsIgnoreCase("NA")) {
            imageView_head.setVisibility(View.GONE);
            frame_layout_iluina_main.setPadding(0,0,0,0);

        } else {
            imageLoader.DisplayImage(headerimage, context, imageView_head, "MEDIUM", R.drawable.tran_dummy_base);
            imageView_head.setVisibility(View.VISIBLE);
            frame_layout_iluina_main.setPadding(0,240,0,0);


        }

        // Each element gets its own inflated row whose parts are shown or hidden by type. The row
        // is appended to the white column once its branch has run.
        for(int i=0;i<elements.size();i++) {
            View view = layoutInflater.inflate(R.layout.segment_pagebuilder_adapter_maxim1, null);
            ImageView contimage_view = (ImageView) view.findViewById(R.id.media_pagebuilder_iluina);
            WebView description = (WebView) view.findViewById(R.id.text_decription_iluina);
            LinearLayout field_layout=(LinearLayout)view.findViewById(R.id.field_layout_iluina);
            LinearLayout form_layout=(LinearLayout)view.findViewById(R.id.form_builder_iluina);
            TextView  form_title=(TextView)view.findViewById(R.id.title_form_iluina);
            TextView text_dec_header_iluina,desc_title;
             text_dec_header_iluina=(TextView)view.findViewById(R.id.text_dec_header_iluina);
             form_cancel=(TextView)view.findViewById(R.id.form_cancel_iluina);
            LinearLayout linear_image_iluina=(LinearLayout)view.findViewById(R.id.linear_image_iluina);
            LinearLayout text_layout=(LinearLayout)view.findViewById(R.id.text_layout_zomato);
            LinearLayout header_text=(LinearLayout)view.findViewById(R.id.header_text_zomato);
            LinearLayout form_builderlayut=(LinearLayout)view.findViewById(R.id.form_builder_iluina);
            desc_title=(TextView)view.findViewById(R.id.text_decription_title);
             form_submit=(TextView)view.findViewById(R.id.form_submit_iluina);

            MegoBaseRippleView form_submit_iluina_main=(MegoBaseRippleView)view.findViewById(R.id.form_submit_iluina_main);
            MegoBaseRippleView form_cancel_iluina=(MegoBaseRippleView)view.findViewById(R.id.form_cancel_iluina_main);
            form_submit_iluina_main.setRippleDuration(100);
            form_cancel_iluina.setRippleDuration(100);
            form_cancel_iluina.setRippleColormegobase(color_thema);
            // The type comparisons are case-sensitive, so "Text" or "FORM" falls through to the
            // last branch and shows nothing.
            if(elements.get(i).type.equals("text")){
                linear_image_iluina.setVisibility(View.GONE);
                header_text.setVisibility(View.VISIBLE);
                desc_title.setText(elements.get(i).title);

                contimage_view.setVisibility(View.GONE);
                form_layout.setVisibility(View.GONE);
                text_layout.setVisibility(View.VISIBLE);
                description.setVisibility(View.VISIBLE);
                form_builderlayut.setVisibility(View.GONE);
                // Both branches render the description as UTF-8 HTML with no base URL; a null
                // description would throw at the equals call.
                if(elements.get(i).description.equals(" ")){
                    description.getSettings().setDefaultTextEncodingName("utf-8");
                    description.loadDataWithBaseURL(null, elements.get(i).description,"text/html; charset=utf-8","utf-8", null);
                }else{
                    description.getSettings().setDefaultTextEncodingName("utf-8");
                    description.loadDataWithBaseURL(null, elements.get(i).description,"text/html; charset=utf-8","utf-8", null);

                }



            }else if(elements.get(i).type.equals("media")){
                form_builderlayut.setVisibility(View.GONE);
                text_layout.setVisibility(View.GONE);
                desc_title.setVisibility(View.VISIBLE);

                linear_image_iluina.setVisibility(View.VISIBLE);
                form_layout.setVisibility(View.GONE);
                contimage_view.setVisibility(View.VISIBLE);
                description.setVisibility(View.GONE);
                text_dec_header_iluina.setText(elements.get(i).title);
                text_dec_header_iluina.setVisibility(View.VISIBLE);

                // A prefix of "http" also covers "https" URLs, which go through the image loader
                // with a placeholder. Anything else is read as a local file path, and when
                // decodeFile cannot read it, the null bitmap leaves the image empty.
                if(elements.get(i).mediaurl.startsWith("http")){
                    imageLoader.DisplayImage(elements.get(i).mediaurl, context, contimage_view, "MEDIUM", R.drawable.tran_dummy_base);
                }else {
                    final Bitmap bitmap = BitmapFactory.decodeFile(elements.get(i).mediaurl);
                    contimage_view.setImageBitmap(bitmap);

                }

            }else if(elements.get(i).type.equals("form")) {
                text_layout.setVisibility(View.VISIBLE);
                header_text.setVisibility(View.GONE);
                linear_image_iluina.setVisibility(View.GONE);
                form_builderlayut.setVisibility(View.VISIBLE);
                header_text.setVisibility(View.VISIBLE);
                form_layout.setVisibility(View.VISIBLE);
                field_layout.setVisibility(View.VISIBLE);
                contimage_view.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
                form_title.setText(elements.get(i).title);
                form_builderlayut.setVisibility(View.VISIBLE);
                desc_title.setVisibility(View.GONE);
                // The element's sendInfo is stored here and later sent as the submission's type.
                sender_email=elements.get(i).sendInfo;
                form_submit.setText(elements.get(i).submittext);
                form_submit.setTextColor(context.getResources().getColor(R.color.black));
                form_cancel.setTextColor(context.getResources().getColor(R.color.black));
                form_submit.setAllCaps(false);
                form_cancel.setAllCaps(false);
                // fields, field_text_custom and sender_email live in instance fields, so each
                // form keeps final copies below and its submit code restores them before reading.
                fields=elements.get(i).fields;
                // All three arrays are sized to the field count and share index j with the fields
                // list, so field j, its label holder, its input and its input layout line up.
                TextView[] field_text_hold=new TextView[fields.size()];
                field_text_custom=new EditText[fields.size()];
                TextInputLayout[] edittext_pinterest_view=new TextInputLayout[fields.size()];
                final List<Field> form_fields = fields;
                final EditText[] form_field_texts = field_text_custom;
                final String form_sender = sender_email;
                for(int j=0;j<fields.size();j++){
                    View formview = layoutInflater.inflate(R.layout.segment_pagebuilder_form_field_maxim1, null);

                    field_text_hold[j]=(TextView)formview.findViewById(R.id.field_name_iluna);
                    field_text_custom[j]=(EditText)formview.findViewById(R.id.field_text_iluna);
                    edittext_pinterest_view[j]=(TextInputLayout)formview.findViewById(R.id.edittext_pinterest_view);
                    String hint_text= (String) field_text_custom[j].getHint();
                    // The field title becomes the floating hint on the TextInputLayout rather than
                    // a separate label.
                    edittext_pinterest_view[j].setHint(fields.get(j).title);

                    final int i_temp = j;
                    // The tag holds the element index i, not the field index j.
                    field_text_custom[j].setTag(i);
                    field_text_custom[j].setFocusableInTouchMode(true);
                    field_text_custom[j].setClickable(true);
                    field_text_custom[j].setSoundEffectsEnabled(true);
                    // Typing clears the field's error at once. The listener indexes this form's
                    // own array with the captured j, so it reaches the right input even after the
                    // shared instance fields point at another form.
                    field_text_custom[j].addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            form_field_texts[i_temp].setError(null);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });

                    // The input type only shapes the keyboard; the submit handler checks the
                    // entered text against its own patterns. The "alphanumeric", empty and
                    // missing validations get plain text input.
                    if (fields.get(j).validation == null) {
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_TEXT);
                    }else if (fields.get(j).validation.equalsIgnoreCase("alphabetic")) {
                        field_text_custom[j].setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                    }else if (fields.get(j).validation.equalsIgnoreCase("email")) {
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    }else if (fields.get(j).validation.equalsIgnoreCase("numeric")) {
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_NUMBER);
                    }else if (fields.get(j).validation.equalsIgnoreCase("alphanumeric")) {
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_TEXT);
                    }else if (fields.get(j).validation.equalsIgnoreCase("")) {
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_TEXT);
                    }

                    // Field rows are added in field order, so index k in the submit loop matches
                    // both fields and the input array.
                    field_layout.addView(formview);
                }


                // Validation and sending start on ACTION_UP, so a press that turns into a scroll
                // sends nothing. Returning false lets the ripple parent
                // and the click handling still see the event. Clickable, so the button itself
                // keeps the press and receives its ACTION_UP.
                form_submit.setClickable(true);
                form_submit.setOnTouchListener(new View.OnTouchListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The raw action is compared without masking, so pointer-down and
                        // pointer-up events from extra fingers match neither case.
                        int action = event.getAction();

                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                // Press feedback: the selector's first state takes the theme
                                // colour and the text turns white until release turns it black
                                // again.
                                setSelectorDrawable(form_submit, MeBaseUtility.getThemeColor(context),context);
                                form_submit.setTextColor(context.getResources().getColor(R.color.white));
                                break;
                            case MotionEvent.ACTION_UP:
                                form_submit.setTextColor(context.getResources().getColor(R.color.black));
                                // While a dialog from an earlier submit is still showing,
                                // releasing the button does nothing, so a second request for the
                                // same form is not sent.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    break;
                                }
                                fields = form_fields;
                                field_text_custom = form_field_texts;
                                sender_email = form_sender;
                                List<FieldsSub> list_dataset = new ArrayList<>();
                                boolean validatenotecheck = true;
                                // Every field is checked even after one fails, so all invalid
                                // inputs show their errors together; a new FieldsSub is made for
                                // each field.
                                for (int k = 0; k < fields.size(); k++) {
                                    fieldsSubs = new FieldsSub();
                                    String titlename = fields.get(k).title;


                                    String value = field_text_custom[k].getText().toString();


                                    // The validation names compared here must match the server's
                                    // strings exactly, apart from case. An unmatched name skips
                                    // both the mandatory check and the value check; an empty one
                                    // gets the mandatory check alone.
                                    if (fields.get(k).validation != null && !fields.get(k).validation.equals("")) {
                                        // Example: a field with validation "Email" and mandatory
                                        // "true" shows "Not Empty" when left blank. Given "abc",
                                        // it fails the pattern and shows the incorrect-email
                                        // string. Either result clears the flag.
                                        if (fields.get(k).validation.equalsIgnoreCase("alphabetic")) {
                                            // Mandatory Check
                                            if (fields.get(k).mandatory.equalsIgnoreCase("true") && value.equals("")) {
                                                field_text_custom[k].setError("Not Empty");
                                                validatenotecheck = false;
                                            }
                                            // Value Check
                                            if (!value.equals("")) {
                                                if (!NAMEPATTERN.matcher(value).matches()) {
                                                    context.getResources().getString(
                                                            R.string.enter_OnlyAlphabets);
                                                    field_text_custom[k]
                                                            .setError(context.getResources().getString(R.string.enter_OnlyAlphabets));
                                                    validatenotecheck = false;
                                                }
                                            }
                                        } else if (fields.get(k).validation.equalsIgnoreCase("email")) {
                                            // Mandatory Check
                                            if (fields.get(k).mandatory.equalsIgnoreCase("true") && value.equals("")) {
                                                field_text_custom[k].setError("Not Empty");
                                                validatenotecheck = false;
                                            }
                                            // Value Check
                                            if (!value.equals("")) {
                                                if (!EMAIL_ADDRESS_PATTERN.matcher(value).matches()) {
                                                    context.getResources().getString(
                                                            R.string.enter_IncorrectEmaiID);
                                                    field_text_custom[k]
                                                            .setError(context.getResources().getString(R.string.enter_IncorrectEmaiID));
                                                    validatenotecheck = false;
                                                }
                                            }

                                        } else if (fields.get(k).validation.equalsIgnoreCase("alphanumeric")
                                                || fields.get(k).validation.equalsIgnoreCase("alpha numeric")) {
                                            // Mandatory Check
                                            if (fields.get(k).mandatory
                                                    .equalsIgnoreCase("true") && value.equals("")) {
                                                field_text_custom[k]
                                                        .setError("Not Empty");
                                                validatenotecheck = false;
                                            }
                                            // Value Check
                                            if (!value.equals("")) {
                                                if (!NAMENUMPATTERN.matcher(value).matches()) {
                                                    context.getResources().getString(
                                                            R.string.enter_AlphbetsorNumericValuesonly);
                                                    field_text_custom[k].setError(context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly));
                                                    validatenotecheck = false;
                                                }
                                            }

                                        }
                                        else if (fields.get(k).validation.equalsIgnoreCase("numeric")) {
                                            // Mandatory Check
                                            if (fields.get(k).mandatory.equalsIgnoreCase("true") && value.equals("")) {
                                                // The second setError replaces the first, so a blank
                                                // mandatory numeric field shows "Not Empty".
                                                field_text_custom[k].setError("required");
                                                field_text_custom[k].setError("Not Empty");
                                                validatenotecheck = false;
                                            }
                                            // Value Check
                                            if (!value.equals("")) {
                                                if (!NUMPATTERN.matcher(value).matches()) {
                                                    context.getResources().getString(
                                                            R.string.enterOnlyNumericValues);
                                                    field_text_custom[k].setError(context.getResources().getString(R.string.enterOnlyNumericValues));
                                                    validatenotecheck = false;
                                                }
                                            }
                                        }
                                    }else {
                                        // Mandatory Check
                                        if (fields.get(k).mandatory.equalsIgnoreCase("true") && value.equals("")) {
                                            field_text_custom[k].setError("Not Empty");
                                            validatenotecheck = false;
                                        }
                                    }
                                    // Each field's title and raw text are recorded in field order,
                                    // including blank optional values and values that just failed
                                    // a check. The list is only sent when the flag is still true.
                                    fieldsSubs.title = titlename;
                                    fieldsSubs.values = value;
                                    list_dataset.add(fieldsSubs);
                                }
                                // Example: with two fields where a mandatory numeric one is blank,
                                // the flag ends false, so no dialog opens and no request is sent;
                                // the user fixes the inputs and releases again.
                                if (validatenotecheck) {
                                    // The dialog is assigned before the request goes out, so
                                    // either callback finds it set and can dismiss it.
                                    progressDialog = ProgressDialog.show(context, "Please Wait", "wait");
                                    formSubmitionMeBase.fieldsSubs = list_dataset;
                                    formSubmitionMeBase.type = sender_email;

                                    // Request code 5 is the code both response callbacks act on;
                                    // this instance is passed as the listener.
                                    megoBaseRestApiController = new MegoBaseRestApiController(context, PageBuilderMaxim1Theme.this, 5, false);
                                    megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
                                    progressDialog.show();
                                }
                                break;
                        }
                        return false;
                    }
                    });
                // The cancel button only changes colour on press; it does nothing else and, by
                // returning false, lets the event reach other handlers.
                form_cancel.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        int action =motionEvent.getAction();
                        if(action==MotionEvent.ACTION_DOWN){
                            setSelectorDrawable(form_cancel,MeBaseUtility.getThemeColor(context),context);
                            form_cancel.setTextColor(context.getResources().getColor(R.color.white));
                        }
                        return false;
                    }
                });
            }else {

                // Fallback for an unrecognised type: the row is still added but shows none of the
                // field, description, image or form parts.
                field_layout.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
                contimage_view.setVisibility(View.GONE);
                form_layout.setVisibility(View.GONE);

            }

            linear_page_main1.addView(view);

        }
        return  pageView;
    }

    @Override
    public void onResponseObtained(Object object, int requestCode, boolean isSuccess) {
       // Only request code 5, the form submit, is parsed; other codes leave feedSubmitValueMebase
       // as it was before this call.
       switch (requestCode){
           case 5 :
           {
               try {
                   // Parsing failures are caught and printed, and clear feedSubmitValueMebase.
                   feedSubmitValueMebase = gson.fromJson(object.toString(), FeedSubmitValueMebase.class);
                   msg = feedSubmitValueMebase.msg;
                   // msg ends as this fixed text, so the success test after the switch passes only
                   // when the server's msg equals it, ignoring case. For example, "mail send
                   // successfully" gives the success prompt and "Error" gives the failure prompt.
                   msg = "Mail send successfully";
               }
               catch (Exception e){
                   e.printStackTrace();
                   feedSubmitValueMebase = null;
               }
           }
           break;
       }
        // This comparison runs for any request code, after the switch. The progress dialog is
        // dismissed on both branches.
        if(feedSubmitValueMebase != null && msg != null && msg.equalsIgnoreCase(feedSubmitValueMebase.msg)) {
            progressDialog.dismiss();
            showPrompt("Form send successfully");
        }else{
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }
    /**
     * The text is parsed as HTML before display, so plain sentences pass through unchanged. All
     * three dialog callbacks are empty, so closing the dialog triggers nothing else.
     */
    private void showPrompt(String resultText) {
        Spannable span = (Spannable) Html.fromHtml(resultText);

        MegoBaseDialogSDK dlogSdkM = new MegoBaseDialogSDK(context, R.style.BaseDialogThemeSdk, "Submition Status", new MegoBaseDialogSDK.BaseCustomDialogListener() {
            @Override
            public void onClickOk(String str) {
            }

            @Override
            public void onClickCancel() {
            }

            @Override
            public void onClickClose() {

            }
        }, MegoBaseDialogSDK.BASE_DILAOG_SPAN, MeBaseUtility.getThemeColor(context), span);
        dlogSdkM.show();

    }
    /**
     * Returns true only when an active network exists and reports itself connected; no network at
     * all gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onErrorObtained(String errormsg, int requestCode) {
        // Errors for other request codes are ignored, and their progress dialog is left to the
        // response path.
        if (requestCode == 5) {
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }

    // Recolors the first state drawable of the view's selector background.
    private static void setSelectorDrawable(View view,
                                            String col_val, Context context) {
        // The view's background must be a StateListDrawable whose first child is a
        // GradientDrawable, or these casts throw ClassCastException. The colour must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        final StateListDrawable stateListDrawable = (StateListDrawable) view.getBackground();
        final GradientDrawable selectedDrawable = (GradientDrawable)
                ((DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState()).getChildren()[0];
        selectedDrawable.setColor(Color.parseColor(col_val));
    }
}
