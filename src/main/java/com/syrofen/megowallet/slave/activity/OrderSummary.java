/*
 * Lists the user's orders from an order-summary request and lets a row open a detail screen, dial
 * a number or cancel an order. The activity is the Response for both of its requests, so
 * onResponseObtained tells them apart by requestCode. A cancel reply shows its message and, on
 * success, reloads the list; any other reply is read as the order list. The public methods take a
 * row's data and start the matching intent or request.
 */
package com.syrofen.megowallet.slave.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.OrderSummaryAdapter;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.CancelOrderResponse;
import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryData;
import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryResponse;
import com.syrofen.megowallet.slave.rest.outgoing.CancelOrderRequest;
import com.syrofen.megowallet.slave.rest.outgoing.OrderSummaryRequest;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

/**
 * The user's orders with their delivery progress; a row opens the order's detail, and an order
 * can be cancelled or its store called from here.
 */
public class OrderSummary extends AppCompatActivity implements Response {

    private OrderSummaryAdapter adapter;
    private RecyclerView orderList;
    private TextView noOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeCartUtill.setActionBar(this, "My Orders");
        setContentView(R.layout.mecart_order_summary);
        orderList = (RecyclerView) findViewById(R.id.order_list);
        noOrder = (TextView) findViewById(R.id.no_order);
        orderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderSummaryAdapter(this);
        orderList.setAdapter(adapter);
        // Fetched once here and again after each successful cancel, so the list always shows the
        // latest reply.
        loadOrders();
    }

    private void loadOrders() {
        // The reply comes back to onResponseObtained with REST_ORDER_SUMMARY as requestCode.
        new RestApiController(this, this, RestApiController.REST_ORDER_SUMMARY)
                .orderSummary(new OrderSummaryRequest(this), getResources().getString(R.string.please_wait));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the order's detail; productType ("Digital" or "Physical") picks its layout.
     */
    public void goToOdrerDetail(OrderSummaryData data, String productType) {
        Intent intent = new Intent(this, OrderDetail.class);
        // OrderSummaryData travels as an intent extra, so it must be Serializable or Parcelable
        // for this call to compile.
        intent.putExtra("data", data);
        intent.putExtra("mode", productType);
        startActivity(intent);
    }

    public void makeCall(String contact) {
        // ACTION_DIAL only fills the dialer with the number and the user still places the call, so
        // no call permission is needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact)));
    }

    public void onClickCancelOrder(String transactionId) {
        CancelOrderRequest request = new CancelOrderRequest(this);
        request.transactionid = transactionId;
        new RestApiController(this, this, RestApiController.REST_CANCEL_ORDER).getCancelOrderRequest(request);
    }

    @Override
    public void onResponseObtained(Object response, int requestCode, boolean isSuccess) {
        // A null reply is dropped for both request types, and the list and its visibility stay as
        // they were.
        if (response == null) {
            return;
        }
        if (requestCode == RestApiController.REST_CANCEL_ORDER) {
            CancelOrderResponse cancel = new Gson().fromJson(response.toString(), CancelOrderResponse.class);
            if (cancel != null && MeCartUtill.isNotNull(cancel.msg)) {
                Toast.makeText(this, cancel.msg, Toast.LENGTH_SHORT).show();
            }
            // Only a true status reloads the list; the message, when present, is shown either way.
            if (cancel != null && cancel.status) {
                loadOrders();
            }
            return;
        }
        // Any requestCode other than a cancel is read as an order list.
        OrderSummaryResponse summary = new Gson().fromJson(response.toString(), OrderSummaryResponse.class);
        // A missing reply, a missing list or an empty list all count as empty. In that case the
        // adapter keeps its old rows, but the list is hidden and the no-order text is shown.
        // Example: an ordersummary of size 0 gives empty true, orderList GONE and noOrder VISIBLE.
        boolean empty = summary == null || summary.ordersummary == null || summary.ordersummary.isEmpty();
        if (!empty) {
            adapter.updateList(summary.ordersummary);
        }
        orderList.setVisibility(empty ? View.GONE : View.VISIBLE);
        noOrder.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onErrorObtained(String error, int requestCode) {
        // Errors from either request end in a toast, which shows the no-internet text when the
        // message is blank.
        Toast.makeText(this, MeCartUtill.isNotNull(error) ? error : getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
    }
}
