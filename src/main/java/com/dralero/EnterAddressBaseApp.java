/*
 * Lets the user pick a delivery location, from saved addresses, from a typed address with place
 * autocomplete, or from the device's GPS position. Each choice ends in searchIfLatLongIsValid,
 * which sends a locate-me request; its result comes back in onResponseObtained or onErrorObtained.
 * A valid cube id is stored as the store id, the address is saved unless it came from GPS, the
 * publish module is configured, and the activity finishes with RESULT_OK. Otherwise a dialog
 * offers to restart this screen. When the location priority makes a location mandatory, leaving
 * through back is blocked.
 */
package com.dralero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivik.megobooking.Utillity.Util;
import com.example.silvi.megobasene.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.dralero.adapter.AddresslistAdapter;
import com.dralero.location.GooglePlacesAutocompleteAdapter;
import com.dralero.location.LocateMeBean;
import com.dralero.location.LocationBean;
import com.dralero.location.LocationFetcherBaseApp;
import com.dralero.location.LocationRequest;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.rest.MeBaseResponse;
import com.syrofen.megobase.rest.MegoBaseRestApiController;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import util.AddressData;
import util.BaseUtility;
import util.DatabaseHelper;
import util.DialougeUtility;

public class EnterAddressBaseApp extends Activity implements MeBaseResponse {
    RecyclerView recyclerView;
    TextView noDataTextview;
    ArrayList<String> location;
    /**
     * GPS position from initLocation, which HttpLocationAsynctask also reads on its background
     * thread.
     */
    private LatLng latlng;
    AutoCompleteTextView msearchcountry_app;
    AutoCompleteTextView etEnterLocation;

    Dialog mBottomSheetDialog;
    LocateMeBean locateMeBean;
    Gson mapper;
    LinearLayout nodatamessage;
    /**
     * Position of the last lookup; onResponseObtained turns it back into an address text to store.
     */
    LatLng latLng;
    String pasteData;
    SpotsDialog progressDialog;
    GooglePlacesAutocompleteAdapter dataAdapter;
    String locality;
    LinearLayout getCurentLocation;

