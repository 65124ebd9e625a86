/*
 * Shows a contact form dialog whose visible fields come from a query configuration stored in
 * MeHelpSharedPref under "Userquiery" and parsed with Gson into UserFAQResponse. onCreate inflates
 * the layout, wires the buttons and text watchers, and colors the buttons from theme_color;
 * allUserView then reveals the configured fields. On send, onClick copies each visible field and
 * the encoded image into the caller's UserDetailForSub, snapshots the texts, and runs validate
 * over them in a fixed order. Only a passing form reaches the listener set with setOnDialogResult,
 * and that listener must implement onDialogFinish. Cancel closes the dialog without calling the
 * listener.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.rest.outgoing.UserDetailForSub;
import com.syrofen.megosegment.megohelper.userFAQ.UserFAQResponse;

/**
 * Dialog that collects the user's details for a user query.
 */

public class MeHelperCustomDialog extends Dialog implements android.view.View.OnClickListener {

    Context context;
    private Button send, cancel;
    EditText fname, lname, email, phnno, city, customLog;
    /**
     * Text snapshots taken by onClick just before validate; validate reads these rather than the
     * views, so they must be filled first.
     */
    String strfname, strlname, stremail, strphnno, strcity, customText;
    String comments;
    int width;
    UserDetailForSub detailForSub;
    /**
     * encodeImage is copied into the outgoing detail on every send; theme_color sets the normal
     * button text color.
     */
    String theme_color, image,encodeImage;
    private OnDialogResultSend dialogResult;
    private MeHelpSharedPref share;
    Gson gson;
    /**
     * customedittext holds the custom field's label. It is used as the field's hint, as the prefix
     * of its error, and as the part before "#" in customelable.
     */
    String mego_userid, queryid, customedittext, customelable;
    /**
     * Parsed configuration, set only when a stored response exists and read again by onClick.
     */
    UserFAQResponse faq;

    /**
     * Creates the dialog for the given user detail, dialog width, attached image and theme color.
     */
    public MeHelperCustomDialog(Context context,UserDetailForSub detailForSub,int width,String encodeImage, String theme_color) {
        super(context, R.style.megohelper_ThemeWithCorners);
        this.context = context;
        this.detailForSub = detailForSub;
        this.width = width;
        this.encodeImage =encodeImage;
        this.theme_color = theme_color;
        share = MeHelpSharedPref.getInstance(context);
        gson = new Gson();
    }

