/*
 * Stand-in backend (not the real services): the home and content service of the base module.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home and content service: the home page and home-builder pages (cards by box id), the store
 * list with timings, the gallery images of each account, and the mail of the home page forms, which
 * it keeps (mails). The home page's product rows come from the CatalogueService.
 */
public class HomeService extends Service {

    /** The pages it answers, by page_box_id ("home_page" for the home page), which a test may change. */
    public JsonObject pages;
    private final JsonArray stores = new JsonArray();
    private JsonObject galleries;
    /** The mails the forms sent, oldest first. */
    public final List<JsonObject> mails = new ArrayList<>();

    @Override
    public String[] paths() {
        return new String[]{"/me_base/MeBaseDefaultPages/mebase", "/me_base/MeBase/mebase"};
    }

    @Override
    public String[] actions() {
        return new String[]{"GetDefaultPagesConfig", "getstore", "galleryinfo", "fbgallerylist", "sendmail"};
    }

    @Override
    public void init() {
        JsonObject seed = standIn.seed("home");
        pages = seed.getAsJsonObject("pages");
        // The stores of the base service's seed, with their contact details and opening times.
        JsonObject details = seed.getAsJsonObject("store_details");
        for (JsonElement element : standIn.seed("stores").getAsJsonArray("stores")) {
            JsonObject base = element.getAsJsonObject();
            JsonObject store = details.getAsJsonObject(str(base, "storeid")).deepCopy();
            store.addProperty("store_id", str(base, "storeid"));
            store.addProperty("name", str(base, "store_name"));
            store.addProperty("address", str(base, "fulladdress"));
            store.addProperty("latitude", str(base, "latitude"));
            store.addProperty("longitude", str(base, "longitude"));
            store.addProperty("eta", str(base, "eta"));
            store.addProperty("is_delivery_available", str(base, "is_delivery_available"));
            store.addProperty("is_pickup_available", str(base, "is_pickup_available"));
            stores.add(store);
        }
        // The photo wall's pictures and thumbnails name pictures of the seed's "pictures": each is served at an address of its own.
        galleries = pictures(seed.getAsJsonObject("galleries")).getAsJsonObject();
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        if ("GetDefaultPagesConfig".equals(action))
            return page(request);
        AuthService.Account account = standIn.service(AuthService.class).account(str(request, "mewardid"), str(request, "tokenkey"));
        switch (action) {
            case "getstore":
                JsonObject reply = ok();
                reply.add("data", stores.deepCopy());
                return reply;
            case "galleryinfo":
            case "fbgallerylist":
                return gallery("fbgallerylist".equals(action) ? "facebook" : str(request, "type"));
            default:
                return keep(mails, account, request, "sendInfo", "Thank you, your details were sent.");
        }
    }

    /** The cards of the home page, or of the home-builder page of page_box_id, for a known app. */
    private JsonObject page(JsonObject request) throws Refusal {
        checkToken(str(request, "tokenkey"));
        String box = str(request, "page_box_id");
        JsonObject page = pages.getAsJsonObject(box == null ? "home_page" : box);
        if (page == null)
            throw new Refusal(404, "no page " + box);
        return page.deepCopy();
    }

    private JsonObject gallery(String type) {
        JsonObject reply = new JsonObject();
        reply.addProperty("type", type);
        JsonArray images = type == null ? null : galleries.getAsJsonArray(type);
        reply.add("images", images == null ? new JsonArray() : images.deepCopy());
        return reply;
    }

    /**
     * Keeps the form of a request (with the sender's mewardid) in kept and answers with msg; a form
     * without an address to send to (at addressKey) or without fields is refused.
     */
    static JsonObject keep(List<JsonObject> kept, AuthService.Account account, JsonObject request, String addressKey, String msg) throws Refusal {
        String to = str(request, addressKey);
        if (to == null || !to.contains("@"))
            throw new Refusal(400, "no address to send the form to");
        if (array(request, "fields").size() == 0)
            throw new Refusal(400, "the form has no fields");
        JsonObject form = request.deepCopy();
        form.addProperty("mewardid", account.mewardid);
        kept.add(form);
        return ok(msg);
    }
}
