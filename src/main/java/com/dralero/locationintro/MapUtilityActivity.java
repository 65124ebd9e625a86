/*
 * Lets the user pick a delivery address by panning a map, then checks which stores serve that
 * spot. It starts only once location permission is granted, either at once in onCreate or through
 * the permission helper's grant callback. After that, init asks for the map. onMapReady connects a
 * location client, whose first fix centres the camera, and each time the camera settles an
 * AddressAsyncTask reverse-geocodes the centre into the shared addressData field. Pressing
 * Continue saves that address and sends the point to searchIfLatLongIsValid, which stores the
 * chosen store, opens MainActivity or shows a no-store dialog.
 */
package com.dralero.locationintro;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.silvi.megobasene.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.dralero.MainActivity;
import com.dralero.location.LocationFetcherBaseApp;
import com.dralero.location.LocationPremission;
import com.dralero.location.MultistoreResponse;
import com.dralero.location.MultyStoreData;
import com.dralero.location.MultyStoreRequest;
import com.dralero.locationsearchnew.SearchLocationActivity;
import com.syrofen.font.RobotoRegularTextView;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.MeBaseResponse;
import com.syrofen.megobase.rest.MegoBaseRestApiController;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.runtimepermission.IPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import util.BaseUtility;
import util.DatabaseHelper;
import util.DialougeUtility;

/**
 * Handles its own map, location client, panel and button callbacks, so every listener set up in
 * init and onMapReady points back at this activity.
 */
