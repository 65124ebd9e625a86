package com.app.deleveryman;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * Carries the transaction id and route to OrderReceivedPromptActivity.
 */
public class OrderReceivedPrompt {

    private Context context;
    private String tranactionid;
    private ArrayList<LatLng> mFinalRoute;

    public OrderReceivedPrompt(Context context,String value,ArrayList<LatLng> mFinalRoute)
    {
        this.context =context;
        this.tranactionid =value;
        this.mFinalRoute =mFinalRoute;


    }

    public void callOrderPrompt()  {

        Intent intent = new Intent(context, OrderReceivedPromptActivity.class);
        intent.putExtra("tranactionid", tranactionid);
        intent.putExtra("location", mFinalRoute);
        // Needed because context may not be an Activity; starting from a non-Activity context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);



        context.startActivity(intent);
    }





}
