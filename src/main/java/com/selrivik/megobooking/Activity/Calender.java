/*
 * Runs the table-booking screen. It loads the stores that take bookings and lets the user pick a
 * store, a table category, a day and a time slot. It then books the slot, paying through the cart
 * first when the price is above zero. Control moves through chained server replies:
 * fetchMultistore feeds askStoreToUser, which calls getCatagories; picking a category builds the
 * date strip through setRecycler, a date tap calls getslotavalability, and the meal setters fill
 * the time grid. Shared fields such as storeid, tableBoxId, dateofslots, start_time, end_time and
 * tablebookedBoxid carry each choice forward to the booking button. The confirmation reply
 * (request code 3) updates the booking with the payment result, notifies the admin and, five
 * seconds later, offers the booking history.
 */
package com.selrivik.megobooking.Activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivik.megobooking.Activity.history.BookingHistroy;
import com.selrivik.megobooking.AdapterViewholder.BookingPeopleAdapter;
import com.selrivik.megobooking.AdapterViewholder.ChoseDateAdapter;
import com.selrivik.megobooking.AdapterViewholder.ChoseTimeAdapter;
import com.selrivik.megobooking.BookingController;
import com.selrivik.megobooking.BookingManager;
import com.selrivik.megobooking.Interface.BookingPeopleNumberListener;
import com.selrivik.megobooking.Interface.BookingResponse;
import com.selrivik.megobooking.Interface.DateOnclock;
import com.selrivik.megobooking.Interface.ServerResponeNotifier;
import com.selrivik.megobooking.Interface.StoreIdSelectCallBackbooking;
import com.selrivik.megobooking.R;
import com.selrivik.megobooking.Utillity.BookingPreference;
import com.selrivik.megobooking.Utillity.DialogRestaurantAdapterBooking;
import com.selrivik.megobooking.Utillity.DialougeUtilityBooking;
import com.selrivik.megobooking.Utillity.EventHandler;
import com.selrivik.megobooking.Utillity.Util;
import com.selrivik.megobooking.beans.AvailableSlots;
import com.selrivik.megobooking.beans.SendAdminPush;
import com.selrivik.megobooking.beans.Slot;
import com.selrivik.megobooking.rest.SetDeviceRequest;
import com.selrivik.megobooking.AdapterViewholder.OccationAdapter;
import com.selrivik.megobooking.beans.BookingCubes;
import com.selrivik.megobooking.database.BookingDAO;
import com.selrivik.megobooking.rest.incoming.BookingConfirmationRequest;
import com.selrivik.megobooking.rest.incoming.GetCatagorylist;
import com.selrivik.megobooking.rest.incoming.MultyStoreRequest;
import com.selrivik.megobooking.rest.outgoing.BookingConfirmationResponse;
import com.selrivik.megobooking.rest.outgoing.GetSlotAvailablityResponse;
import com.selrivik.megobooking.rest.outgoing.MultistoreResponse;
import com.selrivik.megobooking.rest.outgoing.MultyStoreData;
import com.selrivik.megobooking.rest.outgoing.RootDetails;
import com.selrivik.megobooking.rest.server.BookingServerController;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import widgets.ShimmerLayout;

/**
 * As the BookingResponse listener, the activity gets replies for the requests it starts with
 * itself as listener: code 3 from makeBookingConfirmation and code 23 from onResume. The store,
 * category and admin-push requests use their own anonymous listeners instead.
 */
public class Calender extends AppCompatActivity implements BookingResponse {

    /**
     * Last parsed slot reply. The meal tab listeners read this field when clicked, so a tab acts
     * on the newest reply rather than the one current when the listener was set.
     */
    GetSlotAvailablityResponse getSlotAvailablityResponse;
    private LinearLayout linearLayout;
    private ImageView backbtnn,leftscroll,rightscroll;
    private RecyclerView datelist,timelist,occationlist;
    private BookingManager bookingManager;
    private ProgressDialog progressDialog;
    private ChoseTimeAdapter choseTimeAdapter;

    private AvailableSlots availableSlots;
    private LinearLayout toolbar ;

    /**
     * Date whose slots are shown, as set through setdate. getslotavalability compares replies
     * against it, and makeBookingConfirmation puts it in front of start_time.
     */
    private String dateofslots;
    /**
     * Start of the chosen slot. A null or empty value means no time is chosen, and the booking
     * button then only asks for one; each meal setter and each category pick clears it.
     */
    private String start_time;
    private String end_time;
    private String time;
    private ChoseDateAdapter recAdapter;
    /**
     * Box id of the table that holds the chosen slot. It is "NA" until setAvailabeTableBoxid
     * supplies one, and picking another category puts it back to "NA".
     */
    private String tablebookedBoxid ="NA";
    private boolean havenextItem=true;
    private String peopleno ="1";

    private Dialog dialog;
    private AuthorisedPreference authorisedPreference;

    private RecyclerView recyclerviewPeopleNumber;

