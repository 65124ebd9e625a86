/*
 * Builds an Android page view from a Datum by inflating a main layout, showing an optional header
 * image and appending one row per element, which is text as HTML in a WebView, an image, or a
 * form. The form rows validate their fields on tap and send the titles and values through
 * MegoBaseRestApiController with request code 5. The same object receives the callback as a
 * MeBaseResponse and shows a themed result dialog. onCreateView must run before any response
 * arrives, because it creates the Gson and FormSubmitionMeBase that the submit and response paths
 * use.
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

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@SuppressLint("ValidFragment")
public class PageBuilderLeo2 implements MeBaseResponse {

    private Context context;
    private MegoBaseRestApiController megoBaseRestApiController;
    private Datum datum;
    private List<Field> fields;
    private TextView[] field_text;
    private EditText[] field_text_custom;
    private Gson gson;
    private FormSubmitionMeBase formSubmitionMeBase;
    private FeedSubmitValueMebase feedSubmitValueMebase;
    /**
     * email_dev carries the current form's sendInfo, which is sent as the submission type. msg
     * holds the success text that the response is compared against.
     */
    private String email_dev, msg;
    private FieldsSub fieldsSubs;
    /**
     * Created on submit and dismissed in the response or error callback, so it is null until the
     * first valid submit.
     */
    private ProgressDialog progressDialog;
    /**
     * matches() is used with these patterns, so the whole input must fit. For example "Ann Lee"
     * fits NAMEPATTERN but "Ann-Lee" does not, and "a12" fits NAMENUMPATTERN but "a 12" does not.
     */
    private static final Pattern NAMENUMPATTERN = Pattern.compile("[a-zA-Z0-9]+");
    private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");
    private static final Pattern NAMEPATTERN = Pattern.compile("[a-zA-Z ]+");
    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
    String text_1, Hint_get, desc_get;
    View view1;
    private String helper_boxid_type;
    View holder_form[];
    TextInputLayout maix_TIL[];
    TextView field_text_hold[], field_text_custom_hold[];

    /**
     * Only stores its arguments; no views exist until onCreateView is called.
     */
    public PageBuilderLeo2(Context context, Datum datum) {
        this.datum = datum;
        this.context = context;
    }

    /**
     * Returns a new view tree on each call and rebinds gson and formSubmitionMeBase each time.
     */
    public View onCreateView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.segment_pagebuilder_main1, null);
        gson = new Gson();
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        ImageLoader imageLoader = new ImageLoader(context);
        formSubmitionMeBase = new FormSubmitionMeBase(context);
        List<Element> list = datum.elements;
        String title = datum.title;
        String image_path = datum.headerimage;
        LinearLayout page_main = (LinearLayout) view.findViewById(R.id.Linear_page_main1);
        ImageView btn_fav = (ImageView) view.findViewById(R.id.helper_hook_pagebuilder);
        ImageView btn_faff = (ImageView) view.findViewById(R.id.btn_fav);
        FrameLayout btn_frame = (FrameLayout) view.findViewById(R.id.frame_layout_iluina_main);
        // A header path that is null, empty or "NA" in any case hides the header image. Otherwise
        // the image is loaded and the frame gets 240 px of top padding so its content starts below
        // the image.
        if (image_path != null && !image_path.equals("") && !image_path.equalsIgnoreCase("NA")) {
            imageLoader.DisplayImage(image_path, context, btn_faff, "MEDIUM", R.drawable.tran_dummy_base);
            btn_faff.setVisibility(View.VISIBLE);
            btn_frame.setPadding(0, 240, 0, 0);
        } else {
            btn_faff.setVisibility(View.GONE);
            btn_frame.setPadding(0, 0, 0, 0);
        }
        page_main.setBackgroundColor(Color.parseColor("#EEEEEE"));
        page_main.setPadding(20, 20, 20, 20);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        String helper_boxid = datum.helper_boxid;
        helper_boxid_type = datum.helper_boxid_type;
        // Each form element overwrites fields, field_text, field_text_custom, maix_TIL and
        // email_dev. Every submit listener restores its own form's values into these instance
        // fields at click time before reading them.
        for (int i = 0; i < list.size(); i++) {
            // Each element gets its own inflated row. This local view1 hides the field of the same
            // name.
            View view1 = layoutInflater.inflate(R.layout.segment_pagebuilder_adapter_view_leo2, null);
            ImageView media_pagebuilder = (ImageView) view1.findViewById(R.id.media_pagebuilder);
            WebView text_decription = (WebView) view1.findViewById(R.id.text_decription);
            LinearLayout field_layout = (LinearLayout) view1.findViewById(R.id.field_layout);
            LinearLayout form_builder = (LinearLayout) view1.findViewById(R.id.form_builder);
            TextView title_form = (TextView) view1.findViewById(R.id.title_form);
            Button buttonSubmit = (Button) view1.findViewById(R.id.form_submit);
            TextView text_dec_header = (TextView) view1.findViewById(R.id.text_dec_header);
            TextView btn_cancel_form = (TextView) view1.findViewById(R.id.form_cancel);
            LinearLayout linear_image = (LinearLayout) view1.findViewById(R.id.linear_image);
            MegoBaseRippleView houzz_main = (MegoBaseRippleView) view1.findViewById(R.id.form_submit_houzz_main);

            // Sets the ripple time for the view that carries the submit listener; the click is
            // bound to this ripple view, not to the Button.
            houzz_main.setRippleDuration(150);
            // The element type is matched case-sensitively against "text", "media" and "form". Any
            // other type hides every section, leaving an empty row.
            if (list.get(i).type.equals("text")) {
                linear_image.setVisibility(View.VISIBLE);
                text_dec_header.setText(list.get(i).title);
                text_dec_header.setVisibility(View.VISIBLE);
                media_pagebuilder.setVisibility(View.GONE);
                form_builder.setVisibility(View.GONE);
                text_decription.setVisibility(View.VISIBLE);
                // Both branches load the description the same way, as UTF-8 HTML with no base URL.
                if (list.get(i).description.equals(" ")) {
                    text_decription.getSettings().setDefaultTextEncodingName("utf-8");
                    text_decription.loadDataWithBaseURL(null, list.get(i).description, "text/html; charset=utf-8", "utf-8", null);

                } else {
                    text_decription.getSettings().setDefaultTextEncodingName("utf-8");
                    text_decription.loadDataWithBaseURL(null, list.get(i).description, "text/html; charset=utf-8", "utf-8", null);
                }
            } else if (list.get(i).type.equals("media")) {
                linear_image.setVisibility(View.VISIBLE);
                form_builder.setVisibility(View.GONE);
                media_pagebuilder.setVisibility(View.VISIBLE);
                text_decription.setVisibility(View.GONE);
                text_dec_header.setText(list.get(i).title);
                text_dec_header.setVisibility(View.VISIBLE);
                // URLs starting with "http", which includes "https", go through ImageLoader.
                // Anything else is read as a local file path. If decodeFile cannot decode it, it
                // returns null and the ImageView is left without an image.
                if (list.get(i).mediaurl.startsWith("http")) {
                    imageLoader.DisplayImage(list.get(i).mediaurl, context, media_pagebuilder, "MEDIUM", R.drawable.tran_dummy_base);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(list.get(i).mediaurl);
                    media_pagebuilder.setImageBitmap(bitmap);
                }
            } else if (list.get(i).type.equals("form")) {
                linear_image.setVisibility(View.GONE);
                form_builder.setVisibility(View.VISIBLE);
                field_layout.setVisibility(View.VISIBLE);
                media_pagebuilder.setVisibility(View.GONE);
                text_decription.setVisibility(View.GONE);
                title_form.setText(list.get(i).title);
                buttonSubmit.setText(list.get(i).submittext);

                // Stored here and copied into formType below, so that this form's click sends this
                // form's sendInfo.
                email_dev = list.get(i).sendInfo;
                String color = authorisedPreference.getThemeColor();
                // If the theme color is missing or cannot be parsed, the exception is swallowed
                // and the button keeps its layout background and caps setting.
                try {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(Color.parseColor(color)); // Changes this drawbale to use a single color instead of a gradient
                    gradientDrawable.setCornerRadius(20);
                    buttonSubmit.setBackgroundDrawable(gradientDrawable);
                    buttonSubmit.setAllCaps(false);
                } catch (Exception e) {

                }
                fields = list.get(i).fields;
                // The label, input and layout arrays are sized to this form's field count, so
                // index x matches fields.get(x) in every array.
                field_text = new TextView[fields.size()];
                field_text_custom = new EditText[fields.size()];
                maix_TIL = new TextInputLayout[fields.size()];
                // These finals are captured by this form's click listener, so a form submits its
                // own arrays even after later form elements overwrite the instance fields.
                final List<Field> formFields = fields;
                final TextView[] formLabels = field_text;
                final EditText[] formInputs = field_text_custom;
                final String formType = email_dev;
                for (int x = 0; x < fields.size(); x++) {

                    View fieldView = layoutInflater.inflate(R.layout.segment_pagebuilder_form_field_leo2, null);
                    field_text[x] = (TextView) fieldView.findViewById(R.id.field_name_maxim);
                    field_text_custom[x] = (EditText) fieldView.findViewById(R.id.field_text_maxim);
                    maix_TIL[x] = (TextInputLayout) fieldView.findViewById(R.id.maix_TIL);
                    maix_TIL[x].setHint(fields.get(x).title);
                    field_text[x].setText(fields.get(x).title);
                    // Tags each input with the element index, so inputs from the same form share
                    // one tag.
                    field_text_custom[x].setTag(i);
                    // A missing validation and the "alphabetic" and "alpha numeric" branches keep
                    // the layout's input type. An empty or unrecognised validation sets plain
                    // text input.
                    if (fields.get(x).validation == null || fields.get(x).validation.equalsIgnoreCase("alphabetic")) {

                    } else if (fields.get(x).validation.equalsIgnoreCase("email")) {
                        // Only "email" and "numeric" change the keyboard type here. "alphanumeric"
                        // without the space falls to the last branch and gets plain text input,
                        // while submit validation accepts both spellings.
                        field_text_custom[x].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    } else if (fields.get(x).validation.equalsIgnoreCase("numeric")) {
                        field_text_custom[x].setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (fields.get(x).validation.equalsIgnoreCase("alpha numeric")) {

                    } else if (fields.get(x).validation.equalsIgnoreCase("")) {
                        field_text_custom[x].setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        field_text_custom[x].setInputType(InputType.TYPE_CLASS_TEXT);
                    }

                    field_text_custom[x].setFocusableInTouchMode(true);
                    field_text_custom[x].setClickable(true);
                    field_text_custom[x].setSoundEffectsEnabled(true);
                    // Captures the field index so the watcher clears the error on its own input.
                    final int finalX1 = x;
                    field_text_custom[x].addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            // Any edit clears the field's error mark, so an error stays only until
                            // the user types again.
                            formInputs[finalX1].setError(null);
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    field_layout.addView(fieldView);

                }

                houzz_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fields = formFields;
                        field_text = formLabels;
                        field_text_custom = formInputs;
                        email_dev = formType;
                        ArrayList<FieldsSub> fieldsSubs1 = new ArrayList<>();
                        // status starts true, and any failed field sets it false. The loop still
                        // visits every field, so all errors are shown in one tap.
                        boolean status = true;
                        for (int j = 0; j < fields.size(); j++) {
                            fieldsSubs = new FieldsSub();
                            // The label text becomes the submitted title, so the value is paired
                            // with the field title shown on screen.
                            final String fiels_name = (String) field_text[j].getText();
                            final String fiels_custom = field_text_custom[j].getText().toString();
                            // A null or empty validation skips to the mandatory-only check below.
                            // A validation word that matches none of the branches gets no check at
                            // all, not even the mandatory one.
                            if (fields.get(j).validation != null && !fields.get(j).validation.equals("")) {
                                if (fields.get(j).validation.equalsIgnoreCase("alphabetic")) {
                                    // mandatory is compared with "true" ignoring case. Any other
                                    // value makes the field optional.
                                    if (fields.get(j).mandatory.equalsIgnoreCase("true")) {
                                        if (fiels_custom.equals("")) {
                                            field_text_custom[j].setError("Please fill this Field");
                                            status = false;
                                        }
                                    }
                                    // The pattern is applied only to non-empty input, so an empty
                                    // optional field passes.
                                    if (!fiels_custom.equals("")) {
                                        if (!NAMEPATTERN.matcher(fiels_custom).matches()) {
                                            String message_alphab = context.getResources().getString(R.string.enter_OnlyAlphabets);
                                            field_text_custom[j].setError(context.getResources().getString(R.string.enter_OnlyAlphabets));
                                            status = false;
                                        }
                                    }
                                } else if (fields.get(j).validation.equalsIgnoreCase("email")) {
                                    if (fields.get(j).mandatory.equalsIgnoreCase("true")) {
                                        if (fiels_custom.equals("")) {
                                            field_text_custom[j].setError("Please fill this Field");
                                            status = false;
                                        }
                                    }
                                    if (!fiels_custom.equals("")) {
                                        if (!EMAIL_ADDRESS_PATTERN.matcher(fiels_custom).matches()) {
                                            String message_alphab = context.getResources().getString(R.string.enter_IncorrectEmaiID);
                                            field_text_custom[j].setError(context.getResources().getString(R.string.enter_IncorrectEmaiID));
                                            status = false;
                                        }
                                    }

                                } else if (fields.get(j).validation.equalsIgnoreCase("alphanumeric")
                                        || fields.get(j).validation.equalsIgnoreCase("alpha numeric")) {
                                    if (fields.get(j).mandatory.equalsIgnoreCase("true")) {
                                        if (fiels_custom.equals("")) {
                                            field_text_custom[j].setError("Please fill this Field");
                                            status = false;
                                        }
                                    }
                                    if (!fiels_custom.equals("")) {
                                        if (!NAMENUMPATTERN.matcher(fiels_custom).matches()) {
                                            String message_alphab = context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly);
                                            field_text_custom[j].setError(context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly));
                                            status = false;
                                        }
                                    }

                                } else if (fields.get(j).validation.equalsIgnoreCase("numeric")) {
                                    if (fields.get(j).mandatory.equalsIgnoreCase("true")) {
                                        if (fiels_custom.equals("")) {
                                            field_text_custom[j].setError("required");
                                            field_text_custom[j].setError("Please fill this Field");
                                            status = false;
                                        }
                                    }
                                    if (!fiels_custom.equals("")) {
                                        if (!NUMPATTERN.matcher(fiels_custom).matches()) {
                                            String message_alphab = context.getResources().getString(R.string.enterOnlyNumericValues);
                                            field_text_custom[j].setError(context.getResources().getString(R.string.enterOnlyNumericValues));
                                            status = false;
                                        }
                                    }
                                }
                            } else {
                                if (fields.get(j).mandatory.equalsIgnoreCase("true")) {
                                    if (fiels_custom.equals("")) {
                                        field_text_custom[j].setError("Please fill this Field");
                                        status = false;
                                    }
                                }
                            }

                            // Every field is added whatever its result, but the list is sent only
                            // when status stayed true.
                            fieldsSubs.title = fiels_name;
                            fieldsSubs.values = fiels_custom;
                            fieldsSubs1.add(fieldsSubs);
                        }
                        if (status) {

                            // ProgressDialog.show already displays the dialog; it stays up until a
                            // response or error with code 5 dismisses it.
                            progressDialog = ProgressDialog.show(context, "Please Wait", "wait");
                            formSubmitionMeBase.fieldsSubs = fieldsSubs1;
                            formSubmitionMeBase.type = email_dev;
                            // Request code 5 tags this submission; both callbacks act only on that
                            // code.
                            megoBaseRestApiController = new MegoBaseRestApiController(context, PageBuilderLeo2.this, 5, false);
                            megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
                            progressDialog.show();
                        }

                    }
                });
            } else {
                field_layout.setVisibility(View.GONE);
                text_decription.setVisibility(View.GONE);
                media_pagebuilder.setVisibility(View.GONE);
                form_builder.setVisibility(View.GONE);
            }

            page_main.addView(view1);
        }
        return view;
    }

    @Override
    public void onResponseObtained(Object object, int resultCode, boolean success) {
        // The server reply is parsed into FeedSubmitValueMebase, and msg is set to the fixed text
        // the reply must carry to count as sent. A parse failure is printed and leaves the earlier
        // values in place.
        if (resultCode == 5) {
            try {
                feedSubmitValueMebase = gson.fromJson(object.toString(), FeedSubmitValueMebase.class);
                String status = feedSubmitValueMebase.msg;
                msg = "Mail send successfully";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Success needs the parsed msg to equal "Mail send successfully" ignoring case. A null
        // object, null msg or any other text shows the failure prompt. For result codes other than
        // 5 nothing is parsed, and the decision rests on values kept from an earlier response.
        if (msg != null && feedSubmitValueMebase != null && msg.equalsIgnoreCase(feedSubmitValueMebase.msg)) {
            progressDialog.dismiss();
            showPrompt("Form send successfully");
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }

    @Override
    public void onErrorObtained(String errorMsg, int errorCode) {
        // Only code 5 errors close the progress dialog and report failure. Errors with other codes
        // are ignored.
        if (errorCode == 5) {
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }
    /**
     * Builds the result dialog. The message is parsed as HTML, so markup in it is rendered, not
     * shown as text.
     */
    private void showPrompt(String message) {

        Spannable spanMessage = (Spannable) Html.fromHtml(message);
        // The dialog listener does nothing on OK, cancel or close, so dismissing the dialog has no
        // further effect.
        MegoBaseDialogSDK.BaseCustomDialogListener baseCustomDialogListener = new MegoBaseDialogSDK.BaseCustomDialogListener() {


            @Override
            public void onClickOk(String msg) {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickClose() {

            }
        };
        // The dialog takes the app theme color, the same source the submit button color is read
        // from.
        String firstColor = MeBaseUtility.getThemeColor(context);
        final MegoBaseDialogSDK dialog = new MegoBaseDialogSDK(context, R.style.BaseDialogThemeSdk, "Submition Status", baseCustomDialogListener, MegoBaseDialogSDK.BASE_DILAOG_SPAN, firstColor, spanMessage);
        dialog.show();

    }


    /**
     * Reports a network only when an active network exists and is connected. A null active network
     * returns false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    /**
     * Looks up the view with id i inside rootView and adds a new global layout listener on every
     * call. It runs on each layout pass of that view's tree.
     */
    public void checkkeboard(View rootView, int i) {
        final View activityRootView = rootView.findViewById(i);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Height difference and keyboard threshold are computed but not used
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                int s = (int) dpToPx(context, 200);
            }
        });
    }

    /**
     * Converts dp to pixels by multiplying by the display density, so 200 dp at density 3.0 gives
     * 600 px.
     */
    private static float dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }

}
