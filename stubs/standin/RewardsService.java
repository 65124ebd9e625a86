/*
 * Stand-in backend (not the real services): the rewards services, i.e. the pro features (trials,
 * limits and maximums), the in-app shop, the coins and the event rules.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the pro service (features and their counts), the shop (items, credit packs), the coin
 * service (coin items, conversion settings, purchases with coins), the coin balance and its
 * updates on the master service, and the event rules (rules, conditions, version, completed rules
 * rewarded in coins, coupons). Each Meward id gets its own copy of the seeded features; the counts
 * the app reports and what it buys are kept there. Coins are the balance of the AuthService account.
 * In-app (store) purchases are not answered: the billing service never reports one as paid.
 */
public class RewardsService extends Service {

    /** Each account's features, items and coin items, by box id. */
    public static class Catalogue {
        public final Map<String, JsonObject> pro = new HashMap<>();
        public final Map<String, JsonObject> shop = new HashMap<>();
        public final Map<String, JsonObject> coin = new HashMap<>();
    }

    private JsonObject seed;
    public final Map<String, Catalogue> catalogues = new HashMap<>();
    /** Rule ids each Meward id completed, in order (the rewarded ones). */
    public final Map<String, List<String>> completed = new HashMap<>();
    /** Count updates as posted, e.g. {"boxid":..,"countvalue":..}. */
    public final List<JsonObject> countUpdates = new ArrayList<>();
    /** The invoices mailed through an event rule ("ProcessEvents"): {order_uid, mewardid}. */
    public final List<JsonObject> invoiceMails = new ArrayList<>();

    @Override
    public String[] paths() {
        return new String[]{"/me_pro/MePro/mepro", "/me_shop/MeShop/meshop", "/me_coin/MeCoin/mecoin", "/MasterService/syrofen",
                "/event_rules/EventRules/eventrules", "/me_wards/InappAction/inapprules",
                "/me_base/MeBase/mebase"}; // the order screen's event rules, at its default address
    }

    @Override
    public String[] actions() {
        return new String[]{"BoxProDetails", "CountUpdate", "ShopsDetails", "CoinsPurchase", "CoinsDetails", "CoinsSettings",
                "BoxPurchaseThroughCoins", "Getcoins", "Updatecoins", "InActiveAutoRenew", "TempRecord", "CurrentServerDate",
                "GetRules", "GetRuleConditions", "GetRuleVersion", "ProcessEvent", "ProcessCouponEvent", "PerformElseCondition",
                "ProcessEvents", "CheckUserRules"};
    }

    @Override
    public void init() {
        seed = standIn.seed("rewards");
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        AuthService.Account account = standIn.service(AuthService.class).account(str(request, "mewardid"), str(request, "tokenkey"));
        Catalogue catalogue = catalogue(account.mewardid);
        JsonObject reply = ok();
        switch (action) {
            case "BoxProDetails":
                reply.add("features", values(catalogue.pro));
                return reply;
            case "ShopsDetails":
                reply.add("features", values(catalogue.shop));
                return reply;
            case "CoinsDetails":
                reply.add("features", values(catalogue.coin));
                return reply;
            case "CountUpdate":
                return countUpdate(catalogue, request);
            case "CoinsPurchase":
                return seed.getAsJsonObject("credit_packs").deepCopy();
            case "CoinsSettings":
                JsonObject settings = seed.getAsJsonObject("coin_settings").deepCopy();
                settings.addProperty("server_current_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                return settings;
            case "BoxPurchaseThroughCoins":
                return buyWithCoins(account, catalogue, str(request, "boxid"));
            case "Getcoins":
                reply.addProperty("onSuccess", "1");
                reply.addProperty("coins", String.valueOf(account.coins));
                return reply;
            case "Updatecoins":
                return updateCoins(account, request);
            case "InActiveAutoRenew":
                return stopRenewal(catalogue, str(request, "boxid"));
            case "TempRecord":
                reply.add("updateitems", new JsonArray());
                return reply;
            case "CurrentServerDate":
                reply.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return reply;
            case "GetRules":
                reply.add("version", seed.getAsJsonObject("rules").get("version"));
                reply.add("data", seed.getAsJsonObject("rules").getAsJsonArray("events").deepCopy());
                return reply;
            case "GetRuleConditions":
                reply.add("data", seed.getAsJsonObject("rules").getAsJsonArray("conditions").deepCopy());
                return reply;
            case "GetRuleVersion":
                reply.add("data", seed.getAsJsonObject("rules").get("version"));
                return reply;
            case "ProcessEvent":
                return processEvent(account, request);
            case "ProcessCouponEvent":
                return coupon(request);
            case "ProcessEvents":
                return mailInvoice(account, request);
            case "PerformElseCondition":
                return ok("else condition performed");
            default: // CheckUserRules: no unique-id rule pends
                reply.add("response", new JsonArray());
                return reply;
        }
    }

    private Catalogue catalogue(String mewardid) {
        Catalogue catalogue = catalogues.get(mewardid);
        if (catalogue == null) {
            catalogue = new Catalogue();
            fill(catalogue.pro, "pro_features");
            fill(catalogue.shop, "shop_items");
            fill(catalogue.coin, "coin_items");
            catalogues.put(mewardid, catalogue);
        }
        return catalogue;
    }

    private void fill(Map<String, JsonObject> into, String key) {
        for (JsonElement item : seed.getAsJsonArray(key))
            into.put(str(item.getAsJsonObject(), "id"), item.getAsJsonObject().deepCopy());
    }

    private static JsonArray values(Map<String, JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items.values())
            array.add(item.deepCopy());
        return array;
    }

