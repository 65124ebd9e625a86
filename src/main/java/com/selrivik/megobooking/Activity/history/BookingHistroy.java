/*
 * Shows the signed-in user's booking history. onCreate themes the toolbar and status bar, wires
 * the back button, starts a shimmer placeholder and calls gethistory. gethistory asks
 * BookingController for the bookings. On success it hides the shimmer, fills the RecyclerView with
 * a HotelListAdapter and saves each booking's box id and status through Util.setBookingStatus. On
 * failure it shows the no-booking view instead. cancelbookFun covers the cancel path: it shows a
 * loader, asks BookingController to cancel, then reloads the history, logs an event and sends an
 * admin push.
 */
package com.selrivik.megobooking.Activity.history;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrivik.megobooking.AdapterViewholder.HotelListAdapter;
import com.selrivik.megobooking.BookingController;
import com.selrivik.megobooking.Interface.BookingResponse;
import com.selrivik.megobooking.Interface.ServerResponeNotifier;
import com.selrivik.megobooking.R;
import com.selrivik.megobooking.Utillity.DialougeUtilityBooking;
import com.selrivik.megobooking.Utillity.EventHandler;
import com.selrivik.megobooking.Utillity.Util;
import com.selrivik.megobooking.beans.BookingList;
import com.selrivik.megobooking.beans.PreferenceBookStatus;
import com.selrivik.megobooking.beans.SendAdminPush;
import com.selrivik.megobooking.beans.StatusBean;
import com.selrivik.megobooking.rest.outgoing.GetBookingHistoryResponse;
import com.selrivik.megobooking.rest.server.BookingServerController;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

import widgets.ShimmerLayout;

public class BookingHistroy extends AppCompatActivity {

    RecyclerView historylist;
    ShimmerLayout shimmerLayout;
    AuthorisedPreference authorisedPreference;
    ImageView backbtn;
    RelativeLayout nobooking;
    LinearLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_histroy);
        toolbar = findViewById(R.id.toolbar);
        authorisedPreference = new AuthorisedPreference(this);
        backbtn = findViewById(R.id.backbtn);
        nobooking = findViewById(R.id.nobooking);
        shimmerLayout = findViewById(R.id.shimmerr);
        // The shimmer starts before gethistory is called, so it stays visible until one of its two
        // callbacks stops and hides it.
        shimmerLayout.startShimmerAnimation();
        historylist = findViewById(R.id.historylist);
        gethistory();
        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
        // valid color string, so the preference must hold one.
        toolbar.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Util.setstatusBarColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor()), BookingHistroy.this);

    }

    /**
     * The loader dialog is dismissed in both callbacks, so it closes whether the cancel succeeds
     * or fails; failure adds no other feedback here.
     */
    public void cancelbookFun(String bookId) {
        final Dialog dialog = new DialougeUtilityBooking().DialougeUtility(this, " ", "Hold on!\nWe cancel your Booking.", DialougeUtilityBooking.STYLE_LOADER, " ", false);
        dialog.show();
        new BookingController(this).cancelBooking(this, bookId, new ServerResponeNotifier() {
            @Override
            public void onSuccessResponse(Object response) {
                dialog.dismiss();
                // The history is reloaded so the cancelled booking's new status reaches both the
                // list and the saved statuses; the shimmer is not restarted, so the old list stays
                // on screen until the reload answers.
                gethistory();
                EventHandler.logEvent(BookingHistroy.this, "4YAFAXQTI", "Booking Canceled");
                SendAdminPush sendAdminPush = new SendAdminPush(BookingHistroy.this, bookId);
                // Both callbacks are empty, so the admin push result, success or error, has no
                // effect on this screen.
                new BookingServerController(BookingHistroy.this, new BookingResponse() {
                    @Override
                    public void onResponseObtained(Object pojo, int Action, boolean needToProcessData) {

                    }

                    @Override
                    public void onErrorObtained(String error, int Action) {

                    }
                }, 90, false).sendPushToAdmin(sendAdminPush);

            }

            @Override
            public void onFailureResponse(String error) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Each successful call builds a fresh layout manager and adapter and replaces the old ones, so
     * calling it again after a cancel fully redraws the list.
     */
    public void gethistory() {
        new BookingController(this).getBookingHistroy("QZNDSRWHMA", this, new ServerResponeNotifier() {
            @Override
            public void onSuccessResponse(Object response) {
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                GetBookingHistoryResponse getBookingHistoryResponse = (GetBookingHistoryResponse) response;
                HotelListAdapter hotelListAdapter = new HotelListAdapter(getBookingHistoryResponse.bookingLists, BookingHistroy.this);
                historylist.setLayoutManager(linearLayoutManager);
                historylist.setAdapter(hotelListAdapter);
                StatusBean statusBean = new StatusBean();
                statusBean.preferenceBookStatuses = new ArrayList<PreferenceBookStatus>();
                // One PreferenceBookStatus is built per booking, in list order; an empty booking
                // list still saves an empty status list.
                for (int i = 0; i < getBookingHistoryResponse.bookingLists.size(); i++) {
                    BookingList bookingList = getBookingHistoryResponse.bookingLists.get(i);
                    PreferenceBookStatus bookStatus = new PreferenceBookStatus();
                    bookStatus.boxid = bookingList.ItemBoxId;
                    bookStatus.status = bookingList.BoookingStatus;
                    System.out.println("BookingManager.onSuccessResponse " + bookingList.BoookingStatus);
                    statusBean.preferenceBookStatuses.add(bookStatus);
                }
                Util.setBookingStatus(BookingHistroy.this, statusBean, "Telmaro");
            }

            @Override
            public void onFailureResponse(String error) {
                // The list is left untouched here, so after a reload that fails, any earlier
                // results stay visible under the no-booking view.
                System.out.println("BookingHistroy.onFailureResponse  error " + error);
                shimmerLayout.stopShimmerAnimation();
                shimmerLayout.setVisibility(View.GONE);
                nobooking.setVisibility(View.VISIBLE);
            }
        });
    }


}
