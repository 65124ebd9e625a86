/*
 * Shows a live progress tracker for one order. It reads the order id, title and theme colour from
 * the intent, binds the views, then requests the order status and asks again every 4 seconds
 * through a Handler. Each JSON reply is parsed into OrderStatusResponse and mapped onto three
 * steps by orderAcepted, orderReady, outForDelivery, orderDevivered, orderPicked or orderDecline,
 * which recolour icons, labels and two progress bars. Polling stops when the Handler's callbacks
 * are removed, which happens in the delivered, picked and undelivered paths and in onDestroy. The
 * call and location buttons are wired only once a step supplies a phone number or store
 * coordinates.
 */
package com.app.deleveryman;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.deleveryman.rest.incoming.OrderStatusResponse;
import com.app.deleveryman.rest.outgoing.OrderStatusRequest;
import com.app.deleveryman.socket.Response;
import com.app.deleveryman.socket.RestApiController;
import com.app.deleveryman.utility.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

/**
 * Passes itself to RestApiController as the Response callback, so the status replies and errors it
 * requests come back to onResponseObtained and onErrorObtained on this instance.
 */
public class TrackOrderActivity extends AppCompatActivity implements Response {

    /**
     * Each of the three steps (received, prepared, picked up) has its own date, time, title and
     * description view; odrderid_text is the label beside the order id.
     */
    private TextView orderId, orderReceiveDate, orderReceiveTime, txtOrderReceived, txtOrderReceivdDescp,
            foodPrepareDate, foodPrepareTime, txtfoodprepared, txtfoodpreparedDescp, orderPickUpDate, orderPickUpTime,
            txtorderpickUp, txtOrderpickUpDescp, odrderid_text;

    /**
     * Icons whose backgrounds are cast to GradientDrawable so their stroke colour can be changed:
     * grey for pending, green for done, red for undelivered.
     */
    private ImageView orderReceiveIcon, foodPrepardIcon, oderPickUpIcon;

    /**
     * bott is the bottom bar holding the call and location buttons. It starts grey, gets the theme
     * colour once a step wires the buttons, and is hidden in final states.
     */
    private LinearLayout layout_location, layout_call, bott;

    private ArrayList<LatLng> route;

    private String order_id;

    private AuthorisedPreference authorisedPreference;

    /**
     * Number dialled after the CALL_PHONE permission is granted. outForDelivery sets it to the
     * response's phoneno and orderReady to its seller_phone.
     */
    private String phoneno;

    /**
     * Created lazily by callStatusService and set back to null in onDestroy; every scheduled poll
     * is posted to it.
     */
    private Handler handler;
    /**
     * Set to true by outForDelivery and orderReady; onRequestPermissionsResult dials only when it
     * is true.
     */
    private boolean canICall = false;
    /**
     * The popup that is currently shown; initPopup dismisses it before building a new one, so at
     * most one is open.
     */
    private PopupWindow pw;
    /**
     * Becomes true once any popup has been shown, so later polls that return the same declined
     * state do not reopen it automatically.
     */
    private boolean is_show_first = false;

    /**
     * progressBar1 spans steps one to two and progressBar2 spans steps two to three. A progress of
     * 50 marks a step as reached, and a secondary progress of 100 fills the segment.
     */
    private ProgressBar progressBar1, progressBar2;

    /**
     * Set from pickup_by on every reply before orderAcepted runs, so it decides which description
     * orderAcepted writes.
     */
    private boolean isPickupmode = false;

