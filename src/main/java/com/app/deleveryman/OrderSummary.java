/*
 * Shows one order's summary screen. On creation it reads the order id and decimal precision from
 * the launching Intent, applies the stored theme colour and asks RestApiController for the order
 * details, with this activity as the callback. The reply reaches onResponseObtained, which parses
 * it with Gson into an OrderSummaryResponseCart, keeps it in a field and hands it to setData to
 * fill the text views and the product list. That stored reply and the restaurant phone number then
 * drive the click handlers. Calling the restaurant goes through the CALL_PHONE permission flow,
 * and the invoice button sends an e-mail request only once the order's delivery status reads
 * "delivered".
 */
package com.app.deleveryman;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.deleveryman.adapter.ProductlistAdapter;
import com.app.deleveryman.rest.bean.OrderItem;
import com.app.deleveryman.rest.bean.Taxes;
import com.app.deleveryman.rest.incoming.OrderSummaryResponseCart;
import com.app.deleveryman.rest.incoming.ProcessEventEmailResponse;
import com.app.deleveryman.rest.outgoing.GetOrderSummarydetails;
import com.app.deleveryman.rest.outgoing.ProcessEventInvo;
import com.app.deleveryman.socket.Response;
import com.app.deleveryman.socket.RestApiController;
import com.app.deleveryman.utility.Utility;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventpersistence.MewardDbHandler;

import java.util.ArrayList;

/**
 * Acts as its own click listener and network Response, so every tappable view and both server
 * replies come back through this one object.
 */
