/*
 * Stand-in backend (not the real services): the base service (configuration, stores, referrals).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The base service: the app's configuration (themes, menu, pages, stores) for a known app, which
 * store delivers to a point, the stores around a point, and the user's referral code and offers.
 */
public class BaseService extends Service {

    /** The configuration it answers, which a test may change (the menu style: appinfo.menuplacement). */
    public JsonObject config;
    /** The stores, which a test may change. */
    public JsonArray stores;
    private JsonObject referral;

    @Override
    public String[] paths() {
        return new String[]{"/me_base/MeBase/mebase"};
    }

    @Override
    public String[] actions() {
        return new String[]{"getconfig", "locateme", "getmultistore", "getreferrals"};
    }

    @Override
    public void init() {
        config = standIn.seed("config");
        stores = standIn.seed("stores").getAsJsonArray("stores");
        referral = standIn.seed("referral");
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        switch (action) {
            case "getconfig":
                return configuration(request);
            case "locateme":
                return locate(request);
            case "getmultistore":
                return multistore(request);
            default:
                return referrals(request);
        }
    }

    /** The configuration, for the token that names a known app's credentials; a known store id picks the store. */
    private JsonObject configuration(JsonObject request) throws Refusal {
        checkToken(str(request, "tokenkey"));
        JsonObject reply = config.deepCopy();
        String storeid = str(request, "storeid");
        if (store(storeid) != null)
            reply.getAsJsonObject("appfunctions").addProperty("storeid", storeid);
        return reply;
    }

    private JsonObject store(String storeid) {
        for (JsonElement store : stores)
            if (str(store.getAsJsonObject(), "storeid").equals(storeid))
                return store.getAsJsonObject();
        return null;
    }

    private static double distanceKm(JsonObject store, double lat, double lng) {
        double lat2 = store.get("latitude").getAsDouble(), lng2 = store.get("longitude").getAsDouble();
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The stores, nearest first. */
    private List<JsonObject> byDistance(final double lat, final double lng) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement store : stores)
            list.add(store.getAsJsonObject());
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distanceKm(a, lat, lng), distanceKm(b, lat, lng));
            }
        });
        return list;
    }

    private static boolean delivers(JsonObject store, double lat, double lng) {
        return distanceKm(store, lat, lng) <= store.get("radius_km").getAsDouble();
    }

    private JsonObject locate(JsonObject request) {
        double lat = request.get("latitude").getAsDouble(), lng = request.get("longitude").getAsDouble();
        JsonObject reply = new JsonObject();
        reply.addProperty("status", false);
        reply.addProperty("cubeid", "NA");
        for (JsonObject store : byDistance(lat, lng)) {
            if (delivers(store, lat, lng)) {
                reply.addProperty("status", true);
                reply.addProperty("cubeid", str(store, "storeid"));
                reply.addProperty("latitude", str(store, "latitude"));
                reply.addProperty("longitude", str(store, "longitude"));
                break;
            }
        }
        return reply;
    }

    private JsonObject multistore(JsonObject request) {
        double lat = request.get("latitude").getAsDouble(), lng = request.get("longitude").getAsDouble();
        JsonArray list = new JsonArray();
        for (JsonObject store : byDistance(lat, lng)) {
            JsonObject entry = store.deepCopy();
            entry.addProperty("in_range", String.valueOf(delivers(store, lat, lng)));
            list.add(entry);
        }
        JsonObject reply = ok();
        reply.add("store", list);
        return reply;
    }

    private JsonObject referrals(JsonObject request) throws Refusal {
        AuthService.Account account = standIn.service(AuthService.class).account(str(request, "mewardid"), str(request, "tokenkey"));
        JsonObject reply = new JsonObject();
        reply.add("status", referral.getAsJsonArray("offers").deepCopy());
        reply.addProperty("referral_code", "REF" + account.mewardid.substring(2));
        reply.add("downloadlink", referral.get("downloadlink"));
        return reply;
    }
}
