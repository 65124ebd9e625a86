/*
 * Test helper that brings a Robolectric app to the point where its commerce screens are opened,
 * resetting the static state that would otherwise carry over between tests. start() runs the whole
 * start through StartApp.main, while ready() repeats only the start's side effects on the
 * authorised activity: the configuration fetch, the anonymous user, publish settings, the cart,
 * booking and the action SDK, then the seeded place. started() and next() poll the application's
 * queue of started activities until an intent for the wanted class appears, and logIn() chains
 * them to walk the sign-up and sign-in screens. newApp() must run before either start path, and
 * logIn() needs a start path to have run first.
 */
package com.syrofen.megowallet;

import static com.dralero.StartApp.await;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dralero.MainActivity;
import com.dralero.StartApp;
import com.selrivik.megobooking.BookingManager;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.zomato.LoginActivity;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.FetchConfiguration;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megoeventssdkhandler.ActionSdkIntializer;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/**
 * Brings the app, on the running stand-in, to where the commerce screens are opened: either the whole start
 * (splash and main screen), or only what the start gives these screens (authorisation, configuration, the user,
 * cart and booking set up as the main screen does), on a plain activity that then opens them as their callers do.
 */
public final class CommerceApp {

    /**
     * Only static helpers; never instantiated.
     */
    private CommerceApp() {
    }

