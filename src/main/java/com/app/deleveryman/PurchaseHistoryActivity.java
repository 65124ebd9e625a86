/*
 * Lists the user's orders. callPurchaseHistory packs a title and a route into an intent, and
 * onCreate reads them back, themes the toolbar and sends the order history request. The reply
 * arrives in onResponseObtained or onErrorObtained. The same route is handed to every row of
 * PurchasehistoryAdapter, so all orders share the same map points. Once a reply or an error has
 * come, exactly one of the list and the no-order text is visible.
 */
package com.app.deleveryman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.app.deleveryman.adapter.PurchasehistoryAdapter;
import com.app.deleveryman.rest.incoming.OrderSummaryResponse;
import com.app.deleveryman.rest.outgoing.OrderSummaryRequest;
import com.app.deleveryman.socket.Response;
import com.app.deleveryman.socket.RestApiController;
import com.app.deleveryman.utility.Utility;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;

import java.util.ArrayList;

/**
 * The user's past orders, each with its products and buttons to track it or open its summary.
 */
public class PurchaseHistoryActivity extends AppCompatActivity implements Response {

    private RecyclerView purchaseList;
    private TextView noOrder;
    private ArrayList<LatLng> route;

    /**
     * route holds the store and the delivery point, when known, for the tracking map.
     */
    public static void callPurchaseHistory(Context context, ArrayList<LatLng> route, String title) {
        Intent intent = new Intent(context, PurchaseHistoryActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("location", route);
        // A non-Activity context has no task to start into, so without NEW_TASK startActivity
        // would throw.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_history);
        // Read under the same "location" key that callPurchaseHistory wrote. A missing extra
        // becomes an empty list, so the adapter never receives null.
        route = (ArrayList<LatLng>) getIntent().getSerializableExtra("location");
        if (route == null) {
            route = new ArrayList<>();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Utility.setThemeActionBar(this, getSupportActionBar(), getIntent().getStringExtra("title"), new AuthorisedPreference(this).getThemeColor());
        purchaseList = (RecyclerView) findViewById(R.id.purchase_list);
        purchaseList.setLayoutManager(new LinearLayoutManager(this));
        noOrder = (TextView) findViewById(R.id.no_order);
        // The reply comes back to this activity's Response callbacks, because the activity passes
        // itself as the listener, with ORDERHISTORY as the response id.
        new RestApiController(this, this, true).makemebasedRequest(new OrderSummaryRequest(this), RestApiController.ORDERHISTORY);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponseObtained(Object response, int responseId, boolean isFromCache) {
        // The reply is parsed from its string form. A null summary, a missing list and an empty
        // list all show the no-order text instead of an empty list.
        OrderSummaryResponse summary = new Gson().fromJson(response.toString(), OrderSummaryResponse.class);
        if (summary == null || summary.ordersummary == null || summary.ordersummary.isEmpty()) {
            showNoOrder();
            return;
        }
        // Replacing the adapter rather than updating it means each reply fully replaces what was
        // shown.
        purchaseList.setAdapter(new PurchasehistoryAdapter(summary.ordersummary, this, route));
        purchaseList.setVisibility(View.VISIBLE);
        noOrder.setVisibility(View.GONE);
    }

    @Override
    public void onErrorObtained(String errorMessage, int responseId) {
        // Any failure looks the same to the user as having no orders.
        showNoOrder();
    }

    private void showNoOrder() {
        purchaseList.setVisibility(View.GONE);
        noOrder.setVisibility(View.VISIBLE);
    }
}
