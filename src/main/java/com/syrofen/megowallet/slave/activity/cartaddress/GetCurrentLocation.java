/*
 * Streams the device's fused location to a locationCallbackApp as LatLng values. The constructor
 * checks Play services, builds a high-accuracy LocationRequest, then builds and connects a
 * GoogleApiClient with this object as both its connection listener and its location listener. Once
 * connected, onConnected requests updates, and each fix goes from onLocationChanged through
 * getlatlng to the callback. Updates keep arriving until stopLocationUpdates or stop is called.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

public class GetCurrentLocation implements LocationListener,
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	private final static String TAG = "LocationActivity";
    /**
     * Built and connected in the constructor, so every other method relies on it being non-null.
     */
    GoogleApiClient mGoogleApiClient;
    Context context;
    locationCallbackApp locationCallback;
    /**
     * Latest fix from the fused provider; it stays null until the first onLocationChanged.
     */
    Location mCurrentLocation;
    String mLastUpdateTime;
    /**
     * Requested update period of 5000 ms; FASTEST_INTERVAL lets updates come as often as every
     * 1000 ms if other apps trigger fixes.
     */
    private static final long INTERVAL = 1000 * 5;
    private static final long FASTEST_INTERVAL = 1000 * 1;
    TextView tvLocation;
    Button btnFusedLocation;
    /**
     * Must run before startLocationUpdates, which passes mLocationRequest to the fused API.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    LocationRequest mLocationRequest;


    /**
     * Disconnecting the client ends its fused-location session; the log afterwards records whether
     * the client still reports itself connected.
     */
    public void stop()
    {
        Log.d(TAG, "onStop fired ..............");

        mGoogleApiClient.disconnect();

        Log.d(TAG, "isConnected ...............: " + mGoogleApiClient.isConnected());
    }
    /**
     * On any status other than SUCCESS it shows Play services' error dialog, which needs the
     * context to be an Activity, and returns false.
     */
    private boolean isGooglePlayServicesAvailable() {
        int status = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(this.context);
        if (status == ConnectionResult.SUCCESS) {
            return true;
        } else {
            GooglePlayServicesUtil.getErrorDialog(status,(Activity) this.context, 0).show();
            return false;
        }
    }
    /**
     * The result of the Play services check only changes what is printed; construction continues
     * either way.
     */
    public GetCurrentLocation(Context context, locationCallbackApp locationCallback) {
        Log.d(TAG, "onCreate ...............................");

        this.context=context;
        this.locationCallback=locationCallback;

        //show error dialog if GoolglePlayServices not available
        if (!isGooglePlayServicesAvailable()) {
            System.out.println("GetCurrentLocation.GetCurrentLocation fgdfgdfgd");
        }
        createLocationRequest();


        // This object is registered for both callbacks, so a successful connection lands in
        // onConnected and a failed one in onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // Connect the client.
        mGoogleApiClient.connect();

        // connect() is asynchronous, so this check normally finds the client not yet connected,
        // and updates then start from onConnected instead.
        if(mGoogleApiClient.isConnected()){
            startLocationUpdates();
            Log.d(TAG, "Location update resumed .....................");
        } else{
            Log.d(TAG, "Location update canceled .....................");
        }
    }

    /**
     * Starts updates once the client is connected, since requestLocationUpdates needs a connected
     * client.
     */
    @Override
    public void onConnected(Bundle bundle) {
        Log.d(TAG, "onConnected - isConnected ...............: " + mGoogleApiClient.isConnected());

        startLocationUpdates();

    }

    /**
     * Requests updates only when a fine or coarse location permission is granted.
     */
    protected void startLocationUpdates() {

// When neither permission is granted it returns without requesting anything, so the callback
// receives no location.
if(ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
        ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED){
            return;

        }
        // Passing this as the listener routes each fix into onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
        Log.d(TAG, "Location update started ..............: ");
    }

    /**
     * Only logs, so after a failed connection the callback gets nothing.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "Connection failed: " + connectionResult.toString());
    }

    /**
     * Stores the fix first because getlatlng reads the field rather than a parameter.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, "Firing onLocationChanged..............................................");
        mCurrentLocation = location;
getlatlng();

    }
    /**
     * Converts the stored fix to a LatLng; the callback is invoked only when a fix exists.
     */
    public void getlatlng(){
        Log.d(TAG, "UI update initiated .............");
        if (null != mCurrentLocation) {
            Log.d(TAG, "UI update initiated location is not null ...............");
        locationCallback.findlocation(new LatLng(mCurrentLocation.getLatitude(),mCurrentLocation.getLongitude()));

        } else {
            Log.d(TAG, "UI update initiated location is null ...............");
        }

    }
    protected void stoplocationupdate() {
        stopLocationUpdates();
    }

    /**
     * Unregisters this listener from the fused API; it needs the same client that registered it.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this);
        Log.d(TAG, "Location update stopped .......................");
    }

    /**
     * Suspension is ignored, so no updates are re-requested here.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }
}