    /** The next activity of this type that the app started, created from the intent it was started with. */
    public static <T extends Activity> T next(Class<T> type) throws Exception {
        // Blocks, through started(), until the app has started this activity, then builds it from
        // that exact intent and runs it through setup(), so the screen sees the extras its caller
        // put in.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The intent of the next activity of this type that the app started. */
    public static Intent started(final Class<? extends Activity> type) throws Exception {
        // A one-element array lets the anonymous Callable store its result, since it may only
        // capture effectively final locals.
        final Intent[] found = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                Intent i;
                // Each poll drains the queue until a match is found; intents for other classes,
                // and implicit ones with no component, are taken off and dropped. A later
                // started() call for those classes cannot see them, while intents queued after the
                // match stay for the next call.
                while (found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                    if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()))
                        found[0] = i;
                // Reports whether a match has been found; await repeats the callable while it is
                // false.
                return found[0] != null;
            }
        });
        return found[0];
    }

    /** Lays a list out and gives the row at that position once the list has that many rows. */
    public static View row(final RecyclerView list, final int position) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter must hold more rows than the position before any layout: position 2
                // needs at least 3 items.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
            }
        });
        // A fixed exact size of 1080 by 4000 px gives the list room to bind its first rows.
        // Without this measure and layout, findViewHolderForAdapterPosition has no holders to
        // return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Endless animations (shimmer, progress dots) spin the looper when animations are scaled to 0: run them at speed.
     * Each test is a new app: the cart's address singleton (a nested class, which FreshProcess passes over) and the
     * user's account handler (which keeps the screen it was first made on) are dropped.
     */
    private static void newApp() {
        // Setting these statics to null makes the next access build fresh instances for this
        // test's application.
        ReflectionHelpers.setStaticField(MegoCartCallback.CartAddress.class, "cartAddress", null);
        ReflectionHelpers.setStaticField(MegoUser.class, "accountHandler", null);
        // The hidden static setter takes a primitive float, so the parameter is declared as
        // float.class rather than Float.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 1f));
    }

    /** The whole start: the splash screen to the main screen. */
    public static MainActivity start() throws Exception {
        // Resets first, so the splash and main screens build their singletons anew.
        newApp();
        return StartApp.main();
    }

    /** What the start gives the commerce screens, without its screens: the activity to open them from. */
    public static Activity ready() throws Exception {
        newApp();
        // SplashActivity: the host lookup, the app's credentials, authorisation, then the configuration.
        final Activity host = StartApp.authorised();
        AuthorisedPreference preference = new AuthorisedPreference(host);
        // Set only from isSuccess, so a failed fetch leaves the wait below running instead of
        // moving on without configuration.
        final boolean[] done = {false};
        FetchConfiguration.getInstance().fetchConfig(FetchConfiguration.ConfigType.INIT, host, new FetchConfiguration.IConfigFetcher() {
            public void ondone(boolean isSuccess, String msg) {
                done[0] = isSuccess;
            }
        });
        // The store id, currency and theme read below come from what this fetch stores, so they
        // must be read after it.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
        // MainActivity.initSyrofen: the user, the cart and booking, for the configured store.
        MegoUser.getInstance(host).initSDK();
        MegoUser.getInstance(host).initializeAnonymous(new IUpdateAccount() {
            public void onComplete(MegoUserException e) {
            }
        });
        awaitSignUpConfiguration(host);
        BaseDataSupplier data = new BaseDataSupplier(host);
        // Read once and given to both the publish configuration and booking, so both use the same
        // store.
        String store = MeSharedPrefMegoBase.getInstance(host).getstoreid();
        new MegoPublishConfig.Builder(host, "15").setThemeColor(preference.getThemeColor()).setCurrencySymbol(data.getCurrencySymbol())
                .setCurrencyDecimal(data.getDecimalPlaces()).setStoreId(store).build();
        // setFields comes before initCart, which then works with the currency and decimals just
        // set; the fourth field is left as an empty string.
        MegoCartController cart = MegoCartController.getInstance(host);
        cart.setFields(data.getCurrency(), data.getCurrencySymbol(), data.getStoreId(), "", data.isPriceShowAfter(), data.getDecimalPlaces());
        cart.initCart(host);
        new BookingManager(host).initializeSdk(host, store);
        new ActionSdkIntializer(host).intializeSdk();
        // Seeds the address last, after the cart singleton has been initialised.
        place(host);
        return host;
    }

    /** The user's place, confirmed on the main screen's location prompt: by the first store. */
    public static void place(Activity host) {
        // Each call overwrites the cart's shipping details and initial address with the same fixed
        // values.
        MegoCartController cart = MegoCartController.getInstance(host);
        // The same coordinates as saveInitialLatLng below, so the shipping details and the saved
        // position agree; the two other fields are "NA".
        cart.setShippingDetails("12.9716", "77.5946", "NA", "NA");
        cart.saveInitialAddress("2 Market Street", "", "", "Karnataka", "Springfield", "India", "560001");
        cart.saveInitialLatLng("12.9716", "77.5946");
    }

    /** Waits for the users' configuration (the sign-up screen's) that the start fetches. */
    private static void awaitSignUpConfiguration(final Activity host) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The stored registration configuration reads "NA" until the start's users fetch
                // has saved it.
                return !MegoUserData.getInstance(host).getRegConfig().equals("NA");
            }
        });
    }

    /** Logs the seeded user in through the sign-in screen that the menu header's sign-up screen leads to. */
    public static void logIn(final Activity host) throws Exception {
        // The registration screen reads this configuration when it is created, so this wait comes
        // before it is built.
        awaitSignUpConfiguration(host);
        MegoUser.sync();
        // Waits for an intent for RegistrationActivity that something else (the menu header) has
        // already started; without one, next() keeps polling. Its sign-in button then starts
        // LoginActivity, which next() picks up on the following line.
        next(RegistrationActivity.class).findViewById(com.example.silvi.megobasene.R.id.btn_signin).performClick();
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(com.example.silvi.megobasene.R.id.edEmailreg)).setText("asha@example.com");
        ((EditText) login.findViewById(com.example.silvi.megobasene.R.id.edPassw)).setText("asha1234");
        // Login finishes asynchronously, so the method returns only once isLoggedIn reports the
        // host's user as logged in.
        login.findViewById(com.example.silvi.megobasene.R.id.edlogin_btn).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return MegoUser.isLoggedIn(host);
            }
        });
    }
}
