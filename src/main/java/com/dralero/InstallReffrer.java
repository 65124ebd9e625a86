/*
 * Receives the install referrer broadcast, stores the value after the first "=" as the referral
 * status, then always reports an "install" referral update.
 */
package com.dralero;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.reffrel.UpdateReffrelStatus;

public class InstallReffrer extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String refrer=intent.getStringExtra("referrer");

        AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
        try {
            // For "code=ABC ", parts[1] is "ABC " and "ABC" is stored. A null referrer or one
            // without "=" throws; the exception is caught, nothing is stored, and the update below
            // still runs.
            String[] parts = refrer.split("=");
            authorisedPreference.setReffrelStatus(parts[1].trim());

            System.out.println("InstallReffrer.onReceive " + parts[1].trim());

        }catch (Exception e){
            System.out.println("InstallReffrer.onReceive exception "+e);
            e.printStackTrace();
        }


        UpdateReffrelStatus updateReffrelStatus=new UpdateReffrelStatus();
        updateReffrelStatus.updateReffrelStatus(context,"install");
        System.out.println("value is here "+refrer);
    }
}
