/*
 * Stand-in backend (not the real services): the authorisation service.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Authorises the app: a device (its mac id) of an app whose credentials the seed holds gets a Meward
 * id and a token, kept for later launches; other credentials are refused. It also answers the
 * re-authorisation, the credits history, referral rewards and the push token of the device. The
 * plan it reports is the seed's (the free plan), with its watermark placements, and so are the
 * analytics settings it hands on (on, to the app's own analytics: destination 0).
 */
public class AuthService extends Service {

    /** What the service keeps for each Meward id. */
    public static class Account {
        public String mewardid;
        public String tokenkey;
        public String installed;
        public String pushToken;
        public int coins;
        public JsonArray earn = new JsonArray();
        public final JsonArray redeem = new JsonArray();
        public final JsonArray referrals = new JsonArray();
    }

    private final Map<String, Account> byDevice = new HashMap<>();
    public final Map<String, Account> byMeward = new HashMap<>();
    private JsonObject seed;
    /** The analytics settings the authorisation hands on (seed "analytics"). */
    public JsonObject analytics;
    private int nextMeward = 100001;

    @Override
    public String[] paths() {
        return new String[]{"/MasterService/syrofen"};
    }

    @Override
    public String[] actions() {
        return new String[]{"authorization", "updateauthorization", "earnhistory", "redeemhistory", "updatereward", "SetDevice"};
    }

    @Override
    public void init() {
        seed = standIn.seed("auth");
        analytics = seed.getAsJsonObject("analytics");
        minAppVersion = str(seed, "min_appversion");
    }

    /** The account whose Meward id and token the request carries, else a refusal (401). */
    public Account account(String mewardid, String tokenkey) throws Refusal {
        Account account = mewardid == null ? null : byMeward.get(mewardid);
        if (account == null || !account.tokenkey.equals(tokenkey))
            throw new Refusal(401, "unknown token");
        return account;
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        if (action.equals("authorization"))
            return authorize(request);
        String mewardid = request.has("mewardId") ? str(request, "mewardId") : str(request, "mewardid");
        Account account = account(mewardid, str(request, "tokenkey"));
        JsonObject reply = ok();
        switch (action) {
            case "earnhistory":
                reply.add("data", account.earn);
                reply.addProperty("total_coins", String.valueOf(account.coins));
                break;
            case "redeemhistory":
                reply.add("used", account.redeem);
                break;
            case "updatereward":
                reply.addProperty("status", true);
                reply.addProperty("rewardvalue", String.valueOf(reward(account, str(request, "type"), str(request, "referralCode"))));
                reply.addProperty("total_coins", String.valueOf(account.coins));
                break;
            case "SetDevice":
                account.pushToken = str(request, "device_id");
                break;
            default: // updateauthorization: the token is still good
                break;
        }
        return reply;
    }

    /** App versions below this one must update first (seed "min_appversion"). */
    public String minAppVersion;

    /** Compares dotted version numbers, e.g. "1.10" above "1.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q)
                return p < q ? -1 : 1;
        }
        return 0;
    }

    private JsonObject authorize(JsonObject request) throws Refusal {
        checkApp(str(request, "appid"), str(request, "secretkey"), str(request, "devid"));
        String appversion = str(request, "appversion");
        if (appversion != null && compareVersions(appversion, minAppVersion) < 0) {
            JsonObject update = new JsonObject();
            update.addProperty("status", "2");
            update.addProperty("message", str(seed, "update_message"));
            update.addProperty("androidlink", str(seed, "update_link"));
            return update;
        }
        String device = str(request, "macid");
        Account account = byDevice.get(device);
        if (account == null) {
            account = new Account();
            account.mewardid = "MW" + nextMeward++;
            account.tokenkey = UUID.randomUUID().toString().replace("-", "");
            account.installed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject credits = seed.getAsJsonObject("credits");
            account.earn.addAll(credits.getAsJsonArray("earn").deepCopy());
            account.redeem.addAll(credits.getAsJsonArray("redeem").deepCopy());
            for (JsonElement earned : account.earn)
                account.coins += earned.getAsJsonObject().get("coins").getAsInt();
            for (JsonElement used : account.redeem)
                account.coins -= used.getAsJsonObject().get("coins").getAsInt();
            byDevice.put(device, account);
            byMeward.put(account.mewardid, account);
        }
        JsonObject reply = ok();
        reply.addProperty("mewardid", account.mewardid);
        reply.addProperty("tokenkey", account.tokenkey);
        reply.addProperty("app_installed_date", account.installed);
        JsonObject keys = seed.getAsJsonObject("keys").deepCopy();
        keys.addProperty("usercoins", String.valueOf(account.coins));
        reply.add("keys", keys);
        reply.add("plan_type", seed.get("plan_type"));
        reply.add("water_mark", seed.get("water_mark").deepCopy());
        for (Map.Entry<String, JsonElement> setting : analytics.entrySet())
            reply.add(setting.getKey(), setting.getValue());
        return reply;
    }

    /** Credits the reward the seed gives for this kind of referral event, once per kind. */
    private int reward(Account account, String type, String referralCode) {
        JsonElement value = seed.getAsJsonObject("referral_rewards").get(type);
        for (JsonElement done : account.referrals)
            if (done.getAsString().equals(type))
                return 0;
        account.referrals.add(type);
        int coins = value == null ? 0 : value.getAsInt();
        if (coins > 0) {
            JsonObject entry = new JsonObject();
            entry.addProperty("icon", "");
            entry.addProperty("title", "Referral: " + type + (referralCode == null || referralCode.isEmpty() ? "" : " (" + referralCode + ")"));
            entry.addProperty("datetime", System.currentTimeMillis());
            entry.addProperty("type", "earn");
            entry.addProperty("coins", coins);
            entry.addProperty("status", "credited");
            entry.addProperty("history_type", "meward");
            JsonArray earn = new JsonArray();
            earn.add(entry);
            earn.addAll(account.earn);
            account.earn = earn;
            account.coins += coins;
        }
        return coins;
    }
}
