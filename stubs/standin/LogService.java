/*
 * Stand-in backend (not the real services): the upload of the app's saved response logs.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Keeps the response logs the app uploads when it leaves the foreground ({"data":[...]}).
 */
public class LogService extends Service {

    /** Every log entry received, in order. */
    public final JsonArray received = new JsonArray();

    @Override
    public String[] paths() {
        return new String[]{"/DemoApps/appLogs"};
    }

    @Override
    public String[] actions() {
        return new String[0];
    }

    @Override
    public JsonElement answer(String action, JsonObject request) {
        JsonArray data = array(request, "data");
        received.addAll(data);
        JsonObject reply = ok();
        reply.addProperty("saved", data.size());
        return reply;
    }
}
