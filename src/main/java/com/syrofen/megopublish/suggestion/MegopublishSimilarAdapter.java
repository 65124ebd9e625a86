/*
 * Renders up to ten product cards in a two-column grid, each with a title, an image or coloured
 * initial tile, prices, a discount, availability and cart controls. onCreateViewHolder inflates
 * one layout and builds a Type_Theme_holder, which looks up every view and tags the cart buttons
 * with itself. onBindViewHolder resets the card, fills it, then wires the add, minus and plus
 * listeners; these change the cart through Utility and MegoPublishCart and end with a local
 * "refreshcart" broadcast. Availability takes two passes: makeItemUnavailable records
 * is_availabletime on the item, and makeItemUnavailableafter, run last, sets the notice and hides
 * controls. isTypeCatagory must be set before binding because category mode changes both the price
 * layout and what a card click opens.
 */
package com.syrofen.megopublish.suggestion;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivik.megobooking.BookingManager;
import com.github.ybq.android.spinkit.SpinKitView;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.Customefield.CustomeClick;
import com.syrofen.megopublish.Customefield.DialougeCustomization;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.addonnew.AddOnPopup;
import com.syrofen.megopublish.addonnew.VarientAddonActivity;
import com.syrofen.megopublish.dependency.MegoPublishBooking;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Resource;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.layouts.FlowLayout;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.cart_database.CartItemBooking;
import com.syrofen.megowallet.slave.utillity.ItemBoxIdCount;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.theme.bean.CustomTag;
import com.syrofen.theme.bean.CustomTag_;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.ShopSetting;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class MegopublishSimilarAdapter extends RecyclerView.Adapter<MegopublishSimilarAdapter.Type_Theme_holder> {
    /**
     * Used for resources, preferences and cart helpers, and cast to Activity for
     * startActivityForResult and screen-size checks, so those paths need an Activity context.
     */
    private Context context;
    /**
     * Rows actually displayed; getItemCount exposes at most the first ten of them.
     */
    private ArrayList<MecomMainView> thumbList;
    /**
     * Passed whole to ItemDetailActivity as "allitemdetails" when a card is opened, independent of
     * the ten-row cap on thumbList.
     */
    private ArrayList<MecomMainView> thumbListmain;
    /**
     * Holds the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private Type_Theme_holder vH;

    private boolean iscatagory;
    /**
     * show_visibility picks the button label and price display and is also passed to
     * init_RefreshCustomfield; purchasing_type picks the checkout flow in the add handler.
     */
    private ShopSetting shopSetting;


    /**
     * When true, the price grid and percent label are not forced visible, init_RefreshCustomfield
     * is skipped, and a card click opens a category instead of item details.
     */
    private boolean is_catagory = false;


    /**
     * Keeps the list references as given, so changes made to the same lists later show up once the
     * adapter is notified and rebinds.
     */
    public MegopublishSimilarAdapter(ArrayList<MecomMainView> thumbList,ArrayList<MecomMainView> thumbListmain, Context context,ShopSetting shopSetting) {
        super();
        this.thumbList = thumbList;
        this.thumbListmain = thumbListmain;

        this.context = context;
        this.shopSetting=shopSetting;


    }

    /**
     * Read during each bind and inside the click listener, so a change affects only cards bound
     * after the call unless the adapter is refreshed.
     */
    public void isTypeCatagory(boolean iscatagory) {
        this.is_catagory = iscatagory;
    }

    @Override
    public Type_Theme_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the view gets layout params from the RecyclerView while the
        // RecyclerView itself attaches it.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.theme15_grid_view_for_home, parent, false);
        // The two-argument constructor performs all view lookups; the single-argument one would
        // leave every field null.
        vH = new Type_Theme_holder(context,itemLayoutView);
        return vH;
    }


    @Override
    public void onBindViewHolder(Type_Theme_holder holder, final int position) {
        // position is always below getItemCount, which never exceeds thumbList.size(), so get()
        // stays in range.
        MecomMainView catagory = thumbList.get(position);
        // Created once per bind and captured by the payment-page branch of the add handler.
        MegoPublishCart megoCartController = new MegoPublishCart(context);

        AppPreference appPreference=new AppPreference(context);
        System.out.println("Type_ThemeAdvance15.initialize check value >>> "+catagory.currencyCode+"\t\t"+catagory.currencysymbol+"\t\t"+appPreference.getString("currency_type"));
        String concatinateCode;
        // With a code or symbol present, preference "currency_type" equal to "1" chooses the
        // symbol, any other value the code; Utility.getCurrencySymbol converts it and the result
        // is saved as "mainpage_curency_symbol". With neither present, prices print with an empty
        // prefix.
        if (Utility.isValid(catagory.currencyCode) || Utility.isValid(catagory.currencysymbol)) {

            System.out.println("Type_ThemeAdvance15.initialize check value >>>wwww >>>> ");
            concatinateCode = Utility.getCurrencySymbol(appPreference.getString("currency_type").equalsIgnoreCase("1") ? catagory.currencysymbol : catagory.currencyCode);
            System.out.println("Type_ThemeAdvance15.initialize check value >>>wwww " + concatinateCode);
            appPreference.setString("mainpage_curency_symbol", concatinateCode);

        } else {
            concatinateCode = "";
        }

        // A recycled holder keeps the previous item's texts and visibilities, so these are cleared
        // first; otherwise an earlier item's price, discount or "not available" notice could
        // appear on this card.
        holder.content_title.setText("");
        holder.content_date.setText("");
        holder.percent_amount.setText("");
        holder.txt_buy.setText("");
        holder.cancelled_amount.setText("");
        holder.additem.setText("");
        holder.txt_bycross.setVisibility(GONE);
        holder.notavail.setVisibility(GONE);

        if (catagory != null) {
            // Card width is half of the screen width minus the bar dimension; for example a 1080
            // px screen with a 40 px bar gives (1080 - 40) / 2 = 520 px per card.
            int barview = context.getResources().getDimensionPixelSize(R.dimen.megopublish_chaar);
            int total = context.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15grid_row_image_height1);

            int width = (MainApplication.width - barview) / 2;

            holder.main_progress.getLayoutParams().height = total;
            holder.main_progress.getLayoutParams().width = width;

            holder.main_top_.getLayoutParams().width = width;


            // The loading background colour cycles through the colour array by position; with five
            // colours, position 7 uses index 7 % 5 = 2.
            String colorArray[] = context.getResources().getStringArray(R.array.megopublish_color_code_new);
            int color_value = position % (colorArray.length);
            holder.main_progress.setBackgroundColor(Color.parseColor(colorArray[color_value]));
            holder.spin_kit.setVisibility(View.VISIBLE);


            // The "customise" marker is shown only for variation products; makeItemUnavailable
            // applies the same rule again later in the bind.
            if (catagory.attribute_type.equalsIgnoreCase("product_variation")) {
                holder.customtext.setVisibility(View.VISIBLE);
            } else {
                holder.customtext.setVisibility(GONE);
            }


            try {

                if (Utility.isValid(catagory.tittle)) {
                    holder.content_title.setText(catagory.tittle.trim());
                }

                if (Utility.isValid(catagory.subtittle)) {
                    holder.content_subtitle.setText(catagory.subtittle);
                } else {
                    holder.content_subtitle.setText("");
                }


                holder.additem.setVisibility(VISIBLE);


                // Booking path runs only when the booking class exists at runtime and this product
                // has booking; the label is filled asynchronously with the returned status or
                // "Book Now", and the add handler later checks for exactly that text.
                if(Utility.isClassPresent("com.selrivik.megobooking.BookingController") && MegoPublishBooking.getBooking(context).isBookingAvailable(catagory.product_cubeid)){
                    System.out.println("Type_ThemeAdvance15.initialize check booking "+MegoPublishBooking.getBooking(context).isBookingAvailable(catagory.product_cubeid));
                    MegoPublishBooking.getBooking(context).getbookStatus(context, catagory.product_cubeid, new BookingManager.BookStatus() {
                        @Override
                        public void success(String status) {
                            if (Utility.isValid(status)) {
                                holder.additem.setText(status);
                            } else {
                                holder.additem.setText("Book Now");
                            }
                        }
                    });

                }else {

                    // Label by show_visibility: "buy_now" and "add_cart" set fixed text; "price"
                    // puts the sale price on the button when both prices are valid and differ,
                    // otherwise prevprice; "none" hides the price area and button. Any other value
                    // leaves the label empty from the reset above.
                    if (shopSetting.show_visibility.equalsIgnoreCase("buy_now"))
                        holder.additem.setText("Buy Now");
                    else if (shopSetting.show_visibility.equalsIgnoreCase("add_cart"))
                        holder.additem.setText(context.getResources().getString(R.string.megopublish_addcart));
                    else if (shopSetting.show_visibility.equalsIgnoreCase("price")) {
                        holder.main_price.setVisibility(GONE);
                        holder.percent_amount.setVisibility(GONE);
                        if (Utility.isValid(catagory.prevprice) && Utility.isValid(catagory.currentinappprice) && !catagory.prevprice.equalsIgnoreCase(catagory.currentinappprice))
                            holder.additem.setText(Utility.getPricewithSymbol(concatinateCode, catagory.currentinappprice));
                        else if (Utility.isValid(catagory.prevprice))
                            holder.additem.setText(Utility.getPricewithSymbol(concatinateCode, catagory.prevprice));

                    } else if (shopSetting.show_visibility.equalsIgnoreCase("none")) {
                        holder.main_price_layout_grid.setVisibility(GONE);
                        holder.additem.setVisibility(GONE);
                        holder.main_price.setVisibility(GONE);
                    }

                }




                // Utility.isImage equal to "1" turns images off for every card, hiding both the
                // image and its placeholder.
                if (Utility.isImage.equalsIgnoreCase("1")) {
                    holder.content_image.setVisibility(GONE);
                    holder.placeholder.setVisibility(GONE);
                } else {


                    // Without an image URL the card shows a coloured tile with the title's first
                    // letter instead of the image view.
                    if (!Utility.isValid(Utility.getImageUrl(catagory))) {
                        setPartialImage(context, catagory.tittle.trim(), holder, position);
                    } else {
                        holder.content_title_first_main.setVisibility(GONE);
                        holder.content_image.setVisibility(VISIBLE);
                    }


                    // Tablet path, at least 7 inches and a screen width of 600 or more: the image
                    // is requested at half the screen width with the fixed row height, and the
                    // per-column sizing and margins below are skipped.
                    if (Utility.getScreenInches((Activity) context) >= 7.0 && MainApplication.width >= 600) {

                        Utility.makeImageRequest(holder, Utility.getImageUrl(catagory), context, MainApplication.width / 2, (int) context.getResources().getDimension(R.dimen.megopublish_theme15grid_row_image_height1));

                    } else {

                        // Phone path: each card gets the computed width and height, a default
                        // background chosen by position % 4, and the initial tile as a fallback.
                        if (!Utility.isValid(Utility.getImageUrl(catagory)))
                            holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 0));


                        holder.content_image.getLayoutParams().height = total;
                        holder.content_image.getLayoutParams().width = width;

                        // A false return from makeImageRequest means no request was made, so the
                        // default background and initial tile are used instead.
                        if (Utility.makeImageRequest(holder, Utility.getImageUrl(catagory), context, width, total) == false) {

                            holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 0));
                            setPartialImage(context, catagory.tittle.trim(), holder, position);
                        }

                        // The image and the initial tile share the same sizing, so both receive
                        // the gap margin for left-column cards.
                        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) holder.content_image.getLayoutParams();


                        // Even positions are the left column of two, and their right margin
                        // creates the gap between the columns.
                        if (position % 2 == 0) {
                            param.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.megopublish_bottomsripe_texttheme15), 0);
                        }

                        FrameLayout.LayoutParams param1 = (FrameLayout.LayoutParams) holder.content_title_first_main.getLayoutParams();

                        if (position % 2 == 0) {
                            param1.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.megopublish_bottomsripe_texttheme15), 0);
                        }
                        holder.content_image.setLayoutParams(param);
                        holder.content_title_first_main.setLayoutParams(param1);
                    }
                }


                // The tag flow layout is hidden in both branches, so custom tags never appear on
                // these cards whatever the item holds.
                if (catagory.customtags != null && catagory.customtags.tags != null && catagory.customtags.tags.size() > 0) {

                    holder.custom_icon_tag.setVisibility(GONE);
                } else
                    holder.custom_icon_tag.setVisibility(GONE);


                // An unparsable or null price leaves 0, which the pricing checks below treat as
                // having no price.
                Float prevprice = 0.0f;
                try {
                    prevprice = Float.parseFloat(catagory.prevprice);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Float currentprice = 0.0f;
                try {
                    currentprice = Float.parseFloat(catagory.currentinappprice);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Records is_availabletime and the "not available" text before pricing; the
                // visible availability state is set later by makeItemUnavailableafter.
                makeItemUnavailable(catagory, holder);
                // Discount case: both prices valid, different as strings and non-zero. With
                // prevprice "200" and currentinappprice "150", cancelled_amount shows the prefix
                // plus 150 and txt_buy shows the prefix plus 200, with the cross-out view made
                // visible.
                if (Utility.isValid(catagory.prevprice) && Utility.isValid(catagory.currentinappprice) && !catagory.prevprice.equalsIgnoreCase(catagory.currentinappprice) && currentprice != 0f && prevprice != 0f) {

                    if (is_catagory == false)
                        holder.main_price_layout_grid.setVisibility(VISIBLE);
                    holder.cancelled_amount.setVisibility(VISIBLE);
                    holder.txt_buy.setVisibility(VISIBLE);
                    if (is_catagory == false)
                        holder.percent_amount.setVisibility(VISIBLE);
                    holder.txt_bycross.setVisibility(VISIBLE);

                    holder.cancelled_amount.setText(Utility.getPricewithSymbol(concatinateCode, catagory.currentinappprice));
                    holder.txt_buy.setText(Utility.getPricewithSymbol(concatinateCode, catagory.prevprice));


                    String discountPer="";
                    // The percentage label is added only when calcDiscount does not return the
                    // exact string " 0"; otherwise percent_amount is set to an empty string.
                    if (!Utility.calcDiscount(catagory.prevprice, catagory.currentinappprice).equalsIgnoreCase(" 0")) {
                        discountPer = Utility.calcDiscount(catagory.prevprice, catagory.currentinappprice) + " % " + context.getResources().getString(R.string.megopublish_itemperleft);
                    }

                    holder.percent_amount.setText(discountPer);


                } else if (Utility.isValid(catagory.prevprice) && prevprice != 0f) {
                    if (is_catagory == false)
                        holder.main_price_layout_grid.setVisibility(VISIBLE);
                    holder.cancelled_amount.setVisibility(VISIBLE);
                    holder.cancelled_amount.setText(Utility.getPricewithSymbol(concatinateCode, catagory.prevprice));

                } else
                    holder.main_price_layout_grid.setVisibility(GONE);


                // Sets the stock label and switches between the add button and the counter;
                // skipped in category mode.
                if (is_catagory == false)
                    init_RefreshCustomfield(context, holder, catagory, shopSetting.show_visibility);


                if(holder.notavail.getVisibility()==View.VISIBLE){
                    holder.notavail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(context, "Item is not available", Toast.LENGTH_LONG).show();
                        }
                    });
                }



                // Checks run in order: connection, store id, saved store-id state (false opens the
                // map activity for result 100), a "close" open state, booking, and finally the
                // variation or simple-product flows. The refresh broadcast is sent after every
                // branch.
                holder.additem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Utility.isOnline(context)) {

                            if (Utility.getStoreId()) {

                                System.out.println("Type_ThemeAdvance21.onClick check is configure" + Utility.isBookingEnable(context, catagory.product_cubeid));

                                if (appPreference.getStoreIdState() == false) {

                                    Intent intent = new Intent();
                                    intent.putExtra("from", "Address");
                                    // Started by class name, so it resolves only when that
                                    // activity exists in the app package at runtime.
                                    intent.setClassName(context.getApplicationContext().getPackageName(), "com.dralero.locationintro.MapUtilityActivity");
                                    ((Activity) context).startActivityForResult(intent, 100);

                                } else if (appPreference.getString("is_open").equalsIgnoreCase("close")) {

                                    Snackbar.make(holder.itemView, "Restaurant is closed now", 2000).setAction("Action", null).show();
                                } else if (Utility.isClassPresent("com.selrivik.megobooking.BookingController") && MegoPublishBooking.getBooking(context).isBookingAvailable(catagory.product_cubeid)) {


                                    // Booking proceeds only after the asynchronous label has
                                    // become "Book Now"; any other status label makes the tap do
                                    // nothing here.
                                    if (holder.additem.getText().toString().equalsIgnoreCase("Book Now"))
                                        Utility.callBookingInstance(context, catagory.product_cubeid, catagory.prevprice, catagory.currencysymbol, catagory.currencyCode, MainApplication.getStoreId());


                                } else {

                                    // Variation products need at least one entry in
                                    // variant_detials; the first entry decides between the add-on
                                    // activity (group add-ons present) and the customise dialog,
                                    // whose callback adds to the cart, switches to the counter,
                                    // offers add-ons and broadcasts.
                                    if (catagory.attribute_type.equalsIgnoreCase("product_variation")) {
                                        if (catagory.variant_detials.get(0).groupAddonVariant != null && catagory.variant_detials.get(0).groupAddonVariant.size() != 0)
                                            VarientAddonActivity.openVariendActivity(context, catagory.tittle, catagory.variant_detials, catagory.product_cubeid, catagory.currentinappprice, concatinateCode);
                                        else
                                            new DialougeCustomization().showAddCustomeItemDialouge(context, catagory, false, concatinateCode, new CustomeClick() {
                                                @Override
                                                public void onclick(MecomMainView obj1) {
                                                    Utility.getCartCount(context, obj1, true, position, concatinateCode);
                                                    holder.additem.setVisibility(GONE);
                                                    holder.ll_countview.setVisibility(VISIBLE);
                                                    int temp = new MegoPublishCart(context).getTotalCount(obj1);
                                                    holder.txt_itemcount.setText(String.valueOf(temp));
                                                    openAddon(catagory, context, concatinateCode);
                                                    sendBroadcastforRefresh();
                                                }
                                            });

                                    } else {


                                        // Reads the holder back from the view tag set in the
                                        // holder constructor; it is the same holder this card was
                                        // bound with.
                                        MegopublishSimilarAdapter.Type_Theme_holder holder = (MegopublishSimilarAdapter.Type_Theme_holder) view.getTag();


                                        // "add_cart" adds one unit, shows the returned count and
                                        // offers add-ons; otherwise purchasing_type "payment_page"
                                        // goes straight to an estimate and order summary, and any
                                        // remaining case adds the item and opens the cart screen.
                                        if (shopSetting.show_visibility.equalsIgnoreCase("add_cart")) {

                                            int count = Utility.getCartCount(context, catagory, true, position, concatinateCode);
                                            holder.additem.setVisibility(GONE);
                                            holder.ll_countview.setVisibility(VISIBLE);
                                            holder.txt_itemcount.setText(String.valueOf(count));
                                            openAddon(catagory, context, concatinateCode);
                                            sendBroadcastforRefresh();

                                        } else if (shopSetting.purchasing_type.equalsIgnoreCase("payment_page")) {
                                            // The progress dialog is dismissed in both the success
                                            // and the failure branch of the callback.
                                            final SpotsDialog spotsDialog = Utility.startProgressDialogDownload(context, "Please wait....");
                                            spotsDialog.show();
                                            // A one-item booking list is built from the returned
                                            // cart entry and sent for an amount estimate with
                                            // empty extra fields.
                                            CartItemBooking cartItemBooking = Utility.getCartCount_Return(context, catagory, true, position, concatinateCode);
                                            ArrayList<CartItemBooking> cartInfoList = new ArrayList<>();
                                            System.out.println("Type_ThemeAdvance15.onClick check value sssss " + cartItemBooking.cube_id);
                                            cartInfoList.add(cartItemBooking);
                                            megoCartController.getCartInstance().setBookingListForEstimateAmountPublish(cartInfoList, "", "", "", "", new MegoCartCallback.OnBookingCallBack() {
                                                @Override
                                                public void onDone(boolean done, String status) {
                                                    System.out.println("MegoBaseTheme15Basic.onDone check 11" + status);
                                                    // Any status other than "success" resets the cart
                                                    // controller's booking flag instead of opening the
                                                    // order summary.
                                                    if (!status.equalsIgnoreCase("success")) {
                                                        spotsDialog.dismiss();
                                                        megoCartController.getCartInstance();
                                                        MegoCartController.getInstance(context).setBookingList1(false);
                                                    } else {
                                                        spotsDialog.dismiss();
                                                        megoCartController.getCartInstance().startOrderSummary();
                                                    }

                                                }
                                            });

                                        } else {

                                            // The item is added before the cart screen opens, so
                                            // that screen already contains it; errors while
                                            // opening it are caught and printed.
                                            Utility.getCartCount(context, catagory, true, position, concatinateCode);

                                            try {

                                                if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                                                    megoCartController.getCartInstance().startForResult(context, "NA");
                                                }

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }


                                    }


                                }


                            } else {

                                // Reached when Utility.getStoreId() is false, meaning no store is
                                // selected yet.
                                Toast.makeText(context, "Please select delivery address.", Toast.LENGTH_SHORT).show();
                            }


                        } else
                            Utility.displayNoInternet(context);

                        // Sent even when offline or blocked, so listeners refresh after every tap.
                        sendBroadcastforRefresh();
                    }
                });


                // Decrements one unit. For a variation product the cart may hold several variants;
                // with more than one entry the user is prompted to use the cart, because the card
                // cannot tell which one to reduce.
                holder.btn_minus_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {

                            if (Utility.isOnline(context)) {
                                if (Utility.getStoreId()) {


                                    if (appPreference.getString("is_open").equalsIgnoreCase("close")) {
                                        Snackbar.make(holder.itemView, "Restaurant is closed now", 2000).setAction("Action", null).show();

                                    } else {


                                        // Cart entries for this product's cube id, one per box id;
                                        // the single-entry case below uses that entry's boxid.
                                        ArrayList<ItemBoxIdCount> cartItems = MegoCartController.getInstance(context).getCartItemsQuantity(catagory.product_cubeid);
                                        if (catagory.attribute_type.equalsIgnoreCase("product_variation") && cartItems.size() > 0) {
                                            if (cartItems != null && cartItems.size() > 1) {
                                                new DialougeCustomization().gotocartPrompt(context);
                                            } else {
                                                // Writes the box id onto the shared item object, so
                                                // later reads of catagory.boxId, such as the
                                                // category click or the detail intent, see this
                                                // value.
                                                catagory.boxId = cartItems.get(0).boxid;
                                                Utility.getCartCount(context, catagory, false, position, concatinateCode);
                                                MegopublishSimilarAdapter.Type_Theme_holder holder = (MegopublishSimilarAdapter.Type_Theme_holder) view.getTag();


                                                int cartCount = new MegoPublishCart(context).getTotalCount(catagory);

                                                holder.txt_itemcount.setText(String.valueOf(cartCount));

                                                holder.txt_itemcount.setText(String.valueOf(cartCount));


                                                // At zero the counter is replaced by the add button
                                                // again; above zero only the count text changes.
                                                if (cartCount == 0) {
                                                    holder.additem.setVisibility(VISIBLE);
                                                    holder.ll_countview.setVisibility(GONE);
                                                }

                                            }

                                        } else {


                                            Utility.getCartCount(context, catagory, false, position, concatinateCode);
                                            MegopublishSimilarAdapter.Type_Theme_holder holder = (MegopublishSimilarAdapter.Type_Theme_holder) view.getTag();


                                            int cartCount = new MegoPublishCart(context).getTotalCount(catagory);

                                            holder.txt_itemcount.setText(String.valueOf(cartCount));

                                            holder.txt_itemcount.setText(String.valueOf(cartCount));


                                            if (cartCount == 0) {
                                                holder.additem.setVisibility(VISIBLE);
                                                holder.ll_countview.setVisibility(GONE);
                                            }

                                        }


                                    }

                                } else {

                                    // Without a selected store the location screen opens instead
                                    // of changing the cart.
                                    Utility.startLocationActivity(context);
                                }

                            } else
                                Utility.displayNoInternet(context);

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        sendBroadcastforRefresh();
                    }
                });


                // Increments one unit with a cap of 20: with 19 in the cart the add proceeds, with
                // 20 the bulk-order prompt opens using the saved store e-mail and phone.
                holder.btn_plus_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        int cartCount = new MegoPublishCart(context).getTotalCount(catagory);

                        // Reset before every add; only the repeat path below overwrites it with
                        // the chosen variant's price.
                        catagory.addonPreviousPrice = "NA";
                        int maxCount = 20;

                        if (Utility.isOnline(context)) {

                            if (cartCount < maxCount) {

                                if (Utility.getStoreId()) {


                                    if (appPreference.getString("is_open").equalsIgnoreCase("close")) {
                                        Snackbar.make(holder.itemView, "Restaurant is closed now", 2000).setAction("Action", null).show();
                                    } else {


                                        ArrayList<ItemBoxIdCount> cartItems = MegoCartController.getInstance(context).getCartItemsQuantity(catagory.product_cubeid);


                                        // For variation products the repeat-or-choose dialog
                                        // appears only when the product already has cart entries;
                                        // first-time adds go through the add button.
                                        if (catagory.attribute_type.equalsIgnoreCase("product_variation")) {

                                            if (cartItems != null && cartItems.size() > 0) {
                                                final Dialog dialog1 = new Dialog(context,
                                                        R.style.MaterialDialogSheet);
                                                dialog1.setContentView(R.layout.custom_field_repit_dialouge);
                                                dialog1.setCancelable(true);
                                                dialog1.setCanceledOnTouchOutside(true);

                                                dialog1.getWindow().setGravity(Gravity.CENTER);

                                                dialog1.show();
                                                RelativeLayout root = (RelativeLayout) dialog1.findViewById(R.id.background);
                                                TextView title = (TextView) dialog1.findViewById(R.id.itemname);
                                                CardView choose = (CardView) dialog1.findViewById(R.id.ichoose);
                                                CardView repeat = (CardView) dialog1.findViewById(R.id.repeat);
                                                repeat.setCardBackgroundColor(Color.parseColor(MainApplication.getTheamColor()));
                                                TextView customizetext = (TextView) dialog1.findViewById(R.id.lastitem);
                                                title.setText(catagory.tittle);
                                                String boxidd = "NA";
                                                String parentboxid = "NA";

                                                String price = "Na";
                                                // Finds the variant whose cube id equals the first
                                                // cart entry's last used box id and takes its
                                                // discounted price when valid, else its price; if
                                                // several match, the last one wins, and with no
                                                // match the defaults remain.
                                                for (int i = 0; i < catagory.variant_detials.size(); i++) {

                                                    if (cartItems.get(0).lastusedboxid.equalsIgnoreCase(catagory.variant_detials.get(i).cube_id)) {
                                                        customizetext.setText("Customize: " + catagory.variant_detials.get(i).title);
                                                        price = Utility.isValid(catagory.variant_detials.get(i).discounted_price) ? catagory.variant_detials.get(i).discounted_price : catagory.variant_detials.get(i).price;
                                                        boxidd = catagory.variant_detials.get(i).cube_id;
                                                        parentboxid = catagory.variant_detials.get(i).parent_id;
                                                    }
                                                }

                                                // Tapping the dialog background closes it without
                                                // changing the cart.
                                                root.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        dialog1.dismiss();
                                                    }
                                                });
                                                // "Choose" customises again: the dialog path when
                                                // the first variant has no group add-ons, otherwise
                                                // the add-on activity.
                                                choose.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        dialog1.dismiss();
                                                        if (catagory.variant_detials.get(0).groupAddonVariant == null) {

                                                            new DialougeCustomization().showAddCustomeItemDialouge(context, catagory, false, concatinateCode, new CustomeClick() {
                                                                @Override
                                                                public void onclick(MecomMainView obj1) {

                                                                    dialog1.dismiss();
                                                                    Utility.getCartCount(context, obj1, true, position, concatinateCode);
                                                                    holder.additem.setVisibility(GONE);
                                                                    holder.ll_countview.setVisibility(VISIBLE);
                                                                    int temp = new MegoPublishCart(context).getTotalCount(obj1);
                                                                    holder.txt_itemcount.setText(String.valueOf(temp));
                                                                }
                                                            });
                                                        } else
                                                            VarientAddonActivity.openVariendActivity(context, catagory.tittle, catagory.variant_detials, catagory.product_cubeid, catagory.currentinappprice, concatinateCode);
                                                    }
                                                });

                                                // Copied into effectively final locals so the repeat
                                                // listener can capture them.
                                                String finalBoxidd = boxidd;
                                                String finalParentboxid = parentboxid;
                                                String finalPrice = price;
                                                // Repeats the last used variant: sets its box id,
                                                // parent box id and price on the item, adds one unit
                                                // and shows the new total.
                                                repeat.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {

                                                        dialog1.dismiss();
                                                        catagory.boxId = finalBoxidd;
                                                        catagory.parent_boxid_cart = finalParentboxid;

                                                        catagory.addonPreviousPrice = finalPrice;
                                                        Utility.getCartCount(context, catagory, true, position, concatinateCode);
                                                        int cartcount = new MegoPublishCart(context).getTotalCount(catagory);
                                                        holder.txt_itemcount.setText(String.valueOf(cartcount));
                                                    }
                                                });

                                            }

                                        } else {


                                            // t is the current cart count for this simple product;
                                            // status is only logged. Example: stock "3" and t of 2
                                            // adds the third unit, while t of 3 adds nothing and
                                            // shows no message.
                                            int t = Utility.getCount(context, catagory);
                                            boolean status = false;
                                            if (catagory.stock_quantity != null && catagory.stock_quantity.equalsIgnoreCase("0") && t == Integer.parseInt(catagory.stock_quantity)) {
                                                status = true;
                                            }

                                            System.out.println("Type_ThemeAdvance14.onClick check click status" + status);
                                            // Adding is allowed when stock is unknown (null),
                                            // below the stock quantity, or "-1", which is treated
                                            // as unlimited; a non-numeric stock throws
                                            // NumberFormatException, caught below.
                                            try {
                                            if (catagory.stock_quantity == null || t < Integer.parseInt(catagory.stock_quantity) || (catagory.stock_quantity.equalsIgnoreCase("-1"))) {

                                                int count = Utility.getCartCount(context, catagory, true, position, concatinateCode);
                                                MegopublishSimilarAdapter.Type_Theme_holder holder = (MegopublishSimilarAdapter.Type_Theme_holder) view.getTag();


                                                Utility.getCount(context, catagory);
                                                holder.txt_itemcount.setText(String.valueOf(count));
                                            }
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }


                                        }


                                    }

                                } else {

                                    Utility.startLocationActivity(context);
                                }

                            } else {
                                // Reached when the cart already holds maxCount units of this
                                // product.
                                new DialougeCustomization().bulkOrderPrompt(context, appPreference.getString("store_email_id"), appPreference.getString("Store_Phone_no"));
                            }

                        } else
                            Utility.displayNoInternet(context);

                        sendBroadcastforRefresh();
                    }


                });


                // Label images take precedence over label texts; only one of the two icon frames
                // is made visible, and setIcon fills at most two slots.
                if (catagory.label_image != null && catagory.label_image.size() > 0) {
                    holder.custom_icon_main.setVisibility(VISIBLE);
                    setIcon(context, holder, false, catagory.label_image);
                } else if (catagory.label_text != null && catagory.label_text.size() > 0) {
                    holder.custom_icon_main_picture.setVisibility(VISIBLE);
                    setIcon(context, holder, true, catagory.label_text);
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }


        }


        // Second availability pass, run after the listeners are set: outside the time window or
        // when unavailable, it hides the add and counter views and shows the notice.
        makeItemUnavailableafter(catagory, holder);

        // An explicit is_available of "false" overrides the time-based result with a fixed notice
        // and hides both cart controls.
        if(catagory.is_available.equalsIgnoreCase("false")){

            holder.notavail.setVisibility(View.VISIBLE);
            holder.notavail.setText("Item is not available");
            holder.additem.setVisibility(GONE);
            holder.ll_countview.setVisibility(GONE);
        }


