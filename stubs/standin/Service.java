/*
 * Stand-in backend (not the real services): base class of one service of the stand-in server.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.Map;

/**
 * One service of the stand-in backend. It answers the actions of the requests posted to its
 * paths from the state it keeps, which it builds from its part of the seed in init().
 *
 * To add a service: extend this class in package standin with a public no-argument constructor,
 * give its paths (the part of the URL after the service's base URL, e.g. "/me_base/MeBase/mebase")
 * and the actions it answers there (and any library's hosts it stands in for), and list the class
 * under "services" in seed.json.
 */
public abstract class Service {

    /** A refused request: answered with this HTTP status and {"status":"0","message":...}, or the reply given. */
    public static class Refusal extends Exception {
        public final int httpStatus;
        public final JsonElement reply;

        public Refusal(int httpStatus, String message) {
            this(httpStatus, message, null);
        }

        public Refusal(int httpStatus, String message, JsonElement reply) {
            super(message);
            this.httpStatus = httpStatus;
            this.reply = reply;
        }
    }

    protected StandIn standIn;

    void attach(StandIn standIn) {
        this.standIn = standIn;
    }

    /** Path prefixes this service answers, without the trailing slash. */
    public abstract String[] paths();

    /** The actions it answers there; none means every request to its paths, with or without an action. */
    public abstract String[] actions();

    /** Hosts besides the code's ".example" ones whose requests come here: a library's own servers. */
    public String[] hosts() {
        return new String[0];
    }

    /** Builds the service's state from the seed (StandIn.seed()); runs once after start. */
    public void init() {
    }

    /**
     * @param action  the request's "action" (null when it has none)
     * @param request the posted JSON object (empty for a GET)
     * @return the reply, usually a JSON object
     */
    public abstract JsonElement answer(String action, JsonObject request) throws Refusal;

    // Helpers for the services.

    protected static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    protected static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        return reply;
    }

    protected static JsonObject ok(String msg) {
        JsonObject reply = ok();
        reply.addProperty("msg", msg);
        return reply;
    }

    /** The seed's picture of that name (segment "pictures", PNG in base64), served at an address of its own. */
    protected String picture(String name) {
        return standIn.serve(Base64.getDecoder().decode(str(standIn.seed("segment").getAsJsonObject("pictures"), name)), ".png");
    }

    /** The element with each string in it, at any depth, that names a picture of the seed put as that picture's address (picture). */
    protected JsonElement pictures(JsonElement element) {
        if (element.isJsonArray())
            for (int i = 0; i < element.getAsJsonArray().size(); i++)
                element.getAsJsonArray().set(i, pictures(element.getAsJsonArray().get(i)));
        else if (element.isJsonObject())
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet())
                entry.setValue(pictures(entry.getValue()));
        else if (element.isJsonPrimitive() && standIn.seed("segment").getAsJsonObject("pictures").has(element.getAsString()))
            return new JsonPrimitive(picture(element.getAsString()));
        return element;
    }

    /** Whether the token names a known app's credentials: "Android_" devid "_" appid "_" secretkey. */
    protected boolean knownToken(String token) {
        for (Map.Entry<String, JsonElement> app : standIn.seed("apps").entrySet()) {
            JsonObject credentials = app.getValue().getAsJsonObject();
            if (("Android_" + str(credentials, "devid") + "_" + app.getKey() + "_" + str(credentials, "secretkey")).equals(token))
                return true;
        }
        return false;
    }

    /** Refuses (401) unless the token names a known app's credentials. */
    protected void checkToken(String token) throws Refusal {
        if (!knownToken(token))
            throw new Refusal(401, "unknown app credentials");
    }

    /** Refuses (401) unless the seed's "apps" holds this app id with this secret and developer id. */
    protected void checkApp(String appid, String secretkey, String devid) throws Refusal {
        JsonObject app = appid == null ? null : standIn.seed("apps").getAsJsonObject(appid);
        if (app == null || !str(app, "secretkey").equals(secretkey) || !str(app, "devid").equals(devid))
            throw new Refusal(401, "unknown app credentials");
    }

    protected static JsonArray array(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }
}
