package com.syrofen.merchandising;

import static com.dralero.StartApp.await;
import static com.dralero.StartApp.idle;
import static com.dralero.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dralero.MainActivity;
import com.dralero.StartApp;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.history.AppHistoryActivity;
import com.syrofen.megoevent.DialogCreator;
import com.syrofen.megoevent.ICoupenApply;
import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventbuilder.bean.DiscountedProducts;
import com.syrofen.megoeventbuilder.bean.Products;
import com.syrofen.megoeventbuilder.bean.SuccessMsg;
import com.syrofen.megoeventpersistence.MewardDbHandler;
import com.syrofen.megoeventssdkhandler.ActionPerformer;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;
import com.syrofen.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megohelper.Handler.MegoHelperManager;
import com.syrofen.megohelper.Handler.RatingReviewPropmt;
import com.syrofen.merchandising.android.iab.v3.BillingProcessor;
import com.syrofen.merchandising.buy.credits.BuyCredits;
import com.syrofen.merchandising.callback.FeatureCallback;
import com.syrofen.merchandising.callback.IConvertCoinsIn;
import com.syrofen.merchandising.coinsetting.CoinConversionManager;
import com.syrofen.merchandising.handler.ComparisonActivity;
import com.syrofen.merchandising.handler.ProUtility;
import com.syrofen.merchandising.receiver.LimitResetReceiver;
import com.syrofen.merchandising.receiver.MaxResetReceiver;
import com.syrofen.merchandising.service.RequestIntentService;
import com.syrofen.merchandising.transaction.ITransaction;
import com.syrofen.merchandising.transaction.TransactionManager;
import com.syrofen.merchandising.utility.IABManager;
import com.syrofen.merchandising.utility.MePreference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.AuthService;
import standin.RewardsService;