    private DialougeUtilityBooking dialougeUtility;
    private boolean closedialauge =false;
    private boolean ispayment =false;
    private String nopeople ="2";
    private String occation = "false";
    private RelativeLayout breakfast_tab,lunch_tab,dinner_tab;
    private View breakfast_line,lunch_line,dinner_line;
    private TextView firstmeal,secondmeal,thirdmeal;
    private LinearLayout no_slot_avail,no_slot;
    /**
     * Set to "Afterapproval" on each confirmation reply; the delayed dialog picks its message from
     * this value.
     */
    private String bookingstatus ="NA";
    /**
     * True only after the category reply reports the seller as "open". It is false by default, so
     * the button refuses bookings until that reply arrives.
     */
    private boolean is_Booking_availabe;
    private boolean isfromhome =false;
    private ShimmerLayout dateshimmer ,tableshimmer;
    /**
     * While true, each slot reply with meal lists opens the first meal that has slots, in the
     * order breakfast, lunch, dinner.
     */
    private boolean isFirsttime =true;
    private boolean isfirst =true;
    private int lastclickpos =0;
    /**
     * Position of the last date tapped. setRecycler scrolls to it, so a category change keeps the
     * same day in view.
     */
    private int last_date_click_pos =0;
    private MegoCartController megoCartController;
    /**
     * Length of the date strip in days, taken from the chosen store's prebooking_days. With the
     * default of 1, only today is shown.
     */
    int noOfWeek = 1;



    /**
     * The theme colour is applied after initViews, because the toolbar and button views are looked
     * up there. The try covers only the setup done here: a throw from fetchMultistore or from
     * wiring the listeners dismisses any open dialog and reports booking as not configured.
     * Exceptions raised later inside the click handlers are not caught by it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the payment callback can read the client order id later.
        cartPrefrence = new CartPrefrence(this);

        setContentView(R.layout.calender_main_new);
        authorisedPreference =new AuthorisedPreference(this);

        initViews();
        Util.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()),this);
        toolbar.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        linearLayout.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        time = Util.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        System.out.println("alex alex calender " + boxId);
        System.out.println("Calender.onCreate paisia alex " + price + " boxid " + boxId);
        try{
            fetchMultistore();

            // The bottom button runs the booking. The checks run in order: the seller must be
            // open, Util.canIBook must pass for this box, and a start time must be chosen. Only
            // then does the price choose between the paid cart flow and the free direct
            // confirmation.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                    // A price that Util.isValid rejects is replaced with "0.0", which sends it
                    // down the free path below.
                    if(Util.isValid(price)) {
                    } else {
                        price = "0.0";
                    }
                    if (is_Booking_availabe == true) {
                        if(Util.canIBook(Calender.this,boxId)){
                            if (start_time != null && !start_time.equalsIgnoreCase("NA")&&!start_time.equalsIgnoreCase("")) {
                                // For example, "150" goes to the cart, while "0.0" books at once
                                // with payment status "free".
                                if (Float.valueOf(price) > 0) {
                                    // Builds cartItem from the box, store and price. It must run
                                    // before callMeCartBookingNew, which is handed that item.
                                    setCartItem(boxId, storeid, price, currencytype);
                                    MegoCartController cartController = MegoCartController.getInstance(Calender.this);
                                    cartController.setFields(curren, Currencysympboll, storeid, "5550123456", false, "1");
                                    System.out.println("Calender.onClick alex store id "+storeid);
                                    // Runs once the cart reports the payment result. The client
                                    // order id is read from the cart preference here, after
                                    // payment, so updateBooking can pass it on. The payment status
                                    // string is set before makeBookingConfirmation, so the code-3
                                    // reply sees it.
                                    cartController.setOnBookingDone(new MegoCartCallback.OnBookingDone() {
                                        @Override
                                        public void onDone(boolean isPaymnetDone, String paymentStatus) {
                                         orderedid   = cartPrefrence.getClientOrderId();
                                            System.out.println("Calender.onDone alex orderid "+orderedid);
                                        ispayment = isPaymnetDone;
                                            if(ispayment){
                                                 paymentStatuse = "success";

                                            }else {
                                                paymentStatuse = "failed";
                                            }
                                            // Only a paid result shows the loader and sends the
                                            // confirmation; a failed payment just toasts the
                                            // cart's status text.
                                            if (isPaymnetDone) {

                                                dialougeUtility = new DialougeUtilityBooking();
                                                dialog = dialougeUtility.DialougeUtility(Calender.this, " ", "Restaurant is Processing your Request. This may take upto 2 mins.", DialougeUtilityBooking.STYLE_LOADER, " ", false);
                                                dialog.show();
                                                closedialauge = false;
                                                startTimer();
                                                makeBookingConfirmation();
                                            } else {
                                                Toast.makeText(Calender.this, paymentStatus, Toast.LENGTH_SHORT).show();

                                            }
                                        }
                                    });

                                    cartController.callMeCartBookingNew(Calender.this, cartItem);



                                } else {
                                    // The status is set before the request is sent, because
                                    // onResponseObtained passes it to updateBooking when the reply
                                    // arrives.
                                    paymentStatuse = "free";
                                    closedialauge = false;
                                    startTimer();
                                    makeBookingConfirmation();
                                    dialougeUtility = new DialougeUtilityBooking();
                                    dialog = dialougeUtility.DialougeUtility(Calender.this, " ", "Restaurant is Processing your Request. This may take upto 2 mins.", DialougeUtilityBooking.STYLE_LOADER, " ", false);
                                    dialog.show();
                                }
                            } else {
                                Toast.makeText(Calender.this, "Please Choose a Time", Toast.LENGTH_SHORT).show();


                            }
                        }else {

                            // Reached when Util.canIBook refuses this box. The catch below takes
                            // only MegoUserException and just prints it.
                            MegoUser.sync();
                        }
                    } else {
                        Snackbar.make(linearLayout, "Currently booking is not allow", 4000)
                                .setAction("Action", null).show();
                    }

                        }catch (MegoUserException e){

                        e.printStackTrace();
                    }


                }
            });



            backbtnn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });


        }catch (Exception e){
            if (dialog != null)
                dialog.dismiss();

            if (progressDialog != null)
                progressDialog.dismiss();

            Toast.makeText(Calender.this, "Booking Is Not Configured ", Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * cartItem is rebuilt by setCartItem for each paid booking.
     */
    private CartItem cartItem,cartItemdestory;
    private CartPrefrence cartPrefrence;
    /**
     * Payment result passed to updateBooking. It is "success" or "free" on the paths that send a
     * confirmation, and "failed" when the cart reports a failed payment.
     */
    private String paymentStatuse;
    /**
     * Client order id read after payment. It stays null on a free booking unless an earlier
     * payment on this screen set it.
     */
    private String orderedid;

