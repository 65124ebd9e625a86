/*
 * Stand-in backend (not the real services): the catalogue service of the publish module.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The catalogue: the category tree and the products of each store (with variants, add-ons, custom
 * fields, tags and filter attributes), a product's detail, search and suggestions, filters, the
 * latest / popular / top-selling / recently viewed lists, each user's favourites, the deals (and
 * the cart's coupon list made from them) and the products a coupon applies to, and subscription
 * plans and their purchase state.
 */
public class CatalogueService extends Service {

    /** Product keys the app never sees: kept by the service to answer from. */
    private static final Set<String> INTERNAL = new HashSet<>(Arrays.asList(
            "stores", "tags", "attributes", "subscriptions", "sold", "media", "custom", "seller_name", "segmentid"));
    private static final int PAGE = 12;

    private JsonObject shopSettings;
    private final Map<String, JsonObject> boxes = new HashMap<>();
    private final List<JsonObject> products = new ArrayList<>();
    private JsonArray tagGroups;
    private JsonArray deals;
    /** Favourite product ids (product_cubeid) of each Meward id. */
    public final Map<String, Set<String>> favourites = new HashMap<>();
    /** Products each Meward id opened, latest first. */
    public final Map<String, List<String>> viewed = new HashMap<>();
    /** Subscription plan ids each Meward id bought. */
    public final Map<String, Set<String>> plans = new HashMap<>();

    @Override
    public String[] paths() {
        return new String[]{"/me_base/MeBase/mebase", "/me_coupons/Coupon/mecoupons"};
    }

    @Override
    public String[] actions() {
        return new String[]{"getrootdetail", "nextlevel", "searchdata", "getsearchdetail", "filterconfig", "filtersearch",
                "filtersearchhome", "LPRProducts", "latestproduct", "popularproduct", "topselling", "recentlyviewproduct",
                "markFavourite", "getCatTags", "GetSubscription", "planStatus", "couponList"};
    }

    @Override
    public void init() {
        JsonObject seed = standIn.seed("catalogue");
        shopSettings = seed.getAsJsonObject("shop_settings");
        for (JsonElement box : seed.getAsJsonArray("categories"))
            boxes.put(str(box.getAsJsonObject(), "boxid"), box.getAsJsonObject());
        // A product's picture (imageurl), media and add-ons' pictures may name pictures of the seed's "pictures" (PNG, base64):
        // each is served at an address of its own.
        for (JsonElement product : pictures(seed.getAsJsonArray("products")).getAsJsonArray())
            products.add(product.getAsJsonObject());
        tagGroups = seed.getAsJsonArray("tags");
        deals = seed.getAsJsonArray("deals");
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        String user = str(request, "mewardid");
        String store = str(request, "storeid");
        switch (action) {
            case "getrootdetail":
                return page(children(str(request, "boxid"), store, user), request);
            case "nextlevel":
                return nextLevel(request, store, user);
            case "searchdata":
                return page(search(str(request, "searchdata"), str(request, "catboxid"), store, user), request);
            case "getsearchdetail":
                return suggestions(str(request, "searchdata"), store);
            case "filterconfig":
                return filterConfig(str(request, "catcubeid"));
            case "filtersearch":
                return page(filtered(str(request, "catcubeid"), array(request, "attributeid"), store, user), request);
            case "filtersearchhome":
                return filterHome(request, store, user);
            case "LPRProducts":
                return lpr(store, user);
            case "latestproduct":
                return page(sorted("date", store, user), request);
            case "popularproduct":
                return page(sorted("viewcount", store, user), request);
            case "topselling":
                return page(sorted("sold", store, user), request);
            case "recentlyviewproduct":
                return page(recent(store, user), request);
            case "markFavourite":
                return favourite(request);
            case "getCatTags":
                JsonObject tags = ok();
                tags.add("data", tagGroups.deepCopy());
                return tags;
            case "GetSubscription":
                return subscriptions(request);
            case "planStatus":
                return planStatus(request);
            default:
                return coupons(request);
        }
    }

    // The catalogue tree.

    private JsonObject product(String id) {
        for (JsonObject product : products)
            if (id != null && (id.equals(str(product, "boxid")) || id.equals(str(product, "product_cubeid"))))
                return product;
        return null;
    }

    private static boolean inStore(JsonObject product, String store) {
        JsonArray stores = array(product, "stores");
        // "NA": no store chosen yet, the whole catalogue shows.
        return store == null || store.isEmpty() || "NA".equals(store) || stores.size() == 0 || stores.contains(new com.google.gson.JsonPrimitive(store));
    }

