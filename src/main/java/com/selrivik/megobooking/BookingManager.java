/*
 * Connects the host app to the booking module through a local BookingDAO, BookingPreference and
 * BookingServerController. initializeSdk fetches the configuration and saves a row for each box id
 * that has none yet, and isBookingAvailable answers from those rows, so it stays false until that
 * reply has been stored. callBooking starts the Calender screen with the product's price data,
 * getbookStatus reads the statuses saved as JSON under Util.KEY_BOOK_STATUS, and getAvailableSlots
 * forwards the raw slot reply.
 */
package com.selrivik.megobooking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selrivik.megobooking.Activity.Calender;
import com.selrivik.megobooking.Interface.BookingResponse;
import com.selrivik.megobooking.Interface.ServerResponeNotifier;
import com.selrivik.megobooking.Utillity.BookingPreference;
import com.selrivik.megobooking.Utillity.Util;
import com.selrivik.megobooking.beans.BookingCubes;
import com.selrivik.megobooking.beans.PreferenceBookStatus;
import com.selrivik.megobooking.beans.StatusBean;
import com.selrivik.megobooking.database.BookingDAO;
import com.selrivik.megobooking.rest.incoming.GetConfigRequest;
import com.selrivik.megobooking.rest.incoming.GetSlotAvailablityRequest;
import com.selrivik.megobooking.rest.outgoing.GetConfigResponse;
import com.selrivik.megobooking.rest.server.BookingServerController;

/**
 * Entry of the table booking module: loads which products can be booked, opens the booking
 * screen, tells a product's booking status and fetches free slots.
 */
public class BookingManager {

    /**
     * Request codes given to BookingServerController; the callbacks here don't read them back.
     */
    private static final int CONFIG = 1;
    private static final int SLOTS = 2;

    /**
     * Used by isBookingAvailable and callBooking; the other methods take their own Context or
     * Activity.
     */
    private Context context;

    /**
     * Told the label of a product's booking button: its booking status, or "NA" when not booked.
     */
    public interface BookStatus {
        void success(String status);
    }

    public BookingManager(Context context) {
        this.context = context;
    }

    /**
     * Remembers the store and stores the booking configuration of each bookable box id.
     */
    public void initializeSdk(Activity activity, String storeId) {
        // An invalid store id leaves any earlier stored id in place.
        if (Util.isValid(storeId)) {
            BookingPreference.getInstance(activity).setString("storeid", storeId);
        }
        // The reply callback opens the database with the application context instead of the
        // activity.
        final Context appContext = activity.getApplicationContext();
        new BookingServerController(activity, new BookingResponse() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean status) {
                GetConfigResponse config = new Gson().fromJson(response.toString(), GetConfigResponse.class);
                // A reply without cubes stores nothing; neither this path nor the error path tells
                // the caller anything.
                if (config == null || config.bookingCubes == null) {
                    return;
                }
                BookingDAO dao = BookingDAO.getBookingInstanceDB(appContext);
                for (BookingCubes cube : config.bookingCubes) {
                    if (cube.boxId == null) {
                        continue;
                    }
                    // Example: occasions ["Birthday", "Party"] become "Birthday,Party", and a null
                    // array gives an empty string.
                    String occasions = "";
                    if (cube.occasionarray != null) {
                        for (String occasion : cube.occasionarray) {
                            occasions += occasions.length() == 0 ? occasion : "," + occasion;
                        }
                    }
                    for (String boxId : cube.boxId) {
                        // Existing rows are never updated, so a box id keeps its first
                        // configuration, and when two cubes share a box id the first cube wins.
                        if (dao.getBoxIdConfig(boxId) == null) {
                            // Missing fields are stored as "NA" through value().
                            dao.insertData(value(cube.config_id), value(cube.bookingtype), value(cube.maxPeople), value(cube.bookedStatus),
                                    value(cube.showSlotStatus), value(cube.userType), boxId, occasions);
                        }
                    }
                }
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
                System.out.println("BookingManager.initializeSdk " + error);
            }
        }, CONFIG, false).communicate(new GetConfigRequest(activity));
    }

    private static String value(String text) {
        return text == null ? "NA" : text;
    }

    public boolean isBookingAvailable(String boxId) {
        return BookingDAO.getBookingInstanceDB(context).getBoxIdConfig(boxId) != null;
    }

    /**
     * Opens the booking screen for a bookable product.
     */
    public void callBooking(String boxId, String price, String currency, String currencySymbol, String storeId) {
        if (Util.isValid(storeId)) {
            BookingPreference.getInstance(context).setString("storeid", storeId);
        }
        Intent intent = new Intent(context, Calender.class);
        intent.putExtra("boxid", boxId);
        intent.putExtra("price", price);
        intent.putExtra("currencytype", currency);
        intent.putExtra("currencySymbol", currencySymbol);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK; from an activity the screen opens in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Answers the status of the user's booking of this box id, as last loaded by the booking
     * history, or "NA".
     */
    public void getbookStatus(Context context, String boxId, BookStatus bookStatus) {
        // A stored value of "NA" is turned into the default here by BookingPreference.
        String stored = BookingPreference.getInstance(context).getString(Util.KEY_BOOK_STATUS, "NA");
        String status = "NA";
        if (Util.isValid(stored)) {
            StatusBean statusBean = new Gson().fromJson(stored, StatusBean.class);
            if (statusBean != null && statusBean.preferenceBookStatuses != null) {
                for (PreferenceBookStatus bookStatusItem : statusBean.preferenceBookStatuses) {
                    // Every entry is scanned without a break, so with several entries for one box
                    // id the last one with a valid status wins; a null boxId always answers "NA".
                    if (boxId != null && boxId.equals(bookStatusItem.boxid) && Util.isValid(bookStatusItem.status)) {
                        status = bookStatusItem.status;
                    }
                }
            }
        }
        // Answered synchronously on the calling thread, before this method returns.
        bookStatus.success(status);
    }

    /**
     * Succeeds with the JSON reply of the free slots of the table category on that date.
     */
    public void getAvailableSlots(Activity activity, String boxId, final ServerResponeNotifier notifier, String storeId, String date) {
        new BookingServerController(activity, new BookingResponse() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean status) {
                notifier.onSuccessResponse(response);
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
                notifier.onFailureResponse(error);
            }
        }, SLOTS, false).communicate(new GetSlotAvailablityRequest(activity, boxId, storeId, date));
    }
}
