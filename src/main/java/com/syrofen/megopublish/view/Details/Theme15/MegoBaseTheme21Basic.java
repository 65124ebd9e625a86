/*
 * Builds and drives a product detail screen as a fragment hosted by ItemDetailActivity.
 * onCreateView inflates the layout, then fills the image pager or a letter placeholder, combo and
 * add-on cards, custom fields, title, description, price and stock, cart controls and tags. It
 * also stores the product in the local database and requests related-product data. Cart counts,
 * price, favourite state and the change flag live on the host activity, which every handler reads
 * and writes. REST replies return through onResponseObtained: code 98 renders related products,
 * and most other codes refresh price and stock from a ResPrice. initCartFields must run before
 * setParentData, because price setup ends in initItemValue, which reads the counter views it
 * binds.
 */
package com.syrofen.megopublish.view.Details.Theme15;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivik.megobooking.BookingManager;
import com.google.gson.Gson;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.Customefield.CustomeClick;
import com.syrofen.megopublish.Customefield.DialougeCustomization;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.addonnew.AddOnPopup;
import com.syrofen.megopublish.addonnew.VarientAddonActivity;
import com.syrofen.megopublish.customfield.AddCustomField;
import com.syrofen.megopublish.customfield.Products;
import com.syrofen.megopublish.customfield.bean.Custom;
import com.syrofen.megopublish.customfield.bean.Field;
import com.syrofen.megopublish.customfield.bean.ResPrice;
import com.syrofen.megopublish.dependency.MegoPublishBooking;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.dependency.MegopublishSegment;
import com.syrofen.megopublish.otp.VerifyNumberActivity;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.suggestion.MegopublishSimilarAdapter;
import com.syrofen.megopublish.tag.TabMainActivity;
import com.syrofen.megopublish.themebaseview.ComboAdapterRecycler;
import com.syrofen.megopublish.util.Resource;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.MegoPublishDatabase;
import com.syrofen.megopublish.util.db.ProductDetail;
import com.syrofen.megopublish.util.layouts.FlowLayout;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.Details.BasicItem_VPager_Mevo;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.ItemDetails_ViewPagerAdapter;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.cart_database.CartItemBooking;
import com.syrofen.megowallet.slave.utillity.ItemBoxIdCount;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.rest.incoming.CustomPriceRequest;
import com.syrofen.rest.incoming.GetRootDetail;
import com.syrofen.rest.incoming.ProductsLatest;
import com.syrofen.rest.outgoing.LprProductResponse;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.AddOnDetail;
import com.syrofen.theme.bean.CustomTag;
import com.syrofen.theme.bean.CustomTag_;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;
import com.syrofen.theme.bean.Packbean.ComboMainReq;
import com.syrofen.theme.bean.Packbean.ComboProductReq;
import com.syrofen.theme.bean.ShopSetting;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * A support-library Fragment that is its own click listener (tag icon, favourite), its own REST
 * Response callback and the host's cart-refresh listener. Every handler casts getActivity() to
 * ItemDetailActivity, so this fragment works only inside that activity.
 */
public class MegoBaseTheme21Basic extends Fragment implements View.OnClickListener, Response, ItemDetailActivity.IMarkCart {

    /**
     * Root scroll container. scrolltoTop resets it, and segments are attached to its first child,
     * so the layout must keep a single ViewGroup child here.
     */
    private NestedScrollView frame_main_maxim;
    private String demoProdUrl = "http://media.example/img/demo/large_demo_product.jpg";
    private TextView customicon_title1, customicon_title2;
    private LinearLayout lprProductView;
    private ImageView customicon_image1, customicon_image2;
    private ComboAdapterRecycler comboAdapterRecycler12;
    private LinearLayout radio_ll;
    private LinearLayout txt_bycross, custom_addresslayout;
    private RelativeLayout reltop, relbot;
    /**
     * viewSwitcher's visibility is the gate for initItemValue: the counter logic and the add,
     * minus and plus listeners are set up only while it is VISIBLE, so the stock branches that
     * hide it also freeze the cart buttons.
     */
    private FrameLayout custom_icon_main, custom_icon_main_picture, item_optionselector1, item_optionselector2, item_optionselector3, viewSwitcher;
    private TextView content_subtitle, sellername, txt_buy, sub_cate_itempricedis, percent_amount, btn_title, content_title;
    private WebView content_subtitle_details;
    private ImageButton content_forward, content_backward;
    private ViewPager content_viewpager;
    private Spinner quantity_spinner, size_spinner, color_spinner;
    private Button additem, additem_itembooking, btn_minus, btn_plus;
    private LinearLayout bottom_suggestion, bottom_popular, similar_products, latestproduct_products, topselling_products, ll_countview;
    private AppPreference appPreference;
    private View view;
    private MecomMainView parent_view;
    /**
     * Index of the image page now shown. onPageSelected updates it, the forward and back buttons
     * step it, and onPageScrollStateChanged copies it into prevPagerStatus.
     */
    private int current_content = 0;
    private MegoPublishCart megoPublishCart;
    /**
     * Product selections handed to requestPrice. addProduct replaces entries by position with
     * List.set, so a slot must already exist at that index.
     */
    private ArrayList<Products> products;
    private AuthorisedPreference authorisedPreference;
    /**
     * Readiness flags for the quantity, colour and size selectors. addProduct sends a price
     * request only once the flags that match the list size are all true.
     */
    private boolean isquantity_init, iscolor_init, issize_init;
    private MegoBaseItem itemDetail;
    private Custom custom;
    private RestApiController restApiController;
    private ShopSetting shopSetting;
    private String currencysymbol;
    private ImageView content_fav;
    private TextView total_quantity, txt_itemcount, notavail;
    /**
     * isSwipe and prevPagerStatus let setViewPagerStatus tell which way the pager moved, so it can
     * clear the dot the user came from.
     */
    private boolean isSwipe = true;
    private int prevPagerStatus = 0;
    /**
     * One indicator dot per image, in page order. It is filled only when there are two or more
     * images, so it stays empty for a single image.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<>();
    /**
     * Set by getDrobdownId when an add-on matches a dropdown key. The next requestPrice call then
     * skips its request once and clears the flag.
     */
    private boolean isaddOnField = false;
    /**
     * Cached reply of the related-products request (code 98). CartRefresh re-renders from it
     * instead of asking the server again.
     */
    private LprProductResponse lprProductResponse = null;

    /**
     * A public no-argument constructor is what the framework uses to re-create a fragment. With
     * it, parent_view and itemDetail stay null, so the detail content depends on the
     * three-argument constructor.
     */
    public MegoBaseTheme21Basic() {
    }

    /**
     * Takes the summary view of the product (title, ids, prices, stock) and its full detail item.
     * Both are read throughout setup and by the cart handlers.
     */
    public MegoBaseTheme21Basic(MecomMainView parent_view, MegoBaseItem item, boolean isStickyheader) {
        this.parent_view = parent_view;
        this.itemDetail = item;
    }

    /**
     * Setup order matters. Views are bound first, then the pager, then the combo, view, cart and
     * custom-field sections, then data is bound. The availability check runs last so it overrides
     * the button visibility that price setup chose. Everything after the title bar runs inside one
     * try block, so an exception stops the remaining steps and still returns the inflated view.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.theme21itemdetails, container, false);
        appPreference = new AppPreference(getActivity());
        authorisedPreference = new AuthorisedPreference(getActivity());
        ImageView tag_icon = (ImageView) view.findViewById(R.id.tag_icon);
        tag_icon.setOnClickListener(this);
        // The currency symbol comes from the host activity and is reused for every price string
        // and cart entry this fragment builds.
        currencysymbol = ((ItemDetailActivity) getActivity()).currencySymbol;
        System.out.println("MegoBaseTheme21Basic.onCreateView >>> currencySymbol>>" + currencysymbol);
        megoPublishCart = new MegoPublishCart(getActivity());
        frame_main_maxim = (NestedScrollView) view.findViewById(R.id.frame_main_maxim);
        // Price refresh requests go through this controller with request code 16. Their replies
        // reach onResponseObtained, and because 16 is not 98, 28 or 29, they are parsed as a
        // ResPrice.
        restApiController = new RestApiController(getActivity(), this, 16);
        content_viewpager = (ViewPager) view.findViewById(Resource.getId(getActivity(), "content_viewpager"));
        radio_ll = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "radio_ll"));
        additem = (Button) view.findViewById(R.id.additem);
        notavail = (TextView) view.findViewById(R.id.notavail);
        products = new ArrayList<>();
        // One height, from Utility.getDetailHeight, is applied further down to both the image
        // pager and the letter placeholder, so either one takes the same space at the top.
        int backdrop_height = Utility.getDetailHeight();
        shopSetting = ((ItemDetailActivity) getActivity()).shop_setting;
        // Resets the host's static favourite-changed flag on each new view. It is set to true only
        // when the favourite button is pressed.
        ItemDetailActivity.ischangefav = false;
        String titletop = "";

        // With no parent view the toolbar title stays empty. init_actionBarAdvance guards the same
        // null case itself.
        if (parent_view != null) {
            titletop = parent_view.tittle;
        }

        init_actionBarAdvance(titletop, view);

        LinearLayout titleFirstMain = (LinearLayout) view.findViewById(R.id.content_title_first_main);
        LinearLayout titleFirstNew = (LinearLayout) view.findViewById(R.id.plate_image_back);
        TextView title = (TextView) view.findViewById(R.id.content_title_first_new);
        ImageView publish_pholder = (ImageView) view.findViewById(R.id.publish_pholder);

        try {
            // Images present means the swipeable pager is used. With no images, Utility.isImage
            // chooses between a coloured first-letter tile (any value but "1") and a fixed
            // placeholder image ("1").
            if (itemDetail.media != null && itemDetail.media.size() > 0) {
                initPaging(itemDetail.media, itemDetail.is_available);
            } else {
                if (!Utility.isImage.equalsIgnoreCase("1")) {
                    // The host's list position picks the tile background: position % 3 selects one
                    // of the default type images.
                    int concepttype = Utility.getDefaultTypeImage(((ItemDetailActivity) getActivity()).position % 3, 1);
                    titleFirstNew.setBackgroundResource(concepttype);
                    String colorlist[] = getActivity().getResources().getStringArray(R.array.megopublish_color_code);
                    String name = parent_view.tittle.trim();
                    title.setText(Character.valueOf(name.charAt(0)).toString());
                    int position = ((ItemDetailActivity) getActivity()).position;
                    // The tile colour cycles through the megopublish_color_code array by position.
                    // For example, with five colours, position 7 gives index 7 % 5 = 2.
                    int positionFinal = position % colorlist.length;
                    final String value = colorlist[positionFinal];
                    titleFirstMain.setVisibility(View.VISIBLE);
                    content_viewpager.setVisibility(View.GONE);
                    titleFirstMain.setBackgroundColor(Color.parseColor(value));
                } else if (Utility.isImage.equalsIgnoreCase("1")) {
                    publish_pholder.setVisibility(View.VISIBLE);
                }
            }

            // Sets the height on both views whichever branch ran, so switching between pager and
            // tile later does not change the header size.
            content_viewpager.getLayoutParams().height = backdrop_height;
            titleFirstMain.getLayoutParams().height = backdrop_height;

            // newComboAddon runs before initViews, and initCartFields runs before setParentData,
            // because setParentData ends in price setup and initItemValue, which read
            // ll_countview, txt_itemcount and viewSwitcher.
            newComboAddon(view);
            initViews(view);
            initCartFields(view);
            addDetailFragField(view);
            setParentData();
            manageViews();
            iniCustomTag(view);
            // Asks for the related-product sections (request code 98). The reply arrives later
            // through onResponseObtained, which calls setLprProduct.
            fetchLatestData();
            // Segments are added only when the item has them. They are placed inside the scroll
            // view's first child so they scroll with the rest of the detail.
            if (itemDetail.segments != null && !itemDetail.segments.isEmpty()) {
                new MegopublishSegment(getActivity()).initSegment(itemDetail.segments, (ViewGroup) frame_main_maxim.getChildAt(0), frame_main_maxim);
            }

            // Remember this product in the local product database
            ProductDetail productDetail = new ProductDetail();
            productDetail.title = parent_view.tittle;
            productDetail.boxid = parent_view.boxId;
            productDetail.image_url = parent_view.imageUrl;
            MegoPublishDatabase mdb = MegoPublishDatabase.getInstance(getActivity());
            Gson gson = new Gson();
            // The whole summary view is stored as JSON. initBottomSuggestion later reads these
            // records back with getAllProducts.
            String object = gson.toJson(parent_view,MecomMainView.class);
            mdb.insertProduct(object);


            // An is_available value of "0" hides both the add button and the counter and shows the
            // not-available label, whatever the price and stock logic set before.
            if (itemDetail.is_available.equalsIgnoreCase("0")) {
                additem.setVisibility(View.GONE);
                ll_countview.setVisibility(View.GONE);
                notavail.setVisibility(View.VISIBLE);
            } else {
                notavail.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Scrolls the detail back to its origin so a caller can reset the view position.
     */
    public void scrolltoTop() {

        System.out.println("MegoBaseTheme21Basic.scrolltoTop check scroll top ");
        frame_main_maxim.scrollTo(0, 0);
    }

