/*
 * Renders one product card for a theme's list, partial-image list or grid: getView chooses the
 * layout and initialize fills and wires it. initialize clears the recycled holder and, on the
 * three main screens, decides time availability first. It then sizes and loads the image or a
 * coloured letter block, picks the action-button label from the shop's show_visibility setting,
 * and works out the price and discount rows. Its click handlers pass add, remove and buy taps
 * through network, store-location and open-store checks before reaching the cart, booking or
 * variant screens. init_RefreshCustomfield and makeItemUnavailableafter run late, so their stock
 * and time-window rules have the last word on which buttons show.
 */
package com.syrofen.megopublish.themebaseviewAdvance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivik.megobooking.BookingManager;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.Customefield.CustomeClick;
import com.syrofen.megopublish.Customefield.DialougeCustomization;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance.Type_Theme_holder;
import com.syrofen.megopublish.addonnew.AddOnPopup;
import com.syrofen.megopublish.addonnew.VarientAddonActivity;
import com.syrofen.megopublish.dependency.MegoPublishBooking;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.themebaseview.ThemeViewsAdvance;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.layouts.FlowLayout;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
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

/**
 * Holds no fields, so a single instance can bind any number of rows. Per-row state lives in the
 * passed holder and in the MecomMainView item, and the handlers below overwrite the item's boxId,
 * parent_boxid_cart, addonPreviousPrice and is_availabletime.
 */
