package com.selrivik.megobooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralero.MainActivity;
import com.dralero.MenuClickHandler;
import com.dralero.SplashActivity;
import com.google.gson.JsonObject;
import com.selrivik.megobooking.Activity.Calender;
import com.selrivik.megobooking.Activity.history.BookingHistroy;
import com.syrofen.activities.zomato.LoginActivity;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.CommerceService;
import standin.StandIn;

/** Table booking (K5) and booking history with cancel (K6), from the app's start, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    private StandIn standIn;
    private CommerceService.Booking booking;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The app keeps these for the process; each test is a new app.
        ReflectionHelpers.setStaticField(com.selrivik.megobooking.database.BookingDAO.class, "bookingDAO", null);
        ReflectionHelpers.setStaticField(com.selrivik.megobooking.Utillity.BookingPreference.class, "instance", null);
        ReflectionHelpers.setStaticField(MegoUser.class, "accountHandler", null);
        // Endless animations (shimmer, progress dots) spin the looper when animations are scaled to 0.
        ReflectionHelpers.callStaticMethod(android.animation.ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 1f));
        standIn = StandIn.start();
        booking = standIn.service(CommerceService.Booking.class);
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                Intent i = shadowOf(splash).getNextStartedActivity();
                if (i != null && MainActivity.class.getName().equals(i.getComponent().getClassName()))
                    next[0] = i;
                return next[0] != null;
            }
        });
        main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(final Activity from, final Class<T> type) throws Exception {
        final Intent[] found = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                Intent i;
                while (found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null)
                    if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()))
                        found[0] = i;
                return found[0] != null;
            }
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Lays a list out and gives the row at that position once the list has that many rows. */
    static View row(final RecyclerView list, final int position) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > position;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Logs the seeded user in through the menu header's sign-in screen, as booking asks. */
    private void logIn() throws Exception {
        MegoUser.sync();
        RegistrationActivity signUp = next(main, RegistrationActivity.class);
        signUp.findViewById(com.example.silvi.megobasene.R.id.btn_signin).performClick();
        final LoginActivity login = next(signUp, LoginActivity.class);
        ((EditText) login.findViewById(com.example.silvi.megobasene.R.id.edEmailreg)).setText("asha@example.com");
        ((EditText) login.findViewById(com.example.silvi.megobasene.R.id.edPassw)).setText("asha1234");
        login.findViewById(com.example.silvi.megobasene.R.id.edlogin_btn).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return MegoUser.isLoggedIn(main);
            }
        });
    }

    /** The "Book a table" menu entry, as MenuClickHandler opens it. */
    private Calender openBooking() throws Exception {
        new MenuClickHandler(main).clickMenuItem("booking1", "booking", "Book a table");
        return next(main, Calender.class);
    }

    /** Picks the party size, tomorrow and the first slot of the shown meal. */
    private String pickTableTomorrow(Calender calender, int table) throws Exception {
        row((RecyclerView) calender.findViewById(R.id.recyclerviewPeopleNumber), table).findViewById(R.id.back).performClick();
        // Choosing the party size loads today's slots first.
        slotsLoaded();
        row((RecyclerView) calender.findViewById(R.id.datelist), 1).findViewById(R.id.rounditem).performClick();
        slotsLoaded();
        final RecyclerView times = (RecyclerView) calender.findViewById(R.id.timeslit);
        row(times, 0).findViewById(R.id.rounditem).performClick();
        row(times, 0);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        return new SimpleDateFormat("dd-MM-yyyy").format(tomorrow.getTime());
    }

    /** Waits for the "Loading your slots" dialog that a date's slots close. */
    private static void slotsLoaded() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog instanceof ProgressDialog && !dialog.isShowing();
            }
        });
    }

    private JsonObject onlyBooking() {
        assertEquals(1, booking.bookings.size());
        return booking.bookings.values().iterator().next();
    }

    /** K5: a party of two, tomorrow's first lunch slot, an occasion, confirmed: the restaurant keeps the booking. */
    @Test(timeout = 240000)
    public void bookATableForTomorrow() throws Exception {
        logIn();
        final Calender calender = openBooking();
        String date = pickTableTomorrow(calender, 0);
        View occasion = row((RecyclerView) calender.findViewById(R.id.occationlist), 0);
        assertEquals("Birthday", ((TextView) occasion.findViewById(R.id.occationname)).getText().toString());
        occasion.findViewById(R.id.back).performClick();
        calender.findViewById(R.id.downbutton).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return booking.bookings.size() == 1 && "free".equals(String.valueOf(onlyBooking().get("paymentStatus") == null ? null : onlyBooking().get("paymentStatus").getAsString()));
            }
        });
        JsonObject booked = onlyBooking();
        assertEquals("tbl2", booked.get("ItemBoxId").getAsString());
        assertEquals(date + " 12:00", booked.get("slot").getAsString());
        assertEquals("booked", booked.get("BoookingStatus").getAsString());
        assertEquals(new AuthorisedPreference(main).getMewardId(), booked.get("mewardid").getAsString());
    }

    /** A slot someone booked is greyed out for the next guest. */
    @Test(timeout = 240000)
    public void aTakenSlotIsNotOffered() throws Exception {
        Calender calender;
        logIn();
        calender = openBooking();
        pickTableTomorrow(calender, 0);
        calender.findViewById(R.id.downbutton).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return booking.bookings.size() == 1;
            }
        });
        calender = openBooking();
        pickTableTomorrow(calender, 0);
        View first = row((RecyclerView) calender.findViewById(R.id.timeslit), 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.downtext).getVisibility());
    }

    /** K6: the booking history lists the user's booking; cancelling it frees the table and shows it cancelled. */
    @Test(timeout = 240000)
    public void bookingHistoryCancelsABooking() throws Exception {
        logIn();
        Calender calender = openBooking();
        pickTableTomorrow(calender, 1);
        calender.findViewById(R.id.downbutton).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return booking.bookings.size() == 1;
            }
        });

        new MenuClickHandler(main).clickMenuItem("", "Booking history", "Booking history");
        BookingHistroy history = next(main, BookingHistroy.class);
        View row = row((RecyclerView) history.findViewById(R.id.historylist), 0);
        assertEquals("4 People", ((TextView) row.findViewById(R.id.tablename)).getText().toString());
        assertEquals("Cancel", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
        row.findViewById(R.id.textView2).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btntwo).performClick();
        final RecyclerView list = (RecyclerView) history.findViewById(R.id.historylist);
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "Cancelled".equals(((TextView) row(list, 0).findViewById(R.id.textView2)).getText().toString());
            }
        });
        assertEquals("canceled", onlyBooking().get("BoookingStatus").getAsString());
    }
}
