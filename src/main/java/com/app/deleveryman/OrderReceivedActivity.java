package com.app.deleveryman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class OrderReceivedActivity extends AppCompatActivity {

    private ArrayList<LatLng> route;

    private String tranactionid ;


    /**
     * Starts this screen with the transaction id and route as extras. Their keys must match the
     * ones read in onCreate.
     */
    public static void callOrderMap(Context context, ArrayList<LatLng> route,String tranactionid) {

        System.out.println("OrderReceivedActivity.callOrderMap check value " + tranactionid);

        Intent intent = new Intent(context, OrderReceivedActivity.class);
        intent.putExtra("tranactionid", tranactionid);
        // The route is an ArrayList of Parcelable LatLng, so it can be read back with
        // getParcelableArrayListExtra.
        intent.putExtra("location", route);

        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_receiveprompt);

        tranactionid = getIntent().getStringExtra("tranactionid");
        // Null if the starter left out the "location" extra.
        route = getIntent().getParcelableArrayListExtra("location");

        // Schedules an empty task on this thread's looper after 2 seconds; it has no effect.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 2000);




    }








    public void onClick(View view) {

    }





}
