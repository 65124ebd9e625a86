/*
 * Looks up a postal address for the device's position and hands it to an IAddressCallback.
 * getLocationByGPS gets fixes through GetCurrentLocation after checking runtime permission,
 * reverse-geocodes each one with Android's Geocoder in fetchPlaceInfo, and stores the result with
 * MegoCartController. getPreLocation geocodes coordinates saved in shared preferences through
 * fetchPlaceInfo1, and getLocation uses a provider's last known fix with ReverseGeoCoding in
 * fetchPlaceInfo2. All three paths write into one shared address object and report through
 * mAddressCallback, which the latest caller sets. The host activity has to forward its permission
 * results to onRequestPermissionsResult.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.ReverseGeoCoding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationFetcher {
    private Handler handler = new Handler();
    private LocationManager locationManager;
    /**
     * Latest fix from the GPS path; fetchPlaceInfo reads it again when saving the coordinates.
     */
    private Location location;
    private Context mContext;
    /**
     * Shared result object: each lookup overwrites only the fields it finds non-null, so values
     * from an earlier lookup or the empty defaults remain otherwise.
     */
    private Address address;
    GetCurrentLocation currentlocation;

    /**
     * Replaced by each public lookup call, so only the most recent caller is notified, including
     * for lookups still running from earlier calls.
     */
    private IAddressCallback mAddressCallback;

  private static final  int PERMISSION_REQUEST_CODE = 1;

    /**
     * Location Fetcher Constructor
     *
     * @param mContext
     *            The activity context
     */
    public LocationFetcher(Context mContext) {
        // Setting city, state, country and postal to empty strings keeps them non-null before any
        // lookup has filled them.
        this.mContext = mContext;
        address = new Address("");
        address.city = "";
        address.state="";
        address.country="";
        address.postal="";
    }

    /**
     * Get current physical location using GPS
     */
    public Address getLocationByGPS(IAddressCallback aCallback) {
        // The address returned at the end is the shared object as it stands now, before any
        // geocoding finishes; the looked-up result comes later through aCallback.
        this.mAddressCallback = aCallback;
        System.out.println("12345 LocationFetcher.getLocationByGPS");

    // SDK_INT above 22 means API 23 and later, where fine location must be granted at runtime;
    // older versions start GetCurrentLocation directly.
    if (Build.VERSION.SDK_INT > 22) {

        System.out.println("12345 LocationFetcher.getLocationByGPS1");
       if (checkPermission()) {
           System.out.println("12345 LocationFetcher.getLocationByGPS12");
            currentlocation=new GetCurrentLocation(mContext, new locationCallbackApp() {
                @Override
                public void findlocation(LatLng latLng) {
                    if (latLng != null) {

                        location = new Location("GPS");
                        location.setLatitude(latLng.latitude);
                        location.setLongitude(latLng.longitude);
                        // Each update from GetCurrentLocation starts its own geocoding task, so
                        // the callback can fire again for every new fix.
                        new fetchPlaceInfo().execute(LocationFetcher.this.location);

                    }else{
                        mAddressCallback.onReceive(null);
                    }
                }
            });
        } else {
            System.out.println("12345 LocationFetcher.getLocationByGPS13");
            // No lookup starts here; the caller hears back only through
            // onRequestPermissionsResult, which reports null.
            requestPermission();
        }
    } else {
        System.out.println("12345 LocationFetcher.getLocationByGPS14");

        currentlocation=new GetCurrentLocation(mContext, new locationCallbackApp() {
            @Override
            public void findlocation(LatLng latLng) {
                if (latLng != null) {

                    location = new Location("GPS");
                    location.setLatitude(latLng.latitude);
                    location.setLongitude(latLng.longitude);

					new fetchPlaceInfo().execute(LocationFetcher.this.location);
                }else{
					mAddressCallback.onReceive(null);
				}
            }
        });
	}
        return address;
	}

    /**
     * Both saved values must be present and not "NA" (checked case-insensitively), otherwise
     * nothing is looked up and the callback is never called. For example "12.5" and "77.25" start
     * fetchPlaceInfo1(12.5, 77.25); other non-numeric text makes Double.parseDouble throw
     * NumberFormatException.
     */
    public void getPreLocation(IAddressCallback aCallback) {

        this.mAddressCallback = aCallback;
        SharedPreferences preferences = mContext
                .getSharedPreferences(
                        "MegoBasePreference",
                        Context.MODE_PRIVATE);

        String longitudeStr = preferences.getString("mebase_configuration_longitude",
                "");
        String latitudeStr = preferences.getString("mebase_configuration_latitude",
                "");

        if ((!latitudeStr.equals("")&&!latitudeStr.equalsIgnoreCase("NA"))&&

                (!longitudeStr.equals("") &&!longitudeStr.equalsIgnoreCase("NA"))) {

            new fetchPlaceInfo1(Double.parseDouble(latitudeStr),Double.parseDouble(longitudeStr)).execute();

        }


    }



    /**
     * When a rationale is due, shows a note before asking again; the context must be an Activity.
     */
    private void requestPermission() {
        // Both branches send the same single-permission request with code 1; the rationale branch
        // only adds a toast first. On API 22 and below nothing happens.
        if (Build.VERSION.SDK_INT > 22) {

            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                Toast.makeText(mContext, "GPS permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();

                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_REQUEST_CODE);
            } else {

                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Function to show settings alert dialog On pressing Settings button will
     * lauch Settings Options
     * */
    private void showSettingsAlert() {
        // Settings opens the system location-source screen through the context, which must be an
        // Activity; cancel only closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        // Setting Dialog Title
        alertDialog.setTitle("GPS is disabled!");

        // Setting Dialog Message
        alertDialog.setMessage("Show location  settings?");


        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                ((Activity)mContext).startActivity(intent);

            }
        });

        // on pressing cancel button
        alertDialog.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Tries providers in getAllProviders order and stops at the first enabled one with a non-null
     * last fix. It returns that LatLng at once while fetchPlaceInfo2 geocodes it in the
     * background, and returns null when no provider has a fix.
     */
    private LatLng getLocation() {

        if (locationManager == null) {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }

        List<String> providers = locationManager.getAllProviders();
        Location lastKnownLocation=null;
        LatLng latLng=null;
        for (String provider : providers) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                   // Without the permission on API 23 and later the call is skipped and
                   // lastKnownLocation stays null, so the loop moves to the next provider.
                   if (Build.VERSION.SDK_INT > 22) {

                        if (checkPermission()) {
                              lastKnownLocation = locationManager.getLastKnownLocation(provider);
                        }
                    }else{
                       lastKnownLocation = locationManager.getLastKnownLocation(provider);
                   }

                    if (lastKnownLocation != null) {
                        latLng=new LatLng(lastKnownLocation.getLatitude(),lastKnownLocation.getLongitude());
                        new fetchPlaceInfo2(lastKnownLocation.getLatitude(),lastKnownLocation.getLongitude()).execute();
                        break;
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return latLng;
    }

    public interface IAddressCallback {
        void onReceive(Address address);
    }

    /**
     * Only fine location counts here, so a grant of coarse location alone is treated as no
     * permission.
     */
    private boolean checkPermission() {
        return (ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * getFromLocation blocks, which is why only doInBackground methods call this; at most one
     * result is asked for, and an IOException leaves the empty list, so callers see no match.
     */
    private List<android.location.Address> getPlaceInfo(double latitude,double longtitude) {
        List<android.location.Address> addressList = new ArrayList<>();
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        try {
            addressList = geocoder.getFromLocation(latitude,longtitude, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return addressList;
    }

    private class fetchPlaceInfo extends AsyncTask<Location, Void, List<android.location.Address>> {

        @Override
        protected List<android.location.Address> doInBackground(Location... params) {
            // Only the first Location passed to execute is used.
            return getPlaceInfo(params[0].getLatitude(), params[0].getLongitude());
        }

        @Override
        protected void onPostExecute(List<android.location.Address> addressList) {
            super.onPostExecute(addressList);
            // With no result, neither the callback nor the save runs, so the caller hears nothing
            // for this fix.
            if (addressList != null && addressList.size() > 0) {
               String placeName = addressList.get(0).getAddressLine(0);
                String city = addressList.get(0).getLocality();
                String state = addressList.get(0).getAdminArea();
                String country = addressList.get(0).getCountryName();
                String address1 = addressList.get(0).getAddressLine(0);
                String PIN = addressList.get(0).getPostalCode();
                String landmark = addressList.get(0).getFeatureName();
                if (city != null) {
                    address.city = city;
                }
                if (state != null) {
                    address.state = state;
                }

                if (country != null) {
                    address.country = country;
                }

                if (address1 != null) {
                    address.address = address1;
                }

                if (PIN != null) {
                    address.postal = PIN;
                }

                // Strips the parts that are saved separately from the street line. For example,
                // "Line, City, State 12345, Country" with state "State", postal "12345" and
                // country "Country" becomes "Line, City , Country" and then "Line, City ". State
                // and postal come from the shared address, so they may be left over from an
                // earlier lookup when this result lacked them.
                if (address1 != null) {
                    address1=address1.replace(", "+address.state,"");
                    address1=address1.replace(", "+address.state,"");
                    address1=address1.replace(address.postal,"");
                    address1=address1.replace(", "+address.country,"");
                }
                MegoCartController.getInstance(mContext).saveInitialAddress(address1,
                        "", "", address.state, address.city, address.country, address.postal);
                mAddressCallback.onReceive(address);
                // Uses the location field, the newest fix from getLocationByGPS, rather than the
                // Location this task was started with.
                MegoCartController.getInstance(mContext).saveInitialLatLng(location.getLatitude()+"", location.getLongitude()+"");
            }
        }
    }

    /**
     * Same Geocoder lookup as fetchPlaceInfo but for stored coordinates; it leaves postal
     * unchanged, saves nothing to MegoCartController, and with no result it does not call back.
     */
    private class fetchPlaceInfo1 extends AsyncTask<Void, Void, List<android.location.Address>> {

        private double lat;
        private double longtitude;
        public fetchPlaceInfo1(double latitude,double longtitude) {
            this.lat=latitude;
            this.longtitude=longtitude;
        }
        @Override
        protected List<android.location.Address> doInBackground(Void... params) {

            return getPlaceInfo(lat,longtitude);

        }

        @Override
        protected void onPostExecute(List<android.location.Address> addressList) {
            super.onPostExecute(addressList);
            if (addressList != null && addressList.size() > 0) {
                String city = addressList.get(0).getLocality();
                String state = addressList.get(0).getAdminArea();
                String country = addressList.get(0).getCountryName();
                String address2 = addressList.get(0).getAddressLine(0);
                String PIN = addressList.get(0).getPostalCode();
                String landmark = addressList.get(0).getFeatureName();
                if (city != null) {
                    address.city = city;
                }
                if (state != null) {
                    address.state = state;
                }

                if (country != null) {
                    address.country = country;
                }

                if (address2 != null) {
                    address.address = address2;
                }

                mAddressCallback.onReceive(address);
            }

        }
    }

    private class fetchPlaceInfo2 extends AsyncTask<Void, Void, ReverseGeoCoding> {
        private double lat;
        private double longtitude;
        public fetchPlaceInfo2(double latitude,double longtitude) {
            this.lat=latitude;
            this.longtitude=longtitude;
        }

        @Override
        protected ReverseGeoCoding doInBackground(Void... params) {
            // Constructed in the background thread, so any lookup work done by ReverseGeoCoding's
            // constructor stays off the main thread.
            return new ReverseGeoCoding(mContext,lat,longtitude);
        }

        @Override
        protected void onPostExecute(ReverseGeoCoding osmAddress) {
            super.onPostExecute(osmAddress);
            // Both branches report the shared address; postal is not updated on this path.
            if (osmAddress != null) {
                String city = osmAddress.getCity();
                String state = osmAddress.getState();
                String country = osmAddress.getCountry();
                String address3 = osmAddress.getAddress1();
                String PIN = osmAddress.getPIN();


                if (city != null) {
                    address.city = city;
                }
                if (state != null) {
                    address.state = state;
                }

                if (country != null) {
                    address.country = country;
                }

                if (address3 != null) {
                    address.address = address3;
                }

                mAddressCallback.onReceive(address);
            }else{
                mAddressCallback.onReceive(address);
            }
        }
    }

    /**
     * Ignores the request code and the grant results and reports null, so after a grant the caller
     * has to start getLocationByGPS again.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        System.out.println("12345 LocationFetcher.onRequestPermissionsResult mAddressCallback="+mAddressCallback);
        if (mAddressCallback != null) {
            mAddressCallback.onReceive(null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
