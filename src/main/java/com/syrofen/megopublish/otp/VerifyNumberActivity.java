/*
 * Collects a phone number with a country code, plus a name and email when pickup mode is on, and
 * starts an OTP send before handing off to OTPActivity. onCreate reads the country list from a
 * bundled JSON asset, binds it to the spinner and fills the form from the user profile when it
 * loads. The verify button leads to sendOtp, which posts the request and opens OTPActivity for
 * result 101. A positive status returned from there is passed back to this activity's caller, and
 * then this screen closes.
 */
package com.syrofen.megopublish.otp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.syrofen.rest.incoming.SendOtpResponse;
import com.syrofen.rest.incoming.UnregisterUpdationhit;
import com.syrofen.rest.outgoing.SendOtp;

import java.io.IOException;
import java.io.InputStream;

/**
 * Acts as both the spinner's selection listener and the Response callback for the
 * registration-update request made in onCreate.
 */
public class VerifyNumberActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, Response {
    Toolbar toolbar;
    TextView verify_Btn;
    EditText enterNumber;
    CustomAdapter mySpinnerAdapter;
    Spinner spinner;
    AuthorisedPreference authorisedPreference;
    private Country countries;
    private CountryItem countryItem;


    /**
     * Intent extra "from"; only when true does the profile phone number get copied into the number
     * field.
     */
    private boolean from;
    LinearLayout extra_layout,layout_spinner;

    EditText entername, enteremail;

