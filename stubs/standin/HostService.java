/*
 * Stand-in backend (not the real services): the host lookup.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The host lookup at the address stored under "dynamic_link": for a known app it gives, under the
 * AuthorisedPreference keys, the base URL of each service (all served by this stand-in) and the
 * services' version keys. The keys of seed "hostnames" get the address it names, a host under
 * ".example" that the Router sends here: the code joins paths to "megobasekey" both with and without a leading slash,
 * and the Router merges the doubled slash that the server refuses.
 */
public class HostService extends Service {

    @Override
    public String[] paths() {
        return new String[]{"/host_manager/HostName/GetHostName"};
    }

    @Override
    public String[] actions() {
        return new String[0];
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        checkApp(str(request, "appId"), str(request, "secretKey"), str(request, "devId"));
        JsonObject hosts = standIn.seed("hosts");
        JsonObject keys = new JsonObject();
        for (JsonElement key : array(hosts, "servicekeys"))
            keys.addProperty(key.getAsString(), standIn.baseUrl());
        for (Map.Entry<String, JsonElement> entry : hosts.getAsJsonObject("hostnames").entrySet())
            keys.add(entry.getKey(), entry.getValue());
        for (Map.Entry<String, JsonElement> entry : hosts.getAsJsonObject("versions").entrySet())
            keys.add(entry.getKey(), entry.getValue());
        JsonObject reply = ok();
        reply.add("keys", keys);
        return reply;
    }
}