    /**
     * Looks up every view and reads the intent extras price, currencytype, boxid and
     * currencySymbol, so it must run before anything touches these views or fields. Both shimmer
     * placeholders start here and stop only when the category and date lists arrive.
     */
    public void initViews(){
        bookingManager = new BookingManager(this);
        recyclerviewPeopleNumber = (RecyclerView)findViewById(R.id.recyclerviewPeopleNumber);
        toolbar =(LinearLayout)findViewById(R.id.toolbar);
        backbtnn = (ImageView)findViewById(R.id.backbtnn);
        datelist = (RecyclerView)findViewById(R.id.datelist);
        timelist = (RecyclerView)findViewById(R.id.timeslit);
        leftscroll = (ImageView)findViewById(R.id.leftscrool);
        rightscroll = (ImageView)findViewById(R.id.rightscrool);
        linearLayout = (LinearLayout)findViewById(R.id.downbutton);
        occationlist = (RecyclerView)findViewById(R.id.occationlist);
        breakfast_tab =(RelativeLayout) findViewById(R.id.breakfast_tab);
        lunch_tab=(RelativeLayout)findViewById(R.id.lunch_tab);
        dinner_tab=(RelativeLayout)findViewById(R.id.dinner_tab);
        breakfast_line=(View)findViewById(R.id.breakfast_line);
        firstmeal=(TextView)findViewById(R.id.firstmeal);


        secondmeal=(TextView)findViewById(R.id.secondmeal);
        thirdmeal=(TextView)findViewById(R.id.thirdmeal);

        lunch_line=(View)findViewById(R.id.lunch_line);
        dinner_line=(View)findViewById(R.id.dinner_line);
        no_slot_avail=(LinearLayout)findViewById(R.id.no_slot_avail);
        no_slot =(LinearLayout)findViewById(R.id.no_slot);

        availableSlots = new AvailableSlots();
        tableshimmer =(ShimmerLayout)findViewById(R.id.tableshimmer);
        dateshimmer =(ShimmerLayout)findViewById(R.id.dateshimmer);
        tableshimmer.startShimmerAnimation();
        meal_selector = (CardView)findViewById(R.id.meal_selector);
        dateshimmer.startShimmerAnimation();
        // Any of these extras may be absent, and then the field stays null.
        price= getIntent().getStringExtra("price");
        curren= getIntent().getStringExtra("currencytype");
        boxId= getIntent().getStringExtra("boxid");
        Currencysympboll = getIntent().getStringExtra("currencySymbol");

    }