    /**
     * Puts the extras under the keys onCreate reads back. The locations travel as a parcelable
     * list of LatLng.
     */
    public static void callTrackOrder(Context context, String title, ArrayList<LatLng> location, String orderid) {
        Intent mIntent = new Intent(context, TrackOrderActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("order_id", orderid);
        mIntent.putExtra("location", location);
        context.startActivity(mIntent);
    }


    /**
     * Puts the same three extras as callTrackOrder. Pickup or delivery mode is decided later from
     * the server's pickup_by, not from the intent.
     */
    public static void callTrackOrderPickupmode(Context context, String title, ArrayList<LatLng> location, String orderid) {
        Intent mIntent = new Intent(context, TrackOrderActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("order_id", orderid);
        mIntent.putExtra("location", location);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);

        String title = getIntent().getStringExtra("title");
        order_id = getIntent().getStringExtra("order_id");
        // Read as a parcelable list under the same "location" key the static starters use.
        route = getIntent().getParcelableArrayListExtra("location");
        authorisedPreference = new AuthorisedPreference(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Utility.setThemeActionBar(this, getSupportActionBar(), title, authorisedPreference.getThemeColor());

        // initView must run before fetchOrderStatus, because the reply handler writes into the
        // views it binds. order_id must already be read, since initView displays it.
        initView();
        fetchOrderStatus();
    }

    public void initView() {


        orderId = (TextView) findViewById(R.id.orderId);

        orderReceiveDate = (TextView) findViewById(R.id.orderReceiveDate);
        orderReceiveTime = (TextView) findViewById(R.id.orderReceiveTime);
        txtOrderReceived = (TextView) findViewById(R.id.txtOrderReceived);
        txtOrderReceivdDescp = (TextView) findViewById(R.id.txtOrderReceivdDescp);

        foodPrepareDate = (TextView) findViewById(R.id.foodPrepareDate);
        foodPrepareTime = (TextView) findViewById(R.id.foodPrepareTime);
        txtfoodprepared = (TextView) findViewById(R.id.txtfoodprepared);
        txtfoodpreparedDescp = (TextView) findViewById(R.id.txtfoodpreparedDescp);

        orderPickUpDate = (TextView) findViewById(R.id.orderPickUpDate);
        orderPickUpTime = (TextView) findViewById(R.id.orderPickUpTime);
        txtorderpickUp = (TextView) findViewById(R.id.txtorderpickUp);
        txtOrderpickUpDescp = (TextView) findViewById(R.id.txtOrderpickUpDescp);
        odrderid_text = (TextView) findViewById(R.id.odrderid_text);

        orderReceiveIcon = (ImageView) findViewById(R.id.orderReceiveIcon);
        foodPrepardIcon = (ImageView) findViewById(R.id.foodPrepardIcon);
        oderPickUpIcon = (ImageView) findViewById(R.id.oderPickUpIcon);
        layout_location = (LinearLayout) findViewById(R.id.layout_location);
        layout_call = (LinearLayout) findViewById(R.id.layout_call);
        bott = (LinearLayout) findViewById(R.id.bott);
        // Neutral grey until a step enables the buttons and repaints the bar with the theme
        // colour.
        bott.setBackgroundColor(Color.parseColor("#D4DADC"));
        progressBar1 = (ProgressBar) findViewById(R.id.progress);
        progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
        // Both bars fill in the same green that marks completed steps.
        progressBar1.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#64b75f")));
        progressBar2.setProgressTintList(ColorStateList.valueOf(Color.parseColor("#64b75f")));
        // The prepared segment starts empty; outForDelivery, orderReady and the undelivered path
        // fill it by setting the secondary progress to 100.
        progressBar1.setSecondaryProgress(0);
        orderId.setText(order_id);
        // Color.parseColor needs the stored theme colour to be a parseable colour string such as
        // "#RRGGBB", or it throws.
        txtOrderReceived.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        odrderid_text.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all menu events are consumed; only the home arrow closes
        // the screen.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            this.finish();
        }

        return true;
    }

    @Override
    public void onResponseObtained(Object responseData, int requestCode, boolean isNetworkResponse) {

        // A reply that arrives after onDestroy is dropped, so it cannot start polling again.
        if (responseData != null && !isDestroyed()) {

            Gson gson_json = new Gson();
            if (requestCode == RestApiController.ORDERSTATUS) {

                OrderStatusResponse orderStatusResponse = null;
                // Malformed JSON leaves orderStatusResponse null. The next poll is still scheduled
                // on the following line, and the screen is left as it was.
                try {
                    orderStatusResponse = gson_json.fromJson(responseData.toString(), OrderStatusResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Scheduled before any UI change, so the final-state methods further down
                // (orderDevivered, orderPicked and the undelivered path of orderDecline) can
                // cancel it. Later calls to callStatusService in the branches only replace this
                // pending poll with a fresh 4-second one.
                callStatusService();
                if (orderStatusResponse != null) {
                    // A pickup_by of "delivery" (in any case) selects the delivery labels; any
                    // other value counts as pickup mode. This runs before the status branches, so
                    // orderAcepted sees the right isPickupmode.
                    if (orderStatusResponse.pickup_by.equalsIgnoreCase("delivery")) {

                        txtorderpickUp.setVisibility(View.VISIBLE);
                        txtfoodprepared.setVisibility(View.VISIBLE);
                        txtorderpickUp.setText("Order Delivered");
                        txtfoodprepared.setText("Out for delivery");
                        isPickupmode = false;
                    } else {
                        txtorderpickUp.setVisibility(View.VISIBLE);
                        txtfoodprepared.setVisibility(View.VISIBLE);
                        txtorderpickUp.setText("Order Picked");
                        txtfoodprepared.setText("Food Ready");
                        isPickupmode = true;
                    }
                }
                // This first pass switches on status alone. The delivery_tk pass below can act on
                // the same status again; "packed" with a token, for example, runs orderAcepted
                // twice.
                if (orderStatusResponse != null) {
                    orderReceiveDate.setVisibility(View.VISIBLE);
                    // A '#' separator in the server time becomes a space, so "a#b" is shown as "a
                    // b". States past approval overwrite this with approved_time.
                    orderReceiveDate.setText(orderStatusResponse.created_time.replace("#", " "));

                    // Approved: step one turns green and the other two icons keep grey strokes
                    // while polling continues.
                    if (orderStatusResponse.status.equalsIgnoreCase("approved")) {
                        orderAcepted();
                        orderReceiveDate.setText(orderStatusResponse.approved_time.replace("#", " "));
                        callStatusService();
                        ((GradientDrawable) foodPrepardIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                        ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                    } else if (orderStatusResponse.status.equalsIgnoreCase("admin_cancel")) {

                        // The reasons are joined with a leading newline each, so ["A", "B"]
                        // becomes "\nA\nB". An empty list shows no decline at all; only the grey
                        // strokes are applied.
                        if (orderStatusResponse.message.size() > 0) {
                            String reason = "";
                            for (int i = 0; i < orderStatusResponse.message.size(); i++) {
                                reason = reason + "\n" + orderStatusResponse.message.get(i);
                            }
                            orderDecline(reason, true, orderStatusResponse);
                        }

                        ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                        ((GradientDrawable) foodPrepardIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                    } else if (orderStatusResponse.status.equalsIgnoreCase("failed")) {

                        // A failed status takes its text from Delivery_fail_message and passes
                        // isCancelled false, which shows the undelivered layout and stops polling.
                        if (orderStatusResponse.Delivery_fail_message.size() > 0) {
                            String reason = "";
                            for (int i = 0; i < orderStatusResponse.Delivery_fail_message.size(); i++) {
                                reason = reason + "\n" + orderStatusResponse.Delivery_fail_message.get(i);
                            }
                            orderDecline(reason, false, orderStatusResponse);
                        }

                        ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                    } else if (orderStatusResponse.status.equalsIgnoreCase("order_timeout")) {

                        // A timeout always shows this fixed reason as a cancellation.
                        orderDecline("Heavy Traffic on Restaurant", true, orderStatusResponse);
                        ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                        ((GradientDrawable) foodPrepardIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                    } else if (orderStatusResponse.status.equalsIgnoreCase("packed")) {

                        orderAcepted();
                        callStatusService();
                        ((GradientDrawable) foodPrepardIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                        ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));


                        // In pickup mode a packed order is already ready to collect. In delivery
                        // mode step two waits for a picked, assign or delivered status.
                        if (!orderStatusResponse.pickup_by.equalsIgnoreCase("delivery")) {
                            orderReady(orderStatusResponse);
                        }
                    }


                    // Runs only when delivery_tk is non-null, non-empty and not "NA" (in any
                    // case). Otherwise the else branch handles cancellation, timeout and
                    // picked_by_customer.
                    if (orderStatusResponse.delivery_tk != null && !orderStatusResponse.delivery_tk.equalsIgnoreCase("") && !orderStatusResponse.delivery_tk.equalsIgnoreCase("NA")) {
                        if (orderStatusResponse.status.equalsIgnoreCase("packed")) {

                            orderAcepted();
                            txtOrderReceived.setText("Order Received");
                            callStatusService();
                            ((GradientDrawable) foodPrepardIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                            ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                            if (!orderStatusResponse.pickup_by.equalsIgnoreCase("delivery")) {
                                orderReady(orderStatusResponse);
                            }
                        } else if (orderStatusResponse.status.equalsIgnoreCase("picked")) {
                            // Picked and assign are shown the same way: step one is done, step two
                            // shows out for delivery or ready, and step three stays grey while
                            // polling continues.
                            orderAcepted();
                            orderReceiveDate.setText(orderStatusResponse.approved_time.replace("#", " "));
                            if (orderStatusResponse.pickup_by.equalsIgnoreCase("delivery")) {
                                outForDelivery(orderStatusResponse);
                            } else {
                                orderReady(orderStatusResponse);
                            }
                            ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                            callStatusService();
                        } else if (orderStatusResponse.status.equalsIgnoreCase("assign")) {
                            orderAcepted();
                            orderReceiveDate.setText(orderStatusResponse.approved_time.replace("#", " "));
                            if (orderStatusResponse.pickup_by.equalsIgnoreCase("delivery")) {
                                outForDelivery(orderStatusResponse);
                            } else {
                                orderReady(orderStatusResponse);
                            }
                            ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                            callStatusService();
                        } else if (orderStatusResponse.status.equalsIgnoreCase("delivered")) {
                            // Delivered fills step two first, then reschedules, then calls
                            // orderDevivered or orderPicked. Because those remove every pending
                            // callback last, no poll survives, and handler is non-null by then.
                            orderAcepted();
                            orderReceiveDate.setText(orderStatusResponse.approved_time.replace("#", " "));
                            if (orderStatusResponse.pickup_by.equalsIgnoreCase("delivery")) {
                                outForDelivery(orderStatusResponse);
                            } else {
                                orderReady(orderStatusResponse);
                            }
                            callStatusService();
                            if (orderStatusResponse.pickup_by.equalsIgnoreCase("delivery")) {
                                orderDevivered(orderStatusResponse);
                            } else {
                                orderPicked(orderStatusResponse);
                            }
                        } else if (orderStatusResponse.status.equalsIgnoreCase("admin_cancel")) {

                            // With a delivery_tk present, a cancellation reads
                            // Delivery_fail_message rather than message.
                            String reason = "";
                            if (orderStatusResponse.Delivery_fail_message.size() > 0) {

                                for (int i = 0; i < orderStatusResponse.Delivery_fail_message.size(); i++) {
                                    reason = reason + "\n" + orderStatusResponse.Delivery_fail_message.get(i);
                                }
                                orderDecline(reason, true, orderStatusResponse);
                            }
                            ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                            ((GradientDrawable) foodPrepardIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                        } else if (orderStatusResponse.status.equalsIgnoreCase("failed")) {

                            if (orderStatusResponse.Delivery_fail_message.size() > 0) {
                                String reason = "";
                                for (int i = 0; i < orderStatusResponse.Delivery_fail_message.size(); i++) {
                                    reason = reason + "\n" + orderStatusResponse.Delivery_fail_message.get(i);
                                }
                                orderDecline(reason, false, orderStatusResponse);
                            }

                            ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                        }
                    } else {
                        // Without a delivery_tk, failed is shown as a cancellation using message
                        // (isCancelled true). Unlike the undelivered path, this does not remove
                        // the pending poll.
                        if (orderStatusResponse.status.equalsIgnoreCase("admin_cancel") || orderStatusResponse.status.equalsIgnoreCase("failed")) {
                            String reason = "";
                            if (orderStatusResponse.message.size() > 0) {
                                for (int i = 0; i < orderStatusResponse.message.size(); i++) {
                                    reason = reason + "\n" + orderStatusResponse.message.get(i);
                                }
                                orderDecline(reason, true, orderStatusResponse);
                            }
                            ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                            ((GradientDrawable) foodPrepardIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                        } else if (orderStatusResponse.status.equalsIgnoreCase("order_timeout")) {
                            orderDecline("Heavy Traffic on Restaurant", true, orderStatusResponse);
                            ((GradientDrawable) oderPickUpIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                            ((GradientDrawable) foodPrepardIcon.getBackground()).setStroke(6, Color.parseColor("#c5c5c5"));
                        } else if (orderStatusResponse.status.equalsIgnoreCase("picked_by_customer")) {

                            // Order collected by the customer: every step is filled and
                            // orderPicked ends polling after the reschedule on the line before it.
                            orderAcepted();
                            orderReceiveDate.setText(orderStatusResponse.approved_time.replace("#", " "));
                            if (orderStatusResponse.pickup_by.equalsIgnoreCase("delivery")) {
                                outForDelivery(orderStatusResponse);
                            } else {
                                orderReady(orderStatusResponse);
                            }
                            callStatusService();
                            orderPicked(orderStatusResponse);
                        }
                    }
                } else {
                    // A null parse result only re-arms the poll; this replaces the one already
                    // scheduled at the top of the method.
                    callStatusService();
                }

            }

        }
    }

    @Override
    public void onErrorObtained(String errorMessage, int requestCode) {
        // A failed request retries after the same 4-second delay, so polling only stops in the
        // final states or in onDestroy; an error that arrives after onDestroy is dropped.
        if (!isDestroyed())
            callStatusService();
    }

    /**
     * Sends one ORDERSTATUS request for order_id with this activity as callback. The reply or
     * error arrives later in onResponseObtained or onErrorObtained, which schedule the next call
     * through callStatusService.
     */
    public void fetchOrderStatus() {
        OrderStatusRequest orderStatusRequest = new OrderStatusRequest(this);
        System.out.println("OrderReceivedActivity.callOrderMap check value aa" + order_id);
        orderStatusRequest.tranactionid = order_id;
        RestApiController restApiController = new RestApiController(this, this, false);
        restApiController.makemebasedRequest(orderStatusRequest, RestApiController.ORDERSTATUS);
    }

    // Polls the order status again after 4 seconds, replacing any pending poll
    public void callStatusService() {

        // new Handler() binds to the calling thread's Looper, which here is the main thread via
        // onCreate and the callbacks. Later calls clear everything queued on it first, so at most
        // one poll is ever pending.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchOrderStatus();
                }
            }, 4000);
        } else {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fetchOrderStatus();
                }
            }, 4000);
        }


    }

    /**
     * Marks step two as out for delivery, fills the first bar and half the second, and wires the
     * call button to the courier number from this response. The location button only shows a toast
     * here.
     */
    public void outForDelivery(final OrderStatusResponse orderStatusResponse) {


        txtfoodpreparedDescp.setVisibility(View.VISIBLE);
        txtfoodprepared.setTextColor(Color.parseColor("#64b75f"));
        foodPrepardIcon.setImageResource(R.drawable.out_for_delivery_selected);
        Utility.getDrawableThemeStrokeGradient(foodPrepardIcon, Color.parseColor("#64b75f"), 6);
        foodPrepareDate.setText(orderStatusResponse.packed_time.replace("#", " "));
        progressBar1.setSecondaryProgress(100);
        progressBar2.setProgress(50);
        bott.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        phoneno = orderStatusResponse.phoneno;
        layout_call.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        canICall = true;
        layout_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 matches onRequestPermissionsResult. If permission is missing, the
                // call resumes there using the phoneno field set above.
                if (ActivityCompat.checkSelfPermission(TrackOrderActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TrackOrderActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    Utility.callPhonecall(TrackOrderActivity.this, orderStatusResponse.phoneno);
                }
            }
        });
        layout_location.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        layout_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TrackOrderActivity.this, "This service is not available right now.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Marks step two as food prepared, fills the bars as outForDelivery does, wires the call
     * button to seller_phone, and wires the location button to open directions to the store.
     */
    public void orderReady(final OrderStatusResponse orderStatusResponse) {

        txtfoodpreparedDescp.setVisibility(View.VISIBLE);
        txtfoodpreparedDescp.setText("Your order is ready for pick up.\n");
        txtfoodprepared.setTextColor(Color.parseColor("#64b75f"));
        txtfoodprepared.setText("Food Prepared");
        foodPrepardIcon.setImageResource(R.drawable.out_for_delivery_selected);
        Utility.getDrawableThemeStrokeGradient(foodPrepardIcon, Color.parseColor("#64b75f"), 6);
        foodPrepareDate.setText(orderStatusResponse.packed_time.replace("#", " "));
        progressBar1.setSecondaryProgress(100);
        progressBar2.setProgress(50);
        bott.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        phoneno = orderStatusResponse.seller_phone;
        layout_call.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        canICall = true;
        layout_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActivityCompat.checkSelfPermission(TrackOrderActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TrackOrderActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    Utility.callPhonecall(TrackOrderActivity.this, orderStatusResponse.seller_phone);
                }


            }
        });
        layout_location.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        layout_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a Google Maps directions query from the store coordinates; store_lat 12.9
                // and store_lng 77.6 give daddr=12.9,77.6. It is opened with ACTION_VIEW by
                // whatever app handles the URL.
                String url = "http://maps.google.com/maps?daddr=" + orderStatusResponse.store_lat + "," + orderStatusResponse.store_lng;
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

    }

    /**
     * Turns step one green and half-fills the first bar. The description depends on isPickupmode,
     * which onResponseObtained sets before calling this.
     */
    public void orderAcepted() {
        System.out.println("TrackOrderActivity.orderAcepted");
        txtOrderReceived.setTextColor(Color.parseColor("#64b75f"));
        txtOrderReceived.setText("Order Accepted");
        orderReceiveIcon.setImageResource(R.drawable.order_recived_icon);
        ((GradientDrawable) orderReceiveIcon.getBackground()).setStroke(6, Color.parseColor("#64b75f"));
        progressBar1.setProgress(50);
        if (isPickupmode) {
            txtOrderReceivdDescp.setText("Restaurant had confirmed your order.");
        } else {
            txtOrderReceivdDescp.setText("Restaurant had confirmed your order. Delivery Executive will be assigned shortly");
        }
    }

    /**
     * Two layouts. isCancelled true greys every step and empties both bars; false shows steps one
     * and two done and step three in red as undelivered. The reason popup opens automatically only
     * while is_show_first is false; after that it reopens only on tap.
     */
    public void orderDecline(final String message, final boolean isCancelled, final OrderStatusResponse orderStatusResponse) {
        System.out.println("TrackOrderActivity.orderDecline");

        bott.setVisibility(View.GONE);
        // In the cancelled layout the pending poll is not removed, so the status keeps being
        // fetched.
        if (isCancelled) {
            orderReceiveIcon.setBackgroundResource(R.drawable.grey_circle_shape);
            orderReceiveIcon.setImageResource(R.drawable.order_decline);
            foodPrepareDate.setVisibility(View.GONE);
            txtfoodpreparedDescp.setVisibility(View.GONE);
            txtfoodprepared.setTextColor(Color.parseColor("#c5c5c5"));
            foodPrepardIcon.setBackgroundResource(R.drawable.grey_circle_shape);
            foodPrepardIcon.setImageResource(R.drawable.food_is_being_prepared_unselected);
            orderReceiveIcon.setImageResource(R.drawable.order_decline);
            txtOrderReceived.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
            txtOrderReceived.setText("Order Declined");
            txtOrderReceivdDescp.setText("");
            progressBar1.setProgress(0);
            progressBar2.setProgress(0);
            if (!is_show_first) {
                initPopup(message, txtOrderReceived, true);
            }

            // Lets the user reopen the reason popup after it was dismissed or suppressed by
            // is_show_first.
            txtOrderReceived.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initPopup(message, txtOrderReceived, true);
                }
            });
        } else {
            // Reuses orderAcepted to fill step one before painting step three red.
            orderAcepted();
            txtfoodpreparedDescp.setVisibility(View.VISIBLE);
            txtfoodprepared.setTextColor(Color.parseColor("#64b75f"));
            foodPrepardIcon.setImageResource(R.drawable.out_for_delivery_selected);
            Utility.getDrawableThemeStrokeGradient(foodPrepardIcon, Color.parseColor("#64b75f"), 6);
            foodPrepareDate.setText(orderStatusResponse.packed_time.replace("#", " "));
            progressBar1.setSecondaryProgress(100);
            progressBar2.setProgress(50);
            txtorderpickUp.setTextColor(Color.parseColor("#d1292d"));
            txtOrderpickUpDescp.setVisibility(View.GONE);
            oderPickUpIcon.setImageResource(R.drawable.order_picked_up_unselected);
            Utility.getDrawableThemeStrokeGradient(oderPickUpIcon, Color.parseColor("#d1292d"), 6);
            txtorderpickUp.setText("Order Undelivered");
            txtorderpickUp.setTextColor(Color.parseColor("#d1292d"));
            orderPickUpDate.setVisibility(View.GONE);

            // Cancels the poll scheduled at the top of onResponseObtained, so the undelivered
            // state stays on screen.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            Utility.getDrawableThemeStrokeGradient(oderPickUpIcon, Color.parseColor("#d1292d"), 6);
            if (!is_show_first) {
                initPopup(message, txtfoodprepared, false);
            }
            txtorderpickUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    initPopup(message, txtfoodprepared, false);
                }
            });

        }

    }

    /**
     * Dismisses any open popup, inflates the reason layout at the dp210 width as a focusable
     * window anchored under the given view, and fills its header from isCancelled and its body
     * from message. Tapping the body dismisses it. Any exception while building it is caught and
     * printed.
     */
    public void initPopup(String message, View view, boolean isCancelled) {
        try {
            if (pw != null) {
                pw.dismiss();
                pw = null;
            }
            System.out.println("MainActivity.initiatePopupWindow 1111 ");
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.decline_order_popup, null);
            pw = new PopupWindow(layout, (int) (getResources().getDimension(R.dimen.dp210)), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pw.showAsDropDown(view, 20, 20, Gravity.BOTTOM);
            pw.setOutsideTouchable(true);
            pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            pw.showAsDropDown(view);

            TextView statustxt = (TextView) layout.findViewById(R.id.statustxt);
            TextView toptext = (TextView) layout.findViewById(R.id.toptext);
            if (isCancelled) {
                toptext.setText("Your Order has been cancelled because of below reason");
            } else {
                toptext.setText("Your Order has been undelivered because of below reason");
            }

            LinearLayout fullview = (LinearLayout) layout.findViewById(R.id.fullview);
            statustxt.setText(message);

            // Set only after the popup is built, so a failure above leaves automatic display
            // enabled for the next poll.
            is_show_first = true;
            fullview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    pw.dismiss();
                }
            });

        } catch (Exception ex) {
            System.out.println("MainActivity.initiatePopupWindow ex " + ex);
            ex.printStackTrace();
        }


    }

    /**
     * Final delivery state: step three turns green, the second bar fills, the button bar hides and
     * the delivered time is shown. It then drops every pending poll; the callers in
     * onResponseObtained run callStatusService first, so handler is not null here.
     */
    public void orderDevivered(OrderStatusResponse orderStatusResponse) {
        System.out.println("TrackOrderActivity.orderDevivered");
        txtOrderpickUpDescp.setVisibility(View.VISIBLE);
        txtorderpickUp.setTextColor(Color.parseColor("#64b75f"));
        oderPickUpIcon.setImageResource(R.drawable.order_picked_up_selected);
        Utility.getDrawableThemeStrokeGradient(oderPickUpIcon, Color.parseColor("#64b75f"), 6);
        progressBar2.setSecondaryProgress(100);
        bott.setVisibility(View.GONE);
        orderPickUpDate.setText(orderStatusResponse.delivered_time.replace("#", " "));
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Final pickup state. It mirrors orderDevivered but shows the picked_by_customer time and the
     * pickup wording, and it also stops polling.
     */
    public void orderPicked(OrderStatusResponse orderStatusResponse) {
        System.out.println("TrackOrderActivity.orderDevivered");
        txtOrderpickUpDescp.setVisibility(View.VISIBLE);
        txtOrderpickUpDescp.setText("Order Picked sucessfully. Enjoy your meal!");
        txtorderpickUp.setTextColor(Color.parseColor("#64b75f"));
        txtorderpickUp.setText("Order Picked");
        oderPickUpIcon.setImageResource(R.drawable.order_picked_up_selected);
        Utility.getDrawableThemeStrokeGradient(oderPickUpIcon, Color.parseColor("#64b75f"), 6);
        progressBar2.setSecondaryProgress(100);
        bott.setVisibility(View.GONE);
        orderPickUpDate.setText(orderStatusResponse.picked_by_customer.replace("#", " "));
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Code 1 is the code used by both call buttons. The call goes ahead only if the grant
     * succeeded, a step has enabled calling and phoneno passes Utility.isValid. phoneno holds
     * whichever number the most recent outForDelivery or orderReady call stored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0]
                    == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED && canICall && Utility.isValid(phoneno)) {
                Utility.callPhonecall(this, phoneno);
            }
        }
    }

    /**
     * Drops pending polls and nulls handler. The isDestroyed checks in the callbacks stop a late
     * reply from recreating it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);

        }
        handler = null;
    }

    /**
     * Polling is not paused here, so status requests keep running while the screen is stopped
     * until onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
