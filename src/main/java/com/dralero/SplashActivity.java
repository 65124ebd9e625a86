/*
 * Runs the launch screen. It themes the window, shows a scaled background and a theme-chosen logo
 * animation, writes app credentials into preferences, and then decides how to leave. When online
 * it starts the authoriser; after a successful authorisation it fetches the app configuration and
 * then the home page before opening MainActivity. When offline but already configured it opens
 * MainActivity straight away, and when offline and not configured it hands off to NoInternet. A
 * bottom progress dialog appears only when the device is online and not yet configured. Each
 * online outcome calls stopDialog, which nulls the shared dialog field so a repeated call does
 * nothing.
 */
package com.dralero;

import am.appwise.components.ni.ConnectionCallback;
import am.appwise.components.ni.NoInternetDialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.AnyRes;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.silvi.megobasene.R;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.IAuthorized;
import com.syrofen.megoauth.MegoAuthorizer;
import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.homepage.HomePageIntializer;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.rest.AuthController;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkPref;
import com.syrofen.watermark.WatermarkUtill;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import util.AppPreference;
import util.BaseUtility;
import util.NoInternet;

/**
 * Activity that is also the listener for two sources: the authoriser's success and failure
 * callbacks (IAuthorized) and the connection check result (ConnectionCallback). Its fields hold
 * the views the animations drive, the dialog shared by startDialog and stopDialog, and the
 * preference objects read during start-up.
 */
@SuppressWarnings("Duplicates")
public class SplashActivity extends Activity implements IAuthorized, ConnectionCallback {

    /**
     * Private and not assigned anywhere in this class, so it keeps Java's default of 0. The
     * configuration fetch in onSucessAuthorization is therefore posted with no added delay.
     */
    private static int SPLASH_TIME_OUT;
    ImageView logoView;
    TextView texcview;
    FrameLayout rootLayout;
    com.syrofen.runtimepermission.RuntimePermission runtimePermission;
    /**
     * Set by startDialog and cleared to null by stopDialog; a null value means there is no dialog
     * left to dismiss.
     */
    private ProgressDialog progressDialog;
    MeSharedPrefMegoBase meSharedPrefMegoBase;
    /**
     * Read once in onCreate, before init. It decides whether the setup dialog is shown and which
     * offline branch setUpAuth takes.
     */
    private boolean isMebaseConfigured;
    MegoBaseController megoBaseController;
    AuthorisedPreference authorisedPreference;
    MegoAuthorizer megoAuthorizer;
    /**
     * Starts at 6 but is overwritten in init by the stored theme id before any animation is
     * chosen.
     */
    int theme_id = 6;
    private NoInternetDialog noInternetDialog;
    /**
     * True only while the activity is between onResume and onPause.
     */
    private boolean isshow = false;
    boolean isActivityCalled = false;
    private EngineHandler engineHandler;
    String config;
    ImageView splashimage;
    LinearLayout app_watermark_splash2, app_watermark_splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is themed here, before the content view is set. Doing that work before
        // setContentView lets the status bar colour and the no-title feature take effect for this
        // layout.
        super.onCreate(savedInstanceState);
        System.out.println("SplashActivity.onCreate");
        changeStatusBarColor();
        // Window features must be requested before setContentView, otherwise the platform throws
        // an AndroidRuntimeException. That is why this call comes ahead of the layout inflation
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        System.out.println("SplashActivity.onCreate connection " + BaseUtility.isOnlineExec());
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(this);
        // Captured before init runs, so init and setUpAuth both see the same
        // configured/not-configured answer for this launch.
        isMebaseConfigured = meSharedPrefMegoBase.isMebaseConfigured();
        // Resets the stored delivery address to the literal "NA" on every launch of the splash
        // screen.
        meSharedPrefMegoBase.setDeliveryAddress("NA");
        AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
        setContentView(R.layout.activity_splash);

