/*
 * Shows the sign-up screen, where the user can register through Facebook, Google+ or email, or go
 * to sign-in. onCreate first parses the stored registration config; only if that works does it
 * inflate the layout, tint it with the theme color, bind the views and create the SDK with a
 * result callback. Button clicks start SDK registrations, and their results come back through that
 * callback, which broadcasts a status message and then finishes or moves to the sign-in page. Back
 * presses go through a confirm dialog that may record a skip. Lifecycle and activity results are
 * passed on to the SDK.
 */
package com.syrofen.activities.mevolife;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.activities.FinishListener;
import com.syrofen.activities.MegoUserConstants;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ModuleHandler;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.PromptsUtility;
import com.syrofen.beans.Advance;
import com.syrofen.beans.Channel;
import com.syrofen.beans.CustomFeilds;
import com.syrofen.beans.DayBasisLimit;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.imageloader.ImageLoader;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megouserutil.RobotoRegularTextView;
import com.syrofen.rest.incoming.GetChannelResponse;

/**
 * Acts as the click listener for the back, register, sign-in, Facebook and Google+ views, and
 * onClick tells them apart by comparing references.
 */
public final class MevoMainPage extends Activity implements View.OnClickListener {

    private ImageLoader imageLoader;
    private RelativeLayout rl_main;
    private RobotoRegularTextView loginFacebook, loginGplus, btn_register;
    private LinearLayout btn_signin;
    private LinearLayout txt_header;
    private ImageView image_back;
    /**
     * Taken from the launching intent and reset to false in onResume, so a launch is counted on
     * the first resume only.
     */
    private boolean isLaunched;
    private LinearLayout emailLayout, agee_to_services_layout, terms_policy_layout;
    private AppCompatCheckBox terms_policy, agree_to_services;
    private MegoUserSDK megoUserSDK;
    private AuthorisedPreference authorisedPreference;
    private TextView txt_terms_policy;
    private DayBasisLimit dayBasisLimit;
    private PromptsUtility promptsUtility;
    private RegConfig regConfig;
    /**
     * Decides what a skip does: when true it bumps the skip count and broadcasts a cancel; when
     * false it hands off to the FinishListener singleton.
     */
    private boolean isRegOptional;
    /**
     * Trimmed intent action that is started after a successful social registration when custom
     * fields are enabled.
     */
    private String profiledeeplink;
    private boolean isCustomEnabled;
    /**
     * When true, back and cancel record no skip and onResume counts no launch.
     */
    private boolean isMyAccount;
    private MegoUserData share;
    /**
     * Toggles the selected state, not the checked state; the register click reads
     * terms_policy.isSelected(), so selection is what marks acceptance.
     */
    private final View.OnClickListener check_listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AppCompatCheckBox checkBoxView = (AppCompatCheckBox) v;
            checkBoxView.setSelected(!(checkBoxView.isSelected()));
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        imageLoader = new ImageLoader(getApplicationContext());

        isLaunched = this.getIntent().getBooleanExtra("isLaunched", false);
        isMyAccount = this.getIntent().getBooleanExtra("isMyAccount", false);

        System.out.println("<<<checking isMyAccount = " + isMyAccount);