public class Type_ThemeAdvance15 implements ThemeViewsAdvance {
    @Override
    public View getView(ViewGroup parent, int viewType) {
        View inflatedView = null;
        if (viewType == 0 || viewType == 2) {
            if (Utility.isImage.equalsIgnoreCase("0")) {
                if (viewType == 0) {
                    inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15_list_row, parent, false);
                } else if (viewType == 2) {
                    inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15list_row_noimage_new, parent, false);
                }

            } else {
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15list_row_noimage_new, parent, false);
            }
        } else {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.theme15_grid_view_for_home, parent, false);
        }
        return inflatedView;
    }

    @Override
    public void initialize(final Context contx, final ThemeAdaptorAdvance.Type_Theme_holder holder, final MecomMainView catagory, int viewType, final int position, ShopSetting shopSettings) {

        System.out.println("Type_ThemeAdvance15.initialize show_visibility " + shopSettings.show_visibility);
        // The cart and preference helpers are created on each bind and captured by the click
        // handlers below. The is_open and store-state lookups therefore happen inside the handlers
        // at tap time, not at bind time.
        final MegoPublishCart cart = new MegoPublishCart(contx);
        final AppPreference prefrence = new AppPreference(contx);
        System.out.println("Type_ThemeAdvance15.initialize check value >>> " + catagory.currencyCode + "\t\t" + catagory.currencysymbol + "\t\t" + prefrence.getString("currency_type"));
        // The symbol stays empty unless the item has a code or a symbol. Preference currency_type
        // "1" selects the item's currencysymbol and any other value selects its currencyCode, and
        // the result is also saved as mainpage_curency_symbol. For an item with neither, prices
        // below are formatted with an empty symbol and the saved preference is left untouched.
        String maincurrancysymbol = "";
        if (Utility.isValid(catagory.currencyCode) || Utility.isValid(catagory.currencysymbol)) {
            System.out.println("Type_ThemeAdvance15.initialize check value >>>wwww >>>> ");
            maincurrancysymbol = prefrence.getString("currency_type").equalsIgnoreCase("1") ? Utility.getCurrencySymbol(catagory.currencysymbol) : Utility.getCurrencySymbol(catagory.currencyCode);
            System.out.println("Type_ThemeAdvance15.initialize check value >>>wwww " + maincurrancysymbol);
            prefrence.setString("mainpage_curency_symbol", maincurrancysymbol);
        }
        // Holder views are reused across positions, so every text that a later branch sets only
        // conditionally is cleared first. Otherwise a row could keep the title, price or discount
        // of the item previously bound to it.
        holder.content_title.setText("");
        holder.content_date.setText("");
        holder.percent_amount.setText("");
        holder.txt_buy.setText("");
        holder.cancelled_amount.setText("");


        holder.additem.setText("");
        holder.txt_bycross.setVisibility(View.GONE);
        // is_availabletime starts as the item's is_available value, and makeItemUnavailable may
        // then replace it with "true" or "false" from the time window. This must happen before the
        // image requests below, which pass false to Utility.makeImageRequest whenever
        // is_availabletime equals "false", ignoring case.
        catagory.is_availabletime = catagory.is_available;
        // Only these three screens run the availability check here and the price, label and click
        // wiring further down. Rows bound from any other context get text and image but no
        // handlers.
        if (contx instanceof AppMainActitivty || contx instanceof MyFavActivity || contx instanceof AppSearchActivity) {
            makeItemUnavailable(catagory, holder);
        }


        // The price rows start hidden for the image list row (type 0) and the grid cell (type 1).
        // The price block below shows them again only when it finds a usable price.
        if (viewType == 0 && Utility.isImage.equalsIgnoreCase("0")) {
            holder.main_price_layout.setVisibility(View.GONE);
        }

        if (viewType == 1 && Utility.isImage.equalsIgnoreCase("0")) {
            holder.main_price_layout_grid.setVisibility(View.GONE);
        }

        if (catagory != null) {
            // Sizes for the placeholder and image. widthfornormallist is the screen width minus
            // two margins, and width3 is half of what remains after subtracting width1: with a
            // screen width of 1080 and width1 of 40, width3 is (1080 - 40) / 2 = 520. height comes
            // from Utility.getHeight(), and the partial size uses one dimension for both sides,
            // giving a square.
            final int width1 = contx.getResources().getDimensionPixelSize(R.dimen.megopublish_chaar);
            int width = contx.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15grid_row_layout_margin228);
            int height = Utility.getHeight();
            int widthfornormallist = MainApplication.width - (width * 2);
            int height2 = contx.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15_partial);
            int width2 = contx.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15_partial);
            int height3 = contx.getResources().getDimensionPixelSize(R.dimen.megopublish_theme15grid_row_image_height1);
            int width3 = (MainApplication.width - width1) / 2;

            // The loading placeholder is sized for the current list mode: 0 uses the full list
            // width, 1 the grid cell and 2 the partial square. Any other mode leaves the size from
            // the layout or from the last item bound to this holder.
            if (Utility.isLisView == 0) {
                holder.main_progress.getLayoutParams().height = height;
                holder.main_progress.getLayoutParams().width = widthfornormallist;
            } else if (Utility.isLisView == 1) {
                holder.main_progress.getLayoutParams().height = height3;
                holder.main_progress.getLayoutParams().width = width3;
            } else if (Utility.isLisView == 2) {
                holder.main_progress.getLayoutParams().height = height2;
                holder.main_progress.getLayoutParams().width = width2;
            }
            // Placeholder colours cycle by position. With an array of 5 entries, position 7 uses
            // index 7 % 5 = 2, so neighbouring rows differ while the same position always gets the
            // same colour.
            String[] colorCode = contx.getResources().getStringArray(R.array.megopublish_color_code_new);
            int length = colorCode.length;

            int index = position % length;
            holder.main_progress.setBackgroundColor(Color.parseColor(colorCode[index]));
            holder.spin_kit.setVisibility(View.VISIBLE);
            try {
                if (Utility.isValid(catagory.tittle))
                    holder.content_title.setText(catagory.tittle.trim());
                if (Utility.isValid(catagory.subtittle)) {

                    holder.content_subtitle.setText(catagory.subtittle);

                } else {
                    holder.content_subtitle.setText("");
                }
                // A booking-enabled item takes precedence over every show_visibility mode, and
                // booking is checked only when the BookingController class is present. The label
                // is filled asynchronously from getbookStatus, and an empty status falls back to
                // "Book Now". The add-button handler tests for that same text before opening a
                // booking.
                if (Utility.isClassPresent("com.selrivik.megobooking.BookingController") && MegoPublishBooking.getBooking(contx).isBookingAvailable(catagory.product_cubeid)) {
                    System.out.println("Type_ThemeAdvance15.initialize check booking " + MegoPublishBooking.getBooking(contx).isBookingAvailable(catagory.product_cubeid));
                    MegoPublishBooking.getBooking(contx).getbookStatus(contx, catagory.product_cubeid, new BookingManager.BookStatus() {
                        @Override
                        public void success(String s) {
                            if (Utility.isValid(s)) {
                                holder.additem.setText(s);
                            } else {
                                holder.additem.setText("Book Now");
                            }
                        }
                    });
                } else if (shopSettings.show_visibility.equalsIgnoreCase("buy_now")) {
                    holder.additem.setText("Buy Now");
                    holder.additem.setVisibility(View.VISIBLE);
                } else if (shopSettings.show_visibility.equalsIgnoreCase("add_cart")) {
                    if (viewType == 0 || viewType == 2) {
                        if (viewType == 0 && Utility.isImage.equalsIgnoreCase("0")) {
                            holder.additem.setText(contx.getResources().getString(R.string.megopublish_cartaddcart));
                        } else {
                            holder.additem.setText(contx.getResources().getString(R.string.megopublish_addcart));
                        }

                    } else {
                        holder.additem.setText(contx.getResources().getString(R.string.megopublish_addcart));
                    }
                } else if (shopSettings.show_visibility.equalsIgnoreCase("price")) {
                    holder.main_price.setVisibility(View.GONE);
                    holder.percent_amount.setVisibility(View.GONE);
                    if ((Utility.isValid(catagory.prevprice) && Utility.isValid(catagory.currentinappprice)) && !catagory.prevprice.equalsIgnoreCase(catagory.currentinappprice)) {
                        holder.additem.setText(Utility.getPricewithSymbol(maincurrancysymbol, catagory.currentinappprice));
                    } else if (Utility.isValid(catagory.prevprice)) {
                        holder.additem.setText(Utility.getPricewithSymbol(maincurrancysymbol, catagory.prevprice));
                    }
                } else if (shopSettings.show_visibility.equalsIgnoreCase("none")) {
                    holder.additem.setVisibility(View.GONE);
                    holder.main_price.setVisibility(View.GONE);
                    holder.percent_amount.setVisibility(View.GONE);

                }
                // With isImage "1", both the image and its placeholder are hidden and no image
                // request is made. Any other value either loads an image or, without a URL, draws
                // the coloured initial block.
                if (Utility.isImage.equalsIgnoreCase("1")) {
                    holder.content_image.setVisibility(View.GONE);
                    holder.placeholder.setVisibility(View.GONE);

                } else {
                    // Without a URL, the coloured letter block replaces the image straight away.
                    // With a URL, the block is hidden and the image view shown before the request
                    // starts, so a recycled holder does not keep the previous item's letter.
                    if (!Utility.isValid(Utility.getImageUrl(catagory))) {
                        setPartialImage(contx, catagory.tittle.trim(), holder, position);
                    } else {
                        holder.content_title_first_main.setVisibility(View.GONE);
                        holder.content_image.setVisibility(View.VISIBLE);

                    }
                    // List-row sizes depend on viewType and isImage. Type 0 with isImage "0" is
                    // full width (widthfornormallist by height). Type 0 with isImage "2", and
                    // every type 2 row, use the partial square. Type 0 with any other isImage
                    // value sets no size, makes no request and ends up with the letter block.
                    if (viewType == 0 || viewType == 2) {
                        if (!Utility.isValid(Utility.getImageUrl(catagory))) {
                            if (viewType == 0) {
                                if (Utility.isImage.equalsIgnoreCase("0")) {
                                    // The default background is chosen by position % 4, so
                                    // position 6 passes 2. The second argument is 1 only for the
                                    // full-width image row and 0 everywhere else.
                                    holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 1));
                                    holder.content_title_first_main.getLayoutParams().height = height;
                                    holder.content_title_first_main.getLayoutParams().width = widthfornormallist;
                                } else if (Utility.isImage.equalsIgnoreCase("2")) {
                                    holder.content_title_first_main.getLayoutParams().height = height2;
                                    holder.content_title_first_main.getLayoutParams().width = width2;
                                    holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 0));
                                }
                            } else {
                                holder.content_title_first_main.getLayoutParams().height = height2;
                                holder.content_title_first_main.getLayoutParams().width = width2;
                                holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 0));
                            }

                        } else {

                            // b holds makeImageRequest's result. It stays false when no branch
                            // made a request, and false leads to the fallback below.
                            boolean b = false;
                            if (viewType == 0) {

                                if (Utility.isImage.equalsIgnoreCase("0")) {
                                    holder.content_image.getLayoutParams().height = height;
                                    holder.content_image.getLayoutParams().width = widthfornormallist;
                                    b = Utility.makeImageRequest(holder, Utility.getImageUrl(catagory), contx, widthfornormallist, height, catagory.is_availabletime.equalsIgnoreCase("false") ? false : true);
                                } else if (Utility.isImage.equalsIgnoreCase("2")) {
                                    holder.content_image.getLayoutParams().height = height2;
                                    holder.content_image.getLayoutParams().width = width2;
                                    b = Utility.makeImageRequest(holder, Utility.getImageUrl(catagory), contx, width2, height2, catagory.is_availabletime.equalsIgnoreCase("false") ? false : true);
                                }

                            } else {
                                holder.content_image.getLayoutParams().height = height2;
                                holder.content_image.getLayoutParams().width = width2;
                                b = Utility.makeImageRequest(holder, Utility.getImageUrl(catagory), contx, width2, height2, catagory.is_availabletime.equalsIgnoreCase("false") ? false : true);
                            }

                            // When the request returns false, the row uses the same default
                            // background as the no-URL case and then draws the coloured initial
                            // over it.
                            if (!b) {
                                if (viewType == 0) {

                                    if (Utility.isImage.equalsIgnoreCase("0")) {
                                        holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 1));
                                    } else if (Utility.isImage.equalsIgnoreCase("2")) {
                                        holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 0));
                                    }
                                } else {
                                    holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 0));
                                }

                                setPartialImage(contx, catagory.tittle.trim(), holder, position);
                            }
                        }

                    } else {
                        // Grid cells on a device of at least 7 inches with a screen width of at
                        // least 600 request the image at half the screen width and the grid image
                        // height. This path has no placeholder fallback and no margin handling.
                        // contx must be an Activity here because of the cast.
                        if (Utility.getScreenInches((Activity) contx) >= 7 && MainApplication.width >= 600) {
                            Utility.makeImageRequest(holder, Utility.getImageUrl(catagory), contx, MainApplication.width / 2, (int) contx.getResources().getDimension(R.dimen.megopublish_theme15grid_row_image_height1), catagory.is_availabletime.equalsIgnoreCase("false") ? false : true);
                        } else {

                            // Phone grid cells first set a default background when there is no
                            // URL. They then size the image to width3 by height3 and fall back to
                            // the letter block if the request returns false.
                            if (!Utility.isValid(Utility.getImageUrl(catagory))) {
                                holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 0));
                            }

                            holder.content_image.getLayoutParams().height = height3;
                            holder.content_image.getLayoutParams().width = width3;
                            boolean b = Utility.makeImageRequest(holder, Utility.getImageUrl(catagory), contx, width3, height3, catagory.is_availabletime.equalsIgnoreCase("false") ? false : true);
                            if (!b) {
                                holder.plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 0));
                                setPartialImage(contx, catagory.tittle.trim(), holder, position);
                            }
                            // Both views are cast to FrameLayout.LayoutParams, so the grid layout
                            // must keep them inside a FrameLayout or these casts throw
                            // ClassCastException. Even positions such as 0, 2 and 4 get a right
                            // margin from megopublish_bottomsripe_texttheme15, and odd positions
                            // are left unchanged.
                            FrameLayout.LayoutParams representMargin = (FrameLayout.LayoutParams) holder.content_image.getLayoutParams();
                            if (position % 2 == 0) {
                                representMargin.setMargins(0, 0, (int) contx.getResources().getDimension(R.dimen.megopublish_bottomsripe_texttheme15), 0);
                            }
                            FrameLayout.LayoutParams text = (FrameLayout.LayoutParams) holder.content_title_first_main.getLayoutParams();
                            if (position % 2 == 0) {
                                text.setMargins(0, 0, (int) contx.getResources().getDimension(R.dimen.megopublish_bottomsripe_texttheme15), 0);
                            }
                            // Setting the params again makes each view request a new layout with
                            // the changed margins.
                            holder.content_image.setLayoutParams(representMargin);
                            holder.content_title_first_main.setLayoutParams(text);
                        }

                    }
                }
                if (contx instanceof AppMainActitivty || contx instanceof MyFavActivity || contx instanceof AppSearchActivity) {
                    // freebie_coupon_code B1G1, matched ignoring case, sets the one_free image on
                    // the badge. Any other code, or none, hides the badge view.
                    if (Utility.isValid(catagory.freebie_coupon_code) && catagory.freebie_coupon_code.equalsIgnoreCase("B1G1")) {
                        holder.buy_get.setImageResource(R.drawable.one_free);
                    } else {
                        holder.buy_get.setVisibility(View.GONE);
                    }
                    // Custom tags need a non-null container holding at least one tag. Otherwise
                    // the flow layout is hidden rather than left showing the previous item's tags.
                    if (catagory.customtags != null && catagory.customtags.tags != null && catagory.customtags.tags.size() > 0) {
                        holder.custom_icon_tag.setVisibility(View.VISIBLE);
                        initCustomTag(contx, catagory.customtags, viewType, holder.custom_icon_tag);
                    } else {
                        holder.custom_icon_tag.setVisibility(View.GONE);
                    }
                    // Float.parseFloat throws for null or non-numeric text, and the catch then
                    // leaves 0. The checks below treat 0 as having no price.
                    Float prePrice = 0f;
                    try {
                        prePrice = Float.parseFloat(catagory.prevprice);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }


                    Float currentsCurrentinhousePrice = 0f;
                    try {
                        currentsCurrentinhousePrice = Float.parseFloat(catagory.currentinappprice);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        currentsCurrentinhousePrice = 0f;
                    }
                    // Discount case: both prices must be valid, textually different and non-zero.
                    // For prev "500" and current "400", cancelled_amount shows 400 through
                    // getPricewithSymbolNew, txt_buy shows 500, and txt_bycross is made visible.
                    // percent_amount then shows the calcDiscount value followed by " % " and the
                    // megopublish_itemperleft text. Because the check compares text, "500" and
                    // "500.00" also count as different.
                    if ((Utility.isValid(catagory.prevprice) && Utility.isValid(catagory.currentinappprice)) && (!catagory.prevprice.equalsIgnoreCase(catagory.currentinappprice) && ((currentsCurrentinhousePrice != 0) && (prePrice != 0)))) {
                        if (viewType == 0 && Utility.isImage.equalsIgnoreCase("0")) {
                            holder.main_price_layout.setVisibility(View.VISIBLE);
                        }
                        if (viewType == 1) {
                            holder.main_price_layout_grid.setVisibility(View.VISIBLE);
                        }

                        holder.cancelled_amount.setVisibility(View.VISIBLE);
                        holder.txt_buy.setVisibility(View.VISIBLE);
                        holder.percent_amount.setVisibility(View.VISIBLE);
                        holder.txt_bycross.setVisibility(View.VISIBLE);
                        holder.cancelled_amount.setText(Utility.getPricewithSymbolNew(maincurrancysymbol, catagory.currentinappprice));
                        holder.txt_buy.setText(Utility.getPricewithSymbol(maincurrancysymbol, catagory.prevprice));

                        if (!Utility.calcDiscount(catagory.prevprice, catagory.currentinappprice).equalsIgnoreCase(" 0")) {
                            System.out.println("Utility.calcDiscount final disc " + Utility.calcDiscount(catagory.prevprice, catagory.currentinappprice) + " Position " + position);
                        }
                        String cancelled_value = (Utility.calcDiscount(catagory.prevprice, catagory.currentinappprice)) + " % " + contx.getResources().getString(R.string.megopublish_itemperleft);
                        holder.percent_amount.setText(cancelled_value);
                        if (!Utility.isValid(cancelled_value)) {
                            holder.percent_amount.setVisibility(View.GONE);
                        }

                        System.out.println("Type_ThemeAdvance15.initialize percent off" + cancelled_value);
                    } else {
                        holder.percent_amount.setVisibility(View.GONE);
                        if (Utility.isValid(catagory.prevprice) && prePrice != 0) {
                            if (viewType == 0 && Utility.isImage.equalsIgnoreCase("0")) {
                                holder.main_price_layout.setVisibility(View.VISIBLE);
                            }
                            if (viewType == 1 && Utility.isImage.equalsIgnoreCase("0")) {
                                holder.main_price_layout_grid.setVisibility(View.VISIBLE);
                            }
                            holder.cancelled_amount.setVisibility(View.VISIBLE);
                            holder.cancelled_amount.setText(Utility.getPricewithSymbolNew(maincurrancysymbol, catagory.prevprice));
                        }
                    }
                    // Runs after the price block, so its stock and cart-count rules decide the
                    // final state of total_quantity, viewSwitcher, the add button and the counter.
                    init_RefreshCustomfield(contx, holder, catagory, shopSettings.show_visibility);
                    final String finalMaincurrancysymbol = maincurrancysymbol;
                    // The add-button tap checks, in order: network, a store id, a saved store
                    // state, and the store being open. It then branches on booking, on variation,
                    // and on the show_visibility and purchasing_type modes. Each failed check ends
                    // the tap with a message or a redirect instead of touching the cart.
                    holder.additem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Utility.isOnline(contx)) {

                                if (Utility.getStoreId()) {
                                    System.out.println("Type_ThemeAdvance21.onClick check is configure" + Utility.isBookingEnable(contx, catagory.product_cubeid));
                                    // Without a saved store state, the address picker activity is
                                    // started by class name with request code 100 and the tap
                                    // stops. Its result goes to the hosting Activity's
                                    // onActivityResult, not back into this handler.
                                    if (!prefrence.getStoreIdState()) {
                                        Intent intent = new Intent();
                                        intent.putExtra("from", "Address");
                                        intent.setClassName(contx.getApplicationContext().getPackageName(), "com.dralero.locationintro.MapUtilityActivity");
                                        ((Activity) contx).startActivityForResult(intent, 100);
                                        return;
                                    }


                                    // A store marked close in preferences blocks the cart change
                                    // with a 2000 ms Snackbar. The minus and plus buttons make the
                                    // same check.
                                    if (prefrence.getString("is_open").equalsIgnoreCase("close")) {
                                        Snackbar.make(holder.itemView, "Restaurant is closed now", 2000)
                                                .setAction("Action", null).show();
                                    } else if (Utility.isClassPresent("com.selrivik.megobooking.BookingController") && MegoPublishBooking.getBooking(contx).isBookingAvailable(catagory.product_cubeid)) {
                                        // For booking items the tap acts only while the label
                                        // still reads Book Now, the fallback text set during
                                        // binding. Any other status text from getbookStatus makes
                                        // the tap do nothing.
                                        if (holder.additem.getText().toString().equalsIgnoreCase("Book Now")) {
                                            Utility.callBookingInstance(contx, catagory.product_cubeid, catagory.prevprice, catagory.currencysymbol, catagory.currencyCode, MainApplication.getStoreId());
                                        }
                                    } else {
                                        // Variation products need at least one entry in
                                        // variant_detials, since only the first variant's
                                        // groupAddonVariant is inspected. A non-empty group opens
                                        // the variant add-on screen. Otherwise the customization
                                        // dialog picks the variant, and its callback adds it,
                                        // swaps the add button for the counter and may offer
                                        // add-ons.
                                        if (catagory.attribute_type.equalsIgnoreCase("product_variation")) {
                                            if (catagory.variant_detials.get(0).groupAddonVariant != null && catagory.variant_detials.get(0).groupAddonVariant.size() != 0) {
                                                VarientAddonActivity.openVariendActivity(contx, catagory.tittle, catagory.variant_detials, catagory.product_cubeid, catagory.currentinappprice, finalMaincurrancysymbol);

                                            } else {
                                                new DialougeCustomization().showAddCustomeItemDialouge(contx, catagory, false, finalMaincurrancysymbol, new CustomeClick() {
                                                    @Override
                                                    public void onclick(MecomMainView newMecomItem) {
                                                        Utility.getCartCount(contx, newMecomItem, true, position, finalMaincurrancysymbol);
                                                        holder.additem.setVisibility(View.GONE);
                                                        holder.ll_countview.setVisibility(View.VISIBLE);
                                                        MegoPublishCart catnt = new MegoPublishCart(contx);
                                                        int count = catnt.getTotalCount(newMecomItem);
                                                        holder.txt_itemcount.setText(String.valueOf(count));
                                                        openAddon(catagory, contx, finalMaincurrancysymbol);
                                                    }
                                                });
                                            }
                                        } else {
                                            // This path updates the holder stored as the button's
                                            // tag, while the variation paths use the captured
                                            // holder. The tag must therefore be set to this row's
                                            // own holder.
                                            Type_Theme_holder holder1 = (Type_Theme_holder) v.getTag();
                                            // add_cart adds one unit, switches to the counter
                                            // showing the returned total, and then offers add-ons
                                            // through openAddon.
                                            if (shopSettings.show_visibility.equalsIgnoreCase("add_cart")) {
                                                int count = Utility.getCartCount(contx, catagory, true, position, finalMaincurrancysymbol);
                                                holder1.additem.setVisibility(View.GONE);
                                                holder1.ll_countview.setVisibility(View.VISIBLE);
                                                holder1.txt_itemcount.setText(String.valueOf(count));
                                                openAddon(catagory, contx, finalMaincurrancysymbol);
                                            } else if (shopSettings.purchasing_type.equalsIgnoreCase("payment_page")) {
                                                final SpotsDialog dialog = Utility.startProgressDialogDownload(contx, "Please wait....");
                                                dialog.show();
                                                CartItemBooking cartItemBooking = Utility.getCartCount_Return(contx, catagory, true, position, finalMaincurrancysymbol);
                                                ArrayList<CartItemBooking> bookItems = new ArrayList<>();
                                                System.out.println("Type_ThemeAdvance15.onClick check value sssss " + cartItemBooking.cube_id);
                                                bookItems.add(cartItemBooking);
                                                cart.getCartInstance().setBookingListForEstimateAmountPublish(bookItems, "", "", "", "", new MegoCartCallback.OnBookingCallBack() {
                                                    @Override
                                                    public void onDone(boolean b, String string) {
                                                        System.out.println("MegoBaseTheme15Basic.onDone check 11" + string);
                                                        if (!string.equalsIgnoreCase("success")) {
                                                            dialog.dismiss();
                                                            cart.getCartInstance();
                                                            MegoCartController.getInstance(contx).setBookingList1(false);
                                                        } else {
                                                            dialog.dismiss();
                                                            cart.getCartInstance().startOrderSummary();
                                                        }
                                                    }
                                                });
                                            } else {
                                                // Any other purchasing type adds the item and then
                                                // opens the cart screen, but only when the cart
                                                // controller class is present. An exception while
                                                // opening it is printed.
                                                Utility.getCartCount(contx, catagory, true, position, finalMaincurrancysymbol);
                                                try {
                                                    if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                                                        cart.getCartInstance().startForResult(contx, "NA");
                                                    }
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    Toast.makeText(contx, "Please select delivery address.", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Utility.displayNoInternet(contx);
                            }

                        }
                    });

                    // The minus button makes the same network, store and open checks as the add
                    // button, but a missing store id opens the location screen instead of a toast.
                    // getCartCount is called with false here, where the add paths pass true, and
                    // the row is then refreshed from the new total.
                    holder.btn_minus_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (Utility.isOnline(contx)) {
                                    if (Utility.getStoreId()) {
                                        if (!prefrence.getString("is_open").equalsIgnoreCase("close")) {
                                            // The cart can hold several box ids for one variation
                                            // product. With more than one entry the row cannot
                                            // tell which to reduce, so the user is sent to the
                                            // cart instead; exactly one entry sets boxId to it
                                            // before reducing. A variation with no entries takes
                                            // the plain path below.
                                            ArrayList<ItemBoxIdCount> cartQutntity = MegoCartController.getInstance(contx).getCartItemsQuantity(catagory.product_cubeid);
                                            if (catagory.attribute_type.equalsIgnoreCase("product_variation") && cartQutntity.size() > 0) {
                                                if (cartQutntity != null && cartQutntity.size() > 1) {
                                                    new DialougeCustomization().gotocartPrompt(contx);
                                                } else {
                                                    catagory.boxId = cartQutntity.get(0).boxid;
                                                    Utility.getCartCount(contx, catagory, false, position, finalMaincurrancysymbol);
                                                    Type_Theme_holder holder1 = (Type_Theme_holder) v.getTag();
                                                    MegoPublishCart catnt = new MegoPublishCart(contx);
                                                    int count = catnt.getTotalCount(catagory);
                                                    holder1.txt_itemcount.setText(String.valueOf(count));
                                                    holder1.txt_itemcount.setText(String.valueOf(count));
                                                    // At zero the counter is swapped back for the add
                                                    // button, the reverse of what the add paths do.
                                                    if (count == 0) {
                                                        holder1.additem.setVisibility(View.VISIBLE);
                                                        holder1.ll_countview.setVisibility(View.GONE);
                                                    }
                                                }
                                            } else {
                                                Utility.getCartCount(contx, catagory, false, position, finalMaincurrancysymbol);
                                                Type_Theme_holder holder1 = (Type_Theme_holder) v.getTag();
                                                MegoPublishCart catnt = new MegoPublishCart(contx);
                                                int count = catnt.getTotalCount(catagory);
                                                holder1.txt_itemcount.setText(String.valueOf(count));
                                                holder1.txt_itemcount.setText(String.valueOf(count));
                                                if (count == 0) {
                                                    holder1.additem.setVisibility(View.VISIBLE);
                                                    holder1.ll_countview.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            Snackbar.make(holder.itemView, "Restaurant is closed now", 2000)
                                                    .setAction("Action", null).show();
                                        }
                                    } else {
                                        Utility.startLocationActivity(contx);
                                    }
                                } else {
                                    Utility.displayNoInternet(contx);
                                }

                            } catch (NumberFormatException e1) {
                                e1.printStackTrace();
                            }

                        }
                    });

                    // The total is read first because at 20 or more units the tap shows the
                    // bulk-order prompt, with the store's email and phone, instead of adding. With
                    // 19 units a tap still adds. addonPreviousPrice is reset to NA on every tap,
                    // so only the repeat choice below sets a price before adding.
                    holder.btn_plus_text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MegoPublishCart catnt = new MegoPublishCart(contx);
                            int count1 = catnt.getTotalCount(catagory);
                            catagory.addonPreviousPrice = "NA";
                            if (Utility.isOnline(contx)) {
                                if (count1 < 20) {
                                    if (Utility.getStoreId()) {
                                        if (!prefrence.getString("is_open").equalsIgnoreCase("close")) {
                                            ArrayList<ItemBoxIdCount> cartQutntity = MegoCartController.getInstance(contx).getCartItemsQuantity(catagory.product_cubeid);
                                            // Variation products are handled here only when they
                                            // already have cart entries. With none, the tap does
                                            // nothing, so the first unit has to come through the
                                            // add button.
                                            if (catagory.attribute_type.equalsIgnoreCase("product_variation")) {
                                                if (cartQutntity != null && cartQutntity.size() > 0) {

                                                    // Ask whether to repeat the last used variant or choose a new one
                                                    final Dialog dialog = new Dialog(contx, R.style.MaterialDialogSheet);
                                                    dialog.setContentView(R.layout.custom_field_repit_dialouge);
                                                    dialog.setCancelable(true);
                                                    dialog.setCanceledOnTouchOutside(true);
                                                    dialog.getWindow().setGravity(Gravity.CENTER);
                                                    dialog.show();
                                                    RelativeLayout back = (RelativeLayout) dialog.findViewById(R.id.background);
                                                    TextView namem = (TextView) dialog.findViewById(R.id.itemname);
                                                    CardView card_choose = (CardView) dialog.findViewById(R.id.ichoose);
                                                    CardView repeat = (CardView) dialog.findViewById(R.id.repeat);
                                                    repeat.setCardBackgroundColor(Color.parseColor(MainApplication.getTheamColor()));
                                                    TextView last = (TextView) dialog.findViewById(R.id.lastitem);
                                                    namem.setText(catagory.tittle);
                                                    // The loop looks for the variant whose cube_id
                                                    // equals the first cart entry's lastusedboxid, and
                                                    // takes its parent_id and its price
                                                    // (discounted_price when valid, else price). If
                                                    // several variants match, the last one wins. If none
                                                    // matches, the defaults NA and Na stay and the
                                                    // dialog's last-item text is not set.
                                                    String boxidd = "NA";
                                                    String parentboxid = "NA";
                                                    String price = "Na";
                                                    for (int i = 0; i < catagory.variant_detials.size(); i++) {
                                                        if (cartQutntity.get(0).lastusedboxid.equalsIgnoreCase(catagory.variant_detials.get(i).cube_id)) {
                                                            last.setText("Customize: " + catagory.variant_detials.get(i).title);
                                                            boxidd = catagory.variant_detials.get(i).cube_id;
                                                            price = Utility.isValid(catagory.variant_detials.get(i).discounted_price) ? catagory.variant_detials.get(i).discounted_price : catagory.variant_detials.get(i).price;
                                                            parentboxid = catagory.variant_detials.get(i).parent_id;
                                                        }
                                                    }
                                                    final String finalBoxidd = boxidd;
                                                    final String finalParentboxid = parentboxid;
                                                    final String finalPrice = price;
                                                    back.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                        }
                                                    });

                                                    // Choose starts a fresh selection. A null
                                                    // groupAddonVariant on the first variant opens the
                                                    // customization dialog; anything else opens the
                                                    // variant add-on screen.
                                                    card_choose.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            if (catagory.variant_detials.get(0).groupAddonVariant == null) {
                                                                new DialougeCustomization().showAddCustomeItemDialouge(contx, catagory, false, finalMaincurrancysymbol, new CustomeClick() {
                                                                    @Override
                                                                    public void onclick(MecomMainView newMecomItem) {
                                                                        dialog.dismiss();
                                                                        Utility.getCartCount(contx, newMecomItem, true, position, finalMaincurrancysymbol);
                                                                        holder.additem.setVisibility(View.GONE);
                                                                        holder.ll_countview.setVisibility(View.VISIBLE);
                                                                        MegoPublishCart catnt = new MegoPublishCart(contx);
                                                                        int count = catnt.getTotalCount(newMecomItem);
                                                                        holder.txt_itemcount.setText(String.valueOf(count));
                                                                    }
                                                                });
                                                            } else {
                                                                VarientAddonActivity.openVariendActivity(contx, catagory.tittle, catagory.variant_detials, catagory.product_cubeid, catagory.currentinappprice, finalMaincurrancysymbol);
                                                            }
                                                        }
                                                    });

                                                    // Repeat re-adds the last-used variant by putting
                                                    // its box id, parent id and price on the item before
                                                    // adding. It then refreshes the counter from the new
                                                    // total.
                                                    repeat.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            dialog.dismiss();
                                                            catagory.boxId = finalBoxidd;
                                                            catagory.parent_boxid_cart = finalParentboxid;
                                                            catagory.addonPreviousPrice = finalPrice;

                                                            Utility.getCartCount(contx, catagory, true, position, finalMaincurrancysymbol);
                                                            MegoPublishCart catnt = new MegoPublishCart(contx);
                                                            int count = catnt.getTotalCount(catagory);
                                                            holder.txt_itemcount.setText(String.valueOf(count));
                                                        }
                                                    });

                                                }
                                            } else {
                                                // totalcount11 is the count Utility.getCount reports
                                                // for this item, and it is compared with the stock
                                                // before each add.
                                                int totalcount11 = Utility.getCount(contx, catagory);
                                                System.out.println("Type_ThemeAdvance14.onClick check click status" + ((catagory.stock_quantity != null && catagory.stock_quantity.equalsIgnoreCase("0") && totalcount11 == Integer.parseInt(catagory.stock_quantity)) ? true : false));
                                                // A null stock, a count below the stock, or stock
                                                // "-1" allows adding; stock text that is not a
                                                // number throws NumberFormatException, caught below.
                                                try {
                                                // For stock "5" with 5 units in the cart nothing is
                                                // added, and with 3 units one is added. For stock
                                                // "-1", 0 < -1 is false, but the "-1" text check
                                                // still allows the add.
                                                if ((catagory.stock_quantity == null || totalcount11 < Integer.parseInt(catagory.stock_quantity)) || catagory.stock_quantity.equalsIgnoreCase("-1")) {
                                                    int count = Utility.getCartCount(contx, catagory, true, position, finalMaincurrancysymbol);
                                                    Type_Theme_holder holder1 = (Type_Theme_holder) v.getTag();
                                                    Utility.getCount(contx, catagory);
                                                    holder1.txt_itemcount.setText(String.valueOf(count));
                                                }
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        } else {
                                            Snackbar.make(holder.itemView, "Restaurant is closed now", 2000)
                                                    .setAction("Action", null).show();
                                        }
                                    } else {
                                        Utility.startLocationActivity(contx);
                                    }
                                } else {
                                    new DialougeCustomization().bulkOrderPrompt(contx, prefrence.getString("store_email_id"), prefrence.getString("Store_Phone_no"));
                                }
                            } else {
                                Utility.displayNoInternet(contx);
                            }

                        }
                    });

                    // Both label containers are hidden first, then label_image takes precedence
                    // over label_text. An item with both kinds shows only the image labels.
                    holder.custom_icon_main.setVisibility(View.GONE);
                    holder.custom_icon_main_picture.setVisibility(View.GONE);
                    if (catagory.label_image != null && catagory.label_image.size() > 0) {
                        holder.custom_icon_main.setVisibility(View.VISIBLE);
                        setIcon(contx, holder, false, catagory.label_image);
                    } else if (catagory.label_text != null && catagory.label_text.size() > 0) {
                        holder.custom_icon_main_picture.setVisibility(View.VISIBLE);
                        setIcon(contx, holder, true, catagory.label_text);
                    }
                    // Runs last, so the availability and time-window rules override the add-button
                    // and counter visibility set by init_RefreshCustomfield.
                    makeItemUnavailableafter(catagory, holder);
                } else {
                    System.out.println("Type_ThemeAdvance15.initialize else part in button ");
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Offers add-ons after an item is added; product_attribute_type must be non-null. Combo
     * products and items without add-on products skip it. If Utility.checkAddonVarientstatus
     * returns false, the converted list is shown in the plain dialog, which is skipped when the
     * conversion gives null. Otherwise the variant-aware dialog is used, and it also receives the
     * parent title and currentinappprice.
     */
    private void openAddon(MecomMainView catagory, Context contx, String maincurrancysymbol) {

        if (!catagory.product_attribute_type.equalsIgnoreCase("combo_product") && catagory.addonproducts != null && catagory.addonproducts.size() > 0) {
            AddOnPopup addonpopup = new AddOnPopup(contx);
            if (!Utility.checkAddonVarientstatus(catagory.addonproducts)) {
                ArrayList<MecomMainView> list = Utility.getMecomlistAddon(catagory.addonproducts);
                if (list != null) {
                    addonpopup.intAddonDialouge(list, maincurrancysymbol);
                }
            } else {
                addonpopup.intAddonDialougeWithVarient(Utility.getMecomlistAddon(catagory.addonproducts), maincurrancysymbol, catagory.tittle, catagory.currentinappprice);
            }
        }
    }


    /**
     * Sets the stock text, the switcher and the add/counter state from price, stock and cart
     * count. A prevprice that parses to 0, or fails to parse, hides both the stock text and the
     * switcher unless booking is enabled for the item.
     */
    private void init_RefreshCustomfield(final Context contx, final Type_Theme_holder holder, final MecomMainView catagory, String showvisibility) {
        Float prePrice = 0f;
        try {
            prePrice = Float.parseFloat(catagory.prevprice);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (prePrice != 0) {
            // With a price, digital products always qualify here, while physical ones need a
            // stockstatus, a stock_quantity and a quantity other than "0". A physical item whose
            // status equals the megopublish_notavailable text is shown as out of stock and loses
            // its switcher. Any other status except Available changes nothing here.
            if (catagory.product_type.equalsIgnoreCase("Digital") || (catagory.stockstatus != null && catagory.stock_quantity != null && !catagory.stock_quantity.equalsIgnoreCase("0"))) {
                holder.cancelled_amount.setVisibility(View.VISIBLE);
                if (!catagory.product_type.equalsIgnoreCase("Digital") && !catagory.stockstatus.equalsIgnoreCase("Available")) {
                    if (catagory.stockstatus.equalsIgnoreCase(contx.getResources().getString(R.string.megopublish_notavailable))) {
                        holder.total_quantity.setText(contx.getResources().getString(R.string.megopublish_outofstock));
                        holder.total_quantity.setVisibility(View.VISIBLE);
                        holder.viewSwitcher.setVisibility(View.GONE);
                    }
                } else {
                    // Stock from 1 to 5 shows the items-left text, so "3" formats
                    // megopublish_itemleft with 3. A quantity of 0, 6 or more, or an invalid one
                    // hides it. The quantity must be numeric, since Integer.parseInt otherwise
                    // throws a NumberFormatException, which reaches the catch in initialize.
                    if (Utility.isValid(catagory.stock_quantity) && (Integer.parseInt(catagory.stock_quantity) < 6 && Integer.parseInt(catagory.stock_quantity) > 0)) {
                        holder.total_quantity.setText(contx.getResources().getString(R.string.megopublish_itemleft, catagory.stock_quantity));
                        holder.total_quantity.setVisibility(View.VISIBLE);
                    } else {
                        holder.total_quantity.setVisibility(View.GONE);
                    }
                    holder.viewSwitcher.setVisibility(View.VISIBLE);
                }

            } else {
                // Zero or missing stock on a priced item shows the not-available text and hides
                // the switcher. Booking-enabled items get the switcher back.
                holder.total_quantity.setVisibility(View.VISIBLE);
                holder.total_quantity.setText(contx.getResources().getString(R.string.megopublish_notavailable));
                holder.viewSwitcher.setVisibility(View.GONE);
                if (Utility.isBookingEnable(contx, catagory.product_cubeid)) {
                    holder.viewSwitcher.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.total_quantity.setVisibility(View.GONE);
            holder.viewSwitcher.setVisibility(View.GONE);
            if (Utility.isBookingEnable(contx, catagory.product_cubeid)) {
                holder.viewSwitcher.setVisibility(View.VISIBLE);
            }


        }
        // With units already in the cart and no booking for the item, add_cart mode shows the
        // counter with that count; otherwise add_cart shows the add button. Other modes leave both
        // views as earlier steps set them.
        int count = Utility.getCount(contx, catagory);
        if ((count > 0 && (!Utility.isClassPresent("com.selrivik.megobooking.BookingController") || !MegoPublishBooking.getBooking(contx).isBookingAvailable(catagory.product_cubeid)))) {
            if (showvisibility.equalsIgnoreCase("add_cart")) {
                holder.additem.setVisibility(View.GONE);
                holder.ll_countview.setVisibility(View.VISIBLE);
                holder.txt_itemcount.setText(String.valueOf(count));
            }

        } else {
            if (showvisibility.equalsIgnoreCase("add_cart")) {
                holder.additem.setVisibility(View.VISIBLE);
                holder.ll_countview.setVisibility(View.GONE);
            }
        }
        // Booking items always end with the add button and the switcher visible, overriding the
        // cart-count decision above.
        if (Utility.isClassPresent("com.selrivik.megobooking.BookingController") && MegoPublishBooking.getBooking(contx).isBookingAvailable(catagory.product_cubeid)) {
            holder.additem.setVisibility(View.VISIBLE);
            holder.viewSwitcher.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Draws the fallback for a missing image: the title's first character on a background colour
     * chosen by position from megopublish_color_code. The letter appears only for a store type
     * that Utility.isVAlidStoreType accepts. The title must be non-empty, as charAt(0) throws on
     * an empty string. With 8 colours, position 10 uses index 2.
     */
    public void setPartialImage(Context contx, String catagory, Type_Theme_holder holder, int position) {
        String[] colorCode = contx.getResources().getStringArray(R.array.megopublish_color_code);
        Character text = catagory.charAt(0);
        if (Utility.isVAlidStoreType(MainApplication.getDefaultType())) {
            holder.content_title_first_new.setText(text.toString());
        } else {
            holder.content_title_first_new.setText("");
        }

        holder.content_title_first_main.setVisibility(View.VISIBLE);
        holder.content_image.setVisibility(View.GONE);
        int length = colorCode.length;
        int index = position % length;
        holder.content_title_first_main.setBackgroundColor(Color.parseColor(colorCode[index]));

    }

    /**
     * Fills at most two custom icon slots. i stops advancing after 2, so entries beyond the second
     * are skipped. An entry starting with http loads into the image slot of its index. Any other
     * text goes into the matching title slot, with the app style's colorType as its background.
     * For ["Veg", "New", "Hot"], title1 gets Veg, title2 gets New, and Hot is ignored.
     */
    private void setIcon(Context contx, Type_Theme_holder holder, boolean isImage, ArrayList<String> list) {

        int i = 0;
        for (String value : list) {
            if (i <= 1) {
                if (value.startsWith("http")) {
                    if (i == 0)
                        Utility.makeImageRequest1(holder.customicon_image1, value, contx.getApplicationContext(), (int) contx.getResources().getDimension(R.dimen.megopublish_custom_icon_size), (int) contx.getResources().getDimension(R.dimen.megopublish_custom_icon_size));
                    else if (i == 1)
                        Utility.makeImageRequest1(holder.customicon_image2, value, contx.getApplicationContext(), (int) contx.getResources().getDimension(R.dimen.megopublish_custom_icon_size), (int) contx.getResources().getDimension(R.dimen.megopublish_custom_icon_size));
                } else {
                    if (i == 0) {
                        holder.customicon_title1.setText(value);
                        holder.customicon_title1.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                    } else if (i == 1) {
                        holder.customicon_title2.setText(value);
                        holder.customicon_title2.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                    }

                }
                i++;
            }
        }
    }

    /**
     * Rebuilds the tag strip from scratch, because the FlowLayout is reused between items, and
     * limits it to two lines. Each tag is inflated as an icon view when type is icon, and
     * otherwise as a text view tinted with tags.color, which Color.parseColor must accept. Icon
     * strips stop after 3 views in the grid (viewType 1) and have no count limit otherwise. Text
     * strips stop at 6 views for list types 0 and 2, and at 2 in the grid.
     */
    public void initCustomTag(Context contx, CustomTag custom, int viewType, FlowLayout flowlayout) {

        flowlayout.removeAllViews();
        flowlayout.setMaxLines(2);

        for (int i = 0; i < custom.tags.size(); i++) {
            CustomTag_ tags = custom.tags.get(i);
            View view = null;
            if (custom.type != null) {
                if (custom.type.equalsIgnoreCase("icon")) {
                    view = LayoutInflater.from(contx).inflate(R.layout.megopublish_custom_icon_tag, null);
                    Utility.makeImageRequest((ImageView) view.findViewById(R.id.customicon_tag1), null, tags.tag_image, contx);
                } else {
                    view = LayoutInflater.from(contx).inflate(R.layout.megopublish_custom_title_tag, null);
                    TextView textfield = (TextView) view.findViewById(R.id.customtext_tag1);
                    Utility.getDrawableTheme(textfield, Color.parseColor(tags.color));
                    textfield.setText(tags.tag_name);
                }
            }
            flowlayout.addView(view);
            if (custom.type.equalsIgnoreCase("icon")) {

                if ((viewType == 1 && flowlayout.getChildCount() == 3)) {
                    break;
                }
            } else {
                if ((viewType == 0 && flowlayout.getChildCount() == 6) || (viewType == 1 && flowlayout.getChildCount() == 2) || (viewType == 2 && flowlayout.getChildCount() == 6)) {
                    break;
                }
            }


        }
    }


    /**
     * Runs before images are requested. An item that Utility.isItemAvailable rejects only gets the
     * not-available message here, and its visibility is set later by makeItemUnavailableafter. For
     * an available item with both times, the current time as HH:mm:ss is compared with start and
     * end padded with ":00", so "09:30" becomes "09:30:00". is_availabletime becomes "true" inside
     * the window and "false" outside. A failure is printed and leaves the value copied from
     * is_available.
     */
    private void makeItemUnavailable(MecomMainView catagory, Type_Theme_holder holder) {
        if (!Utility.isItemAvailable(catagory)) {
            holder.notavail.setText("Item is not available");
        } else {
            if (Utility.isValid(catagory.start_time) && Utility.isValid(catagory.end_time)) {
                try {
                    Calendar mcurrentTime = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String currentDateandTime = sdf.format(mcurrentTime.getTime());
                    System.out.println("Type_ThemeAdvance15.makeItemUnavailable check call true first >>>" + catagory.tittle);
                    if (Utility.isTimeBetweenTwoTime(catagory.start_time + ":00", catagory.end_time + ":00", currentDateandTime)) {
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailable check call true" + catagory.tittle);
                        catagory.is_availabletime = "true";
                    } else {
                        catagory.is_availabletime = "false";
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailable check call false" + catagory.tittle);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Type_ThemeAdvance15.makeItemUnavailable check call true first >>>" + e);
                }
            }
        }
        // The customise hint is shown only for variation products. It is set either way because
        // holders are reused.
        if (catagory.attribute_type.equalsIgnoreCase("product_variation")) {
            holder.customtext.setVisibility(View.VISIBLE);
        } else {
            holder.customtext.setVisibility(View.GONE);
        }
    }

    /**
     * Final availability pass. An unavailable item loses the add button and counter and shows
     * notavail. Text already set by makeItemUnavailable is kept, an empty view gets the closing
     * text from makeRestaurantCloseText, and a failure there falls back to the fixed message. An
     * available item with a time window is checked again against the current time and, outside it,
     * gets the same hidden buttons and closing text.
     */
    private void makeItemUnavailableafter(MecomMainView catagory, Type_Theme_holder holder) {
        System.out.println("Type_ThemeAdvance15.makeItemUnavailable jordan is available if " + catagory.is_availabletime + "\t\t" + catagory.tittle);

        if (!Utility.isItemAvailable(catagory)) {
            Calendar mcurrentTime = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String currentDateandTime = sdf.format(mcurrentTime.getTime());
            holder.additem.setVisibility(View.GONE);

            holder.ll_countview.setVisibility(View.GONE);

            holder.notavail.setVisibility(View.VISIBLE);
            try {
                if (!Utility.isValid(holder.notavail.getText().toString())) {
                    holder.notavail.setText(Utility.makeRestaurantCloseText(catagory.start_time, catagory.end_time, currentDateandTime, catagory.tittle));
                }

            } catch (Exception e) {
                System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check ww " + e);
                holder.notavail.setText("Item is not available");
            }

        } else {
            holder.notavail.setVisibility(View.GONE);
            if (Utility.isValid(catagory.start_time) && Utility.isValid(catagory.end_time)) {
                try {

                    Calendar mcurrentTime = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    String currentDateandTime = sdf.format(mcurrentTime.getTime());
                    System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  2");

                    if (Utility.isTimeBetweenTwoTime(catagory.start_time + ":00", catagory.end_time + ":00", currentDateandTime)) {
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  3");
                        holder.notavail.setVisibility(View.GONE);
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  5 " + catagory.start_time + "\t\t" + catagory.end_time);
                    } else {
                        System.out.println("Type_ThemeAdvance15.makeItemUnavailable jordan is available wwwww " + catagory.is_availabletime + "\t\t" + catagory.tittle);
                        holder.additem.setVisibility(View.GONE);
                        holder.ll_countview.setVisibility(View.GONE);
                        holder.notavail.setVisibility(View.VISIBLE);
                        holder.notavail.setText(Utility.makeRestaurantCloseText(catagory.start_time, catagory.end_time, currentDateandTime, catagory.tittle));

                    }
                    System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  1");
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("Type_ThemeAdvance15.makeItemUnavailableafter check  " + e);
                }
            }
        }
    }


}
