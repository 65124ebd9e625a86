/*
 * Reads the country, phone number and email from its intent, shows where the code was sent, and on
 * verify sends the typed code with those values through RestApiController as request type 557. The
 * reply comes back through the Response callbacks. A parsed status of 2 stores IS_VERIFIED as true
 * and finishes with RESULT_OK and "status" true. Any other reply, or an error, keeps the screen
 * open and shows a toast.
 */
package com.syrofen.megopublish.otp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.incoming.SendOtpResponse;
import com.syrofen.rest.outgoing.SendOtpVrification;

/**
 * Takes the code sent to the number that VerifyNumberActivity passed ("data" country,
 * "phonenumber", "email") and has the user service check it. A verified number (user status 2)
 * marks the user as verified and returns "status" true.
 */
public class OTPActivity extends AppCompatActivity implements Response {

    private CountryItem countryItem;
    private String phonenumber;
    private EditText otp_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.megopublish_otp);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Utility.setThemeActionBar_Advance(toolbar, this, getSupportActionBar(), 0, "Verify OTP", MainApplication.getAppStyle().colorType);
        toolbar.setTitle("Verify OTP");

        // The "data" extra is cast to CountryItem; its phone field feeds both the shown text and
        // the request.
        countryItem = (CountryItem) getIntent().getSerializableExtra("data");
        phonenumber = getIntent().getStringExtra("phonenumber");
        ((TextView) findViewById(R.id.otp_info)).setText("Enter the code sent to +" + countryItem.phone + " " + phonenumber);
        otp_code = (EditText) findViewById(R.id.otp_code);
        Button otp_verify = (Button) findViewById(R.id.otp_verify);
        otp_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that Utility.isValid rejects after trimming stops here with a toast, so no
                // request is sent.
                if (!Utility.isValid(otp_code.getText().toString().trim())) {
                    Toast.makeText(OTPActivity.this, "Enter the OTP code", Toast.LENGTH_SHORT).show();
                    return;
                }
                SendOtpVrification verification = new SendOtpVrification(OTPActivity.this);
                verification.countrycode = countryItem.country_code;
                // Unlike the shown text, the request number has no space: phone "91" and number
                // "98765" give "+9198765".
                verification.phone = "+" + countryItem.phone + phonenumber;
                // Read from the intent at click time; it is null when the caller passed no "email"
                // extra.
                verification.email = getIntent().getStringExtra("email");
                verification.otpcode = otp_code.getText().toString().trim();
                // 557 is the responseType passed back to the callbacks; this activity serves as
                // both the context and the Response receiver.
                new RestApiController(OTPActivity.this, OTPActivity.this, 557).senOptDataVer(verification);
            }
        });
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean fromCache) {
        // The reply is parsed from its toString; a reply that parses to null falls through to the
        // failure toast.
        SendOtpResponse otpResponse = new Gson().fromJson(response.toString(), SendOtpResponse.class);
        // Only status 2 counts as verified. Any other status shows the server's msg when
        // Utility.isValid accepts it, and "Invalid OTP code" otherwise.
        if (otpResponse != null && otpResponse.status == 2) {
            // The verified flag is saved in preferences before the screen finishes, apart from the
            // result extra.
            new AppPreference(this).setBoolean(AppPreference.IS_VERIFIED, true);
            Intent intent = new Intent();
            intent.putExtra("status", true);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, otpResponse != null && Utility.isValid(otpResponse.msg) ? otpResponse.msg : "Invalid OTP code", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorObtained(String responsestus, int responseType) {
        // Every error gets the same toast and leaves the user on the screen to try again.
        Toast.makeText(this, "Could not verify the code, please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without setting a result, so the caller
        // receives RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
