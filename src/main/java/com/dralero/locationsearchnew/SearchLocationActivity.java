/*
 * Lets the user pick a delivery point by typing an address with autocomplete, tapping the device's
 * current location, or choosing a recent search, then asks the server which stores serve that
 * point. onCreate reads the "where" extra into origin flags, sets up the views, and asks for
 * location permission; onResume and onPause start and stop the location fetcher, whose
 * findlocation callback fills the current-location row. Every picked point goes through
 * searchIfLatLongIsValid, whose reply either takes a single store directly, opens a store picker,
 * hands off to MainActivity, or shows the no-store dialog. A chosen store id and address are
 * written to the cart controller, several preference stores and the recent-search table, and are
 * returned to the caller with setResult. The fields latLng, strAddress and multistoreResponse
 * carry state between the click handlers and the network callbacks.
 */
package com.dralero.locationsearchnew;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.silvi.megobasene.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.dralero.MainActivity;
import com.dralero.location.GooglePlacesAutocompleteAdapter;
import com.dralero.location.LocateMeBean;
import com.dralero.location.LocationFetcherBaseApp;
import com.dralero.location.LocationPremission;
import com.dralero.location.MultistoreResponse;
import com.dralero.location.MultyStoreData;
import com.dralero.location.MultyStoreRequest;
import com.dralero.location.storeprompt.DialogRestaurantAdapter;
import com.syrofen.font.RobotoRegularTextView;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.rest.MeBaseResponse;
import com.syrofen.megobase.rest.MegoBaseRestApiController;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.runtimepermission.IPermission;
import com.syrofen.runtimepermission.RuntimePermission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import util.AddressData;
import util.BaseUtility;
import util.DatabaseHelper;
import util.DialougeUtility;
import util.GetCurrentLocationBase;
import util.ItemClicked;
import util.locationCallbackAppBase;

public class SearchLocationActivity extends AppCompatActivity implements locationCallbackAppBase, View.OnClickListener, MeBaseResponse, ItemClicked
{
    /**
     * Row showing the current address; it is made visible only once fine location is held, and
     * findlocation gives it its click listener.
     */
    LinearLayout mycurrentlocation ;
    AutoCompleteTextView edtxtSearch;
    RecyclerView recyclerView;
    /**
     * Set to true by findlocation once the first fix has been shown.
     */
    private Boolean mycurrentlocatiii = false;
    /**
     * Text of the last autocomplete suggestion picked; ReturnData sends it as "address". It stays
     * null when the user only used the current location or a recent search.
     */
    String strAddress;
    /**
     * Current location fetcher; onResume replaces it, and onPause and findlocation stop its
     * updates.
     */
    GetCurrentLocationBase getCurrentLocation;
    ProgressBar progressBar;
    TextView currentLocation ;
    ImageView search_icon ;
    DialougeUtility dialougeUtility ;

