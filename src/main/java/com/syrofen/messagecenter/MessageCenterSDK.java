package com.syrofen.messagecenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.syrofen.messagecenter.bean.incoming.MessageConfigResponse;
import com.syrofen.messagecenter.bean.outgoing.MessageCenterConfig;
import com.syrofen.messagecenter.prefrences.AppPreference;
import com.syrofen.messagecenter.socket.Response;
import com.syrofen.messagecenter.socket.RestApiController;
import com.syrofen.messagecenter.utility.Utility;

/**
 * Entry point of the message center for the app: fetches its configuration once and opens the
 * user's chat screen.
 */
public class MessageCenterSDK {

    public interface MessageCenterInterface {
        void success(String themeColor);

        void failure(String failureMessage);
    }

    /**
     * Fetches the message center configuration and stores it under "messagecenter_config", where
     * MessageCenterActivity reads it, with the user's meward id and token key; success hands on the
     * configured icon colour.
     */
    public static void initMessageCenter(final Activity activity, final MessageCenterInterface messageCenterInterface) {
        new RestApiController(activity, new Response() {
            @Override
            public void onResponseObtained(Object response, int responseType, boolean iscachedResponse) {
                MessageConfigResponse config = null;
                try {
                    config = new Gson().fromJson(response.toString(), MessageConfigResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (config == null || config.default_message == null) {
                    messageCenterInterface.failure("no message center configuration");
                    return;
                }
                AppPreference preference = new AppPreference(activity);
                preference.setString(AppPreference.MESSAGECENTER_CONFIG, response.toString());
                // The chat sends its media under the identity kept in its own preferences.
                preference.setMewardId(Utility.getMewardId(activity));
                preference.setTokenkey(Utility.getTokenKey(activity));
                messageCenterInterface.success(config.iconcolor);
            }

            @Override
            public void onErrorObtained(String error, int errorType) {
                messageCenterInterface.failure(error);
            }
        }, RestApiController.CONFIGURATION, false, false).getNextLevelDetail(new MessageCenterConfig(activity));
    }

    /**
     * Opens the user's chat with the business. The flag is kept for callers; the user's screen
     * does not depend on it.
     */
    public static void startMessageCenterUser(Activity activity, boolean isFromPush) {
        Intent intent = new Intent(activity, MessageCenterActivity.class);
        intent.putExtra("title", activity.getString(R.string.messagecenter_title));
        activity.startActivity(intent);
    }
}