// Availability is captured at the end of the bind; the click listener uses it to refuse opening
// details for unavailable items.
final boolean finalIsavil = (holder.notavail.getVisibility()!=View.VISIBLE);
        holder.setClickListener(new ItemClickListener() {
      @Override
      public void onClick(View view, int position, boolean isLongClick) {
          // Category mode opens the category named by the item's boxId and title instead of the
          // detail screen.
          if (is_catagory == true)
                    MegoPublishSDK.callCategory_Base(context, catagory.boxId, catagory.tittle);
                else {
                    if (finalIsavil==true) {
                        System.out.println("MegopublishSuggestionAdapter.onDonehain call ");
                        Intent intent = new Intent(context, ItemDetailActivity.class);

                        // Variation products are opened by product_cubeid, others by boxId; the
                        // detail activity is started for result 188 with the full list attached.
                        if (catagory.attribute_type.equalsIgnoreCase("product_variation"))
                            intent.putExtra("boxiddirect", catagory.product_cubeid);
                        else
                            intent.putExtra("boxiddirect", catagory.boxId);

                        intent.putExtra("fromdirect", false);
                        intent.putExtra("fromrecent", true);
                        intent.putParcelableArrayListExtra("allitemdetails", thumbListmain);
                        intent.putExtra("fromsuggestion",true);
                        ((Activity) context).startActivityForResult(intent, 188);

                    } else
                        Toast.makeText(context, "Item Is not availabale", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Caps the grid at ten cards: a list of 25 shows 10, a list of 4 shows 4.
        return (thumbList.size() <= 10) ? thumbList.size() : 10;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * perviousPrice receives shopSetting.show_visibility from the caller; only "add_cart" lets
     * this method switch between the add button and the counter.
     */
    private void init_RefreshCustomfield(Context context, Type_Theme_holder holder, MecomMainView serviceType, String perviousPrice) {
        Float prevprice = 0.0f;
        try {
            prevprice = Float.parseFloat(serviceType.prevprice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A zero or unparsable regular price hides the stock label and the switcher, unless
        // booking is enabled for the product.
        if (prevprice != 0f) {
            // A non-digital product with missing stock status or quantity, or quantity "0", is
            // labelled not available and its switcher is hidden unless booking is enabled.
            if (!serviceType.product_type.equalsIgnoreCase("Digital") && (serviceType.stockstatus == null || serviceType.stock_quantity == null || serviceType.stock_quantity.equalsIgnoreCase("0"))) {
                holder.total_quantity.setVisibility(VISIBLE);
                holder.total_quantity.setText(context.getResources().getString(R.string.megopublish_notavailable));
                holder.viewSwitcher.setVisibility(GONE);

                if (Utility.isBookingEnable(context, serviceType.product_cubeid)) {
                    holder.viewSwitcher.setVisibility(VISIBLE);
                }
            } else {
                holder.cancelled_amount.setVisibility(VISIBLE);
                // Digital or "Available" items show an "items left" label only for quantities 1 to
                // 5: "3" shows it, "6" hides it. A non-numeric quantity throws
                // NumberFormatException, which the caller's catch handles by skipping the rest of
                // that bind.
                if (serviceType.product_type.equalsIgnoreCase("Digital") || serviceType.stockstatus.equalsIgnoreCase("Available")) {

                    if (Utility.isValid(serviceType.stock_quantity) && Integer.parseInt(serviceType.stock_quantity) < 6 && Integer.parseInt(serviceType.stock_quantity) > 0) {
                        holder.total_quantity.setText(context.getResources().getString(R.string.megopublish_itemleft, serviceType.stock_quantity));
                        holder.total_quantity.setVisibility(VISIBLE);
                    } else
                        holder.total_quantity.setVisibility(GONE);
                    holder.viewSwitcher.setVisibility(VISIBLE);
                } else if (serviceType.stockstatus.equalsIgnoreCase(context.getResources().getString(R.string.megopublish_notavailable))) {
                    holder.total_quantity.setText(context.getResources().getString(R.string.megopublish_outofstock));
                    holder.total_quantity.setVisibility(VISIBLE);
                    holder.viewSwitcher.setVisibility(GONE);
                }
            }
        } else {
            holder.total_quantity.setVisibility(GONE);
            holder.viewSwitcher.setVisibility(GONE);
            if (Utility.isBookingEnable(context, serviceType.product_cubeid)) {
                holder.viewSwitcher.setVisibility(VISIBLE);
            }
        }

        // Booking products always keep the add button; otherwise a count above zero shows the
        // counter with that count.
        int cartCount = new MegoPublishCart(context).getTotalCount(serviceType);


        if ((cartCount <= 0)||(Utility.isClassPresent("com.selrivik.megobooking.BookingController") && MegoPublishBooking.getBooking(context).isBookingAvailable(serviceType.product_cubeid) )){

            if (perviousPrice.equalsIgnoreCase("add_cart")) {
                holder.additem.setVisibility(VISIBLE);
                holder.ll_countview.setVisibility(GONE);
            }
        } else {

            if (perviousPrice.equalsIgnoreCase("add_cart")) {
                holder.additem.setVisibility(GONE);
                holder.ll_countview.setVisibility(VISIBLE);
                holder.txt_itemcount.setText(String.valueOf(cartCount));
            }
        }

    }


    /**
     * content_title must have at least one character, since charAt(0) is read without a check. The
     * letter is shown only for valid store types; the tile's colour cycles by position through a
     * separate colour array.
     */
    public void setPartialImage(Context context, String content_title, Type_Theme_holder holder, int position) {
        String colorArray[] = context.getResources().getStringArray(R.array.megopublish_color_code);
        Character character = content_title.charAt(0);


        if (Utility.isVAlidStoreType(MainApplication.getDefaultType()))
            holder.content_title_first_new.setText(character.toString());
        else
            holder.content_title_first_new.setText("");


        holder.content_title_first_main.setVisibility(View.VISIBLE);
        holder.content_image.setVisibility(GONE);
        int color_value = position % (colorArray.length);
        holder.content_title_first_main.setBackgroundColor(Color.parseColor(colorArray[color_value]));
    }


    /**
     * Stores "true" or "false" in is_availabletime by checking the current time against the item's
     * window; times arrive as HH:mm and get ":00" appended. With start "09:00", end "22:00" and
     * now 23:15:00 the result is "false". Unavailable items only get their notice text here.
     */
    private void makeItemUnavailable(MecomMainView serviceType, Type_Theme_holder holder) {


        if (Utility.isItemAvailable(serviceType)) {

            if (Utility.isValid(serviceType.start_time) && Utility.isValid(serviceType.end_time)) {
                try {
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String currentTime = sdf.format(cal.getTime());

                    System.out.println("Type_ThemeAdvance15.makeItemUnavailable check call true first >>>" + serviceType.tittle);
                    if (Utility.isTimeBetweenTwoTime(serviceType.start_time + ":00", serviceType.end_time + ":00", currentTime)) {
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailable check call true" + serviceType.tittle);
                        serviceType.is_availabletime = "true";

                    } else {
                        serviceType.is_availabletime = "false";
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailable check call false" + serviceType.tittle);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Type_ThemeAdvance15.makeItemUnavailable check call true first >>>" + e);
                }
            }

        } else
            holder.notavail.setText("Item is not available");

        // Repeats the variation marker rule so it holds even when this method runs on its own.
        if (serviceType.attribute_type.equalsIgnoreCase("product_variation")) {
            holder.customtext.setVisibility(View.VISIBLE);
        } else
            holder.customtext.setVisibility(GONE);

    }


    /**
     * Sets the visible availability state: inside the window the notice is hidden; outside it the
     * add and counter views are hidden and a closing message is shown. Returns false only for
     * items Utility.isItemAvailable rejects, and true otherwise.
     */
    private boolean makeItemUnavailableafter(MecomMainView serviceType, Type_Theme_holder holder) {

        System.out.println("Type_ThemeAdvance15.makeItemUnavailable jordan is available if " + serviceType.is_availabletime + "\t\t" + serviceType.tittle);

        if (Utility.isItemAvailable(serviceType)) {

            if (Utility.isValid(serviceType.start_time) && Utility.isValid(serviceType.end_time)) {
                try {
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String currentTime = sdf.format(cal.getTime());
                    System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  2");
                    System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  1");
                    if (Utility.isTimeBetweenTwoTime(serviceType.start_time + ":00", serviceType.end_time + ":00", currentTime)) {
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  3");
                        holder.notavail.setVisibility(GONE);

                        System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  5 " + serviceType.start_time + "\t\t" + serviceType.end_time);


                        return true;
                    } else {
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailable jordan is available wwwww " + serviceType.is_availabletime + "\t\t" + serviceType.tittle);
                        // Both cart controls are hidden so nothing can be added while the item is
                        // outside its serving hours.
                        holder.additem.setVisibility(GONE);
                        holder.ll_countview.setVisibility(GONE);
                        holder.notavail.setVisibility(View.VISIBLE);
                        holder.notavail.setText(Utility.makeRestaurantCloseText(serviceType.start_time, serviceType.end_time, currentTime, serviceType.tittle));
                        return true;

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  " + e);
                }
            }

        } else {

            holder.additem.setVisibility(GONE);
            holder.ll_countview.setVisibility(GONE);
            holder.notavail.setVisibility(View.VISIBLE);

            try {
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                String currentTime = sdf.format(cal.getTime());
                // Keeps any text already set, such as the notice makeItemUnavailable writes for
                // the same item earlier in the bind; only an empty notice gets the closing text.
                if (!Utility.isValid(holder.notavail.getText().toString()))
                    holder.notavail.setText(Utility.makeRestaurantCloseText(serviceType.start_time, serviceType.end_time, currentTime, serviceType.tittle));
            } catch (Exception e) {
                System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check ww " + e);
                // If building the closing text fails, a fixed message is used so the notice is
                // never left blank.
                holder.notavail.setText("Item is not available");
            }
            return false;

        }
        return true;
    }


    /**
     * Combo products never get the add-on popup; others need a non-empty addonproducts list, and
     * the popup is shown only when the converted list is non-null.
     */
    private void openAddon(MecomMainView ads, Context context, String concatinatedCode) {

        if (!ads.product_attribute_type.equalsIgnoreCase("combo_product")) {
            if (ads.addonproducts != null && ads.addonproducts.size() > 0) {


                AddOnPopup popup = new AddOnPopup(context);
                ArrayList<MecomMainView> adonlist = Utility.getMecomlistAddon(ads.addonproducts);

                if (adonlist != null)
                    popup.intAddonDialouge(adonlist, concatinatedCode);
            }
        }

    }


    /**
     * The same "refreshcart" action with message "add" is sent from the add, minus and plus
     * handlers, reaching only receivers inside this app process.
     */
    private void sendBroadcastforRefresh() {
        Intent intent = new Intent("refreshcart");
        intent.putExtra("message", "add");
        //send broadcast
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Fills at most two icon slots in list order, where an entry starting with "http" goes to an
     * image slot and any other to a text slot tinted with the app colour. Both kinds share one
     * counter, so an image URL followed by "Sale" fills image slot 1 and text slot 2, and a third
     * entry is ignored.
     */
    private void setIcon(Context context, Type_Theme_holder holder, boolean fromtext, ArrayList<String> custom_icon_tag) {
        int count = 0;
        for (String s : custom_icon_tag) {

            if (s.startsWith("http")) {
                if (count == 0)
                    Utility.makeImageRequest1(holder.customicon_image1, s, context.getApplicationContext(), (int) context.getResources().getDimension(R.dimen.megopublish_custom_icon_size), (int) context.getResources().getDimension(R.dimen.megopublish_custom_icon_size));
                else if (count == 1)
                    Utility.makeImageRequest1(holder.customicon_image2, s, context.getApplicationContext(), (int) context.getResources().getDimension(R.dimen.megopublish_custom_icon_size), (int) context.getResources().getDimension(R.dimen.megopublish_custom_icon_size));
            } else {


                if (count == 0) {
                    holder.customicon_title1.setText(s);
                    holder.customicon_title1.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                } else if (count == 1) {
                    holder.customicon_title2.setText(s);
                    holder.customicon_title2.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                }
            }

            count++;

            if (count > 1)
                break;
        }
    }


    /**
     * Binds every view of one card and forwards taps on the whole card to the ItemClickListener
     * that each bind installs.
     */
    public class Type_Theme_holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Button btn_minus;
        public Button btn_plus;
        public ImageView customicon_image1;
        public ImageView customicon_image2;
        public ImageView customicon_image3;


        public TextView customicon_title1;
        public TextView customicon_title2;
        public ImageView customicon_title3;
        public ImageView placeholder;
        private LinearLayout main_top_;
        public LinearLayout plate_image_back;
        public LinearLayout social_layout;
        public SpinKitView spin_kit;
        public LinearLayout main_progress;
        public LinearLayout content_title_first_main;
        public TextView content_title_first_new;
        public TextView total_quantity;
        public TextView txt_buy;
        public FlowLayout custom_icon_tag;
        public LinearLayout txt_bycross;
        public TextView cancelled_amount;
        public ImageView content_image;
        public TextView percent_amount;
        public TextView content_title;
        public TextView content_subtitle;
        public TextView content_date;
        public RelativeLayout main_price_layout;
        public LinearLayout main_price_layout_grid;
        public LinearLayout main_price;
        public LinearLayout custom_positionpicture;
        public LinearLayout custom_positiontitle;
        public FrameLayout custom_icon_main;
        public FrameLayout custom_icon_main_picture;
        private TextView notavail;
        public FrameLayout viewSwitcher;
        public Button additem;
        public TextView btn_minus_text;
        public TextView btn_plus_text;
        public TextView txt_itemcount;
        public LinearLayout ll_countview;

        /**
         * Replaced on every bind, so a click always reaches the listener of the item currently
         * shown.
         */
        private ItemClickListener clickListener;

        private TextView customtext;

        /**
         * Leaves every view field null; the adapter only uses the two-argument constructor.
         */
        public Type_Theme_holder(View itemLayoutView) {

            super(itemLayoutView);
        }

        public Type_Theme_holder(Context context, View itemLayoutView) {
            super(itemLayoutView);

            main_top_ = (LinearLayout) itemLayoutView.findViewById(R.id.main_top_);
            social_layout = (LinearLayout) itemLayoutView.findViewById(R.id.social_layout);
            plate_image_back = (LinearLayout) itemLayoutView.findViewById(R.id.plate_image_back);
            placeholder = (ImageView) itemLayoutView.findViewById(R.id.publish_pholder);
            customicon_image1 = (ImageView) itemLayoutView.findViewById(R.id.customicon_image1);
            customicon_image2 = (ImageView) itemLayoutView.findViewById(R.id.customicon_image2);
            customicon_image3 = (ImageView) itemLayoutView.findViewById(R.id.customicon_image3);
            customicon_title1 = (TextView) itemLayoutView.findViewById(R.id.customicon_title1);
            customicon_title2 = (TextView) itemLayoutView.findViewById(R.id.customicon_title2);
            customicon_title3 = (ImageView) itemLayoutView.findViewById(R.id.customicon_title3);
            spin_kit = (SpinKitView) itemLayoutView.findViewById(R.id.spin_kit);
            main_progress = (LinearLayout) itemLayoutView.findViewById(R.id.main_progress);
            content_title_first_main = (LinearLayout) itemLayoutView.findViewById(R.id.content_title_first_main);
            content_title_first_new = (TextView) itemLayoutView.findViewById(R.id.content_title_first_new);
            total_quantity = (TextView) itemLayoutView.findViewById(R.id.total_quantity);
            txt_buy = (TextView) itemLayoutView.findViewById(R.id.txt_buy);
            custom_icon_tag = (FlowLayout) itemLayoutView.findViewById(R.id.custom_icon_tag);
            txt_bycross = (LinearLayout) itemLayoutView.findViewById(R.id.txt_bycross);
            total_quantity = (TextView) itemLayoutView.findViewById(R.id.total_quantity);
            cancelled_amount = (TextView) itemLayoutView.findViewById(R.id.cancelled_amount);
            // These ids are looked up by name through Resource.getId rather than through the R
            // class.
            content_image = (ImageView) itemLayoutView.findViewById(Resource.getId(context, "content_image"));
            percent_amount = (TextView) itemLayoutView.findViewById(Resource.getId(context, "percent_amount"));
            content_title = (TextView) itemLayoutView.findViewById(Resource.getId(context, "content_title"));
            content_subtitle = (TextView) itemLayoutView.findViewById(Resource.getId(context, "content_subtitle"));
            content_date = (TextView) itemLayoutView.findViewById(Resource.getId(context, "content_date"));
            main_price_layout = (RelativeLayout) itemLayoutView.findViewById(Resource.getId(context, "main_price_layout"));

            main_price_layout_grid = (LinearLayout) itemLayoutView.findViewById(Resource.getId(context, "main_price_layout_grid"));
            main_price = (LinearLayout) itemLayoutView.findViewById(Resource.getId(context, "main_price"));
            custom_positionpicture = (LinearLayout) itemLayoutView.findViewById(Resource.getId(context, "custom_positionpicture"));
            custom_positiontitle = (LinearLayout) itemLayoutView.findViewById(Resource.getId(context, "custom_positiontitle"));

            custom_icon_main = (FrameLayout) itemLayoutView.findViewById(R.id.custom_icon_main);
            custom_icon_main_picture = (FrameLayout) itemLayoutView.findViewById(R.id.custom_icon_main_picture);

            notavail = (TextView) itemLayoutView.findViewById(R.id.notavail);

            additem = (Button) itemLayoutView.findViewById(R.id.additem);
            viewSwitcher = (FrameLayout) itemLayoutView.findViewById(R.id.viewSwitcher);
            btn_minus_text = (TextView) itemLayoutView.findViewById(R.id.btn_minus);
            btn_plus_text = (TextView) itemLayoutView.findViewById(R.id.btn_plus);
            txt_itemcount = (TextView) itemLayoutView.findViewById(R.id.txt_itemcount);
            ll_countview = (LinearLayout) itemLayoutView.findViewById(R.id.ll_countview);
            customtext = (TextView) itemLayoutView.findViewById(R.id.customtext);


            // Tagging with the holder lets the cart listeners get the holder back through
            // view.getTag().
            additem.setTag(this);
            btn_minus_text.setTag(this);
            btn_plus_text.setTag(this);
            txt_itemcount.setTag(this);

            // The date is shown only when the app style has isUpload set and the card sits in the
            // main, favourites or search activity.
            if (MainApplication.getAppStyle().isUpload) {
                if (context instanceof AppMainActitivty || context instanceof MyFavActivity || context instanceof AppSearchActivity) {
                    content_date.setVisibility(View.VISIBLE);
                }
            }
            itemLayoutView.setOnClickListener(this);
        }


        /**
         * Passes the holder's adapter position and isLongClick false; setClickListener must have
         * been called first, which onBindViewHolder always does.
         */
        public void onClick(View view) {
            clickListener.onClick(view, getPosition(), false);
        }

        public void setClickListener(ItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    /**
     * Callback for card taps, receiving the tapped view, its position and a long-click flag.
     */
    public interface ItemClickListener {
        void onClick(View view, int position, boolean isLongClick);
    }

    /**
     * Rebuilds the tag flow layout from scratch, capped at two lines. Type "icon" inflates an
     * image tag and any other type inflates a coloured text tag; the loop then stops early by
     * position and tag type, and positions other than 0 to 2 take every tag.
     */
    public void initCustomTag(Context context, CustomTag customTagInfo, int position, com.syrofen.megopublish.util.layouts.FlowLayout custom_icon_tag) {
        custom_icon_tag.removeAllViews();
        custom_icon_tag.setMaxLines(2);

        for (int i = 0; i < customTagInfo.tags.size(); i++) {
            CustomTag_ tag = customTagInfo.tags.get(i);
            View v = null;

            if (customTagInfo.type != null) {
                if (customTagInfo.type.equalsIgnoreCase("icon")) {
                    v = LayoutInflater.from(context).inflate(R.layout.megopublish_custom_icon_tag, null);
                    // Loads the tag image into the inflated icon view.
                    Utility.makeImageRequest((ImageView) v.findViewById(R.id.customicon_tag1), null, tag.tag_image, context);
                } else {
                    v = LayoutInflater.from(context).inflate(R.layout.megopublish_custom_title_tag, null);
                    TextView customicon_tag1 = (TextView) v.findViewById(R.id.customtext_tag1);
                    // tag.color must be a colour string Color.parseColor accepts; any other value
                    // makes it throw IllegalArgumentException.
                    Utility.getDrawableTheme(customicon_tag1, Color.parseColor(tag.color));
                    customicon_tag1.setText(tag.tag_name);
                }
            }

            custom_icon_tag.addView(v);

            // Limit the number of tags shown depending on the item position and tag type
            if (customTagInfo.type.equalsIgnoreCase("icon")) {
                // Icon tags at position 1 stop at three views; icon tags at any other position are
                // all added.
                if (position == 1 && custom_icon_tag.getChildCount() == 3) {
                    break;
                }
            } else {
                // Text tags stop at six views for positions 0 and 2 and at two views for position
                // 1.
                if (position == 0 && custom_icon_tag.getChildCount() == 6) {
                    break;
                }

                if (position == 1 && custom_icon_tag.getChildCount() == 2) {
                    break;
                } else if (position == 2 && custom_icon_tag.getChildCount() == 6) {
                    break;
                }
            }


        }
    }

}