    /**
     * Sets up the add-on product card. Tapping the header toggles the list: collapsed shows
     * arrow_up and hides the divider, expanded shows arrow_down and the divider. The card is
     * hidden entirely when the item has no add-on products, and it always starts expanded.
     */
    public void AddonProductNew(View convertView) {

        RecyclerView recyclerView12 = (RecyclerView) convertView.findViewById(R.id.addonRecyclerView);
        CardView ll_addonProductContainerMain = (CardView) convertView.findViewById(R.id.ll_addonProductContainerMain);
        RelativeLayout ll_addonProductContainer = (RelativeLayout) convertView.findViewById(R.id.ll_addonProductContainer);
        View viewLinew = (View) convertView.findViewById(R.id.viewLinew);
        ImageView collpExpandImageAddPro = (ImageView) convertView.findViewById(R.id.collpExpandImageAddPro);

        ll_addonProductContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recyclerView12.getVisibility() == View.VISIBLE) {
                    recyclerView12.setVisibility(View.GONE);
                    viewLinew.setVisibility(View.GONE);
                    collpExpandImageAddPro.setImageResource(R.drawable.arrow_up);
                } else {
                    recyclerView12.setVisibility(View.VISIBLE);

                    collpExpandImageAddPro.setImageResource(R.drawable.arrow_down);
                    viewLinew.setVisibility(View.VISIBLE);
                }

            }
        });

        // The adapter is built in "addonProduct" mode over the item's add-on list. Nested
        // scrolling is turned off so the vertical list scrolls with the outer NestedScrollView
        // instead of on its own.
        if (itemDetail.addonproducts != null && itemDetail.addonproducts.size() > 0) {
            ComboAdapterRecycler comboAdapterRecycler1 = new ComboAdapterRecycler(this);
            comboAdapterRecycler1.listAddons(getActivity(), itemDetail.addonproducts, "addonProduct", parent_view);
            recyclerView12.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            recyclerView12.setHasFixedSize(true);
            recyclerView12.setNestedScrollingEnabled(false);
            recyclerView12.setAdapter(comboAdapterRecycler1);

            ll_addonProductContainerMain.setVisibility(View.VISIBLE);
        } else {
            ll_addonProductContainerMain.setVisibility(View.GONE);
        }

        recyclerView12.setVisibility(View.VISIBLE);
        collpExpandImageAddPro.setImageResource(R.drawable.arrow_down);
        viewLinew.setVisibility(View.VISIBLE);
    }

    /**
     * Adds one inflated card per combo to the combo_product container. Each card shows the same
     * combo product list twice: a horizontal "addon" strip and a vertical "Combo" list. It also
     * has a collapsible price header and a buy button that adds the whole combo to the cart. The
     * container stays hidden when there are no combos.
     */
    public void newComboAddon(View convertView) {

        LinearLayout combo_product = (LinearLayout) convertView.findViewById(R.id.combo_product);

        if (itemDetail.comboproducts != null && itemDetail.comboproducts.size() > 0) {

            combo_product.setVisibility(View.VISIBLE);

            for (final ComboMainReq comboReq : itemDetail.comboproducts) {

                View convert = LayoutInflater.from(getActivity()).inflate(R.layout.combo_addon_main_container, null);
                LinearLayout ll_comboContainer = (LinearLayout) convert.findViewById(R.id.ll_comboContainer);
                RecyclerView recyclerView = (RecyclerView) convert.findViewById(R.id.comboRecyclerView);
                RecyclerView recyclerView1 = (RecyclerView) convert.findViewById(R.id.comboRecyclerView1);

                TextView combosText = (TextView) convert.findViewById(R.id.combosText);
                LinearLayout ll_priceTextContainer = (LinearLayout) convert.findViewById(R.id.ll_priceTextContainer);
                TextView discPriceText = (TextView) convert.findViewById(R.id.discPriceText);
                TextView actualPriceText = (TextView) convert.findViewById(R.id.actualPriceText);
                TextView percentOffText = (TextView) convert.findViewById(R.id.percentOffText);

                final LinearLayout ll_mainPriceContainer2 = (LinearLayout) convert.findViewById(R.id.ll_mainPriceContainer2);
                final LinearLayout ll_mainPriceContainer = (LinearLayout) convert.findViewById(R.id.ll_mainPriceContainer);
                final ImageView collpExpandImage = (ImageView) convert.findViewById(R.id.collpExpandImage);
                TextView combosTextNew = (TextView) convert.findViewById(R.id.combosTextNew);
                TextView title = (TextView) convert.findViewById(R.id.title);

                // The header toggles the price block. Hidden shows arrow_up, shown shows
                // arrow_down.
                ll_mainPriceContainer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (ll_mainPriceContainer.getVisibility() == View.VISIBLE) {
                            ll_mainPriceContainer.setVisibility(View.GONE);
                            collpExpandImage.setImageResource(R.drawable.arrow_up);
                        } else {
                            ll_mainPriceContainer.setVisibility(View.VISIBLE);
                            collpExpandImage.setImageResource(R.drawable.arrow_down);
                        }

                    }
                });

                final CardView ll_comboContainerMain = (CardView) convert.findViewById(R.id.ll_comboContainerMain);

                Button buyComboBtn = (Button) convert.findViewById(R.id.buyComboBtn);

                // A pill-shaped background tinted with the app's colorType. The 100px corner
                // radius rounds the ends of a normal-height button fully.
                GradientDrawable btnDrawable = new GradientDrawable();
                btnDrawable.setColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                btnDrawable.setCornerRadius(100);
                buyComboBtn.setBackground(btnDrawable);

                buyComboBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        System.out.println("MegoBaseTheme21Basic.onClick");

                        // The cart line title is the combo title followed by each product title,
                        // joined by ":". For example, combo "Pack" with products "Tea" and "Cake"
                        // gives "Pack:Tea:Cake".
                        String title = comboReq.combotittle;

                        for (ComboProductReq mainView123 : comboReq.products) {
                            title = title + ":" + mainView123.producttittle;
                        }

                        System.out.println("MegoBaseTheme21Basic.newComboAddo  check title value " + title);


                        // Adds exactly one unit of the combo as a single cart line, priced at the
                        // combo price and keyed by the combo's boxid.
                        addtoCartDetail(parent_view, comboReq, currencysymbol, 1, title);

                        // After adding, the cart screen opens only when the wallet module class is
                        // on the classpath, and this activity then finishes so Back does not
                        // return to the detail.
                        if (getActivity() instanceof ItemDetailActivity) {
                            try {
                                if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                                    ((ItemDetailActivity) getActivity()).megoPublishCart.getCartInstance().startForResult(getActivity(), "NA");
                                    getActivity().finish();

                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                    }
                });

                ComboAdapterRecycler comboAdapterRecycler12 = new ComboAdapterRecycler(this);
                comboAdapterRecycler12.list(getActivity(), comboReq.products, "addon", parent_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(comboAdapterRecycler12);

                ComboAdapterRecycler comboAdapterRecycler11 = new ComboAdapterRecycler(this);
                comboAdapterRecycler11.list(getActivity(), comboReq.products, "Combo", parent_view);
                recyclerView1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                recyclerView1.setHasFixedSize(true);
                recyclerView1.setNestedScrollingEnabled(false);
                recyclerView1.setAdapter(comboAdapterRecycler11);

                String cont = "";

                try {
                    // Counts 1 to 3 are written as words and any other count as digits. Two
                    // products give "Buy all Two Combos" and five give "Buy all 5 Combos".
                    if (comboReq.products.size() == 3) {
                        cont = "Three";
                    } else if (comboReq.products.size() == 2) {
                        cont = "Two";
                    } else if (comboReq.products.size() == 1) {
                        cont = "One";
                    } else {
                        cont = String.valueOf(comboReq.products.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String offerTxt = "Buy all " + cont + " Combos";

                combosText.setText(offerTxt);
                combosTextNew.setText(offerTxt);

                try {
                    actualPriceText.setText(Utility.getPricewithSymbol(currencysymbol, comboReq.actualprice));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                title.setText(comboReq.combotittle);

                // The original combo price is drawn with a strike-through next to the discounted
                // price, and the percentage is shown in parentheses, for example "(15%)".
                actualPriceText.setPaintFlags(actualPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                discPriceText.setText(Utility.getPricewithSymbol(currencysymbol, comboReq.price));

                percentOffText.setText("(" + comboReq.percentagediscount + "%" + ")");

                combo_product.addView(convert);
            }
        }

    }


    /**
     * Adds the product through the host only when the host count is below 1, so repeated calls do
     * not stack units. It then shows the counter with the cart total, and hides the add button
     * only in "add_cart" mode.
     */
    public void addProductMain() {

        int quan = ((ItemDetailActivity) getActivity()).getCount();
        if (quan < 1) {
            ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;
            ((ItemDetailActivity) getActivity()).addtoCart(parent_view, true);

            int totalCount = new MegoPublishCart(getActivity()).getTotalCount(parent_view);

            if (shopSetting.show_visibility.equalsIgnoreCase("add_cart")) {
                additem.setVisibility(View.GONE);
            }

            ll_countview.setVisibility(View.VISIBLE);
            txt_itemcount.setText(String.valueOf(totalCount));
        }
    }

    /**
     * Binds the quantity counter, tints the buttons with the app colour, and sets the add button
     * label. A bookable product (booking module present and the cube id bookable) gets its label
     * from the booking status callback, or "Book Now" when the message is empty. Otherwise
     * shopSetting.show_visibility decides: "buy_now", "add_cart", "price" (the price moves onto
     * the button) or "none" (both button and price are hidden).
     */
    private void initCartFields(View convertView) {

        viewSwitcher = (FrameLayout) convertView.findViewById(R.id.viewSwitcher);
        btn_minus = (Button) convertView.findViewById(R.id.btn_minus);
        btn_plus = (Button) convertView.findViewById(R.id.btn_plus);
        txt_itemcount = (TextView) convertView.findViewById(R.id.txt_itemcount);
        ll_countview = (LinearLayout) convertView.findViewById(R.id.ll_countview);
        additem.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        btn_minus.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        btn_plus.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        txt_itemcount.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));

        additem_itembooking = (Button) convertView.findViewById(R.id.additem_itembooking);
        additem_itembooking.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));

        System.out.println("MegoBaseTheme21Basic.initCartFields check value main >>>> " + shopSetting.show_visibility);
        additem.setVisibility(View.VISIBLE);

        if (Utility.isClassPresent("com.selrivik.megobooking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isBookingAvailable(parent_view.product_cubeid)) {
            MegoPublishBooking.getBooking(getActivity()).getbookStatus(getActivity(), parent_view.product_cubeid, new BookingManager.BookStatus() {
                @Override
                public void success(String msg) {
                    if (Utility.isValid(msg)) {
                        additem.setText(msg);
                    } else
                        additem.setText("Book Now");
                }
            });
        } else if (shopSetting.show_visibility.equalsIgnoreCase("buy_now")) {
            additem.setText("Buy Now");
        } else if (shopSetting.show_visibility.equalsIgnoreCase("add_cart")) {
            additem.setText(getResources().getString(R.string.megopublish_addcart));
        } else if (shopSetting.show_visibility.equalsIgnoreCase("price")) {
            convertView.findViewById(R.id.main_price).setVisibility(View.GONE);

            // In "price" mode the button shows the in-app price when it differs from the previous
            // price, and otherwise the previous price. For example, prev "100" and current "80"
            // put "80" with the currency symbol on the button.
            if (Utility.isValid(parent_view.prevprice) && Utility.isValid(parent_view.currentinappprice) && !parent_view.prevprice.equalsIgnoreCase(parent_view.currentinappprice)) {
                additem.setText(Utility.getPricewithSymbol(currencysymbol, parent_view.currentinappprice));
            } else if (Utility.isValid(parent_view.prevprice)) {
                additem.setText(Utility.getPricewithSymbol(currencysymbol, parent_view.prevprice));
            }

            System.out.println("MegoBaseTheme21Basic.initCartFields check value main >>>> " + additem.getText());

        } else if (shopSetting.show_visibility.equalsIgnoreCase("none")) {
            System.out.println("MegoBaseTheme21Basic.initCartFields check value norne sss 1");
            additem.setVisibility(View.GONE);
            convertView.findViewById(R.id.main_price).setVisibility(View.GONE);

        }

        System.out.println("MegoBaseTheme21Basic.initCartFields check value norne sss 3");
    }

    /**
     * Works only while viewSwitcher is visible. A positive cart total for a non-bookable product
     * shows the counter in "add_cart" mode, and otherwise the add button comes back. It then
     * attaches the add, minus and plus listeners, replacing any set on an earlier call, so it is
     * safe to call again after each cart or price refresh.
     */
    private void initItemValue() {
        System.out.println("MegoBaseTheme21Basic.initItemValue check value " + (viewSwitcher.getVisibility() == View.VISIBLE));
        if (viewSwitcher.getVisibility() == View.VISIBLE) {
            int quan = ((ItemDetailActivity) getActivity()).getCount();
            int totalCount = new MegoPublishCart(getActivity()).getTotalCount(parent_view);

            if (totalCount > 0 && (!Utility.isClassPresent("com.selrivik.megobooking.BookingController") || (!MegoPublishBooking.getBooking(getActivity()).isBookingAvailable(parent_view.product_cubeid)))) {

                if (shopSetting.show_visibility.equalsIgnoreCase("add_cart")) {
                    additem.setVisibility(View.GONE);

                    ll_countview.setVisibility(View.VISIBLE);
                    txt_itemcount.setText(String.valueOf(totalCount));
                }
            } else {
                if (shopSetting.show_visibility.equalsIgnoreCase("add_cart")) {
                    additem.setVisibility(View.VISIBLE);
                }
                ll_countview.setVisibility(View.GONE);
            }

            // Checks in order: online, then a store id. If no store location is stored yet, the
            // map screen opens with request code 100 to pick an address. Only after that does the
            // add flow run (booking, add-to-cart or direct purchase).
            additem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Utility.isOnline(getActivity())) {
                            if (Utility.getStoreId()) {

                                if (!appPreference.getStoreIdState()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("from", "Address");
                                    intent.setClassName(getActivity().getApplicationContext().getPackageName(), "com.dralero.locationintro.MapUtilityActivity");
                                    getActivity().startActivityForResult(intent, 100);
                                } else {

                                    if (Utility.isClassPresent("com.selrivik.megobooking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isBookingAvailable(parent_view.product_cubeid)) {

                                        // For bookable products the booking flow starts only when
                                        // the label reads "Book Now". Any other status text from
                                        // getbookStatus makes the tap do nothing.
                                        if (additem.getText().toString().equalsIgnoreCase("Book Now")) {
                                            Utility.callBookingInstance(getActivity(), parent_view.product_cubeid, parent_view.prevprice, parent_view.currencysymbol, parent_view.currencyCode, MainApplication.getStoreId());
                                        }

                                    } else {

                                        ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;
                                        int totalCount1 = new MegoPublishCart(getActivity()).getTotalCount(parent_view);

                                        if (shopSetting.show_visibility.equalsIgnoreCase("add_cart")) {


                                            // Variation products need a variant chosen first. If
                                            // the first variant has group add-on variants,
                                            // VarientAddonActivity opens. Otherwise a
                                            // customization dialog opens, and its callback adds
                                            // the chosen variant and switches to the counter.
                                            if (parent_view.attribute_type.equalsIgnoreCase("product_variation")) {

                                                System.out.println("MegoBaseTheme21Basic.onClick");

                                                if (parent_view.variant_detials.get(0).groupAddonVariant != null && parent_view.variant_detials.get(0).groupAddonVariant.size() != 0) {
                                                    VarientAddonActivity.openVariendActivity(getActivity(), parent_view.tittle, parent_view.variant_detials, parent_view.product_cubeid, parent_view.currentinappprice, currencysymbol);
                                                } else {
                                                    DialougeCustomization dialougeCustomization = new DialougeCustomization();
                                                    dialougeCustomization.showAddCustomeItemDialouge(getActivity(), parent_view, false, currencysymbol, new CustomeClick() {
                                                        @Override
                                                        public void onclick(MecomMainView mecomMainView) {
                                                            int countTotal = Utility.getCartCount(getActivity(), mecomMainView, true, ((ItemDetailActivity) getActivity()).position, currencysymbol);

                                                            additem.setVisibility(View.GONE);

                                                            ll_countview.setVisibility(View.VISIBLE);
                                                            ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;

                                                            int totalCount = new MegoPublishCart(getActivity()).getTotalCount(mecomMainView);
                                                            txt_itemcount.setText(String.valueOf(totalCount));

                                                        }
                                                    });
                                                }

                                            } else {
                                                // A plain product is added one unit at a time
                                                // through getCartCount. The counter shows the
                                                // recomputed total, and then openAddon may offer
                                                // add-ons for the product.
                                                int countTotal = Utility.getCartCount(getActivity(), parent_view, true, ((ItemDetailActivity) getActivity()).position, currencysymbol);
                                                totalCount1 = new MegoPublishCart(getActivity()).getTotalCount(parent_view);

                                                additem.setVisibility(View.GONE);

                                                ll_countview.setVisibility(View.VISIBLE);
                                                txt_itemcount.setText(String.valueOf(totalCount1));

                                                openAddon();
                                            }

                                        } else {

                                            // In "payment_page" purchasing the product skips the
                                            // cart. One booking item is built and sent for an
                                            // amount estimate with a progress dialog showing. The
                                            // reply message "success" opens the order summary, and
                                            // any other message dismisses the dialog and resets
                                            // the booking list flag to false.
                                            if (shopSetting.purchasing_type.equalsIgnoreCase("payment_page")) {

                                                final SpotsDialog progressdialog;
                                                progressdialog = Utility.startProgressDialogDownload(getActivity(), "Please wait....");
                                                progressdialog.show();

                                                CartItemBooking cartItem = megoPublishCart.addtoCartReturn(parent_view, true, currencysymbol);

                                                ArrayList<CartItemBooking> bookingItem = new ArrayList<>();
                                                bookingItem.add(cartItem);

                                                System.out.println("Type_ThemeAdvance15.onClick check value sssss " + cartItem.cube_id);

                                                megoPublishCart.getCartInstance().setBookingListForEstimateAmountPublish(bookingItem, "", "", "", "", new MegoCartCallback.OnBookingCallBack() {
                                                    @Override
                                                    public void onDone(boolean isSuccuess, String message) {

                                                        System.out.println("MegoBaseTheme15Basic.onDone check 11" + message);

                                                        if (!message.equalsIgnoreCase("success")) {
                                                            progressdialog.dismiss();
                                                            megoPublishCart.getCartInstance();
                                                            MegoCartController.getInstance(getActivity()).setBookingList1(false);
                                                        } else {
                                                            progressdialog.dismiss();
                                                            megoPublishCart.getCartInstance().startOrderSummary();
                                                        }
                                                    }
                                                });
                                            } else {
                                                // Other purchasing types add one unit and then open
                                                // the cart screen when the wallet module is present.
                                                int countTotal = Utility.getCartCount(getActivity(), parent_view, true, ((ItemDetailActivity) getActivity()).position, currencysymbol);

                                                try {
                                                    if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
                                                        megoPublishCart.getCartInstance().startForResult(getActivity(), "NA");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                        }
                                    }

                                }
                            } else {
                                Toast.makeText(getActivity(), "Please select delivery address.", Toast.LENGTH_SHORT).show();

                            }

                    } else {
                        Utility.displayNoInternet(getActivity());
                    }
                }
            });

            // Decrements the cart. A variation product with several cart lines opens a go-to-cart
            // prompt, because the fragment cannot tell which variant to remove. With one line, the
            // product's boxId is pointed at that line before removing. Reaching a total of 0 swaps
            // the counter back to the add button. Without a store id, the location screen opens
            // instead.
            btn_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Utility.isOnline(getActivity())) {
                        if (Utility.getStoreId()) {

                            ArrayList<ItemBoxIdCount> arrayList = MegoCartController.getInstance(getContext()).getCartItemsQuantity(parent_view.product_cubeid);

                            if (parent_view.attribute_type.equalsIgnoreCase("product_variation") && arrayList.size() > 0) {

                                if (arrayList != null && arrayList.size() > 1) {
                                    DialougeCustomization dialougeCustomization = new DialougeCustomization();
                                    dialougeCustomization.gotocartPrompt(getActivity());
                                } else {

                                    parent_view.boxId = arrayList.get(0).boxid;

                                    ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;

                                    int countTotal = Utility.getCartCount(getActivity(), parent_view, false, ((ItemDetailActivity) getActivity()).position, currencysymbol);

                                    int totalCount = new MegoPublishCart(getContext()).getTotalCount(parent_view);
                                    txt_itemcount.setText(String.valueOf(totalCount));

                                    if (totalCount == 0) {
                                        additem.setVisibility(View.VISIBLE);
                                        ll_countview.setVisibility(View.GONE);
                                    }

                                }

                            } else {

                                ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;

                                int countTotal = Utility.getCartCount(getActivity(), parent_view, false, ((ItemDetailActivity) getActivity()).position, currencysymbol);

                                int totalCount = new MegoPublishCart(getActivity()).getTotalCount(parent_view);
                                txt_itemcount.setText(String.valueOf(totalCount));

                                if (totalCount == 0) {
                                    additem.setVisibility(View.VISIBLE);
                                    ll_countview.setVisibility(View.GONE);
                                }

                            }
                        } else {
                            Utility.startLocationActivity(getActivity());
                        }
                    } else {
                        Utility.displayNoInternet(getActivity());
                    }
                }
            });

            // Increments the cart, capped by the current total. Below 20 a unit may be added, so
            // 19 can become 20. At 20 or more a bulk-order prompt shows the store email and phone
            // from preferences instead. addonPreviousPrice is reset to "NA" first, and only the
            // repeat path sets it again.
            btn_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Utility.isOnline(getActivity())) {
                        int totalCount = new MegoPublishCart(getActivity()).getTotalCount(parent_view);
                        parent_view.addonPreviousPrice = "NA";

                        if (totalCount < 20) {


                            if (Utility.getStoreId()) {

                                ArrayList<ItemBoxIdCount> arrayList = MegoCartController.getInstance(getActivity()).getCartItemsQuantity(parent_view.product_cubeid);

                                // A variation product already in the cart asks whether to repeat
                                // the last variant or choose again. A variation product not yet in
                                // the cart does nothing here, since the add button covers that
                                // case.
                                if (parent_view.attribute_type.equalsIgnoreCase("product_variation")) {
                                    if (arrayList != null && arrayList.size() > 0) {

                                        // Ask whether to repeat the last used variant or choose a new one
                                        final Dialog dialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
                                        dialog.setContentView(R.layout.custom_field_repit_dialouge);
                                        dialog.setCancelable(true);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.getWindow().setGravity(Gravity.CENTER);
                                        dialog.show();

                                        RelativeLayout background = (RelativeLayout) dialog.findViewById(R.id.background);
                                        TextView itemname = (TextView) dialog.findViewById(R.id.itemname);
                                        CardView ichoose = (CardView) dialog.findViewById(R.id.ichoose);
                                        CardView repeat = (CardView) dialog.findViewById(R.id.repeat);
                                        repeat.setCardBackgroundColor(Color.parseColor(MainApplication.getTheamColor()));
                                        TextView lastitem = (TextView) dialog.findViewById(R.id.lastitem);

                                        itemname.setText(parent_view.tittle);

                                        String finalParentboxid = "NA";
                                        String finalPrice = "Na";
                                        String finalBoxidd = "NA";

                                        // Finds the variant whose cube_id equals the last used box
                                        // id of the first cart line. Its discounted price is used
                                        // when valid and its list price otherwise: for example,
                                        // discounted "" and price "50" give "50". If nothing
                                        // matches, the "NA" and "Na" defaults remain.
                                        for (int i = 0; i < parent_view.variant_detials.size(); i++) {
                                            if (arrayList.get(0).lastusedboxid.equalsIgnoreCase(parent_view.variant_detials.get(i).cube_id)) {
                                                lastitem.setText("Customize: " + parent_view.variant_detials.get(i).title);
                                                finalBoxidd = parent_view.variant_detials.get(i).cube_id;
                                                finalPrice = Utility.isValid(parent_view.variant_detials.get(i).discounted_price) ? parent_view.variant_detials.get(i).discounted_price : parent_view.variant_detials.get(i).price;
                                                finalParentboxid = parent_view.variant_detials.get(i).parent_id;
                                            }
                                        }

                                        background.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });

                                        ichoose.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();

                                                if (parent_view.variant_detials.get(0).groupAddonVariant == null) {
                                                    DialougeCustomization dialougeCustomization = new DialougeCustomization();
                                                    dialougeCustomization.showAddCustomeItemDialouge(getActivity(), parent_view, false, currencysymbol, new CustomeClick() {
                                                        @Override
                                                        public void onclick(MecomMainView mecomMainView) {
                                                            dialog.dismiss();
                                                            ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;

                                                            int countTotal1 = Utility.getCartCount(getActivity(), mecomMainView, true, ((ItemDetailActivity) getActivity()).position, currencysymbol);

                                                            additem.setVisibility(View.GONE);

                                                            ll_countview.setVisibility(View.VISIBLE);
                                                            int totalCount = new MegoPublishCart(getActivity()).getTotalCount(mecomMainView);
                                                            txt_itemcount.setText(String.valueOf(totalCount));
                                                        }
                                                    });
                                                } else {
                                                    VarientAddonActivity.openVariendActivity(getActivity(), parent_view.tittle, parent_view.variant_detials, parent_view.product_cubeid, parent_view.currentinappprice, currencysymbol);
                                                }

                                            }
                                        });

                                        // Copies into effectively final locals so the repeat
                                        // listener can capture the values found in the loop.
                                        String finalBoxidd1 = finalBoxidd;
                                        String finalParentboxid1 = finalParentboxid;
                                        String finalPrice1 = finalPrice;
                                        // Repeat points the product at the last used variant (box
                                        // id, parent box id, price) and adds one more unit of it.
                                        // The counter then shows the recomputed total.
                                        repeat.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();

                                                parent_view.boxId = finalBoxidd1;
                                                parent_view.parent_boxid_cart = finalParentboxid1;
                                                parent_view.addonPreviousPrice = finalPrice1;

                                                ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;

                                                int countTotal1 = Utility.getCartCount(getActivity(), parent_view, true, ((ItemDetailActivity) getActivity()).position, currencysymbol);

                                                int totalCount = new MegoPublishCart(getActivity()).getTotalCount(parent_view);
                                                txt_itemcount.setText(String.valueOf(totalCount));
                                            }
                                        });

                                    }
                                } else {

                                    // A non-variation product adds a unit, and the counter shows
                                    // the count returned by getCartCount instead of a fresh total.
                                    ResPrice resPrice = ((ItemDetailActivity) getActivity()).resPrice;

                                    ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;

                                    int countTotal = Utility.getCartCount(getActivity(), parent_view, true, ((ItemDetailActivity) getActivity()).position, currencysymbol);

                                    txt_itemcount.setText(String.valueOf(countTotal));
                                }
                            } else {
                                Utility.startLocationActivity(getActivity());
                            }

                        } else {
                            DialougeCustomization dialougeCustomization = new DialougeCustomization();
                            dialougeCustomization.bulkOrderPrompt(getContext(), appPreference.getString("store_email_id"), appPreference.getString("Store_Phone_no"));
                        }
                    } else {
                        Utility.displayNoInternet(getActivity());
                    }
                }
            });
        }
    }

    /**
     * Opens number verification with request code 55. The result goes to the activity's
     * onActivityResult, so the context passed in must be an Activity.
     */
    public void openVerifynumberActivity(Context context) {
        Intent i = new Intent(context, VerifyNumberActivity.class);
        ((Activity) context).startActivityForResult(i, 55);
    }

    /**
     * Offers add-ons after adding a product, but never for combo products or items without
     * add-ons. If any add-on has variants, the variant-aware dialog opens with the parent title
     * and price. Otherwise the plain dialog opens, but only when the converted list is non-null.
     */
    private void openAddon() {

        if (!parent_view.product_attribute_type.equalsIgnoreCase("combo_product") && itemDetail.addonproducts != null && itemDetail.addonproducts.size() > 0) {

            AddOnPopup addOnPopup = new AddOnPopup(getContext());

            if (Utility.checkAddonVarientstatus(itemDetail.addonproducts)) {
                addOnPopup.intAddonDialougeWithVarient(Utility.getMecomlistAddon(itemDetail.addonproducts), currencysymbol, parent_view.tittle, parent_view.currentinappprice);
            } else {
                ArrayList<MecomMainView> list = Utility.getMecomlistAddon(itemDetail.addonproducts);
                if (list != null) {
                    addOnPopup.intAddonDialouge(list, currencysymbol);
                }

            }

        }

    }

    /**
     * Refreshes the add-on adapter held in the comboAdapterRecycler12 field. It does nothing while
     * that field is null.
     */
    public void updateAddonListData() {

        if (comboAdapterRecycler12 != null) {
            comboAdapterRecycler12.listAddonsUpdate(getActivity(), "addonProduct", parent_view);
        }
    }

    /**
     * AddCustomField builds the input views from itemDetail.custom, and the Custom model it
     * returns is kept in the custom field for later reads.
     */
    private void addDetailFragField(View convertView) {
        AddCustomField addCustomField = new AddCustomField(getActivity());
        View v = addCustomField.getCustomFields(itemDetail.custom);
        custom = addCustomField.getCustom();
        LinearLayout custom_fieldlayout = (LinearLayout) convertView.findViewById(Resource.getId(getActivity(), "custom_fieldlayout"));
        custom_fieldlayout.addView(v);
    }

    /**
     * Binds the title, price, stock, pager arrow, selector and suggestion views. Most ids are
     * looked up by name through Resource.getId, so a layout must keep those id names. The
     * favourite button is routed to onClick and shown only when favourites are enabled app-wide.
     */
    private void initViews(View convertView) {
        content_title = (TextView) convertView.findViewById(Resource.getId(getActivity(), "content_title"));
        content_subtitle = (TextView) convertView.findViewById(Resource.getId(getActivity(), "content_subtitle"));
        reltop = (RelativeLayout) convertView.findViewById(Resource.getId(getActivity(), "reltop"));
        relbot = (RelativeLayout) convertView.findViewById(Resource.getId(getActivity(), "relbot"));
        txt_buy = (TextView) convertView.findViewById(Resource.getId(getActivity(), "txt_buy"));
        content_fav = (ImageView) convertView.findViewById(Resource.getId(getActivity(), "btn_fav"));
        LinearLayout btn_fav_main = (LinearLayout) convertView.findViewById(Resource.getId(getActivity(), "btn_fav_main"));
        percent_amount = (TextView) convertView.findViewById(Resource.getId(getActivity(), "percent_amount"));
        content_forward = (ImageButton) convertView.findViewById(Resource.getId(getActivity(), "content_forward"));
        content_backward = (ImageButton) convertView.findViewById(Resource.getId(getActivity(), "content_backward"));
        content_subtitle_details = (WebView) convertView.findViewById(Resource.getId(getActivity(), "content_subtitle_details"));
        content_title = (TextView) convertView.findViewById(Resource.getId(getActivity(), "content_title"));
        sellername = (TextView) convertView.findViewById(Resource.getId(getActivity(), "sellername"));
        quantity_spinner = (Spinner) convertView.findViewById(Resource.getId(getActivity(), "quantity_spinner"));
        size_spinner = (Spinner) convertView.findViewById(Resource.getId(getActivity(), "size_spinner"));
        color_spinner = (Spinner) convertView.findViewById(Resource.getId(getActivity(), "color_spinner"));
        item_optionselector1 = (FrameLayout) convertView.findViewById(Resource.getId(getActivity(), "item_optionselector1"));
        item_optionselector2 = (FrameLayout) convertView.findViewById(Resource.getId(getActivity(), "item_optionselector2"));
        item_optionselector3 = (FrameLayout) convertView.findViewById(Resource.getId(getActivity(), "item_optionselector3"));
        sub_cate_itempricedis = (TextView) convertView.findViewById(Resource.getId(getActivity(), "sub_cate_itempricedis"));

        total_quantity = (TextView) convertView.findViewById(Resource.getId(getActivity(), "total_quantity"));
        custom_icon_main = (FrameLayout) convertView.findViewById(Resource.getId(getActivity(), "custom_icon_main"));
        custom_icon_main_picture = (FrameLayout) convertView.findViewById(Resource.getId(getActivity(), "custom_icon_main_picture"));
        customicon_image1 = (ImageView) convertView.findViewById(R.id.customicon_image1);
        customicon_image2 = (ImageView) convertView.findViewById(R.id.customicon_image2);
        customicon_title1 = (TextView) convertView.findViewById(R.id.customicon_title1);
        customicon_title2 = (TextView) convertView.findViewById(R.id.customicon_title2);

        txt_bycross = (LinearLayout) convertView.findViewById(Resource.getId(getActivity(), "txt_bycross"));
        custom_addresslayout = (LinearLayout) convertView.findViewById(Resource.getId(getActivity(), "custom_addresslayout"));
        bottom_suggestion = (LinearLayout) convertView.findViewById(Resource.getId(getActivity(), "bottom_suggestion"));

        similar_products = (LinearLayout) convertView.findViewById(Resource.getId(getActivity(), "similar_products"));
        bottom_popular = (LinearLayout) convertView.findViewById(Resource.getId(getActivity(), "bottom_popular"));
        latestproduct_products = (LinearLayout) convertView.findViewById(Resource.getId(getActivity(), "latestproduct_products"));
        topselling_products = (LinearLayout) convertView.findViewById(Resource.getId(getActivity(), "topselling_products"));
        lprProductView = (LinearLayout) convertView.findViewById(R.id.lprProductView);

        btn_fav_main.setOnClickListener(this);

        if (MainApplication.isFavourateEnable()) {
            content_fav.setVisibility(View.VISIBLE);
        } else {
            content_fav.setVisibility(View.GONE);
        }

        // Swallow long clicks so the description cannot be selected
        content_subtitle_details.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        content_subtitle_details.setLongClickable(false);
    }

    /**
     * Binds text and state from the summary and detail. The seller name is set but kept hidden.
     * The favourite icon starts selected when the host reports favourite == 1. An empty subtitle
     * hides the whole reltop row. The method ends with price and stock setup.
     */
    private void setParentData() {

        sellername.setText(itemDetail.seller_name);
        sellername.setVisibility(View.GONE);

        if (Utility.isValid(parent_view.tittle)) {
            content_title.setText(parent_view.tittle.trim());
        }

        if (((ItemDetailActivity) getActivity()).favourite == 1) {
            content_fav.setSelected(true);
        }

        if (Utility.isValid(parent_view.subtittle)) {
            content_subtitle.setVisibility(View.VISIBLE);
            content_subtitle.setText(parent_view.subtittle);
        } else {
            reltop.setVisibility(View.GONE);
            content_subtitle.setVisibility(View.GONE);
        }


        if (Utility.isValid(itemDetail.description)) {
            content_subtitle_details.setVisibility(View.VISIBLE);
            // The description is HTML, loaded with no base URL as UTF-8 text/html. An empty
            // description hides the WebView.
            content_subtitle_details.loadDataWithBaseURL(null, itemDetail.description, "text/html", "utf-8", null);
        } else {
            content_subtitle_details.setVisibility(View.GONE);
        }

        System.out.println("MegoBaseTheme21Basic.setParentData check  image value main " + parent_view.label_image);

        // Label images fill at most two corner badges, see initCustomIcon.
        if (parent_view.label_image != null && parent_view.label_image.size() > 0) {
            custom_icon_main.setVisibility(View.VISIBLE);
            initCustomIcon(parent_view.label_image);
        }

        doCustomProcess();
    }


    private void doCustomProcess() {
        setInitPriceData();
    }

    /**
     * Rebuilds the pager from a list of image URLs. Each image gets its own BasicItem_VPager_Mevo
     * page sized to the backdrop height and screen width. Dots are drawn only for two or more
     * images, with the first selected. It is called again from init_RefreshCustomfield when a
     * price reply has variant images.
     */
    private void initPaging(ArrayList<String> media, String is_available) {

        radio_ll.removeAllViews();
        pager_status.clear();

        List<Fragment> fragments = new Vector<>();
        int position = 0;
        for (int i = 0; i < media.size(); i++) {
            position = i;
            fragments.add(i, new BasicItem_VPager_Mevo(Utility.getDimen(getActivity(), R.dimen.detail_backdrop_height, true), MainApplication.width, position, media, is_available));
            if (media.size() > 1) {
                ImageView iv = new ImageView(getActivity());
                iv.setBackgroundResource(R.drawable.megopublish_themecontent_pagerstatus);
                iv.setClickable(false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(2, 0, 2, 0);
                iv.setLayoutParams(params);
                pager_status.add(iv);

                if (i == 0) {
                    iv.setSelected(true);
                }

                radio_ll.addView(iv);
            }
        }

        // The adapter uses the activity's fragment manager, not this fragment's child manager, so
        // the page fragments are owned by the activity.
        content_viewpager.setAdapter(new ItemDetails_ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments));
        content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
                // State 2 is ViewPager.SCROLL_STATE_SETTLING. The page index is recorded as
                // prevPagerStatus when settling starts, so setViewPagerStatus can compare the new
                // page with the one just left.
                if (state == 2 && isSwipe) {
                    prevPagerStatus = current_content;
                } else {
                    isSwipe = true;
                }
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            public void onPageSelected(int position) {
                current_content = position;
                setViewPagerStatus(current_content);
            }
        });
    }

    /**
     * Handles the pager arrows, the favourite toggle and the tag icon. The favourite calls go to
     * the host, and the icon and host favourite flag change only when the callback reports
     * success. A new favourite also shows a confirmation prompt. The tag icon opens
     * TabMainActivity with the product's box_id.
     */
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.content_forward) {
            if (current_content < itemDetail.media.size())
                content_viewpager.setCurrentItem(++current_content);
        } else if (id == R.id.content_backward) {
            if (current_content > 0)
                content_viewpager.setCurrentItem(--current_content);
        } else if (id == R.id.btn_fav_main) {
            System.out.println("MegoBaseTheme21Basic.onClick check value caal sss ");

            ItemDetailActivity.ischangefav = true;

            if (((ItemDetailActivity) getActivity()).favourite == 0) {

                ((ItemDetailActivity) getActivity()).addFavourite(parent_view.product_cubeid, new ItemDetailActivity.IMarkFavourite() {
                    @Override
                    public void onDone(boolean isSuccess) {
                        if (isSuccess) {
                            content_fav.setSelected(true);
                            ((ItemDetailActivity) getActivity()).favourite = 1;
                            openReedemPrompt();
                        }
                    }
                });

            } else if (((ItemDetailActivity) getActivity()).favourite == 1) {

                ((ItemDetailActivity) getActivity()).deleteFavourite(parent_view.product_cubeid, new ItemDetailActivity.IDeleteFavourite() {
                    @Override
                    public void onDone(boolean isSuccess) {
                        if (isSuccess) {
                            content_fav.setSelected(false);
                            ((ItemDetailActivity) getActivity()).favourite = 0;
                        }
                    }
                });
            }

        } else if (id == R.id.tag_icon) {
            Intent intent = new Intent(getActivity(),TabMainActivity.class);
            intent.putExtra("box_id",parent_view.boxId);
            startActivity(intent);
        } else if (id == R.id.ll_mainPriceContainer2) {
        } else if (id == R.id.buyComboBtn) {
        } else if (id == R.id.ll_addonProductContainer) {

        }
    }

    /**
     * Selects the dot at pos and clears its neighbour on the side the pager came from. For
     * example, prev 1 and pos 2 clear dot 1, while prev 2 and pos 1 clear dot 2.
     */
    private void setViewPagerStatus(int pos) {
        pager_status.get(pos).setSelected(true);
        if (pos > prevPagerStatus)
            pager_status.get(pos - 1).setSelected(false);
        else
            pager_status.get(pos + 1).setSelected(false);
    }

    /**
     * Pairs an option item id with its parent group id as one Products entry for a price request.
     */
    private Products getProduct(String itemid, String parentgroupid) {
        Products product = new Products();
        product.itemid = itemid;
        product.parentgroupid = parentgroupid;
        return product;
    }

    /**
     * Replaces the selection at pos, then requests a price only when every selector in use is
     * ready. Size 1 needs quantity, size 2 needs quantity and colour, and size 3 needs quantity,
     * colour and size. Any other size sends nothing.
     */
    private void addProduct(Products product, int pos) {
        products.set(pos, product);
        switch (products.size()) {
            case 1:
                if (isquantity_init)
                    requestPrice(products, parent_view.product_cubeid);
                break;
            case 2:
                if (isquantity_init && iscolor_init)
                    requestPrice(products, parent_view.product_cubeid);
                break;
            case 3:
                if (isquantity_init && issize_init && iscolor_init)
                    requestPrice(products, parent_view.product_cubeid);
                break;

        }
    }

    /**
     * Sends a price request for the current selections under the product's cube id. If an add-on
     * match set isaddOnField, this call sends nothing and clears the flag, so only the next call
     * goes through. An empty or null list also lands there.
     */
    private void requestPrice(ArrayList<Products> product, String boxid) {

        if (product != null && product.size() > 0 && !isaddOnField) {
            CustomPriceRequest priceRequest = new CustomPriceRequest(getActivity(), product, boxid);
            priceRequest.productses = product;
            priceRequest.parentboxid = boxid;
            restApiController.getRefreshData(priceRequest);
        } else {
            isaddOnField = false;
        }
    }

    /**
     * Null replies are ignored. Code 98 is the related-products reply, which is cached and
     * rendered. Codes 28 and 29 are skipped. Any other code is parsed as a ResPrice, stored on the
     * host activity for the cart handlers, and applied to the screen.
     */
    @Override
    public void onResponseObtained(Object responseObj, int reqest_code, boolean isSuccess) {
        if (responseObj != null) {
            Gson gson = new Gson();
            if (reqest_code == 98) {
                lprProductResponse = gson.fromJson(responseObj.toString(), LprProductResponse.class);

                if (lprProductResponse != null) {
                    setLprProduct(lprProductResponse);
                }
            } else if (reqest_code != 28 && reqest_code != 29) {
                try {
                    ((ItemDetailActivity) getActivity()).resPrice = gson.fromJson(responseObj.toString(), ResPrice.class);
                    init_RefreshCustomfield();


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Errors leave the screen as it was, with the values from the last successful reply.
     */
    @Override
    public void onErrorObtained(String message, int status) {

    }

    /**
     * Makes the layout's toolbar the activity's support action bar and themes it with the app
     * colour. The theming call uses parent_view's title, and the custom title view uses the title
     * passed in. Any exception is logged and the rest of onCreateView continues.
     */
    private void init_actionBarAdvance(String title, View convertView) {
        try {
            String tittle = "";
            if (parent_view != null) {
                if (parent_view.tittle != null) {
                    tittle = parent_view.tittle;
                }
            }

            Toolbar toolbar = (Toolbar) convertView.findViewById(R.id.toolbar);
            btn_title = (TextView) convertView.findViewById(R.id.btn_title);
            AppCompatActivity activity = ((AppCompatActivity) getActivity());
            activity.setSupportActionBar(toolbar);
            Utility.setThemeActionBar_Advance(toolbar, getActivity(), activity.getSupportActionBar(), 0, tittle, MainApplication.getAppStyle().colorType);
            setTitle(title, toolbar);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * The title is rendered as HTML in the colour stored under "main_page_titlecolor". It is
     * skipped when the layout has no toolbar.
     */
    private void setTitle(String title, Toolbar toolbar) {
        AppPreference appPreference = new AppPreference(getActivity());
        Utility.setDisplayTitle(((AppCompatActivity) getActivity()).getSupportActionBar());
        if (toolbar != null) {
            String html_color = appPreference.getString("main_page_titlecolor");
            btn_title.setText(Utility.getHtmlTitle(html_color, title));
        }
    }

    /**
     * Collapsing-toolbar setup. Below API 19 the expanded title uses a transparent style, and on
     * every version the expanded title colour is fully transparent (argb 0), so the title appears
     * only once the bar collapses. The home icon depends on the "mainpage_homeenabled" preference.
     */
    private void init_stickyHeader(View convertView) {
        Toolbar toolbar = (Toolbar) convertView.findViewById(R.id.toolbar);
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        activity.setSupportActionBar(toolbar);

        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) convertView.findViewById(R.id.collapsing_toolbar);
        if (Build.VERSION.SDK_INT < 19) {
            collapsingToolbar.setExpandedTitleTextAppearance(R.style.megopublish_TransparentText);
        }

        if (appPreference.getBoolean("mainpage_homeenabled")) {
            Utility.setHomeIconActioBar(MainApplication.getAppStyle().themeNumber, getActivity(), activity.getSupportActionBar());
        } else {
            Utility.setDisplayHome(activity.getSupportActionBar());
        }
        collapsingToolbar.setContentScrimColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        collapsingToolbar.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        Utility.setstatusBarColor(Color.parseColor(MainApplication.getAppStyle().colorType), getActivity());
        collapsingToolbar.setTitle(parent_view.tittle);

        collapsingToolbar.setExpandedTitleColor(Color.argb(0, 0, 0, 0));
    }

    /**
     * Applies a price reply the same way init_priceStock applies the summary. A missing or
     * unparsable price counts as 0 and hides the price and cart section. For non-digital products,
     * a null stock status or a stock quantity of "0" shows not-available. Otherwise the low-stock
     * text, the cart or booking controls, the price texts and any variant images are updated, and
     * the add button is recalculated.
     */
    private void init_RefreshCustomfield() {
        Float price_set = 0f;
        ResPrice resPrice = ((ItemDetailActivity) getActivity()).resPrice;
        if (resPrice != null) {
            try {
                price_set = Float.parseFloat(resPrice.price);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (price_set != 0) {


                if (!(parent_view.product_type.equalsIgnoreCase("Digital")) && (resPrice.stockstatus == null || resPrice.stockquantity.equalsIgnoreCase("0"))) {
                    total_quantity.setVisibility(View.VISIBLE);
                    total_quantity.setText(getResources().getString(R.string.megopublish_notavailable));
                    viewSwitcher.setVisibility(View.GONE);
                    sub_cate_itempricedis.setVisibility(View.GONE);
                    txt_buy.setVisibility(View.GONE);
                    txt_bycross.setVisibility(View.GONE);
                    percent_amount.setVisibility(View.GONE);
                } else {
                    sub_cate_itempricedis.setVisibility(View.VISIBLE);
                    txt_buy.setVisibility(View.VISIBLE);
                    txt_bycross.setVisibility(View.VISIBLE);
                    percent_amount.setVisibility(View.VISIBLE);
                    if (!(parent_view.product_type.equalsIgnoreCase("Digital")) && !resPrice.stockstatus.equalsIgnoreCase("Available")) {
                        if (resPrice.stockstatus.equalsIgnoreCase(getResources().getString(R.string.megopublish_notavailable))) {
                            total_quantity.setText(getResources().getString(R.string.megopublish_outofstock));
                            total_quantity.setVisibility(View.VISIBLE);
                            viewSwitcher.setVisibility(View.GONE);
                        }
                    } else {
                        // The low-stock hint shows only for 1 to 5 units. For example, "3" shows
                        // the items-left text and "6" hides it.
                        if (Utility.isValid(resPrice.stockquantity) && Integer.parseInt(resPrice.stockquantity) < 6 && Integer.parseInt(resPrice.stockquantity) > 0) {
                            total_quantity.setText(getResources().getString(R.string.megopublish_itemleft, resPrice.stockquantity));
                            total_quantity.setVisibility(View.VISIBLE);
                        } else {
                            total_quantity.setVisibility(View.GONE);
                        }

                        // A product already in the cart gets the counter. A product already booked
                        // gets the booking button instead. If it is in neither, both keep their
                        // current state.
                        if (Utility.isCartPresent(getActivity(), resPrice.cubeid)) {
                            viewSwitcher.setVisibility(View.VISIBLE);
                            additem_itembooking.setVisibility(View.GONE);
                            initItemValue();
                        } else if (Utility.isBookingPresent(getActivity(), resPrice.cubeid)) {
                            viewSwitcher.setVisibility(View.GONE);
                            additem_itembooking.setVisibility(View.VISIBLE);
                        }

                    }
                }
            } else {
                total_quantity.setVisibility(View.GONE);
                viewSwitcher.setVisibility(View.GONE);
                sub_cate_itempricedis.setVisibility(View.GONE);
                txt_buy.setVisibility(View.GONE);
                txt_bycross.setVisibility(View.GONE);
                percent_amount.setVisibility(View.GONE);
            }

            // A strike-through price needs both prices valid, non-zero and different. For example,
            // price "200" and discounted "150" show 150 as the price, 200 crossed out, and the
            // percentage from calcDiscount. A single price hides the discount views.
            if (Utility.isValid(resPrice.price) && Utility.isValid(resPrice.discounted_price) && Utility.getStringtoFloat(resPrice.price) != 0f && Utility.getStringtoFloat(resPrice.discounted_price) != 0f && (!resPrice.price.equalsIgnoreCase(resPrice.discounted_price))) {
                sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol, resPrice.discounted_price));
                txt_buy.setText(Utility.getPricewithSymbol(currencysymbol, resPrice.price));
                String per = Utility.calcDiscount(resPrice.price, resPrice.discounted_price) + " % " + "" + getResources().getString(R.string.megopublish_itemperleft);
                percent_amount.setText(per);
            } else if (Utility.isValid(resPrice.price) && Utility.getStringtoFloat(resPrice.price) != 0f) {

                sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol, resPrice.price));
                percent_amount.setVisibility(View.GONE);
                txt_bycross.setVisibility(View.GONE);
                txt_buy.setVisibility(View.GONE);
            }
            if (resPrice.images != null && resPrice.images.size() > 0) {
                initPaging(resPrice.images, "1");
            }

            updateAddButton();

        }
    }

    /**
     * Chooses between the counter and the add button from the host's getCountNew. A positive count
     * for a non-bookable product shows the counter in "add_cart" mode. Otherwise the counter is
     * hidden and, in "add_cart" mode, the add button is shown.
     */
    private void updateAddButton() {
        int quan = ((ItemDetailActivity) getActivity()).getCount();
        int totalCount = ((ItemDetailActivity) getActivity()).getCountNew(parent_view);

        if (totalCount > 0 && (!Utility.isClassPresent("com.selrivik.megobooking.BookingController") || (!MegoPublishBooking.getBooking(getActivity()).isBookingAvailable(parent_view.product_cubeid)))) {
            if (shopSetting.show_visibility.equalsIgnoreCase("add_cart")) {
                additem.setVisibility(View.GONE);
                ll_countview.setVisibility(View.VISIBLE);
                txt_itemcount.setText(String.valueOf(totalCount));
            }
        } else {
            if (shopSetting.show_visibility.equalsIgnoreCase("add_cart")) {
                additem.setVisibility(View.VISIBLE);
            }
            ll_countview.setVisibility(View.GONE);
        }
    }


    private void manageViews() {
    }

    /**
     * Called through IMarkCart after cart changes. It recomputes the counter and, when both recent
     * and similar sections are enabled in preferences, re-renders the related products from the
     * cached reply or fetches them if none is cached yet.
     */
    @Override
    public void CartRefresh(boolean iscartChange) {
        initItemValue();
        if (appPreference.getBoolean("enable_recent") && appPreference.getBoolean("enable_simmeler")) {
            if (lprProductResponse != null) {
                setLprProduct(lprProductResponse);
            } else {
                fetchLatestData();
            }
        }
    }

    /**
     * Fills at most two badge slots from the list in order. An entry starting with "http" loads as
     * an image into that slot, and any other entry becomes a label on the app colour. The slot
     * number counts entries of either kind, so ["New", "http..."] gives label 1 "New" and image 2.
     */
    private void initCustomIcon(ArrayList<String> list) {
        int status = 0;
        for (String value : list) {
            if (value.startsWith("http")) {
                if (status == 0) {
                    Utility.makeImageRequest1(customicon_image1, value, getActivity().getApplicationContext(), (int) getResources().getDimension(R.dimen.megopublish_custom_icon_size), (int) getResources().getDimension(R.dimen.megopublish_custom_icon_size));
                } else if (status == 1) {
                    Utility.makeImageRequest1(customicon_image2, value, getActivity().getApplicationContext(), (int) getResources().getDimension(R.dimen.megopublish_custom_icon_size), (int) getResources().getDimension(R.dimen.megopublish_custom_icon_size));
                }
            } else {
                if (status == 0) {
                    customicon_title1.setText(value);
                    customicon_title1.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                } else if (status == 1) {
                    customicon_title2.setText(value);
                    customicon_title2.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                }
            }
            status++;
            if (status > 1) {
                break;
            }
        }
    }

    /**
     * Returns the index in field.fields_keys of the key that equals the item id of an add-on whose
     * dropdown id matches the field's. For example, keys ["a","b"] with item id "b" return 1. A
     * match also sets isaddOnField, so the next requestPrice is skipped. With no match, or null
     * lists or ids, it returns -1.
     */
    private int getDrobdownId(ArrayList<AddOnDetail> dropdownids, Field field) {
        if (dropdownids != null) {
            for (AddOnDetail addOnDetail : dropdownids) {
                if (addOnDetail != null && addOnDetail.dropdownid != null && field.dropdown_id != null) {
                    if (addOnDetail.dropdownid.equalsIgnoreCase(field.dropdown_id)) {

                        for (int i = 0; i < field.fields_keys.size(); i++) {
                            String fieldkey = field.fields_keys.get(i);
                            if (fieldkey.equalsIgnoreCase(addOnDetail.itemid)) {
                                isaddOnField = true;

                                return i;
                            }
                        }

                    }
                }
            }
        }
        return -1;
    }

    /**
     * Stock and visibility are decided first by init_priceStock, then the price texts are filled
     * in. A discount needs prevprice and currentinappprice valid, non-zero and different. For
     * example, prev "100" and current "75" show 75, with 100 crossed out and the calcDiscount
     * percentage. Otherwise a non-zero prevprice is shown alone.
     */
    private void setInitPriceData() {

        init_priceStock();
        Float price_set = 0f;
        Float price_set1 = 0f;

        try {
            price_set = Float.parseFloat(parent_view.prevprice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            price_set1 = Float.parseFloat(parent_view.currentinappprice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Utility.isValid(parent_view.prevprice) && Utility.isValid(parent_view.currentinappprice) && Utility.getStringtoFloat(parent_view.prevprice) != 0f && Utility.getStringtoFloat(parent_view.currentinappprice) != 0f && (!parent_view.prevprice.equalsIgnoreCase(parent_view.currentinappprice))) {
            sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol, parent_view.currentinappprice));
            txt_buy.setText(Utility.getPricewithSymbol(currencysymbol, parent_view.prevprice));
            String per = Utility.calcDiscount(parent_view.prevprice, parent_view.currentinappprice) + " % " + "" + getResources().getString(R.string.megopublish_itemperleft);
            percent_amount.setText(per);
        } else if (Utility.isValid(parent_view.prevprice) && Utility.getStringtoFloat(parent_view.prevprice) != 0f) {
            sub_cate_itempricedis.setVisibility(View.VISIBLE);
            sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol, parent_view.prevprice));
            percent_amount.setVisibility(View.GONE);
            txt_bycross.setVisibility(View.GONE);
            txt_buy.setVisibility(View.GONE);
        }


    }

    /**
     * Decides price and stock visibility from the summary's prevprice, stock status and quantity,
     * with the same rules init_RefreshCustomfield later applies to a ResPrice. A zero or
     * unparsable price hides the price views. A product with such a price still shows the add
     * button and controls if it is bookable. The method always ends by recalculating the add
     * button.
     */
    private void init_priceStock() {

        Float price_set = 0f;
        try {
            price_set = Float.parseFloat(parent_view.prevprice);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (price_set != 0) {

            // Putting the "0" literal first means a null stock_quantity compares as false instead
            // of throwing. Digital products skip the stock checks entirely.
            if (!(parent_view.product_type.equalsIgnoreCase("Digital")) && (parent_view.stockstatus == null || "0".equalsIgnoreCase(parent_view.stock_quantity))) {
                total_quantity.setVisibility(View.VISIBLE);
                total_quantity.setText(getResources().getString(R.string.megopublish_notavailable));
                viewSwitcher.setVisibility(View.GONE);
                sub_cate_itempricedis.setVisibility(View.GONE);
                txt_buy.setVisibility(View.GONE);
                txt_bycross.setVisibility(View.GONE);
                percent_amount.setVisibility(View.GONE);
            } else {
                sub_cate_itempricedis.setVisibility(View.VISIBLE);
                txt_buy.setVisibility(View.VISIBLE);
                txt_bycross.setVisibility(View.VISIBLE);
                percent_amount.setVisibility(View.VISIBLE);
                if (!(parent_view.product_type.equalsIgnoreCase("Digital")) && !parent_view.stockstatus.equalsIgnoreCase("Available")) {
                    if (parent_view.stockstatus.equalsIgnoreCase(getResources().getString(R.string.megopublish_notavailable))) {
                        total_quantity.setText(getResources().getString(R.string.megopublish_outofstock));
                        total_quantity.setVisibility(View.VISIBLE);
                        viewSwitcher.setVisibility(View.GONE);
                    }
                } else {
                    if (Utility.isValid(parent_view.stock_quantity) && Integer.parseInt(parent_view.stock_quantity) < 6 && Integer.parseInt(parent_view.stock_quantity) > 0) {
                        total_quantity.setText(getResources().getString(R.string.megopublish_itemleft, parent_view.stock_quantity));
                        total_quantity.setVisibility(View.VISIBLE);
                    } else {
                        total_quantity.setVisibility(View.GONE);
                    }

                    viewSwitcher.setVisibility(View.VISIBLE);
                    initItemValue();
                }
            }
        } else {
            total_quantity.setVisibility(View.GONE);
            sub_cate_itempricedis.setVisibility(View.GONE);
            txt_buy.setVisibility(View.GONE);
            txt_bycross.setVisibility(View.GONE);
            percent_amount.setVisibility(View.GONE);

            if (Utility.isClassPresent("com.selrivik.megobooking.BookingController") && MegoPublishBooking.getBooking(getActivity()).isBookingAvailable(parent_view.product_cubeid)) {
                additem.setVisibility(View.VISIBLE);
                viewSwitcher.setVisibility(View.VISIBLE);
                initItemValue();
            } else {
                viewSwitcher.setVisibility(View.GONE);
            }
        }

        updateAddButton();
    }


    /**
     * Builds one cart line for a combo. The combo's boxid is the cube id, the combo price (parsed
     * to a float) is the price, and the parent product's stock quantity becomes quantityLeft. The
     * line is handed to the cart controller as an item quantity, and the quantity passed in is
     * returned.
     */
    private int addtoCartDetail(MecomMainView parent_view, ComboMainReq listProduct, String currencySymbol, int quantity, String title) {

        CartItem cartItem = new CartItem();
        cartItem.currencyType = currencySymbol;
        cartItem.mode = parent_view.product_type;

        System.out.println("MegoPublishCart.addtoCart check value main 4 " + cartItem.mode);
        cartItem.quantity = quantity;
        cartItem.cube_id = listProduct.boxid;

        cartItem.itemName = title;
        cartItem.item_icon_url = "";
        cartItem.price = Float.valueOf(listProduct.price);

        System.out.println("ComboAdapterRecycler.addtoCartDetail storeId=" + MainApplication.getStoreId());
        cartItem.storeid = MainApplication.getStoreId();

        cartItem.quantityLeft = (Integer.parseInt(parent_view.stock_quantity));

        new MegoPublishCart(getActivity()).getCartInstance().setItemQuantity(cartItem);
        return quantity;
    }


    /**
     * Shows the recently viewed row. Stored products are put into a HashSet, so duplicates
     * collapse only as far as MecomMainView's equality allows. The adapter list comes from the
     * host's allitemsList minus the current product, and the loop stops once more than 10 items
     * are collected, so at most 11. The section is shown only when the database holds products.
     */
    public void initBottomSuggestion(View convertview) {

        ArrayList<MecomMainView> sugistionList = ((ItemDetailActivity) getActivity()).allitemsList;

        RecyclerView list_suggestion = (RecyclerView) convertview.findViewById(R.id.list_suggestion);
        TextView main_recommanded = (TextView) convertview.findViewById(R.id.main_recommanded);

        main_recommanded.setText(appPreference.getString("enable_recentn"));
        MegoPublishDatabase megoPublishDatabase = new MegoPublishDatabase(getActivity());

        System.out.println("MegoBaseTheme15Basic.initBottomSuggestion check size values " + megoPublishDatabase.getAllProducts().size());
        Set<MecomMainView> productList = new HashSet<>(megoPublishDatabase.getAllProducts());

        ArrayList<MecomMainView> finalDada = new ArrayList<MecomMainView>(productList);

        ArrayList<MecomMainView> listView = new ArrayList<>();

        if (finalDada.size() > 0) {
            for (int in = 0; in < sugistionList.size(); in++) {
                if (!parent_view.product_cubeid.equalsIgnoreCase(sugistionList.get(in).product_cubeid)) {
                    listView.add(sugistionList.get(in));
                }

                if (listView.size() > 10) {
                    break;
                }
            }
        }

        System.out.println("MegoBaseTheme15Basic.initBottomSuggestion check size values >>>>>" + productList.size());

        if (productList.size() > 0) {

            bottom_suggestion.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, LinearLayout.HORIZONTAL, false);
            list_suggestion.setAdapter(new MegopublishSimilarAdapter(listView, sugistionList, getActivity(), shopSetting));
            list_suggestion.setHasFixedSize(true);
            list_suggestion.smoothScrollBy(MainApplication.width / 3, 0);
            list_suggestion.setNestedScrollingEnabled(false);
            list_suggestion.setLayoutManager(gridLayoutManager);
        }


        list_suggestion.smoothScrollBy(MainApplication.width / 3, 0);
        list_suggestion.setNestedScrollingEnabled(false);
    }

    /**
     * Fills the similar-products row from the host's item list. It skips the current product and
     * any variation product without variant details, and stops after 11 items. The section becomes
     * visible only when at least one item passes the filter.
     */
    public void initBottomSimilarProducts(View convertView) {
        RecyclerView list_similar_products = (RecyclerView) convertView.findViewById(R.id.list_similar_products);
        ArrayList<MecomMainView> arrayList = ((ItemDetailActivity) getActivity()).allitemsList;
        ArrayList<MecomMainView> listView = new ArrayList<>();

        TextView simmilar_name = (TextView) convertView.findViewById(R.id.simmilar_name);
        simmilar_name.setText(appPreference.getString("enable_simmelern"));

        System.out.println("ItemDetailActivity.initmainDetail  check values from direct initBottomSimilarProducts   >>>>>" + appPreference.getString("enable_simmelern"));

        if (arrayList != null && arrayList.size() > 0) {

            for (int in = 0; in < arrayList.size(); in++) {
                if (!parent_view.product_cubeid.equalsIgnoreCase(arrayList.get(in).product_cubeid) && (!arrayList.get(in).attribute_type.equalsIgnoreCase("product_variation") || arrayList.get(in).variant_detials != null)) {
                    listView.add(arrayList.get(in));
                }

                if (listView.size() > 10) {
                    break;
                }
            }

            System.out.println("ItemDetailActivity.initmainDetail  check values from direct initBottomSimilarProducts t" + listView.size());


            if (listView.size() > 0) {
                similar_products.setVisibility(View.VISIBLE);
            }

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, LinearLayout.HORIZONTAL, false);
            list_similar_products.setAdapter(new MegopublishSimilarAdapter(listView, listView, getActivity(), shopSetting));
            list_similar_products.setHasFixedSize(true);
            list_similar_products.setLayoutManager(gridLayoutManager);
        }
        list_similar_products.smoothScrollBy(MainApplication.width / 3, 0);
        list_similar_products.setNestedScrollingEnabled(false);

    }

    /**
     * Requests the root category detail (request code 123) for the box id stored under
     * "catagotyboxid" and shows its items in category mode. When the reply lacks complete shop
     * settings, a fallback with purchasing_type "NA" and show_visibility "none" is used, so those
     * cards offer no cart action.
     */
    private void setMenuCatagory(View convertView) {

        TextView popular_name = (TextView) convertView.findViewById(R.id.popular_name);
        popular_name.setText("Our menu");

        GetRootDetail getRootDetail = new GetRootDetail();
        getRootDetail.setBoxid(new AppPreference(getContext()).getString("catagotyboxid"));

        RestApiController pc = new RestApiController(getActivity(), new Response() {
            @Override
            public void onResponseObtained(Object responseObj, int actionid, boolean isSuccess) {

                try {

                    RootDetail rootdetail = new Gson().fromJson(responseObj.toString(), RootDetail.class);
                    final ArrayList<MecomMainView> arrayList = (ArrayList<MecomMainView>) rootdetail.mecomItems;
                    ShopSetting shopSetting234;

                    if (rootdetail.shopSettings != null && Utility.isValid(rootdetail.shopSettings.purchasing_type) && Utility.isValid(rootdetail.shopSettings.show_visibility)) {
                        shopSetting234 = rootdetail.shopSettings;
                    } else {
                        shopSetting234 = new ShopSetting();
                        shopSetting234.purchasing_type = "NA";
                        shopSetting234.show_visibility = "none";
                    }

                    if (arrayList.size() > 0) {
                        bottom_popular.setVisibility(View.VISIBLE);
                    }

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, LinearLayout.HORIZONTAL, false);
                    RecyclerView list_similar_products = (RecyclerView) convertView.findViewById(R.id.list_popular);
                    MegopublishSimilarAdapter mAdapter = new MegopublishSimilarAdapter(arrayList, arrayList, getActivity(), shopSetting234);
                    mAdapter.isTypeCatagory(true);
                    list_similar_products.setAdapter(mAdapter);
                    list_similar_products.setHasFixedSize(true);
                    list_similar_products.setLayoutManager(gridLayoutManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onErrorObtained(String msg, int responseCode) {

            }
        }, 123, false);
        pc.getRootlevelDetail(getRootDetail, false);
    }

    /**
     * Fills one of three rows by pos: 0 popular, 1 latest, 2 top-selling. Any other pos, or an
     * empty or null list, changes nothing. Each row is scrolled by a third of the screen width in
     * a posted Runnable, so the scroll runs after the RecyclerView has laid out.
     */
    public void initBottomNewProducts(View convertView, int pos, ArrayList<MecomMainView> newproduct) {

        if (newproduct != null && newproduct.size() > 0) {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, LinearLayout.HORIZONTAL, false);

            if (pos == 0) {
                bottom_popular.setVisibility(View.VISIBLE);
            } else if (pos == 1) {
                latestproduct_products.setVisibility(View.VISIBLE);
            } else if (pos == 2) {
                topselling_products.setVisibility(View.VISIBLE);
            }

            if (pos == 0) {
                final RecyclerView list_similar_products = (RecyclerView) convertView.findViewById(R.id.list_popular);
                list_similar_products.setAdapter(new MegopublishSimilarAdapter(newproduct, newproduct, getActivity(), shopSetting));
                list_similar_products.setHasFixedSize(true);
                list_similar_products.setLayoutManager(gridLayoutManager);
                list_similar_products.post(new Runnable() {
                    public void run() {
                        list_similar_products.smoothScrollBy(MainApplication.width / 3, 0);
                    }
                });
                list_similar_products.setNestedScrollingEnabled(false);
            } else if (pos == 1) {
                final RecyclerView list_similar_products = (RecyclerView) convertView.findViewById(R.id.list_latestproduct);
                final RecyclerView list_popular = (RecyclerView) convertView.findViewById(R.id.list_popular);
                list_similar_products.setAdapter(new MegopublishSimilarAdapter(newproduct, newproduct, getActivity(), shopSetting));
                list_similar_products.setHasFixedSize(true);
                list_similar_products.setLayoutManager(gridLayoutManager);
                list_similar_products.post(new Runnable() {
                    public void run() {
                        list_similar_products.smoothScrollBy(MainApplication.width / 3, 0);
                    }
                });
                list_similar_products.setNestedScrollingEnabled(false);
            } else if (pos == 2) {
                final RecyclerView list_similar_products = (RecyclerView) convertView.findViewById(R.id.list_topselling);
                final RecyclerView list_popular = (RecyclerView) convertView.findViewById(R.id.list_popular);
                list_similar_products.setAdapter(new MegopublishSimilarAdapter(newproduct, newproduct, getActivity(), shopSetting));
                list_similar_products.setHasFixedSize(true);
                list_similar_products.setLayoutManager(gridLayoutManager);
                list_similar_products.post(new Runnable() {
                    public void run() {
                        list_similar_products.smoothScrollBy(MainApplication.width / 3, 0);
                    }
                });
                list_similar_products.setNestedScrollingEnabled(false);
            }


            System.out.println("ItemDetailActivity.initmainDetail  check values from direct initBottomSimilarProducts  >>  " + pos + "\t\t" + newproduct.size());

        }


    }

    /**
     * Requests related products for the "product_detail_page" with request code 98. The reply is
     * routed by that code in onResponseObtained to setLprProduct.
     */
    public void fetchLatestData() {
        ProductsLatest productsLatest = new ProductsLatest(3);
        productsLatest.page_boxid="product_detail_page";
        RestApiController pocontroller = new RestApiController(getActivity(), this, 98);
        pocontroller.makemebasedRequest(productsLatest, 98);
    }


    /**
     * Adds one view per custom tag to the flow layout. With type "icon" the tag is an image, and
     * any other type gives a text chip tinted with the tag's colour. Nothing is added when the
     * type is null. Each view carries its tag object, which the click handler reads back to open
     * the category screen filtered by that tag's product tag ids.
     */
    public void iniCustomTag(View view) {
        final CustomTag customtags = itemDetail.customtags;
        FlowLayout _listTitle = (FlowLayout) view.findViewById(R.id.list_tag);

        if (customtags != null && customtags.tags != null) {
            _listTitle.setVisibility(View.VISIBLE);
            System.out.println("MegoBaseTheme15Basic.iniCustomTag check width  " + _listTitle.getLayoutParams().width);

        }

        if (customtags != null && customtags.tags != null) {

            for (int in = 0; in < customtags.tags.size(); in++) {

                final CustomTag_ tag = customtags.tags.get(in);

                View _view = null;
                if (customtags.type != null) {
                    if (customtags.type.equalsIgnoreCase("icon")) {
                        _view = LayoutInflater.from(getActivity()).inflate(R.layout.megopublish_custom_icon_tag, null);
                        ImageView customicon_image1 = (ImageView) _view.findViewById(R.id.customicon_tag1);
                        Utility.makeImageRequest( customicon_image1, null,tag.tag_image,getActivity());

                    } else {
                        _view = LayoutInflater.from(getActivity()).inflate(R.layout.megopublish_custom_title_tag, null);
                        TextView customtext_tag1 = (TextView) _view.findViewById(R.id.customtext_tag1);

                        Utility.getDrawableTheme(customtext_tag1, Color.parseColor(tag.color));

                        customtext_tag1.setText(tag.tag_name);
                    }

                    _view.setTag(tag);
                    _view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CustomTag_ customTag = (CustomTag_) v.getTag();
                            System.out.println("MegoBaseTheme15Basic.onClick check body click " + customTag.product_tag_ids);

                            ArrayList<String> list = new ArrayList<>();
                            list.add(customTag.product_tag_ids);

                            callCategory(getActivity(),parent_view.product_cubeid,"Tag Result",list);
                        }
                    });

                    _listTitle.addView(_view);
                }


            }

            System.out.println("MegoBaseTheme15Basic.iniCustomTag check width  after" + _listTitle.getLayoutParams().width);
        }
    }

    /**
     * Opens the category screen filtered by the given tag ids. The wallet request code is used
     * when the wallet module is present, so its result handler receives the return. Otherwise WALLET_REQUEST_CODE_DUMMY
     * is used. The context must be an Activity.
     */
    public static void callCategory(Context context,String boxid,String tittle,ArrayList<String> list) {

        System.out.println("TagAdapter.callCategory check call time " + boxid);

        MainApplication.getInstance().onCreate(context);

        MecomMainView mecomMainView = new MecomMainView();
        mecomMainView.tittle = tittle;
        mecomMainView.boxId = boxid;
        mecomMainView.type = "category";

        // The category view's details travel as a Bundle inside the "details" extra, so the
        // receiver reads that Bundle first and then the parcelable from it.
        Intent intent = new Intent(context, AppMainActitivty.class);
        Bundle extras = new Bundle();
        intent.putExtra("id", "1");
        intent.putExtra("type", "category");
        extras.putParcelable("details", mecomMainView);
        intent.putExtra("details", extras);

        intent.putExtra("from_tag", true);
        intent.putExtra("tags_list", list);

        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController")) {
            ((Activity) context).startActivityForResult(intent, MegoPublishCart.getWalletRequestCode());
        } else {
            ((Activity) context).startActivityForResult(intent, AppConstant.WALLET_REQUEST_CODE_DUMMY);
        }
    }

    /**
     * Shows a title-less confirmation dialog after a product is added to favourites. Its OK button
     * uses the authorised theme colour and only dismisses the dialog.
     */
    public void openReedemPrompt() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.megopublish_favprompt);

        TextView main_title = (TextView) dialog.findViewById(R.id.main_title);

        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        btn_ok.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("MegoBaseTheme21Basic.onClick check itl call 2");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Renders the related-product sections. The container is cleared first, so calling this again
     * from CartRefresh does not stack duplicate sections. Category and similar rows depend on
     * their config flags. Latest, popular, recent and top-selling are appended in that order, only
     * inside ItemDetailActivity, each in its own try so a missing section does not stop the ones
     * after it.
     */
    public void setLprProduct(LprProductResponse lprProductResponse) {
        Utility utility = new Utility();
        lprProductView.setVisibility(View.VISIBLE);
        lprProductView.removeAllViews();

        if (lprProductResponse.is_cat_config == 1) {
            setMenuCatagory(view);
        }

        if (lprProductResponse.is_similar_config == 1) {
            initBottomSimilarProducts(view);
        }

        if (getActivity() instanceof ItemDetailActivity) {
            try {
                if (lprProductResponse.latestproduct.mecomItems != null) {
                    utility.setLprProducts(lprProductView, getActivity(), lprProductResponse.latestproduct.shopSettings, (ArrayList<MecomMainView>) lprProductResponse.latestproduct.mecomItems, "Latest Products", "latest");
                }
            } catch (Exception e) {

            }

            try {
                if (lprProductResponse.popularproduct.mecomItems != null)
                    utility.setLprProducts(lprProductView, getActivity(), lprProductResponse.popularproduct.shopSettings, (ArrayList<MecomMainView>) lprProductResponse.popularproduct.mecomItems, "Popular Products", "popular");
            } catch (Exception e) {

            }

            try {
                if (lprProductResponse.recentlyviewproduct.mecomItems != null)
                    utility.setLprProducts(lprProductView, getActivity(), lprProductResponse.recentlyviewproduct.shopSettings, (ArrayList<MecomMainView>) lprProductResponse.recentlyviewproduct.mecomItems, "Recent Products", "recent");
            } catch (Exception e) {

            }

            try {
                if (lprProductResponse.topselling.mecomItems != null)
                    utility.setLprProducts(lprProductView, getActivity(), lprProductResponse.topselling.shopSettings, (ArrayList<MecomMainView>) lprProductResponse.topselling.mecomItems, "Topselling Products", "topselling");
            } catch (Exception e) {

            }
        }

    }
}
