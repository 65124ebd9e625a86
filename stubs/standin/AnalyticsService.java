/*
 * Stand-in backend (not the real services): Segment's own servers, to which its analytics library
 * uploads the app's events (api.segment.io) and from which it reads the project's settings
 * (cdn-settings.segment.com).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Keeps the batches of events that Segment's library uploads ({"batch":[...],"sentAt":...}, sent
 * gzipped to /v1/import) in {@link #received}, and gives the project's settings with Segment's
 * own destination on, as the library assumes when it can't get them.
 */
public class AnalyticsService extends Service {

    /** Every event uploaded, in order. */
    public final JsonArray received = new JsonArray();

    @Override
    public String[] paths() {
        return new String[]{"/v1/import", "/v1/projects"};
    }

    @Override
    public String[] actions() {
        return new String[0];
    }

    @Override
    public String[] hosts() {
        return new String[]{"api.segment.io", "cdn-settings.segment.com"};
    }

    @Override
    public JsonElement answer(String action, JsonObject request) {
        if (!request.has("batch")) {
            // Segment's own destination, on (the library leaves out a destination whose settings are empty).
            JsonObject segment = new JsonObject();
            segment.addProperty("addBundledMetadata", true);
            JsonObject destinations = new JsonObject();
            destinations.add("Segment.io", segment);
            JsonObject settings = new JsonObject();
            settings.add("integrations", destinations);
            return settings;
        }
        JsonArray batch = array(request, "batch");
        received.addAll(batch);
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        return reply;
    }
}
