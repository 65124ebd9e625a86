/*
 * register() adds a listener, then either answers it from stored values or starts initializeSdk().
 * When host test mode is on and a valid dynamic link is stored, initializeSdk sends a host request
 * first; that reply's keys are saved before authorize() runs, and onResponseObtained then parses
 * the authorisation reply. The listener list, the Volley queues and the in-progress flag are
 * static, so every instance shares them. Success and failure are sent to a copy of the listener
 * list.
 */
package com.syrofen.megoauth;

import android.content.Context;
import android.content.Intent;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.syrofen.analytics.MegoAnalytics;
import com.syrofen.megoauth.history.AppHistoryActivity;
import com.syrofen.megoauth.history.HistoryData;
import com.syrofen.rest.AuthController;
import com.syrofen.rest.AuthResponse;
import com.syrofen.rest.outgoing.AuthorizationRequest;
import com.syrofen.rest.outgoing.GetEarnHistory;
import com.syrofen.rest.outgoing.GetHostRequest;
import com.syrofen.rest.outgoing.GetRedeemHistory;
import com.syrofen.update.UpdateActivity;
import com.syrofen.watermark.Watermark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Authorises the app with its credentials: in host mode it first looks up the services'
 * addresses, then asks for a token and Meward id, stores what the replies give in
 * AuthorisedPreference, hands the watermark and analytics settings on and tells every registered
 * listener. A listener registered once the app is authorised is told at once.
 */
public class MegoAuthorizer implements AuthResponse {

    /**
     * Request types for AuthorizationRequest; this class itself sends only TYPE_APP.
     */
    public static final int TYPE_APP = 1;
    public static final int TYPE_MEVO = 2;
    public static final int TYPE_ECHO = 3;

    /** Set when the service answers that it is closed. */
    public static boolean ISSERVERCLOSED = false;
    /** Set by update.Broadcast before it re-sends the authorisation. */
    public static boolean isUpdateAuth = false;
    /** Credentials from string resources (true) or from the stored "appid", "secretkey", "devid". */
    public static boolean pickFromString = false;

    public enum HistoryType {EARN, REDEEM}

    /**
     * Called once per fetch, with an empty list when the request fails.
     */
    public interface IFetchHistory {
        void ondone(ArrayList<HistoryData> historyData);
    }

    /**
     * Request codes given to AuthController and handed back in onResponseObtained, to tell the
     * host reply from the authorisation reply.
     */
    private static final int REQUEST_HOST = 1;
    private static final int REQUEST_AUTHORIZATION = 2;

    /**
     * One queue per key, created on first use and kept for the life of the process; the
     * synchronized getter guards the map.
     */
    private static final HashMap<String, RequestQueue> requestQueues = new HashMap<>();
    private static final ArrayList<IAuthorized> listeners = new ArrayList<>();
    /**
     * Static, so every MegoAuthorizer sees the same run in progress. It is cleared on the
     * authorisation reply or on any error, but not on the host reply.
     */
    private static boolean isAuthorizing = false;

    private final Context context;
    private final AuthorisedPreference preference;

    public MegoAuthorizer(Context context) {
        // Keeping the application context means the callbacks and the NEW_TASK activity starts
        // below never hold on to an Activity.
        this.context = context.getApplicationContext();
        this.preference = new AuthorisedPreference(context);
    }

    public static RequestQueue getVolleyRequestQueue(Context context) {
        return getVolleyRequestQueue("", context);
    }

