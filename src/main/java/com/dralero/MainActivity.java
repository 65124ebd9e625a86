/*
 * Runs the app's main screen. onCreate picks a layout from the menu theme id, wires the views,
 * starts a chain of SDKs through initSyrofen, places the homepage fragment in content_main and
 * registers two local broadcast receivers. Delivery or pickup mode, store availability and the
 * pending store-change flag live in AppPreference keys such as pickupmode, isstorechang,
 * isdeliveryavail, ispickupavil and isBothAvailable. Broadcasts and refreshAppMode write those
 * keys, and onResume, setAppMode and the two mode setters read them back into the toolbar and
 * radio views. The first location fix from GetCurrentLocationBase is compared with the saved cart
 * location and can lead to a store lookup and a homepage rebuild.
 */
package com.dralero;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.selrivik.megobooking.BookingManager;
import com.selrivik.megobooking.Utillity.BookingPreference;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.dranemex.admobad.EngineHandler;
import com.dralero.Rest.RestApiController;
import com.dralero.credits.DashBoardEarnRedeemHistory;
import com.dralero.firebase.SetDeviceRequest;
import com.dralero.location.LocationPremission;
import com.dralero.location.MultyStoreRequest;
import com.dralero.locationintro.AddressData;
import com.dralero.locationsearchnew.SearchLocationActivity;
import com.dralero.menu.ResideMenuHandler;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.MeBaseResponse;
import com.syrofen.megobase.rest.MegoBaseRestApiController;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megobase.store.server.Incoming.StoreData;
import com.syrofen.megobase.store.server.Incoming.StoreResponse;
import com.syrofen.megobase.themes.HomeZomatoFragmentnew;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megoeventpersistence.AppPrefrence;
import com.syrofen.megoeventssdkhandler.ActionSdkIntializer;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.MegoHelperException;
import com.syrofen.megohelper.Handler.MegoHelperManager;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.multistore.MultistoreResponse;
import com.syrofen.megopublish.util.BottomCartView;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserConfig;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megouser.sdkinterfaces.IUserDetail;
import com.syrofen.megouser.sdkinterfaces.UserDetails;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.merchandising.utility.IABManager;
import com.syrofen.megopush.MegoPushController;
import com.syrofen.megopush.MegoPushException;
import com.syrofen.messagecenter.MessageCenterSDK;
import com.syrofen.messagecenter.MessageCountApp;
import com.syrofen.reffrel.UpdateReffrelStatus;
import com.syrofen.runtimepermission.IPermission;
import com.wang.avi.R;

import dmax.dialog.SpotsDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import util.AppPreference;
import util.BaseUtility;
import util.DialougeUtility;
import util.GetCurrentLocationBase;
import util.locationCallbackAppBase;

/**
 * Implements locationCallbackAppBase so that the GetCurrentLocationBase created in onCreate can
 * deliver fixes to findlocation.
 */