    /**
     * This method is used for Set LayoutView and  Initialize layout variables.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this call has
        // to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.segment_userquirey_dialog_layout);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linersetUI);
        // The form container is 50 pixels narrower than the width given to the constructor (720
        // becomes 670) and fills the parent's height.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(width - 50, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(headerLayoutParams);
        send = (Button) findViewById(R.id.btnsend);
        cancel = (Button) findViewById(R.id.btncancel);
        fname = (EditText) findViewById(R.id.edtfirstname);
        lname = (EditText) findViewById(R.id.edtlastname);
        email = (EditText) findViewById(R.id.edtemail);
        phnno = (EditText) findViewById(R.id.edtphoneno);
        city = (EditText) findViewById(R.id.edtcity);
        customLog = (EditText) findViewById(R.id.customLog);
        send.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The listeners and colors need the views looked up above, and allUserView runs last so it
        // can adjust those same views.
        setLisnerForEditText();
        useColorDrawable();
        allUserView();
    }


    /**
     * This method is used for  UI visible or gone by checking server response
     * status 0 is gone and 1 is visible.
     */
    private void allUserView() {
        // A stored value of "na", in any case, means there is no configuration, and no field
        // visibility is changed. Only VISIBLE is ever set here, so a field that is not turned on
        // keeps the visibility the layout gives it.
        if(!share.getUserObject("Userquiery").equalsIgnoreCase("na")) {
            String responseParams = share.getUserObject("Userquiery");
            faq = gson.fromJson(responseParams.toString(), UserFAQResponse.class);
            if(faq.input.megouser!=null){
                // A flag of exactly 1 shows the field; 0 or any other number leaves it as the
                // layout has it.
                if(faq.input.megouser.firstname!=0) {
                    if (faq.input.megouser.firstname != 0 && faq.input.megouser.firstname == 1)
                        fname.setVisibility(View.VISIBLE);
                }
                if(faq.input.megouser.lastname!=0) {
                    if (faq.input.megouser.lastname != 0 && faq.input.megouser.lastname == 1)
                        lname.setVisibility(View.VISIBLE);
                }
                if(faq.input.megouser.email!=0) {
                    if (faq.input.megouser.email != 0 && faq.input.megouser.email == 1)
                        email.setVisibility(View.VISIBLE);
                }
                if(faq.input.megouser.phone!=0) {
                    if (faq.input.megouser.phone != 0 && faq.input.megouser.phone == 1)
                        phnno.setVisibility(View.VISIBLE);
                }
                if(faq.input.megouser.map!=0) {
                    if (faq.input.megouser.map != 0 && faq.input.megouser.map == 1)
                        city.setVisibility(View.VISIBLE);
                }
                // A custom_label of null or "NA" (any case) leaves the custom field as it is. Any
                // other label becomes its hint and is remembered in customedittext.
                if(faq.input.megouser.custom_label!=null){
                    if(!faq.input.megouser.custom_label.equalsIgnoreCase("NA")){
                        customLog.setVisibility(View.VISIBLE);
                        customedittext = faq.input.megouser.custom_label;
                        customLog.setHint(faq.input.megouser.custom_label);
                    }
                }

            }
            // mego_user is read after megouser, so when both carry a label, the hint and
            // customedittext end up with the mego_user label.
            if(faq.input.mego_user!=null){
                if(faq.input.mego_user.custom_label!=null){
                    if(!faq.input.mego_user.custom_label.equalsIgnoreCase("NA")){
                        customLog.setVisibility(View.VISIBLE);
                        customedittext = faq.input.mego_user.custom_label;
                        customLog.setHint(faq.input.mego_user.custom_label);
                    }
                }

            }
        }
    }

    /**
     * Handles the send and cancel buttons.
     */
    @Override
    public void onClick(View v) {
        // Buttons are compared by reference, and only send and cancel get this listener, so any
        // other view is treated as cancel.
        if (send == v) {
            // Each detail field is overwritten only when its view is visible. This happens before
            // validation, so a failed send still leaves the caller's object changed.
            if (fname.getVisibility() == View.VISIBLE)
                detailForSub.firstname = fname.getText().toString();
            if (lname.getVisibility() == View.VISIBLE)
                detailForSub.lastname = lname.getText().toString();
            if (email.getVisibility() == View.VISIBLE)
                detailForSub.email = email.getText().toString();
            if (phnno.getVisibility() == View.VISIBLE)
                detailForSub.phone = phnno.getText().toString();
            if (city.getVisibility() == View.VISIBLE)
                detailForSub.location = city.getText().toString();
            // The custom value is sent as label + "#" + text, so label "Order ID" and text "A12"
            // give "Order ID#A12". When megouser exists, its branch is taken even if the label
            // came from mego_user, because customedittext takes priority.
            if (customLog.getVisibility() == View.VISIBLE) {
                if (faq.input.megouser != null) {
                    customText = customLog.getText().toString();
                    detailForSub.customelable = (customedittext != null ? customedittext : faq.input.megouser.custom_label) + "#" + customLog.getText().toString();
                } else if (faq.input.mego_user != null) {
                    customText = customLog.getText().toString();
                    detailForSub.customelable = faq.input.mego_user.custom_label + "#" + customLog.getText().toString();
                }
            }

            detailForSub.attaichimage =encodeImage;
            // Texts are captured from all five views, hidden or not, for validate to check.
            strfname = fname.getText().toString();
            strlname = lname.getText().toString();
            stremail = email.getText().toString();
            strphnno = phnno.getText().toString();
            strcity = city.getText().toString();
            // On failure the dialog stays open with an error on the first bad field. On success
            // the listener gets the detail, but the dialog itself does not close.
            if (validate()) {
                submitUserComment(detailForSub);
            }

        } else {
            // Dialog.cancel dismisses the dialog and runs any cancel listener.
            cancel();
        }
    }

