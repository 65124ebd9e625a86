/*
 * onCreate wires the share button and requests the referral data. The reply is kept in
 * referNEarnResponse; it fills the code and the offer list, and share reads it later. Until a
 * reply has arrived, share does nothing.
 */
package com.dralero;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dralero.Rest.Incoming.ReferNEarnResponse;
import com.dralero.Rest.Incoming.Status;
import com.dralero.Rest.Outgoing.GetReferals;
import com.dralero.Rest.RestApiController;
import com.dralero.listener.Response;
import com.example.silvi.megobasene.R;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.reffrel.UpdateReffrelStatus;

/**
 * Refer and earn: shows the user's referral code and what each kind of referral earns, and shares
 * the code with the app's download link; a share is reported as a referral event.
 */
public class ReferNEarnActivity extends AppCompatActivity implements Response {

    private TextView referralCode;
    private LinearLayout offers;
    private ReferNEarnResponse referNEarnResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_n_earn);
        setTitle(R.string.refer_title);
        referralCode = (TextView) findViewById(R.id.refer_code);
        offers = (LinearLayout) findViewById(R.id.refer_offers);
        Button share = (Button) findViewById(R.id.refer_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        new RestApiController(this, this, RestApiController.REFERnEARN).makemebasedRequest(new GetReferals(this));
    }

    private void share() {
        if (referNEarnResponse == null)
            return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The code and the download link fill the two placeholders of refer_share_text, in that
        // order.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.refer_share_text, referNEarnResponse.referralCode, referNEarnResponse.downloadlink));
        startActivity(Intent.createChooser(intent, getString(R.string.refer_title)));
        // The share is reported as soon as the chooser is started, whatever the user then picks in
        // it.
        new UpdateReffrelStatus().updateReffrelStatus(this, AuthUtility.ACTION_TYPE_SHARE);
    }

    @Override
    public void onResponseObtained(Object clientResponse, int requestCode, boolean isSuccessful) {
        referNEarnResponse = new Gson().fromJson(clientResponse.toString(), ReferNEarnResponse.class);
        referralCode.setText(referNEarnResponse.referralCode);
        // Clears earlier rows, so a second reply replaces the offers instead of adding to them.
        offers.removeAllViews();
        if (referNEarnResponse.status != null) {
            for (Status status : referNEarnResponse.status) {
                // Only enabled offers are listed. A reply with no status list leaves the offer
                // list empty.
                if (!status.enablestatus)
                    continue;
                TextView offer = new TextView(this);
                offer.setText(status.description);
                // The padding is 8 pixels above and below, not scaled for screen density.
                offer.setPadding(0, 8, 0, 8);
                offers.addView(offer);
            }
        }
    }

    @Override
    public void onErrorObtained(String error, int requestCode) {
        // An error only shows a toast. referNEarnResponse keeps its old value, so share stays
        // inert if no reply has ever come.
        Toast.makeText(this, R.string.refer_error, Toast.LENGTH_SHORT).show();
    }
}