    /** One shared queue per service key (AuthorisedPreference key, e.g. "megoshopkey"). */
    public static synchronized RequestQueue getVolleyRequestQueue(String serviceKey, Context context) {
        RequestQueue queue = requestQueues.get(serviceKey);
        // Requests to one service then share a single queue and its cache instead of each building
        // its own.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
            requestQueues.put(serviceKey, queue);
        }
        return queue;
    }

    /** Opens the earn and redeem history of the app's credits. */
    public static void getHistory(Context context) {
        Intent intent = new Intent(context, AppHistoryActivity.class);
        // A non-Activity context has no task to start into, so NEW_TASK is required there.
        if (!(context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private boolean isAuthorized() {
        // Authorised means a stored Meward id and a token longer than two characters; for example,
        // a 2-character token fails and a 3-character one passes.
        return preference.isMewardExist() && preference.getTokenKey().length() > 2;
    }

    public void register(IAuthorized listener) {
        synchronized (listeners) {
            // Duplicates are ignored, so registering twice still gives one callback per result.
            if (!listeners.contains(listener))
                listeners.add(listener);
        }
        // A listener added while a run is in progress is not answered here; it hears the result
        // with the others. A listener answered at once stays registered and also hears later
        // authorisations.
        if (isAuthorized() && !isAuthorizing) {
            listener.onSucessAuthorization(preference.getMewardId(), preference.getTokenKey(), preference.getInstalledDate());
        } else {
            initializeSdk();
        }
    }

    public void unRegister(IAuthorized listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Token used by requests that go out before the app is authorised. */
    public String getDummyToken(Context context) {
        AuthorisedPreference ap = new AuthorisedPreference(context);
        return "Android_" + ap.getString(AuthorisedPreference.DEV_ID_KEY) + "_" + ap.getString(AuthorisedPreference.APP_ID_KEY)
                + "_" + ap.getString(AuthorisedPreference.SECRET_ID_KEY);
    }

    /**
     * Looks the hosts up (in host mode), then authorises; the listeners hear the outcome. Does
     * nothing while an authorisation is under way.
     */
    public void initializeSdk() {
        // Returns without notifying anyone; listeners already registered are answered when the
        // current run ends.
        if (isAuthorizing)
            return;
        isAuthorizing = true;
        // The host lookup runs only in host test mode with a valid dynamic link; otherwise
        // authorisation starts directly.
        if (AuthController.isHostTestMode && preference.isValidLink(AuthorisedPreference.DYNAMIC_LINK)) {
            new AuthController(context, this, REQUEST_HOST).makeHostRequest(new GetHostRequest(context));
        } else {
            authorize();
        }
    }

    private void authorize() {
        new AuthController(context, this, REQUEST_AUTHORIZATION).makeAuthorizationRequest(new AuthorizationRequest(context, TYPE_APP));
    }

    @Override
    public void onResponseObtained(Object response, int requestCode, boolean isSuccess) {
        // Both replies are read as JSONObject, and isSuccess is not looked at; the reply's own
        // fields decide the outcome.
        JSONObject reply = (JSONObject) response;
        if (requestCode == REQUEST_HOST) {
            // A host reply only stores its keys and goes on to authorisation, even without a
            // "keys" object. isAuthorizing stays set, so the lookup and the authorisation count as
            // one run.
            storeKeys(reply.optJSONObject("keys"));
            authorize();
            return;
        }
        // Cleared before any listener is told, so a listener that calls register() or
        // initializeSdk() from its callback can start a new run.
        isAuthorizing = false;
        // Status 2: this app version must be updated first; the update screen opens instead.
        if ("2".equals(reply.optString(AuthorisedPreference.F_STATUS))) {
            // The message falls back to "NA" when absent; both values are saved first, and the
            // intent extras read them back from the preference.
            preference.setString(AuthorisedPreference.F_MESSAGE, reply.optString(AuthorisedPreference.F_MESSAGE, "NA"));
            preference.setString(AuthorisedPreference.F_ANDROIDLINK, reply.optString(AuthorisedPreference.F_ANDROIDLINK));
            context.startActivity(new Intent(context, UpdateActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("link", preference.getString(AuthorisedPreference.F_ANDROIDLINK))
                    .putExtra("message", preference.getString(AuthorisedPreference.F_MESSAGE)));
            // Listeners receive this as a failure, with the update message as its error text.
            notifyFailure(preference.getString(AuthorisedPreference.F_MESSAGE));
            return;
        }
        String mewardid = reply.optString("mewardid");
        String tokenkey = reply.optString("tokenkey");
        // Both ids must be present and non-empty; otherwise nothing is stored, and the server's
        // message or a fixed text is passed on as the failure.
        if (mewardid.length() == 0 || tokenkey.length() == 0) {
            notifyFailure(reply.optString("message", "authorization failed"));
            return;
        }
        storeKeys(reply.optJSONObject("keys"));
        // Each id is saved both as the current value and as the base value.
        preference.setMewardId(mewardid);
        preference.setBaseMewardId(mewardid);
        preference.setTokenKey(tokenkey);
        preference.setBaseTokenKey(tokenkey);
        preference.setInstalledDate(reply.optString("app_installed_date"));
        // Watermark and analytics are set up from this same reply before any listener is told.
        Watermark.getInstance(context).initialize(this, reply);
        MegoAnalytics.getInstance(context).parseResponse(reply);
        MegoAnalytics.getInstance(context).initAnalytics(mewardid);
        ArrayList<IAuthorized> current;
        synchronized (listeners) {
            // The copy is taken under the lock and iterated outside it, so a listener may
            // unregister itself without a ConcurrentModificationException and no callback runs
            // while the lock is held.
            current = new ArrayList<>(listeners);
        }
        // Every registered listener is told, including ones that register() already answered
        // earlier.
        for (IAuthorized listener : current)
            listener.onSucessAuthorization(mewardid, tokenkey, preference.getInstalledDate());
    }

    @Override
    public void onErrorObtained(String error, int requestCode) {
        // Any error, from the host lookup or from the authorisation, ends the run and reaches
        // every listener as a failure.
        isAuthorizing = false;
        notifyFailure(error);
    }

    private void notifyFailure(String error) {
        ArrayList<IAuthorized> current;
        synchronized (listeners) {
            current = new ArrayList<>(listeners);
        }
        for (IAuthorized listener : current)
            listener.onFailureAuthorization(error);
    }

    /** Strings and numbers are stored as strings, booleans as booleans, under their own keys. */
    private void storeKeys(JSONObject keys) {
        // Null when the reply has no "keys" object; nothing is stored then.
        if (keys == null)
            return;
        Iterator<String> names = keys.keys();
        while (names.hasNext()) {
            String key = names.next();
            Object value = keys.opt(key);
            // For example, {"flag":true,"count":80} stores the boolean true and the string "80"; a
            // JSON null is stored as the string "null".
            if (value instanceof Boolean)
                preference.setBoolean(key, (Boolean) value);
            else
                preference.setString(key, String.valueOf(value));
        }
    }

    /** Fetches the earn or redeem history and hands it on as HistoryData, newest first as served. */
    public void fetchHistoryData(final HistoryType type, final IFetchHistory fetchHistory) {
        // A separate callback, so history replies never pass through onResponseObtained above and
        // cannot touch the authorisation state.
        AuthResponse historyResponse = new AuthResponse() {
            @Override
            public void onResponseObtained(Object response, int requestCode, boolean isSuccess) {
                ArrayList<HistoryData> list = new ArrayList<>();
                JSONObject reply = (JSONObject) response;
                // Earn replies list items under "data" and redeem replies under "used", and the
                // two name their time and image fields differently.
                JSONArray array = reply.optJSONArray(type == HistoryType.EARN ? "data" : "used");
                // A missing array gives an empty list rather than an error.
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject item = array.optJSONObject(i);
                    HistoryData data = new HistoryData();
                    data.title = item.optString("title");
                    data.history_type = item.optString("history_type");
                    if (type == HistoryType.EARN) {
                        data.type = item.optString("type");
                        // optInt and optLong give 0 where a field is absent or is not a number.
                        data.coins = item.optInt("coins");
                        data.date = item.optLong("datetime");
                        data.icon = item.optString("icon");
                        data.status = item.optString("status");
                    } else {
                        data.coins = item.optInt("coins");
                        data.date = item.optLong("timestamp");
                        data.icon = item.optString("box_image");
                    }
                    list.add(data);
                }
                // Only an earn reply updates the stored coin total, and only when it carries
                // "total_coins".
                if (type == HistoryType.EARN && reply.has("total_coins"))
                    preference.setString(AuthorisedPreference.USER_COINS, reply.optString("total_coins"));
                fetchHistory.ondone(list);
            }

            @Override
            public void onErrorObtained(String error, int requestCode) {
                // Errors reach the caller as an empty list, so an empty result does not by itself
                // mean the user has no history.
                fetchHistory.ondone(new ArrayList<HistoryData>());
            }
        };
        if (type == HistoryType.EARN)
            new AuthController(context, historyResponse, 3).getEarnedData(new GetEarnHistory(context));
        else
            new AuthController(context, historyResponse, 4).getRedeemData(new GetRedeemHistory(context));
    }
}