    /**
     * Filled from the loaded user profile; email is reused by sendOtp and passed on to
     * OTPActivity.
     */
    private String email, phone, title;
    /**
     * Request code checked in onActivityResult for a returned Credential whose id becomes the
     * phone number.
     */
    private static final int RESOLVE_HINT = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_numberactivity);
        from=getIntent().getBooleanExtra("from",false);
        title = getIntent().getStringExtra("title");

        authorisedPreference = new AuthorisedPreference(VerifyNumberActivity.this);

        Utility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()), VerifyNumberActivity.this);
        init_actionBarAdvance(Utility.isValid(title) ? title : "Verify Number");

        // An empty string comes back if the asset can't be read, so Gson yields no Country and
        // later uses of countries.country depend on the asset being present.
        String data = getAssestsData(VerifyNumberActivity.this, "country_code.json");
        countries = new Gson().fromJson(data, Country.class);

        initViews();



        // The completion callback only logs; nothing below waits for it.
        MegoUser.getInstance(this).initializeAnonymous(new IUpdateAccount() {
            @Override
            public void onComplete(MegoUserException e) {
                System.out.println("MainActivity.onComplete inside ");
            }
        });
        // Request code 56 with this activity as the Response, whose handlers do nothing, so the
        // update's result is ignored.
        RestApiController restApiController = new RestApiController(this, this, 56);
        restApiController.upadateRegistation(new UnregisterUpdationhit());


        // Runs after initViews, because the callback writes into enterNumber, enteremail and
        // entername.
        MegoUser.getInstance(this).getUserDetailsNew(new IUserDetail() {
            @Override
            public void onDone(UserDetails data) {
                System.out.println("VerifyNumberActivity.onDone phone number>>> " + data);
                // Logged inside a try because data may be null here; the null check follows below.
                try {
                    System.out.println("VerifyNumberActivity.onDone phone number " + data.getPhoneNo());
                } catch (Exception e) {
                    System.out.println("VerifyNumberActivity.onDone  exception " + e);
                }

                if (data != null) {
                    System.out.println("VerifyNumberActivity.onDone phone number>>> " + data);
                    if (Utility.isValid(data.getPhoneNo())) {
                        phone = data.getPhoneNo();
                        if (from) {

                            // drop the country code prefix
                            if (phone.length() > 10) {
                               phone = phone.substring(3, phone.length());
                            }
                            enterNumber.setText(phone);
                        }
                    }
                    if (Utility.isValid(data.getEmail())) {
                        email = data.getEmail();
                        // An email containing "@" is shown and locked against editing; otherwise
                        // the anonymous email is used, if it contains "@".
                        if (email.contains("@")) {
                           enteremail.setText(email);
                           enteremail.setFocusable(false);
                           enteremail.setFocusableInTouchMode(false);
                           enteremail.setClickable(false);
                        }
                        else if(Utility.isValid(data.getAnnoymousEmail()) && data.getAnnoymousEmail().contains("@"))
                        {
                            enteremail.setText(data.getAnnoymousEmail());
                            enteremail.setFocusable(false);
                            enteremail.setFocusableInTouchMode(false);
                            enteremail.setClickable(false);
                        }

                    }
                    if (Utility.isValid(data.getFirstName())) {
                        entername.setText(data.getFirstName());

                    }


                }

            }
        });


        // countryItem starts at index 0 so sendOtp has a value even before any selection is
        // reported; setSelection(99) then replaces it through onItemSelected.
        mySpinnerAdapter = new CustomAdapter(this, countries.country);
        spinner.setAdapter(mySpinnerAdapter);
        countryItem = countries.country.get(0);
        spinner.setOnItemSelectedListener(this);
        spinner.setSelection(99);

    }


    /**
     * Any failure while styling the toolbar is printed and ignored, so the screen still opens.
     */
    private void init_actionBarAdvance(String title) {
        try {
            Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setTitle(title);
            Utility.setThemeActionBar_Advance(toolbar, VerifyNumberActivity.this, getSupportActionBar(), 0, title, MainApplication.getAppStyle().colorType);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            toolbar.setTitle(title);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        verify_Btn = findViewById(R.id.verify_Btn);

        enterNumber = findViewById(R.id.enterNumber);
        layout_spinner = findViewById(R.id.layout_spinner);
        spinner = findViewById(R.id.spinner);

        extra_layout = findViewById(R.id.extra_layout);
        entername = findViewById(R.id.enterName);
        enteremail = findViewById(R.id.enterEmail);

        // Name and email inputs are shown only in pickup mode; sendOtp also checks them only in
        // that mode.
        if (!new AppPreference(VerifyNumberActivity.this).getBoolean(AppPreference.PICKUP_MODE)) {
            extra_layout.setVisibility(View.GONE);
        }


        verify_Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts exactly 10 characters, e.g. "9876543210", without checking that they are
                // digits.
                if ((enterNumber.getText() != null) && (enterNumber.getText().length() == 10)) {
                    sendOtp();

                } else {
                    Toast.makeText(VerifyNumberActivity.this, "Enter valid phone number", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    @SuppressLint("NewApi")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            System.out.println("AppMainActitivty.onCreate check it call for notif 4");
            finish(); // close this activity and return to preview activity (if there is any)
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Builds the OTP payload from the selected country and typed number, then either sends it and
     * opens OTPActivity, or, in pickup mode with an empty name or email, shows a toast and sends
     * nothing.
     */
    public void sendOtp() {
        SendOtp sendOtpdata = new SendOtp(this);
        sendOtpdata.msg_format_val = new AppPreference(VerifyNumberActivity.this).getHashString(AppPreference.HASHSTRING);
        sendOtpdata.countrycode = countryItem.country_code;
        // Without a profile email, the base token key joined with "@mail.example" stands in as the
        // address.
        sendOtpdata.email = Utility.isValid(email) ? email : authorisedPreference.getBaseTokenKey() + "@mail.example";
        // With a country phone code of "44" and input "7700900123", the sent value is
        // "+447700900123".
        sendOtpdata.phone = "+" + countryItem.phone + enterNumber.getText().toString();

        // Request code 555; a "sent" toast appears only when the parsed response has status 1, and
        // errors are ignored.
        RestApiController restApiController = new RestApiController(this, new Response() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean success) {
                if (response != null) {
                    SendOtpResponse otpResponse = new Gson().fromJson(response.toString(), SendOtpResponse.class);
                    if (otpResponse.status == 1) {
                        Toast.makeText(VerifyNumberActivity.this, "OTP Code has been sent, please check your  inbox", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onErrorObtained(String errormsg, int requestCode) {

            }
        }, 555, false);

        Intent intent = new Intent(VerifyNumberActivity.this, OTPActivity.class);
        // Outside pickup mode the stored profile email is forwarded and may be null; in pickup
        // mode the typed email and name are forwarded instead.
        if (!new AppPreference(VerifyNumberActivity.this).getBoolean(AppPreference.PICKUP_MODE)) {
            restApiController.senOptData(sendOtpdata);
            intent.putExtra("data", countryItem);
            intent.putExtra("phonenumber", enterNumber.getText().toString());
            intent.putExtra("email", email);
            startActivityForResult(intent, 101);
        } else if (!Utility.isValid(enteremail.getText().toString()) || !Utility.isValid(entername.getText().toString())) {
            Toast.makeText(VerifyNumberActivity.this, "Please fill all the field", Toast.LENGTH_LONG).show();
        } else {
            restApiController.senOptData(sendOtpdata);
            intent.putExtra("data", countryItem);
            intent.putExtra("phonenumber", enterNumber.getText().toString());
            intent.putExtra("email", enteremail.getText().toString());
            intent.putExtra("name", entername.getText().toString());
            startActivityForResult(intent, 101);
        }
    }


    /**
     * A true "status" from OTPActivity (code 101) is returned to this activity's caller as
     * RESULT_OK, and then this activity finishes; a false status or a missing intent keeps the
     * screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && data != null) {
            boolean status = data.getBooleanExtra("status", false);
            System.out.println("VerifyNumberActivity.onActivityResult check call " + status);
            if (status) {
                System.out.println("VerifyNumberActivity.onActivityResult check call " + status);
                Intent intent = new Intent();
                intent.putExtra("status", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        if (requestCode == RESOLVE_HINT && data != null) {
            Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            if (credential != null) {
                enterNumber.setText(credential.getId());
            }
        }
    }

    /**
     * Reads a whole asset into a String with the platform default charset, returning "" on an
     * IOException.
     */
    public String getAssestsData(Context context, String path) {
        String tContents = "";

        try {
            InputStream stream = context.getAssets().open(path);

            // Sizes the buffer from available() and uses a single read call.
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            tContents = new String(buffer);
        } catch (IOException e) {
            // ignored; an empty string is returned
        }

        return tContents;
    }

    /**
     * Keeps countryItem in step with the spinner, since sendOtp reads its country_code and phone
     * fields.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("VerifyNumberActivity.onItemSelected check value select >>>>" + position);
        countryItem = countries.country.get(position);
        System.out.println("VerifyNumberActivity.onItemSelected check value select >>>>" + countryItem.phone);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Response callbacks for request 56 that intentionally do nothing.
     */
    @Override
    public void onResponseObtained(Object response, int requestCode, boolean success) {

    }

    @Override
    public void onErrorObtained(String errormsg, int requestCode) {

    }
}
