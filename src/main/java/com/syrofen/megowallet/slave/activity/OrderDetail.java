/*
 * Shows one past order in detail. onCreate reads the theme id, an order summary and a mode string,
 * inflates a theme-specific layout into a container, binds views, and then asks the server for the
 * full order under request id 7. RestApiController reports back through onResponseObtained or
 * onErrorObtained. Those callbacks hide the placeholder view, show the detail container and, for
 * id 7, parse the JSON with Gson to fill the product, tax, total and progress views. Digital mode
 * uses its own fields and two digital adapters; other modes use product and tax adapters plus one
 * ProgressUpdater routine chosen by theme. The email button resends an invoice under request id
 * 11, and the call handlers dial a number once CALL_PHONE is granted.
 */
package com.syrofen.megowallet.slave.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.adapters.OrderDetailAdapter;
import com.syrofen.megowallet.slave.adapters.ProgressUpdater;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.adapters.coupon.OrderDetailDigitalAdapter;
import com.syrofen.megowallet.slave.adapters.coupon.OrderDetailDigitalSubAdapter;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.rest.incoming.InvoiceMailResponse;
import com.syrofen.megowallet.slave.rest.incoming.OrderDetailResponse;
import com.syrofen.megowallet.slave.rest.incoming.OrderSummaryData;
import com.syrofen.megowallet.slave.rest.outgoing.OrderDetailRequest;
import com.syrofen.megowallet.slave.rest.outgoing.ProcessEventInvo;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Implements Response so the RestApiController instances built with this activity as listener
 * deliver results here; the callbacks tell the two requests apart only by request id, 7 for the
 * order detail and 11 for the invoice mail.
 */
public class OrderDetail extends BaseActivity implements Response {
    private Context mContext;
    private RecyclerView productRecycler, taxRecycler;
    private LinearLayoutManager mLayoutManager, mTaxLayoutManager;
    private OrderDetailAdapter adapter;
    private OrderDetailDigitalAdapter orderDetailDigitalAdapter;
    private OrderDetailDigitalSubAdapter orderDetailDigitalSubAdapter;
    private TaxAdapter taxAdapter;
    private View viewContainer;
    private View grand_total_view;
    private TextView totalAmount, est_total_amount;
    /**
     * Order summary passed in the launching Intent under "data". Its id, transaction id, contact
     * and delivery_status are used throughout; most methods read it without a null check, and only
     * sendInvoice returns early when it is null.
     */
    private OrderSummaryData orderDetailSummary;
    private TextView paymentmethod_txt, seller_txt, orderno_txt, date_txt, address_txt;
    private TextView orderno_txt_head;
    /**
     * Typed as plain View because the same field names hold different widget types in different
     * theme layouts; manageView casts them to TextView, ImageView or SeekBar depending on the
     * theme id.
     */
    private View iv_progress_update, btn_contact, dot_accept, dot_inprog, dot_dispatch, dot_deliver, prog_inprog, prog_dispatch, prog_deliver;
    private TextView txt_product_name, dot_accept_txt, dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt;

    private TextView contactno_txt;
    private TextView total_item;
    private RelativeLayout ll_contact;
    private RelativeLayout contactText;


    private View ll_progress_container, ll_accepted, ll_inprogress, ll_dispatched, ll_delivery;
    /**
     * Preference store that supplies the theme id, theme colour, currency symbol, decimal
     * precision, customer care number and the saved email address.
     */
    private CartPrefrence cartPrefrence;
    private TextView tv_total_currency;
    private TextView tv_est_currency;
    private Button btn_email_invoice;
    private View tax_card_view;
    private View initialView;
    /**
     * Built once in onCreate from the stored decimal precision and reused to format every amount
     * shown.
     */
    private NumberFormat decimalFormat;
    private View v_dev_1, v_dev_2, v_dev_3;
    RecyclerView subs_recycler;
    /**
     * Filled from the Intent extra "mode"; a case-insensitive match with "Digital" selects the
     * digital layout for theme 7, the digital field set, the digital adapters and the digital
     * branch of the response handler.
     */
    private String mode = "";


    /**
     * Bound only in Digital mode and written only by the digital branch of onResponseObtained.
     */
    TextView orderno, card, purcdate, productName, name, totalpaid;
    ImageView cardimage;