    /** The app reports how many uses of a feature's trial count are spent; the rest is what is left. */
    private JsonObject countUpdate(Catalogue catalogue, JsonObject request) throws Refusal {
        JsonObject feature = catalogue.pro.get(str(request, "boxid"));
        if (feature == null)
            throw new Refusal(404, "unknown feature");
        int used = Integer.parseInt(str(request, "countvalue"));
        int total = Integer.parseInt(str(feature, "total_count"));
        feature.addProperty("count_left", String.valueOf(Math.max(0, total - used)));
        countUpdates.add(request.deepCopy());
        return ok("Count updated sucessfully");
    }

    /** Buys a coin item with the account's coins, refused when they are not enough. */
    private JsonObject buyWithCoins(AuthService.Account account, Catalogue catalogue, String boxid) throws Refusal {
        JsonObject item = catalogue.coin.get(boxid);
        if (item == null)
            throw new Refusal(404, "unknown item");
        int price = Integer.parseInt(str(item, "totalcredit"));
        if (price > account.coins)
            throw new Refusal(400, "NOT_ENOUGH_COINS");
        account.coins -= price;
        item.addProperty("purchasestatus", "1");
        item.addProperty("purchase_from", "coins");
        item.addProperty("purchase_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        account.redeem.add(history(str(item, "name"), price, "redeem"));
        return ok("Box purchased successfully");
    }

    /**
     * Takes the coins an order redeems from the account, kept in its redeem history as a cart redemption (as the seed's
     * is), and answers their worth at the coin settings' redemption rate, in whole units as the cart rounds it; coins
     * worth less than 1, which the cart doesn't take off, are not taken.
     */
    public double redeemInOrder(AuthService.Account account, int coins, String orderId) {
        JsonObject rate = seed.getAsJsonObject("coin_settings").getAsJsonArray("coins_points").get(0).getAsJsonObject()
                .getAsJsonArray("redemption_points").get(0).getAsJsonObject();
        double worth = coins / Double.parseDouble(str(rate, "price_points")) * Double.parseDouble(str(rate, "currency_price"));
        if (worth < 1)
            return 0;
        account.coins -= coins;
        JsonObject entry = history("Order " + orderId, coins, "redeem");
        entry.addProperty("box_id", orderId);
        entry.addProperty("box_image", "");
        entry.addProperty("history_type", "cart");
        account.redeem.add(entry);
        return Math.round(worth);
    }

    /** Adds or takes coins ("add" / "subtract"); taking more than the balance is refused. */
    private JsonObject updateCoins(AuthService.Account account, JsonObject request) throws Refusal {
        int coins = Integer.parseInt(str(request, "coins"));
        boolean add = "add".equals(str(request, "mode"));
        if (!add && coins > account.coins)
            throw new Refusal(400, "NOT_ENOUGH_COINS");
        account.coins += add ? coins : -coins;
        String title = str(request, "title") == null ? "coins" : str(request, "title");
        (add ? account.earn : account.redeem).add(history(title, coins, add ? "earn" : "redeem"));
        JsonObject reply = ok("Coins updated successfully");
        reply.addProperty("totalcoins", String.valueOf(account.coins));
        return reply;
    }

    private JsonObject stopRenewal(Catalogue catalogue, String boxid) throws Refusal {
        JsonObject item = catalogue.coin.containsKey(boxid) ? catalogue.coin.get(boxid) : catalogue.shop.get(boxid);
        if (item == null || !"1".equals(str(item, "purchasestatus")))
            throw new Refusal(400, "not subscribed");
        item.addProperty("auto_renew", "0");
        JsonObject reply = new JsonObject();
        reply.addProperty("onSuccess", 0);
        reply.addProperty("msg", "Thank you.status updated successfully");
        return reply;
    }

    /**
     * Credits the reward of each rule the app reports met, once a rule for rules of frequency
     * "once", and answers the messages to show.
     */
    private JsonObject processEvent(AuthService.Account account, JsonObject request) {
        List<String> done = completed.get(account.mewardid);
        if (done == null)
            completed.put(account.mewardid, done = new ArrayList<>());
        JsonArray messages = new JsonArray();
        for (JsonElement id : array(request, "ruleids")) {
            JsonObject rule = rule(id.getAsString());
            if (rule == null || !str(rule, "eventId").equals(str(request, "eventid")))
                continue;
            if ("once".equalsIgnoreCase(str(rule, "eventfrequency")) && done.contains(str(rule, "ruleId")))
                continue;
            done.add(str(rule, "ruleId"));
            JsonObject reward = seed.getAsJsonObject("rules").getAsJsonObject("rewards").getAsJsonObject(str(rule, "ruleId"));
            int coins = reward.get("credits").getAsInt();
            account.coins += coins;
            account.earn.add(history(str(rule, "eventTittle"), coins, "earn"));
            messages.add(reward.deepCopy());
        }
        JsonObject reply = ok();
        reply.add("response", messages);
        return reply;
    }

    /** Mails the order's invoice when the app names a rule of the event; an event without one is refused. */
    private JsonObject mailInvoice(AuthService.Account account, JsonObject request) throws Refusal {
        for (JsonElement id : array(request, "ruleids")) {
            JsonObject rule = rule(id.getAsString());
            if (rule != null && str(rule, "eventId").equals(str(request, "eventid"))) {
                JsonObject sent = new JsonObject();
                sent.addProperty("order_uid", str(request, "order_uid"));
                sent.addProperty("mewardid", account.mewardid);
                invoiceMails.add(sent);
                // The order summary reads "status" as a boolean; the cart's order detail shows "msg".
                JsonObject reply = new JsonObject();
                reply.addProperty("status", true);
                reply.addProperty("msg", "Invoice sent to your email");
                return reply;
            }
        }
        throw new Refusal(400, "Sorry E-mail Service is not available right now");
    }

    /**
     * The products of the cart that the coupon's rule discounts: those its deal covers (the deal whose code is the
     * rule's event title); a coupon without a rule is refused.
     */
    private JsonObject coupon(JsonObject request) throws Refusal {
        JsonObject discount = seed.getAsJsonObject("rules").getAsJsonObject("coupons").getAsJsonObject(str(request, "eventid"));
        if (discount == null || array(request, "ruleids").size() == 0)
            throw new Refusal(400, "Please enter a valid coupon code.");
        String bill = str(request, "billamount");
        if (bill != null && Double.parseDouble(bill) < discount.get("min_bill").getAsDouble())
            throw new Refusal(400, "Cart value is below the coupon's minimum.");
        JsonObject rule = rule(array(request, "ruleids").get(0).getAsString());
        Set<String> covered = standIn.service(CatalogueService.class).covered(str(rule, "eventTittle"));
        JsonArray products = new JsonArray();
        for (JsonElement product : array(request, "product")) {
            if (covered != null && !covered.contains(str(product.getAsJsonObject(), "cubeid")))
                continue;
            JsonObject discounted = new JsonObject();
            discounted.addProperty("cubeid", str(product.getAsJsonObject(), "cubeid"));
            discounted.addProperty("discount", str(discount, "discount"));
            discounted.addProperty("discounttype", str(discount, "discounttype"));
            products.add(discounted);
        }
        JsonObject reply = ok();
        reply.add("product", products);
        return reply;
    }

    private JsonObject rule(String ruleId) {
        for (JsonElement rule : seed.getAsJsonObject("rules").getAsJsonArray("events"))
            if (ruleId.equals(str(rule.getAsJsonObject(), "ruleId")))
                return rule.getAsJsonObject();
        return null;
    }

    private static JsonObject history(String title, int coins, String type) {
        JsonObject entry = new JsonObject();
        entry.addProperty("icon", "");
        entry.addProperty("title", title);
        entry.addProperty("datetime", System.currentTimeMillis());
        entry.addProperty("timestamp", System.currentTimeMillis()); // the redeem history reads this name
        entry.addProperty("type", type);
        entry.addProperty("coins", coins);
        entry.addProperty("status", "credited");
        entry.addProperty("history_type", "meward");
        return entry;
    }
}
