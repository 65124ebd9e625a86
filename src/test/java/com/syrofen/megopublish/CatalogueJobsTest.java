package com.syrofen.megopublish;

import static com.dralero.StartApp.await;
import static com.dralero.StartApp.find;
import static com.dralero.StartApp.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralero.MainActivity;
import com.dralero.MenuClickHandler;
import com.dralero.StartApp;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megopublish.addonnew.VarientAddonActivity;
import com.syrofen.megopublish.customfield.TabViewFragment;
import com.syrofen.megopublish.filter.FilteringActivity;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.multistore.MultistoreResponse;
import com.syrofen.megopublish.otp.OTPActivity;
import com.syrofen.megopublish.otp.VerifyNumberActivity;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.subscription.Subscription;
import com.syrofen.megopublish.tag.TabMainActivity;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppCouponActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.theme.bean.MecomMainView;
import com.google.gson.JsonObject;
import android.app.Dialog;
import android.database.Cursor;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.AutoCompleteTextView;
import com.syrofen.megowallet.slave.activity.coupon.CouponActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.BaseService;
import standin.UserService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.CatalogueService;

/** The catalogue's jobs, from the app's start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // A fresh broadcast manager for this test's application and looper (the support library
        // keeps it in a static field that outlives a test).
        ReflectionHelpers.setStaticField(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
        main = StartApp.main();
    }

    /** The next activity the given one started, of that class, built and shown. */
    public static <T extends Activity> T next(final Activity from, final Class<T> type) throws Exception {
        final Intent[] found = new Intent[1];
        await(() -> {
            Intent i;
            while (found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null)
                if (type.getName().equals(i.getComponent().getClassName()))
                    found[0] = i;
            return found[0] != null;
        });
        return StartApp.build(type, found[0]);
    }

    static List<String> titles(PackFragmentAdvance fragment) {
        List<String> titles = new ArrayList<>();
        for (MecomMainView view : fragment.list)
            titles.add(view.tittle);
        return titles;
    }

    public static PackFragmentAdvance loaded(final AppCompatActivity activity, final int id) throws Exception {
        await(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(id);
            return f instanceof PackFragmentAdvance && ((PackFragmentAdvance) f).list.size() > 0;
        });
        return (PackFragmentAdvance) activity.getSupportFragmentManager().findFragmentById(id);
    }

    /** Clicks the row of that title in the fragment's list. */
    static void clickRow(PackFragmentAdvance fragment, String title) throws Exception {
        RecyclerView list = (RecyclerView) layOut(fragment.getView().findViewById(R.id.list));
        int position = titles(fragment).indexOf(title);
        assertTrue(title + " listed", position >= 0);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Where the view's top lies in its window. */
    static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The category screen of a top category, opened from the "Products" menu. */
    private AppMainActitivty openCategory(String title) throws Exception {
        new MenuClickHandler(main).clickMenuItem("cat1", "Products", "Products");
        PackFragmentAdvance root = loaded(main, com.example.silvi.megobasene.R.id.content_main);
        clickRow(root, title);
        return next(main, AppMainActitivty.class);
    }

    /** A product's detail, opened from its row on the category screen. */
    private ItemDetailActivity openDetail(AppMainActitivty category, String title) throws Exception {
        clickRow(loaded(category, R.id.product_container), title);
        final ItemDetailActivity detail = next(category, ItemDetailActivity.class);
        await(() -> detail.getSupportFragmentManager().findFragmentById(R.id.item_container) != null);
        return detail;
    }

    /** The store chooser the main screen shows for the stores that serve the given place, laid out. */
    private Dialog storeChooser(double latitude, double longitude) throws Exception {
        // the main screen's start-up has asked for the stores
        await(() -> new AppPreference(main).getString("store_json").startsWith("{"));
        JsonObject where = new JsonObject();
        where.addProperty("latitude", latitude);
        where.addProperty("longitude", longitude);
        String reply = standIn.service(BaseService.class).answer("getmultistore", where).toString();
        MegoPublishSDK.MultistoreDialouge(main, new Gson().fromJson(reply, MultistoreResponse.class).multyStoreDataArrayList);
        Dialog dialog = ShadowDialog.getLatestDialog();
        layOut(dialog.findViewById(R.id.recyclerView));
        return dialog;
    }

    /** Picks a store in the store chooser the main screen shows when several stores serve the address; what the chooser showed. */
    private List<String> chooseStore(String storeName) throws Exception {
        Dialog dialog = storeChooser(13.0, 77.596);
        RecyclerView stores = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        List<String> shown = StartApp.texts(stores);
        ((View) find(stores, storeName).getParent()).performClick();
        dialog.findViewById(R.id.txtOk).performClick();
        // the choice is broadcast; it arrives once the dialog's closing frame has run
        final String storeId = storeName.endsWith("North") ? "2" : "1";
        await(() -> storeId.equals(new AppPreference(main).getString("appstoreid")));
        return shown;
    }

    /** The "Products" menu shows the categories; a category opens its sub-categories and products. */
    @Test(timeout = 240000)
    public void productsMenuOpensCategoryList() throws Exception {
        new MenuClickHandler(main).clickMenuItem("cat1", "Products", "Products");
        PackFragmentAdvance root = loaded(main, com.example.silvi.megobasene.R.id.content_main);
        assertEquals("[Coffee, Bakes, Memberships]", titles(root).toString());

        clickRow(root, "Coffee");
        AppMainActitivty category = next(main, AppMainActitivty.class);
        PackFragmentAdvance coffee = loaded(category, R.id.product_container);
        assertEquals("[Cold coffee, Espresso, Cappuccino, Latte]", titles(coffee).toString());
        // the rows show first; the sections, which come once the rows are laid out, below them, scrolled to
        final View sections = category.findViewById(R.id.lprProductView);
        await("the sections laid out", () -> find(sections, "Latest Products") != null && !sections.isLayoutRequested() && !coffee.getView().isLayoutRequested());
        RecyclerView list = (RecyclerView) coffee.getView().findViewById(R.id.list);
        assertTrue("the first row on the screen", list.getChildCount() > 0 && StartApp.whole(list.getChildAt(0)));
        View latest = find(sections, "Latest Products");
        assertTrue("the sections below the rows", top(latest) >= top(list) + list.getHeight());
        latest.requestRectangleOnScreen(new Rect(0, 0, latest.getWidth(), latest.getHeight()), true);
        assertTrue("the sections on the screen", StartApp.whole(latest));
        // each product row shows its price (a discount's with the former price and its share off) and the add label
        RecyclerView rows = (RecyclerView) layOut(coffee.getView().findViewById(R.id.list));
        String[][] shown = {{"Espresso", "Rs 100", "Rs 120", "17 % off", "Add to cart"}, {"Cappuccino", "Rs 150", "Add to cart"}, {"Latte", "Rs 160", "Add to cart"}};
        for (String[] texts : shown) {
            List<String> row = StartApp.texts(rows.findViewHolderForAdapterPosition(titles(coffee).indexOf(texts[0])).itemView);
            assertTrue(row.toString(), row.containsAll(Arrays.asList(texts)));
        }

        clickRow(coffee, "Cold coffee");
        AppMainActitivty cold = next(category, AppMainActitivty.class);
        assertEquals("[Cold brew]", titles(loaded(cold, R.id.product_container)).toString());
        // handed over as the system does, through a parcel, the row is still a subcategory
        Parcel parcel = Parcel.obtain();
        cold.getIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle handed = Intent.CREATOR.createFromParcel(parcel).getBundleExtra("details");
        handed.setClassLoader(MecomMainView.class.getClassLoader());
        assertEquals(1, ((MecomMainView) handed.getParcelable("details")).getType());
    }

    /** The list's floating button turns the rows to a grid, then to a small list; Espresso's row shows its picture whole in each. */
    @Test(timeout = 240000)
    public void floatingButtonShowsGridAndSmallList() throws Exception {
        AppMainActitivty category = openCategory("Coffee");
        PackFragmentAdvance coffee = loaded(category, R.id.product_container);
        RecyclerView list = (RecyclerView) coffee.getView().findViewById(R.id.list);
        View fab = category.findViewById(R.id.fab);
        for (int mode = 1; mode <= 2; mode++) {
            await("the button laid out", () -> fab.getWidth() > 0 && !fab.isLayoutRequested());
            StartApp.tap(fab);
            ImageView[] picture = new ImageView[1];
            int shown = mode;
            await("the picture", () -> {
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(titles(coffee).indexOf("Espresso"));
                picture[0] = row == null ? null : (ImageView) row.itemView.findViewById(R.id.content_image);
                return Utility.isLisView == shown && !list.isLayoutRequested() && picture[0] != null && picture[0].getDrawable() instanceof BitmapDrawable;
            });
            // the stand-in's picture is 160x120: at least half its height shows, in a box that holds it
            int high = ((BitmapDrawable) picture[0].getDrawable()).getBitmap().getHeight();
            assertTrue("the picture whole, in mode " + mode, StartApp.whole(picture[0]) && high >= 60 && picture[0].getHeight() >= high);
        }
    }

    /** A category the catalogue doesn't hold shows the empty message instead of rows. */
    @Test(timeout = 240000)
    public void unknownCategoryShowsNoProducts() throws Exception {
        MegoPublishSDK.callCategory(main, "gone", "Gone");
        final AppMainActitivty category = next(main, AppMainActitivty.class);
        final TextView message = (TextView) category.findViewById(R.id.nodatatextview);
        await(() -> message != null && message.getVisibility() == View.VISIBLE);
        assertEquals(0, ((PackFragmentAdvance) category.getSupportFragmentManager().findFragmentById(R.id.product_container)).list.size());
    }

    /** A product with custom fields: the detail shows the product, its gallery and fields, and adds it to the cart. */
    @Test(timeout = 240000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void productDetailShowsGalleryAndAddsToCart() throws Exception {
        chooseStore("Stand-in Cafe Central");
        ItemDetailActivity detail = openDetail(openCategory("Coffee"), "Espresso");
        View page = detail.findViewById(R.id.item_container);
        assertEquals("Espresso", ((TextView) page.findViewById(R.id.content_title)).getText().toString());
        assertEquals(2, ((ViewPager) page.findViewById(R.id.content_viewpager)).getAdapter().getCount());
        // its first picture is the one the stand-in serves (the seed's counter)
        await("the picture", () -> StartApp.shows(page.findViewById(R.id.content_viewpager), 0xFFD7A86E));
        assertTrue("custom field shown", find(page, "Origin") != null);

        page.findViewById(R.id.additem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MegoCartController.getInstance(detail).getTotalCartItem());
    }

    /** The screen as the system builds it again from its saved state, after a rotation or a restart of the process. */
    private static ActivityController<ItemDetailActivity> rebuilt(ActivityController<ItemDetailActivity> screen) {
        Bundle state = new Bundle();
        screen.pause().stop().saveInstanceState(state).destroy();
        return Robolectric.buildActivity(ItemDetailActivity.class, screen.getIntent()).setup(state);
    }

    /** Whether the screen's page shows this text. */
    private static boolean shown(ActivityController<ItemDetailActivity> screen, String text) {
        return find(screen.get().findViewById(R.id.item_container), text) != null;
    }

    /**
     * The detail screen built again from its saved state shows again what it showed: Espresso's
     * picture and its tab's field, and for a product the catalogue doesn't hold its title.
     */
    @Test(timeout = 240000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailScreenRebuilt() throws Exception {
        ActivityController<ItemDetailActivity> product = Robolectric.buildActivity(ItemDetailActivity.class,
                new Intent(main, ItemDetailActivity.class).putExtra("boxiddirect", "p1")).setup();
        await("the picture and the tab", () -> shown(product, "Demitasse") && StartApp.shows(product.get().findViewById(R.id.content_viewpager), 0xFFD7A86E));
        ActivityController<ItemDetailActivity> again = rebuilt(product);
        await("the picture and the tab again", () -> shown(again, "Demitasse") && StartApp.shows(again.get().findViewById(R.id.content_viewpager), 0xFFD7A86E));

        ActivityController<ItemDetailActivity> none = Robolectric.buildActivity(ItemDetailActivity.class,
                new Intent(main, ItemDetailActivity.class).putExtra("boxiddirect", "gone").putExtra("titlepush", "Gone")).setup();
        await("the title", () -> shown(none, "Gone"));
        ActivityController<ItemDetailActivity> noneAgain = rebuilt(none);
        await("the title again", () -> shown(noneAgain, "Gone"));
    }

    /** The search view in the toolbar of a product list screen. */
    private static SearchView searchView(Activity screen) {
        return (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_product).getActionView();
    }

    /** Types into the search view; the suggestions it shows once the catalogue answers. */
    private static List<String> suggest(final SearchView search, String text) throws Exception {
        final Cursor before = search.getSuggestionsAdapter().getCursor();
        search.setQuery(text, false);
        await(() -> search.getSuggestionsAdapter().getCursor() != before);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < search.getSuggestionsAdapter().getCount(); i++)
            shown.add(((TextView) search.getSuggestionsAdapter().getView(i, null, search).findViewById(R.id.searched_text)).getText().toString());
        return shown;
    }

    /** Picks the search view's suggestion at this position. */
    private static void pick(SearchView search, int position) {
        AutoCompleteTextView text = (AutoCompleteTextView) search.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        text.getOnItemClickListener().onItemClick(null, text, position, position);
    }

    /**
     * A product list's search view suggests products and categories as text is typed; a
     * picked product opens the search for it, a picked category its products, and a submitted
     * text that matches nothing the search screen's empty message.
     */
    @Test(timeout = 240000)
    public void searchWithSuggestions() throws Exception {
        AppMainActitivty category = openCategory("Coffee");
        SearchView search = searchView(category);
        assertEquals("[Latte]", suggest(search, "lat").toString());
        pick(search, 0);
        assertEquals("[Latte]", titles(loaded(next(category, AppSearchActivity.class), R.id.product_container)).toString());

        assertEquals("[Bakes]", suggest(search, "bak").toString());
        pick(search, 0);
        assertEquals("[Croissant]", titles(loaded(next(category, AppMainActitivty.class), R.id.product_container)).toString());

        search.setQuery("tea", true);
        AppSearchActivity none = next(category, AppSearchActivity.class);
        final TextView message = (TextView) none.findViewById(R.id.nodatatextview);
        await(() -> message.isShown() && message.getText().length() > 0);
        assertEquals("No products found for tea", message.getText().toString());
    }

    /**
     * The page of a product without custom fields shows its price and description, and
     * the segments it carries as it is scrolled to its end.
     */
    @Test(timeout = 240000)
    public void productPageShowsItsSegments() throws Exception {
        ItemDetailActivity detail = openDetail(openCategory("Bakes"), "Croissant");
        final View page = detail.findViewById(R.id.item_container);
        List<String> shown = StartApp.texts(page);
        assertTrue(shown.toString(), shown.contains("Baked every morning.") && find(page, "Rs 80") != null);
        final NestedScrollView scroll = (NestedScrollView) page.findViewById(R.id.frame_main_maxim);
        await("the segment", () -> {
            scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
            return StartApp.texts(page).contains("Best bread in town.");
        });
    }

    /** Marking a product favourite lists it among the favourites; unmarking it takes it out. */
    @Test(timeout = 240000)
    public void favouritesMarkAndUnmark() throws Exception {
        ItemDetailActivity detail = openDetail(openCategory("Coffee"), "Espresso");
        detail.findViewById(R.id.btn_fav_main).performClick();
        await(() -> standIn.service(CatalogueService.class).favourites.toString().contains("p1"));

        new MenuClickHandler(main).clickMenuItem("", "favourite", "Favourites");
        MyFavActivity favourites = next(main, MyFavActivity.class);
        PackFragmentAdvance list = loaded(favourites, R.id.product_container);
        assertEquals("[Espresso]", titles(list).toString());

        clickRow(list, "Espresso");
        final ItemDetailActivity again = next(favourites, ItemDetailActivity.class);
        await(() -> again.findViewById(R.id.btn_fav_main) != null);
        again.findViewById(R.id.btn_fav_main).performClick();
        await(() -> !standIn.service(CatalogueService.class).favourites.toString().contains("p1"));
        again.finish();
        shadowOf(favourites).receiveResult(again.getIntent(), Activity.RESULT_OK, shadowOf(again).getResultIntent());
        final TextView message = (TextView) favourites.findViewById(R.id.nodatatextview);
        await(() -> message.getVisibility() == View.VISIBLE);
    }

    /** The tag screen of a product lists the tags; the chosen tag lists the products that carry it. */
    @Test(timeout = 240000)
    public void browseByTag() throws Exception {
        ItemDetailActivity detail = openDetail(openCategory("Coffee"), "Espresso");
        detail.findViewById(R.id.tag_icon).performClick();
        TabMainActivity tags = next(detail, TabMainActivity.class);
        final RecyclerView groups = (RecyclerView) tags.findViewById(R.id.recyclerView);
        await(() -> groups.getAdapter() != null);
        layOut(groups);
        find(groups, "Creamy").performClick();
        tags.findViewById(R.id.ll_applyFilter_click).performClick();
        AppMainActitivty result = next(tags, AppMainActitivty.class);
        assertEquals("[Cappuccino, Latte]", titles(loaded(result, R.id.product_container)).toString());
    }

    private static void addFromRow(PackFragmentAdvance fragment, String title) throws Exception {
        RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.list);
        layOut(list);
        list.findViewHolderForAdapterPosition(titles(fragment).indexOf(title)).itemView.findViewById(R.id.additem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cart bar on the main screen: one bar, however often the cart asks it to refresh. */
    @Test(timeout = 240000)
    public void mainScreenShowsOneCartBar() throws Exception {
        chooseStore("Stand-in Cafe Central");
        addFromRow(loaded(openCategory("Bakes"), R.id.product_container), "Croissant");
        for (int i = 0; i < 2; i++)
            android.support.v4.content.LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("refreshcart"));
        StartApp.idle(500);
        assertEquals(1, ((ViewGroup) main.findViewById(com.example.silvi.megobasene.R.id.pub_down_view)).getChildCount());
    }

    /** A deal opens the products its coupon applies to, and the coupon is kept for the cart. */
    @Test(timeout = 240000)
    public void dealsOpenCouponProducts() throws Exception {
        MegoPublishSDK.callCoupon(main, "Deals");
        AppCouponActitivty deals = next(main, AppCouponActitivty.class);
        final RecyclerView list = (RecyclerView) deals.findViewById(R.id.recyclerview_Offer);
        await(() -> list.getAdapter() != null);
        layOut(list);
        assertTrue(find(list, "Bakery deals") != null);
        // the flat deal's value, the other's percentage
        assertTrue(find(list, "20 o") != null);
        assertTrue(find(list, "20%") != null);
        View deal = find(list, "20% off coffee");
        while (deal.getId() != R.id.layout_main)
            deal = (View) deal.getParent();
        deal.performClick();
        AppMainActitivty products = next(deals, AppMainActitivty.class);
        assertEquals("[Espresso, Cappuccino, Latte, Cold brew]", titles(loaded(products, R.id.product_container)).toString());
        assertEquals("COFFEE20", new CartPrefrence(main).getCouponCode());
    }

    /** The menu's "Coupons" entry lists the coupons of the deals. */
    @Test(timeout = 240000)
    public void couponsMenuListsTheCoupons() throws Exception {
        StartApp.clickMenu(main, "Coupons");
        CouponActivity coupons = next(main, CouponActivity.class);
        final RecyclerView list = (RecyclerView) coupons.findViewById(com.syrofen.megowallet.R.id.coupon_list);
        await(() -> list.getAdapter() != null);
        List<String> shown = StartApp.texts(layOut(list));
        assertTrue(shown.toString(), shown.contains("20% off coffee") && shown.contains("Rs 20 off bakes"));
    }

    /** A digital product opens its subscription plans. */
    @Test(timeout = 240000)
    public void subscriptionPlans() throws Exception {
        AppMainActitivty category = openCategory("Memberships");
        clickRow(loaded(category, R.id.product_container), "Coffee club");
        Subscription plans = next(category, Subscription.class);
        final RecyclerView list = (RecyclerView) plans.findViewById(R.id.subscrip_item);
        await(() -> list.getAdapter() != null);
        layOut(list);
        assertTrue(find(list, "Monthly") != null);
        assertTrue(find(list, "Yearly") != null);
    }

    /** The cart bar: an unverified user going to the cart verifies the number by the code sent. */
    @Test(timeout = 240000)
    public void phoneVerificationFromCartBar() throws Exception {
        chooseStore("Stand-in Cafe Central");
        AppMainActitivty category = openCategory("Bakes");
        addFromRow(loaded(category, R.id.product_container), "Croissant");
        final View bar = category.findViewById(R.id.cart_strip);
        assertEquals(View.VISIBLE, bar.getVisibility());
        await("the bar laid out", () -> bar.getHeight() > 0);
        assertTrue("the cart bar on the screen", StartApp.whole(bar));
        View fab = category.findViewById(R.id.fab_container);
        assertTrue("the fab above the cart bar", top(fab) + fab.getHeight() <= top(bar));
        bar.findViewById(R.id.ll_gotocart).performClick();
        VerifyNumberActivity verify = next(category, VerifyNumberActivity.class);

        ((EditText) verify.findViewById(R.id.enterNumber)).setText("98765");
        verify.findViewById(R.id.verify_Btn).performClick();
        assertEquals("Enter valid phone number", ShadowToast.getTextOfLatestToast());

        ((EditText) verify.findViewById(R.id.enterNumber)).setText("9876543210");
        verify.findViewById(R.id.verify_Btn).performClick();
        final OTPActivity otp = next(verify, OTPActivity.class);
        await(() -> "OTP Code has been sent, please check your  inbox".equals(ShadowToast.getTextOfLatestToast()));
        final String phone = "+" + ((com.syrofen.megopublish.otp.CountryItem) otp.getIntent().getSerializableExtra("data")).phone + "9876543210";
        await(() -> standIn.service(UserService.class).lastCode(phone) != null);
        ((EditText) otp.findViewById(R.id.otp_code)).setText("0000".equals(standIn.service(UserService.class).lastCode(phone)) ? "1111" : "0000");
        otp.findViewById(R.id.otp_verify).performClick();
        await(() -> "Could not verify the code, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!otp.isFinishing());

        ((EditText) otp.findViewById(R.id.otp_code)).setText(standIn.service(UserService.class).lastCode(phone));
        otp.findViewById(R.id.otp_verify).performClick();
        await(() -> otp.isFinishing());
        assertTrue(new AppPreference(main).getBoolean(AppPreference.IS_VERIFIED));
    }

    /** A base host configured with https keeps it for the catalogue's, cart's, coupons' and user's requests. */
    @Test(timeout = 240000)
    public void configuredHttpsHostStaysHttps() throws Exception {
        // the main screen's start-up has had its stores
        await(() -> new AppPreference(main).getString("store_json").startsWith("{"));
        new AuthorisedPreference(main).setString(AuthorisedPreference.MegoBase_KEY, "https://services.example/");
        Object api = new com.syrofen.megopublish.socket.RestApiController(main, null, 0, false);
        for (String url : new String[]{"URL", "CART_URL", "URLCOUPON", "URL_USER"})
            assertTrue(url, ReflectionHelpers.<String>getField(api, url).startsWith("https://services.example/"));
    }

    /** The store chosen among several decides the products the category lists. */
    @Test(timeout = 240000)
    public void storeChoiceChangesProducts() throws Exception {
        List<String> shown = chooseStore("Stand-in Cafe North");
        assertTrue(shown.toString(), shown.contains("00:30") && shown.contains("00:45"));
        AppMainActitivty category = openCategory("Coffee");
        assertEquals("[Cold coffee, Espresso, Latte]", titles(loaded(category, R.id.product_container)).toString());
    }

    /** Where the nearest store doesn't serve the address, the next one that does is shown chosen. */
    @Test(timeout = 240000)
    public void storeChooserHighlightsTheStoreItChose() throws Exception {
        RecyclerView stores = (RecyclerView) storeChooser(13.005, 77.62).findViewById(R.id.recyclerView);
        View central = (View) find(stores, "Stand-in Cafe Central").getParent();
        assertEquals(Color.parseColor(new AuthorisedPreference(main).getThemeColor()), ((ColorDrawable) central.getBackground()).getColor());
    }

    /** The row of a list that holds the given view. */
    static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView))
            view = (View) view.getParent();
        return view;
    }

    /** A variant and its add-on go to the cart together; a product's own add-ons are offered once it is added. */
    @Test(timeout = 240000)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void variantsAndAddons() throws Exception {
        chooseStore("Stand-in Cafe Central");
        AppMainActitivty category = openCategory("Coffee");
        PackFragmentAdvance products = loaded(category, R.id.product_container);
        addFromRow(products, "Latte");
        VarientAddonActivity variants = next(category, VarientAddonActivity.class);
        View page = variants.getWindow().getDecorView();
        layOut(page);
        row(find(variants.findViewById(R.id.varient_list), "Large")).performClick();
        layOut(page);
        // the option ticked draws apart from the one not
        View sizes = variants.findViewById(R.id.varient_list);
        assertTrue(StartApp.drawn(row(find(sizes, "Large")).findViewById(R.id.radioImage)) != StartApp.drawn(row(find(sizes, "Regular")).findViewById(R.id.radioImage)));
        // an add-on ticked by a tap draws in the chosen colour, apart from one not
        View extras = variants.findViewById(R.id.varient_addon);
        StartApp.tap(row(find(extras, "Extra shot")));
        StartApp.idle(300);
        int ticked = StartApp.drawn(row(find(extras, "Extra shot")).findViewById(R.id.radioImage));
        assertTrue(ticked == 0xFF5C6BC0 && ticked != StartApp.drawn(row(find(extras, "Oat milk")).findViewById(R.id.radioImage)));
        variants.findViewById(R.id.add_product).performClick();
        assertTrue(variants.isFinishing());
        List<CartItem> cart = MegoCartController.getInstance(main).getWholeCartItems();
        assertEquals(1, cart.size());
        assertEquals("p4-l", cart.get(0).cube_id);
        assertEquals("a1", cart.get(0).addon_products.get(0).cubeId);

        addFromRow(products, "Cappuccino");
        View addons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layOut(addons);
        // each add-on's picture is the one the stand-in serves (the seed's oven and tray)
        await("the add-ons' pictures", () -> StartApp.shows(row(find(addons, "Extra shot")), 0xFF8D6E63) && StartApp.shows(row(find(addons, "Vanilla syrup")), 0xFFA1887F));
        row(find(addons, "Vanilla syrup")).findViewById(R.id.additem).performClick();
        assertEquals(1, MegoCartController.getInstance(main).getCartItemQuantity("a2"));
    }

    /** A sort orders the category's rows (its sub-category's too) by price; a filter value narrows its products. */
    @Test(timeout = 240000)
    public void filterAndSort() throws Exception {
        final AppMainActitivty category = openCategory("Coffee");
        final PackFragmentAdvance products = loaded(category, R.id.product_container);
        shadowOf(category).clickMenuItem(R.id.sort_click);
        View sorts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layOut(sorts);
        ((View) find(sorts, Theme.Order.DESC.getOrderTitle()).getParent()).performClick();
        await(() -> titles(products).toString().equals("[Latte, Cappuccino, Espresso, Cold coffee]"));

        assertTrue("filter offered", category.filter_click.isVisible());
        shadowOf(category).clickMenuItem(R.id.filter_click);
        final FilteringActivity filter = next(category, FilteringActivity.class);
        final RecyclerView values = (RecyclerView) filter.findViewById(R.id.subcategory_list);
        await(() -> values.getAdapter() != null && values.getAdapter().getItemCount() > 0);
        filter.findViewById(R.id.apply_filter).performClick();
        assertEquals("Please Select atleast one Filter", ShadowToast.getTextOfLatestToast());

        layOut(values);
        row(find(values, "Medium")).performClick();
        filter.findViewById(R.id.apply_filter).performClick();
        await(() -> filter.isFinishing());
        shadowOf(category).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertEquals("[Cappuccino, Latte]", titles(products).toString());
    }

    /** A product without a former price is sorted too, ahead of the priced rows. */
    @Test(timeout = 240000)
    public void sortTakesAProductWithoutFormerPrice() throws Exception {
        List<JsonObject> catalogue = ReflectionHelpers.getField(standIn.service(CatalogueService.class), "products");
        for (JsonObject product : catalogue)
            if (product.get("title").getAsString().equals("Cappuccino"))
                product.remove("inapp_price");
        AppMainActitivty category = openCategory("Coffee");
        PackFragmentAdvance products = loaded(category, R.id.product_container);
        shadowOf(category).clickMenuItem(R.id.sort_click);
        View sorts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layOut(sorts);
        ((View) find(sorts, Theme.Order.ASC.getOrderTitle()).getParent()).performClick();
        await(() -> titles(products).toString().equals("[Cappuccino, Cold coffee, Espresso, Latte]"));
    }

    /** A tab whose JSON reads as no tab gets an empty page. */
    @Test(timeout = 240000)
    public void anEmptyTabGetsAnEmptyPage() throws Exception {
        // the main screen's start-up has had its stores
        await(() -> new AppPreference(main).getString("store_json").startsWith("{"));
        TabViewFragment tab = new TabViewFragment("");
        main.getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
        assertEquals(0, ((ViewGroup) tab.getView().findViewById(R.id.main_layout_tab1)).getChildCount());
    }
}