    /**
     * Step order matters: mode is read before setView because theme 7 picks its layout by mode,
     * the layout is inflated before initView looks up views inside it, and getOrderDetail runs
     * last so that its callbacks find bound views and attached adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartPrefrence = CartPrefrence.getInstance(this);
        int themeId = cartPrefrence.getThemeId();
        // Only the title text and the helper vary by theme; themes 9 and 1 use custom action-bar
        // helpers that also take the preference store.
        if (themeId == 5) {
            MeCartUtill.setActionBar(OrderDetail.this, "OREDER DETAILS");
        } else if (themeId == 10) {
            MeCartUtill.setActionBar(OrderDetail.this, "OREDER DETAILS");
        } else if (themeId == 6 || themeId == 4 || themeId == 8) {
            MeCartUtill.setActionBar(OrderDetail.this, "Order Details");
        } else if (themeId == 9) {
            MeCartUtill.setCustomActionBar(OrderDetail.this, "ORDER ID", cartPrefrence);
        } else if (themeId == 1) {
            MeCartUtill.setCustomActionBarHouzz(OrderDetail.this, "Order Details", cartPrefrence);
        } else if (themeId == 13) {
            MeCartUtill.setActionBar(OrderDetail.this, "ORDER ID");
        } else {
            MeCartUtill.setActionBar(OrderDetail.this, "Order Details");
        }

        // The base layout holds the placeholder view_cart and the cart_summary_container that the
        // theme layout is inflated into.
        setContentView(R.layout.test_main);

        mode = getIntent().getStringExtra("mode");
        System.out.println("OrderDetail.onCreate value=" + mode);
        viewContainer = findViewById(R.id.cart_summary_container);
        initialView = findViewById(R.id.view_cart);
        // Replaces any children of the container with the layout for this theme id, so the
        // findViewById calls in initView resolve against that layout.
        setView(OrderDetail.this, (ViewGroup) viewContainer, themeId);
        mContext = getApplicationContext();
        // Cast from the serializable extra; initView reads its contact field on the non-digital
        // path, so a missing extra fails there.
        orderDetailSummary = (OrderSummaryData) getIntent().getSerializableExtra("data");
        // The field is still null at this point; the helper's return value becomes the formatter
        // used for amounts.
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, cartPrefrence.getDecimalPrecision());
        initView(themeId);
        getOrderDetail();


    }

    /**
     * Binds views for the current mode, styles the two buttons for the theme, then attaches
     * adapters. Digital mode binds the digital fields plus the two buttons. The button-styling
     * chain below reads btn_email_invoice and btn_contact, which both branches bind.
     */
    private void initView(int themeId) {

        if (mode.equalsIgnoreCase("Digital")) {
            System.out.println("OrderDetail.initView==" + mode);


            orderno = (TextView) findViewById(R.id.orderno);
            card = (TextView) findViewById(R.id.card);
            purcdate = (TextView) findViewById(R.id.purdate);
            productName = (TextView) findViewById(R.id.productName);
            name = (TextView) findViewById(R.id.name);
            totalpaid = (TextView) findViewById(R.id.totalpaid);
            subs_recycler = (RecyclerView) findViewById(R.id.subs_recycler);
            System.out.println("OrderDetail.initView 11==" + mode);
            cardimage = (ImageView) findViewById(R.id.imageCard);
            btn_email_invoice = (Button) findViewById(R.id.btn_email_invoice);
            btn_contact = findViewById(R.id.btn_contact);

            // Digital layouts reuse the product_recycler id for the digital product adapter, while
            // subs_recycler receives the sub adapter.
            productRecycler = (RecyclerView) findViewById(R.id.product_recycler);
        } else {

            // The non-digital path binds the totals, currency labels, progress view, tax list and
            // contact rows; tax_card_view and grand_total_view may be hidden later by the response
            // handler.
            grand_total_view = findViewById(R.id.totalamt);
            btn_contact = findViewById(R.id.btn_contact);
            tv_total_currency = (TextView) findViewById(R.id.tv_total_currency);
            tv_est_currency = (TextView) findViewById(R.id.tv_est_currency);
            iv_progress_update = (View) findViewById(R.id.iv_progress_update);
            btn_email_invoice = (Button) findViewById(R.id.btn_email_invoice);
            productRecycler = (RecyclerView) findViewById(R.id.product_recycler);
            taxRecycler = (RecyclerView) findViewById(R.id.tax_recycler);
            tax_card_view = (View) findViewById(R.id.card3);
            total_item = (TextView) findViewById(R.id.total_item);
            contactText = (RelativeLayout) findViewById(R.id.contactText);
            ll_contact = (RelativeLayout) findViewById(R.id.ll_contact);
        }


        // Each theme styles the email and contact buttons from the theme colour. setBackground
        // exists only from API 16 (JELLY_BEAN), so each branch also carries the older
        // setBackgroundDrawable call for earlier devices.
        if (themeId == 3) {
            btn_email_invoice.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btn_contact.setBackground(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
            } else {
                btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
            }

        } else if (themeId == 7 || themeId == 12) {
            if (themeId == 12) {
                btn_email_invoice.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
                btn_contact.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
            } else if (btn_contact != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btn_contact.setBackground(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor()));
                } else {
                    btn_contact.setBackgroundDrawable(MeCartUtill.initThemeDrawable(mContext, meCartPrefrence.getThemeColor()));
                }
            }
        } else if (themeId == 4) {
            // Theme 4 gives the contact button a fixed green circle whatever the theme colour, and
            // the email button a theme drawable built with the size_6 dimension.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btn_email_invoice.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_6)));
                btn_contact.setBackground(MeCartUtill.circularDrawable(OrderDetail.this, "#5BCC40"));

            } else {
                btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this, "#5BCC40"));
                btn_email_invoice.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_6)));
            }
        } else if (themeId == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btn_email_invoice.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_10)));
                if (btn_contact != null)
                    btn_contact.setBackground(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));

            } else {
                if (btn_contact != null)
                    btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
                btn_email_invoice.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_10)));
            }

        } else if (themeId == 8) {
            btn_email_invoice.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
        } else if (themeId == 13) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btn_email_invoice.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
                if (btn_contact != null)
                    btn_contact.setBackground(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));

            } else {
                if (btn_contact != null)
                    btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
                btn_email_invoice.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
            }
        } else if (themeId == 11) {
            // Theme 11 draws both buttons as circles: the email button in the theme colour and the
            // contact button in the fixed green.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btn_email_invoice.setBackground(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
                if (btn_contact != null)
                    btn_contact.setBackground(MeCartUtill.circularDrawable(OrderDetail.this, "#5BCC40"));
            } else {
                if (btn_contact != null) {
                    btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this, "#5BCC40"));
                    btn_email_invoice.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
                }
            }
        } else if (themeId == 15) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btn_email_invoice.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_25)));
            } else {
                if (btn_contact != null) {
                    btn_email_invoice.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(), mContext.getResources().getDimension(R.dimen.size_25)));

                }
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                btn_email_invoice.setBackground(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
                if (btn_contact != null)
                    btn_contact.setBackground(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));

            } else {
                if (btn_contact != null)
                    btn_contact.setBackgroundDrawable(MeCartUtill.circularDrawable(OrderDetail.this, cartPrefrence.getThemeColor()));
                btn_email_invoice.setBackgroundDrawable(MeCartUtill.initThemeDrawable(OrderDetail.this, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
            }
            // Theme 9 is not matched by any earlier branch, so it reaches this default branch; it
            // also tints an extra card with the theme colour at 70 percent opacity.
            if (themeId == 9) {
                View card_view = (View) findViewById(R.id.card_view222222);
                card_view.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
                card_view.setAlpha(0.7f);
            }
        }

        // Adapters are attached here, right after binding, so the response handler can pass data
        // into them. Digital mode pairs product_recycler with the digital adapter and
        // subs_recycler with the sub adapter.
        if (mode.equalsIgnoreCase("Digital")) {
            mLayoutManager = new LinearLayoutManager(this);
            mTaxLayoutManager = new LinearLayoutManager(this);
            productRecycler.setLayoutManager(mLayoutManager);

            subs_recycler.setLayoutManager(mTaxLayoutManager);
            orderDetailDigitalAdapter = new OrderDetailDigitalAdapter(this);
            orderDetailDigitalSubAdapter = new OrderDetailDigitalSubAdapter(this);
            productRecycler.setAdapter(orderDetailDigitalAdapter);
            subs_recycler.setAdapter(orderDetailDigitalSubAdapter);


        } else {
            mLayoutManager = new LinearLayoutManager(this);
            mTaxLayoutManager = new LinearLayoutManager(this);
            productRecycler.setLayoutManager(mLayoutManager);
            taxRecycler.setLayoutManager(mTaxLayoutManager);
            adapter = new OrderDetailAdapter(this);
            taxAdapter = new TaxAdapter(this, true);
            productRecycler.setAdapter(adapter);
            taxRecycler.setAdapter(taxAdapter);
            // The total and step-dot views are bound only on the non-digital path, which matches
            // their use in onResponseObtained and manageView.
            totalAmount = (TextView) findViewById(R.id.totalAmount);
            est_total_amount = (TextView) findViewById(R.id.est_total_amount);

            dot_accept = (View) findViewById(R.id.dot_accept);
            dot_inprog = (View) findViewById(R.id.dot_Inprog);
            dot_dispatch = (View) findViewById(R.id.dot_dispatch);
            dot_deliver = (View) findViewById(R.id.dot_deliver);
            contactno_txt = (TextView) findViewById(R.id.contactno_txt);
            // The contact row is shown only when MeCartUtill.isNotNull accepts the summary's
            // contact; otherwise both the number and its container are hidden.
            if (MeCartUtill.isNotNull(orderDetailSummary.contact)) {
                contactno_txt.setText(orderDetailSummary.contact);
                contactno_txt.setVisibility(View.VISIBLE);
                ll_contact.setVisibility(View.VISIBLE);
            } else {
                contactno_txt.setVisibility(View.GONE);
                ll_contact.setVisibility(View.GONE);
            }
            orderno_txt = (TextView) findViewById(R.id.orderno_txt);
            paymentmethod_txt = (TextView) findViewById(R.id.paymentmethod_txt);
            date_txt = (TextView) findViewById(R.id.date_txt);
            address_txt = (TextView) findViewById(R.id.address_txt);
            seller_txt = (TextView) findViewById(R.id.seller_txt);
            orderno_txt_head = (TextView) findViewById(R.id.orderno_txt_head);
            // The contact button exists only in some layouts. When a contact is present, a click
            // dials that same number through makeCall; with no contact the button is hidden.
            if (btn_contact != null) {
                if (MeCartUtill.isNotNull(orderDetailSummary.contact)) {
                    btn_contact.setVisibility(View.VISIBLE);
                    btn_contact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            makeCall(orderDetailSummary.contact);
                        }
                    });
                } else btn_contact.setVisibility(View.GONE);
            }


        }

    }

    /**
     * With CALL_PHONE granted, this starts an ACTION_CALL intent with a "tel:" URI. Without it,
     * the method only requests the permission with request code 1 and returns. The call then
     * happens in onRequestPermissionsResult, which redials using the summary's contact rather than
     * this argument.
     */
    public void makeCall(String phno) {
        if (MeCartUtill.isNotNull(phno)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phno));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else startActivity(intent);
        }
    }

    /**
     * Handles request code 1 from makeCall. grantResults can be empty when the permission dialog
     * is interrupted, so the length check stops the call in that case as well as on denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    makeCall(orderDetailSummary.contact);
                }
                break;
        }
    }

    /**
     * Called from onResponseObtained only on the non-digital path, after the lists are filled. It
     * writes the text fields from the parsed response and then runs one ProgressUpdater routine,
     * picked by theme id, that draws the order's progress from the summary.
     */
    private void manageView(OrderDetailResponse response) {
        if (!mode.equalsIgnoreCase("Digital")) {
            // The order number comes from the summary's id, not the response, and is prefixed with
            // "#".
            orderno_txt.setText("#" + orderDetailSummary.id);

            if (response.sellerName != null) seller_txt.setText(response.sellerName);
            if (response.paymentmode != null) paymentmethod_txt.setText(response.paymentmode);
            // The server date holds two parts joined by "#". For a value "X#Y", themes 8 and 12
            // show "X Y", and every other theme shows only "X".
            if (cartPrefrence.getThemeId() == 8 || cartPrefrence.getThemeId() == 12) {
                if (response.date != null)
                    date_txt.setText(response.date.replace("#", " "));
            } else {
                if (response.date != null)
                    date_txt.setText(response.date.split("#")[0]);
            }
            if (response.address != null) address_txt.setText(response.address);

            // The product name view is looked up here because only some layouts contain it; when
            // the lookup returns null, the name is skipped.
            txt_product_name = (TextView) findViewById(R.id.txt_product_name);
            try {
                if (txt_product_name != null)
                    txt_product_name.setText(response.name);
            } catch (Exception e) {
            }
        }
        // Each theme branch first looks up the step views its layout holds and then hands them to
        // the matching ProgressUpdater routine along with the summary and colours.
        if (cartPrefrence.getThemeId() == 1 || cartPrefrence.getThemeId() == 10) {
            ll_progress_container = (View) findViewById(R.id.ll_progress_container);
            ll_accepted = (View) findViewById(R.id.ll_accepted);
            ll_inprogress = (View) findViewById(R.id.ll_inprogress);
            ll_dispatched = (View) findViewById(R.id.ll_dispatched);
            // Theme 1 makes the progress container visible before drawing; theme 10 leaves the
            // container's visibility as the layout sets it.
            if (cartPrefrence.getThemeId() == 1) {
                ll_progress_container.setVisibility(View.VISIBLE);
                ProgressUpdater.houzzTheme(mContext, orderDetailSummary, ll_accepted, ll_inprogress, ll_dispatched, ll_delivery, cartPrefrence.getThemeColor());

            } else {
                ProgressUpdater.orderProgressSkyBlue(orderDetailSummary, ll_accepted, ll_inprogress, ll_dispatched, ll_delivery, (TextView) dot_accept, (TextView) dot_inprog, (TextView) dot_dispatch, (TextView) dot_deliver, cartPrefrence.getThemeColor());
            }

        } else if (cartPrefrence.getThemeId() == 2) {
            // The same four dot views are passed twice, once as View and once cast to TextView.
            ProgressUpdater.illuanaTheme(OrderDetail.this, orderDetailSummary, dot_accept, dot_inprog, dot_dispatch, dot_deliver, cartPrefrence.getThemeColor(), (TextView) dot_accept, (TextView) dot_inprog, (TextView) dot_dispatch, (TextView) dot_deliver);
        } else if (cartPrefrence.getThemeId() == 5) {
            prog_inprog = (View) findViewById(R.id.prog_Inprog);
            prog_dispatch = (View) findViewById(R.id.prog_dispatch);
            prog_deliver = (View) findViewById(R.id.prog_deliver);
            ProgressUpdater.newTheme(mContext, orderDetailSummary, dot_accept, prog_inprog, dot_inprog, prog_dispatch, prog_deliver, dot_dispatch, dot_deliver);
        } else if (cartPrefrence.getThemeId() == 6) {
            ll_progress_container = (View) findViewById(R.id.ll_progress_container);
            ll_accepted = (View) findViewById(R.id.ll_accepted);
            ll_inprogress = (View) findViewById(R.id.ll_inprogress);
            ll_dispatched = (View) findViewById(R.id.ll_dispatched);
            // Theme 6 also tints the order number, its header and the payment method with the
            // theme colour before drawing progress.
            orderno_txt.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
            orderno_txt_head.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
            paymentmethod_txt.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
            ProgressUpdater.PinterestTheme(mContext, orderDetailSummary, ll_accepted, ll_inprogress, ll_dispatched, ll_delivery, cartPrefrence.getThemeColor());
        } else if (cartPrefrence.getThemeId() == 8) {
            ll_accepted = (View) findViewById(R.id.ll_accepted);
            ll_inprogress = (View) findViewById(R.id.ll_inprogress);
            ll_dispatched = (View) findViewById(R.id.ll_dispatched);
            ll_delivery = (View) findViewById(R.id.ll_delivery);
            // Theme 8 reads the first three step labels from the dot ids as TextViews but the
            // delivery label from dot_deliver_txt.
            dot_accept_txt = (TextView) findViewById(R.id.dot_accept);
            dot_inprog_txt = (TextView) findViewById(R.id.dot_Inprog);
            dot_dispatch_txt = (TextView) findViewById(R.id.dot_dispatch);
            dot_deliver_txt = (TextView) findViewById(R.id.dot_deliver_txt);
            v_dev_1 = (View) findViewById(R.id.v_dev_1);
            v_dev_2 = (View) findViewById(R.id.v_dev_2);
            v_dev_3 = (View) findViewById(R.id.v_dev_3);
            ProgressUpdater.googleTheme(orderDetailSummary, ll_accepted, ll_inprogress, ll_dispatched, ll_delivery, dot_accept_txt, v_dev_1, v_dev_2, v_dev_3, dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt, cartPrefrence.getThemeColor());
        } else if (cartPrefrence.getThemeId() == 9) {

            ((SeekBar) iv_progress_update).setOnTouchListener(new View.OnTouchListener() {
                // Consuming every touch turns the SeekBar into a display-only indicator; the user
                // cannot drag it away from the progress ProgressUpdater sets.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // The thumb is tinted with MULTIPLY and the track with SRC_IN, both in the theme
            // colour; SeekBar.getThumb is available only from API 16.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ((SeekBar) iv_progress_update).getThumb().setColorFilter(Color.parseColor(cartPrefrence.getThemeColor()), PorterDuff.Mode.MULTIPLY);
                ((SeekBar) iv_progress_update).getProgressDrawable().setColorFilter
                        (Color.parseColor(cartPrefrence.getThemeColor()), PorterDuff.Mode.SRC_IN);
            }
            ProgressUpdater.blueTheme(orderDetailSummary, (SeekBar) iv_progress_update);
        } else if (cartPrefrence.getThemeId() == 4) {
            // Theme 4 treats the four dot views as ImageViews.
            ProgressUpdater.maximTheme(mContext, (ImageView) dot_accept, (ImageView) dot_inprog, (ImageView) dot_dispatch, (ImageView) dot_deliver, orderDetailSummary);
        } else if (cartPrefrence.getThemeId() == 3 || cartPrefrence.getThemeId() == 11 || cartPrefrence.getThemeId() == 14) {
            dot_accept_txt = (TextView) findViewById(R.id.dot_accept_txt);
            dot_inprog_txt = (TextView) findViewById(R.id.dot_inprog_txt);
            dot_dispatch_txt = (TextView) findViewById(R.id.dot_dispatch_txt);
            dot_deliver_txt = (TextView) findViewById(R.id.dot_deliver_txt);
            // Theme 14 passes only the delivery_status string, not the whole summary. Its last
            // argument compares the theme id with 11, which is always false inside this branch
            // because the id here is 14.
            if (cartPrefrence.getThemeId() == 14) {
                ProgressUpdater.orderProgressLeo1st(mContext, orderDetailSummary.delivery_status, dot_accept, dot_inprog, dot_dispatch, dot_deliver, dot_accept_txt, dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt, cartPrefrence.getThemeColor(), cartPrefrence.getThemeId() == 11);
            } else {
                ProgressUpdater.forLeo(mContext, orderDetailSummary, dot_accept, dot_inprog, dot_dispatch, dot_deliver, dot_accept_txt, dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt, cartPrefrence.getThemeColor());
            }

        } else if (cartPrefrence.getThemeId() == 12 || cartPrefrence.getThemeId() == 15) {
            ll_accepted = (View) findViewById(R.id.ll_accepted);
            ll_inprogress = (View) findViewById(R.id.ll_inprogress);
            ll_dispatched = (View) findViewById(R.id.ll_dispatched);
            ll_delivery = (View) findViewById(R.id.ll_delivery);
            dot_accept_txt = (TextView) findViewById(R.id.dot_accept);
            dot_inprog_txt = (TextView) findViewById(R.id.dot_Inprog);
            dot_dispatch_txt = (TextView) findViewById(R.id.dot_dispatch);
            dot_deliver_txt = (TextView) findViewById(R.id.dot_deliver);
            // Theme 15 passes the theme colour for both colour parameters, while theme 12 passes
            // the theme colour and white; theme 12 also casts the step containers to ImageView.
            if (cartPrefrence.getThemeId() == 15) {
                ProgressUpdater.orderProgressTrullia(mContext, orderDetailSummary.delivery_status, ll_accepted, ll_inprogress, ll_dispatched, ll_delivery, dot_accept_txt, dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt, cartPrefrence.getThemeColor(), cartPrefrence.getThemeColor());
            } else {
                ProgressUpdater.orderProgressLeo2nd(mContext, orderDetailSummary.delivery_status, (ImageView) ll_accepted, (ImageView) ll_inprogress, (ImageView) ll_dispatched, (ImageView) ll_delivery, dot_accept_txt, dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt, cartPrefrence.getThemeColor(), "#ffffff");
            }
        } else if (cartPrefrence.getThemeId() == 13) {
            dot_accept_txt = (TextView) findViewById(R.id.dot_accept_txt);
            dot_inprog_txt = (TextView) findViewById(R.id.dot_inprog_txt);
            dot_dispatch_txt = (TextView) findViewById(R.id.dot_dispatch_txt);
            dot_deliver_txt = (TextView) findViewById(R.id.dot_deliver_txt);
            prog_inprog = (View) findViewById(R.id.prog_Inprog);
            prog_dispatch = (View) findViewById(R.id.prog_dispatch);
            prog_deliver = (View) findViewById(R.id.prog_deliver);
            // Theme 13 passes the step images, labels and connectors together with the theme
            // colour and black.
            ProgressUpdater.forMaxim2(mContext, orderDetailSummary, (ImageView) dot_accept, (ImageView) dot_inprog, (ImageView) dot_dispatch, (ImageView) dot_deliver, dot_accept_txt, dot_inprog_txt, dot_dispatch_txt, dot_deliver_txt, prog_inprog, prog_dispatch, prog_deliver, cartPrefrence.getThemeColor(), "#000000");
        } else {
            // Every theme not matched above, including 7 and unknown ids, uses forOther with
            // ImageView casts, except in Digital mode, where no progress is drawn.
            if (!mode.equalsIgnoreCase("Digital")) {
                prog_inprog = (View) findViewById(R.id.prog_Inprog);
                prog_dispatch = (View) findViewById(R.id.prog_dispatch);
                prog_deliver = (View) findViewById(R.id.prog_deliver);
                ProgressUpdater.forOther(mContext, orderDetailSummary, (ImageView) dot_accept, (ImageView) prog_inprog, (ImageView) dot_inprog, (ImageView) prog_dispatch, (ImageView) prog_deliver, (ImageView) dot_dispatch, (ImageView) dot_deliver, cartPrefrence.getThemeColor());
            }
        }

    }


    /**
     * The home arrow closes the screen. The method returns true for any item without calling
     * super, so every menu selection counts as handled here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return true;
    }


    @Override
    public void onResponseObtained(Object pojo, int requestId, boolean dataComingFromServer) {

        // Whatever the request, the loading view is hidden and the detail container shown; each is
        // looked up again if its field is null. Both mode branches do the same thing.
        if (mode.equalsIgnoreCase("Digital")) {
            if (initialView == null)
                initialView = findViewById(R.id.view_cart);
            initialView.setVisibility(View.GONE);
            if (viewContainer == null)
                viewContainer = findViewById(R.id.cart_summary_container);
            viewContainer.setVisibility(View.VISIBLE);
        } else {
            if (initialView == null)
                initialView = findViewById(R.id.view_cart);
            initialView.setVisibility(View.GONE);
            if (viewContainer == null)
                viewContainer = findViewById(R.id.cart_summary_container);
            viewContainer.setVisibility(View.VISIBLE);
        }


        if (requestId == 7) {
            if (pojo != null) {
                // The result object's toString() is treated as JSON and mapped by Gson onto
                // OrderDetailResponse.
                OrderDetailResponse response = new Gson().fromJson(pojo.toString(), OrderDetailResponse.class);
                // Themes 1 and 4 set the currency labels separately and format the raw amounts
                // with decimalFormat. Every other theme formats through MeCartUtill.setValue,
                // which also receives the preference store.
                if (cartPrefrence.getThemeId() == 1 || cartPrefrence.getThemeId() == 4) {
                    tv_total_currency.setText(cartPrefrence.getCurrencySymbol());
                    tv_est_currency.setText(cartPrefrence.getCurrencySymbol());
                    totalAmount.setText(decimalFormat.format(Double.valueOf(response.totalpricecalculate)));
                    // The paid total appears only when it parses to more than zero. With "0" or
                    // null, the grand total row is hidden if the layout has one. A non-numeric
                    // string makes Double.valueOf throw NumberFormatException.
                    if (response.totalpaidamount != null && Double.valueOf(response.totalpaidamount) > 0) {
                        est_total_amount.setText(decimalFormat.format(Double.valueOf(response.totalpaidamount)));
                    } else {
                        if (grand_total_view != null)
                            grand_total_view.setVisibility(View.GONE);
                    }
                } else if (response != null) {

                    if (mode.equalsIgnoreCase("Digital")) {
                        if (response.totalpaidamount != null && Double.valueOf(response.totalpaidamount) > 0)
                            totalpaid.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, response.totalpaidamount));
                        orderno.setText(response.orderId);
                        card.setText(response.paymentmode);
                        String date = response.date;
                        // Shows only the part of the date before the first "#", the same rule
                        // manageView applies to most themes.
                        String st[] = date.split("#");
                        String date1 = st[0];
                        purcdate.setText(date1);

                        name.setText(response.name);
                    } else {
                        totalAmount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, response.totalpricecalculate));
                        if (response.totalpaidamount != null && Double.valueOf(response.totalpaidamount) > 0) {
                            est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, response.totalpaidamount));
                        } else {
                            if (grand_total_view != null)
                                grand_total_view.setVisibility(View.GONE);
                        }
                    }
                }

                // Both digital adapters receive the same product list.
                if (mode.equalsIgnoreCase("Digital")) {
                    orderDetailDigitalAdapter.setData(response.product);
                    orderDetailDigitalSubAdapter.setData(response.product);

                } else {

                    // The product adapter is also given the total_item view together with the
                    // list.
                    adapter.setData(response.product, total_item);
                    // An empty tax list hides the tax card rather than showing an empty list.
                    if (response.taxes.size() > 0)
                        taxAdapter.setList(response.taxes);
                    else {
                        if (tax_card_view != null)
                            tax_card_view.setVisibility(View.GONE);
                    }
                    // Progress and detail text are drawn only on the non-digital path and only
                    // after the list data is set.
                    manageView(response);
                }
            }
        } else if (requestId == 11) {
            if (pojo != null) {
                // The server's message from the invoice mail request is shown as a short toast.
                InvoiceMailResponse response = new Gson().fromJson(pojo.toString(), InvoiceMailResponse.class);
                Toast.makeText(getApplicationContext(), response.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A failed invoice mail shows a fixed failure string. Any other failure still swaps the
     * placeholder for the container, so the screen is not left on the loading view and the fields
     * keep their layout defaults.
     */
    @Override
    public void onErrorObtained(String mssg, int requestId) {
        if (requestId == 11)
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.invoice_failed), Toast.LENGTH_SHORT).show();
        else {
            if (initialView == null)
                initialView = findViewById(R.id.view_cart);
            initialView.setVisibility(View.GONE);
            if (viewContainer == null)
                viewContainer = findViewById(R.id.cart_summary_container);
            viewContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sends the summary's transaction id under request id 7, which routes the reply into the
     * order-detail branch of onResponseObtained. When offline, only a toast appears and no
     * callback runs, so the placeholder view stays visible.
     */
    private void getOrderDetail() {
        if (MeCartUtill.isOnline(OrderDetail.this)) {

            OrderDetailRequest orderDetailRequest = new OrderDetailRequest(this);
            RestApiController orderDetailController = new RestApiController(this, this, 7, true);
            orderDetailRequest.tranactionid = orderDetailSummary.transactionid;
            orderDetailController.getInVoice(orderDetailRequest);
        } else {
            Toast.makeText(OrderDetail.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Its public signature taking a View matches what the android:onClick layout attribute
     * requires. Anonymous users type an address in a CartDialog, and OK passes it to sendInvoice.
     * Registered users have their stored email checked against Patterns.EMAIL_ADDRESS, saved to
     * preferences and sent. Any other case does nothing apart from logging a MegoUserException.
     */
    public void OnClickEmailInvoice(final View v) {
        if (MeCartUtill.isOnline(OrderDetail.this)) {
            if (MegoUser.isAnonymous()) {
                CartDialog cartDialog = new CartDialog(OrderDetail.this, R.style.CartDialogTheme, "NA", "", new CartDialog.CustomDialogListener() {
                    @Override
                    public void onClickOk(String input) {
                        sendInvoice(input, v);
                    }

                    @Override
                    public void onClickCancel() {
                    }
                }, CartDialog.DILAOG_INVOICE);
                cartDialog.show();
            } else {
                /************ Check Login *****************/
                try {
                    if (MegoUser.isRegistered(OrderDetail.this)) {
                        String emailId = null;
                        emailId = MegoUserData.getInstance(OrderDetail.this).getUserEmailId();
                        if (Patterns.EMAIL_ADDRESS.matcher(emailId).matches()) {
                            cartPrefrence.setEmailId(emailId);

                            // The address is read back from the preference store just after being
                            // saved, so the value sent is the persisted one.
                            sendInvoice(cartPrefrence.getEmailId(), v);
                        }
                    }
                } catch (MegoUserException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(OrderDetail.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Maps the theme id to a layout and inflates it into the container. Theme 7 also checks mode:
     * "digital" in any case inflates activity_first, and any other value inflates orderdetailview.
     * Unknown ids fall back to orderdetailview.
     */
    private void setView(Context context, ViewGroup parentView, int id) {
        switch (id) {
            case 1:
                addView(parentView, View.inflate(context, R.layout.houzz_order_detail, null));
                break;
            case 2:
                addView(parentView, View.inflate(context, R.layout.orderdetailview_illuana, null));
                break;
            case 3:
                addView(parentView, View.inflate(context, R.layout.orderdetailview_leo, null));
                break;
            case 4:
                addView(parentView, View.inflate(context, R.layout.orderdetailview_maxim, null));
                break;
            case 5:
                addView(parentView, View.inflate(context, R.layout.orderdetailview_new, null));
                break;
            case 6:
                addView(parentView, View.inflate(context, R.layout.pinterest_orderdetailview, null));
                break;
            case 7:

                System.out.println("OrderDetail.setView==" + mode);
                if (mode.equalsIgnoreCase("Digital"))
                    addView(parentView, View.inflate(context, R.layout.activity_first, null));
                else
                    addView(parentView, View.inflate(context, R.layout.orderdetailview, null));

                break;
            case 8:
                addView(parentView, View.inflate(context, R.layout.google_orderdetailview, null));
                break;
            case 9:
                addView(parentView, View.inflate(context, R.layout.orderdetailview_blue, null));
                break;
            case 10:
                addView(parentView, View.inflate(context, R.layout.orderdetailview_skyblue, null));
                break;
            case 11:
                addView(parentView, View.inflate(context, R.layout.orderdetailview_leo1st, null));
                break;
            case 12:
                addView(parentView, View.inflate(context, R.layout.order_detail_leosecond, null));
                break;
            case 13:
                addView(parentView, View.inflate(context, R.layout.orderdetailview_maximtwo, null));
                break;
            case 14:
                addView(parentView, View.inflate(context, R.layout.orderdetailview_maximone, null));
                break;
            case 15:
                addView(parentView, View.inflate(context, R.layout.orderdetailview_trulia, null));
                break;
            default:
                addView(parentView, View.inflate(context, R.layout.orderdetailview, null));
                break;
        }

    }

    /**
     * Clears existing children before adding, so repeated calls leave exactly one theme layout in
     * the container; a null parent makes this a no-op.
     */
    private void addView(ViewGroup parentView, View child) {
        if (parentView != null) {
            if (parentView.getChildCount() > 0)
                parentView.removeAllViews();
            parentView.addView(child);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    /**
     * Dials the customer care number from preferences. Unlike makeCall, a missing CALL_PHONE
     * permission makes it return silently without asking for the permission.
     */
    public void onClickMakeCall(View view) {
        String number = cartPrefrence.getCustomerCareNo();
        if (MeCartUtill.isNotNull(number)) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(intent);
        }

    }

    private void sendInvoice(String input, View v) {

        if (orderDetailSummary == null) return;
        if (orderDetailSummary.delivery_status.equalsIgnoreCase("3")) {
            if (MeCartUtill.isNotNull(input)) {
                if (input.contains("@") && input.contains(".")) {
                    RestApiController controller = new RestApiController(this, this, 11, true);

                    MewardDbHandler dbHandler = new MewardDbHandler(this);
                    ArrayList<Events> events = dbHandler.getEvent("X89VYZOG0", "Complete");
                    ArrayList<String> ruleIds = new ArrayList<>();
                    // A null event lookup shows the unavailable snackbar instead of sending.
                    if (events != null) {
                        ruleIds.add(events.get(0).ruleId);
                        System.out.println("OrderSummary.onClick rull id " + ruleIds.get(0));
                        ProcessEventInvo eventInvo = new ProcessEventInvo(OrderDetail.this, "X89VYZOG0", "Complete", "Resend Invoice", ruleIds, orderDetailSummary.id);
                        controller.getInvoiceMailStatus(eventInvo, getResources().getString(R.string.sending_email));
                    } else {
                        Snackbar.make(v, "Sorry E-mail Service is not available right now", Snackbar.LENGTH_LONG)
                                .setAction("Action", null).show();
                    }

                } else {
                    Toast.makeText(OrderDetail.this, getResources().getString(R.string.invoice_mail_id), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(OrderDetail.this, getResources().getString(R.string.invoice_mail_id), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Any delivery_status other than "3" shows the same unavailable snackbar.
            Snackbar.make(v, "Sorry E-mail Service is not available right now", Snackbar.LENGTH_LONG)
                    .setAction("Action", null).show();

        }
    }


}
