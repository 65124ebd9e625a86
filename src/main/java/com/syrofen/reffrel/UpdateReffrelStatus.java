package com.syrofen.reffrel;

import android.content.Context;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.outgoing.UpdateReffrelRequest;

import org.json.JSONObject;

/**
 * Reports a referral event ("install", or a share) with the stored referral code to the
 * authorisation service; a reward it grants is added to the stored coins.
 */
public class UpdateReffrelStatus {

    public void updateReffrelStatus(final Context context, String type) {
        new AuthController(context, new AuthResponse() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean isSuccess) {
                JSONObject reply = (JSONObject) response;
                if (reply.optBoolean("status") && reply.has("total_coins"))
                    new AuthorisedPreference(context).setString(AuthorisedPreference.USER_COINS, reply.optString("total_coins"));
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
                System.out.println("UpdateReffrelStatus.onErrorObtained " + error);
            }
        }, 5).updateReffrelStatus(new UpdateReffrelRequest(context, type));
    }
}
