/*
 * Screen that adds one ElementEvent, received as a serializable Intent extra, to the signed-in
 * user's primary Google Calendar. onCreate builds an OAuth2 credential and a Calendar client, then
 * getResultsFromApi checks the network and Google Play services before opening the account picker.
 * onActivityResult routes each returned request code. A picked account is set on the credential
 * and kept in accountname, then CreateEventTaskSdk performs the insert on a background thread and
 * closes this activity. A cancelled step or a missing network finishes the activity.
 */
package com.syrofen.megosegment.eventpage;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.pagebuilder.MeSharedPrefMegoBase;

import java.util.Arrays;

public class CalendarEventActivity extends Activity {

    public static final String MAPS_RECEIVE = "com.syrofen.googlemaps.permission.MAPS_RECEIVE";

    /**
     * These are the OAuth scopes requested for the credential: read-only and full calendar access.
     */
    private static final String[] SCOPES = {"https://www.googleapis.com/auth/calendar.readonly", "https://www.googleapis.com/auth/calendar"};


    private GoogleAccountCredential mCredential;
    private Calendar mService;
    private static final String BUTTON_TEXT = "Call Google Calendar API";

    /**
     * Set from the picker result before the insert task starts; the task reads it to persist the
     * chosen account.
     */
    public String accountname = null;

    /**
     * Request codes 1000 to 1002 let onActivityResult tell apart the results of the picker, the
     * authorization intent and the Play services dialog. CreateEventTaskSdk uses the literal 1001
     * for authorization, so that value must stay in step with REQUEST_AUTHORIZATION.
     */
    static final int REQUEST_PERMISSION_GET_ACCOUNTS = 1003;
    private static final int REQUEST_ACCOUNT_PICKER = 1000;
    private static final int REQUEST_AUTHORIZATION = 1001;
    private static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;

    /**
     * Key under which CreateEventTaskSdk saves the chosen account in this activity's private
     * preferences after a successful insert.
     */
    public static final String PREF_ACCOUNT_NAME = "accountName";

    private Boolean event_act = true;

    private int position_get;

    public static int calender_position;

    ElementEvent elementEvent;

    MeSharedPrefMegoBase meSharedPrefMegoBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calenderview);

        // This is the event to insert; it is passed unchanged to the insert task once an account
        // is picked.
        elementEvent = (ElementEvent) getIntent().getSerializableExtra("elementEvent");

        System.out.println("CalendarEventActivity.onCreate elementEvent --" + elementEvent);

        // The back-off makes the credential retry token requests with growing delays.
        mCredential = GoogleAccountCredential.usingOAuth2(getApplicationContext(), Arrays.asList(SCOPES)).setBackOff(new ExponentialBackOff());

        mService = init(mCredential);

        initGoogleCalenderApi(elementEvent);


        System.out.println("CalendarEventActivity.onCreate main");

    }


    public void initGoogleCalenderApi(ElementEvent elementEvent) {
        getResultsFromApi();
    }


    private Calendar init(GoogleAccountCredential credential) {
        HttpTransport transport = AndroidHttp.newCompatibleTransport();
        JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();


        com.google.api.services.calendar.Calendar mService = new com.google.api.services.calendar.Calendar.Builder(transport, jsonFactory, credential).setApplicationName("ChocoIndiana").build();

        return mService;


    }


    /**
     * The checks run in order. With no network it shows a toast and finishes. If Play services are
     * missing it shows the resolution dialog, whose result comes back here through
     * REQUEST_GOOGLE_PLAY_SERVICES. Otherwise the account picker opens. The Play services and
     * authorization results both call this method again, which restarts the chain.
     */
    private void getResultsFromApi() {

        if (!isDeviceOnline()) {
            Toast.makeText(CalendarEventActivity.this, "No network connection available", Toast.LENGTH_SHORT).show();
            finish();
        } else if (!isGooglePlayServicesAvailable()) {
            acquireGooglePlayServices();
        } else {
            chooseAccount();
        }
    }


    /**
     * Posts the toast to the UI thread so this method can be called from a background thread.
     */
    private void display(final String toast) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CalendarEventActivity.this, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void chooseAccount() {
        try {
            // A failure to start the picker is only logged and leaves the activity open.
            startActivityForResult(mCredential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GOOGLE_PLAY_SERVICES:
                if (resultCode == Activity.RESULT_OK) {
                    getResultsFromApi();
                } else {
                    finish();
                }
                break;
            case REQUEST_ACCOUNT_PICKER:
                // The account name is read from the result extras. A cancelled picker or a missing
                // name closes the activity without inserting.
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        mCredential.setSelectedAccountName(accountName);
                        accountname = accountName;
                        // The insert runs off the UI thread. The task finishes this activity
                        // itself once the insert either succeeds or ends in an IOException.
                        new CreateEventTaskSdk(mService, CalendarEventActivity.this, elementEvent).execute();

                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case REQUEST_AUTHORIZATION:
                if (resultCode == Activity.RESULT_OK) {
                    getResultsFromApi();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private boolean isDeviceOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no active network the result is null, which counts as offline.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    private boolean isGooglePlayServicesAvailable() {
        final int connectionStatusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(CalendarEventActivity.this);
        return connectionStatusCode == ConnectionResult.SUCCESS;

    }

    private void acquireGooglePlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        final int connectionStatusCode = apiAvailability.isGooglePlayServicesAvailable(CalendarEventActivity.this);

        // For a status the user cannot resolve, no dialog is shown and the activity stays open
        // with nothing pending.
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(connectionStatusCode);
        }

    }

    private void showGooglePlayServicesAvailabilityErrorDialog(final int connectionStatusCode) {
        // The outcome of the dialog is delivered to onActivityResult under
        // REQUEST_GOOGLE_PLAY_SERVICES.
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(CalendarEventActivity.this, connectionStatusCode, REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.show();
    }

    public interface CalenderCallback {
        void inserted();

        void error();

        void authenticationError();
    }

}