public class OrderSummary extends AppCompatActivity implements View.OnClickListener, Response {
    private TextView resturantaddress,resturantname,order_number,payment_mode,date,phoneno,subtotal_before_discount,discount,subtotal,delivery_charges,total,cgst,calltxt,hotelname_number,pckgngCharges;
    private RecyclerView productlist;
    private LinearLayout taxes;
    private ArrayList<Taxes> taxesArrayList;
    /**
     * Of these strings, only orderid and decimal_places (from Intent extras) and currency,
     * resturantph and hotelname_numbertxt (set in setData) are assigned here.
     */
    private String sgsttxt,cgsttxt,subtotal_before_discounttxt,discounttxt,subtotaltxt,datetxt,delivery_chargestxt,totaltxt,phonenotxt,payment_modetxt,sevicefeetxt,resturantph,hotelname_numbertxt,orderid,currency,decimal_places;
    private ImageView backbtn;
    private LinearLayout toolbar;
    private ArrayList<OrderItem> orderItemArrayList;
    /**
     * Stays null until the order details reply is parsed, so the invoice handler tests it before
     * reading the delivery status.
     */
    private OrderSummaryResponseCart orderSummaryResponseCart;
    private Button email_invoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        initView();
        // initView must run before this request because it is where orderid is read from the
        // Intent; swapping the order would send a null id.
        RestApiController restApiController=new RestApiController(this,this,true);
        restApiController.GetOrderSummarydetailsRequest(new GetOrderSummarydetails(orderid,this),RestApiController.ORDER_DETAILS);
    }

    public void initView(){
        productlist= (RecyclerView) findViewById(R.id.productlist);
        resturantname= (TextView) findViewById(R.id.strname);
        resturantaddress= (TextView) findViewById(R.id.straddre);
        order_number= (TextView) findViewById(R.id.ordernumber);
        payment_mode= (TextView) findViewById(R.id.mode);
        date= (TextView) findViewById(R.id.date);
        phoneno= (TextView) findViewById(R.id.customernumber);
        subtotal_before_discount= (TextView) findViewById(R.id.subtotalBD);
        discount= (TextView) findViewById(R.id.discount);
        subtotal= (TextView) findViewById(R.id.subtotal);
        taxes= (LinearLayout) findViewById(R.id.taxsesandcharge);
        cgst= (TextView) findViewById(R.id.cgst);
        delivery_charges= (TextView) findViewById(R.id.deliverycharg);
        total= (TextView) findViewById(R.id.total);
        hotelname_number= (TextView) findViewById(R.id.restnameno);
        pckgngCharges= (TextView) findViewById(R.id.pckgncharg);
        hotelname_number.setOnClickListener(this);
        // Color.parseColor throws IllegalArgumentException if the stored theme string is not a
        // recognised colour, and the same string is parsed again for the button, toolbar and
        // status bar.
        hotelname_number.setTextColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor()));
        // Both extras are read here rather than in setData because onCreate needs orderid for the
        // request, and every amount in setData needs decimal_places.
        orderid=getIntent().getStringExtra("Order_id");
        decimal_places=getIntent().getStringExtra("decimal_places");
        backbtn= (ImageView) findViewById(R.id.backbtn);
        backbtn.setOnClickListener(this);
        email_invoice= (Button) findViewById(R.id.mail);
        email_invoice.setBackgroundColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor()));
        email_invoice.setOnClickListener(this);
        toolbar= (LinearLayout) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor()));
        Utility.setstatusBarColor(Color.parseColor(new AuthorisedPreference(this).getThemeColor()),this);

    }

    public void setData(OrderSummaryResponseCart orderSummaryResponseCart)
    {
        resturantname.setText(orderSummaryResponseCart.storename);
        resturantaddress.setText(orderSummaryResponseCart.storeaddress);
        order_number.setText(orderSummaryResponseCart.orderId);
        payment_mode.setText(orderSummaryResponseCart.paymentmode);
        if (orderSummaryResponseCart.date!=null)
        {
            // The server joins day and time with '#', so "DAY#TIME" is shown as "DAY at TIME"; a
            // null date leaves the view's layout text.
            date.setText(orderSummaryResponseCart.date.replace("#"," at "));
        }
        // An invalid customer number clears the view explicitly instead of leaving whatever text
        // it held.
        if (Utility.isValid(orderSummaryResponseCart.custumercontactno))
        {
            phoneno.setText(orderSummaryResponseCart.custumercontactno);
        }else
            phoneno.setText("");
        // Without a usable store number the call link is hidden entirely, so onClick for
        // restnameno cannot be reached.
        if (Utility.isValid(orderSummaryResponseCart.storecontactno))
        {
            hotelname_number.setText("Call Restaurant ( "+orderSummaryResponseCart.storecontactno+" )");
        }else
            hotelname_number.setVisibility(View.GONE);
        hotelname_numbertxt=orderSummaryResponseCart.storecontactno;
        taxesArrayList=orderSummaryResponseCart.taxesArrayList;
        orderItemArrayList=orderSummaryResponseCart.orderItemArrayList;
        currency=orderSummaryResponseCart.currencysymbol;
        // The adapter receives the raw currency value, while the money rows below first pass it
        // through Utility.getCurrencySymbol.
        ProductlistAdapter productlistAdapter=new ProductlistAdapter(this,orderItemArrayList,currency);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        productlist.setLayoutManager(linearLayoutManager);
        productlist.setAdapter(productlistAdapter);
        // Every money row uses the same formatter with the symbol from the currency value and the
        // Intent's decimal_places, so all amounts show the same precision.
        delivery_charges.setText(Utility.getPricewithSymbol(Utility.getCurrencySymbol(currency),String.valueOf(orderSummaryResponseCart.deliverycharge),decimal_places,"0"));
        pckgngCharges.setText(Utility.getPricewithSymbol(Utility.getCurrencySymbol(currency),String.valueOf(orderSummaryResponseCart.totalPackingCharge),decimal_places,"0"));
        subtotal_before_discount.setText(Utility.getPricewithSymbol(Utility.getCurrencySymbol(currency),String.valueOf(orderSummaryResponseCart.total_price_without_discount),decimal_places,"0"));
        // The shown discount is the sum of three parts: deal discount plus coin redemption
        // discount plus general discount. With 10, 5 and 2.5 the text is built from 17.5 before
        // formatting.
        discount.setText(Utility.getPricewithSymbol(Utility.getCurrencySymbol(currency),String.valueOf(orderSummaryResponseCart.total_deal_discount+Float.valueOf(orderSummaryResponseCart.total_coin_redeem_discount)+Float.valueOf(orderSummaryResponseCart.total_discount)),decimal_places,"0"));
        subtotal .setText(Utility.getPricewithSymbol(Utility.getCurrencySymbol(currency),String.valueOf(orderSummaryResponseCart.total_after_discount),decimal_places,"0"));
        cgst.setText(Utility.getPricewithSymbol(Utility.getCurrencySymbol(currency),String.valueOf(orderSummaryResponseCart.totle_tax),decimal_places,"0"));
        total .setText(Utility.getPricewithSymbol(Utility.getCurrencySymbol(currency),String.valueOf(orderSummaryResponseCart.total),decimal_places,"0"));
        // Kept in a field because the call can happen later, either from onClick or after the
        // permission dialog returns.
        resturantph=orderSummaryResponseCart.storecontactno;
        taxes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.restnameno:
                // When CALL_PHONE is not yet granted, no call is placed here; the request uses
                // code 1, and onRequestPermissionsResult places the call if the user allows it.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                }else {
                    // Even with permission granted, an invalid stored number only produces a
                    // Snackbar instead of dialing.
                    if (Utility.isValid(resturantph))
                    Utility.callPhonecall(this,resturantph);
                    else
                        Snackbar.make(resturantaddress,"Not a valid number",Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                }
                break;
            case R.id.taxsesandcharge:
                break;

            case R.id.backbtn:
                finish();
                break;
            case R.id.mail:
                // The invoice is requested only after the details reply has arrived and its status
                // equals "delivered" ignoring case, so "Delivered" also passes; any other state
                // shows the waiting message.
                if (orderSummaryResponseCart!=null&&orderSummaryResponseCart.deliverystatus!=null&&orderSummaryResponseCart.deliverystatus.equalsIgnoreCase("delivered")) {
                    RestApiController restApiController = new RestApiController(this, this, true);
                    // The local event database is asked for the invoice event in its "Complete"
                    // state, and the rule id of the first match is the one sent with the order id.
                    ArrayList<Events> list = new MewardDbHandler(this).getEvent(Utility.Event_INVOICE, "Complete");
                    ArrayList<String> rull_list = new ArrayList<>();
                    if (list != null) {
                        rull_list.add(list.get(0).ruleId);
                        System.out.println("OrderSummary.onClick rull id " + rull_list.get(0));
                        // The request is tagged with RestApiController.EmaiL so its reply takes
                        // the e-mail branch of onResponseObtained instead of being parsed as an
                        // order summary.
                        restApiController.sentEmailInvoice(new ProcessEventInvo(this, Utility.Event_INVOICE, "Complete", Utility.Tittle_INVOICE, rull_list, orderid), RestApiController.EmaiL);
                    }else
                        Snackbar.make(resturantaddress,"Sorry E-mail Service is not available right now",Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                }else {
                    Snackbar.make(taxes,"Invoice will be available after you receive your order.",Snackbar.LENGTH_LONG)
                            .setAction("", null).show();
                }
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in onClick. If the user denies or the result array is
        // empty, nothing further happens.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uses the number stored by setData; this callback runs only after the call button
                // was tapped, which requires setData to have shown it.
                Utility.callPhonecall(this,resturantph);
            }
        }
    }

    @Override
    public void onErrorObtained(String message, int requestCode) {

    }

    // Request 6 is the invoice e-mail; any other code carries the order summary.
    @Override
    public void onResponseObtained(Object object, int requestCode, boolean result) {
        // Both replies arrive as an Object whose toString() is treated as JSON and parsed into the
        // class chosen by the request code.
        Gson gson=new Gson();
       if (requestCode==RestApiController.EmaiL)
       {
           ProcessEventEmailResponse processEventEmailResponse=gson.fromJson(object.toString(),ProcessEventEmailResponse.class);
           System.out.println("OrderSummary.onResponseObtained sfdfs "+processEventEmailResponse.status);
           // The server's status flag alone decides which Snackbar appears; a true status offers
           // an action to open the mail app.
           if (processEventEmailResponse.status)
           Snackbar.make(taxes,"Invoice is sent to your Email Id",Snackbar.LENGTH_LONG)
                   .setAction("Open Email", new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // Looks up the Gmail app's launch intent, which is null when that
                           // package is not installed, so the action then does nothing.
                           Intent emailInt = getPackageManager().getLaunchIntentForPackage("com.google.android.gm");
                           if (emailInt != null)
                               startActivity(emailInt);
                       }
                   }).show();
           else
               Snackbar.make(taxes,"Sorrry we can't sent email right now",Snackbar.LENGTH_LONG)
                       .setAction("", null).show();
       }else {
            // Stored in the field as well as displayed, because the invoice button later reads its
            // delivery status.
            orderSummaryResponseCart=gson.fromJson(object.toString(),OrderSummaryResponseCart.class);
            setData(orderSummaryResponseCart);
       }
    }

}
