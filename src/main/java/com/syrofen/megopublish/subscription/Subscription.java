/*
 * Activity that fetches the subscription plans for one product and lists them. onCreate reads a
 * MecomMainView from the "details" bundle and sends a SubscribeRequest whose product_id is that
 * view's boxId. The activity implements the Response callbacks for the result. On success the
 * response text is parsed into AllData and shown through a SuscAdapter, which also gets the same
 * parent view for pricing and cart actions.
 */
package com.syrofen.megopublish.subscription;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.google.gson.Gson;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.theme.bean.MecomMainView;

public class Subscription extends AppCompatActivity implements Response {

    private RestApiController controller;
    private String box_id;
    private RecyclerView recyclerView;

    private  MecomMainView parent_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before content is added, so it precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.megopublish_subscription);

        Bundle bundle =getIntent().getBundleExtra("details");
        // Precondition: the intent must carry a "details" bundle holding this parcelable, since
        // boxId is read from it below.
        parent_view =(MecomMainView) bundle.getParcelable("details");


        controller = new RestApiController(this, Subscription.this, 0, true);
        SubscribeRequest subscribeRequest = new SubscribeRequest();
        subscribeRequest.product_id = parent_view.boxId;

        System.out.println("Subscription.onCreate check cccccccccc "+subscribeRequest.product_id);

        controller.makemebasedRequest(subscribeRequest);


    }

    @Override
    public void onResponseObtained(Object object, int i, boolean b) {

        System.out.println("Subscription.onResponseObtained" + object.toString());

        Gson gson = new Gson();
        // The response's toString is taken as JSON text. A missing "subscriptions" key leaves
        // mysubscriptions null, which the check below handles.
        AllData datamine = gson.fromJson(object.toString(), AllData.class);

        recyclerView = (RecyclerView) findViewById(R.id.subscrip_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        recyclerView.setLayoutManager(layoutManager);

        // With a null result or an empty list no adapter is set, so the list stays blank.
        if(datamine!=null && datamine.mysubscriptions!=null && datamine.mysubscriptions.size()>0){

            SuscAdapter suscAdapter =new SuscAdapter(datamine.mysubscriptions,this,parent_view);
            recyclerView.setAdapter(suscAdapter);

        }






    }

    @Override
    public void onErrorObtained(String s, int i) {
        // Errors are only logged, and the screen keeps an empty list.
        System.out.println("Subscription.onErrorObtained" + s);

    }
}