    /**
     * Handles only request code 3, the booking confirmation. Other codes, such as 23 from the
     * device-id request in onResume, are ignored. The booking is first updated with the payment
     * status and order id. The admin push and the final dialog follow only when that update
     * succeeds; on failure the loader is just dismissed.
     */
    @Override
    public void onResponseObtained(Object obj, int requestcode, boolean status) {
        if(requestcode ==3){
            // Parsed from obj.toString(), so the reply object's string form must be the JSON body.
            final BookingConfirmationResponse bookingConfirmationResponse = new Gson().fromJson(obj.toString(),BookingConfirmationResponse.class);
            bookingstatus= "Afterapproval";
            BookingController controller = new BookingController(this);
            System.out.println("Calender.onResponseObtained booking id "+bookingConfirmationResponse.bookingId);
            System.out.println("Calender.onResponseObtained paymentStatus "+paymentStatuse);
            controller.updateBooking(bookingConfirmationResponse.bookingId, paymentStatuse, this, orderedid,storeid, new ServerResponeNotifier() {
                @Override
                public void onSuccessResponse(Object response) {
                    EventHandler.logEvent(Calender.this, "MLW7MNAYM", "New Booking");

                        SendAdminPush push = new SendAdminPush(Calender.this,bookingConfirmationResponse.bookingId);

                    // Sent with its own no-op listener under code 90. The push reply therefore
                    // never reaches this activity's handler, and a failed push does not stop the
                    // flow.
                    BookingServerController serverController = new BookingServerController(Calender.this, new BookingResponse() {
                        @Override
                        public void onResponseObtained(Object response, int requestCode, boolean status) {

                        }

                        @Override
                        public void onErrorObtained(String error, int requestCode) {

                        }
                    }, 90, false);
                    serverController.sendPushToAdmin(push);

                    // The final dialog waits 5000 ms after the successful update, and the loader
                    // stays on screen meanwhile. Each OK button opens BookingHistroy and finishes
                    // this activity.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null)
                                dialog.dismiss();
                            System.out.println("Calender.run asdfs");
                            System.out.println("Calender.run booking status of booking " + bookingstatus);
                            final DialougeUtilityBooking dialougeUtility = new DialougeUtilityBooking();

                            // The match ignores case. A status other than the two named values
                            // gets the same message as "Automatic".
                            if (bookingstatus.equalsIgnoreCase("Automatic")) {
                                final Dialog onebtn = dialougeUtility.DialougeUtility(Calender.this, " ", "Restaurant has confirmed your booking. Have a great meal!", DialougeUtilityBooking.STYLE_ONE, "OK", true);
                                onebtn.show();

                                dialougeUtility.buttonOne().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onebtn.dismiss();
                                        Intent intent = new Intent(Calender.this, BookingHistroy.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else if (bookingstatus.equalsIgnoreCase("Afterapproval")) {
                                final Dialog onebtn = dialougeUtility.DialougeUtility(Calender.this, " ", "Restaurant will confirm your booking shortly. Have a great meal!", DialougeUtilityBooking.STYLE_ONE, "OK", true);
                                onebtn.show();
                                dialougeUtility.buttonOne().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        onebtn.dismiss();
                                        Intent intent = new Intent(Calender.this, BookingHistroy.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                            } else {
                                final Dialog onebtn = dialougeUtility.DialougeUtility(Calender.this, " ", "Restaurant has confirmed your booking. Have a great meal!", DialougeUtilityBooking.STYLE_ONE, "OK", true);
                                onebtn.show();

                                dialougeUtility.buttonOne().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        onebtn.dismiss();
                                        Intent intent = new Intent(Calender.this, BookingHistroy.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });


                            }

                        }
                    }, 5000);
                }

                @Override
                public void onFailureResponse(String error) {
                    if (dialog != null)
                        dialog.dismiss();
                }
            });




        }
    }

    /**
     * Errors for any request code arrive here, including code 23 from onResume, and each one is
     * shown as a toast. Only code 3 also closes the booking loader.
     */
    @Override
    public void onErrorObtained(String error, int requestcode) {
        if (requestcode == 3 && dialog != null)
            dialog.dismiss();
        Toast.makeText(this,error,Toast.LENGTH_SHORT).show();
    }



    /**
     * Loads the slots of the chosen table category (tableBoxId) for one date and store, and
     * redraws the time grid. A reply with a FullDay list shows those slots in a single grid with
     * the meal selector hidden. Otherwise the breakfast, lunch and dinner lists go behind the
     * three tabs. A null reply or a missing slot block shows the no-slot panel.
     */
    public void getslotavalability(String date) {
        progressDialog = new ProgressDialog(Calender.this);
        progressDialog.setMessage("Loading your slots");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        // The user can cancel the loader; the request still runs and its reply is still handled.
        progressDialog.setCancelable(true);
        progressDialog.show();



        // tableBoxId comes from the category pick and storeid from the store choice, so both must
        // be set before a date is tapped.
        bookingManager.getAvailableSlots(Calender.this, tableBoxId, new ServerResponeNotifier() {
            @Override
            public void onSuccessResponse(Object response) {
                // A late reply for a date that is no longer chosen is dropped, so its slots don't
                // stand under the new date.
                if (!date.equals(dateofslots))
                    return;

                  Gson gson = new Gson();
                if (progressDialog != null)
                    progressDialog.dismiss();
                ArrayList<Slot> sldies = new ArrayList<>();
                getSlotAvailablityResponse = null;
                getSlotAvailablityResponse = gson.fromJson(response.toString(),GetSlotAvailablityResponse.class);
                if (getSlotAvailablityResponse != null && getSlotAvailablityResponse.availableSlots != null) {
                    if (getSlotAvailablityResponse.availableSlots.FullDay!= null ) {
                        meal_selector.setVisibility(View.GONE);
                        if( getSlotAvailablityResponse.availableSlots.FullDay.size()>0){
                        // Three slots per row, the same layout the meal setters use.
                        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
                        timelist.setLayoutManager(manager);
                        choseTimeAdapter = null;
                        choseTimeAdapter = new ChoseTimeAdapter(getSlotAvailablityResponse.availableSlots.FullDay, Calender.this);
                        timelist.setAdapter(choseTimeAdapter);
                        no_slot_avail.setVisibility(View.GONE);
                        timelist.setVisibility(View.VISIBLE);
                        }else {
                            no_slot_avail.setVisibility(View.VISIBLE);
                            timelist.setVisibility(View.GONE);
                        }

                    } else {

                        // On first load, the first meal with slots opens. If no meal has any,
                        // start_time is cleared so the button asks for a time, and the no-slot
                        // panel shows.
                        if(isFirsttime){



                            if (getSlotAvailablityResponse.availableSlots.breakfast != null && getSlotAvailablityResponse.availableSlots.breakfast.size() > 0) {
                                setBreakfast(getSlotAvailablityResponse.availableSlots.breakfast);
                            } else  if (getSlotAvailablityResponse.availableSlots.Lunch != null && getSlotAvailablityResponse.availableSlots.Lunch.size() > 0) {
                                setLunch(getSlotAvailablityResponse.availableSlots.Lunch);
                            } else if (getSlotAvailablityResponse.availableSlots.Dinner != null && getSlotAvailablityResponse.availableSlots.Dinner.size() > 0) {
                                setDinner(getSlotAvailablityResponse.availableSlots.Dinner);


                            } else {
                                start_time = "";
                                no_slot_avail.setVisibility(View.VISIBLE);
                                timelist.setVisibility(View.GONE);
                            }


                        }
                        // These listeners are set again on every reply. Because they read
                        // getSlotAvailablityResponse at click time, a tab always shows the lists
                        // for the newest date loaded.
                        breakfast_tab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (getSlotAvailablityResponse.availableSlots.breakfast != null && getSlotAvailablityResponse.availableSlots.breakfast.size() > 0) {
                                    setBreakfast(getSlotAvailablityResponse.availableSlots.breakfast);
                                } else {
                                    no_slot_avail.setVisibility(View.GONE);
                                }
                            }
                        });
                        lunch_tab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (getSlotAvailablityResponse.availableSlots.Lunch != null && getSlotAvailablityResponse.availableSlots.Lunch.size() > 0) {

                                    setLunch(getSlotAvailablityResponse.availableSlots.Lunch);

                                } else {

                                    no_slot_avail.setVisibility(View.GONE);

                                }

                            }
                        });
                        dinner_tab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                if (getSlotAvailablityResponse.availableSlots.Dinner != null && getSlotAvailablityResponse.availableSlots.Dinner.size() > 0) {

                                    setDinner(getSlotAvailablityResponse.availableSlots.Dinner);
                                    no_slot_avail.setVisibility(View.GONE);
                                } else {
                                    no_slot_avail.setVisibility(View.VISIBLE);
                                }
                            }
                        });


                    }


                } else {
                    no_slot_avail.setVisibility(View.VISIBLE);
                }









            }

            @Override
            public void onFailureResponse(String failureReason) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                no_slot_avail.setVisibility(View.VISIBLE);
                breakfast_tab.setClickable(false);
                dinner_tab.setClickable(false);
                lunch_tab.setClickable(false);
                timelist.setVisibility(View.GONE);
                no_slot.setVisibility(View.GONE);
                System.out.println("Calender.onFailureResponse "+failureReason);

            }
        },storeid,date);

    }

    /**
     * Shows one meal's slots. start_time is cleared first, so a time picked under another meal or
     * date can't be booked. The tab underline moves to this meal. If no slot has status "true",
     * the grid is hidden and the no_slot notice shows; otherwise a fresh adapter fills a
     * three-column grid. setLunch and setDinner follow the same steps.
     */
    private void setBreakfast(ArrayList<Slot> breakfast) {
        start_time="";
        breakfast_line.setVisibility(View.VISIBLE);
        lunch_line.setVisibility(View.GONE);
        dinner_line.setVisibility(View.GONE);
        no_slot.setVisibility(View.GONE);
        // checkIsSlotAvail iterates the list, so it must not be null here; every caller shown
        // passes a list it has already checked as non-empty.
        boolean isSlotAvail = checkIsSlotAvail(breakfast);
        if(isSlotAvail) {
            if (breakfast != null && breakfast.size() > 0) {
                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
                timelist.setLayoutManager(manager);
                choseTimeAdapter = null;
                choseTimeAdapter = new ChoseTimeAdapter(breakfast, Calender.this);
                timelist.setAdapter(choseTimeAdapter);
                no_slot_avail.setVisibility(View.GONE);
                timelist.setVisibility(View.VISIBLE);
            } else {
                no_slot_avail.setVisibility(View.VISIBLE);
                timelist.setVisibility(View.GONE);
            }
        }else {
            no_slot.setVisibility(View.VISIBLE);
            timelist.setVisibility(View.GONE);

        }


    }

    /**
     * Returns true when at least one slot's status is "true", compared ignoring case. For statuses
     * "false" and "TRUE" it returns true; for an empty list it returns false. Every slot needs a
     * non-null slot_status, or the equalsIgnoreCase call throws.
     */
    private boolean checkIsSlotAvail(ArrayList<Slot> list) {
        boolean isSlotavail = false;
        for(Slot slot : list){
            if(slot.slot_status.equalsIgnoreCase("true")){
                isSlotavail =true;
            }
        }

        return isSlotavail;
    }

    /**
     * Same steps as setBreakfast, with the lunch underline shown.
     */
    private void setLunch(ArrayList<Slot> lunch) {
        start_time="";
        breakfast_line.setVisibility(View.GONE);
        lunch_line.setVisibility(View.VISIBLE);
        dinner_line.setVisibility(View.GONE);
        no_slot.setVisibility(View.GONE);
        boolean isslotavail = checkIsSlotAvail(lunch);
        if(isslotavail) {
            if (lunch != null && lunch.size() > 0) {
                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
                timelist.setLayoutManager(manager);
                choseTimeAdapter = null;
                choseTimeAdapter = new ChoseTimeAdapter(lunch, Calender.this);
                timelist.setAdapter(choseTimeAdapter);
                no_slot_avail.setVisibility(View.GONE);
                timelist.setVisibility(View.VISIBLE);
            } else {
                no_slot_avail.setVisibility(View.VISIBLE);
                timelist.setVisibility(View.GONE);
            }
        }else {
            no_slot.setVisibility(View.VISIBLE);
            timelist.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as setBreakfast, with the dinner underline shown.
     */
    private void setDinner(ArrayList<Slot> dinner) {
        start_time="";
        breakfast_line.setVisibility(View.GONE);
        lunch_line.setVisibility(View.GONE);
        dinner_line.setVisibility(View.VISIBLE);
        no_slot.setVisibility(View.GONE);
        boolean isSlotAvail = checkIsSlotAvail(dinner);
        if (isSlotAvail) {
            if (dinner != null && dinner.size() > 0) {
                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
                timelist.setLayoutManager(manager);
                choseTimeAdapter = null;
                choseTimeAdapter = new ChoseTimeAdapter(dinner, Calender.this);
                timelist.setAdapter(choseTimeAdapter);
                no_slot_avail.setVisibility(View.GONE);
                timelist.setVisibility(View.VISIBLE);
            } else {
                no_slot_avail.setVisibility(View.VISIBLE);
                timelist.setVisibility(View.GONE);
            }
        }else {
            no_slot.setVisibility(View.VISIBLE);
            timelist.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the table categories for the chosen store and box, using today's date in dd-MM-yyyy
     * form, under request code 6. The reply sets is_Booking_availabe from sellerstatus, fills the
     * horizontal category strip and loads the occasions. Nothing is done on error, so the table
     * shimmer keeps running and the strip stays hidden.
     */
    private void getCatagories() {

        recyclerviewPeopleNumber.setVisibility(View.GONE);
        tableshimmer.startShimmerAnimation();

        GetCatagorylist catagorylist = new GetCatagorylist(this, storeid, boxId, Util.getCurrentDate("dd-MM-yyyy"));


        BookingServerController bookingServerController = new BookingServerController(this, new BookingResponse() {

            @Override
            public void onResponseObtained(Object obj, int requestCode, boolean status) {

                recyclerviewPeopleNumber.setVisibility(View.VISIBLE);
                tableshimmer.stopShimmerAnimation();
                tableshimmer.setVisibility(View.GONE);

                Gson gson = new Gson();
                RootDetails rootDetails = gson.fromJson(obj.toString(), RootDetails.class);
                // The match ignores case, so "OPEN" also enables booking. Any other status
                // disables it, including on a later reply.
                if (rootDetails.sellerstatus.equalsIgnoreCase("open")) {
                    is_Booking_availabe = true;
                } else {
                    is_Booking_availabe = false;
                }
                LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                recyclerviewPeopleNumber.setLayoutManager(manager);
                // A pick stores the category as tableBoxId. It wipes the earlier time and table,
                // so a slot from another category can't be booked, and hides the grid until new
                // slots load. The date strip is rebuilt at the last tapped date.
                BookingPeopleAdapter adapter = new BookingPeopleAdapter(Calender.this, rootDetails.data, new BookingPeopleNumberListener() {
                    @Override
                    public void peopleNumber(String itemId, String people, String name) {
                        tableBoxId = itemId;
                        start_time = "";
                        tablebookedBoxid = "NA";
                        timelist.setVisibility(View.GONE);
                        time = Util.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                        lastclickpos = 0;
                        setRecycler(last_date_click_pos);

                    }
                });
                recyclerviewPeopleNumber.setAdapter(adapter);
                // The occasions come with the booking configuration of this item.
                BookingCubes cubes = BookingDAO.getBookingInstanceDB(Calender.this).getBoxIdConfig(boxId);
                // occasions is a comma list split as it is, so "a,b" gives two entries. The list
                // is left unset when the box has no stored configuration or Util.isValid rejects
                // the string.
                if (cubes != null && Util.isValid(cubes.occasions)) {
                    occationlist.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                    occationlist.setAdapter(new OccationAdapter(new ArrayList<>(Arrays.asList(cubes.occasions.split(","))), Calender.this));
                }


            }

            @Override
            public void onErrorObtained(String error, int requestCode) {

            }
        }, 6, true);
        bookingServerController.getCatagoryList(catagorylist);
    }


    /**
     * Sends the booking for the chosen table and slot under code 3, with this activity as
     * listener, so the reply lands in onResponseObtained. The second value joins the date and
     * start time with one space: date D and time 19:30 give "D 19:30". dateofslots, start_time and
     * end_time must be set first, or the text "null" goes into the request.
     */
    public void makeBookingConfirmation() {
        BookingConfirmationRequest request = new BookingConfirmationRequest(this, tablebookedBoxid, dateofslots + " " + start_time, start_time, end_time);
        BookingServerController controller = new BookingServerController(this, this, 3, false);
        controller.makeBookingConfirmation(request);
    }


    /**
     * Records the date whose slots are being shown; getslotavalability drops replies for any other
     * date.
     */
    public void setdate(String date) {
        dateofslots = date;
        System.out.println("Calender.setdate dateeee " + date);
    }

    /**
     * Records the chosen slot's start and end. The booking button needs a start that is non-empty
     * and not "NA".
     */
    public void setTime(String time, String endtime) {
        start_time = time;
        end_time = endtime;
        System.out.println("Calender.setTime timeeee" + time);
    }

    /**
     * Records which table holds the chosen slot; it is sent as the booking's box id.
     */
    public void setAvailabeTableBoxid(String boxid) {

        tablebookedBoxid = boxid;


        System.out.println("Calender.setTime boxids" + boxid);


    }

    /**
     * Builds the horizontal date strip from today for noOfWeek days and stops the date shimmer.
     * The end date is today plus noOfWeek days at the same time of day, and getDaysBetweenDates
     * excludes it, so noOfWeek 3 gives today and the next two days. The argument marks the
     * selected position in the adapter. A tap loads that date's slots and remembers its position.
     */
    public void setRecycler(int lastclickpo) {
        datelist.setVisibility(View.VISIBLE);
        dateshimmer.stopShimmerAnimation();
        dateshimmer.setVisibility(View.GONE);
        Date date = Calendar.getInstance().getTime();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, noOfWeek);
        Date agedate = cal.getTime();
        ArrayList<Date> dates = (ArrayList<Date>) getDaysBetweenDates(date, agedate);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        datelist.setLayoutManager(manager);
        recAdapter = new ChoseDateAdapter(dates, Calender.this, lastclickpo, new DateOnclock() {
            @Override
            public void onDateClicked(String date, int pos) {

                getslotavalability(date);
                last_date_click_pos = pos;

            }
        });

        datelist.setAdapter(recAdapter);
        // The only caller shown passes last_date_click_pos, so the selected position and the
        // scroll position agree.
        datelist.scrollToPosition(last_date_click_pos);

    }

    /**
     * Runs a five-second countdown with one-second ticks: closedialauge stays false while it ticks
     * and turns true when it ends. Each call starts a new timer without stopping an earlier one.
     */
    public void startTimer() {
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                closedialauge = false;

            }

            @Override
            public void onFinish() {
                closedialauge = true;

            }
        }.start();

    }

    /**
     * Stores the chosen occasion; the field stays "false" until one is chosen.
     */
    public void setOccation(String occation) {
        this.occation = occation;

        Log.e("alex", "occation is " + occation);

    }

    /**
     * this method will call while activitystop
     */
    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("Calenderddd.onStop ");

    }

    /**
     * Raw price extra. The booking button replaces an invalid value with "0.0" and parses it with
     * Float.valueOf.
     */
    private String price;
    /**
     * Box id of the bookable item, taken from the intent. Util.canIBook, the category request and
     * the cart all use it.
     */
    private String boxId;
 /**
  * currencytype is filled by setCartItem; curren holds the currencytype extra for the cart's
  * fields; tableBoxId is the picked category.
  */
 private String currencytype,tableBoxId,curren;

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Currency symbol extra, passed to the cart together with curren.
     */
    private String Currencysympboll;

    /**
     * Builds the single cart line for this booking: one unit of the box at the given price, in
     * "Physical" mode, tied to the store. The store id is also saved as both the cart's store and
     * its delivery store. A null price becomes "0.00"; a non-numeric string makes Float.valueOf
     * throw NumberFormatException.
     */
    private void setCartItem(String cube_id, String storeid, String price, String currencyType) {
        cartItem = new CartItem();
        cartItem.cube_id = cube_id;
        if (price == null) {
            price = "0.00";
        }
        cartItem.price = Float.valueOf(price);
        System.out.println("Calender.onCreate price = " + price);
        cartItem.quantity = 1;
        cartItem.quantityLeft = 1;
        cartItem.mode = "Physical";
        cartItem.storeid = storeid;
        CartPrefrence cartPrefrence = CartPrefrence.getInstance(this);
        cartPrefrence.setStoreId(storeid);
        cartPrefrence.setDeliveryStoreId(storeid);

        // currencytype is overwritten with the symbol that Util derives from the code passed in.
        currencytype = Util.getCurrencySymbol(currencyType);

    }

    /**
     * On every resume, including the first one after onCreate, reads TokenKey with "NA" as the
     * default. When Util.isValid accepts the value, it is sent as the device id under code 23. The
     * reply reaches onResponseObtained, which ignores that code.
     */
    @Override
    protected void onResume() {
        super.onResume();
        BookingPreference bookingPreference = BookingPreference.getInstance(this);
        String tokenKey = bookingPreference.getString("TokenKey", "NA");
        if (Util.isValid(tokenKey)) {
            SetDeviceRequest setDeviceRequest = new SetDeviceRequest(this, tokenKey);
            BookingServerController request = new BookingServerController(this, this, 23, false);
            request.setDeviceIdRequest(setDeviceRequest);
        }
    }

    /**
     * Lists each day from startdate up to, but not including, enddate, stepping one calendar day
     * at a time, and each entry keeps startdate's time of day. A start at 10:00 and an end two
     * days later at 10:00 give two dates. If enddate is not after startdate, the list is empty.
     */
    public static List<Date> getDaysBetweenDates(Date startdate, Date enddate) {
        List<Date> dates = new ArrayList<>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startdate);


        while (calendar.getTime().before(enddate)) {
            Date result = calendar.getTime();
            dates.add(result);
            calendar.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * Picks the store from the fetched list. With no stores, a dialog that can't be cancelled
     * appears, and its OK closes the screen. A single store is chosen at once and saved as
     * "storeid", and getCatagories runs only when both its configure and available flags are
     * exactly "true". Several stores open a picker dialog: backing out closes the screen, and OK
     * loads categories only once a store id is set.
     */
    public void askStoreToUser(ArrayList<MultyStoreData> storelist) {
        final ArrayList<MultyStoreData> mlist = new ArrayList<>();
        // Works on a copy, so the adapter holds a list separate from the caller's.
        mlist.addAll(storelist);
        if (mlist.size() > 0) {
            if (mlist.size() == 1) {
                try {
                    final BookingPreference bookingPreference = new BookingPreference(this);
                    bookingPreference.setString("storeid", mlist.get(0).storeid);
                    storeid = mlist.get(0).storeid;
                    noOfWeek = mlist.get(0).prebooking_days;
                    // Compared case-sensitively with equals, unlike isStoreAvail, which uses
                    // equalsIgnoreCase.
                    if(mlist.get(0).is_booking_configure.equals("true")&&mlist.get(0).is_booking_available.equals("true")) {
                        getCatagories();
                    }else {
                        try {
                            final DialougeUtilityBooking dialougeUtility_available = new DialougeUtilityBooking();
                            final Dialog dialog = dialougeUtility_available.DialougeUtility(this, "", "Sorry currently booking is not available", DialougeUtilityBooking.STYLE_ONE, "OK", false);
                            dialog.show();
                            dialougeUtility_available.buttonOne().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                        } catch (Exception ex) {
                            Toast.makeText(this, "Sorry booking is not available ", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
                dialog.setContentView(R.layout.dialog_restaurant_booking);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setTitle(" ");
                dialog.show();
                TextView outlet_number = (TextView) dialog.findViewById(R.id.outletsNumber);
                TextView subtitel = (TextView) dialog.findViewById(R.id.subtitel);
                // The subtitle reflects isStoreAvail, but every store stays listed either way.
                boolean isstoreAvail = isStoreAvail(storelist);
                if (isstoreAvail) {
                    subtitel.setText("Choose store for Booking");
                } else {
                    subtitel.setText("Sorry currently no store provide booking.");
                }
                outlet_number.setText(String.valueOf(storelist.size()));
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
                final TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
                ((GradientDrawable) txtOk.getBackground()).setColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor()));
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // Choosing a row only records the store and its prebooking_days; categories load
                // when OK is pressed.
                DialogRestaurantAdapterBooking dialogRestaurantAdapter = new DialogRestaurantAdapterBooking(this, mlist, new StoreIdSelectCallBackbooking() {
                    @Override
                    public void setStoreId(String storeId, String storeName, int pos, MultyStoreData storeData) {
                        storeid = storeId;
                        BookingPreference bookingPreference = new BookingPreference(Calender.this);
                        bookingPreference.setString("storeid", storeId);
                        noOfWeek = storeData.prebooking_days;

                    }
                });


                // Cancel covers back presses, since the dialog can be cancelled but not by
                // touching outside it.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        finish();
                    }
                });
                txtOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // storeid may still be null if no row was chosen, and then OK just closes
                        // the screen.
                        if (storeid != null && !storeid.equalsIgnoreCase("")) {


                            getCatagories();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                            finish();

                        }

                    }
                });

                recyclerView.setAdapter(dialogRestaurantAdapter);

            }


        } else {
            final Dialog dialog = new Dialog(this, R.style.MaterialDialogSheet);
            dialog.setContentView(R.layout.no_booking_available);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setTitle(" ");
            dialog.show();
            TextView ok = (TextView) dialog.findViewById(R.id.ok);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();

                }
            });


        }


    }

    /**
     * Starts the flow: shows a cancelable loader and fetches the store list under code 8. The
     * reply is parsed as MultistoreResponse and handed to askStoreToUser. An error only dismisses
     * the loader and toasts, leaving the screen empty with its shimmers running.
     */
    private void fetchMultistore() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading Store");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setProgress(0);
        progressDialog.show();
        BookingServerController serverController = new BookingServerController(this, new BookingResponse() {
            @Override
            public void onResponseObtained(Object obj, int requestCode, boolean status) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                MultistoreResponse multistoreResponse = new Gson().fromJson(obj.toString(), MultistoreResponse.class);
                askStoreToUser(multistoreResponse.multyStoreDataArrayList);
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                Toast.makeText(Calender.this, error, Toast.LENGTH_SHORT).show();

            }
        }, 8, true);

        serverController.fetchStore(new MultyStoreRequest(this));
    }

    /**
     * Acts only on request code 1 with its first result granted. It then dials the contact number
     * from MegoBaseController, but only if CALL_PHONE is held at that point.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Util.callPhonecall(this, MegoBaseController.getInstance(this).getContactNo());

            }

        }
    }

    /**
     * Store chosen in askStoreToUser; the category, slot and cart requests all use it.
     */
    private String storeid;
    /**
     * Card holding the three meal tabs, hidden when the day's reply has a FullDay list.
     */
    private CardView meal_selector;

    /**
     * Each store can overwrite the result: availability "false" sets it to false, otherwise
     * configure "true" sets it to true, and any other pair leaves it unchanged. The outcome
     * therefore comes from the last store that meets either rule. For a configured, available
     * store followed by an unavailable one, the result is false. An empty list gives false.
     */
    private boolean isStoreAvail(ArrayList<MultyStoreData> list) {
        boolean isstoreAvail = false;
        for (int i = 0; i < list.size(); i++) {
            MultyStoreData storeData = list.get(i);
            if (storeData.is_booking_available.equalsIgnoreCase("false")) {
                isstoreAvail = false;
            } else if (storeData.is_booking_configure.equalsIgnoreCase("true")) {
                isstoreAvail = true;
            }
        }
        return isstoreAvail;
    }

    private void getAvailableSlots() {}
}