        authorisedPreference = new AuthorisedPreference(this);
        share = MegoUserData.getInstance(this);
        MegoUserUtility.setScreenOrientation(this);
        Gson gson = new Gson();
        // Color.parseColor throws IllegalArgumentException if the stored theme color cannot be
        // parsed, and this call is not inside the try below.
        MegoUserUtility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()), this);
        // Any parse error is caught and leaves regConfig null, which sends control to the else
        // branch that shows a message and finishes.
        try {
            regConfig = gson.fromJson(share.getRegConfig(), RegConfig.class);
        } catch (Exception e) {
            System.out.println("<<<checking RegistrationNew.onCreate() " + e.toString());
        }

        if (regConfig != null) {
            setContentView(R.layout.mevo_mainpage);
            promptsUtility = new PromptsUtility(this, regConfig);
            // Walks nested config objects without null checks, so the config JSON must contain
            // every level of this path.
            dayBasisLimit = regConfig.configDetails.prompts.reg_prompt.moreLimit.daybaseLimit;
            CustomFeilds custom_fields = regConfig.configDetails.basic.fields.custom_fields;
            // Compares case-insensitively with "optional"; any other registration type is treated
            // as mandatory.
            isRegOptional = share.getRegType().equalsIgnoreCase("optional");
            // Only the value 1 counts as enabled; 0 or any other number turns custom fields off.
            isCustomEnabled = custom_fields.isEnabled == 1 ? true : false;
            profiledeeplink = custom_fields.deeplink.trim();
            // Theme tinting is skipped when the color is null, "NA" or empty, so the drawable
            // keeps its default stroke.
            if (share.getThemeColor() != null && !share.getThemeColor().equals("NA") && !share.getThemeColor().equals("")) {

                // Sets a 1 px stroke in the theme color on the layer with id test_drawable, but
                // only when the drawable loads and that layer is found.
                LayerDrawable background = (LayerDrawable) ContextCompat.getDrawable(MevoMainPage.this, R.drawable.megouser_hozz_edit_sel_focus);
                GradientDrawable getbacg = null;
                if (background != null) {
                    getbacg = ((GradientDrawable) background.findDrawableByLayerId(R.id.test_drawable));
                }

                if (getbacg != null) {
                    getbacg.setStroke(1, Color.parseColor(share.getThemeColor()));
                }
            }
            // Must run before manageViews, which changes the visibility of views looked up here.
            initViews();

            // Receives the results of the registrations that onClick starts with initialize.
            megoUserSDK = MegoUserSDK.getInstance(this, new IAdvanceHandler() {

                @Override
                public void onResponse(MegoUserSDK.MegoUserType megouser_type, MegoUserException e, ProfileDetailsResponse response) {
                    switch (megouser_type) {
                        case FACEBOOK_REG:
                        case GOOGLE_REG:

                            if (null == e) {

                                // On success the custom-field deep link is started first, and only
                                // then is the success broadcast sent and the page finished.
                                if (isCustomEnabled) {
                                    // If starting the deep link fails, the error is only printed,
                                    // and the registration is still reported as a success.
                                    try {
                                        Intent i = new Intent();
                                        i.setAction(profiledeeplink);
                                        i.addCategory(Intent.CATEGORY_DEFAULT);
                                        startActivity(i);
                                    } catch (Exception e1) {
                                        System.out.println("<<<checking " + e1);
                                        if (e1 instanceof android.content.ActivityNotFoundException) {

                                            System.out.println("");

                                        }

                                    }

                                }

                                sendMessage("Registration success", true);

                                finish();


                            } else {
                                // An error whose message contains "already used" goes to sign-in
                                // and returns. Any other error is logged and the page stays open.
                                if (e.getMessage().contains("already used")) {

                                    callLoginPage();

                                    return;
                                } else {
                                    AuthLogger.logException(new Exception("MegoUser Signup" + e.getMessage()));
                                }
                            }

                            break;
                        case EMAIL_REG:
                            if (null == e) {
                                // Email success shows a verification notice. Errors other than
                                // "already used" are dropped without feedback.
                                MegoUserUtility.display(MevoMainPage.this, "Verification email has been sent, Please verify");
                                sendMessage("Registration success", true);
                                finish();
                            } else {
                                if (e.getMessage().contains("already used")) {
                                    callLoginPage();
                                }
                            }

                            break;

                        default:
                            break;
                    }
                }
            });

            manageViews();
            // Reports that the page opened successfully. The else branch reports the same event
            // with false.
            ModuleHandler.terminateEvent(this, true, "SignUp Page");

        } else {
            MegoUserUtility.display(this, "Sorry, we are not able to fetch the configuration right now.");
            ModuleHandler.terminateEvent(this, false, "SignUp Page");
            this.finish();
        }

    }

    private void onCancelClick() {

        if (!isMyAccount) {
            userSkippedReg();
        }
        finish();
    }

    /**
     * Every back press goes through the confirm dialog. Default back handling runs only through
     * callBackPress.
     */
    public void onBackPressed() {

        onBackPressSkipWarning();
    }

    protected void onResume() {
        super.onResume();
        // Counting happens only on the first resume of a launch outside My Account. For example, a
        // total of 3 becomes 4 and isLaunched turns false, so later resumes, such as returning
        // from another screen, only print.
        if (!isMyAccount && isLaunched) {
            // dayBasisLimit is assigned only when regConfig parsed, so this relies on the page
            // having finished in onCreate otherwise.
            if (dayBasisLimit.isEnabled()) {
                promptsUtility.updateCycleCount(this);
            }
            share.setTotalReg_count(share.getTotalReg_Count() + 1);
            share.setREGLaunchHappened(true);
            isLaunched = false;

        } else {
            System.out.println("<<<checking Registration.onResume() RELAUNCHED");
        }
    }

    @SuppressLint("NewApi")
    private void onBackPressSkipWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Yes dismisses the dialog, records a skip unless the page was opened from My Account,
        // then runs the default back handling. Cancel only closes the dialog.
        builder.setMessage(getString(R.string.skip_title)).setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                System.out.println("<<<checking isMyAccount " + isMyAccount);
                if (!isMyAccount)
                    userSkippedReg();

                callBackPress();

            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).create().show();

    }

    /**
     * Calls the Activity's own onBackPressed, bypassing the override, so the dialog is not shown
     * again.
     */
    private void callBackPress() {
        super.onBackPressed();

    }

    private void userSkippedReg() {

        System.out.println("<<<checking RegistrationNew.userSkippedReg() user skipped "
                + "share.getSkip_count() " + share.getSkip_count());

        // Optional registration: the skip count goes up by one (for example 2 to 3), and a cancel
        // with status false is broadcast.
        if (isRegOptional) {

            System.out.println("<<<checking MevoMainPage.userSkippedReg() RegOptional ");
            share.setSkip_count(share.getSkip_count() + 1);
            sendMessage("Cancelled by User", false);
        } else {
            System.out.println("<<<checking MevoMainPage.userSkippedReg() RegMAndatry ");
            FinishListener.getInstance().finish();
        }

    }

    /**
     * Logs a Login Page event, then builds a new PromptsUtility to compute showRecovery. It opens
     * MevoSignIn marked as coming from registration and launched, and finishes this page so it is
     * not left in the back stack.
     */
    private void callLoginPage() {
        ModuleHandler.initializeEvent(this, "Login Page");

        PromptsUtility promptsUtility = new PromptsUtility(this, regConfig);
        Intent intent = new Intent(this, MevoSignIn.class);
        intent.putExtra("isFromRegistered", true);
        intent.putExtra("showRecovery", promptsUtility.showRecovery());
        intent.putExtra("isLaunched", true);
        startActivity(intent);
        finish();
    }

    /**
     * Broadcasts on the "custom_message_passer" action with the text, a success flag and the
     * register message id, so outside receivers can tell registration outcomes apart.
     */
    private void sendMessage(String message, boolean status) {
        Intent intent = new Intent("custom_message_passer");
        intent.putExtra("message", message);
        intent.putExtra("status", status);
        intent.putExtra("id", MegoUserConstants.MSG_ID_REGISTER);
        this.sendBroadcast(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // megoUserSDK is created only in the config branch of onCreate, so these forwards rely on
        // that branch having run.
        megoUserSDK.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        megoUserSDK.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also passed to the SDK, whatever its request code.
        megoUserSDK.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Picks which sign-up options to show. A cached channel response overrides the email, Facebook
     * and Google flags from the config; if parsing fails or yields null, the config's own flags
     * stay.
     */
    private void manageViews() {
        Gson gson = new Gson();
        GetChannelResponse getChannelResponse = null;
        try {
            getChannelResponse = gson.fromJson(share.getChannel(), GetChannelResponse.class);
        } catch (Exception e) {
        }

        Channel loChannel = regConfig.configDetails.basic.channel;

        if (getChannelResponse != null) {
            System.out.println("<<<checking BRegistration.manageViews() channel updated");
            loChannel.email = getChannelResponse.channel.email;
            loChannel.facebook = getChannelResponse.channel.facebook;
            loChannel.google = getChannelResponse.channel.google;
        } else {
            System.out.println("<<<checking BRegistration.manageViews() old channel");
        }

        StringBuilder sb = new StringBuilder("");
        boolean isEmailFirst = false;
        // Each social button is shown only when its channel is enabled; both appear when both are
        // on.
        if (loChannel.isFBEnabled() || loChannel.isGplusEnabled()) {

            if (loChannel.isFBEnabled() && loChannel.isGplusEnabled()) {
                loginFacebook.setVisibility(View.VISIBLE);
                loginGplus.setVisibility(View.VISIBLE);
                sb.append("Facebook, Google+ ");
            } else if (loChannel.isGplusEnabled()) {
                loginGplus.setVisibility(View.VISIBLE);
                sb.append("Google+ ");
            } else if (loChannel.isFBEnabled()) {
                loginFacebook.setVisibility(View.VISIBLE);
                sb.append("Facebook ");

            }

        }

        if ((loChannel.isFBEnabled() || loChannel.isGplusEnabled()) && loChannel.isEmailEnabled()) {
            isEmailFirst = true;
            sb.append("or Email");
        }

        // Enabling email reveals both the email area and the register button; otherwise both keep
        // their layout visibility.
        if (loChannel.isEmailEnabled()) {
            emailLayout.setVisibility(View.VISIBLE);
            btn_register.setVisibility(View.VISIBLE);

            if (!isEmailFirst) {
                sb.append("Email");
            }

        }

        Advance advance = regConfig.configDetails.basic.advance;
        if (regConfig.configDetails.basic.channel.isEmailEnabled()) {
            if (advance.terms_condition.isenabled == 1 || advance.privacy.isenabled == 1) {
                terms_policy_layout.setVisibility(View.VISIBLE);
                // Makes the links tappable, and shows a message instead of failing when no app can
                // open them.
                txt_terms_policy.setMovementMethod(MovementCheck.getInstance(this));
                if (advance.privacy.isenabled == 1 && advance.terms_condition.isenabled == 1) {
                    txt_terms_policy.setText(Html.fromHtml("I accept <a href='" + advance.terms_condition.terms_val + "'>Terms & Conditions</a>" + "  & " + "<a href='" + advance.privacy.privacy_val + "'>Privacy Policy</a> "));
                } else if (advance.privacy.isenabled == 1) {
                    txt_terms_policy.setText(Html.fromHtml("I accept <a href='" + advance.privacy.privacy_val + "'>Privacy Policy</a>"));
                } else {
                    txt_terms_policy.setText(Html.fromHtml("I accept <a href='" + advance.terms_condition.terms_val + "'>Terms & Conditions</a>"));
                }
            }
        }
        // The newsletter checkbox row depends only on the news flag, not on the email channel.
        if (advance.news.isenabled == 1) {
            agee_to_services_layout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        image_back = (ImageView) findViewById(R.id.image_back);
        rl_main = (RelativeLayout) findViewById(R.id.rl_main);
        loginFacebook = (RobotoRegularTextView) this.findViewById(R.id.loginFacebook);
        loginGplus = (RobotoRegularTextView) this.findViewById(R.id.loginGplus);
        btn_register = (RobotoRegularTextView) this.findViewById(R.id.btn_register);
        btn_signin = (LinearLayout) this.findViewById(R.id.btn_signin);
        TextView btn_login_txt = (TextView) findViewById(R.id.btn_login_txt);

        emailLayout = (LinearLayout) this.findViewById(R.id.emaillayout);
        agee_to_services_layout = (LinearLayout) this
                .findViewById(R.id.agee_to_services_layout);
        terms_policy_layout = (LinearLayout) this
                .findViewById(R.id.terms_policy_layout);
        txt_terms_policy = (TextView) this.findViewById(R.id.txt_terms_policy);
        terms_policy = (AppCompatCheckBox) this.findViewById(R.id.terms_policy);

        // Terms start out selected, so registration passes the acceptance check unless the user
        // deselects it.
        terms_policy.setSelected(true);

        agree_to_services = (AppCompatCheckBox) this
                .findViewById(R.id.agee_to_services);

        txt_header = (LinearLayout) this.findViewById(R.id.txt_header);

        // Checkbox tint uses the theme color from authorisedPreference, while the header and login
        // text below use the color from share.
        terms_policy.setSupportButtonTintList(MegoUserUtility.setCompoundColor(authorisedPreference.getThemeColor()));
        agree_to_services.setSupportButtonTintList(MegoUserUtility.setCompoundColor(authorisedPreference.getThemeColor()));

        if (share.getThemeColor() != null) {
            if (!share.getThemeColor().equals("NA") && !share.getThemeColor().equals("")) {
                btn_login_txt.setTextColor((Color.parseColor(share.getThemeColor())));
                txt_header.setBackgroundColor((Color.parseColor(share.getThemeColor())));

            }
        }

        // Clears any text transformation, such as all-caps, so the button labels appear as
        // written.
        btn_register.setTransformationMethod(null);
        loginGplus.setTransformationMethod(null);
        loginFacebook.setTransformationMethod(null);

        image_back.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        btn_signin.setOnClickListener(this);
        loginFacebook.setOnClickListener(this);
        loginGplus.setOnClickListener(this);
        agree_to_services.setOnClickListener(check_listener);
        terms_policy.setOnClickListener(check_listener);

    }

    public void onClick(View v) {

        if (v == loginFacebook) {
            try {
                // A failure to start is only printed; results arrive later through the
                // IAdvanceHandler callback.
                megoUserSDK.initialize(MegoUserSDK.MegoUserType.FACEBOOK_REG);
            } catch (MegoUserException e) {
                e.printStackTrace();
            }
        } else if (v == loginGplus) {
            try {
                megoUserSDK.initialize(MegoUserSDK.MegoUserType.GOOGLE_REG);
            } catch (MegoUserException e) {
                e.printStackTrace();
            }
        } else if (v == btn_register) {

            boolean flag = true;
            Advance advance = regConfig.configDetails.basic.advance;
            // When terms or privacy is enabled, terms_policy must be selected, or the page shows a
            // prompt and stays open.
            if (advance.terms_condition.isenabled == 1
                    || advance.privacy.isenabled == 1) {

                if (!terms_policy.isSelected()) {
                    flag = false;
                    MegoUserUtility.display(this, "Please accept Terms and Conditions");
                }
            }
            if (flag) {
                // finish is called before startActivity, but both take effect, so MevoSignup
                // replaces this page.
                finish();
                startActivity(new Intent(MevoMainPage.this, MevoSignup.class));
            }

        } else if (v == btn_signin) {
            callLoginPage();
        } else if (v == image_back) {
            onBackPressed();
        }

    }


    // Shows a message instead of crashing when no app can open a tapped link.
    private static class MovementCheck extends LinkMovementMethod {
        /**
         * A single instance is shared across all text views that use it.
         */
        private static MovementCheck sInstance;
        private static Context mcontext;

        public static MovementCheck getInstance(Context context) {

            // Overwritten on every call, so error messages use the context of the most recent
            // caller.
            mcontext = context;
            if (sInstance == null)
                sInstance = new MovementCheck();

            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            try {

                // A missing link handler is caught here. The method then returns true, so the
                // touch still counts as handled.
                return super.onTouchEvent(widget, buffer, event);
            } catch (ActivityNotFoundException ex) {
                MegoUserUtility.display(mcontext, "Oops! Couldn't load link");
            }

            return true;
        }

    }


}
