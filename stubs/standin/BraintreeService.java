/*
 * Stand-in backend (not the real services): Braintree's gateway, which the PayPal payment's
 * Braintree client asks for the merchant's configuration.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Answers the configuration request at the URL that the client token of CommerceService names
 * (/merchants/{merchant}/client_api/v1/configuration) as declined, in Braintree's error form
 * ({"error":{"message":...}} with 422), so that no payment can be made through it.
 */
public class BraintreeService extends Service {

    public static final String DECLINED = "Payment declined";

    @Override
    public String[] paths() {
        return new String[]{"/merchants"};
    }

    @Override
    public String[] actions() {
        return new String[0];
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        JsonObject error = new JsonObject();
        error.addProperty("message", DECLINED);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        throw new Refusal(422, DECLINED, reply);
    }
}