    /**
     * This method is used for  call user Submitted Coment.
     */
    public void submitUserComment(UserDetailForSub detailForSub) {
        // A null listener, or one that only implements OnDialogResultSend, fails instanceof, so
        // the submission goes nowhere.
        if (this.dialogResult instanceof onDialogFinish) {
            ((onDialogFinish) this.dialogResult).finish(detailForSub);
        }

    }
    /**
     * Validates all visible fields and shows an error on the first invalid one.
     * @return true if all fields are valid.
     */

    public boolean validate() {
        // Checks run first name, last name, email, phone, city, custom, and only the first failure
        // gets an error. The letters-only rule applies even to hidden fields, but the length rule
        // applies only to visible ones. A visible name needs at least 3 characters, so "Al" fails
        // and "Ali" passes.
        if (isValidWord(strfname) && ((fname.getVisibility() != View.VISIBLE) || (strfname != null) && strfname.length() > 2)) {
            if (isValidWord(strlname) && ((lname.getVisibility() != View.VISIBLE) || (strlname != null) && strlname.length() > 2)) {
                if (email.getVisibility() == View.VISIBLE ? (validateEmailID(stremail)) : true) {
                    // A visible phone needs exactly 10 characters drawn from digits, dot, question
                    // mark and space. "98765 4321" passes, while "987654321" (9 characters) fails.
                    if (isValidNumber(strphnno) && (phnno.getVisibility() != View.VISIBLE || (strphnno != null) && 10 == strphnno.length())) {
                        if (isValidWord(strcity) && ((city.getVisibility() != View.VISIBLE) || (strcity != null) && strcity.length() > 2)) {
                            // The custom field only needs to be non-empty, and its error is
                            // prefixed with customedittext.
                            if ((customLog.getVisibility() != View.VISIBLE || !customText.equalsIgnoreCase(""))) {
                                return true;
                            } else {
                                customLog.setError(customedittext + context.getResources().getString(R.string.segment_enter_custom));
                            }
                        } else {
                            city.setError(context.getResources().getString(R.string.segment_write_city));
                        }
                    } else {
                        phnno.setError(context.getResources().getString(R.string.segment_write_correct_phnno));
                    }
                } else {
                    email.setError(context.getResources().getString(R.string.segment_pls_enter_valid_email));
                }
            } else {
                lname.setError(context.getResources().getString(R.string.segment_write_last_name));
            }
        } else {
            fname.setError(context.getResources().getString(R.string.segment_write_firstname));
        }
        return false;
    }