/** The rewards jobs, run from the app's start against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class RewardsJobsTest {

    @Rule
    public final StartApp.Backend standIn = new StartApp.Backend();
    private MainActivity main;
    private AuthService.Account account;

    @Before
    public void setUp() throws Exception {
        // The module's singletons keep the context and database of the test that made them.
        // (MegoUserData, of the users part, likewise.)
        String m = "com.syrofen.merchandising.";
        for (String name : new String[]{m + "handler.MeInappUtility", m + "handler.ProUtility", m + "handler.MissingFigure",
                m + "advance.ProFeatures", m + "utility.MePreference", m + "utility.MeProDataHelper", m + "utility.MeCoinDataHelper",
                m + "utility.MeShopDataHelper", "com.syrofen.activities.MegoUserData"})
            for (Field field : Class.forName(name).getDeclaredFields())
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
        DialogCreator.isCancel = true;
        BillingProcessor.clearOwnedForTest();
        ActivityController<MainActivity> start = StartApp.mainScreen();
        screens.add(start);
        main = start.get();
        account = standIn.service(AuthService.class).byMeward.get(new AuthorisedPreference(main).getMewardId());
        // MainActivity's IABManager authorises again, then fetches features, coins and the coin settings.
        await("the features and coin settings", () -> {
            runServices();
            return !ProUtility.getInstance(main).isTableEmpty()
                    && !MePreference.getInstance(main).getUserObject("coinSetting").equals("NA");
        });
    }

    @After
    public void tearDown() {
        // Dialogs and screens left open would keep animating into the next test.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            dialog.dismiss();
        for (ActivityController<?> screen : screens)
            screen.pause().stop().destroy();
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** A counted trial asks before each use and reports the use; a paid feature not bought stays shut. */
    @Test
    public void gatingByTrialCountAndPurchase() throws Exception {
        IABManager iabManager = new IABManager(main);
        // The daily reset alarms of the maximum and limit counters are set.
        List<String> alarms = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
            alarms.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(alarms.toString(), alarms.contains(MaxResetReceiver.class.getName()) && alarms.contains(LimitResetReceiver.class.getName()));
        final List<String> opened = new ArrayList<>();
        iabManager.getIDStatus(main, "PRO_SCAN", 0, feature("PRO_SCAN", opened));
        Dialog count = ShadowDialog.getLatestDialog();
        assertTrue(texts(count.getWindow().getDecorView()).toString(), count.isShowing());
        assertTrue(opened.isEmpty());
        skip(count, false); // uses left: no Skip
        count.findViewById(R.id.action).performClick(); // continue
        assertEquals("[PRO_SCAN]", opened.toString());
        final RewardsService rewards = standIn.service(RewardsService.class);
        await("the use to be counted", () -> {
            runServices();
            return !rewards.countUpdates.isEmpty();
        });
        assertEquals("1", rewards.countUpdates.get(0).get("countvalue").getAsString());
        assertEquals("2", rewards.catalogues.get(account.mewardid).pro.get("PRO_SCAN").get("count_left").getAsString());
        assertEquals(2, ProUtility.getInstance(main).getCountLeft("PRO_SCAN"));

        // Paid, locked (lock status 0) and not bought: the paid-feature dialog, the feature doesn't open; no Features, and
        // Skip shows and opens the plan comparison.
        iabManager.getIDStatus(main, "PRO_EXPORT", 0, feature("PRO_EXPORT", opened));
        Dialog paid = ShadowDialog.getLatestDialog();
        assertTrue(paid != count && paid.isShowing());
        assertFalse(paid.findViewById(R.id.action).isShown());
        skip(paid, true).performClick();
        assertEquals("[PRO_SCAN]", opened.toString());
        Intent compare = StartApp.started(ComparisonActivity.class);
        assertEquals("PRO_EXPORT", compare.getStringExtra("cubeID"));
        open(ComparisonActivity.class, compare);

        // A free feature opens at once.
        iabManager.getIDStatus(main, "PRO_NOTES", 0, feature("PRO_NOTES", opened));
        assertEquals("[PRO_SCAN, PRO_NOTES]", opened.toString());

        // The trial's last two uses; then its dialog reads expired, and its Skip shows and closes it, the feature shut.
        for (int use = 0; use < 2; use++) {
            iabManager.getIDStatus(main, "PRO_SCAN", 0, feature("PRO_SCAN", opened));
            ShadowDialog.getLatestDialog().findViewById(R.id.action).performClick();
        }
        iabManager.getIDStatus(main, "PRO_SCAN", 0, feature("PRO_SCAN", opened));
        Dialog ended = ShadowDialog.getLatestDialog();
        assertEquals("Trial Usage Expired", ((TextView) ended.findViewById(R.id.title)).getText().toString());
        skip(ended, true).performClick();
        assertFalse(ended.isShowing());
        assertEquals("[PRO_SCAN, PRO_NOTES, PRO_SCAN, PRO_SCAN]", opened.toString());

        // A paid feature open to explore (lock status 1): its dialog's Features opens it, and it shows no Skip.
        rewards.catalogues.get(account.mewardid).pro.get("PRO_EXPORT").addProperty("feature_lock_status", "1");
        main.startService(new Intent(main, RequestIntentService.class));
        await("the features fetched again", () -> {
            runServices();
            return ProUtility.getInstance(main).getLockStatus("PRO_EXPORT") == 1;
        });
        iabManager.getIDStatus(main, "PRO_EXPORT", 0, feature("PRO_EXPORT", opened));
        Dialog features = ShadowDialog.getLatestDialog();
        skip(features, false);
        features.findViewById(R.id.action).performClick();
        assertTrue(opened.toString(), opened.contains("PRO_EXPORT"));
    }

    /** The credit dialog's Skip, which shows (or not) as asked. */
    private static View skip(Dialog dialog, boolean shown) {
        View skip = dialog.findViewById(R.id.skip);
        assertEquals(texts(dialog.getWindow().getDecorView()).toString(), shown, skip.isShown());
        return skip;
    }

    /** Buying from the paid-feature dialog opens the shop, which lists its items; its credits screen lists the packs; a purchase ends unpaid. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shopAndBuyCreditsEndUnpaid() throws Exception {
        new IABManager(main).getIDStatus(main, "PRO_EXPORT", 0, feature("PRO_EXPORT", new ArrayList<String>()));
        Dialog paid = ShadowDialog.getLatestDialog();
        paid.findViewById(R.id.buy).performClick();
        paid.findViewById(R.id.done).performClick();
        Intent shop = StartApp.started(MeShoppingCart.class);
        assertEquals("PRO_EXPORT", shop.getStringExtra("boxid"));
        Activity cart = open(MeShoppingCart.class, shop);
        ExpandableListView items = cart.findViewById(R.id.parentlistview);
        assertEquals(6, items.getExpandableListAdapter().getGroupCount());
        // At 320x470 the list takes the larger part of the screen and shows several item rows whole, at the default
        // layout and at each theme's own (1 to 8); each shown item name, price and credits figure reads on what is drawn
        // behind it.
        List<String> cramped = new ArrayList<>(), unread = new ArrayList<>();
        for (int theme = 0; theme <= 8; theme++) {
            MePreference.getInstance(main).setThemeTypes(theme);
            Activity shown = theme == 0 ? cart : open(MeShoppingCart.class, shop);
            idle(100);
            ExpandableListView list = shown.findViewById(R.id.parentlistview);
            int rows = 0, screen = shown.getWindow().getDecorView().getHeight();
            for (int i = 0; i < list.getChildCount(); i++) {
                rows += StartApp.whole(list.getChildAt(i)) ? 1 : 0;
                for (int id : new int[]{R.id.title, R.id.price, R.id.coin}) {
                    TextView word = list.getChildAt(i).findViewById(id);
                    if (word.isShown() && contrast(word) < 3)
                        unread.add("theme " + theme + " row " + i + ": " + word.getText());
                }
            }
            if (list.getHeight() * 2 <= screen || rows < 2)
                cramped.add("theme " + theme + ": list " + list.getHeight() + " of " + screen + " px, " + rows + " rows");
        }
        assertTrue(cramped.toString(), cramped.isEmpty());
        assertTrue(unread.toString(), unread.isEmpty());
        MePreference.getInstance(main).setThemeTypes(0);
        assertTrue(texts(StartApp.layOut(items)).toString(), texts(items).containsAll(Arrays.asList("Export", "Theme pack")));
        // an item's credits button asks before unlocking it for its credits
        items.getExpandableListAdapter().getGroupView(0, false, null, items).findViewById(R.id.coin).performClick();
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertEquals("Unlock this feature for 30 credits for ever.", ((TextView) unlock.findViewById(R.id.content)).getText().toString());
        unlock.dismiss();
        cart.findViewById(R.id.total_coin_lay).performClick();
        Intent credits = StartApp.started(BuyCredits.class);

        final BuyCredits buy = open(BuyCredits.class, credits);
        final ListView packs = buy.findViewById(R.id.creditsItemListView);
        await("the credit packs and the balance", () -> packs.getAdapter() != null && packs.getAdapter().getCount() == 2
                && ((TextView) buy.findViewById(R.id.totalCredits)).getText().toString().equals(String.valueOf(account.coins)));
        int coins = account.coins;
        View row = packs.getAdapter().getView(0, null, packs);
        assertEquals("100", ((TextView) row.findViewById(R.id.credits)).getText().toString());
        row.findViewById(R.id.creditsBuyPrice).performClick();
        idle(1000);
        assertEquals(coins, account.coins);
        assertEquals(String.valueOf(coins), MePreference.getInstance(main).getTotalCoins());

        // The purchase history: the earn and redeem history. At theme 13 both tabs' words read on their fills, either
        // tab chosen, and the shared plain shapes keep no fill of theirs.
        new AuthorisedPreference(main).setString("app_theme_id", "13");
        buy.findViewById(R.id.earndRedeemHistory).performClick();
        Intent history = shadowOf(buy).getNextStartedActivity();
        assertEquals(AppHistoryActivity.class.getName(), history.getComponent().getClassName());
        Activity tabs = open(AppHistoryActivity.class, history);
        TextView earn = tabs.findViewById(R.id.app_first_btn), redeem = tabs.findViewById(R.id.app_second_btn);
        for (TextView chosen : new TextView[]{redeem, earn}) {
            chosen.performClick();
            for (TextView tab : new TextView[]{earn, redeem})
                assertTrue(tab.getText() + " readable", ColorUtils.calculateContrast(tab.getCurrentTextColor(),
                        ((GradientDrawable) tab.getBackground()).getColor().getDefaultColor()) >= 3);
        }
        for (int shared : new int[]{com.syrofen.megoauth.R.drawable.megobase_plain_shape, com.syrofen.megoauth.R.drawable.auth_history_tab_shape})
            assertNull(((GradientDrawable) tabs.getDrawable(shared)).getColor());
        // The rows' words read on what stands behind them: at theme 13 the title and date on either page (the Redeemed
        // page's list is black); at theme 2 each row's words, the credits too, on either tint (a second redeemed row, the
        // stand-in's, takes the second); at theme 1 both tabs' words on the light page, either tab chosen.
        rowsRead(tabs, false);
        account.redeem.add(account.redeem.get(0).deepCopy());
        for (String theme : new String[]{"2", "1"}) {
            new AuthorisedPreference(main).setString("app_theme_id", theme);
            tabs = open(AppHistoryActivity.class, history);
            rowsRead(tabs, theme.equals("2"));
        }
        earn = tabs.findViewById(R.id.app_first_btn);
        redeem = tabs.findViewById(R.id.app_second_btn);
        for (TextView chosen : new TextView[]{redeem, earn}) {
            StartApp.tap(chosen);
            idle(300);
            for (TextView tab : new TextView[]{earn, redeem})
                assertTrue(tab.getText() + " readable at theme 1", contrast(tab) >= 3);
        }
    }

    /** Each page of the credits history, tapped to, draws its rows, whose title and date (and credits, if asked) read. */
    private void rowsRead(Activity tabs, boolean credits) throws Exception {
        int[] words = credits ? new int[]{R.id.title, R.id.desc, R.id.earnedcredits} : new int[]{R.id.title, R.id.desc};
        for (int[] page : new int[][]{{R.id.app_second_btn, R.id.inapp_redeemlist}, {R.id.app_first_btn, R.id.inapp_earnlist}}) {
            final View tab = tabs.findViewById(page[0]);
            await("the tabs drawn", () -> tab.getWidth() > 0);
            StartApp.tap(tab);
            final GridView list = tabs.findViewById(page[1]);
            final int rows = (page[1] == R.id.inapp_redeemlist ? account.redeem : account.earn).size();
            await("the rows", () -> list.isShown() && list.getChildCount() == rows);
            for (int row = 0; row < list.getChildCount(); row++)
                for (int id : words) {
                    TextView word = list.getChildAt(row).findViewById(id);
                    assertTrue(word.getText() + " readable in row " + row, contrast(word) >= 3);
                }
        }
    }

    /** A shop-only app's credits history (page type 2) opens on its redeem page, which shows the fetched rows. */
    @Test
    public void shopOnlyHistoryShowsTheRedeemPage() throws Exception {
        AuthorisedPreference preference = new AuthorisedPreference(main);
        preference.setString(AuthorisedPreference.MegoRewardsCP_KEY, "");
        preference.setString(AuthorisedPreference.MegoRewardsINAPP_KEY, "");
        assertEquals(2, preference.getPageType());
        Activity tabs = open(AppHistoryActivity.class, new Intent(main, AppHistoryActivity.class));
        final GridView list = tabs.findViewById(R.id.inapp_redeemlist);
        await("the redeemed rows", () -> list.isShown() && list.getChildCount() == account.redeem.size());
    }

    /** The contrast of a view's words on the nearest colour drawn behind them (the window's at the top). */
    private static double contrast(TextView word) {
        return ColorUtils.calculateContrast(word.getCurrentTextColor(), ((ColorDrawable) StartApp.colouredBehind(word).getBackground()).getColor());
    }

    /**
     * A met rule of an app event is rewarded in coins and its message shown; a "once" rule only once. The help desk's
     * events reach the rules too (its rating event, as its rating prompts log it).
     */
    @Test
    public void eventRulesGiveRewards() throws Exception {
        final MewardDbHandler rules = new MewardDbHandler(main);
        await("the event rules", () -> !rules.isEventTableEmpty() && !rules.isPropertyTableEmpty());
        final int coins = account.coins;
        // The order event, as the cart sends it when a payment succeeds.
        new ActionPerformer(main).onActionperformed(new MegoRewardHandler.MewardBuilders()
                .setEventID("F0DRQXW4D").setEventStatus("Complete").build());
        final Intent[] prompt = new Intent[1];
        await("the reward message", () -> {
            prompt[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return prompt[0] != null;
        });
        assertEquals(com.syrofen.megoevent.MainActivity.class.getName(), prompt[0].getComponent().getClassName());
        assertEquals("You earned 25 credits for your order", prompt[0].getStringExtra(com.syrofen.megoevent.MainActivity.KEY_MESSAGE));
        assertEquals(coins + 25, account.coins);

        // Met once: the rule is not sent again.
        new ActionPerformer(main).onActionperformed(new MegoRewardHandler.MewardBuilders()
                .setEventID("F0DRQXW4D").setEventStatus("Complete").build());
        idle(1500);
        assertEquals(coins + 25, account.coins);

        // The rating prompt that MegoHelperManager.showrating() opens on the install day (day 1 to its checker):
        // four stars, submitted, send the user to the store and log the rating event.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).firstInstallTime = System.currentTimeMillis();
        await("the rating prompt's settings", () -> !MeHelpSharedPref.getInstance(main).getUserObject("review").equalsIgnoreCase("na"));
        new MegoHelperManager(main).showrating();
        Intent opened = StartApp.started(RatingReviewPropmt.class);
        // its close cross shows and closes it; opened again, it is rated
        RatingReviewPropmt closed = Robolectric.buildActivity(RatingReviewPropmt.class, opened).setup().get();
        idle(500);
        View cross = closed.findViewById(com.syrofen.megohelper.R.id.zomcrossid);
        assertTrue(StartApp.whole(cross));
        cross.performClick();
        assertTrue(closed.isFinishing());
        RatingReviewPropmt rating = Robolectric.buildActivity(RatingReviewPropmt.class, opened).setup().get();
        List<String> shown = texts(rating.getWindow().getDecorView());
        assertTrue(shown.contains("Enjoying the app? Rate us!"));
        // its Later and Submit once each, worded, inside the sections that the seed's iscancel/isSubmit hide
        assertEquals(1, Collections.frequency(shown, "Later"));
        assertEquals(1, Collections.frequency(shown, "Submit"));
        assertNotNull(StartApp.find(rating.findViewById(com.syrofen.megohelper.R.id.remindlinear), "Later"));
        assertNotNull(StartApp.find(rating.findViewById(com.syrofen.megohelper.R.id.submitlinear), "Submit"));
        RatingBar bar = (RatingBar) rating.findViewById(com.syrofen.megohelper.R.id.ratingBar1);
        idle(500);
        // the app icon drawn square, not stretched across the width
        View icon = rating.findViewById(com.syrofen.megohelper.R.id.app_icon);
        assertTrue(icon.getWidth() > 0 && icon.getWidth() == icon.getHeight());
        // it draws its five stars, and a tap on the fourth star drawn gives 4
        int star = bar.getProgressDrawable().getIntrinsicWidth();
        assertEquals(5 * star, bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float x = bar.getPaddingLeft() + 3.5f * star, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(4f, bar.getRating(), 0f);
        rating.findViewById(com.syrofen.megohelper.R.id.rplzomresubmitlinear).performClick();
        await("the rating reward", () -> account.coins == coins + 25 + 5);
        assertEquals(Intent.ACTION_VIEW, shadowOf(rating).getNextStartedActivity().getAction());
    }

    /** A rule's condition on a value: a cart under the rule's minimum earns nothing, one over it does. */
    @Test
    public void ruleConditionDecidesReward() throws Exception {
        final MewardDbHandler rules = new MewardDbHandler(main);
        await("the event rules", () -> !rules.isEventTableEmpty() && !rules.isPropertyTableEmpty());
        final int coins = account.coins;
        send("EV_CART", "300");
        idle(1500);
        assertEquals(coins, account.coins);
        send("EV_CART", "600");
        await("the cart reward", () -> account.coins == coins + 10);
    }

    /** Coupons: a known code gives the discounted products; a cart below its minimum (of one digit too) and an unknown code are refused. */
    @Test
    public void couponCodes() throws Exception {
        final MewardDbHandler rules = new MewardDbHandler(main);
        await("the event rules", () -> !rules.isEventTableEmpty() && !rules.isPropertyTableEmpty());
        final List<String> result = new ArrayList<>();
        ArrayList<Products> cart = new ArrayList<>();
        Products product = new Products();
        product.cubeid = "p1";
        product.price = "250";
        cart.add(product);
        ActionPerformer performer = new ActionPerformer();
        performer.getStatus(main, "SAVE10", false, coupon(result), "250", cart);
        await("the discount", () -> !result.isEmpty());
        assertEquals("p1 10 percentage", result.get(0));

        result.clear();
        performer.getStatus(main, "SAVE10", false, coupon(result), "50", cart);
        await("the refusal", () -> !result.isEmpty());
        assertTrue(result.get(0), result.get(0).contains("minimum"));

        result.clear();
        performer.getStatus(main, "SAVE10", false, coupon(result), "9", cart);
        await("the refusal of a single-digit cart", () -> !result.isEmpty());
        assertTrue(result.get(0), result.get(0).contains("minimum"));

        result.clear();
        performer.getStatus(main, "NOSUCH", false, coupon(result), "250", cart);
        assertEquals("Please enter a valid coupon code.", result.get(0));
    }

    /** Reward messages queued behind one that is not to be shown ("none") still come up. */
    @Test
    public void messagesAfterAHiddenOneAreShown() throws Exception {
        SuccessMsg hidden = new SuccessMsg();
        hidden.msg = "Logged only";
        hidden.displayType = SuccessMsg.TYPE_NONE;
        SuccessMsg toast = new SuccessMsg();
        toast.msg = "You earned 10 credits for a big cart";
        toast.displayType = SuccessMsg.TYPE_TOAST;
        new DialogCreator(main, new ArrayList<>(Arrays.asList(hidden, toast)), false);
        await("the second message", () -> "You earned 10 credits for a big cart ".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The coin settings fetched at start turn coins into money, never more than the balance; spent coins are taken. */
    @Test
    public void coinConversionAndUpdate() throws Exception {
        final int coins = account.coins; // 85 from the seeded history
        Cart cart = new Cart();
        CoinConversionManager manager = new CoinConversionManager(cart);
        manager.setCoinsConvertIntoPrice(20, cart); // 10 coins = 1
        assertEquals("2 1", cart.result);
        manager.setCoinsConvertIntoPrice(coins + 1, cart);
        assertEquals("0 0", cart.result);
        assertEquals(20, manager.getPercentageDiscount());

        // Coins spent on an order, as the cart reports them after payment.
        cart.result = null;
        manager.setUpdateCoins(20, "order-1", "2", "");
        await("the coins to be taken", () -> cart.result != null);
        assertEquals("0 2", cart.result);
        assertEquals(coins - 20, account.coins);
    }

    /** A coin transaction that the server refuses (the balance was spent elsewhere since it was fetched) is reported as failed. */
    @Test
    public void refusedTransactionIsReported() throws Exception {
        await("the balance", () -> MePreference.getInstance(main).getTotalCoins().equals(String.valueOf(account.coins)));
        account.coins = 5;
        final List<String> result = new ArrayList<>();
        new TransactionManager().sendTransactionRequest(main, "20", "order-2", new ITransaction() {
            @Override
            public void onTransactionSuccess(String msgCode, int balanceCoins) {
                result.add(msgCode);
            }

            @Override
            public void onTransactionFailure(String errorCode, String error) {
                result.add(errorCode);
            }
        });
        await("the transaction's outcome", () -> !result.isEmpty());
        assertEquals("[ERROR]", result.toString());
        assertEquals(5, account.coins);
    }

    /** A balance reply that can't be read (its coins not a number) leaves the credits and shop screens' balance as it was. */
    @Test
    public void anUnreadableBalanceKeepsTheShownOne() throws Exception {
        final TextView balance = open(BuyCredits.class, new Intent(main, BuyCredits.class)).findViewById(R.id.totalCredits);
        await("the balance", () -> balance.getText().toString().equals(String.valueOf(account.coins)));
        JSONObject unreadable = new JSONObject("{\"onSuccess\":\"1\",\"coins\":{\"total\":5}}");
        ((BuyCredits) balance.getContext()).onSuccessResponse(unreadable, 2);
        assertEquals(String.valueOf(account.coins), balance.getText().toString());
        MeShoppingCart shop = open(MeShoppingCart.class, new Intent(main, MeShoppingCart.class).putExtra("boxid", "PRO_EXPORT"));
        TextView total = shop.findViewById(R.id.txttotal_coins);
        String shown = total.getText().toString();
        shop.onSuccessResponse(unreadable, 2);
        assertEquals(shown, total.getText().toString());
    }

    /** A cart screen: the coin conversion reports to the screen that made it. */
    private static class Cart extends ContextWrapper implements IConvertCoinsIn {
        String result;

        Cart() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void convertResult(int price, int status, int coinsPerPoint) {
            result = price + " " + status;
        }

        @Override
        public void convertResult(int price, int status) {
            result = price + " " + status;
        }
    }

    // ---------------------------------------------------------------- helpers

    private void send(String event, String cartValue) {
        new ActionPerformer(main).onActionperformed(new MegoRewardHandler.MewardBuilders().setEventID(event)
                .setEventStatus("Complete").setProperties(new CustomProperty("P_CART", cartValue)).build());
    }

    private static ICoupenApply coupon(final List<String> result) {
        return new ICoupenApply() {
            @Override
            public void onSuccess(ArrayList<DiscountedProducts> products) {
                result.add(products.get(0).cubeid + " " + products.get(0).discount + " " + products.get(0).discounttype);
            }

            @Override
            public void onFailure(String message) {
                result.add(message);
            }
        };
    }

    private static FeatureCallback feature(final String id, final List<String> opened) {
        return new FeatureCallback() {
            @Override
            public void onFeatureClicked() {
                opened.add(id);
            }
        };
    }

    /** Runs the services the app started, as the system would (this part's intent services). */
    private static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (!name.startsWith("com.syrofen.merchandising."))
                continue;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }
}
