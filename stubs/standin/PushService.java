/*
 * Stand-in backend (not the real services): the push service and the message centre's service.
 */
package standin;

import android.content.Context;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The push service: it keeps the pushes of the seed (custom, event, trial, automation and location
 * pushes), sends one to this device through the messaging stand-in once the device has registered its
 * push token (AuthService's SetDevice), and answers the app's fetch of a push's content by its id and
 * type. It also keeps the device positions posted to the location history.
 */
public class PushService extends Service {

    private final Map<String, JsonObject> pushes = new LinkedHashMap<>();
    /** The ids of the pushes whose content the app fetched, in order. */
    public final List<String> fetched = Collections.synchronizedList(new ArrayList<String>());
    /** The positions posted to the location history. */
    public final JsonArray locationHistory = new JsonArray();

    @Override
    public String[] paths() {
        return new String[]{"/me_push/Custom/mepushcustom", "/me_push/Eventservices/mepushevents",
                "/me_push/Mepushtrialservices/mepushtrials", "/me_push/Automation/Automationmepush",
                "/me_push/LocationServices/mepushlocations", "/me_push/LocationServices/locationhistory"};
    }

    @Override
    public String[] actions() {
        return new String[0];
    }

    @Override
    public void init() {
        for (JsonElement entry : array(standIn.seed("push"), "pushes"))
            pushes.put(str(entry.getAsJsonObject(), "notification_id"), entry.getAsJsonObject());
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        if ("locationhistory".equals(str(request, "type"))) {
            if (str(request, "latitude") == null || str(request, "longitude") == null)
                throw new Refusal(400, "no position");
            locationHistory.add(request);
            JsonObject reply = new JsonObject();
            reply.addProperty("authentication", "true");
            reply.addProperty("msg", "location saved");
            return reply;
        }
        String id = str(request, "notification_id");
        JsonObject entry = id == null ? null : pushes.get(id);
        if (entry == null || !str(entry, "kind").equalsIgnoreCase(str(request, "notificationtype")))
            throw new Refusal(404, "no such push");
        if (!entry.has("sent"))
            throw new Refusal(404, "push not sent");
        fetched.add(id);
        JsonObject push = entry.getAsJsonObject("push").deepCopy();
        push.add("time", entry.get("sent"));
        return push;
    }

    /** The first landing page of the push with this id, to change before the push is sent. */
    public JsonObject page(String notificationId) {
        return array(pushes.get(notificationId).getAsJsonObject("push"), "page").get(0).getAsJsonObject();
    }

    /**
     * Sends the push with this id to the device, as FCM would: its data "message" names the push and its
     * type, and the app fetches the content. Refused while no account registered the device's push token.
     */
    public synchronized void send(Context context, String notificationId) {
        JsonObject entry = pushes.get(notificationId);
        if (entry == null)
            throw new IllegalArgumentException("no push " + notificationId);
        String token = FirebaseInstanceId.getInstance().getToken();
        boolean registered = false;
        for (AuthService.Account account : standIn.service(AuthService.class).byMeward.values())
            registered |= token != null && token.equals(account.pushToken);
        if (!registered)
            throw new IllegalStateException("the device's push token is not registered");
        entry.addProperty("sent", System.currentTimeMillis());
        JsonObject message = new JsonObject();
        message.addProperty("notification_id", notificationId);
        message.addProperty("notificationType", str(entry, "kind"));
        Map<String, String> data = new HashMap<>();
        data.put("message", message.toString());
        if (!FirebaseMessagingService.deliver(context, new RemoteMessage(data)))
            throw new IllegalStateException("the app declares no messaging service");
    }

    /**
     * The message centre: its configuration, the media the user sends (AddMsg), the unread count and the
     * business's replies. The chat itself lives in the Realtime Database (its stand-in), under
     * Messages/&lt;token key&gt;, as the app writes it; Users/&lt;token key&gt;/user_unread counts the business's
     * replies the user has not opened yet.
     */
    public static class MessageCentre extends Service {

        private JsonObject config;
        private JsonArray faq;
        private String seller;
        /** Media sent by each token key: {mediatype, title, media (base64), url (where it is served)}. */
        public final Map<String, JsonArray> media = new HashMap<>();
        /** Token keys whose users asked for the business to be told (sendAdminPush). */
        public final List<String> adminNotified = new ArrayList<>();

        @Override
        public String[] paths() {
            return new String[]{"/mego_helper/MegoHelper/megohelper"};
        }

        @Override
        public String[] actions() {
            return new String[]{"ConfigMsg", "GetMsg", "AddMsg", "getunreadMessages", "clearMessage", "sendAdminPush"};
        }

        @Override
        public void init() {
            JsonObject seed = standIn.seed("push").getAsJsonObject("messagecenter");
            config = seed.getAsJsonObject("config");
            faq = seed.getAsJsonArray("faq");
            seller = str(seed, "seller");
        }

        private String place(String path) {
            return seller.isEmpty() ? path : seller + "/" + path;
        }

        @Override
        public JsonElement answer(String action, JsonObject request) throws Refusal {
            String token = str(request, "tokenkey");
            standIn.service(AuthService.class).account(str(request, "mewardid"), token);
            JsonObject reply = new JsonObject();
            switch (action) {
                case "ConfigMsg":
                    return config.deepCopy();
                case "AddMsg":
                    return add(token, request);
                case "getunreadMessages":
                    Object unread = FirebaseDatabase.getInstance().valueAt(place("Users/" + token + "/user_unread"));
                    reply.addProperty("status", true);
                    reply.addProperty("count", unread == null ? "0" : unread.toString());
                    return reply;
                case "GetMsg":
                    return messages(token);
                case "clearMessage":
                    media.remove(token);
                    return ok();
                default: // sendAdminPush
                    adminNotified.add(token);
                    return ok();
            }
        }

        private JsonObject add(String token, JsonObject request) throws Refusal {
            String data = str(request, "media");
            if ((data == null || data.isEmpty()) && (str(request, "msg") == null || str(request, "msg").isEmpty()))
                throw new Refusal(400, "empty message");
            JsonObject reply = new JsonObject();
            reply.addProperty("status", true);
            if (data != null && !data.isEmpty()) {
                JsonArray sent = media.get(token);
                if (sent == null)
                    media.put(token, sent = new JsonArray());
                JsonObject item = new JsonObject();
                String id = String.valueOf(sent.size() + 1);
                item.addProperty("id", id);
                item.addProperty("mediatype", str(request, "mediatype"));
                item.addProperty("title", str(request, "title"));
                item.addProperty("media", data);
                // served at an address that ends in the file's name (a file other than a picture comes with none: its number and type)
                item.addProperty("url", standIn.serve(Base64.getMimeDecoder().decode(data), "/" + (str(request, "title") == null
                        ? id + "." + str(request, "mediatype") : str(request, "title"))));
                sent.add(item);
                reply.addProperty("id", id);
                reply.addProperty("media", str(item, "url"));
            }
            reply.addProperty("defaultmsg", str(config, "default_message"));
            reply.add("FAQResponse", faq.deepCopy());
            return reply;
        }

        /** The user's chat as the database holds it, oldest first. */
        private JsonObject messages(String token) {
            JsonArray messages = new JsonArray();
            Object chat = FirebaseDatabase.getInstance().valueAt(place("Messages/" + token));
            if (chat instanceof Map) {
                for (Object value : ((Map<?, ?>) chat).values()) {
                    Map<?, ?> stored = (Map<?, ?>) value;
                    JsonObject message = new JsonObject();
                    message.addProperty("msg_type", (String) stored.get("type"));
                    for (String key : new String[]{"message", "time", "mode", "mediatype", "mediaThumb", "mediaUrl", "title"})
                        if (stored.get(key) != null)
                            message.addProperty(key, stored.get(key).toString());
                    messages.add(message);
                }
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("count", messages.size());
            reply.add("messages", messages);
            reply.addProperty("timezone", str(config, "timezone"));
            return reply;
        }

        /** The business answers the user of this token key: the reply joins the chat and counts as unread. */
        public void reply(String token, String text) {
            String key = String.valueOf(System.currentTimeMillis());
            Map<String, Object> message = new HashMap<>();
            message.put("type", "msg");
            message.put("message", text);
            message.put("time", key);
            message.put("mode", "Admin");
            message.put("mediatype", "NA");
            FirebaseDatabase database = FirebaseDatabase.getInstance();
            database.getReference(place("Messages/" + token + "/" + key)).setValue(message);
            Object unread = database.valueAt(place("Users/" + token + "/user_unread"));
            int count = unread == null ? 0 : Integer.parseInt(unread.toString());
            database.getReference(place("Users/" + token + "/user_unread")).setValue(String.valueOf(count + 1));
        }
    }
}
