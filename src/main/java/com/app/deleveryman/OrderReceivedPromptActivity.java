package com.app.deleveryman;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
 * Shows the payment-processing screen and polls order status until it is approved.
 */
public class OrderReceivedPromptActivity extends Activity implements Response {


    private  FrameLayout  main_view;

    private TextView  title;

    private TextView  subtitle;

    private ImageView image_icon;

    private ProgressBar progressBar;

    private  String tranactionid;

    private ArrayList<LatLng>  route;


    private AuthorisedPreference authorisedPreference;

    private final Handler handler = new Handler();

    private boolean destroyed;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Has to run before super.onCreate and setContentView, or the window feature request
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        authorisedPreference = new AuthorisedPreference(this);

        tranactionid = getIntent().getStringExtra("tranactionid");
        route = getIntent().getParcelableArrayListExtra("location");

        setContentView(R.layout.order_receiveprompt);


        title =(TextView)findViewById(R.id.title);

        subtitle =(TextView) findViewById(R.id.subtitle);

        image_icon = (ImageView) findViewById(R.id.image_icon);

        progressBar =(ProgressBar) findViewById(R.id.progressBar);

        main_view =(FrameLayout) findViewById(R.id.main_view);


        // Starts at 20 as a partial-progress indication while waiting.
        progressBar.setProgress(20);

        title.setText("Hold On!");

        subtitle.setText("We're processing your payment.");

        // getThemeColor must return a string Color.parseColor accepts, such as "#RRGGBB";
        // otherwise parseColor throws IllegalArgumentException here.
        image_icon.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        title.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));

        // mutate() gives this bar its own drawable state, so the tint doesn't spread to other bars
        // sharing the same drawable.
        Drawable progressDrawable = progressBar.getProgressDrawable().mutate();
        progressDrawable.setColorFilter(Color.parseColor(authorisedPreference.getThemeColor()), PorterDuff.Mode.SRC_IN);
        progressBar.setProgressDrawable(progressDrawable);



        // Applies a second filter over the SRC_IN one set just above; the last filter set is the
        // one used.
        progressBar.getProgressDrawable().setColorFilter(Color.parseColor(authorisedPreference.getThemeColor()), PorterDuff.Mode.MULTIPLY);

        int color = Color.parseColor("#ffffff");

        Utility.getDrawableTheme(main_view,color);


        fetchOrderStatus();





    }



    @Override
    public void onResponseObtained(Object obj, int requestType, boolean isSuccess) {

            if (obj != null) {

                Gson gson = new Gson();

                // Request type 0 is the order-status call sent by fetchOrderStatus.
                if (requestType == RestApiController.ORDERSTATUS) {

                    OrderStatusResponse response = gson.fromJson(obj.toString(), OrderStatusResponse.class);

                    if (response != null) {


                        // Throws NullPointerException if the response has no status. Any status
                        // other than "approved" goes to the retry branch.
                        if (response.status.equalsIgnoreCase("approved")) {


                            title.setText("Yay! Order received");

                            subtitle.setText("Your order will be Delevired shortly");

                            image_icon.setImageResource(R.drawable.solid_tick);

                            progressBar.setVisibility(View.GONE);


                            int color = Color.parseColor( authorisedPreference.getThemeColor());

                            Utility.getDrawableTheme(main_view,color);



                            // Once approved, opens purchase history with the route and closes this
                            // screen.
                            PurchaseHistoryActivity.callPurchaseHistory(this, route,  "Purchase History");

                            finish();


                        } else {


                            // Not approved yet: polls again in 4 seconds. Polling has no limit and
                            // goes on until approval.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {


                                    fetchOrderStatus();

                                }
                            }, 4000);


                        }


                    }
                    else
                    {

                        // An unparseable or empty body is also retried after 4 seconds.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {


                                fetchOrderStatus();

                            }
                        }, 4000);


                    }

                }
            }
    }

    @Override
    public void onErrorObtained(String errorMsg, int requestType) {



        // Network or server errors retry every 4 seconds with no limit. Retries posted earlier
        // are removed when the activity is destroyed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                fetchOrderStatus();

            }
        }, 4000);



    }



    /**
     * Sends a type-0 status request for tranactionid. The result comes back through
     * onResponseObtained or onErrorObtained.
     */
    public void fetchOrderStatus() {

        if (destroyed) return;

        OrderStatusRequest request = new OrderStatusRequest(this);

        System.out.println("OrderReceivedActivity.callOrderMap check value aa"+tranactionid);

        request.tranactionid = tranactionid;
        new RestApiController(this, this, false).makemebasedRequest(request, RestApiController.ORDERSTATUS);


    }




    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {



        super.onBackPressed();

        finish();


    }





}