public class MapUtilityActivity extends AppCompatActivity implements OnMapReadyCallback,
        SlidingUpPanelLayout.PanelSlideListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener,
        View.OnClickListener {
    private SupportMapFragment mapFragment;
    private LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    private SlidingUpPanelLayout mSlidingUpPanelLayout;
    private TextView shortaddress, address;
    /**
     * Set on each camera idle to the map centre; it mirrors mPosition.
     */
    private LatLng myPointLatlong;
    private LinearLayout homebtn, officebutton, otherbutton;
    /**
     * Lets moveCameraMap centre the camera on the first location fix only, so later fixes do not
     * pull the map away from a spot the user has panned to.
     */
    private boolean isfirst = true;
    private TextInputEditText home, country, landmark;
    /**
     * Filled from the form fields and from addressData when Continue is pressed. Only landmarktxt
     * starts non-null.
     */
    private String hometxt, citytxt, statetxt, pincode, countrytxt, landmarktxt = " ", knowaddress, lacalitytxt, addresstype;
    private ImageView iconhome, iconlocaion, iconoffice;
    private TextView texthome, textlocation, textoffice;
    /**
     * Maps a country's display name in the default locale to its two-letter ISO code. It is built
     * in init.
     */
    private Map<String, String> countries;
    private com.syrofen.runtimepermission.RuntimePermission runtimePermission;
    /**
     * Limits onConnected's failure path to one reconnect attempt per activity instance; a second
     * failure shows a toast instead.
     */
    private boolean isRetryDone;
    AppPreference appPreferencepublish;
    Button countinue;
    ProgressBar progressBar;
    /**
     * Written by AddressAsyncTask's background step on every camera idle and read by the Continue
     * button. It is null until the first geocode finishes, or after a geocode throws.
     */
    private AddressData addressData;
    private LinearLayout searchLocationRow;
    private TextView flagimage;
    RipplePulseLayout centerimage;
    MeSharedPrefMegoBase meSharedPrefMegoBase;
    MegoCartController megoCartController;
    private GoogleMap mMap;
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * The map centre from the latest camera idle. It is non-null whenever addressData has been
     * set, because the geocode task is started only after this is assigned.
     */
    LatLng mPosition;
    /**
     * Holds the last parsed store-lookup reply; it is reset to null when parsing fails.
     */
    MultistoreResponse multistoreResponse = null;
    /**
     * Only fine location is requested, though onCreate and onMapReady also accept coarse location
     * as already granted.
     */
    String[] perms = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_utility);
        isRetryDone = false;
        megoCartController = new MegoCartController(this);
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(MapUtilityActivity.this);
        appPreferencepublish = new AppPreference(this);
        // Either fine or coarse location is enough to skip the request. The prompt itself asks
        // only for fine location.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            init();
        } else {
            // The helper reports the result through the two callbacks below.
            // onRequestPermissionsResult forwards the system result to it, so it must be kept in
            // this field.
            runtimePermission = new com.syrofen.runtimepermission.RuntimePermission(this, new IPermission() {
                @Override
                public void onPermissionGranted(String[] permissionNames) {
                    System.out.println("MainActivity.onPermissionGranted " + permissionNames);
                    LocationPremission locationPremission = new LocationPremission(MapUtilityActivity.this);
                    init();
                }

                @Override
                public void onPermissionDenied() {
                    System.out.println("MainActivity.onPermissionDenied ");
                    // A denial shows the warning dialog, whose only visible button requests the
                    // permission again.
                    showDialog();
                }
            });
            runtimePermission.requestPermission(perms);
        }
    }

    /**
     * Must run only once location permission is held, and only once per instance. onResume guards
     * on mapFragment being null, which stays true until this method assigns it.
     */
    private void init() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // The panel is looked up twice under the same id. This local sets the anchor point, and
        // the field below keeps the reference for onResume.
        SlidingUpPanelLayout slidingUpPanelLayout = findViewById(R.id.slidingLayout);
        centerimage = findViewById(R.id.centerim);
        address = (TextView) findViewById(com.app.deleveryman.R.id.address);
        countinue = (Button) findViewById(R.id.countinue);
        shortaddress = (TextView) findViewById(R.id.shortaddress);
        homebtn = (LinearLayout) findViewById(R.id.homebtn);
        officebutton = (LinearLayout) findViewById(R.id.officebtn);
        otherbutton = (LinearLayout) findViewById(R.id.otherbtn);
        home = (TextInputEditText) findViewById(R.id.homefloor);
        country = (TextInputEditText) findViewById(R.id.countrystr);
        landmark = (TextInputEditText) findViewById(R.id.landmark);
        iconhome = (ImageView) findViewById(R.id.iconhome);
        iconlocaion = (ImageView) findViewById(R.id.iconlocation);
        iconoffice = (ImageView) findViewById(R.id.iconoffice);
        texthome = (TextView) findViewById(R.id.texthome);
        textlocation = (TextView) findViewById(R.id.textlocation);
        textoffice = (TextView) findViewById(R.id.textoffice);
        flagimage = (TextView) findViewById(R.id.flagimage);
        searchLocationRow = (LinearLayout) findViewById(R.id.aaadddsss);
        progressBar = findViewById(mig.mebase.handler.R.id.progressBar);

        searchLocationRow.setOnClickListener(this);
        flagimage.setVisibility(View.GONE);

        homebtn.setOnClickListener(this);
        officebutton.setOnClickListener(this);
        otherbutton.setOnClickListener(this);
        countinue.setOnClickListener(this);
        iconlocaion.setOnClickListener(this);
        mSlidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.slidingLayout);
        mSlidingUpPanelLayout.setEnableDragViewTouchEvents(true);
        System.out.println("MapUtilityActivity.init agafg agfg agf ");
        slidingUpPanelLayout.setAnchorPoint(0.5f);
        mapFragment = ((SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(mig.mebase.handler.R.id.map));
        // The map loads asynchronously and calls onMapReady on this activity. Everything that
        // needs mMap starts from there.
        mapFragment.getMapAsync(this);
        centerimage.startRippleAnimation();
        // Display names are in the default locale, and two codes with the same display name would
        // leave only the later one in the map.
        countries = new HashMap<>();
        for (String cc : Locale.getISOCountries()) {
            Locale l = new Locale("", cc);
            countries.put(l.getDisplayCountry(), cc);
        }
        // Home is the selected address type until another type button is pressed.
        setHomeselected();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (runtimePermission != null) {
            // grantResults is read at index 0 only when it has an entry. An empty result array,
            // as when the request is cancelled, goes to the helper, which treats it as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // The rationale check is false once the user has blocked further prompts, and the
                // system then shows no dialog. In that case the user is sent to the app's settings
                // page; otherwise the helper handles the denial, which leads to showDialog.
                if (ActivityCompat.shouldShowRequestPermissionRationale(MapUtilityActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    runtimePermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    System.out.println("SearchLocationActivity.onRequestPermissionsResult top 1");
                } else {
                    showSettingDialog();
                    System.out.println("SearchLocationActivity.onRequestPermissionsResult bottom 2");
                }
            } else {
                runtimePermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Shows a dialog that cannot be dismissed, with one button that opens this app's system
     * settings page. When the user returns, onResume runs init if fine location has been granted
     * there.
     */
    public void showSettingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.permsson_setting);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setTitle(" ");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        RobotoRegularTextView setting = (RobotoRegularTextView) dialog.findViewById(R.id.setting);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
        // getThemeColor must return a colour string that Color.parseColor accepts, or this throws
        // before the dialog is shown.
        setting.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package",
                        getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });

        dialog.show();
    }

    /**
     * Shows a dialog that cannot be dismissed. Its retry button asks for permission again through
     * runtimePermission, which is set whenever this is reached from the helper's denial callback.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.permsson_deny_warning);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setTitle(" ");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        RobotoRegularTextView sure = (RobotoRegularTextView) dialog.findViewById(R.id.sure);
        // The retry view is looked up with an id from another package's R class. findViewById
        // returns null if the dialog layout holds no view with that id.
        RobotoRegularTextView cancel = (RobotoRegularTextView) dialog.findViewById(com.payu.payuui.R.id.retry);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
        sure.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        cancel.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passes isFromMap so the search screen knows it was opened from here, then closes
                // this screen.
                Intent intent = new Intent(MapUtilityActivity.this, SearchLocationActivity.class);
                intent.putExtra("isFromMap", true);
                startActivity(intent);
                finish();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                runtimePermission.requestPermission(perms);
            }
        });
        // The "sure" button is hidden, so only the retry button can close the dialog.
        sure.setVisibility(View.GONE);
        dialog.show();
    }

    /**
     * Manipulates the map once available.
     * This callback is triggered when the map is ready to be used.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        System.out.println("MapUtilityActivity.onMapReady");

        mMap = googleMap;
        mMap.getUiSettings().setMyLocationButtonEnabled(true);

        View locationButton = ((View) mapFragment.getView().findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
        // The cast requires the found view to have RelativeLayout params. A ClassCastException
        // here would end onMapReady before the location client and camera listeners are set up.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        // position on right bottom
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        // Margins are in pixels, so the offset from the right and bottom edges changes with screen
        // density.
        rlp.setMargins(0, 0, 30, 150);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        }

        mMap.setMyLocationEnabled(true);
        // The location client is built only once the map exists, because its fixes are used to
        // move mMap.
        buildGoogleApiClient();
        mMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
            }
        });
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // Each time panning or zooming stops, the new centre is stored and geocoded again.
                // AsyncTask runs its tasks one at a time in start order, so the last camera
                // position decides addressData.
                mPosition = mMap.getCameraPosition().target;
                float zoom = mMap.getCameraPosition().zoom;
                myPointLatlong = new LatLng(mPosition.latitude, mPosition.longitude);
                System.out.println("Map.onCameraIdle " + mPosition.latitude);
                try {
                    new AddressAsyncTask(mPosition).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Registers this activity for connection callbacks and connects. onConnected then starts the
     * location updates.
     */
    protected synchronized void buildGoogleApiClient() {
        System.out.println("Map.buildGoogleApiClient is callde");
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        System.out.println("MapUtilityActivity.onConnected");
        try {
            mLocationRequest = new LocationRequest();
            // Asks for updates about every 1000 ms at balanced accuracy. Each update reaches
            // onLocationChanged.
            mLocationRequest.setInterval(1000);
            mLocationRequest.setFastestInterval(1000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            // Returns with no updates if neither location permission is held. No retry is tried in
            // that case.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                System.out.println("MapUtilityActivity.onConnected 222222 ");
                return;
            }
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            // The cached last location can be null, for example when no fix has been taken since
            // boot. Only a non-null one moves the camera, and the live updates above cover the
            // rest.
            fusedLocationProviderClient.getLastLocation()
                    .addOnSuccessListener(MapUtilityActivity.this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            System.out.println("MapUtilityActivity.onSuccess sfas dasf " + location);
                            if (location != null) {
                                moveCameraMap(location);
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception in the setup blocks this thread for 2 seconds. Then it reconnects once
            // if the client is still disconnected; otherwise it shows a toast.
            try {
                Thread.sleep(2000);
            } catch (Exception de) {
            }
            if (mGoogleApiClient != null && !mGoogleApiClient.isConnected() && !isRetryDone) {
                isRetryDone = true;
                mGoogleApiClient.connect();
            } else
                Toast.makeText(MapUtilityActivity.this, "Unable to connect with the app", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        System.out.println("MapUtilityActivity.onConnectionSuspended " + i);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        System.out.println("MapUtilityActivity.onConnectionFailed " + connectionResult);
    }

    @Override
    public void onLocationChanged(Location location) {
        System.out.println("MapUtilityActivity.onLocationChanged " + location);
        // Every update is passed on, but moveCameraMap moves the camera only for the first one.
        // Each update also hides the progress bar, including one the Continue button has just
        // shown.
        moveCameraMap(location);
        progressBar.setVisibility(View.GONE);
    }


    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelCollapsed(View panel) {

    }

    @Override
    public void onPanelExpanded(View panel) {

    }

    @Override
    public void onPanelAnchored(View panel) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Clicks from iconlocaion, whose id matches no case, fall through
        // without effect.
        switch (v.getId()) {
            case R.id.homebtn:
                setHomeselected();
                break;


            case R.id.officebtn:
                setofficeselected();
                break;

            case R.id.otherbtn:
                setOtherSelected();
                break;

            // Opens location search tagged as coming from the map. This screen stays open
            // underneath.
            case R.id.aaadddsss:
                Intent intent = new Intent(this, SearchLocationActivity.class);
                intent.putExtra("where", "map");
                startActivity(intent);
                break;

            case R.id.countinue:
                // The form values are read before the addressData check, so they are kept even
                // when no address has been geocoded yet.
                lacalitytxt = country.getText().toString();
                hometxt = home.getText().toString();
                landmarktxt = landmark.getText().toString();
                // If addressData is still null, only the progress bar is shown and nothing is
                // saved or sent.
                progressBar.setVisibility(View.VISIBLE);
                if (addressData != null) {
                    citytxt = addressData.city;
                    statetxt = addressData.state;
                    pincode = addressData.postalCode;
                    countrytxt = addressData.country;
                    knowaddress = addressData.knownName;

                    System.out.println("MapUtilityActivity.onClick city" + citytxt + " statetext " + statetxt + " pincode " + pincode + " countrytxt " + countrytxt + " knowaddress " + knowaddress + " address " + addressData.address + " statetext ");
                    // Trims the region parts off the full address. For example, "Main St,
                    // Springfield, Ohio 12345, USA" with state Ohio, postal code 12345 and country
                    // USA becomes "Main St, Springfield , USA" and then "Main St, Springfield ". A
                    // null postal code becomes the text "null" through concatenation, so only that
                    // text would be removed.
                    String updatedFullAddress = addressData.fulladdress.replace(", " + addressData.state, "").replace(", " + addressData.state, "").replace("" + addressData.postalCode, "").replace(", " + addressData.country, "");

                    megoCartController.saveInitialAddress(updatedFullAddress,
                            hometxt, landmarktxt, statetxt, citytxt, countrytxt, pincode);
                    // The untrimmed address is kept under known_name, and the trimmed one goes to
                    // the cart controller.
                    util.AppPreference.getInstance(MapUtilityActivity.this).setString("known_name", addressData.fulladdress);

                    System.out.println("MapUtilityActivity.onClick mPositiom  " + mPosition);
                    // mPosition is non-null here because addressData is only set by a task started
                    // after mPosition was assigned.
                    searchIfLatLongIsValid(new LatLng(mPosition.latitude, mPosition.longitude));
                } else {
                    System.out.println("MapUtilityActivity.onClick pos 3");
                }
                System.out.println("MapUtilityActivity.onClick pos 4");
                break;
        }
    }

    /**
     * Each selector sets the address type and swaps all three icons and label colours, so exactly
     * one type looks selected.
     */
    private void setHomeselected() {
        addresstype = "Home";

        iconoffice.setImageResource(R.drawable.office_unselect);
        iconlocaion.setImageResource(R.drawable.loc_unselect);
        iconhome.setImageResource(R.drawable.home_select);

        texthome.setTextColor(Color.parseColor("#de2b2b"));
        textlocation.setTextColor(Color.parseColor("#919191"));
        textoffice.setTextColor(Color.parseColor("#919191"));
    }


    private void setofficeselected() {
        addresstype = "Office";


        iconoffice.setImageResource(R.drawable.office_select);
        iconlocaion.setImageResource(R.drawable.loc_unselect);
        iconhome.setImageResource(R.drawable.home_unselect);

        textoffice.setTextColor(Color.parseColor("#de2b2b"));
        texthome.setTextColor(Color.parseColor("#919191"));
        textlocation.setTextColor(Color.parseColor("#919191"));
    }

    /**
     * The Other button stores the same address type text as setofficeselected, and only the icon
     * and colour differ.
     */
    private void setOtherSelected() {
        addresstype = "Office";

        iconoffice.setImageResource(R.drawable.office_unselect);
        iconlocaion.setImageResource(R.drawable.loc_select);
        iconhome.setImageResource(R.drawable.home_unselect);

        textlocation.setTextColor(Color.parseColor("#de2b2b"));
        textoffice.setTextColor(Color.parseColor("#919191"));
        texthome.setTextColor(Color.parseColor("#919191"));
    }

    private void moveCameraMap(Location location) {
        // The non-short-circuit & evaluates both sides; the result is the same as with && because
        // both are plain booleans. The camera jumps without animation to zoom 15.
        if (isfirst & location != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15.0f));
            isfirst = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1000);
        }
    }

    /**
     * Raw AsyncTask: the background step returns an AddressData, and onPostExecute casts it back.
     */
    class AddressAsyncTask extends AsyncTask {
        LatLng mPosition;

        public AddressAsyncTask(LatLng mPosition) {
            this.mPosition = mPosition;
        }

        @Override
        protected Object doInBackground(Object[] objects) {

            try {
                // Writes the activity's field, not a local, so the Continue button reads the
                // latest result. Any exception clears it, and Continue then only shows the
                // progress bar.
                addressData = BaseUtility.getAddressFromLatLng(mPosition, MapUtilityActivity.this);
            } catch (Exception e) {
                addressData = null;
            }
            return addressData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // This local shadows the field. A null result makes the first dereference throw, and
            // the catch leaves the previous address texts on screen.
            AddressData addressData = (AddressData) o;
            try {
                MapUtilityActivity.this.address.setText(addressData.fulladdress);

                flagimage.setVisibility(View.VISIBLE);
                System.out.println("AddressAsyncTask.onPostExecute country " + addressData.country);
                // The short form joins city, state, postal code and country. A null city gives
                // "null, Ohio 12345, USA", which the replace below turns into " Ohio 12345, USA".
                String shortaddresstxt = addressData.city + ", " + addressData.state + " " + addressData.postalCode + ", " + addressData.country;

                // The country's display name is turned into its ISO code and then into a flag
                // string for the flag view. If no name matches, the empty code makes getflag
                // throw, and the catch leaves the flag text unchanged but visible.
                flagimage.setText(com.syrofen.megowallet.slave.utillity.MeCartUtill.getCurrencySymbol(getflag(getCountryCode(addressData.country))));

                MapUtilityActivity.this.shortaddress.setText(shortaddresstxt.replace("null,", ""));
                // This runs after all UI updates above, so an exception here, which the catch
                // absorbs, leaves the new texts in place.
                System.out.println("AddressAsyncTask.onPostExecute sdfsf " + com.syrofen.megowallet.slave.utillity.MeCartUtill.getCurrencySymbol(getflag(getCountryCode(countries.get(addressData.country)))));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Saves the Continue form's address fields and, when mPosition is set, the coordinates. It
     * then opens MainActivity, sets the map-shown flag and closes this screen. The load-homepage
     * flag is set either way. All of this runs in doInBackground.
     */
    class Datasetter extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] objects) {

            MegoCartController.getInstance(MapUtilityActivity.this).saveInitialAddress(knowaddress,
                    hometxt, landmarktxt, statetxt, citytxt, countrytxt, pincode);

            // addressData is dereferenced here with no null check, so it must be set before this
            // task runs.
            util.AppPreference.getInstance(MapUtilityActivity.this).setString("known_name", addressData.fulladdress);
            System.out.println("MapUtilityActivity.onClick mPositiom " + mPosition);
            if (mPosition != null) {
                try {
                    MegoCartController.getInstance(MapUtilityActivity.this).saveInitialLatLng(String.valueOf(mPosition.latitude), String.valueOf(mPosition.longitude));
                    Intent intent = new Intent(MapUtilityActivity.this, MainActivity.class);
                    startActivity(intent);
                    util.AppPreference.getInstance(MapUtilityActivity.this).setBoolean("is_map_shown", true);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
            util.AppPreference.getInstance(MapUtilityActivity.this).setBoolean("is_load_homepage", true);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Builds a flag emoji from two Unicode regional indicator symbols. For "US", 'U' (0x55) gives
     * 0x55 - 0x41 + 0x1F1E6 = 0x1F1FA and 'S' (0x53) gives 0x1F1F8. The code must have at least
     * two characters, or codePointAt throws; only uppercase A-Z map to indicator symbols.
     */
    public String getflag(String countryCode) {
        int flagOffset = 0x1F1E6;
        int asciiOffset = 0x41;

        int firstChar = Character.codePointAt(countryCode, 0) - asciiOffset + flagOffset;
        int secondChar = Character.codePointAt(countryCode, 1) - asciiOffset + flagOffset;

        String flag = new String(Character.toChars(firstChar)) + new String(Character.toChars(secondChar));
        return flag;
    }

    /**
     * Matches the name against display names in the default locale, ignoring case. The first match
     * wins, and "" comes back when none matches. A null name throws NullPointerException on the
     * first comparison.
     */
    public String getCountryCode(String countryName) {
        for (String code : Locale.getISOCountries()) {
            Locale l = new Locale("", code);
            if (countryName.equalsIgnoreCase(l.getDisplayCountry())) {
                System.out.println("MapUtilityActivity.getCountryCode " + code);
                return code;
            }
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After 1000 ms the panel is expanded with an offset of 0.0f. If init has not run, the
        // field is still null and the call is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSlidingUpPanelLayout != null)
                    mSlidingUpPanelLayout.expandPane(0.0f);
            }
        }, 1000);
        // init runs on a resume once fine location is granted, as after a grant in the settings
        // screen, unless it has already run, so the map and its location client are set up once.
        if (ActivityCompat.checkSelfPermission(MapUtilityActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationPremission locationPremission = new LocationPremission(MapUtilityActivity.this);
            if (mapFragment == null)
                init();
        }
    }

    /**
     * Disconnecting the location client also removes the updates requested in onConnected.
     */
    @Override
    protected void onDestroy() {
        // The client is built only in onMapReady, so it can still be null if the map never became
        // ready.
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    /**
     * Sends the chosen point to the store lookup as a "seller" query, with request code 6. The
     * shipping details are first set to these coordinates with "NA" in both remaining fields.
     * Every outcome ends in a store being chosen, MainActivity being opened or the no-store
     * dialog.
     */
    private void searchIfLatLongIsValid(LatLng latLng) {
        MultyStoreRequest multyStoreRequest = new MultyStoreRequest(MapUtilityActivity.this, latLng.latitude, latLng.longitude, "seller");
        MegoCartController.getInstance(MapUtilityActivity.this).setShippingDetails(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), "NA", "NA");
        MegoBaseRestApiController megoBaseRestApiController = new MegoBaseRestApiController(MapUtilityActivity.this, new MeBaseResponse() {
            @Override
            public void onResponseObtained(Object o, int i, boolean b) {
                // Only replies tagged with request code 6, the code this controller was built
                // with, are handled. Other codes are ignored and leave the progress bar showing.
                if (i == 6) {
                    try {
                        Gson gson = new Gson();
                        multistoreResponse = gson.fromJson(o.toString(), MultistoreResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        multistoreResponse = null;
                    }
                    // A parse failure or an absent list counts as no stores. With zero stores
                    // the no-store dialog is shown.
                    ArrayList<MultyStoreData> dataArrayList = multistoreResponse != null ? multistoreResponse.multyStoreDataArrayList : null;
                    // Exactly one store: if it is enabled, temp saves it. The flags for delivery,
                    // pickup and both are then stored from their "true" strings, ignoring case.
                    if (dataArrayList != null && dataArrayList.size() == 1) {

                        if (multistoreResponse.multyStoreDataArrayList.get(0).is_enable.equalsIgnoreCase("true")) {
                            // temp finishes the activity, but finish only schedules closing, so
                            // the preference writes below still run.
                            temp(latLng, multistoreResponse.multyStoreDataArrayList.get(0).storeid);

                            util.AppPreference.getInstance(MapUtilityActivity.this).setBoolean("isstorechang", true);
                            util.AppPreference.getInstance(MapUtilityActivity.this).setBoolean("isdeliveryavail", multistoreResponse.multyStoreDataArrayList.get(0).is_delivery_available.equalsIgnoreCase("true"));
                            util.AppPreference.getInstance(MapUtilityActivity.this).setBoolean("ispickupavil", multistoreResponse.multyStoreDataArrayList.get(0).is_pickup_available.equalsIgnoreCase("true"));
                            if (multistoreResponse.multyStoreDataArrayList.get(0).is_delivery_available.equalsIgnoreCase("true") && multistoreResponse.multyStoreDataArrayList.get(0).is_pickup_available.equalsIgnoreCase("true")) {
                                util.AppPreference.getInstance(MapUtilityActivity.this).setBoolean("isBothAvailable", true);
                            } else {
                                util.AppPreference.getInstance(MapUtilityActivity.this).setBoolean("isBothAvailable", false);
                            }

                        } else {

                            shownostorDialouge();
                        }
                    } else if (dataArrayList != null && dataArrayList.size() > 1) {
                        // More than one store: the address is saved without city, state, postal
                        // code or country. For example, "Main St, Springfield, Ohio 12345, USA"
                        // becomes "Main St ". The raw reply JSON is stored under
                        // multistoreresopnse, and MainActivity is brought forward with CLEAR_TOP
                        // and SINGLE_TOP.
                        util.AppPreference.getInstance(MapUtilityActivity.this).setBoolean("isstorechang", true);
                        if (addressData != null) {
                            String fullAddress = addressData.fulladdress.replace(", " + addressData.state, "").replace(", " + addressData.state, "").replace("" + addressData.postalCode, "").replace(", " + addressData.country, "").replace(", " + addressData.city, "");
                            MegoCartController.getInstance(MapUtilityActivity.this).saveInitialAddress(fullAddress, "", "", addressData.state, addressData.city, addressData.country, addressData.postalCode);
                        }
                        if (latLng != null) {
                            MegoCartController.getInstance(MapUtilityActivity.this).saveInitialLatLng(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
                        }
                        MegoCartController.getInstance(MapUtilityActivity.this).setStoreDetails(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
                        // Like the save above, the address name is saved only when reverse
                        // geocoding returned an address.
                        if (addressData != null) {
                            util.AppPreference.getInstance(MapUtilityActivity.this).setString("known_name", addressData.fulladdress);
                            meSharedPrefMegoBase.setDeliveryAddress(addressData.fulladdress);
                        }

                        util.AppPreference.getInstance(MapUtilityActivity.this).setString("multistoreresopnse", o.toString());
                        Intent intent = new Intent(MapUtilityActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        shownostorDialouge();
                    }
                }

            }

            @Override
            public void onErrorObtained(String s, int i) {
                // Any request error is handled the same as finding no store.
                shownostorDialouge();

            }
        }, 6, true);
        megoBaseRestApiController.makelocateme(multyStoreRequest);
    }

    /**
     * Makes the given store current: it saves the store id in both preference stores, records the
     * store coordinates, and adds the geocoded address to the local database unless it is already
     * there. ReturnData then sets this screen's result and schedules it to close. If the store id
     * is valid or the app config names a fixed store of type "0" or "1", the point is geocoded
     * again and its address, coordinates and store id are saved.
     */
    public void temp(LatLng latLng, String store_id) {
        CartPrefrence.getInstance(MapUtilityActivity.this).setStoreId(store_id);
        appPreferencepublish.setString("appstoreid", store_id);
        MegoCartController.getInstance(MapUtilityActivity.this).setStoreDetails(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
        appPreferencepublish.SetStoreIdState(true);
        //======save addtress location in database
        DatabaseHelper helper = new DatabaseHelper(MapUtilityActivity.this);
        // The address is computed once for the existence check and again for the insert. Both
        // calls geocode the same point, so each adds a lookup on this thread.
        if (!helper.isExists(new LocationFetcherBaseApp(MapUtilityActivity.this).getAddressFromLatLng(latLng)))
            helper.insertData(new LocationFetcherBaseApp(MapUtilityActivity.this).getAddressFromLatLng(latLng), store_id);
        util.AppPreference.getInstance(MapUtilityActivity.this).setBoolean("is_from_searchpage", true);
        ReturnData(latLng, store_id);
        meSharedPrefMegoBase.getLocateMe_Mebase();
        MeBaseConfig config = new BaseDataSupplier(MapUtilityActivity.this).getMeBaseConfig();
        // Reverse geocoding runs again here on the calling thread, and its result can be null.
        AddressData data = BaseUtility.getAddressFromLatLng(latLng, this);
        // config.appfunctions and its fields must be non-null, or this throws in the response
        // callback.
        if (BaseUtility.isValid(store_id) || (!config.appfunctions.storeid.equalsIgnoreCase("na") && (config.appfunctions.storetype.equalsIgnoreCase("0") || config.appfunctions.storetype.equalsIgnoreCase("1")))) {
            if (data != null) {
                try {
                    // Same trimming as the multi-store path. If it throws, as when fulladdress is
                    // null, the catch saves the untrimmed value instead.
                    String modifiedFullAddress = data.fulladdress.replace(", " + data.state, "").replace(", " + data.state, "");
                    modifiedFullAddress = modifiedFullAddress.replace("" + data.postalCode, "").replace(", " + data.country, "").replace(", " + data.city, "");
                    MegoCartController.getInstance(this).saveInitialAddress(modifiedFullAddress, "", "", data.state, data.city, data.country, data.postalCode);
                } catch (Exception e) {
                    MegoCartController.getInstance(this).saveInitialAddress(data.fulladdress, "", "", data.state, data.city, data.country, data.postalCode);
                }
            }
            if (latLng != null) {
                MegoCartController.getInstance(MapUtilityActivity.this).saveInitialLatLng(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
            }
            // Like the save above, the address name is saved only when reverse geocoding returned
            // an address.
            if (data != null)
                util.AppPreference.getInstance(MapUtilityActivity.this).setString("known_name", data.fulladdress);
            util.AppPreference.getInstance(MapUtilityActivity.this).setBoolean("is_load_homepage", true);
            if (data != null)
                meSharedPrefMegoBase.setDeliveryAddress(data.fulladdress);
            System.out.println("MainActivity.onResponseObtained share " + meSharedPrefMegoBase.getDeliveryAddress());
            if (Utility.isValid(store_id))
                meSharedPrefMegoBase.setstoreid(store_id);
            // The activity is already finishing after ReturnData. This call only repeats that
            // request.
            finish();
        }
    }

    /**
     * Sets RESULT_OK with the coordinates and store id under the extras "Lat", "long" and
     * "store_id". A caller gets them only if it started this screen for a result.
     */
    public void ReturnData(LatLng latLng, String store_id) {
        Intent intent = new Intent();
        intent.putExtra("Lat", latLng.latitude);
        intent.putExtra("long", latLng.longitude);
        intent.putExtra("store_id", store_id);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Shown on a request error, an unreadable reply, zero stores or one disabled store. Its single
     * button opens manual location search with key 2 and where "main", closes the dialog and
     * finishes this screen.
     */
    private void shownostorDialouge() {
        DialougeUtility builder = new DialougeUtility();
        Dialog mDialog = builder.DialougeUtility(this, "Select Delivery Location", "Sorry, We Could not detect a restaurant that delivers to your location. Please select your location manually for better accuracy", DialougeUtility.STYLE_ONE, "ENTER LOCATION MANUALLY", true);
        mDialog.show();
        builder.buttonOne().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MapUtilityActivity.this, SearchLocationActivity.class);
                intent.putExtra("key", 2);
                intent.putExtra("where", "main");
                startActivity(intent);
                mDialog.cancel();
                finish();

            }
        });


    }


}
