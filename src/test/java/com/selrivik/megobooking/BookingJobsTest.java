package com.selrivik.megobooking;

import static com.dralero.StartApp.await;
import static com.syrofen.megowallet.CommerceApp.next;
import static com.syrofen.megowallet.CommerceApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralero.StartApp;
import com.google.gson.JsonObject;
import com.selrivik.megobooking.Activity.Calender;
import com.selrivik.megobooking.Activity.history.BookingHistroy;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.util.BaseDataSupplier;
import com.syrofen.megobase.util.MeSharedPrefMegoBase;
import com.syrofen.megowallet.CommerceApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import standin.CommerceService;

/** Table booking and booking history with cancel, on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();
    private CommerceService.Booking booking;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        booking = standIn.service(CommerceService.Booking.class);
        host = CommerceApp.ready();
    }

    /** The "Book a table" menu entry, as MenuClickHandler opens it. */
    private Calender openBooking() throws Exception {
        BaseDataSupplier data = new BaseDataSupplier(host);
        new BookingManager(host).callBooking("booking1", "NA", data.getCurrency(), data.getCurrencySymbol(), MeSharedPrefMegoBase.getInstance(host).getstoreid());
        return next(Calender.class);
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

    /** A party of two, tomorrow's first lunch slot, an occasion, confirmed: the restaurant keeps the booking. */
    @Test(timeout = 240000)
    public void bookATableForTomorrow() throws Exception {
        CommerceApp.logIn(host);
        final Calender calender = openBooking();
        String date = pickTableTomorrow(calender, 0);
        View occasion = row((RecyclerView) calender.findViewById(R.id.occationlist), 0);
        assertEquals("Birthday", ((TextView) occasion.findViewById(R.id.occationname)).getText().toString());
        occasion.findViewById(R.id.back).performClick();
        // The chosen occasion's word and an unchosen one's read on the fill their chips draw (after a time was chosen).
        for (int position = 0; position < 2; position++) {
            View chip = row((RecyclerView) calender.findViewById(R.id.occationlist), position).findViewById(R.id.back);
            assertTrue("occasion " + position, ColorUtils.calculateContrast(((TextView) chip.findViewById(R.id.occationname)).getCurrentTextColor(), StartApp.dotColour(chip)) >= 3);
        }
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
        assertEquals(new AuthorisedPreference(host).getMewardId(), booked.get("mewardid").getAsString());
    }

    /** A slot someone booked is greyed out for the next guest. */
    @Test(timeout = 240000)
    public void aTakenSlotIsNotOffered() throws Exception {
        Calender calender;
        CommerceApp.logIn(host);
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
        // Its offer to call, the call permission granted, dials the restaurant's number.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        final View decor = calender.getWindow().getDecorView();
        await("the offer to call", () -> StartApp.find(decor, "Call Restaurant") != null);
        StartApp.click(StartApp.find(decor, "Call Restaurant"));
        assertEquals("tel:" + new BaseDataSupplier(host).getContact().contact, shadowOf(calender).getNextStartedActivity().getDataString());
    }

    /** The slot was taken by someone else meanwhile: the refusal closes the loader, so the guest is not stuck. */
    @Test(timeout = 240000)
    public void aRefusedBookingClosesTheLoader() throws Exception {
        CommerceApp.logIn(host);
        Calender calender = openBooking();
        JsonObject taken = new JsonObject();
        taken.addProperty("ItemBoxId", "tbl2");
        taken.addProperty("slot", pickTableTomorrow(calender, 0) + " 12:00");
        taken.addProperty("BoookingStatus", "booked");
        booking.bookings.put("BK1", taken);
        calender.findViewById(R.id.downbutton).performClick();
        final Dialog loader = ShadowDialog.getLatestDialog();
        await("the loader to close", () -> !loader.isShowing());
        assertEquals(1, booking.bookings.size());
    }

    /** At 320x470, tapped by a finger: each party size and date shows its words whole inside its oval, the chosen one's ring too. */
    @Test(timeout = 240000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void choicesShowTheirWordsWhole() throws Exception {
        Calender calender = openBooking();
        RecyclerView people = (RecyclerView) calender.findViewById(R.id.recyclerviewPeopleNumber), dates = (RecyclerView) calender.findViewById(R.id.datelist);
        await(() -> people.isShown() && dates.isShown() && dates.getChildCount() > 1);
        StartApp.tap(people.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.back));
        slotsLoaded();
        StartApp.tap(dates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rounditem));
        slotsLoaded();
        int chosen = Color.parseColor(new AuthorisedPreference(calender).getThemeColor());
        assertEquals(chosen, ((TextView) people.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.personcount)).getCurrentTextColor());
        assertEquals(chosen, ((TextView) dates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.downtext)).getCurrentTextColor());
        for (int position = 0; position < 7; position++) {
            dates.scrollToPosition(position);
            StartApp.idle(300);
            if (position < 3)
                wordsInOval(people.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.back), R.id.personcount);
            wordsInOval(dates.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rounditem), R.id.uptext, R.id.downtext);
        }
    }

    /** Each text shows whole and its box lies inside the oval (less the chosen ring's 5 px) that its shape draws. */
    private static void wordsInOval(View shape, int... texts) {
        for (int id : texts) {
            TextView text = (TextView) shape.findViewById(id);
            int[] s = new int[2], t = new int[2];
            shape.getLocationOnScreen(s);
            text.getLocationOnScreen(t);
            float cx = s[0] + shape.getWidth() / 2f, cy = s[1] + shape.getHeight() / 2f, a = shape.getWidth() / 2f - 5, b = shape.getHeight() / 2f - 5;
            assertTrue(text.getText() + " whole", StartApp.whole(text) && text.getLineCount() == 1);
            for (float x : new float[]{t[0] - cx, t[0] + text.getWidth() - cx})
                for (float y : new float[]{t[1] - cy, t[1] + text.getHeight() - cy})
                    assertTrue(text.getText() + " inside its oval", x * x / (a * a) + y * y / (b * b) <= 1);
        }
    }

    /** The booking history lists the user's booking; cancelling it frees the table and shows it cancelled. */
    @Test(timeout = 240000)
    public void bookingHistoryCancelsABooking() throws Exception {
        CommerceApp.logIn(host);
        Calender calender = openBooking();
        pickTableTomorrow(calender, 1);
        calender.findViewById(R.id.downbutton).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return booking.bookings.size() == 1;
            }
        });

        host.startActivity(new Intent(host, BookingHistroy.class));
        BookingHistroy history = next(BookingHistroy.class);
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
