/*
 * Asks the user to turn on GPS when the device has a GPS provider that is currently disabled. The
 * constructor decides this through LocationManager, and enableLoc builds a GoogleApiClient and
 * runs a Play services location-settings check for a high-accuracy request. If the check can be
 * resolved, the system dialog opens on the Activity passed in, and its outcome comes back to that
 * Activity's onActivityResult with REQUEST_LOCATION (199). No location updates are requested; the
 * request only describes the settings to check.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.util.List;

public class LocationPremission {
    /**
     * Request code used with startResolutionForResult; the Activity compares it in
     * onActivityResult to recognise the dialog's answer.
     */
    public static final int REQUEST_LOCATION = 199;
    protected static final String TAG = "LocationOnOff";
    private GoogleApiClient googleApiClient;

    public Context context;
    public LocationPremission(Context context){

        this.context=context;
        // getSystemService is called without a null check here, so the context must provide the
        // location service.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            hasGPSDevice(context);

        }

         hasGPSDevice(context);


        // enableLoc runs only when the GPS provider is disabled and the device lists one, so
        // devices without GPS never see the dialog.
        if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) && hasGPSDevice(context) ) {
            enableLoc();

        }

    }

    /**
     * True only when the provider list includes GPS, whether or not it is enabled; a missing
     * manager or provider list counts as no GPS.
     */
    private boolean hasGPSDevice(Context context)
    {
        final LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if ( mgr == null )
            return false;
        final List<String> providers = mgr.getAllProviders();
        if ( providers == null )
            return false;
        return providers.contains(LocationManager.GPS_PROVIDER);
    }
    private void enableLoc() {

        // The client is built only once per instance, so a second call would skip the settings
        // check entirely.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {

                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            // Reconnects after a suspension so the pending settings check can
                            // still complete.
                            googleApiClient.connect();
                        }
                    })
                    .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {

                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {

                        }
                    }).build();
            googleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // A 30 s interval with a 5 s fastest interval, which only shapes the settings check,
            // since nothing subscribes to updates.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);

            //**************************
            builder.setAlwaysShow(true); //this is the key ingredient
            //**************************

            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();

                    // Only RESOLUTION_REQUIRED does anything; on success, or when the settings
                    // cannot be changed, the user gets no feedback.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            // All location settings are satisfied. The client can initialize location
                            // requests here.
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the user
                            // a dialog.
                            try {
                                // Show the dialog by calling startResolutionForResult(),
                                // and check the result in onActivityResult().

                                status.startResolutionForResult((Activity) context, REQUEST_LOCATION);
                                System.out.println("LocationPremission.onResult showdialouge");
                            } catch (IntentSender.SendIntentException e) {
                                // A failure to start the dialog is only printed, so GPS stays off
                                // with no further prompt.
                                System.out.println("LocationPremission.onResult exception "+e);
                            }



                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                            // settings so we won't show the dialog.
                            break;
                    }
                }
            });

        }
    }
}