    private RuntimePermission runtimePermission ;
    /**
     * The one permission asked for through runtimePermission; onRequestPermissionsResult reads
     * only the first result for it.
     */
    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION};

    GooglePlacesAutocompleteAdapter dataAdapter ;
    SearchLocationAdapter searchLocationadapter  ;

    /**
     * With isFromCart and isFromMain, set from the "where" extra; at most one of the three is
     * true.
     */
    private boolean isFromMap;

    Gson mapper ;
    LocateMeBean locateMeBean ;
    MeSharedPrefMegoBase meSharedPrefMegoBase ;
    TextView clrRecentSerch ;
    ArrayList<AddressData> arrayList;
    private boolean isFromCart;
   /**
    * Read from the "key" extra, default 0; BaseUtility.isLocationMandatory on it decides whether
    * back and home may leave. shownostorDialouge passes it on when it restarts this screen.
    */
   private  int locationPriority ;
    MegoBaseRestApiController megoBaseRestApiControllerApp ;

    boolean isfirstTime = true ;
    /**
     * Point from the last autocomplete pick; the activity's own onResponseObtained
     * reverse-geocodes it. findlocation and searchIfLatLongIsValid have parameters of the same
     * name that shadow it.
     */
    LatLng latLng ;
    AppPreference appPreferencepublish ;
    private boolean isFromMain = false;

    /**
     * Last parsed reply in searchIfLatLongIsValid; setStoreDataal reads the entry at the picked
     * position from it, so it must still hold the reply whose list the picker shows.
     */
    MultistoreResponse multistoreResponse = null ;

    /**
     * Sets the origin flags, wires the views and adapters, requests location permission when
     * neither location permission is held, and loads the recent searches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        initHeader();

        // A missing "where" extra is treated as "cart".
        String fromwhere = getIntent().getStringExtra("where");

        if (fromwhere == null)
        {
            fromwhere = "cart";
        }

        // Any other value shows a toast and leaves all three flags false. Then the multi-store
        // branch hands off to MainActivity as for a map origin, while temp and onResponseObtained
        // return a result as for cart or main.
        if (fromwhere.equalsIgnoreCase("map"))
        {
            isFromMap = true;
        }
        else if (fromwhere.equalsIgnoreCase("cart"))
        {
            isFromCart = true;
        }
        else if (fromwhere.equalsIgnoreCase("main"))
        {
            isFromMain = true;
        }
        else
        {
            Toast.makeText(this, "Intent not found", Toast.LENGTH_SHORT).show();
        }


        arrayList = new ArrayList<>();
        new LocationPremission(this);
        edtxtSearch = (AutoCompleteTextView)findViewById(R.id.edtxtSearch);
        currentLocation = (TextView)findViewById(R.id.currentLocation);
        clrRecentSerch = (TextView)findViewById(R.id.clrRecentSerch);
        clrRecentSerch.setOnClickListener(this);
        // The clear button's background is cast to GradientDrawable and tinted with the theme
        // color; Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        GradientDrawable shape = (GradientDrawable) clrRecentSerch.getBackground();

        String clr = new AuthorisedPreference(this).getThemeColor();

        shape.setColor(Color.parseColor(clr));
        appPreferencepublish = new AppPreference(this);
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        mycurrentlocation=(LinearLayout)findViewById(R.id.mycurrentlocation);

        locationPriority = getIntent().getIntExtra("key",0);
        // The adapter supplies the suggestion strings that onItemClick below reads; a threshold of
        // 1 starts suggestions after one typed character.
        dataAdapter = new GooglePlacesAutocompleteAdapter(this,R.layout.autocomplete_list_item);
        edtxtSearch.setAdapter(dataAdapter);

        System.out.println("SearchLocationActivity.onCreate"+edtxtSearch);
        edtxtSearch.setThreshold(1);
        // The later call with the display width in pixels replaces this value.
        edtxtSearch.setDropDownWidth(-1); // make dropdown list view width

        meSharedPrefMegoBase = new MeSharedPrefMegoBase(this);



        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        edtxtSearch.setDropDownWidth(size.x);


        // If only coarse location is held, nothing is requested here, and onResume, which checks
        // fine location only, starts no fetcher either.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            //------------------------ Run time location Permission ----------------------------

            runtimePermission = new RuntimePermission(this, new IPermission() {
                @Override
                public void onPermissionGranted(String[] perms1) {
                    System.out.println("MainActivity.onPermissionGranted "+perms1);
                    new LocationPremission(SearchLocationActivity.this);
                    // On grant the row is shown and a fetcher started; onResume also creates one
                    // whenever fine location is held, stopping any earlier fetcher first.
                    mycurrentlocation.setVisibility(View.VISIBLE);
                    getCurrentLocation = new GetCurrentLocationBase(SearchLocationActivity.this , SearchLocationActivity.this);
                }

                @Override
                public void onPermissionDenied() {
                    System.out.println("MainActivity.onPermissionDenied ");
                    // The denial dialog offers a retry that requests the permission again.
                    showDialog();

                }
            });

            runtimePermission.requestPermission(perms);

        }

        // A suggestion is forward-geocoded; when the geocoder finds nothing or fails, latLng is
        // null and no store search starts.
        edtxtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                strAddress=(String)parent.getItemAtPosition(position);
                edtxtSearch.setText(strAddress);
                System.out.println("strAddress......  "+edtxtSearch.toString());
                // Also updates the field latLng, which the activity's own onResponseObtained reads
                // later.
                latLng = getLocationFromAddress(SearchLocationActivity.this,strAddress);

                if (latLng != null)
                {
                    searchIfLatLongIsValid(latLng);
                }
            }
        });


        // Hides the keyboard through the window token of the view that has focus.
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS );

        // Fills the list from the recent-search table; each row tap reaches addressitemClicked.
        setRecentSearches();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including the first one after onCreate and the return from the
        // settings screen. A new location fetcher is created each time fine location is granted,
        // in place of the previous one, whose updates are stopped.
        if ( ActivityCompat.checkSelfPermission( SearchLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED  ) {

            new LocationPremission(SearchLocationActivity.this);
            mycurrentlocation.setVisibility(View.VISIBLE);
            if (getCurrentLocation != null)
                getCurrentLocation.stoplocationupdate();
            getCurrentLocation = new GetCurrentLocationBase(SearchLocationActivity.this, SearchLocationActivity.this);

        }
    }

    // The next resume starts a new location fetcher.
    @Override
    protected void onPause() {
        super.onPause();
        if (getCurrentLocation != null)
            getCurrentLocation.stoplocationupdate();
    }

    //------------------------------- Base UI ---------------------------------------------

    public void initHeader()
    {

        // Tints the status bar and toolbar with the theme color, clears the title, and sets the
        // back drawable as the up indicator; it must run before any other use of the action bar.
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
        AuthUtility.setThemeColorInStatusBar(this);
        Toolbar toolbar  = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");

        TextView txtTop = findViewById(R.id.tooltitle);
        Drawable upArrow = getResources().getDrawable(R.drawable.back);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        toolbar.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        txtTop.setTextColor(ContextCompat.getColor(this, R.color.white));
        txtTop.setGravity(Gravity.LEFT);
    }



    /**
     * Only the home button is handled here; super is called for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {

            // When location is mandatory the screen stays, showing a dialog and vibrating for 400
            // ms; otherwise it finishes without setting a result, unlike onBackPressed, which sets
            // RESULT_CANCELED. The case has no break and falls into default, which just breaks.
            case android.R.id.home:
                if (BaseUtility.isLocationMandatory(locationPriority))
                {

                    DialougeUtility dialougeUtility = new DialougeUtility();
                    final Dialog dialog = dialougeUtility.DialougeUtility(this,"WE ARE NOT HERE YET!","We don't deliver here yet. Why don't you try a different location?",DialougeUtility.STYLE_ONE,"EDIT LOCATION",true);
                    dialog.show();
                    dialougeUtility.buttonOne().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(400);

                }
                else
                {
                    finish();
                }
            default:
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Fetcher callback. It needs a non-null point and isfirstTime, reverse-geocodes the point into
     * the row's text, binds the row's click to a store search for that point, then stops updates.
     */
    @Override
    public void findlocation(LatLng latLng)
    {
        if ((latLng != null ) && (isfirstTime))
        {
            LocationFetcherBaseApp locationFetcherBaseApp = new LocationFetcherBaseApp(this);
            String Address = locationFetcherBaseApp.getAddressFromLatLng(latLng);
            currentLocation.setText(Address);
            mycurrentlocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the parameter, the fix just received, not the field latLng.
                    searchIfLatLongIsValid(latLng);
                }
            });

            if (getCurrentLocation != null)
            {
                getCurrentLocation.stoplocationupdate();
            }
            // Nothing in this class reads this flag back.
            mycurrentlocatiii = true;

        }
    }

    /**
     * Builds a new layout manager and adapter on each call, so the list always shows exactly the
     * list passed in. The activity is passed as context and, as the third argument, as the
     * listener whose addressitemClicked starts a store search.
     */
    public void onStoreAddressInArraylist(ArrayList<AddressData> arrayList)
    {
        System.out.println("SearchLocationActivity.onStoreAddressInArraylist "+arrayList.size());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        searchLocationadapter = new SearchLocationAdapter(this,arrayList,this);
        recyclerView.setAdapter(searchLocationadapter);

    }


    /**
     * Only the clear button is handled: it empties the recent-search table and reloads, leaving an
     * empty list.
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.clrRecentSerch:
                DatabaseHelper databaseHelper = new DatabaseHelper(this);
                databaseHelper.crearRecentSearch();
                setRecentSearches();
                break;


            default:
                break;

        }
    }

    /**
     * The activity's own locate-me handler. It parses the reply, caches the raw text, and with a
     * valid cube id saves the address and store, records a recent search and leaves; with no valid
     * cube id it shows a dialog and stays.
     */
    @Override
    public void onResponseObtained(Object response, int requestCode, boolean success)
    {
        if (requestCode == MegoBaseRestApiController.MEGOBASE_LOCATEME)
        {
            mapper = new Gson();
            locateMeBean = mapper.fromJson(response.toString(),LocateMeBean.class);
            String cubeId = null ;

            if (locateMeBean !=null)
            {
                // The raw reply text is cached, not the parsed bean.
                meSharedPrefMegoBase.setLocateMe_Mebase(response.toString());

                boolean status = locateMeBean.status ;
                cubeId = locateMeBean.cubeid;
            }

            // The store details come from the parsed bean's coordinates, not from latLng.
            MegoCartController.getInstance(this).setStoreDetails(locateMeBean.latitude, locateMeBean.longitude);
            meSharedPrefMegoBase.getLocateMe_Mebase();
            if (BaseUtility.isValid(cubeId)) {

                // Address

                com.dralero.locationintro.AddressData addressData = new com.dralero.locationintro.AddressData();
                // Replaces the object made above with the reverse-geocoded address of the field
                // latLng.
                addressData = BaseUtility.getAddressFromLatLng(latLng, this);
                meSharedPrefMegoBase.setDeliveryAddress(addressData.fulladdress);

                DatabaseHelper databaseHelper = new DatabaseHelper(this);
                // A recent-search row keyed by the reverse-geocoded address is added only if that
                // address is not already stored, so repeated picks of one place keep one row.
                if (databaseHelper.isExists(new LocationFetcherBaseApp(this).getAddressFromLatLng(latLng)) == false)
                {
                    databaseHelper.insertData(new LocationFetcherBaseApp(this).getAddressFromLatLng(latLng),cubeId);
                }

                meSharedPrefMegoBase.setstoreid(cubeId);
                // In the non-map path ReturnData later replaces this result with one that carries
                // the data extras.
                setResult(RESULT_OK);
                // Only state, city, country and postal code are saved here; the first three fields
                // are empty, unlike the multi-store path, which saves a trimmed street address.
                MegoCartController.getInstance(this).saveInitialAddress("","","",addressData.state,addressData.city,addressData.country,addressData.postalCode);
                if (latLng != null)
                {
                    MegoCartController.getInstance(this).saveInitialLatLng(String.valueOf(latLng.latitude),String.valueOf(latLng.longitude));
                }

                util.AppPreference.getInstance(this).setString("known_name",addressData.fulladdress);

                //--------------------- Data in Cart --------------------------------

                if (isFromMap)
                {
                    util.AppPreference.getInstance(this).setBoolean("is_map_shown",true);
                    util.AppPreference.getInstance(this).setBoolean("is_store_shown",true);
                    Intent intent = new Intent(this,MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                else
                {
                    ReturnData(latLng,cubeId);

                }
                finish();

            }
            else
            {
                DialougeUtility dialougeUtility = new DialougeUtility();
                final Dialog dialog = dialougeUtility.DialougeUtility(this,"Select Delivery Location","Sorry, We could not detect a restaurant that delivers to your location. Please select your location manually for better accuracy",DialougeUtility.STYLE_ONE,"ENTER LOCATION MANUALLY",true);
                dialog.show();
                dialougeUtility.buttonOne().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
            }
        }
    }

    /**
     * Shows the same no-store dialog for a failed locate-me request; other request codes are
     * ignored.
     */
    @Override
    public void onErrorObtained(String message, int requestCode)
    {

        if (requestCode == MegoBaseRestApiController.MEGOBASE_LOCATEME)
        {
            DialougeUtility dialougeUtility = new DialougeUtility();
            final Dialog dialog = dialougeUtility.DialougeUtility(this,"Select Delivery Location","Soory, We Could not detect a restaurant that delivers to your location. Please select your location manually for better accuracy",DialougeUtility.STYLE_ONE,"ENTER LOCATION MANUALLY",true);
            dialog.show();
            dialougeUtility.buttonOne().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
    }

    /**
     * When location is mandatory back only shows the dialog; otherwise RESULT_CANCELED is set
     * before the screen closes.
     */
    @Override
    public void onBackPressed()
    {

        if (BaseUtility.isLocationMandatory(locationPriority))
        {

            DialougeUtility dialougeUtility = new DialougeUtility();
            final Dialog dialog = dialougeUtility.DialougeUtility(this,"WE ARE NOT HERE YET!","We don't deliver here yet. Why don't you try a different location?",DialougeUtility.STYLE_ONE,"EDIT LOCATION",true);
            dialog.show();
            dialougeUtility.buttonOne().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });

        }
        else
        {
            // ReturnCancelData already calls finish; super.onBackPressed then runs as usual.
            ReturnCancelData();
            super.onBackPressed();

        }
    }


    // -----------------------------------------------Mego Publish--------------------------------

    private void initMegoPublish()
    {
        // Builds the publish module config from the server config, the stored preferences and the
        // saved store id, then calls build. A label is switched on when its show value is 1 and is
        // given its text.
        BaseDataSupplier baseDataSupplier = new BaseDataSupplier(this);
        MeBaseConfig meBaseConfigBean = MeBaseUtility.getMeBaseConfigBean(this);
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);

        int diningmode = meBaseConfigBean.appfunctions.ask_location_type;
        int Serviceable = meBaseConfigBean.appfunctions.ask_location;

        MegoPublishConfig.Builder publish_builder = new MegoPublishConfig.Builder(this, "15")
                .setThemeColor(authorisedPreference.getThemeColor())
                .setAnimationId("2")
                .enableActionBarHome()
                .enableThemeColorInNavigationBar()
                .enableThemeColorInStatusBar()
                .setFabCategory(true).
                        setRecentEnable(meBaseConfigBean.appinfo.product_labels.recent.show == 1,meBaseConfigBean.appinfo.product_labels.recent.text)
                .setLatestEnable(meBaseConfigBean.appinfo.product_labels.latest.show == 1,meBaseConfigBean.appinfo.product_labels.latest.text)
                .setPoppularEnable(meBaseConfigBean.appinfo.product_labels.popular.show == 1,meBaseConfigBean.appinfo.product_labels.popular.text)
                .setTopEnable(meBaseConfigBean.appinfo.product_labels.popular.show == 1,meBaseConfigBean.appinfo.product_labels.trending.text)
                .setSimmilerEnable(meBaseConfigBean.appinfo.product_labels.trending.show == 1,meBaseConfigBean.appinfo.product_labels.trending.text)
                .setCurrencySymbol(baseDataSupplier.getCurrencySymbol())
                .setPriceShow(baseDataSupplier.isPriceShowAfter_())
                .setCurrencyDecimal(baseDataSupplier.getDecimalPlaces())
                .setStoreId(meSharedPrefMegoBase.getstoreid())
                .setDefaultType(MegoBaseController.getPublish_Type(authorisedPreference.getVerticalId()))
                .setStoreType(baseDataSupplier.isstoretype())
                .setFavourateEnable(baseDataSupplier.isfav());
                publish_builder.build();




    }


    /**
     * Forward-geocodes free text with the platform Geocoder, asking for at most 5 matches and
     * using the first. It returns null when there is no match or when an IOException is thrown; in
     * the latter case the stack trace is printed.
     */
    public LatLng getLocationFromAddress(Context context,String address) {
        Geocoder coder = new Geocoder(context);
        List<Address> address1;
        LatLng p1 = null;

        try {

            address1 = coder.getFromLocationName(address,5);
            if (address1==null || address1.isEmpty())
            {
                return null;
            }

            Address location=address1.get(0);

            p1 = new LatLng(location.getLatitude(), location.getLongitude() );

        } catch (IOException e)
        {
            e.printStackTrace();
        }

        return p1;
    }
    /**
     * Reloads the table into the arrayList field and rebuilds the list.
     */
    private void setRecentSearches()
    {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        arrayList = databaseHelper.getAddress();
        onStoreAddressInArraylist(arrayList);

    }

    /**
     * Starts the locate-me request for one point, sent with the type "seller". The anonymous
     * handler decides by the number of stores in the reply; setStoreDataal, defined inside it,
     * saves a store picked from the picker.
     */
    private void searchIfLatLongIsValid(final LatLng latLng)
    {
        MultyStoreRequest multyStoreRequest = new MultyStoreRequest(this,latLng.latitude,latLng.longitude,"seller");

        // Shipping details are set to this point before any reply, so they change even when no
        // store is found.
        MegoCartController.getInstance(this).setShippingDetails(String.valueOf(latLng.latitude),String.valueOf(latLng.longitude),"NA","NA");

        new MegoBaseRestApiController(this, new MeBaseResponse() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean success)
            {
                if (requestCode == MegoBaseRestApiController.MEGOBASE_LOCATEME)
                {

                    Gson gson = new Gson();

                    // A reply that Gson cannot parse sets multistoreResponse to null. It then
                    // follows the same path as a reply with no store list, and the no-store
                    // dialog is shown for that case.
                    try {
                        multistoreResponse = gson.fromJson(response.toString(),MultistoreResponse.class);
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                        multistoreResponse = null;
                    }



                    // A null reply or a reply with no list gives null here. The last branch
                    // below handles that case.
                    ArrayList<MultyStoreData> storeDataArrayList = multistoreResponse != null ? multistoreResponse.multyStoreDataArrayList : null;



                    // Exactly one store: it is used directly when enabled, with no picker. A null
                    // list, an empty list, or more than one store goes to the other branches. The
                    // null and empty cases show the no-store dialog.
                    if ((storeDataArrayList != null) && (storeDataArrayList.size() == 1))
                    {




                        // The single store is taken only when is_enable equals "true", ignoring
                        // case; any other value shows the no-store dialog.
                        if (storeDataArrayList.get(0).is_enable.equalsIgnoreCase("true")) {

                            // temp saves the store and calls finish, but the preference writes
                            // below still run in this call, since finish only schedules the close.
                            temp(latLng, multistoreResponse.multyStoreDataArrayList.get(0).storeid);

                            // Is Delivery Available
                            util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("isstorechang", true);

                            util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("isdeliveryavail", multistoreResponse.multyStoreDataArrayList.get(0).is_delivery_available.equalsIgnoreCase("true"));

                            util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("ispickupavil", multistoreResponse.multyStoreDataArrayList.get(0).is_pickup_available.equalsIgnoreCase("true"));

                            // isBothAvailable is true only when delivery and pickup are both
                            // "true".
                            if ((multistoreResponse.multyStoreDataArrayList.get(0).is_delivery_available.equalsIgnoreCase("true")) && (multistoreResponse.multyStoreDataArrayList.get(0).is_pickup_available.equalsIgnoreCase("true"))) {
                                util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("isBothAvailable", true);
                            } else {
                                util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("isBothAvailable", false);

                            }


                        }
                        else
                        {
                            shownostorDialouge();
                        }

                    } else if ((storeDataArrayList != null) && (storeDataArrayList.size() > 1))
                    {

                        // Reverse-geocoded once for both sub-branches; it may be null, and the
                        // hand-off branch checks for that.
                        com.dralero.locationintro.AddressData addressData = BaseUtility.getAddressFromLatLng(latLng, SearchLocationActivity.this);
                        System.out.println("SearchLocationActivity.onResponseObtained from cart " + isFromCart + " frommain");
                        // True when at least one listed store is enabled.
                        final boolean checkstoreavail = checkStoreAvailable(storeDataArrayList);

                        // Neither cart nor main, so a map or unknown origin: no picker is shown.
                        // The trimmed address, point and raw reply are saved and MainActivity is
                        // brought up with CLEAR_TOP and SINGLE_TOP; this screen is not finished
                        // here.
                        if ((!isFromCart) && (!isFromMain))
                        {
                            util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("isstorechang", true);
                            if (addressData != null)
                            {
                                String completeaddress = addressData.fulladdress;
                                // Strips ", state" twice, the postal code, ", country" and ",
                                // city", with every match replaced. Example: "12 Park St,
                                // Springfield, Ohio 43210, USA" becomes "12 Park St, Springfield
                                // 43210, USA", then "12 Park St, Springfield , USA", then "12 Park
                                // St, Springfield ", then "12 Park St ". An empty state makes the
                                // pattern ", ", which strips every comma-space, and a null postal
                                // code removes the text "null".
                                completeaddress = completeaddress.replace(", " + addressData.state , "");
                                completeaddress = completeaddress.replace(", " + addressData.state , "");
                                completeaddress = completeaddress.replace(""+addressData.postalCode,"");
                                completeaddress = completeaddress.replace(", "+addressData.country,"");
                                completeaddress = completeaddress.replace(", "+addressData.city,"");

                                MegoCartController.getInstance(SearchLocationActivity.this).saveInitialAddress(completeaddress, "", "", addressData.state, addressData.city, addressData.country, addressData.postalCode);
                            }
                            if (latLng != null)
                            {
                                MegoCartController.getInstance(SearchLocationActivity.this).saveInitialLatLng(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
                            }
                            // The address name is saved only when reverse geocoding returned an
                            // address.
                            if (addressData != null)
                            {
                                util.AppPreference.getInstance(SearchLocationActivity.this).setString("known_name", addressData.fulladdress);
                                meSharedPrefMegoBase.setDeliveryAddress(addressData.fulladdress);
                            }
                            // The raw multi-store reply is kept as text; setStoreDataal later
                            // resets this key to "NA".
                            util.AppPreference.getInstance(SearchLocationActivity.this).setString("multistoreresopnse",response.toString());
                            Intent intent = new Intent(SearchLocationActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                        else
                        {
                            // Picker for a cart or main origin. It shows the store count and can
                            // be closed with back but not by touching outside.
                            final Dialog dialog = new Dialog(SearchLocationActivity.this, R.style.MaterialDialogSheet);
                            dialog.setContentView(R.layout.dialog_restaurant);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.getWindow().setGravity(Gravity.CENTER);
                            dialog.setCancelable(true);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setTitle("");
                            dialog.show();
                            // 0 normally, -1 when no listed store is enabled; it is passed to the
                            // picker adapter.
                            int type = 0;
                            TextView textView = (TextView) dialog.findViewById(R.id.outletsNumber);
                            TextView textView1 = (TextView) dialog.findViewById(R.id.subtitel);

                            textView.setText(String.valueOf(storeDataArrayList.size()));


                            RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
                            final TextView txtOk = dialog.findViewById(R.id.txtOk);

                            DialogRestaurantAdapter dialogRestaurantAdapter;
                            if (isFromCart)
                            {
                                // For a cart origin the subtitle warns that switching outlets
                                // removes the cart; the no-store text below replaces it when no
                                // store is enabled.
                                textView1.setText("when you want to order from a different outlet of a same restaurant then Your previous cart items will be removed automatically as you switch to another outlet and you need to choose items again ");
                            }
                            RecyclerView.LayoutManager linearLayoutManager;
                            if (!checkstoreavail) {
                                type = -1;
                                textView1.setText("Sorry, there are no store available in your delivery address, you can view from the below mentioned locations");

                            }

                            GradientDrawable shape = (GradientDrawable) txtOk.getBackground();

                            String clr = new AuthorisedPreference(SearchLocationActivity.this).getThemeColor();

                            shape.setColor(Color.parseColor(clr));

                            linearLayoutManager = new LinearLayoutManager(SearchLocationActivity.this);

                            recyclerView.setLayoutManager(linearLayoutManager);

                            // With no enabled store OK just closes the picker; a later setStoreId
                            // call replaces this listener. Otherwise OK gets a listener only
                            // through setStoreId.
                            if (!checkstoreavail) {
                                {

                                    txtOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            }
                            // Each setStoreId call replaces OK's listener, so OK acts on the last
                            // store picked.
                            dialogRestaurantAdapter = new DialogRestaurantAdapter(SearchLocationActivity.this, type, storeDataArrayList, new StoreIdSelectCallBack() {
                                @Override
                                public void setStoreId(String storeid, final String StoreAddress, final int position,final MultyStoreData multyStoreData)
                                {
                                    txtOk.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            if (checkstoreavail)
                                            {
                                                if (isFromCart)
                                                {
                                                    // A cart origin picking a store other than the
                                                    // cart's current one must confirm first. Confirming
                                                    // closes both dialogs, saves the store, sets
                                                    // "cartstorechange" and brings up MainActivity; the
                                                    // same store is saved with no prompt.
                                                    if (!CartPrefrence.getInstance(SearchLocationActivity.this).getStoreId().equalsIgnoreCase(storeid))
                                                    {
                                                        DialougeUtility dialougeUtility = new DialougeUtility();
                                                        final Dialog dialog1 = dialougeUtility.DialougeUtility(SearchLocationActivity.this,"you choose a different store","when you want to order from a different outlet of a same restaurant then Your previous cart items will be removed automatically as you switch to another outlet and you need to choose items again",DialougeUtility.STYLE_ONE,"OK",true);
                                                        dialougeUtility.buttonOne().setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v)
                                                            {
                                                                dialog.dismiss();
                                                                dialog1.dismiss();
                                                                System.out.println("MegoPublishSDK.onClick inner");
                                                                setStoreDataal( storeid, multyStoreData,  position, addressData,  dialog);
                                                                util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("cartstorechange",true);
                                                                Intent intent = new Intent(SearchLocationActivity.this, MainActivity.class);
                                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                                startActivity(intent);
                                                                SearchLocationActivity.this.finish();
                                                            }
                                                        });
                                                        dialog1.show();
                                                    }
                                                    else
                                                    {

                                                        setStoreDataal( storeid, multyStoreData,  position, addressData,  dialog);
                                                    }


                                                } else
                                                {
                                                    setStoreDataal( storeid, multyStoreData,  position, addressData,  dialog);
                                                }
                                            }
                                            else
                                            {
                                                // With no enabled store, OK leaves for MainActivity
                                                // without saving any store.
                                                Intent intent = new Intent(SearchLocationActivity.this, MainActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                startActivity(intent);
                                                SearchLocationActivity.this.finish();
                                            }




                                        }
                                    });


                                }

                                @Override
                                public void noStoreAvail() {
                                }
                            });

                            recyclerView.setAdapter(dialogRestaurantAdapter);

                        }



                    }
                    else
                    {
                        // A null or empty list, including a reply that could not be parsed, shows
                        // the no-store dialog.
                        shownostorDialouge();
                    }

                }

            }
            // Saves the picked store: cart store id, publish store id, availability flags, a
            // recent-search row, and the result for the caller. It then saves the delivery address
            // when the store id is valid or the config has a fixed store. latLng here is the
            // parameter of searchIfLatLongIsValid, the point searched, which shadows the field.
            private void setStoreDataal(String storeid,MultyStoreData multyStoreData,int position,com.dralero.locationintro.AddressData addressData, Dialog dialog)
            {
                // Uses the searched point, not the chosen store's own location.
                MegoCartController.getInstance(SearchLocationActivity.this).setStoreDetails(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
                String cubeId = storeid;

                // A null store id skips every store write, and cubeId stays null, so the check
                // below rests on the config alone.
                if (cubeId != null) {

                    // isBothAvailable is written again below from the list entry at position; the
                    // two writes agree when that entry is multyStoreData.
                    if ((multyStoreData.is_delivery_available.equalsIgnoreCase("true")) &&
                            (multyStoreData.is_pickup_available.equalsIgnoreCase("true"))) {
                        util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("isBothAvailable", true);
                    } else {
                        util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("isBothAvailable", false);
                    }


                    DatabaseHelper databaseHelper = new DatabaseHelper(SearchLocationActivity.this);
                    if (databaseHelper.isExists(new LocationFetcherBaseApp(SearchLocationActivity.this).getAddressFromLatLng(latLng)) == false) {
                        databaseHelper.insertData(new LocationFetcherBaseApp(SearchLocationActivity.this).getAddressFromLatLng(latLng), cubeId);
                    }

                    CartPrefrence.getInstance(SearchLocationActivity.this).setStoreId(cubeId);
                    // The cart store id and "appstoreid" take any non-null id, but the shared
                    // store id is set only when Utility.isValid accepts it.
                    if (Utility.isValid(cubeId)) {
                        meSharedPrefMegoBase.setstoreid(cubeId);
                    }

                    appPreferencepublish.setString("appstoreid", cubeId);
                    appPreferencepublish.SetStoreIdState(true);

                    util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("is_from_searchpage", true);
                    util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("isstorechang", true);
                    // Clears the raw reply saved by the hand-off branch, so a later screen does
                    // not offer the store list again.
                    util.AppPreference.getInstance(SearchLocationActivity.this).setString("multistoreresopnse","NA");
                    // Reads the entry at position from multistoreResponse, so position must index
                    // the same list that the picker shows.
                    util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("isdeliveryavail", multistoreResponse.multyStoreDataArrayList.get(position).is_delivery_available.equalsIgnoreCase("true"));

                    util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("ispickupavil", multistoreResponse.multyStoreDataArrayList.get(position).is_pickup_available.equalsIgnoreCase("true"));

                    util.AppPreference.getInstance(SearchLocationActivity.this).setString("storeAddress",multistoreResponse.multyStoreDataArrayList.get(position).fulladdress);



                    // ReturnData sets RESULT_OK with the point and store id and calls finish; the
                    // writes after it still run.
                    ReturnData(latLng, cubeId);

                    if ((multistoreResponse.multyStoreDataArrayList.get(position).is_delivery_available.equalsIgnoreCase("true")) && (multistoreResponse.multyStoreDataArrayList.get(position).is_pickup_available.equalsIgnoreCase("true"))) {
                        util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("isBothAvailable", true);
                    } else {
                        util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("isBothAvailable", false);

                    }
                }
                else
                {
                    cubeId = null;
                }

                meSharedPrefMegoBase.getLocateMe_Mebase();
                BaseDataSupplier baseDataSupplier = new BaseDataSupplier(SearchLocationActivity.this);
                MeBaseConfig meBaseConfig = baseDataSupplier.getMeBaseConfig();

                // Passes for a valid cube id, or when the config store id is not "na" (any case)
                // and its store type is "0" or "1". Example: cubeId null, config storeid "12",
                // storetype "1" passes, so the address is saved and the screen closes; with
                // storeid "NA" it fails.
                if ((BaseUtility.isValid(cubeId)) || ((!meBaseConfig.appfunctions.storeid.equalsIgnoreCase("na")) && ((meBaseConfig.appfunctions.storetype.equalsIgnoreCase("0")) || (meBaseConfig.appfunctions.storetype.equalsIgnoreCase("1"))))) {
                    if (addressData != null) {
                        String completeaddress = addressData.fulladdress;

                        completeaddress = completeaddress.replace(", " + addressData.state , "");
                        completeaddress = completeaddress.replace(", " + addressData.state , "");
                        completeaddress = completeaddress.replace(""+addressData.postalCode,"");
                        completeaddress = completeaddress.replace(", "+addressData.country,"");
                        completeaddress = completeaddress.replace(", "+addressData.city,"");

                        MegoCartController.getInstance(SearchLocationActivity.this).saveInitialAddress(completeaddress, "", "", addressData.state, addressData.city, addressData.country, addressData.postalCode);

                    }
                    if (latLng != null) {
                        MegoCartController.getInstance(SearchLocationActivity.this).saveInitialLatLng(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));

                    }
                    // The address name is saved only when reverse geocoding returned an address.
                    util.AppPreference.getInstance(SearchLocationActivity.this).setBoolean("is_load_homepage", true);
                    if (addressData != null) {
                        util.AppPreference.getInstance(SearchLocationActivity.this).setString("known_name", addressData.fulladdress);
                        meSharedPrefMegoBase.setDeliveryAddress(addressData.fulladdress);
                    }
                    System.out.println("MainActivity.onResponseObtained share " + meSharedPrefMegoBase.getDeliveryAddress());
                    dialog.dismiss();
                    SearchLocationActivity.this.finish();

                } else {
                    // On failure the delivery address becomes "NA", and the no-store dialog
                    // appears only when the config store id is itself not valid.
                    meSharedPrefMegoBase.setDeliveryAddress("NA");
                    if (!BaseUtility.isValid(meBaseConfig.appfunctions.storeid)) {
                        shownostorDialouge();
                    }


                }

            }

            // Any failed request shows the no-store dialog; unlike the activity's own handler, the
            // request code is not checked.
            @Override
            public void onErrorObtained(String message, int requestCode) {
                shownostorDialouge();
            }
        },MegoBaseRestApiController.MEGOBASE_LOCATEME,true).makelocateme(multyStoreRequest);
    }

    /**
     * Returns true when any store's is_enable equals "true", ignoring case; an empty list gives
     * false, and the loop scans the whole list without stopping early.
     */
    public boolean checkStoreAvailable(ArrayList<MultyStoreData> multistoreData)
    {
        boolean isavailable = false;

        for (MultyStoreData multyStoreData : multistoreData)
        {
            if (multyStoreData.is_enable.equalsIgnoreCase("true"))
            {
                isavailable = true;
            }
        }
        return isavailable;
    }
    /**
     * Saves the single store from a reply. The store id goes to the cart, publish and shared
     * preferences, and a recent-search row is added. The flow then either restarts MainActivity as
     * a new task (map origin) or returns a result, saves the address under the same rule as
     * setStoreDataal, and finishes.
     */
    public void temp(LatLng latLng,String storeid)
    {

        String cubeId = storeid;

        // No null check on the id here, unlike setStoreDataal.
        CartPrefrence.getInstance(this).setStoreId(cubeId);
        appPreferencepublish.setString("appstoreid", cubeId);
        MegoCartController.getInstance(this).setStoreDetails(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
        // The shared store id is set only for an id that Utility.isValid accepts, as in
        // setStoreDataal.
        if (Utility.isValid(cubeId)) {
            meSharedPrefMegoBase.setstoreid(cubeId);
        }
        appPreferencepublish.SetStoreIdState(true);

        DatabaseHelper databaseHelper = new DatabaseHelper(this);

        if (databaseHelper.isExists(new LocationFetcherBaseApp(this).getAddressFromLatLng(latLng)) == false)
        {
            databaseHelper.insertData(new LocationFetcherBaseApp(this).getAddressFromLatLng(latLng),cubeId);
        }
        util.AppPreference.getInstance(this).setBoolean("is_from_searchpage", true);


        //--------------------- Data in Cart --------------------------------

        if (isFromMap)
        {
            util.AppPreference.getInstance(this).setBoolean("is_store_shown",true);
            util.AppPreference.getInstance(this).setBoolean("is_map_shown",true);
            Intent intent = new Intent(this,MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        else
        {
            ReturnData(latLng,cubeId);
        }

        meSharedPrefMegoBase.getLocateMe_Mebase();
        BaseDataSupplier baseDataSupplier = new BaseDataSupplier(this);
        MeBaseConfig meBaseConfig = baseDataSupplier.getMeBaseConfig();
        // Reverse-geocoded after the result was already set, so the address is saved to
        // preferences but not put in the returned intent.
        com.dralero.locationintro.AddressData addressData = BaseUtility.getAddressFromLatLng(latLng,this);
        if ((BaseUtility.isValid(cubeId)) || ((!meBaseConfig.appfunctions.storeid.equalsIgnoreCase("na")) && ((meBaseConfig.appfunctions.storetype.equalsIgnoreCase("0")) || (meBaseConfig.appfunctions.storetype.equalsIgnoreCase("1")))))
        {
            if (addressData != null)
            {
                // Any exception while trimming, such as a null postal code passed straight to
                // replace here, falls back to saving the untrimmed full address.
                try {
                    String completeaddress = addressData.fulladdress;
                    completeaddress = completeaddress.replace(", " + addressData.state ,"");
                    completeaddress = completeaddress.replace(", " + addressData.state ,"");
                    completeaddress = completeaddress.replace(addressData.postalCode,"");
                    completeaddress = completeaddress.replace(", "+addressData.country,"");
                    completeaddress = completeaddress.replace(", "+addressData.city,"");
                    MegoCartController.getInstance(this).saveInitialAddress(completeaddress,"","",addressData.state,addressData.city,addressData.country,addressData.postalCode);
                } catch (Exception e)
                {
                    MegoCartController.getInstance(this).saveInitialAddress(addressData.fulladdress,"","",addressData.state,addressData.city,addressData.country,addressData.postalCode);
                }

            }
            if (latLng != null)
            {
                MegoCartController.getInstance(this).saveInitialLatLng(String.valueOf(latLng.latitude),String.valueOf(latLng.longitude));

            }
            // The address name is saved only when reverse geocoding returned an address.
            if (addressData != null)
                util.AppPreference.getInstance(this).setString("known_name",addressData.fulladdress);
            util.AppPreference.getInstance(this).setBoolean("is_load_homepage", true);
            if (addressData != null)
                meSharedPrefMegoBase.setDeliveryAddress(addressData.fulladdress);
            System.out.println("MainActivity.onResponseObtained share "+meSharedPrefMegoBase.getDeliveryAddress());

        }


        // Finishes even when the check above fails; unlike setStoreDataal, no dialog is shown.
        finish();
    }
    /**
     * The dialog's button restarts this screen with only the "key" extra and closes this one. The
     * new instance gets no "where" extra, so it starts with the cart origin.
     */
    private void shownostorDialouge()
    {
        DialougeUtility dialougeUtility = new DialougeUtility();
        final Dialog dialog = dialougeUtility.DialougeUtility(this,"Select Delivery Location","Sorry, We Could not detect a restaurant that delivers to your location. Please select your location manually for better accuracy",DialougeUtility.STYLE_ONE,"ENTER LOCATION MANUALLY",true);
        dialog.show();
        dialougeUtility.buttonOne().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SearchLocationActivity.this,SearchLocationActivity.class);
                intent.putExtra("key",locationPriority);
                startActivity(intent);
                dialog.cancel();
                finish();
            }
        });
    }

    /**
     * A recent-search row tap starts a store search; the fields latLng and strAddress are left as
     * they were.
     */
    @Override
    public void addressitemClicked(LatLng latLng)
    {
        searchIfLatLongIsValid(latLng);
    }

    /**
     * Extras "Lat", "long", "store_id" and "address", with RESULT_OK, then finish. "address" is
     * strAddress, the last autocomplete text, which is null when no suggestion was picked, even if
     * the point came from elsewhere.
     */
    public void ReturnData(LatLng lagLng, String storeid)
    {

        Intent intent = new Intent();
        intent.putExtra("Lat",lagLng.latitude);
        intent.putExtra("long",lagLng.longitude);
        intent.putExtra("store_id",storeid);
        intent.putExtra("address",strAddress);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * Empty intent with RESULT_CANCELED, then finish.
     */
    public void ReturnCancelData()
    {
        setResult(RESULT_CANCELED,new Intent());
        finish();
    }

    /**
     * Shown after a denial; it cannot be cancelled by back or by an outside touch. The continue
     * button is hidden below, so retry is the only action shown.
     */
    public void showDialog()
    {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.permsson_deny_warning);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setTitle(" ");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        final RobotoRegularTextView continuee = dialog.findViewById(R.id.sure);
        RobotoRegularTextView retry = dialog.findViewById(com.payu.payuui.R.id.retry);
        continuee.setTextColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor()));
        retry.setTextColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor()));
        // The restarted instance reads "where", which this intent lacks, so it starts with the
        // cart origin.
        continuee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dialog.dismiss();
                Intent intent = new Intent(SearchLocationActivity.this,SearchLocationActivity.class);
                intent.putExtra("isFromMap",true);
                startActivity(intent);
                finish();
            }
        });
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // In this class showDialog is called only from the helper's denial callback, so
                // runtimePermission is set by then.
                runtimePermission.requestPermission(perms);
            }
        });

        continuee.setVisibility(View.GONE);

        dialog.show();
    }
    /**
     * Shown when fine location is denied and the system gives no rationale. It cannot be
     * cancelled; the settings button closes it and opens this app's details screen by a package
     * URI.
     */
    public void showSettingDialog()
    {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.permsson_setting);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setTitle(" ");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);


        RobotoRegularTextView settings = dialog.findViewById(R.id.setting);
        settings.setTextColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor()));

        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The helper exists only if onCreate asked for permission; otherwise results are ignored
        // here.
        if (runtimePermission != null) {

            // Only the first result is read, because one permission is requested. An empty results
            // array, as when the request is interrupted, goes to the helper, which treats it as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                // After a denial the system gives a rationale unless further prompts are blocked.
                // With a rationale the helper is told; without one only the settings dialog is
                // shown, and the helper is not called.
                if (ActivityCompat.shouldShowRequestPermissionRationale(SearchLocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {

                    runtimePermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    System.out.println("SearchLocationActivity.onRequestPermissionsResult top 1");
                } else
                {
                    showSettingDialog();

                    System.out.println("SearchLocationActivity.onRequestPermissionsResult bottom 2");
                }
            } else
            {
                runtimePermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