    /** The row of a product as the lists show it, with the user's favourite mark. */
    private JsonObject row(JsonObject product, String user) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : product.entrySet())
            if (!INTERNAL.contains(entry.getKey()))
                row.add(entry.getKey(), entry.getValue().deepCopy());
        row.addProperty("type", "item");
        Set<String> marked = favourites.get(user);
        row.addProperty("favourite", marked != null && marked.contains(str(product, "product_cubeid")) ? 1 : 0);
        return row;
    }

    /** The row of a category as the lists show it: with a cube id and prices (none) as the product rows have. */
    private static JsonObject boxRow(JsonObject box) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : box.entrySet())
            if (!entry.getKey().equals("parent"))
                row.add(entry.getKey(), entry.getValue().deepCopy());
        if (!row.has("type"))
            row.addProperty("type", "category");
        row.addProperty("product_cubeid", str(box, "boxid"));
        row.addProperty("inapp_price", "0");
        row.addProperty("discounted_price", "0");
        return row;
    }

    /** The sub-categories, then the products, of a category box; refused for a box it doesn't know. */
    private List<JsonObject> children(String boxid, String store, String user) throws Refusal {
        if (!boxes.containsKey(boxid))
            throw new Refusal(404, "Data Not found");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject box : boxes.values())
            if (boxid.equals(str(box, "parent")))
                rows.add(boxRow(box));
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(a, "boxid").compareTo(str(b, "boxid"));
            }
        });
        for (JsonObject product : products)
            if (boxid.equals(str(product, "catID")) && inStore(product, store))
                rows.add(row(product, user));
        return rows;
    }

    /** One page of rows (12 a page, from "page" 1) in the shape of the app's RootDetail. */
    private JsonObject page(List<JsonObject> rows, JsonObject request) {
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(str(request, "page")));
        } catch (NumberFormatException | NullPointerException e) {
            // no page: the first
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PAGE; i < rows.size() && i < page * PAGE; i++)
            data.add(rows.get(i));
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", data.size() > 0 ? "success" : "failure");
        reply.addProperty("sellerstatus", "open");
        reply.addProperty("show_image", "0");
        reply.addProperty("product_view", "0");
        reply.addProperty("custom_field", "0");
        reply.add("shop_settings", shopSettings.deepCopy());
        reply.add("data", data);
        reply.addProperty("totlecount", rows.size());
        return reply;
    }

    private JsonObject nextLevel(JsonObject request, String store, String user) throws Refusal {
        String type = str(request, "type");
        if ("item".equals(type))
            return detail(str(request, "boxid"), user);
        if ("tag".equals(type)) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject product : products)
                for (JsonElement tag : array(request, "tag_id"))
                    if (array(product, "tags").contains(tag) && inStore(product, store)) {
                        rows.add(row(product, user));
                        break;
                    }
            return page(rows, request);
        }
        if ("coupon".equals(type))
            return page(couponProducts(str(request, "coupon_code"), store, user), request);
        return page(children(str(request, "boxid"), store, user), request);
    }

    /** A product's detail (media, custom fields, add-ons, segments) with its row; opening it counts a view. */
    private JsonObject detail(String id, String user) throws Refusal {
        JsonObject product = product(id);
        if (product == null)
            throw new Refusal(404, "Data Not found");
        product.addProperty("viewcount", product.get("viewcount").getAsInt() + 1);
        if (user != null) {
            List<String> list = viewed.get(user);
            if (list == null)
                viewed.put(user, list = new ArrayList<>());
            list.remove(str(product, "boxid"));
            list.add(0, str(product, "boxid"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("msg", "success");
        reply.addProperty("description", str(product, "description"));
        reply.addProperty("seller_name", str(product, "seller_name"));
        reply.addProperty("is_available", "1");
        reply.add("media", array(product, "media").deepCopy());
        // Every product carries its custom fields, none where the seed gives none.
        JsonObject none = new JsonObject();
        none.addProperty("format", "List");
        none.add("fields", new JsonArray());
        reply.add("custom", product.has("custom") ? product.get("custom").deepCopy() : none);
        if (product.has("segmentid"))
            reply.add("segmentid", product.get("segmentid").deepCopy());
        if (product.has("addonproducts"))
            reply.add("addonproducts", product.get("addonproducts").deepCopy());
        if (product.has("customtags"))
            reply.add("customTag", product.get("customtags").deepCopy());
        reply.add("shop_settings", shopSettings.deepCopy());
        JsonArray data = new JsonArray();
        data.add(row(product, user));
        reply.add("data", data);
        return reply;
    }

    private List<JsonObject> search(String text, String catboxid, String store, String user) {
        List<JsonObject> rows = new ArrayList<>();
        String key = text == null ? "" : text.trim().toLowerCase();
        for (JsonObject product : products) {
            boolean inBox = catboxid == null || catboxid.isEmpty() || catboxid.equals(str(product, "catID"));
            if (!key.isEmpty() && inBox && inStore(product, store) && str(product, "title").toLowerCase().contains(key))
                rows.add(row(product, user));
        }
        return rows;
    }

    /** Categories and products whose title holds the typed text. */
    private JsonObject suggestions(String text, String store) {
        JsonArray data = new JsonArray();
        String key = text == null ? "" : text.trim().toLowerCase();
        for (JsonObject box : boxes.values())
            if (!key.isEmpty() && str(box, "title").toLowerCase().contains(key))
                data.add(suggestion(str(box, "title"), "category", str(box, "boxid")));
        for (JsonObject product : products)
            if (!key.isEmpty() && inStore(product, store) && str(product, "title").toLowerCase().contains(key))
                data.add(suggestion(str(product, "title"), "item", str(product, "boxid")));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", data.size() > 0);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject suggestion(String title, String type, String boxid) {
        JsonObject entry = new JsonObject();
        entry.addProperty("title", title);
        entry.addProperty("type", type);
        entry.addProperty("boxid", boxid);
        return entry;
    }

    /** The products of a category and of the categories under it. */
    private List<JsonObject> under(String boxid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : products) {
            for (String box = str(product, "catID"); box != null; box = boxes.containsKey(box) ? str(boxes.get(box), "parent") : null)
                if (box.equals(boxid)) {
                    list.add(product);
                    break;
                }
        }
        return list;
    }

    /** Each attribute of the category's products with the values they take, as filter groups. */
    private JsonObject filterConfig(String boxid) {
        Map<String, Set<String>> groups = new java.util.LinkedHashMap<>();
        for (JsonObject product : under(boxid)) {
            JsonObject attributes = product.getAsJsonObject("attributes");
            if (attributes == null)
                continue;
            for (Map.Entry<String, JsonElement> attribute : attributes.entrySet()) {
                if (!groups.containsKey(attribute.getKey()))
                    groups.put(attribute.getKey(), new LinkedHashSet<String>());
                for (JsonElement value : attribute.getValue().getAsJsonArray())
                    groups.get(attribute.getKey()).add(value.getAsString());
            }
        }
        JsonArray tags = new JsonArray();
        for (Map.Entry<String, Set<String>> group : groups.entrySet()) {
            JsonObject tag = new JsonObject();
            tag.addProperty("filtername", group.getKey());
            JsonArray values = new JsonArray();
            for (String value : group.getValue())
                values.add(value);
            tag.add("filtersegmentvalues", values);
            tags.add(tag);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", tags.size() > 0);
        reply.add("filtertags", tags);
        return reply;
    }

    private static boolean hasAny(JsonObject product, JsonArray values) {
        JsonObject attributes = product.getAsJsonObject("attributes");
        if (attributes != null)
            for (Map.Entry<String, JsonElement> attribute : attributes.entrySet())
                for (JsonElement value : values)
                    if (attribute.getValue().getAsJsonArray().contains(value))
                        return true;
        return false;
    }

    /** The category's products that have one of the chosen attribute values. */
    private List<JsonObject> filtered(String boxid, JsonArray values, String store, String user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : under(boxid))
            if (inStore(product, store) && hasAny(product, values))
                rows.add(row(product, user));
        return rows;
    }

    /** A home page filter: the products of each named category with one of its attribute values. */
    private JsonObject filterHome(JsonObject request, String store, String user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement filter : array(request, "filter"))
            rows.addAll(filtered(str(filter.getAsJsonObject(), "catid"), array(filter.getAsJsonObject(), "attribute"), store, user));
        return page(rows, request);
    }

    /** The store's products by one numeric field, highest first. */
    private List<JsonObject> sorted(final String field, String store, String user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject product : products)
            if (inStore(product, store))
                list.add(product);
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(b.get(field).getAsDouble(), a.get(field).getAsDouble());
            }
        });
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject product : list)
            rows.add(row(product, user));
        return rows;
    }

    private List<JsonObject> recent(String store, String user) {
        List<JsonObject> rows = new ArrayList<>();
        List<String> list = viewed.get(user);
        if (list != null)
            for (String boxid : list)
                if (inStore(product(boxid), store))
                    rows.add(row(product(boxid), user));
        return rows;
    }

    private JsonObject lpr(String store, String user) {
        JsonObject none = new JsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("is_cat_config", 0);
        reply.addProperty("is_similar_config", 0);
        reply.add("latestproduct", page(sorted("date", store, user), none));
        reply.add("popularproduct", page(sorted("viewcount", store, user), none));
        reply.add("topselling", page(sorted("sold", store, user), none));
        reply.add("recentlyviewproduct", page(recent(store, user), none));
        return reply;
    }

    // Favourites, deals and plans.

    private JsonObject favourite(JsonObject request) throws Refusal {
        AuthService.Account account = standIn.service(AuthService.class).account(str(request, "mewardid"), str(request, "tokenkey"));
        Set<String> marked = favourites.get(account.mewardid);
        if (marked == null)
            favourites.put(account.mewardid, marked = new LinkedHashSet<>());
        String type = str(request, "type");
        String id = str(request, "cube_id");
        JsonObject reply = new JsonObject();
        if ("Getlist".equals(type)) {
            List<JsonObject> rows = new ArrayList<>();
            for (String cube : marked)
                if (inStore(product(cube), str(request, "storeid")))
                    rows.add(row(product(cube), account.mewardid));
            return page(rows, request);
        }
        if (product(id) == null)
            throw new Refusal(404, "no such product");
        boolean changed = "Add".equals(type) ? marked.add(id) : "Delete".equals(type) && marked.remove(id);
        reply.addProperty("status", changed);
        reply.addProperty("msg", changed ? "Done" : "Nothing to change");
        return reply;
    }

    /**
     * The coupon list: the deals by category for the deals screen, whose request names the list
     * ("list_type"); the cart's coupon list, whose request names none, as one list of coupons.
     */
    private JsonObject coupons(JsonObject request) {
        JsonObject reply = ok();
        if (request.has("list_type")) {
            reply.add("data", deals.deepCopy());
            return reply;
        }
        JsonArray data = new JsonArray();
        for (JsonElement category : deals)
            for (JsonElement deal : array(category.getAsJsonObject(), "data")) {
                JsonObject coupon = deal.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.addProperty("couponCode", str(coupon, "coupon_code_new"));
                for (String key : new String[]{"couponName", "startDate", "endDate", "percentageOff", "percentageValue", "description"})
                    entry.add(key, coupon.get(key).deepCopy());
                data.add(entry);
            }
        reply.add("data", data);
        return reply;
    }

    /** The products a deal's coupon code applies to: those of its category. */
    private List<JsonObject> couponProducts(String code, String store, String user) throws Refusal {
        for (JsonElement category : deals)
            for (JsonElement deal : array(category.getAsJsonObject(), "data")) {
                JsonObject coupon = deal.getAsJsonObject();
                if (code != null && code.equalsIgnoreCase(str(coupon, "coupon_code_new"))) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject product : under(str(coupon, "category")))
                        if (inStore(product, store))
                            rows.add(row(product, user));
                    return rows;
                }
            }
        throw new Refusal(404, "Data Not found");
    }

    /**
     * The cube ids (the products' and their variants') that the deal of this coupon code covers: those of its
     * category; null for a code whose deal names no category, which covers the whole cart.
     */
    Set<String> covered(String code) {
        for (JsonElement category : deals)
            for (JsonElement deal : array(category.getAsJsonObject(), "data")) {
                JsonObject coupon = deal.getAsJsonObject();
                if (code == null || !code.equalsIgnoreCase(str(coupon, "coupon_code_new")) || str(coupon, "category") == null)
                    continue;
                Set<String> ids = new HashSet<>();
                for (JsonObject product : under(str(coupon, "category"))) {
                    ids.add(str(product, "product_cubeid"));
                    for (JsonElement variant : array(product, "variant_detials"))
                        ids.add(str(variant.getAsJsonObject(), "cube_id"));
                }
                return ids;
            }
        return null;
    }

    private JsonObject subscriptions(JsonObject request) throws Refusal {
        standIn.service(AuthService.class).account(str(request, "mewardid"), str(request, "tokenkey"));
        JsonObject product = product(str(request, "product_id"));
        if (product == null)
            throw new Refusal(404, "no such product");
        JsonObject reply = ok();
        reply.add("subscriptions", array(product, "subscriptions").deepCopy());
        return reply;
    }

    /** Whether the user bought a plan of each product asked about (planStatus rule "subscription"). */
    private JsonObject planStatus(JsonObject request) throws Refusal {
        AuthService.Account account = standIn.service(AuthService.class).account(str(request, "mewardid"), str(request, "tokenkey"));
        Set<String> bought = plans.get(account.mewardid);
        JsonArray data = new JsonArray();
        for (JsonElement boxid : array(request, "boxid")) {
            JsonObject product = product(boxid.getAsString());
            boolean active = false;
            if (product != null && bought != null)
                for (JsonElement plan : array(product, "subscriptions"))
                    active |= bought.contains(str(plan.getAsJsonObject(), "cubeid"));
            JsonObject item = new JsonObject();
            item.addProperty("ruleType", "subscription");
            item.addProperty("status", active);
            item.addProperty("msg", active ? "Subscribed" : "Please subscribe to a plan first");
            data.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }
}