public class MainActivity extends AppCompatActivity implements locationCallbackAppBase {
    /**
     * Holds ask_location from the app config. initMegoPublish sets it each time it runs.
     */
    private int locationshowstatus;
    /**
     * Theme id from BaseDataSupplier that selects the layout and the menu style. "3" uses the
     * reside menu and custom touch dispatch, "7" uses the top layout with a SlidingDrawer and no
     * message center, "9" and "11" use the right layout, and any other value uses the left layout.
     */
    private String menuThemeId;
    private ToolBarHandler toolBarHandler;
    private MessageCountApp messageCountApp;
    private AuthorisedPreference authorisedPreference;
    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    private boolean initLocationHasBeenCalled;
    private MeHelpSharedPref share;
    private CartPrefrence cartPrefrence;
    private GetCurrentLocationBase getCurrentLocationBase;
    private String storeidd;
    private BaseDataSupplier baseDataSupplier;
    private MenuFragmentController menuFragmentController;
    private MenuBaseFragment menuBaseFragment;
    private ResideMenuHandler resideMenuHandler;
    /**
     * ask_location_type from the app config. It is passed as the "key" extra to the address
     * screens and to BaseUtility.isLocationMandatory to decide whether back or the dialog may
     * leave location unset.
     */
    private int locatiopriority;
    private TextView currentLocation;
    private TextView changeLocation;
    /**
     * Set to true when the user leaves for manual address entry from the location popup or the
     * manual-location dialog.
     */
    private boolean isOnEnterAddress;
    private TextView textView;
    private LatLng latlng;
    /**
     * Delivery address text that setStoreIdandRefreshall writes to meSharedPrefMegoBase. It keeps
     * its previous value when no address could be resolved.
     */
    private String add;
    private FrameLayout pub_down_view;
    /**
     * initViews first assigns the buttonfab view. For every theme except "7", initMessageCenter
     * then reassigns it to main_buttonfab, so the show and hide calls act on whichever view was
     * found last.
     */
    FrameLayout main_buttonfab;
    private boolean ask;
    /**
     * First location fix accepted by findlocation. Address lookups in setAddressToPreference and
     * setStoreIdandRefreshall resolve from this point.
     */
    private LatLng mmlatlong;
    LinearLayout pickup, delivery, top_pickupmode, locationview;
    ImageView deliveryradio, pickupradio;
    /**
     * Lets findlocation act only on the first non-null fix. After that, location updates are
     * stopped.
     */
    private boolean locationfetchfirsttime = true;
    /**
     * Created only when the manual-location dialog is shown. onBackPressed uses it to close that
     * dialog and the activity when location is mandatory.
     */
    DialougeUtility dialougeUtility;
    com.syrofen.megopublish.prefrences.AppPreference publishPrep;
    MegoUserSDK megoUserSDK;
    /**
     * The location-changed popup currently shown. It is kept so that opening a new popup first
     * dismisses the old one.
     */
    PopupWindow pw;
    private int REQUEST_READ_PHONE_STATE = 12;
    private com.syrofen.runtimepermission.RuntimePermission runtimePermission;
    /**
     * Storage permissions that onclickmain requests before opening the message center.
     */
    String perms[] = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Whole-activity setup. The order matters. compare() and startDialog() run before
     * setContentView. inflateViewAccordingToTheme needs menuThemeId, and initViews needs the
     * inflated layout. initMegoPublish (inside initSyrofen) reads authorisedPreference and
     * meSharedPrefMegoBase, so those must be created before initSyrofen.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the search-page flag at launch, so findlocation skips the popup only when a
        // search screen sets the flag again after this point.
        AppPreference.getInstance(MainActivity.this).setBoolean("is_from_searchpage", false);
        resideMenuHandler = new ResideMenuHandler(this);
        cartPrefrence = CartPrefrence.getInstance(this);
        // Records the current time as the new previous time and may construct LocationPremission.
        // It runs before setContentView, as the existing note requires.
        compare();
        startDialog();
        AuthUtility.setThemeColorInStatusBar(this);
        getLastKnownLocation();
        baseDataSupplier = new BaseDataSupplier(this);
        // The theme id must be known before ToolBarHandler is built and before
        // inflateViewAccordingToTheme chooses a layout.
        menuThemeId = baseDataSupplier.getMenuThemeId();
        toolBarHandler = new ToolBarHandler(this, menuThemeId);
        inflateViewAccordingToTheme();
        authorisedPreference = new AuthorisedPreference(this);
        menuFragmentController = new MenuFragmentController(this);
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(this);
        // Marks this app as the buyer side in the shared authorization preferences.
        authorisedPreference.setIsSellerApp(false);
        publishPrep = new com.syrofen.megopublish.prefrences.AppPreference(this);
        MegoUser.getInstance(MainActivity.this).getUserDetails(new IUserDetail() {
            @Override
            public void onDone(UserDetails userDetails) {
            }
        });
        try {
            // Sends the install referral only on the first launch. The flag is set before the
            // call, so a failing call is not retried on later launches, and any exception is
            // caught and logged.
            if (!AppPreference.getInstance(MainActivity.this).getBoolean("is_not_first_time", false)) {
                AppPreference.getInstance(MainActivity.this).setBoolean("is_not_first_time", true);
                new UpdateReffrelStatus().updateReffrelStatus(MainActivity.this, "install");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initViews();
        initSyrofen();
        // Stores the app signature hash under "hash_sting" when it is missing, or when it holds
        // "10". The first entry of getAppSignatures is used.
        if (!Utility.isValid(new com.syrofen.megopublish.prefrences.AppPreference(MainActivity.this).getHashString("hash_sting"))) {
            new com.syrofen.megopublish.prefrences.AppPreference(MainActivity.this).setHashstring("hash_sting", new AppSignatureHelper(this).getAppSignatures().get(0));
        } else if (new com.syrofen.megopublish.prefrences.AppPreference(MainActivity.this).getHashString("hash_sting").equalsIgnoreCase("10")) {
            new com.syrofen.megopublish.prefrences.AppPreference(MainActivity.this).setHashstring("hash_sting", new AppSignatureHelper(this).getAppSignatures().get(0));
        }
        // Updates the is_verified flag asynchronously from the user's phone number.
        checkIsPhVerify();
        // Whenever the user SDK reports a response, the current Firebase token is sent to the
        // server again through sendRegistrationToServer.
        megoUserSDK = MegoUserSDK.getInstance(MainActivity.this, new IAdvanceHandler() {
            @Override
            public void onResponse(MegoUserSDK.MegoUserType i, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {
                String token = FirebaseInstanceId.getInstance().getToken();
                sendRegistrationToServer(MainActivity.this, token);
            }
        });
        // Must come after initViews, because the non-reside menu is placed into menu_container
        // from the inflated layout.
        initMenu();
        // Theme "7" skips the message center entirely, which leaves messageCountApp null. onStart
        // and onStop check the same condition for that reason.
        if (!menuThemeId.equals("7"))
            initMessageCenter();
        // The first homepage is placed without a back-stack entry, so back from it leaves the
        // activity.
        addToMainContent(MegoBaseController.getInstance(MainActivity.this).getHomepage(MainActivity.this,
                baseDataSupplier.isPopularShow(false), baseDataSupplier.getPopularText()), false, getString(R.string.app_name));
        setFooterWaterMark();
        // Opens the address entry screen and passes the location priority as the "key" extra.
        changeLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, EnterAddressBaseApp.class);
                intent.putExtra("key", locatiopriority);
                startActivity(intent);
            }
        });
        // Wires the pickup and delivery row clicks.
        showSliding(false);
        // The location tracker is created only when fine location permission is already granted.
        // Without the permission, no tracker is started here and findlocation gets no fixes from
        // it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getCurrentLocationBase = new GetCurrentLocationBase(this, this);
        }
        BaseUtility.closeKeyboard(this);
        // Both receivers are registered here and unregistered in onDestroy. Any receiver added
        // here needs a matching unregister there.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                new IntentFilter("refreshcart"));
        LocalBroadcastManager.getInstance(this).registerReceiver(bcforchange,
                new IntentFilter("STORE_CHANGE"));
    }

    /**
     * Handles the "refreshcart" broadcast. The bottom cart view is rebuilt only when the intent
     * carries no "refreshcart" string extra.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.getStringExtra("refreshcart") == null) {
                    setbottomCartView();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bcforchange);
    }

    // Shows a loading dialog that closes itself after six seconds
    private void startDialog() {

        final SpotsDialog waitingDialog = new SpotsDialog(this, "loading");
        // Being cancelable lets the user close the loading dialog by back or an outside touch
        // before the timer fires.
        waitingDialog.setCancelable(true);
        waitingDialog.setCanceledOnTouchOutside(true);
        waitingDialog.show();

        // java.util.Timer runs its task on its own thread. After 6000 ms the task dismisses the
        // dialog and cancels the timer, so the timer thread ends after this single run.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                System.out.println("MainActivity.run shg dhj");
                waitingDialog.dismiss();
                t.cancel();
            }
        }, 6000);
    }


    /**
     * Both toggles act on main_buttonfab, so they may only be called after initViews has found it.
     */
    public void goneMessageCenter() {
        main_buttonfab.setVisibility(View.GONE);
    }

    public void visibleMessageCenter() {
        main_buttonfab.setVisibility(View.VISIBLE);
    }

    /**
     * The message center button stays hidden until the SDK reports success. Success tints the fab
     * with the returned theme color, or with the stored theme color when none is returned, then
     * shows the button and sets isMessagecenterConfig. Failure leaves the button hidden.
     */
    public void initMessageCenter() {
        main_buttonfab = (FrameLayout) findViewById(com.example.silvi.megobasene.R.id.main_buttonfab);
        main_buttonfab.setVisibility(View.GONE);
        ImageButton fab = (ImageButton) findViewById(com.syrofen.megobase.R.id.fab);
        MessageCenterSDK.initMessageCenter(this, new MessageCenterSDK.MessageCenterInterface() {
            @Override
            public void success(String themeColor) {
                if (com.syrofen.megopublish.util.Utility.isValid(themeColor))
                    com.syrofen.megopublish.util.Utility.getDrawableTheme(fab, Color.parseColor(themeColor));
                else
                    com.syrofen.megopublish.util.Utility.getDrawableTheme(fab, Color.parseColor(authorisedPreference.getThemeColor()));
                main_buttonfab.setVisibility(View.VISIBLE);
                AppPreference.getInstance(MainActivity.this).setBoolean("isMessagecenterConfig", true);
            }

            @Override
            public void failure(String failureMessage) {
            }
        });
        // Badge for unread messages. A count of 3 shows "3". A count of 0 or a failed count
        // request hides the badge.
        textView = (TextView) findViewById(com.example.silvi.megobasene.R.id.message_count);
        messageCountApp = new MessageCountApp(this);
        messageCountApp.getMessageCenterCount(new MessageCountApp.MessageCenter() {
            @Override
            public void success(int count) {
                System.out.println("DummyActivity.success get success main ");

                System.out.println("DummyActivity.success get success main " + count);
                if (count > 0) {
                    textView.setText(String.valueOf(count));
                    textView.setVisibility(View.VISIBLE);// showing count of number of message
                } else
                    textView.setVisibility(View.GONE);// hiding view message
            }

            @Override
            public void faiuler(String message) {
                textView.setVisibility(View.GONE);// hiding view message
            }
        });
    }

    /**
     * The permission request runs only when neither storage permission is granted. With at least
     * one of them granted, the message center opens directly. In both paths the badge is hidden
     * once the center is opened.
     */
    public void onclickmain(View view) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            runtimePermission = new com.syrofen.runtimepermission.RuntimePermission(this, new IPermission() {
                @Override
                public void onPermissionGranted(String[] strings) {
                    System.out.println("MainActivity.onPermissionGranted " + strings);
                    System.out.println("MainActivityA.onClick check value call ");
                    MessageCenterSDK.startMessageCenterUser(MainActivity.this, false);
                    textView.setVisibility(View.GONE);
                }

                @Override
                public void onPermissionDenied() {
                    System.out.println("MainActivity.onPermissionDenied ");
                }
            });
            // Results of this request arrive through onRequestPermissionsResult, which forwards
            // them to runtimePermission.
            runtimePermission.requestPermission(perms);
        } else {
            MessageCenterSDK.startMessageCenterUser(this, false);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-syncs the screen every time it returns to the foreground: header, user data, pickup bar,
     * cart bar, push token and app mode. It then handles a pending store change and a pending
     * cart-store change.
     */
    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("Boolean Check " + AppPreference.getInstance(this).getBoolean("is_load_homepage", false));
        toolBarHandler.setHeader();
        updateUserData();
        // The pickup bar is shown only over PackFragmentAdvance, and the message button is hidden
        // there. setAppMode below sets top_pickupmode again from isBothAvailable, so that value
        // decides the final visibility unless the store-change block runs.
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(com.example.silvi.megobasene.R.id.content_main);
        System.out.println("MainActivity.onBackPressed check value  >>>>> on Resume" + fragment);
        boolean isPackFragment = fragment instanceof PackFragmentAdvance;
        if (!isPackFragment) {
            System.out.println("MainActivity.onBackPressed check value  >>>>> not pack fragment");
            top_pickupmode.setVisibility(View.GONE);
        } else {
            top_pickupmode.setVisibility(View.VISIBLE);
            main_buttonfab.setVisibility(View.GONE);
        }
        if (isPackFragment) {
            System.out.println("MainActivity.onBackPressed check value  >>>>> not pack fragment on Resume");
            main_buttonfab.setVisibility(View.GONE);
        }
        setbottomCartView();
        setPushRegistration();
        setAppMode();
        // isstorechang is set by refreshAppMode. When it is set, the saved multistore JSON opens
        // the store picker if it lists at least one store. The mode is then chosen from the
        // availability flags, and the flag is cleared so this happens once per change.
        if (AppPreference.getInstance(this).getBoolean("isstorechang", false)) {
            String savedResponse = AppPreference.getInstance(this).getString("multistoreresopnse");
            Gson gson = new Gson();
            MultistoreResponse multistoreResponse = MeBaseUtility.isValid(savedResponse) ? gson.fromJson(savedResponse, MultistoreResponse.class) : null;
            if (multistoreResponse != null && multistoreResponse.multyStoreDataArrayList != null && multistoreResponse.multyStoreDataArrayList.size() > 0) {
                MegoPublishSDK.MultistoreDialouge(MainActivity.this, multistoreResponse.multyStoreDataArrayList);
            } else {
                System.out.println("MainActivity.onResume null response");
            }
            if (AppPreference.getInstance(this).getBoolean("isstorechang", false)) {
                // Missing availability keys count as true. With both available, the bar shows and
                // delivery is selected. Otherwise delivery is chosen if available, then pickup if
                // available, and delivery is the fallback.
                if (AppPreference.getInstance(this).getBoolean("ispickupavil", true) && AppPreference.getInstance(this).getBoolean("isdeliveryavail", true)) {
                    top_pickupmode.setVisibility(View.VISIBLE);
                    setDeliverymode();
                } else {
                    top_pickupmode.setVisibility(View.GONE);
                    if (AppPreference.getInstance(this).getBoolean("isdeliveryavail", true))
                        setDeliverymode();
                    else if (AppPreference.getInstance(this).getBoolean("ispickupavil", true))
                        setPickupmode();
                    else
                        setDeliverymode();
                }
                AppPreference.getInstance(this).setBoolean("isstorechang", false);
            }
        }

        try {
            // The key defaults to true when it is absent, so a missing key also triggers the
            // rebuild. It is cleared before the homepage is replaced, and any exception is logged
            // rather than stopping onResume.
            if (AppPreference.getInstance(this).getBoolean("cartstorechange", true)) {
                AppPreference.getInstance(this).setBoolean("cartstorechange", false);

                addToMainContent(MegoBaseController.getInstance(MainActivity.this).getHomepage(MainActivity.this,
                        baseDataSupplier.isPopularShow(false), baseDataSupplier.getPopularText()), false, getString(R.string.app_name));

            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("MainActivity.onResume sdf jordan main activity exception " + e);
        }
    }

    /**
     * Restores the saved mode and bar visibility. Both keys default to false, so a fresh install
     * starts in delivery mode with the pickup bar hidden.
     */
    public void setAppMode() {
        if (AppPreference.getInstance(this).getBoolean("pickupmode", false))
            setPickupmode();
        else
            setDeliverymode();

        if (AppPreference.getInstance(this).getBoolean("isBothAvailable", false)) {
            top_pickupmode.setVisibility(View.VISIBLE);
        } else {
            top_pickupmode.setVisibility(View.GONE);
        }
    }

    /**
     * messageCountApp exists only when initMessageCenter ran, which is why theme "7" is excluded
     * here and in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!menuThemeId.equals("7"))
            messageCountApp.registerCountBroadcast();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!menuThemeId.equals("7"))
            messageCountApp.unRegisterCountBroadcast();
    }

    /**
     * Must run before any findViewById call, because every later view lookup depends on the layout
     * chosen here.
     */
    private void inflateViewAccordingToTheme() {
        switch (menuThemeId) {
            case "11":
                setContentView(com.example.silvi.megobasene.R.layout.activity_main_right);
                break;
            case "7":
                setContentView(com.example.silvi.megobasene.R.layout.activity_main_top);
                break;
            case "9":
                setContentView(com.example.silvi.megobasene.R.layout.activity_main_right);
                break;
            default:
                setContentView(com.example.silvi.megobasene.R.layout.activity_main_left);
        }
    }

    private void initViews() {
        initHeader();
        setViews();
        main_buttonfab = (FrameLayout) findViewById(com.example.silvi.megobasene.R.id.buttonfab);
        changeLocation = (TextView) findViewById(com.example.silvi.megobasene.R.id.changeltn);
        currentLocation = (TextView) findViewById(com.example.silvi.megobasene.R.id.currentLocation);
        locationview = (LinearLayout) findViewById(com.payu.payuui.R.id.top);
        pub_down_view = (FrameLayout) findViewById(com.example.silvi.megobasene.R.id.pub_down_view);
        pickupradio = (ImageView) findViewById(com.example.silvi.megobasene.R.id.radiopickup);
        deliveryradio = (ImageView) findViewById(com.example.silvi.megobasene.R.id.radiodelivery);
        pickup = (LinearLayout) findViewById(com.example.silvi.megobasene.R.id.pickup);
        delivery = (LinearLayout) findViewById(com.example.silvi.megobasene.R.id.delivery);
        top_pickupmode = (LinearLayout) findViewById(com.example.silvi.megobasene.R.id.top_pickupmode);

        // When the isshowcase flag is set, the credit and offer buttons are hidden.
        findViewById(com.example.silvi.megobasene.R.id.credit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MegoAuthorizer.getHistory(MainActivity.this);
            }
        });
        findViewById(com.example.silvi.megobasene.R.id.offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MegoPublishSDK.callCoupon(MainActivity.this, "Deals");
            }
        });
        if (AppPreference.getInstance(this).getBoolean("isshowcase", false)) {
            findViewById(com.example.silvi.megobasene.R.id.credit).setVisibility(View.GONE);
            findViewById(com.example.silvi.megobasene.R.id.offer).setVisibility(View.GONE);
        }

        findViewById(com.example.silvi.megobasene.R.id.credit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, DashBoardEarnRedeemHistory.class));

            }
        });
        findViewById(com.example.silvi.megobasene.R.id.offer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MegoPublishSDK.callCoupon(MainActivity.this, "Deals");

            }
        });
        if (AppPreference.getInstance(this).getBoolean("isshowcase", false)) {
            findViewById(com.example.silvi.megobasene.R.id.credit).setVisibility(View.GONE);
            findViewById(com.example.silvi.megobasene.R.id.offer).setVisibility(View.GONE);
        }

    }


    /**
     * Theme "3" uses the reside menu instead of a fragment, so the fragment menu container is
     * hidden.
     */
    private void setViews() {
        if (menuThemeId.equals("3"))
            findViewById(com.example.silvi.megobasene.R.id.menu_container).setVisibility(View.GONE);
    }

    private void initHeader() {
        toolBarHandler.handleToolbar();
    }

    public void closeDrawer() {
        toolBarHandler.closeDrawer();
    }

    // Add Fragment to main content container
    public void addToMainContent(Fragment fragment, boolean showBackStack, String message) {
        // Popping the whole back stack first leaves content_main with at most the one entry added
        // below. commitAllowingStateLoss lets this run from callbacks and broadcasts even after
        // the state is saved, at the cost of that transaction not being kept in the saved state.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (showBackStack) {
            ft.addToBackStack(fragment.getClass().getName());
        }
        ft.replace(com.example.silvi.megobasene.R.id.content_main, fragment).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commitAllowingStateLoss();
    }

    /**
     * For theme "3", every touch is routed through resideMenuHandler instead of the normal
     * dispatch. Other themes use the framework path.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        System.out.println("MainActivity.dispatchTouchEvent 111");
        if (menuThemeId.equals("3")) {
            System.out.println("MainActivity.dispatchTouchEvent 222");
            return resideMenuHandler.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Theme "3" builds the reside menu. Other themes place the controller's menu fragment in
     * menu_container, using commit(), which requires the activity state not yet to be saved.
     */
    private void initMenu() {
        if (menuThemeId.equals("3")) {
            resideMenuHandler.setResideMenu();
        } else {

            menuBaseFragment = menuFragmentController.getMenuFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(com.example.silvi.megobasene.R.id.menu_container, menuBaseFragment).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.commit();
        }
    }

    /**
     * Called by menu views to add the watermark into their own container.
     */
    public void setMenuWaterMark(ViewGroup container) {
        WaterMarkHandler waterMarkHandler = new WaterMarkHandler(MainActivity.this);
        waterMarkHandler.setMenuWaterMark(container);
    }

    private void setFooterWaterMark() {
        WaterMarkHandler waterMarkHandler = new WaterMarkHandler(MainActivity.this);
        waterMarkHandler.setFooterWaterMark();
    }

    /**
     * Order matters: initMegoPublish reads the store id and theme color, and initBooking uses the
     * store id saved in meSharedPrefMegoBase.
     */
    private void initSyrofen() {
        initMegoUser();
        initMegoPublish();
        initAds();
        initHelper();
        initMegoCart();
        initBooking(meSharedPrefMegoBase.getstoreid());
        initMegoEvent();
        initMegoPush();
        InitInapp();
    }

    /**
     * Also stores the seller id string resource under "sellerid" for the event SDK.
     */
    private void initMegoEvent() {
        ActionSdkIntializer actionSdkIntializer = new ActionSdkIntializer(MainActivity.this);
        actionSdkIntializer.intializeSdk();
        AppPrefrence.setString(MainActivity.this, "sellerid", getResources().getString(mig.mebase.handler.R.string.sellerid));
    }

    /**
     * Runs at startup with the saved store id, and again from setStoreIdandRefreshall after a
     * store is found for a new location.
     */
    private void initBooking(String storeIdd) {
        BookingManager manager = new BookingManager(this);
        manager.initializeSdk(this, storeIdd);
        //activity is current running activity, and storeId is store from which booking Happens.
    }

    /**
     * Helper SDK failures are caught and logged so they do not stop onCreate.
     */
    private void initHelper() {
        try {
            MegoHelperManager manager = new MegoHelperManager(MainActivity.this);
            manager.initializeSdk();
            helperReInitialixation(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same currency and price setup as the no-argument version, but uses the caller's store id and
     * does not call initCart.
     */
    private void initMegoCart(String storeid) {
        MegoCartController cartController = MegoCartController.getInstance(MainActivity.this);
        BaseDataSupplier baseDataSupplier = new BaseDataSupplier(MainActivity.this);
        cartController.setFields(baseDataSupplier.getCurrency(), baseDataSupplier.getCurrencySymbol(), storeid, "", baseDataSupplier.isPriceShowAfter(), baseDataSupplier.getDecimalPlaces());
    }

    /**
     * Configures the cart with currency, symbol, the configured store id, an empty fourth field,
     * price position and decimal places, then initializes it.
     */
    private void initMegoCart() {
        MegoCartController cartController = MegoCartController.getInstance(MainActivity.this);
        BaseDataSupplier baseDataSupplier = new BaseDataSupplier(MainActivity.this);
        cartController.setFields(baseDataSupplier.getCurrency(), baseDataSupplier.getCurrencySymbol(), baseDataSupplier.getStoreId(), "", baseDataSupplier.isPriceShowAfter(), baseDataSupplier.getDecimalPlaces());
        cartController.initCart(MainActivity.this);
    }

    /**
     * Requests the media ad with id "101". The completion callback does nothing.
     */
    private void initAds() {
       EngineHandler.getInstance(MainActivity.this).callMediaAd("101", new EngineHandler.AdsCallBAck() {
            @Override
            public void onDone() {

            }
        });
    }

    /**
     * Saves the cart before navigating. For theme "7", an open drawer is closed instead of going
     * back. Afterwards the message button is hidden if the remaining content is
     * PackFragmentAdvance.
     */
    @Override
    public void onBackPressed() {
        MegoCartController controller = MegoCartController.getInstance(this);
        controller.updateCart();
        if (menuThemeId.equals("7")) {
            SlidingDrawer slidingDrawer = (SlidingDrawer) findViewById(com.example.silvi.megobasene.R.id.navigation);
            if (slidingDrawer.isOpened()) {
                slidingDrawer.animateClose();
            } else
                super.onBackPressed();
        } else {
            super.onBackPressed();
        }
        Fragment fragment = this.getSupportFragmentManager().findFragmentById(com.example.silvi.megobasene.R.id.content_main);
        System.out.println("MainActivity.onBackPressed check value >>>>> " + fragment);
        boolean isPackFragment = fragment instanceof PackFragmentAdvance;
        if (!isPackFragment) {
            System.out.println("MainActivity.onBackPressed check value  >>>>> not pack fragment on Resume");
        } else {
            main_buttonfab.setVisibility(View.GONE);
        }
        if (isPackFragment) {
            System.out.println("MainActivity.onBackPressed check value  >>>>> not pack fragment on Resume");
            main_buttonfab.setVisibility(View.GONE);
        }
        // When location is mandatory and the manual-location dialog was created, back closes that
        // dialog and finishes the activity instead of leaving the user without a location.
        if (BaseUtility.isLocationMandatory(locatiopriority)) {
            if (dialougeUtility != null && dialougeUtility.getInstant() != null) {
                dialougeUtility.cancel();
                dialougeUtility.getInstant().dismiss();
                finish();
            }
        }
    }

    /**
     * Reads the location settings from MeBaseConfig and builds the publish configuration from
     * BaseDataSupplier toggles, the stored theme color and the current store id. It then starts
     * the store fetch. refreshHomepage runs it again so that a new store id reaches the publish
     * SDK.
     */
    private void initMegoPublish() {
        BaseDataSupplier baseDataSupplier = new BaseDataSupplier(this);
        MeBaseConfig meBaseConfig = MeBaseUtility.getMeBaseConfigBean(this);
        locatiopriority = meBaseConfig.appfunctions.ask_location_type;
        locationshowstatus = meBaseConfig.appfunctions.ask_location;
        System.out.println("MainActivity.initMegoPublish " + locatiopriority + "\t\t" + meBaseConfig.appinfo.product_labels.trending.text);

        MegoPublishConfig.Builder builder = new MegoPublishConfig.Builder(this, "15")
                .setThemeColor(authorisedPreference.getThemeColor())
                .setAnimationId("2").setDecimalEnable(true)
                /*1.To enable back option in home and product screen*/
                .enableActionBarHome()
                /* To enable themColor in NavigationBar(Bottom Bar)*/
                .enableThemeColorInNavigationBar()
                /*To enable themeColor in statusBar*/
                .enableThemeColorInStatusBar()
                .setFabCategory(true)
                .showOnCatagory(true)
                .showOnProduct(true)
                .setRecentEnable(baseDataSupplier.isRecentShow(true), baseDataSupplier.getRecentText())
                .setLatestEnable(baseDataSupplier.isLatestShow(true), baseDataSupplier.getLatestText())
                .setPoppularEnable(baseDataSupplier.isPopularShow(true), baseDataSupplier.getPopularText())
                .setTopEnable(baseDataSupplier.isTopShow(), baseDataSupplier.getTopText())
                .setSimmilerEnable(baseDataSupplier.isSimmilarShow(), baseDataSupplier.getSimmilarText())
                .setCurrencySymbol(baseDataSupplier.getCurrencySymbol())
                .setPriceShow(baseDataSupplier.isPriceShowAfter_())
                .setCurrencyDecimal(baseDataSupplier.getDecimalPlaces())
                .setStoreId(meSharedPrefMegoBase.getstoreid())
                .setDefaultType(MegoBaseController.getPublish_Type(authorisedPreference.getVerticalId()))
                .setStoreType(baseDataSupplier.isstoretype())
                .setFavourateEnable(baseDataSupplier.isfav());

        MegoPublishConfig config = builder.build();
        // When instance ids exist, the first one is stored as "catagotyboxid". An empty list
        // leaves the old value in place.
        if (this.baseDataSupplier.getInstanceids().size() > 0) {
            com.syrofen.megopublish.prefrences.AppPreference preference = new com.syrofen.megopublish.prefrences.AppPreference(MainActivity.this);
            preference.setString("catagotyboxid", this.baseDataSupplier.getInstanceids().get(0));
        }
        MegoPublishSDK publishSDK = new MegoPublishSDK();
        publishSDK.getStoreFirst(this);
    }

    /**
     * Builds the user SDK config with the Google key from resources, then initializes the SDK and
     * an anonymous account. The completion only logs.
     */
    private void initMegoUser() {
        System.out.println("MainActivity.initMegoUser sdfsdf sdfsdf ");
        MegoUserConfig megoUserConfig = new MegoUserConfig.ConfigBuilder(this)
                // google id for google login
                .setGoogleKey(getResources().getString(mig.mebase.handler.R.string.googleplusid))
                .enableResourceAppIcon()
                .enableResourceAppBackground()
                .build();

        MegoUser.getInstance(MainActivity.this).initSDK();
        MegoUser.getInstance(MainActivity.this).initializeAnonymous(new IUpdateAccount() {
            @Override
            public void onComplete(MegoUserException e) {
                System.out.println("MainActivity.onComplete inside ");
            }
        });
        System.out.println("MainActivity.initMegoUser do");
    }

    /**
     * Closes the drawer, then starts MegoUser.sync when the stored email fails isValid, for
     * example when it is null. Exceptions are logged.
     */
    public void clickUser() {
        closeDrawer();
        try {
            System.out.println("value of data us " + MegoUserData.getInstance(MainActivity.this).getUserEmailId());
            if (!isValid(MegoUserData.getInstance(MainActivity.this).getUserEmailId()))
                MegoUser.sync();
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("EXCEPTION JORDAN" + e);
        }
    }

    /**
     * The home button toggles the SlidingDrawer for theme "7" and opens the reside menu on side 0
     * for theme "3". Returning true for every item marks all menu selections as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        System.out.println("MainActivity.onOptionsItemSelected " + menuThemeId);
        if (item.getItemId() == android.R.id.home) {
            System.out.println("MainActivity.onOptionsItemSelected home clicked ");
            if (menuThemeId.equals("7")) {
                SlidingDrawer slidingDrawer = (SlidingDrawer) findViewById(com.example.silvi.megobasene.R.id.navigation);
                if (slidingDrawer.isOpened()) {
                    System.out.println("MainActivity.onOptionsItemSelected   opened");
                    slidingDrawer.animateClose();
                } else {
                    System.out.println("MainActivity.onOptionsItemSelected   closed");
                    slidingDrawer.animateOpen();
                }
            } else if (menuThemeId.equals("3")) {
                resideMenuHandler.resideMenu.openMenu(0);
            }
        }
        return true;
    }

    /**
     * Checks each enabled provider's last fix and keeps the one with the smallest accuracy radius.
     * For example, gps at 20 m beats network at 100 m. Providers with no fix are skipped, and null
     * is returned when none has a fix.
     */
    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            System.out.println("454545 value of data is here " + provider + " and " + l);
            if (l == null) {
                continue;
            }
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                System.out.println("454545 value of data is here " + provider + " and " + l);
                bestLocation = l;
            }
        }
        if (bestLocation == null) {
            return null;
        }
        return bestLocation;
    }

    // Method returns true if email address is valid
    public static boolean isValid(String email) {
        String EMAIL_PATTERN = "^[a-zA-Z0-9_+&*-]+(?:\\."
                + "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z"
                + "A-Z]{2,7}$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        if (email == null) {
            return false;
        }
        return pattern.matcher(email).matches();
    }

    /**
     * Handles "STORE_CHANGE". A "message" extra equal to "appmode" re-reads the saved store list
     * through refreshAppMode. Any other intent is treated as a store selection: the availability
     * flags are saved and the new store is applied through refreshStoreID.
     */
    BroadcastReceiver bcforchange = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                System.out.println("MainActivity.onReceive " + intent.getStringExtra("message"));
                if (intent.getStringExtra("message") != null && intent.getStringExtra("message").equalsIgnoreCase("appmode")) {
                    refreshAppMode();
                } else {
                    // The address goes to the local named position and becomes storeAddress in
                    // refreshStoreID. Senders must include isDeliveryAvailable and
                    // isPickupAvAilable, because equalsIgnoreCase is called on both.
                    // isBothAvailable is true only when both equal "true".
                    String storeid = intent.getStringExtra("storeid");
                    String position = intent.getStringExtra("storeAddress");
                    String storePosition = intent.getStringExtra("position");
                    String isDeliv = intent.getStringExtra("isDeliveryAvailable");
                    String isPick = intent.getStringExtra("isPickupAvAilable");
                    AppPreference.getInstance(MainActivity.this).setBoolean("isdeliveryavail", (isDeliv.equalsIgnoreCase("true")));
                    AppPreference.getInstance(MainActivity.this).setBoolean("ispickupavil", (isPick.equalsIgnoreCase("true")));
                    if (isDeliv.equalsIgnoreCase("true") && isPick.equalsIgnoreCase("true"))
                        AppPreference.getInstance(MainActivity.this).setBoolean("isBothAvailable", true);
                    else
                        AppPreference.getInstance(MainActivity.this).setBoolean("isBothAvailable", false);
                    refreshStoreID(storeid, position);
                }
            }
        }
    };

    /**
     * Shows a popup under the anchor asking whether to use the new location. "change" sets
     * isOnEnterAddress and closes the popup. "confirm" closes it, looks up stores for the new
     * point and saves that point as the cart address. An invalid theme color or an unexpected
     * background type throws, and the catch logs it.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initiatePopupWindowIfLocationChanged(View anchorView, final LatLng changedLatLng) {
        try {
            if (pw != null) {      // dismiss a popup that is already showing before opening a new one
                pw.dismiss();
                pw = null;
            }
            System.out.println("MainActivity.initiatePopupWindow 1111 ");
            LayoutInflater inflater = (LayoutInflater)
                    getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(com.example.silvi.megobasene.R.layout.pop_up_location, null);
            pw = new PopupWindow(
                    layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            pw.setOutsideTouchable(true);
            pw.setFocusable(true);
            pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            pw.showAsDropDown(anchorView);
            // The confirm button background must be a GradientDrawable for this cast. Its 1-pixel
            // stroke takes the cart theme color.
            GradientDrawable drawable = (GradientDrawable) layout.findViewById(com.example.silvi.megobasene.R.id.confirm).getBackground();
            drawable.setStroke(1, Color.parseColor(CartPrefrence.getInstance(this).getThemeColor()));
            layout.findViewById(com.example.silvi.megobasene.R.id.change).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isOnEnterAddress = true;
                    pw.dismiss();
                }
            });
            layout.findViewById(com.example.silvi.megobasene.R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pw.dismiss();
                    searchIfLatLongIsValid(changedLatLng);
                    setAddressToPreference(changedLatLng);
                }
            });
        } catch (Exception e) {
            System.out.println("MainActivity.initiatePopupWindow ex " + e);
            e.printStackTrace();
        }
    }

    /**
     * A RESULT_OK from request 101 rebuilds the homepage. From request 100 it also refreshes the
     * header first. Other results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            addToMainContent(MegoBaseController.getInstance(MainActivity.this).getHomepage(MainActivity.this, baseDataSupplier.isPopularShow(false), baseDataSupplier.getPopularText()), false, getString(R.string.app_name));
        } else if (resultCode == RESULT_OK && requestCode == 100) {
            toolBarHandler.setHeader();
            addToMainContent(MegoBaseController.getInstance(MainActivity.this).getHomepage(MainActivity.this, baseDataSupplier.isPopularShow(false), baseDataSupplier.getPopularText()), false, getString(R.string.app_name));
        }
    }

    /**
     * Store details take the changed point, but the address is resolved from mmlatlong. From
     * findlocation these are the same fix, because mmlatlong is set to the latlng that is passed
     * on.
     */
    private void setAddressToPreference(LatLng changedLatLng) {

        MegoCartController.getInstance(this).setStoreDetails(String.valueOf(changedLatLng.latitude), String.valueOf(changedLatLng.longitude));
        AddressData addressData = BaseUtility.getAddressFromLatLng(mmlatlong, this);
        if (addressData != null) {
            // Strips the state, postal code, country and city from the full address. For example,
            // "5 Oak Rd, Town, State 12345, Land" with city Town, state State, postal 12345 and
            // country Land becomes "5 Oak Rd ", keeping the trailing space.
            String knownName = addressData.fulladdress.replace(", " + addressData.state, "").replace(", " + addressData.state, "").replace(addressData.postalCode, "").replace(", " + addressData.country, "").replace(", " + addressData.city, "");
            MegoCartController.getInstance(this).saveInitialAddress(knownName, "", "", addressData.state, addressData.city, addressData.country, addressData.postalCode);
        }
        if (mmlatlong != null)
            MegoCartController.getInstance(this).saveInitialLatLng(String.valueOf(mmlatlong.latitude), String.valueOf(mmlatlong.longitude));
        if (addressData != null && addressData.fulladdress != null) {
            // known_name keeps the full address, not the stripped name. setDeliverymode shows it
            // in the toolbar.
            AppPreference.getInstance(this).setString("known_name", addressData.fulladdress);
            toolBarHandler.setHeader();
        }
    }

    /**
     * Saves the point as the shipping location with "NA" placeholders, then posts a multistore
     * lookup under request id 6. Exactly one store is applied directly, and more than one opens
     * the store picker. An empty list or unparseable JSON does nothing.
     */
    private void searchIfLatLongIsValid(final LatLng changedLatLng) {
        MultyStoreRequest multyStoreRequest = new MultyStoreRequest(this, changedLatLng.latitude, changedLatLng.longitude, "seller");
        //*******************************here it is saving lat and long for cart********************************************
        MegoCartController.getInstance(this).setShippingDetails(String.valueOf(changedLatLng.latitude), String.valueOf(changedLatLng.longitude), "NA", "NA");
        new MegoBaseRestApiController(this, new MeBaseResponse() {
            @Override
            public void onResponseObtained(Object response, int requestId, boolean status) {
                if (requestId == 6) {
                    com.dralero.location.MultistoreResponse multistoreResponse = null;
                    MultistoreResponse multistoreResponse1 = null;
                    try {
                        // The same JSON is parsed into two response classes. The local one decides
                        // the store count, and the SDK one feeds the picker dialog.
                        multistoreResponse = new Gson().fromJson(response.toString(), com.dralero.location.MultistoreResponse.class);
                        multistoreResponse1 = new Gson().fromJson(response.toString(), MultistoreResponse.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (multistoreResponse != null && multistoreResponse.multyStoreDataArrayList != null && multistoreResponse.multyStoreDataArrayList.size() == 1) {
                        setStoreIdandRefreshall(null, changedLatLng, multistoreResponse.multyStoreDataArrayList.get(0).storeid);
                    } else if (multistoreResponse != null && multistoreResponse.multyStoreDataArrayList != null && multistoreResponse.multyStoreDataArrayList.size() > 1 && multistoreResponse != null && multistoreResponse.multyStoreDataArrayList != null && multistoreResponse.multyStoreDataArrayList.size() > 0) {
                        MegoPublishSDK.MultistoreDialouge(MainActivity.this, multistoreResponse1.multyStoreDataArrayList);
                    }
                }
            }

            // Called only from the single-store path, with dialog null. With no valid store id,
            // and the config store id "na" or a store type other than "0" or "1", the delivery
            // address becomes "NA". Otherwise the address, store id and header are saved, then the
            // homepage, config and booking are refreshed for that store.
            private void setStoreIdandRefreshall(final Dialog dialog,
                                                 final LatLng latLng,
                                                 String storeids) {
                AppPreference.getInstance(MainActivity.this).setBoolean("is_store_shown", true);
                MegoCartController cartController = MegoCartController.getInstance(MainActivity.this);
                cartController.setStoreDetails(String.valueOf(latLng.latitude), String.valueOf(latLng.longitude));
                if (storeids != null)
                    meSharedPrefMegoBase.setstoreid(storeids);
                else
                    storeids = null;
                meSharedPrefMegoBase.getLocateMe_Mebase();
                BaseDataSupplier baseDataSupplier = new BaseDataSupplier(MainActivity.this);
                MeBaseConfig meBaseConfigBean = baseDataSupplier.getMeBaseConfig();
                AddressData addressData = BaseUtility.getAddressFromLatLng(mmlatlong, MainActivity.this);
                // Example: store id "" with config storetype "2" takes the first branch. The
                // manual-location dialog then appears only if BaseUtility.isValid rejects the
                // configured store id.
                if (!BaseUtility.isValid(storeids) && (meBaseConfigBean.appfunctions.storeid.equalsIgnoreCase("na") || (!meBaseConfigBean.appfunctions.storetype.equalsIgnoreCase("0") && !meBaseConfigBean.appfunctions.storetype.equalsIgnoreCase("1")))) {
                    meSharedPrefMegoBase.setDeliveryAddress("NA");
                    if (!BaseUtility.isValid(meBaseConfigBean.appfunctions.storeid)) {
                        showSelectLocationManuallyDialog();
                    }
                } else {
                    if (addressData != null) {
                        String knownName = addressData.fulladdress.replace(", " + addressData.state, "").replace(", " + addressData.state, "").replace(addressData.postalCode, "").replace(", " + addressData.country, "").replace(", " + addressData.city, "");
                        MegoCartController.getInstance(MainActivity.this).saveInitialAddress(knownName, "", "", addressData.state, addressData.city, addressData.country, addressData.postalCode);
                    }
                    if (mmlatlong != null)
                        MegoCartController.getInstance(MainActivity.this).saveInitialLatLng(String.valueOf(mmlatlong.latitude), String.valueOf(mmlatlong.longitude));
                    // add holds the full address resolved from mmlatlong, when one was found.
                    if (addressData != null)
                        add = addressData.fulladdress;
                    meSharedPrefMegoBase.setDeliveryAddress(add);
                    System.out.println("MainActivity.onResponseObtained share " + meSharedPrefMegoBase.getDeliveryAddress());
                    if (com.syrofen.megopublish.util.Utility.isValid(storeids)) {
                        meSharedPrefMegoBase.setstoreid(storeids);
                    }
                    if (addressData != null && addressData.fulladdress != null) {
                        AppPreference.getInstance(MainActivity.this).setString("known_name", addressData.fulladdress);
                        toolBarHandler.setHeader();
                    }
                    // These follow the saved store id. refreshHomepage re-runs initMegoPublish,
                    // which reads the id from meSharedPrefMegoBase.
                    refreshHomepage();
                    refreshBase(storeids);
                    initBooking(storeids);
                    if (dialog != null)
                        dialog.dismiss();
                }
            }

            // When the lookup fails, a store id that is already valid keeps the user on a
            // refreshed homepage. Otherwise the manual-location dialog asks for an address.
            @Override
            public void onErrorObtained(String error, int requestId) {
                // When store id is already selected.
                if (BaseUtility.isValid(baseDataSupplier.getStoreId())) {
                    refreshHomepage();
                } else {
                    showSelectLocationManuallyDialog();
                }
            }
        }, 6, true).makelocateme(multyStoreRequest);
    }

    /**
     * Whether location is optional is passed as the dialog's last argument. The button opens
     * SearchLocationActivity with the location priority and cancels the dialog.
     */
    private void showSelectLocationManuallyDialog() {
        boolean show = !BaseUtility.isLocationMandatory(locatiopriority);
        System.out.println("MainActivity.showSelectLocationManuallyDialog  asasfgas " + show);
        dialougeUtility = new DialougeUtility();
        final Dialog dialog = dialougeUtility.DialougeUtility(this, "Select Delivery Location", "Sorry, we Could not detect a restaurant that delivers to your location. Please select your location manually for better accuracy.", DialougeUtility.STYLE_ONE, "ENTER LOCATION MANUALLY", show);
        dialog.show();
        dialougeUtility.buttonOne().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOnEnterAddress = true;
                Intent intent = new Intent(MainActivity.this, SearchLocationActivity.class);
                intent.putExtra("key", locatiopriority);
                startActivity(intent);
                dialog.cancel();
            }
        });
    }

    /**
     * Non-reside themes update the menu fragment. Theme "3" has no menu fragment, so the reside
     * menu handler, which onCreate always creates, is updated instead.
     */
    public void updateUserData() {
        System.out.println("MainActivity.updateUserData status main activity");
        if (menuBaseFragment != null) {
            System.out.println("MainActivity.updateUserData status main activity");
            menuBaseFragment.setUserDetails();
            menuBaseFragment.setLogoutView();
        } else if (resideMenuHandler != null) {
            resideMenuHandler.setUserDetails();
        }
    }

    /**
     * Only logs the current content fragment and whether the passed fragment is a pack or homepage
     * fragment. It changes no views.
     */
    public void locationVisibilitysetter(Fragment fragment) {
        Fragment fragment2 = this.getSupportFragmentManager().findFragmentById(com.example.silvi.megobasene.R.id.content_main);
        System.out.println("MainActivity.locationVisibilitysetter check value >>>>> " + fragment2);
        if (fragment instanceof PackFragmentAdvance) {
            System.out.println("MainActivity.locationVisibilitysetter  PackFragmentAdvance");
        }
        if (fragment instanceof HomeZomatoFragmentnew) {
            System.out.println("MainActivity.locationVisibilitysetter  HomeZomatoFragmentnew");
        }
    }

    /**
     * Storage results go to runtimePermission first. For request code 1, an empty result (a
     * cancelled request) or a denial hides the location bar and the current-location text.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (runtimePermission != null)
            runtimePermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // If request is cancelled, the results array are empty.
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                locationview.setVisibility(View.GONE);
                currentLocation.setVisibility(View.GONE);
            }
        }
        if(grantResults.length>0) {
            int aa = grantResults[0];
        }

    }

    /**
     * Only the first non-null fix is handled. Its distance from the saved initial cart coordinates
     * is checked, and a value above 2 shows the change-location popup unless the search-page flag
     * is set, which is then consumed. A null fix leaves the flag open for the next fix.
     */
    @SuppressLint("NewApi")
    @Override
    public void findlocation(final LatLng latlng) {
        System.out.println("MainActivity.findlocation sddssd" + latlng);
        if (locationfetchfirsttime) {
            if (latlng != null) {
                mmlatlong = latlng;
                System.out.println("MainActivity.findlocation lat " + latlng.latitude + "<<lng " + latlng.longitude);
                try {
                    // Missing or non-numeric saved coordinates make parseDouble throw, and the
                    // catch logs it, so no popup appears. Example: a distance of 3.5 shows the
                    // popup, while 1.2 does not.
                    double distance = BaseUtility.distance(Double.parseDouble(cartPrefrence.getInitialLatitude()), Double.parseDouble(cartPrefrence.getInitialLongitude()), mmlatlong.latitude, mmlatlong.longitude);
                    if (distance > 2) {
                        if (AppPreference.getInstance(this).getBoolean("is_from_searchpage", false))
                            AppPreference.getInstance(this).setBoolean("is_from_searchpage", false);
                        else
                            initiatePopupWindowIfLocationChanged(findViewById(com.syrofen.megobase.R.id.toolbar), latlng);
                    }
                } catch (Exception e) {
                    System.out.println("MainActivity.findlocation " + e);
                    e.printStackTrace();
                }
                // The first-fix flag is cleared and updates stop even when the distance check
                // threw.
                locationfetchfirsttime = false;
                if (getCurrentLocationBase != null)
                    getCurrentLocationBase.stoplocationupdate();
            }
        }
    }

    @SuppressLint("NewApi")
    private void initLocation(LatLng latlng) {
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initiatePopupWindow(View anchorView) {
    }

    /**
     * Re-runs initMegoPublish so the publish SDK picks up the current store id. It then clears
     * recent items and replaces the content with a fresh homepage.
     */
    public void refreshHomepage() {
        initMegoPublish();
        MegoPublishSDK.clearRecentData(this);
        addToMainContent(MegoBaseController.getInstance(MainActivity.this).getHomepage(MainActivity.this, baseDataSupplier.isPopularShow(false), baseDataSupplier.getPopularText()), false, getString(R.string.app_name));
    }

    /**
     * Fetches the remote config for the new store. The completion result is ignored.
     */
    private void refreshBase(String storeids) {
        FetchConfiguration.getInstance().fetchConfigAfterChange(MainActivity.this, storeids, new FetchConfiguration.IConfigFetcher() {
            @Override
            public void ondone(boolean status, String msg) {

            }
        });
    }

    public void InitInapp() {
        IABManager iabManager = new IABManager(MainActivity.this);
        iabManager.initializeSdk(true);

    }

    /**
     * Initializes push with the application context. An initialization failure is only logged.
     */
    private void initMegoPush() {
        try {
            new MegoPushController(getApplicationContext()).initializeSDKMevoFCM();
        } catch (MegoPushException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the previous launch time, then overwrites it with the current one in day/month/year
     * form. ask becomes true when timeCompare returns more than 300000, and in that case
     * LocationPremission is constructed with this activity.
     */
    private void compare() {
        BaseUtility utility = new BaseUtility();
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/M/yyyy hh:mm:ss");
        String date2 = dateFormat.format(currentTime);
        String date1 = AppPreference.getInstance(MainActivity.this).getPrevTime("privious_date");
        AppPreference.getInstance(MainActivity.this).setString("privious_date", date2);
        try {
            // An unparseable saved value, such as on first run, throws ParseException. The new
            // time has already been saved above.
            Date dateobj1 = dateFormat.parse(date1);
            Date dateobj2 = dateFormat.parse(date2);
            long it = utility.timeCompare(dateobj1, dateobj2);

            ask = it > 300000 ? true : false;
            System.out.println("MainActivity.compare" + utility.timeCompare(dateobj1, dateobj2) + " status " + ask);
            if (ask) {
                LocationPremission premission = new LocationPremission(this);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The FAQ and feedback screens are set up only while the "helper" flag is unset. The flag is
     * set before those calls, so an exception from them does not cause a retry on the next launch.
     */
    private void helperReInitialixation(MegoHelperManager manager) {
        System.out.println("MainActivity.helperReInitialixation sdf " + AppPreference.getInstance(MainActivity.this).getBoolean("helper", false));
        if (!AppPreference.getInstance(MainActivity.this).getBoolean("helper", false)) {
            try {
                AppPreference.getInstance(MainActivity.this).setBoolean("helper", true);
                manager.showFAQ("FAQ");
                manager.showFeedback();

            } catch (MegoHelperException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any earlier cart view is removed from pub_down_view before the new one is added. If the SDK
     * returns null, the container is hidden.
     */
    public void setbottomCartView() {
        // When the SDK reports a successful cart clear, the bar is hidden and the homepage is
        // rebuilt. A failure only logs.
        View bottomCartView = MegoPublishSDK.getBottomCartView(this, new BottomCartView.ClearDbCallBack() {
            @Override
            public void success() {
                System.out.println("MegoPublishSDK.success check sucess");
                pub_down_view.setVisibility(View.GONE);
                MainActivity.this.addToMainContent(MegoBaseController.getInstance(MainActivity.this).getHomepage(MainActivity.this, baseDataSupplier.isPopularShow(false), baseDataSupplier.getPopularText()), false, getString(R.string.app_name));

            }

            @Override
            public void failure() {
                System.out.println("MegoPublishSDK.success check failure");

            }
        });
        if (bottomCartView != null) {
            pub_down_view.setVisibility(View.VISIBLE);
            pub_down_view.removeAllViews();
            pub_down_view.addView(bottomCartView);
        } else {
            pub_down_view.setVisibility(View.GONE);
        }

    }

    /**
     * Runs on every resume. It sends the current Firebase token to the server and stores it as
     * "TokenKey" for the booking SDK. The token can be null before Firebase has issued one, and it
     * is passed on as is.
     */
    public void setPushRegistration() {
        sendRegistrationToServer(MainActivity.this, FirebaseInstanceId.getInstance().getToken());
        BookingPreference.getInstance(MainActivity.this).setString("TokenKey", FirebaseInstanceId.getInstance().getToken());
        System.out.println("MainActivity.setPushRegistration token key " + FirebaseInstanceId.getInstance().getToken() + " package Name " + getApplicationContext().getPackageName());

    }

    /**
     * Posts the device token under request id 5. Both callbacks are empty, so success and failure
     * are ignored.
     */
    public void sendRegistrationToServer(Context context, String token) {
        SetDeviceRequest setDeviceRequest = new SetDeviceRequest(context, token);
        new RestApiController(context, new com.dralero.listener.Response() {
            @Override
            public void onResponseObtained(Object response, int requestId, boolean status) {
            }

            @Override
            public void onErrorObtained(String error, int requestId) {
            }
        }, 5).setDeviceIdRequest(setDeviceRequest);
    }

    /**
     * is_verified becomes true only when the details exist and carry a phone number that
     * Utility.isValid accepts. Any other case stores false.
     */
    private void checkIsPhVerify() {
        MegoUser.getInstance(MainActivity.this).getUserDetails(new IUserDetail() {
            @Override
            public void onDone(UserDetails details) {
                com.syrofen.megopublish.prefrences.AppPreference prefrence = new com.syrofen.megopublish.prefrences.AppPreference(MainActivity.this);
                System.out.println("AppMainActitivty.onDone check value >>>>>>>>>UserDetails >>" + details);
                if (details != null && details.getPhoneNo() != null && Utility.isValid(details.getPhoneNo())) {
                    //To checked only if phone no is vierifed or not.
                    prefrence.setBoolean("is_verified", true);
                } else {
                    //To checked  phone no is vierifed or not.
                    prefrence.setBoolean("is_verified", false);
                }
            }
        });
    }

    /**
     * The mode is written to three stores, CartPrefrence, AppPreference "pickupmode" and the
     * publish "pick_up_mode" flag, and all three must agree. setAppMode reads "pickupmode". The
     * toolbar and cart show the saved store address, and the radio images swap on a theme-colored
     * background.
     */
    private void setPickupmode() {
        CartPrefrence.getInstance(this).setPickUpMode(true);
        AppPreference.getInstance(this).setBoolean("pickupmode", true);
        toolBarHandler.setPickupmode(AppPreference.getInstance(this).getString("storeAddress"));
        CartPrefrence.getInstance(MainActivity.this).setRestaurantAdd(AppPreference.getInstance(MainActivity.this).getString("storeAddress"));
        new com.syrofen.megopublish.prefrences.AppPreference(MainActivity.this).setBoolean("pick_up_mode", true);

        pickupradio.setImageResource(com.example.silvi.megobasene.R.drawable.selected_radio);
        pickupradio.setBackgroundColor(Color.parseColor(baseDataSupplier.getThemeColor()));
        deliveryradio.setImageResource(mig.mebase.handler.R.drawable.unselected_radio);
        deliveryradio.setBackgroundColor(Color.parseColor(baseDataSupplier.getThemeColor()));

    }

    /**
     * Mirror of setPickupmode with every flag set to false. The toolbar shows known_name, the
     * saved customer address, instead of the store address.
     */
    private void setDeliverymode() {
        CartPrefrence.getInstance(this).setPickUpMode(false);
        AppPreference.getInstance(this).setBoolean("pickupmode", false);
        toolBarHandler.setDeliverypmode(AppPreference.getInstance(this).getString("known_name"));
        new com.syrofen.megopublish.prefrences.AppPreference(MainActivity.this).setBoolean("pick_up_mode", false);

        pickupradio.setImageResource(mig.mebase.handler.R.drawable.unselected_radio);
        pickupradio.setBackgroundColor(Color.parseColor(baseDataSupplier.getThemeColor()));
        deliveryradio.setImageResource(com.example.silvi.megobasene.R.drawable.selected_radio);
        deliveryradio.setBackgroundColor(Color.parseColor(baseDataSupplier.getThemeColor()));
    }

    /**
     * Lets the user switch modes by tapping the pickup or delivery row. Each tap rewrites all mode
     * flags through the setters.
     */
    public void showSliding(boolean show) {
        System.out.println("MainActivity.showSlidingagas sg as g");
        pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPickupmode();
            }
        });

        delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeliverymode();
            }
        });

    }

    /**
     * Writes the new store id to CartPrefrence, meSharedPrefMegoBase and the publish preferences,
     * and marks the id as set. storeAddress is saved before setAppMode so that pickup mode shows
     * the new address. The cart bar and homepage are then rebuilt for the store.
     */
    private void refreshStoreID(String storeid, String storeAddress) {

        CartPrefrence.getInstance(MainActivity.this).setStoreId(storeid);
        meSharedPrefMegoBase.setstoreid(storeid);
        publishPrep.setString("appstoreid", storeid);
        publishPrep.SetStoreIdState(true);
        AppPreference.getInstance(MainActivity.this).setString("storeAddress", storeAddress);
        setAppMode();

        setbottomCartView();

        addToMainContent(MegoBaseController.getInstance(MainActivity.this).getHomepage(MainActivity.this, baseDataSupplier.isPopularShow(false), baseDataSupplier.getPopularText()), false, getString(R.string.app_name));


    }

    /**
     * Reads the saved store list from the "appprefrence" file under "store_json". "NA" means there
     * is no list. For the entry matching the current store id, it saves the availability flags and
     * isstorechang, which makes the next onResume show the store picker again.
     */
    public void refreshAppMode() {
        SharedPreferences pref = getSharedPreferences("appprefrence",
                Context.MODE_PRIVATE);

        String jsonResopnse = pref.getString(
                "store_json", "NA");
        Gson gson = new Gson();
        StoreResponse dataitem_response;
        if (!jsonResopnse.equalsIgnoreCase("NA")) {
            System.out.println("MainActivity.refreshAppMode valid response " + jsonResopnse);
            dataitem_response = gson.fromJson(jsonResopnse, StoreResponse.class);
        } else {
            System.out.println("MainActivity.refreshAppMode valid response else" + jsonResopnse);
            dataitem_response = null;
        }

        if (dataitem_response != null) {
            System.out.println("MainActivity.refreshAppMode notnull storeresponse");
            // If several entries share the current store id, the last one processed decides the
            // flags.
            for (StoreData storeData : dataitem_response.getData()) {
                System.out.println("MainActivity.refreshAppMode store data ");
                if (storeData.getStore_id().equalsIgnoreCase(meSharedPrefMegoBase.getstoreid())) {
                    AppPreference.getInstance(MainActivity.this).setBoolean("isstorechang", true);
                    AppPreference.getInstance(MainActivity.this).setBoolean("isdeliveryavail", storeData.getIs_delivery_available().equalsIgnoreCase("true"));
                    AppPreference.getInstance(MainActivity.this).setBoolean("ispickupavil", storeData.getIs_pickup_available().equalsIgnoreCase("true"));
                    System.out.println("MainActivity.refreshAppMode store data selected store ");
                    if (storeData.getIs_delivery_available().equalsIgnoreCase("true") && storeData.getIs_pickup_available().equalsIgnoreCase("true"))
                        AppPreference.getInstance(MainActivity.this).setBoolean("isBothAvailable", true);
                    else
                        AppPreference.getInstance(MainActivity.this).setBoolean("isBothAvailable", false);
                }
            }
        }

        setAppMode();

        // Same choice as in onResume, with missing keys counting as true. For example, delivery
        // false and pickup true hides the bar and selects pickup. When neither is available,
        // delivery is selected.
        if (AppPreference.getInstance(MainActivity.this).getBoolean("ispickupavil", true) && AppPreference.getInstance(MainActivity.this).getBoolean("isdeliveryavail", true)) {
            top_pickupmode.setVisibility(View.VISIBLE);
            setDeliverymode();
        } else {
            top_pickupmode.setVisibility(View.GONE);
            if (AppPreference.getInstance(MainActivity.this).getBoolean("isdeliveryavail", true))
                setDeliverymode();
            else if (AppPreference.getInstance(MainActivity.this).getBoolean("ispickupavil", true))
                setPickupmode();
            else
                setDeliverymode();
        }
    }
}
