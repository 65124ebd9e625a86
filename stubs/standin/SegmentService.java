/*
 * Stand-in backend (not the real services): the page-builder pages and segments of the base module.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The segment service: the page of each box id (getpages: page-builder, event, URL and web pages),
 * the forms those pages carry, whose submissions it keeps (forms), and the hook data of each
 * segment by segment id and type (gethookdata: event pages, URL pages, testimonials, page
 * elements, cards, galleries).
 */
public class SegmentService extends Service {

    private JsonObject pages;
    private JsonObject segments;
    /** The forms submitted, oldest first. */
    public final List<JsonObject> forms = new ArrayList<>();

    @Override
    public String[] paths() {
        return new String[]{"/me_base/MeBase/mebase"};
    }

    @Override
    public String[] actions() {
        return new String[]{"getpages", "submitform", "gethookdata"};
    }

    @Override
    public void init() {
        JsonObject seed = standIn.seed("segment");
        pages = seed.getAsJsonObject("pages");
        segments = seed.getAsJsonObject("segments");
        // A gallery's images, an external segment's icon, a card's media and a testimonial's picture name pictures of the
        // seed's "pictures" (PNG, base64): each is served at an address of its own.
        pictures(segments);
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        AuthService.Account account = standIn.service(AuthService.class).account(str(request, "mewardid"), str(request, "tokenkey"));
        switch (action) {
            case "getpages":
                JsonObject page = pages.getAsJsonObject(String.valueOf(str(request, "boxid")));
                if (page == null)
                    throw new Refusal(404, "no page for box " + str(request, "boxid"));
                return page.deepCopy();
            case "submitform":
                return HomeService.keep(forms, account, request, "type", "Mail send successfully");
            default:
                JsonObject segment = segments.getAsJsonObject(String.valueOf(str(request, "segment_id")));
                if (segment == null || !String.valueOf(str(request, "type")).equalsIgnoreCase(str(segment, "type")))
                    throw new Refusal(404, "no " + str(request, "type") + " segment " + str(request, "segment_id"));
                // An event or URL page segment shows the page of its box.
                return (segment.has("page") ? pages.get(str(segment, "page")) : segment.get("data")).deepCopy();
        }
    }
}