    /**
     * Taken from the "key" intent extra (0 if absent) and passed on to any relaunch of this
     * screen.
     */
    private int locationPriority;
    /**
     * True while a lookup started from the GPS button is pending, so its address is not added to
     * the saved list.
     */
    private Boolean mycurrentlocatiii = false;
    MegoBaseRestApiController megoBaseRestApiControllerApp;
    String check;
    MeSharedPrefMegoBase meSharedPrefMegoBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(this);
        setContentView(R.layout.your_addresslist_app);
        // Must be read before the back handlers below, which test it with
        // BaseUtility.isLocationMandatory.
        locationPriority = getIntent().getIntExtra("key", 0);
        nodatamessage = (LinearLayout) findViewById(R.id.noaddress);
        recyclerView = (RecyclerView) findViewById(R.id.addresslist);
        etEnterLocation = (AutoCompleteTextView) findViewById(R.id.edEnterLocation);
        Util.setstatusBarColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor()), this);

        dataAdapter = new GooglePlacesAutocompleteAdapter(this, R.layout.autocomplete_list_item);
        etEnterLocation.setAdapter(dataAdapter);
        // A threshold of 1 shows suggestions after the first typed character.
        etEnterLocation.setThreshold(1);
        etEnterLocation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String item = (String) adapterView.getItemAtPosition(i);
                etEnterLocation.setText(item);
                // Geocodes the chosen suggestion; if nothing is found, no request is sent and the
                // user stays on the screen.
                latLng = getLocationFromAddress(EnterAddressBaseApp.this, item);
                if (latLng != null) {
                    searchIfLatLongIsValid(latLng);
                }
            }
        });

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(com.syrofen.megobase.R.id.relativeLayoutForHeader1);
        relativeLayout.setBackgroundColor(Color.parseColor(MeBaseUtility.getThemeColor(this)));
        ImageView btn_back = (ImageView) findViewById(mig.mebase.handler.R.id.imgViewForMenu_back7);
        getCurentLocation = (LinearLayout) findViewById(R.id.getCurentLocation);
        getCurentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initLocation();
            }
        });


        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When a location is mandatory, back shows the dialog and a 400 ms vibration
                // instead of finishing. Its only button just closes the dialog.
                if (BaseUtility.isLocationMandatory(locationPriority)) {
                    DialougeUtility dialougeUtility = new DialougeUtility();
                    final Dialog errorDialog = dialougeUtility.DialougeUtility(EnterAddressBaseApp.this, "WE ARE NOT HERE YET!", "We don't deliver here yet. Why don't you try a different location?", DialougeUtility.STYLE_ONE, "EDIT LOCATION", true);
                    errorDialog.show();
                    TextView buttonOne = dialougeUtility.buttonOne();

                    buttonOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            errorDialog.cancel();

                        }
                    });

                    Vibrator mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    mVibrator.vibrate(400);
                } else
                    finish();
            }
        });

    }

    /**
     * Stores the coordinates as the cart's shipping details, then sends the locate-me request with
     * this activity as the listener, so the reply comes back under MEGOBASE_LOCATEME.
     */
    private void searchIfLatLongIsValid(LatLng latLng) {

        LocationRequest locationRequest = new LocationRequest(EnterAddressBaseApp.this);
        locationRequest.latitude = latLng.latitude;
        locationRequest.longitude = latLng.longitude;

        MegoCartController.getInstance(this).setShippingDetails(String.valueOf(locationRequest.latitude), String.valueOf(locationRequest.longitude), "NA", "NA");
        megoBaseRestApiControllerApp = new MegoBaseRestApiController(this, this, MegoBaseRestApiController.MEGOBASE_LOCATEME, false);
        megoBaseRestApiControllerApp.makelocateme(locationRequest);
    }


    /**
     * Builds the publish module's configuration from the stored base config, the theme color and
     * the saved store id.
     */
    private void initMegoPublish() {
        BaseDataSupplier baseDataSupplier = new BaseDataSupplier(EnterAddressBaseApp.this);

        MeBaseConfig meBaseConfigBean = MeBaseUtility.getMeBaseConfigBean(this);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);

        int locationtype = meBaseConfigBean.appfunctions.ask_location_type;
        int locationEnable = meBaseConfigBean.appfunctions.ask_location;

        // Each product label is turned on when its show value equals 1, and its text is passed
        // along with it. setStoreId reads the store id from shared preferences, so this must run
        // after setstoreid in onResponseObtained.
        new MegoPublishConfig.Builder(this, "15")
                .setThemeColor(authorisedPreference.getThemeColor())
                .setAnimationId("2").enableActionBarHome()
                .enableThemeColorInNavigationBar()
                .enableThemeColorInStatusBar()
                .setFabCategory(true)

                .setDecimalEnable(true)
                .setRecentEnable(meBaseConfigBean.appinfo.product_labels.recent.show == 1, meBaseConfigBean.appinfo.product_labels.recent.text)
                .setLatestEnable(meBaseConfigBean.appinfo.product_labels.latest.show == 1, meBaseConfigBean.appinfo.product_labels.latest.text)
                .setPoppularEnable(meBaseConfigBean.appinfo.product_labels.popular.show == 1, meBaseConfigBean.appinfo.product_labels.popular.text)
                .setTopEnable(meBaseConfigBean.appinfo.product_labels.popular.show == 1, meBaseConfigBean.appinfo.product_labels.trending.text)
                .setSimmilerEnable(meBaseConfigBean.appinfo.product_labels.trending.show == 1, meBaseConfigBean.appinfo.product_labels.trending.text)
                .setCurrencySymbol(baseDataSupplier.getCurrencySymbol())
                .setPriceShow(baseDataSupplier.isPriceShowAfter_())
                .setCurrencyDecimal(baseDataSupplier.getDecimalPlaces())
                .setStoreId(meSharedPrefMegoBase.getstoreid())
                .setDefaultType(MegoBaseController.getPublish_Type(authorisedPreference.getVerticalId()))
                .setStoreType(baseDataSupplier.isstoretype())
                .setFavourateEnable(baseDataSupplier.isfav())
                .build();
    }


    private void initMegoCart(String storeId) {
        MegoCartController controller = MegoCartController.getInstance(EnterAddressBaseApp.this);
        BaseDataSupplier baseDataSupplier = new BaseDataSupplier(EnterAddressBaseApp.this);
        controller.setFields(baseDataSupplier.getCurrency(), baseDataSupplier.getCurrencySymbol(), storeId, "", baseDataSupplier.isPriceShowAfter(), baseDataSupplier.getDecimalPlaces());
    }

    @Override
    public void onResponseObtained(Object clientResponse, int requestCode, boolean isSuccessful) {
        // Only locate-me replies are handled; any other request code is ignored.
        if (requestCode == MegoBaseRestApiController.MEGOBASE_LOCATEME) {
            mapper = new Gson();
            // The reply is parsed from its string form. If Gson yields null, cubeid stays null and
            // the failure dialog below is shown.
            locateMeBean = mapper.fromJson(clientResponse.toString(), LocateMeBean.class);
            String cubeid = null;
            if (locateMeBean != null) {
                // The raw reply is kept in shared preferences together with the store coordinates,
                // before the cube id is checked.
                meSharedPrefMegoBase.setLocateMe_Mebase(clientResponse.toString());
                isSuccessful = locateMeBean.status;
                cubeid = locateMeBean.cubeid;
                MegoCartController.getInstance(this).setStoreDetails(locateMeBean.latitude,locateMeBean.longitude);
            }

            meSharedPrefMegoBase.getLocateMe_Mebase();
            if (BaseUtility.isValid(cubeid)) {
                // Saves the reverse-geocoded address of latLng under "known_name", for manual and
                // GPS lookups alike.
                util.AppPreference.getInstance(this).setString("known_name", new LocationFetcherBaseApp(EnterAddressBaseApp.this).getAddressFromLatLng(latLng));

                // A GPS lookup only clears the flag. A typed or picked address is added to the
                // database only if the same address text is not stored yet, so choosing it twice
                // gives one row.
                if (mycurrentlocatiii) {
                    mycurrentlocatiii = false;
                } else {
                    DatabaseHelper databaseHelper = new DatabaseHelper(this);
                    if (!databaseHelper.isExists(new LocationFetcherBaseApp(EnterAddressBaseApp.this).getAddressFromLatLng(latLng))) {
                        databaseHelper.insertData(new LocationFetcherBaseApp(EnterAddressBaseApp.this).getAddressFromLatLng(latLng), cubeid);
                    }

                }
                // The store id is saved before initMegoPublish, which reads it.
                meSharedPrefMegoBase.setstoreid(cubeid);

                initMegoPublish();
                // RESULT_OK tells the caller that a deliverable location and store are now set.
                setResult(Activity.RESULT_OK);
                finish();


            } else {
                // No valid cube id: the dialog's button starts a new instance of this screen with
                // the same priority and finishes this one, so the user starts over.
                DialougeUtility dialougeUtility = new DialougeUtility();
                final Dialog errorDialog = dialougeUtility.DialougeUtility(this, "Select Delivery Location", "Sorry, We could not detect a resturant that delivers to your location. Plese select your location manually for better accuracy", DialougeUtility.STYLE_ONE, "ENTER LOCATION MANUALY", true);
                errorDialog.show();
                TextView buttonOne = dialougeUtility.buttonOne();

                buttonOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(EnterAddressBaseApp.this, EnterAddressBaseApp.class);
                        intent.putExtra("key", locationPriority);
                        startActivity(intent);
                        errorDialog.cancel();
                        finish();

                    }
                });

            }

        }
    }

    @Override
    public void onErrorObtained(String response, int requestCode) {

        // A failed locate-me request shows a toast, then a STYLE_TWO dialog whose button restarts
        // the screen the same way as a missing cube id does.
        if (requestCode == MegoBaseRestApiController.MEGOBASE_LOCATEME) {
            Toast.makeText(EnterAddressBaseApp.this, "currently we don't deliever at this", Toast.LENGTH_SHORT).show();
            DialougeUtility dialougeUtility = new DialougeUtility();
            final Dialog errorDialog = dialougeUtility.DialougeUtility(EnterAddressBaseApp.this, "Select Delivery LocationPremission", "Soory, We Could not detect a resturant that delivers to your location. Plese select your location manually for better accuracy", DialougeUtility.STYLE_TWO, "ENTER LOCATION MANUALY", true);
            errorDialog.show();
            TextView buttonOne = dialougeUtility.buttonOne();

            buttonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(EnterAddressBaseApp.this, EnterAddressBaseApp.class);
                    intent.putExtra("key", locationPriority);
                    startActivity(intent);
                    errorDialog.cancel();
                    finish();

                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so refresh broadcasts are received only while
        // the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(smsBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Watermark.getInstance(this).setWatermark((ViewGroup) findViewById(mig.mebase.handler.R.id.watermark_id), WatermarkUtill.WatermarkType.FOOTER);
        // Reloads the saved list on each resume, so rows added elsewhere appear on return.
        getDataList();
        // The receiver is registered on every resume and unregistered on pause.
        LocalBroadcastManager.getInstance(this).registerReceiver(smsBroadcastReceiver,

                new IntentFilter("REFRESH"));
    }

    /**
     * Reloads the saved address list when a local "REFRESH" broadcast arrives.
     */
    private BroadcastReceiver smsBroadcastReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.equals("REFRESH")) {

                getDataList();

            }
        }
    };

    /**
     * Reads all saved addresses and builds a new adapter each call. With no rows, the empty
     * message is shown and the list is hidden.
     */
    public void getDataList() {

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        final ArrayList<AddressData> addressDatas = databaseHelper.getAddress();
        if (addressDatas.size() == 0) {
            nodatamessage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            nodatamessage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager staggeredGridLayoutManager = new LinearLayoutManager(EnterAddressBaseApp.this);

            AddresslistAdapter addresslistAdapter = new AddresslistAdapter(EnterAddressBaseApp.this, addressDatas);

            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            recyclerView.setAdapter(addresslistAdapter);
        }
    }

    @Override
    public void onBackPressed() {

        // Behaves like the header back button, but without the vibration.
        if (BaseUtility.isLocationMandatory(locationPriority)) {
            DialougeUtility dialougeUtility = new DialougeUtility();
            final Dialog errorDialog = dialougeUtility.DialougeUtility(EnterAddressBaseApp.this, "WE ARE NOT HERE YET!", "We don't deliver here yet. Why don't you try a different location?", DialougeUtility.STYLE_ONE, "EDIT LOCATION", true);
            errorDialog.show();
            TextView buttonOne = dialougeUtility.buttonOne();

            buttonOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    errorDialog.cancel();

                }
            });
        } else
            super.onBackPressed();
    }


    /**
     * Reads the device's GPS location. If one is available, its address is looked up
     * and shown, and the location is checked for delivery.
     */


    @SuppressLint("NewApi")
    private void initLocation() {


        LocationManager locationManager = (LocationManager) this.getSystemService(
                this.LOCATION_SERVICE);
        // Asks the location fetcher for a GPS position; permission becomes true only when it
        // returns a non-null LatLng. Otherwise nothing happens.
        boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        LocationFetcherBaseApp locationFetcher = new LocationFetcherBaseApp(this);

        System.out.println("MainActivity.initLocation isGps  " + isGps);
        boolean permission = false;


        System.out.println("MainActivity.initLocation 11111 ");
        latlng = locationFetcher.getLocationByGPS_lat_log();
        if (latlng != null) {
            System.out.println("MainActivity.initLocation 22222 ");
            permission = true;
        }

        System.out.println("MainActivity.initLocation 5555");

        if (permission == true) {

            System.out.println("MainActivity.initLocation 44444 somanath ");
            // The flag is set before the request goes out, so the reply skips the database insert.
            // latLng is then set to the GPS point, which the reply handler turns into the address
            // it stores.
            new HttpLocationAsynctask(locationFetcher).execute();
            mycurrentlocatiii=true;
            searchIfLatLongIsValid(latlng);

            latLng=latlng;
        }


    }

    /**
     * Looks up the address text for the GPS position off the main thread and puts it into the
     * input field. doInBackground reads the outer latlng field, so that field must be set before
     * execute.
     */
    class HttpLocationAsynctask extends AsyncTask {
        private LocationFetcherBaseApp locationFetcherBaseApp;

        HttpLocationAsynctask(LocationFetcherBaseApp locationFetcherBaseApp) {
            this.locationFetcherBaseApp = locationFetcherBaseApp;

        }

        @Override
        protected Object doInBackground(Object[] params) {
            String placeName = LocationBean.getAddress(String.valueOf(latlng.latitude), String.valueOf(latlng.longitude));
            System.out.println("HttpLocationAsynctask.doInBackground check " + LocationBean.getAddress(String.valueOf(latlng.latitude), String.valueOf(latlng.longitude)));
            return placeName;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // onPostExecute runs on the main thread, so it can set the field's text.
            etEnterLocation.setText((String) o);


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }


    }


    /**
     * Forward-geocodes the text, asking for at most 5 matches and using the first. It returns null
     * when there is no match or the geocoder throws IOException.
     */
    public LatLng getLocationFromAddress(Context context, String strAddress) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;
        LatLng p1 = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return null;
            }


            Address location = address.get(0);
            p1 = new LatLng(location.getLatitude(), location.getLongitude());

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return p1;
    }
}