        // init needs the content view and meSharedPrefMegoBase, so it has to run after both are
        // set above.
        init();


    }

    /**
     * Colours the status bar with the theme colour held in AuthorisedPreference. The stored value
     * must be a string that Color.parseColor accepts, such as "#RRGGBB" or a colour name.
     */
    public void changeStatusBarColor() {
        // setStatusBarColor only exists on newer API levels. On devices below LOLLIPOP_MR1 the bar
        // keeps its default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
            Window window = this.getWindow();
            window.setStatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()));

        }
    }

    /**
     * Passes permission results on to the runtime-permission helper, but only when that field has
     * been set.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (runtimePermission != null)
            runtimePermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Prepares the splash screen. It places the watermark, starts the setup dialog when needed,
     * loads the background and stores credentials. It then starts authorisation before running the
     * theme animation, so the network work and the animation proceed side by side.
     */
    private void init() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        authorisedPreference = new AuthorisedPreference(this);
        // Switches AuthController into host mode and stores the host lookup address under
        // "dynamic_link". Both happen before setUpAuth, which starts the authoriser that may use
        // them.
        AuthController.setHostMode(true);
        authorisedPreference.setString("dynamic_link", "https://host.example/host_manager/HostName/GetHostName");
        config = meSharedPrefMegoBase.getUserObject1();
        app_watermark_splash2 = (LinearLayout) findViewById(R.id.app_watermark_splash2);
        app_watermark_splash = (LinearLayout) findViewById(R.id.app_watermark_splash);
        splashimage = (ImageView) findViewById(R.id.splashimage);
        // The layout params object is changed in place, so the margin set below takes effect when
        // the view is laid out. No setLayoutParams call is needed.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) app_watermark_splash2.getLayoutParams();
        // The bottom margin is a sixteenth of the screen height. For example, a 1920 px tall
        // device gives 1920 / 16 = 120 px under the watermark.
        layoutParams.setMargins(0, 0, 0, (MeBaseUtility.deviceheight(this) / 16));

        // Online with no stored configuration is the first-setup case. The dialog is shown and the
        // margin grows to a tenth of the height (1920 / 10 = 192 px) to clear the dialog anchored
        // at the bottom.
        if (isNetworkAvailable(this) && (!isMebaseConfigured)) {

            startDialog();
            layoutParams.setMargins(0, 0, 0, (MeBaseUtility.deviceheight(this) / 10));
        }
        // Passing ratio true resizes the background to the full screen width by height, scaled
        // down only and never enlarged.
        loadImage(getApplicationContext(), splashimage, "app_background", true,MeBaseUtility.devicewidth(this), MeBaseUtility.deviceheight(this));
        // setconfig must run before setUpAuth so the appid, secretkey and devid preferences are in
        // place when the authoriser starts.
        setconfig();
        setUpAuth();


        AppPreference.getInstance(this).setBoolean("isshowcase", false);
        // Theme ids map as follows: 1 to leo_new, 2, 5 and 7 to neo, 3 to leo, 4 to maxim and 8 to
        // google. Any id not listed leaves the logo and text views in their layout state and
        // leaves rootLayout and logoView null.
        theme_id = authorisedPreference.getThemeId();
        // theme 6 runs no splash animation
        if (theme_id == 1)
            StartAnimationsSplash_leo_new();
        else if (theme_id == 2)
            StartAnimationsSplash_neo();
        else if (theme_id == 3)
            StartAnimationsSplash_leo();
        else if (theme_id == 4) {
            StartAnimations_maxim();
        } else if (theme_id == 5)
            StartAnimationsSplash_neo();
        else if (theme_id == 7)
            StartAnimationsSplash_neo();
        else if (theme_id == 8)
            StartAnimationsSplash_google();

        // Tapping the ad area opens the splash URL stored by the watermark module in whatever app
        // handles ACTION_VIEW.
        findViewById(R.id.ll_new_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("SplashActivity.onClick ad click");
                try {

                    // The first getInstance call's result is discarded; the URL is read from the
                    // instance fetched on the next line.
                    WatermarkPref.getInstance(SplashActivity.this);
                    String url = WatermarkPref.getInstance(SplashActivity.this).getSplashUrl();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    System.out.println("value obtain is here " + e);
                    e.printStackTrace();
                    // Any exception while building or starting the first intent, such as a missing
                    // or unparseable URL or no app to handle it, falls back to a fixed web page.
                    // FLAG_ACTIVITY_NEW_TASK opens that page as a separate task.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });

        // The loader view's background must be an AnimationDrawable. If the view is missing or has
        // another background, the cast or lookup throws, the exception is ignored and the splash
        // continues without the loader.
        try {
            ImageView imageView = (ImageView) findViewById(mig.mebase.handler.R.id.ivLoader);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            animationDrawable.start();
            // Set after start, this makes the frame animation stop on its last frame instead of
            // looping.
            animationDrawable.setOneShot(true);
        } catch (Exception e) {

        }

    }


    /**
     * Chooses the start-up route from the network state and the configured flag. Online starts
     * authorisation; offline and unconfigured shows NoInternet; offline and configured goes
     * straight to MainActivity. onActivityResult calls it again to retry.
     */
    public void setUpAuth() {

        if (isNetworkAvailable(this)) {
            // The flag defaults to false, so the reset below runs on the first online launch and
            // is then skipped on later launches. An offline first launch does not set the flag.
            boolean ischeckedapp = AppPreference.getInstance(this).getBoolean("key_new_app", false);

            // The stored ids are cleared and the app type set to customer before the authoriser
            // starts, so a new install never authorises with leftover values.
            if (!ischeckedapp) {
                authorisedPreference.setMewardId("");
                authorisedPreference.setTokenKey("");
                authorisedPreference.setAppType(AuthorisedPreference.CUSTOMER_TYPE);
                AppPreference.getInstance(this).setBoolean("key_new_app", true);
            }

            megoBaseController = MegoBaseController.getInstance(this);
            megoAuthorizer = new MegoAuthorizer(this);
            // The static flag is set before the authoriser is registered and started so that its
            // setting is in place when initializeSdk runs.
            MegoAuthorizer.pickFromString = false;
            // This activity is registered as the listener before initializeSdk, so the success or
            // failure callback has somewhere to go. onSucessAuthorization unregisters it again.
            megoAuthorizer.register(this);
            megoAuthorizer.initializeSdk();
        } else if (!isMebaseConfigured) {
            // Passes this activity both as the context and as the ConnectionCallback, whose result
            // arrives in hasActiveConnection.
            NoInternet noInternet = new NoInternet(this, this);
        } else
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The zero-delay post runs the switch on the next pass of the main loop, after
                    // onCreate has finished, rather than starting MainActivity from inside
                    // onCreate.
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();

                }
            }, 0);
    }

    /**
     * Runs once authorisation succeeds. It stops further authoriser callbacks, applies the splash
     * watermark, starts the ad engine, and then posts the configuration fetch that leads on to the
     * home-page load.
     */
    @Override
    public void onSucessAuthorization(String domainUrl, String verticalUrl, String enterpriseUrl) {
        System.out.println("SplashActivity.onSucessAuthorization");
        megoAuthorizer.unRegister(this);
        // The plan is known once authorised: the free plan shows its watermark on the splash.
        Watermark.getInstance(this).setWatermark(app_watermark_splash, WatermarkUtill.WatermarkType.SPLASH);
        // Stores the compulsory-hit flag as the string "false", not a boolean.
        MeSharedPrefMegoBase.getInstance(this).setCompulsurtHit("false");
        initAds();
        // The fetch and home-page load happen inside this posted runnable, so they start after the
        // current callback returns. The delay is SPLASH_TIME_OUT, which is 0 here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // load app configuration
                FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, SplashActivity.this, new FetchConfiguration.IConfigFetcher() {
                    @Override
                    public void ondone(boolean isSuccess, String msg) {
                        // Only a successful config fetch leads on to the home-page load; on any
                        // other result the dialog is closed and the splash finishes.
                        if (!isSuccess) {
                            // The dialog is dismissed before finish so it is not left attached to
                            // a finishing activity.
                            stopDialog();
                            finish();
                        } else {
                            // fetch home page data
                            final HomePageIntializer intializer = new HomePageIntializer(SplashActivity.this);
                            // The home page is loaded for the stored store id. Both onDone and
                            // onFailure open MainActivity, so a failed home-page load still leaves
                            // the splash.
                            intializer.intializeHomePage(new HomePageIntializer.IHomeIntializer() {
                                @Override
                                public void onDone() {
                                    System.out.println("SplashActivity.onDone");
                                    // stopDialog is called twice in this callback; the second call
                                    // finds progressDialog null and does nothing.
                                    stopDialog();
                                    intializer.unregister();
                                    stopDialog();
                                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                                    startActivity(i);
                                    finish();
                                }

                                @Override
                                public void onFailure() {
                                    // The initialiser is not unregistered on this path, unlike in
                                    // onDone.
                                    stopDialog();
                                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            }, MeSharedPrefMegoBase.getInstance(SplashActivity.this).getstoreid(), null);
                        }
                    }
                });
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Builds a non-cancelable progress dialog anchored to the bottom of the screen. The message
     * text is scaled by the integer resource factor, so a value of 2 draws it at twice the normal
     * size. Any exception is only printed and the splash carries on without the dialog.
     */
    private void startDialog() {
        try {
            progressDialog = new ProgressDialog(SplashActivity.this, R.style.MyTheme);
            SpannableString ss1 = new SpannableString("Building your app data please wait");
            // The span covers the whole message, from index 0 to its length.
            ss1.setSpan(new RelativeSizeSpan(getResources().getInteger(R.integer.splash_text_size_diloge)), 0, ss1.length(), 0);
            progressDialog.setMessage(ss1);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
            progressDialog.getWindow().setGravity(Gravity.BOTTOM);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and forgets the shared dialog. The null check plus the reset to null make repeated
     * calls harmless, and exceptions from dismiss, for example when its window is already gone,
     * are only printed.
     */
    private void stopDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Removes the background and image drawables from the views before the activity goes away.
     * Each view is null-checked because rootLayout and logoView are set only when a theme
     * animation ran, and splashimage only after init found it.
     */
    @Override
    protected void onDestroy() {

        if (rootLayout != null)
            rootLayout.setBackgroundResource(0);
        if (logoView != null)
            logoView.setImageResource(0);
        if (splashimage != null)
            splashimage.setImageResource(0);
        super.onDestroy();

    }

    /**
     * Only the dialog is closed here; the activity does not finish and no other screen is opened.
     */
    @Override
    public void onFailureAuthorization(String msg) {
        System.out.println("SplashActivity.onFailureAuthorization");
        stopDialog();
    }

    public static final Uri getUriToResource(@NonNull Context context,
                                             @AnyRes int resId) throws Resources.NotFoundException {
        Resources res = context.getResources();
        // android.resource://package/type/entry
        Uri resUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + res.getResourcePackageName(resId)
                + '/' + res.getResourceTypeName(resId) + '/'
                + res.getResourceEntryName(resId));
        return resUri;
    }

    /**
     * Loads a drawable found by name into a view through Picasso. It skips the memory cache on
     * both read and write, and only shrinks the image. ratio true resizes to width by height;
     * false resizes to a width by width square, so a 1080 px wide screen gives 1080 x 1080.
     */
    public static void loadImage(final Context context, final ImageView view, String imageName, final boolean ratio, int width,int height) {
        // getIdentifier returns 0 when no drawable has that name in this package. getUriToResource
        // then throws, which moves the load into the catch branch.
        int resId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        try {
            // Load the image from the drawable resources into the ImageView,
            // scaled down before it is applied.

            final Uri resUrl = getUriToResource(context, resId);

            // The two branches differ only in the target size. onlyScaleDown means a source
            // already smaller than the target keeps its own size.
            if (ratio) {
                Picasso.with(context.getApplicationContext())
                        .load(resUrl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width,height)
                        .onlyScaleDown()

                        .into(view, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in try again.");
                                // After a successful load the URI's cache entry is invalidated, so
                                // a later load of the same resource is decoded again rather than
                                // served from memory.
                                Picasso.with(context.getApplicationContext())
                                        .invalidate(resUrl);
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image again...");
                            }
                        });
            } else {
                Picasso.with(context.getApplicationContext())
                        .load(resUrl)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, width)
                        .onlyScaleDown()

                        .into(view, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in try again.");
                                Picasso.with(context.getApplicationContext())
                                        .invalidate(resUrl);
                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image again...");
                            }
                        });
            }

        } catch (Exception e) {
            // The fallback loads the same drawable by its numeric id instead of by URI, with the
            // same sizing rules. Its callbacks only log and do not invalidate.
            e.printStackTrace();

            if (ratio) {
                Picasso.with(context.getApplicationContext())
                        .load(resId)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, height)
                        .onlyScaleDown()

                        .into(view, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in try again.");

                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image again...");
                            }
                        });
            } else {
                Picasso.with(context.getApplicationContext())
                        .load(resId)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .resize(width, width)
                        .onlyScaleDown()
                        .into(view, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.v("Picasso", "fetch image success in try again.");

                            }

                            @Override
                            public void onError() {
                                Log.v("Picasso", "Could not fetch image again...");
                            }
                        });
            }
        }
    }

    /**
     * Chains three steps through end listeners. The root fade-in has duration 0, so it ends at
     * once; the logo then rises with the bottom-up animation, and when that ends the text fades
     * in.
     */
    private void StartAnimations_maxim() {

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_fadein);
        anim.reset();
        // Zero duration makes the root animation finish immediately, so its end listener starts
        // the visible chain without waiting.
        anim.setDuration(0);
        rootLayout = (FrameLayout) findViewById(mig.mebase.handler.R.id.root);
        rootLayout.clearAnimation();
        rootLayout.startAnimation(anim);

        logoView = (ImageView) findViewById(R.id.logo);
        // The logo and text are hidden until their own animation starts. INVISIBLE keeps their
        // space in the layout, so nothing shifts when they appear.
        logoView.setVisibility(View.INVISIBLE);
        texcview = (TextView) findViewById(R.id.texcview);
        texcview.setVisibility(View.INVISIBLE);

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                // Each step's listener is attached after startAnimation, still on the main thread,
                // so it is in place before the animation can end.
                Animation topDown = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_bottomup);
                topDown.reset();
                logoView.clearAnimation();
                logoView.startAnimation(topDown);
                logoView.setVisibility(View.VISIBLE);

                topDown.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        Animation fadeIn = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_fadein);
                        fadeIn.reset();
                        texcview.clearAnimation();
                        texcview.startAnimation(fadeIn);
                        texcview.setVisibility(View.VISIBLE);
                        fadeIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {

                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Runs the same chain as StartAnimations_maxim with the two effects swapped. The logo fades in
     * first, and when it ends the text slides up with the bottom-up animation.
     */
    private void StartAnimationsSplash_google() {

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_fadein);
        anim.reset();
        anim.setDuration(0);
        rootLayout = (FrameLayout) findViewById(mig.mebase.handler.R.id.root);
        rootLayout.clearAnimation();
        rootLayout.startAnimation(anim);

        logoView = (ImageView) findViewById(R.id.logo);
        logoView.setVisibility(View.INVISIBLE);
        texcview = (TextView) findViewById(R.id.texcview);
        texcview.setVisibility(View.INVISIBLE);

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                Animation fadeIn = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_fadein);
                fadeIn.reset();
                logoView.clearAnimation();
                logoView.startAnimation(fadeIn);
                logoView.setVisibility(View.VISIBLE);

                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        Animation topDown = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_bottomup);
                        topDown.reset();
                        texcview.clearAnimation();
                        texcview.startAnimation(topDown);
                        texcview.setVisibility(View.VISIBLE);
                        topDown.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {

                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Follows the same order as StartAnimations_maxim, but the instant root step loads the zoom-in
     * animation instead of the fade-in. After it, the logo rises bottom-up, then the text fades
     * in.
     */
    private void StartAnimationsSplash_iluana() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_zoomin);
        anim.reset();
        anim.setDuration(0);
        rootLayout = (FrameLayout) findViewById(mig.mebase.handler.R.id.root);
        rootLayout.clearAnimation();
        rootLayout.startAnimation(anim);

        logoView = (ImageView) findViewById(R.id.logo);
        logoView.setVisibility(View.INVISIBLE);
        texcview = (TextView) findViewById(R.id.texcview);
        texcview.setVisibility(View.INVISIBLE);

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                Animation topDown = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_bottomup);
                topDown.reset();
                logoView.clearAnimation();
                logoView.startAnimation(topDown);
                logoView.setVisibility(View.VISIBLE);

                topDown.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        Animation fadeIn = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_fadein);
                        fadeIn.reset();
                        texcview.clearAnimation();
                        texcview.startAnimation(fadeIn);
                        texcview.setVisibility(View.VISIBLE);
                        fadeIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation arg0) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation arg0) {
                            }

                            @Override
                            public void onAnimationEnd(Animation arg0) {

                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * After an instant zoom-in on the root, the logo fades in slowly over 1000 ms while the text
     * fades in at the same time. When the logo's fade-in ends, the slow fade-out starts.
     */
    private void StartAnimationsSplash_zomato() {
        final Animation defaultAnim = AnimationUtils.loadAnimation(this, R.anim.splash_zoomin);
        defaultAnim.reset();
        defaultAnim.setDuration(0);
        rootLayout = (FrameLayout) findViewById(mig.mebase.handler.R.id.root);
        rootLayout.clearAnimation();
        rootLayout.startAnimation(defaultAnim);
        logoView = (ImageView) findViewById(R.id.logo);
        logoView.setVisibility(View.INVISIBLE);
        texcview = (TextView) findViewById(R.id.texcview);
        texcview.setVisibility(View.INVISIBLE);
        defaultAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                final Animation fadeInSlow = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_fadeinslow);
                fadeInSlow.reset();
                // Setting the duration overrides the value from the animation resource, making
                // each slow phase last one second.
                fadeInSlow.setDuration(1000);
                logoView.clearAnimation();
                logoView.startAnimation(fadeInSlow);
                logoView.setVisibility(View.VISIBLE);
                // The fade-out is loaded here so both listeners below can refer to the same
                // instance, which is why it is declared final.
                final Animation fadeOutSlow = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_fadeoutslow);
                fadeInSlow.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        logoView.startAnimation(fadeOutSlow);

                    }
                });
                fadeOutSlow.reset();
                fadeOutSlow.setDuration(1000);
                fadeOutSlow.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // The fade-out's end listener starts the same fade-out again on the logo,
                        // so it repeats for as long as the view keeps running it.
                        logoView.startAnimation(fadeOutSlow);

                    }
                });
                // The text fade-in is not chained to the logo; it starts in the same end callback,
                // alongside the logo's slow fade-in.
                Animation fadeIn = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_fadein);
                fadeIn.reset();

                texcview.clearAnimation();
                texcview.startAnimation(fadeIn);
                texcview.setVisibility(View.VISIBLE);
                fadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                    }
                });
            }
        });
    }


    //--------------Leo Animation---------------------------------///////
    private void StartAnimationsSplash_leo() {

        // Makes the root fade-in instant. In its end listener the logo slides down and the text
        // slides up at the same moment, with no further steps after either finishes.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_fadein);

        anim.reset();

        anim.setDuration(0);

        rootLayout = (FrameLayout) findViewById(mig.mebase.handler.R.id.root);
        rootLayout.clearAnimation();
        rootLayout.startAnimation(anim);

        logoView = (ImageView) findViewById(R.id.logo);
        logoView.setVisibility(View.INVISIBLE);
        texcview = (TextView) findViewById(R.id.texcview);
        texcview.setVisibility(View.INVISIBLE);

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                // This local anim shadows the outer one; the listener below is attached to the
                // logo's slide animation, not the root fade-in.
                Animation anim = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_topdownslide);
                anim.reset();

                logoView.clearAnimation();
                logoView.startAnimation(anim);
                logoView.setVisibility(View.VISIBLE);

                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                    }
                });

                // The text starts in the same callback as the logo, so both run in parallel rather
                // than one after the other.
                Animation anim3 = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_bottomup);
                anim3.reset();

                texcview.clearAnimation();
                texcview.startAnimation(anim3);
                texcview.setVisibility(View.VISIBLE);

                anim3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                    }
                });
            }
        });

    }

    /**
     * Unlike the other themes, the root zoom-in keeps the duration from its resource, so the logo
     * and text wait for it to finish. They then slide in together, and when the text's slide ends
     * the whole root zooms out over 1000 ms.
     */
    private void StartAnimationsSplash_leo_new() {

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_zoomin);
        anim.reset();
        rootLayout = (FrameLayout) findViewById(mig.mebase.handler.R.id.root);
        rootLayout.clearAnimation();
        rootLayout.startAnimation(anim);
        logoView = (ImageView) findViewById(R.id.logo);
        logoView.setVisibility(View.INVISIBLE);
        texcview = (TextView) findViewById(R.id.texcview);
        texcview.setVisibility(View.INVISIBLE);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                Animation anim = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_topdownslide);
                anim.reset();
                logoView.clearAnimation();
                logoView.startAnimation(anim);
                logoView.setVisibility(View.VISIBLE);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                    }
                });
                Animation anim3 = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_bottomup);
                anim3.reset();
                texcview.clearAnimation();
                texcview.startAnimation(anim3);
                texcview.setVisibility(View.VISIBLE);
                anim3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        // The closing zoom-out is triggered by the text animation ending, not the
                        // logo's. If the two resources differ in length, this step follows
                        // whichever the text uses.
                        Animation anim2 = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_zoomout_less);
                        anim2.reset();
                        anim2.setDuration(1000);
                        rootLayout.startAnimation(anim2);

                    }
                });
            }
        });

    }


    //--------------Neo Animation---------------------------------///////
    private void StartAnimationsSplash_neo() {

        // Makes the root fade-in instant. The logo then plays the combined animation over 2000 ms
        // while the text fades in over 1500 ms, both starting together, so the text finishes 500
        // ms before the logo.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.splash_fadein);

        anim.reset();

        anim.setDuration(0);

        rootLayout = (FrameLayout) findViewById(mig.mebase.handler.R.id.root);
        rootLayout.clearAnimation();
        rootLayout.startAnimation(anim);

        logoView = (ImageView) findViewById(R.id.logo);
        logoView.setVisibility(View.INVISIBLE);
        texcview = (TextView) findViewById(R.id.texcview);
        texcview.setVisibility(View.INVISIBLE);

        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                Animation anim = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_togetheranim);
                anim.reset();
                // This duration replaces the length given in the animation resource.
                anim.setDuration(2000);

                logoView.clearAnimation();
                logoView.startAnimation(anim);
                logoView.setVisibility(View.VISIBLE);

                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                    }
                });

                Animation anim3 = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.splash_fadein);
                anim3.reset();
                anim3.setDuration(1500);

                texcview.clearAnimation();
                texcview.startAnimation(anim3);
                texcview.setVisibility(View.VISIBLE);

                anim3.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                    }
                });
            }
        });

    }

    /**
     * Writes the appid, secretkey and devid preferences that authorisation reads. The source is
     * the bundled string resources when the stored demo app id is "na" in any letter case, and the
     * stored demo values otherwise. getDemoAppid must not return null, because equalsIgnoreCase is
     * called on its result.
     */
    private void setconfig() {
        if ((meSharedPrefMegoBase.getDemoAppid()).equalsIgnoreCase("na")) {
            final String appid = getResources().getString(com.dranemex.admobad.R.string.appId);
            final String secretkey = getResources().getString(com.dranemex.admobad.R.string.appSecret);
            final String devid = getResources().getString(com.dranemex.admobad.R.string.devId);
            AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
            authorisedPreference.setString("appid", appid);
            authorisedPreference.setString("secretkey", secretkey);
            authorisedPreference.setString("devid", devid);

        } else {
            // A demo id other than "na" makes all three values come from the demo preferences,
            // even if only the id was set.
            String appid = meSharedPrefMegoBase.getDemoAppid();
            String secretkey = meSharedPrefMegoBase.getDemoSecreateKey();
            String devid = meSharedPrefMegoBase.getDemoDemoDevid();
            AuthorisedPreference authorisedPreference = new AuthorisedPreference(this);
            authorisedPreference.setString("appid", appid);
            authorisedPreference.setString("secretkey", secretkey);
            authorisedPreference.setString("devid", devid);
        }
    }

    /**
     * Reports whether there is an active network that is connected. It returns false when no
     * network is active, and does not check that the internet is actually reachable.
     */
    public static boolean isNetworkAvailable(Context ctx) {

        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        // getActiveNetworkInfo can return null when no network is active. The null check turns
        // that case into false before isConnected is called.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();

    }

    /**
     * Receives the NoInternet check result. A connection only shows a toast and does not resume
     * start-up; no connection finishes the splash.
     */
    @Override
    public void hasActiveConnection(boolean hasActiveConnection) {
        if (hasActiveConnection) {
            Toast.makeText(this, "We have Connection", Toast.LENGTH_LONG).show();

        } else
            finish();
    }


    /**
     * Request code 1 with RESULT_OK restarts the route choice in setUpAuth. This lets start-up
     * continue after a returning screen succeeds; any other code or result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                setUpAuth();

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isshow = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isshow = false;
    }

    /**
     * Starts the ad engine with the device locale's country code, for example "US". It runs only
     * from onSucessAuthorization, so ads start only after authorisation succeeds.
     */
    public void initAds() {
        engineHandler = EngineHandler.getInstance(this);
        engineHandler.initEngine(getResources().getConfiguration().locale.getCountry());
    }
}
