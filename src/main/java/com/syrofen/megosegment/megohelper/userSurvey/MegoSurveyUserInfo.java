/*
 * Collects first name, last name, email, phone, city and a custom value in a dialog, fills them
 * into a PostSurveyRequest, and passes that request to a listener. The constructor stores the
 * request, width and theme colour. onCreate sizes the layout, wires text watchers and button
 * colours, then reads the saved "UserSurvey" JSON so that only the configured fields become
 * visible. On send, onClick copies the visible fields into the request, snapshots every field's
 * text, runs validate, and on success calls submitUserComment. Cancel or back closes the dialog
 * and finishes the host, so the Context passed in must be an Activity.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.RippleView;
import com.syrofen.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;

public class MegoSurveyUserInfo extends Dialog implements View.OnClickListener {

    private Button send, cancel;
    Context context;
    EditText fname, lname, email, phnno, city;
    EditText customLog;
    int width;
    String customelable, mego_userid, image, comments;
    SurveyResponceNew surveyresponse;
    String queryid, theme_color;
    private MeHelpSharedPref share;
    Gson gson;
    RippleView ripple_Send, ripple_cancel;


    PostSurveyRequest postSurveyRequest;
    /**
     * customedittext keeps the configured custom label, which is used both as the hint and as the
     * prefix of the sent value; customtext keeps the custom text typed at the last send, and
     * validate checks it.
     */
    String customedittext, customtext;

    /**
     * The text of all five fields, copied on each send whatever their visibility, for validate to
     * read.
     */
    String strfname;
    String strlname;
    String stremail;
    String strphnno;
    String strcity;

    /**
     * The request is filled in place, and that same object reaches the listener. width is in
     * pixels. theme_color must be a string Color.parseColor accepts, such as "#3F51B5", or
     * useColorDrawable throws during onCreate.
     */
    public MegoSurveyUserInfo(Context context, PostSurveyRequest request, int width, String theme_color) {
        super(context, R.style.megohelper_ThemeWithCorners);
        this.context = context;
        this.postSurveyRequest = request;
        this.width = width;

        this.theme_color = theme_color;
        share = MeHelpSharedPref.getInstance(context);
        gson = new Gson();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.segment_userquirey_dialog_layout);


        /**
         * set margine by devices width
         */
        LinearLayout ll = (LinearLayout) findViewById(R.id.linersetUI);
        // The width is the given pixel width less 50, so 1080 gives a 1030-pixel container; the
        // height fills the parent.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width - 50, LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(params1);

        send = (Button) this.findViewById(R.id.btnsend);
        cancel = (Button) this.findViewById(R.id.btncancel);
        fname = (EditText) this.findViewById(R.id.edtfirstname);
        lname = (EditText) this.findViewById(R.id.edtlastname);
        email = (EditText) this.findViewById(R.id.edtemail);
        phnno = (EditText) this.findViewById(R.id.edtphoneno);
        city = (EditText) this.findViewById(R.id.edtcity);

        customLog = (EditText) this.findViewById(R.id.customLog);
        ripple_cancel = (RippleView) findViewById(R.id.ripple_cancel);

        // The views are looked up first because the watchers, the colours and allUserView all act
        // on them. allUserView runs last and only ever makes views visible.
        setLisnerForEditText();
        send.setOnClickListener(this);
        cancel.setOnClickListener(this);

        useColorDrawable();
        allUserView();
    }

    private void allUserView() {

        // A stored value of "na" (any case) means there is no survey config, so nothing is parsed
        // and surveyresponse stays null.
        if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
            surveyresponse = gson.fromJson(share.getUserObject("UserSurvey").toString(), SurveyResponceNew.class);

            if (surveyresponse.megouser.mego_user != null) {

                // A field is shown only when its flag is "1" (any case). Null, "NA" or any other
                // value leaves the layout's own visibility unchanged.
                if (surveyresponse.megouser.mego_user.firstname != null && !surveyresponse.megouser.mego_user.firstname.equalsIgnoreCase("NA")) {

                    if (surveyresponse.megouser.mego_user.firstname.equalsIgnoreCase("1")) {
                        fname.setVisibility(View.VISIBLE);
                    }
                }

                if (surveyresponse.megouser.mego_user.lastname != null && !surveyresponse.megouser.mego_user.lastname.equalsIgnoreCase("NA")) {
                    if (surveyresponse.megouser.mego_user.lastname.equalsIgnoreCase("1")) {
                        lname.setVisibility(View.VISIBLE);
                    }
                }

                if (surveyresponse.megouser.mego_user.email != null && !surveyresponse.megouser.mego_user.email.equalsIgnoreCase("NA")) {
                    if (surveyresponse.megouser.mego_user.email.equalsIgnoreCase("1")) {
                        email.setVisibility(View.VISIBLE);
                    }
                }

                if (surveyresponse.megouser.mego_user.phone != null && !surveyresponse.megouser.mego_user.phone.equalsIgnoreCase("NA")) {
                    if (surveyresponse.megouser.mego_user.phone.equalsIgnoreCase("1")) {
                        phnno.setVisibility(View.VISIBLE);
                    }
                }

                // The map flag, read from the location key, controls the city field.
                if (surveyresponse.megouser.mego_user.map != null && !surveyresponse.megouser.mego_user.map.equalsIgnoreCase("NA")) {
                    if (surveyresponse.megouser.mego_user.map.equalsIgnoreCase("1")) {
                        city.setVisibility(View.VISIBLE);
                    }
                }

                if (surveyresponse.megouser.mego_user.custom_label != null && !surveyresponse.megouser.mego_user.custom_label.equalsIgnoreCase("NA")) {
                    // Shown only when the label is not blank, and that label is the hint.
                    if (!surveyresponse.megouser.mego_user.custom_label.trim().isEmpty()) {
                        customLog.setVisibility(View.VISIBLE);
                        customedittext = surveyresponse.megouser.mego_user.custom_label;
                        customLog.setHint(surveyresponse.megouser.mego_user.custom_label);
                    }
                }
            }


            // Runs after the mego_user block, so when both carry a non-blank label, this label
            // becomes the hint and the prefix.
            if (surveyresponse.megouser.mego_users != null) {
                if (surveyresponse.megouser.mego_users.custom_label != null && !surveyresponse.megouser.mego_users.custom_label.equalsIgnoreCase("NA")) {
                    if (!surveyresponse.megouser.mego_users.custom_label.trim().isEmpty()) {
                        customLog.setVisibility(View.VISIBLE);
                        customedittext = surveyresponse.megouser.mego_users.custom_label;
                        customLog.setHint(surveyresponse.megouser.mego_users.custom_label);
                    }
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        if (send == v) {

            // Only visible fields are copied; a hidden field leaves whatever value the request
            // already held.
            if (fname.getVisibility() == View.VISIBLE) {
                postSurveyRequest.firstname = fname.getText().toString();
            }
            if (lname.getVisibility() == View.VISIBLE) {
                postSurveyRequest.lastname = lname.getText().toString();
            }
            if (email.getVisibility() == View.VISIBLE) {
                postSurveyRequest.email = email.getText().toString();
            }
            if (phnno.getVisibility() == View.VISIBLE) {
                postSurveyRequest.phone = phnno.getText().toString();
            }
            if (city.getVisibility() == View.VISIBLE) {
                postSurveyRequest.location = city.getText().toString();
            }
            // Which branch runs depends on which config object is non-null; both branches assign
            // the same way.
            if (customLog.getVisibility() == View.VISIBLE) {
                // The label is the one shown as the hint; the value is sent
                // as label, "#", then the typed text, e.g. "Code#abc".
                if (surveyresponse.megouser.mego_user != null) {
                    customtext = customLog.getText().toString();
                    postSurveyRequest.customelable = customedittext + "#" + customLog.getText().toString();
                } else if (surveyresponse.megouser.mego_users != null) {
                    customtext = customLog.getText().toString();
                    postSurveyRequest.customelable = customedittext + "#" + customLog.getText().toString();
                }
            }


            // Hidden fields are read too. Their text is normally empty, and validate lets empty
            // text pass for hidden fields.
            strfname = fname.getText().toString();
            strlname = lname.getText().toString();
            stremail = email.getText().toString();
            strphnno = phnno.getText().toString();
            strcity = city.getText().toString();


            // The request was already updated above, so a failed check still leaves the new values
            // in it; the next send overwrites them.
            boolean validate = validate();
            if (validate) {

                submitUserComment(postSurveyRequest);
            }
        } else {
            // Cancel also closes the host, which requires the Context to be an Activity, or the
            // cast fails.
            this.cancel();
            ((Activity) context).finish();
        }
    }

    /**
     * for user fill comments and information
     */
    public void submitUserComment(PostSurveyRequest u) {


        // Only a listener that implements onDialogFinish receives the request. With no listener
        // set, instanceof is false and nothing happens, and the dialog is not dismissed here.
        if (dialogResult instanceof onDialogFinish)
            ((onDialogFinish) dialogResult).finish(u);
    }

    /**
     * validate user correct values
     */
    @SuppressWarnings("deprecation")
    public boolean validate() {
        // Checks run in order (first name, last name, email, phone, city, custom field) and stop
        // at the first failure, which is the only field given an error. Names and city may hold
        // only letters, '.', '?' or spaces and, when visible, must be longer than 2 characters:
        // "Al" fails, "Ali" passes.
        boolean isValid = true;
        if (isValidWord(strfname) && (fname.getVisibility() != View.VISIBLE || strfname == null || strfname.length() > 2)) {
            if (isValidWord(strlname) && (lname.getVisibility() != View.VISIBLE || strlname == null || strlname.length() > 2)) {
                // Email is checked only when visible, and an invalid email skips the phone, city
                // and custom checks.
                if (email.getVisibility() == View.VISIBLE && !validateEmailID(stremail)) {
                    email.setError(context.getResources().getString(R.string.segment_pls_enter_valid_email));

                    isValid = false;
                } else if (isValidNumber(strphnno) && (phnno.getVisibility() != View.VISIBLE || strphnno == null || 10 == strphnno.length())) {
                    if (isValidWord(strcity) && (city.getVisibility() != View.VISIBLE || strcity == null || strcity.length() > 2)) {
                        // An empty custom entry fails, and the message shown is the label followed
                        // by the string resource.
                        if (customLog.getVisibility() == View.VISIBLE && customtext.equalsIgnoreCase("")) {
                            customLog.setError(customedittext + context.getResources().getString(R.string.segment_enter_custom));
                            isValid = false;
                        }
                    } else {
                        city.setError(context.getResources().getString(R.string.segment_write_city));
                        isValid = false;
                    }

                } else {
                    phnno.setError((context.getResources().getString(R.string.segment_write_correct_phnno)));

                    isValid = false;
                }
            } else {
                lname.setError(context.getResources().getString(R.string.segment_write_last_name));

                isValid = false;
            }

        } else {
            fname.setError(context.getResources().getString(R.string.segment_write_firstname));

            isValid = false;
        }
        return isValid;
    }

    /**
     * for check user filed correct email ID
     */
    private boolean validateEmailID(String string) {
        boolean isValid = true, dotFound = false;
        if (string.length() < 6)
            return false;
        int j = -1, k = -1, countAt = 0;
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) == ' ')
                return false;
            if (string.charAt(i) == '#')
                return false;

            if (string.charAt(i) == '%')
                return false;
            if (string.charAt(i) == '^')
                return false;
            if (string.charAt(i) == '&')
                return false;
            if (string.charAt(i) == '*')
                return false;
            if (string.charAt(i) == '(')
                return false;
            if (string.charAt(i) == ')')
                return false;
            if (string.charAt(i) == '+')
                return false;
            if (string.charAt(i) == '=')
                return false;
            if (string.charAt(i) == ']')
                return false;
            if (string.charAt(i) == '[')
                return false;
            if (string.charAt(i) == '}')
                return false;
            if (string.charAt(i) == '{')
                return false;
            if (string.charAt(i) == '>')
                return false;
            if (string.charAt(i) == '<')
                return false;
            if (string.charAt(i) == '/')
                return false;
            if (string.charAt(i) == '|')
                return false;
            if (string.charAt(i) == '@') {
                j = i;
                countAt++;
            }
            if (string.charAt(i) == '.') {
                k = i;
                dotFound = true;
            }
            // Checked at every step, so a '.' at the index just after the latest '@' fails at
            // once.
            if (k == j + 1)
                return false;
        }
        if (countAt != 1)
            return false;
        else if (k < j)
            return false;
        else if (k > string.length() - 2)
            return false;
        else if (dotFound != true)
            return false;

        return isValid;
    }

    public boolean isValidWord(String name) {
        // matches requires the whole string to fit. Inside the class, '.' and '?' are literal, and
        // the empty string passes. "Mary Ann" passes; "O'Neil" and "José" fail.
        if (name.matches("[a-zA-Z.? ]*")) {

            return true;
        }
        return false;
    }

    public boolean isValidNumber(String name) {
        // The same whole-string rule with digits: "98765 43210" passes, and "+919876543210" fails
        // on the '+'.
        if (name.matches("[0-9.? ]*")) {

            return true;
        }
        return false;
    }

    /**
     * Null until setOnDialogResult is called.
     */
    private OnDialogResultSend dialogResult;

    public void setOnDialogResult(OnDialogResultSend dialogResult) {
        this.dialogResult = dialogResult;
    }

    /**
     * An empty marker type; only its onDialogFinish subtype receives results.
     */
    protected static interface OnDialogResultSend {
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, this also finishes the host Activity, as the cancel
        // button does.
        super.onBackPressed();
        ((Activity) context).finish();
    }

    public static interface onDialogFinish extends OnDialogResultSend {
        public void finish(PostSurveyRequest finishwithrequest);

    }

    /**
     * Each watcher clears its field's error after any edit, so a message from validate goes away
     * once the user types. customLog gets no watcher.
     */
    public void setLisnerForEditText() {
        fname.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {


                fname.setError(null);

            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        lname.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {


                lname.setError(null);

            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        email.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {


                email.setError(null);

            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        phnno.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {


                phnno.setError(null);

            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        city.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {


                city.setError(null);

            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /*
    * this method is used for set color from theme_color to button Text
    * */
    private void useColorDrawable() {

        // States are matched in order: a pressed button shows the colour resource, otherwise
        // theme_color.
        ColorStateList csl = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        context.getResources().getColor(R.color.segment_megohelp_maxim_color1),
                        //the color when this item is pressed
                        Color.parseColor(theme_color)
                }
        );


        send.setTextColor(csl);

        // The same colours for the cancel button, built as a separate list.
        ColorStateList csl1 = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        context.getResources().getColor(R.color.segment_megohelp_maxim_color1),
                        //the color when this item is pressed
                        Color.parseColor(theme_color)
                }
        );


        cancel.setTextColor(csl1);


    }

}