    /**
     * This method is used for  validate EmailID.
     * @return true if the email ID is valid.
     */
    private  boolean validateEmailID(String emailID){
        if(emailID.length()<6){
            return false;
        }
        int at_counter=0;
        int dot_index = -1;
        int at_index = -1;
        boolean dot_counter = false;
        for(int g=0;g<emailID.length();g++){
            // A space or any of the listed symbols ends the check with false immediately.
            if(emailID.charAt(g)==' '){
                return false;
            }
            if(emailID.charAt(g)=='#'){
                return false;
            }
            if(emailID.charAt(g)=='%'){
                return false;
            }
            if(emailID.charAt(g)=='^'){
                return false;
            }
            if(emailID.charAt(g)=='&'){
                return false;
            }
            if(emailID.charAt(g)=='*'){
                return false;
            }
            if(emailID.charAt(g)=='('){
                return false;
            }
            if(emailID.charAt(g)==')'){
                return false;
            }
            if(emailID.charAt(g)=='+'){
                return false;
            }
            if(emailID.charAt(g)=='='){
                return false;
            }
            if(emailID.charAt(g)==']'){
                return false;
            }
            if(emailID.charAt(g)=='['){
                return false;
            }
            if(emailID.charAt(g)=='}'){
                return false;
            }
            if(emailID.charAt(g)=='{'){
                return false;
            }
            if(emailID.charAt(g)=='>'){
                return false;
            }
            if(emailID.charAt(g)=='<'){
                return false;
            }
            if(emailID.charAt(g)=='/'){
                return false;
            }
            if(emailID.charAt(g)=='|'){
                return false;
            }
            // at_index and dot_index keep the positions of the last '@' and the last '.' seen so
            // far.
            if(emailID.charAt(g)=='@'){
                at_counter++;
                at_index = g;
            }
            if(emailID.charAt(g)=='.'){
                dot_index = g;
                dot_counter=true;
            }
            // This runs after every character, so a '.' right after '@' fails, as in "ab@.cd".
            // With at_index still -1, it also rejects a leading '.', since 0 equals -1 + 1.
            if(dot_index == at_index+1){
                return false;
            }
        }
        // Exactly one '@' is required.
        if(at_counter !=1){
            return false;
        }
        // The last '.' must come after the '@'. A missing dot (index -1) also fails here.
        if(dot_index<at_index){
            return false;
        }
        if(dot_index> emailID.length()-2){
            return false;
        }
        // By this point a dot after the single '@' has been found, so dot_counter is true.
        return dot_counter;
    }

    /**
     * This method is used for  validate Name
     * @return true if the string contains only letters, dots, question marks and spaces.
     */
    public boolean isValidWord(String string) {
        // The pattern uses *, so an empty string passes; validate's length checks are what reject
        // an empty visible field.
        return string.matches("[a-zA-Z.? ]*");
    }

    /**
     * This method is used for  validate Number.
     * @return true if the string contains only digits, dots, question marks and spaces.
     */
    public boolean isValidNumber(String string) {
        // Follows the same rule as isValidWord but for digits, and an empty string passes.
        return string.matches("[0-9.? ]*");
    }

    /**
     * Sets the listener that receives the submitted user detail.
     */
    public void setOnDialogResult(OnDialogResultSend dialogResult) {
        // Must be set before the user presses send, and only an onDialogFinish instance is ever
        // called back.
        this.dialogResult = dialogResult;
    }

    /**
     * Base listener type for dialog results.
     */
    public interface OnDialogResultSend {
    }
    /**
     * Listener called with the submitted user detail.
     */
    public interface onDialogFinish extends OnDialogResultSend {
        /**
         * Receives the same UserDetailForSub the constructor was given, filled in by onClick.
         */
        void finish(UserDetailForSub detailForSub);
    }


    /**
     * Clears the error message of each EditText when its text changes.
     */
    public void setLisnerForEditText() {

        // Typing in a field clears the error validate put on it. Only the five standard fields get
        // a watcher, so the custom field's error is not cleared this way.
        fname.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                fname.setError(null);
            }

        });

        lname.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lname.setError(null);
            }

        });

        email.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                email.setError(null);
            }

        });

        phnno.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phnno.setError(null);
            }

        });

        city.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                city.setError(null);
            }

        });
    }


    /**
     * Sets pressed / normal text colors of the send and cancel buttons.
     */
    private void useColorDrawable() {
        // Pressed text uses a color resource, and normal text uses theme_color, which
        // Color.parseColor must accept (for example "#1E88E5"). An unparseable value throws
        // IllegalArgumentException while onCreate runs.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{

                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        context.getResources().getColor(R.color.segment_megohelp_maxim_color1),
                        Color.parseColor(theme_color)
                }
        );
        send.setTextColor(colorStateList);
        // The cancel button gets its own list with the same two colors.
        ColorStateList colorStateList1 = new ColorStateList(
                new int[][]{

                        new int[]{android.R.attr.state_pressed},
                        new int[]{-android.R.attr.state_pressed}
                },
                new int[]{
                        context.getResources().getColor(R.color.segment_megohelp_maxim_color1),
                        Color.parseColor(theme_color)
                }
        );
        cancel.setTextColor(colorStateList1);
    }
}
