package com.syrofen.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.syrofen.messagecenter.bean.incoming.ResponseMessageCenterCount;
import com.syrofen.messagecenter.bean.outgoing.GetMessageCenterCount;
import com.syrofen.messagecenter.socket.Response;
import com.syrofen.messagecenter.socket.RestApiController;

/**
 * The count of the user's unread message center messages, fetched from the server and, while
 * registered, taken from the count broadcasts of the message services.
 */
public class MessageCountApp implements Response {

    public static final String MESSAGEBROADVASTCOUNT = "message_broadcast_count";

    public interface MessageCenter {
        void success(int count);

        void faiuler(String message);
    }

    private Context context;
    private MessageCenter messageCenter;
    private boolean isRegistered;

    private final BroadcastReceiver countReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            deliver(intent.getStringExtra("data_message"));
        }
    };

    public MessageCountApp(Context context) {
        this.context = context;
    }

    public void getMessageCenterCount(MessageCenter messageCenter) {
        this.messageCenter = messageCenter;
        new RestApiController(context, this, RestApiController.MESSAGECENTERALLCOUNT, false, false)
                .fetchMessageCenter(new GetMessageCenterCount(context));
    }

    public void registerCountBroadcast() {
        if (!isRegistered) {
            context.registerReceiver(countReceiver, new IntentFilter(MESSAGEBROADVASTCOUNT));
            isRegistered = true;
        }
    }

    public void unRegisterCountBroadcast() {
        if (isRegistered) {
            context.unregisterReceiver(countReceiver);
            isRegistered = false;
        }
    }

    private void deliver(String json) {
        if (messageCenter == null) {
            return;
        }
        ResponseMessageCenterCount countResponse = null;
        try {
            countResponse = new Gson().fromJson(json, ResponseMessageCenterCount.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (countResponse == null || !countResponse.status) {
            messageCenter.faiuler("no unread count");
            return;
        }
        try {
            messageCenter.success(Integer.parseInt(countResponse.count.trim()));
        } catch (RuntimeException e) {
            messageCenter.faiuler("bad unread count " + countResponse.count);
        }
    }

    @Override
    public void onResponseObtained(Object response, int responseType, boolean iscachedResponse) {
        deliver(response == null ? null : response.toString());
    }

    @Override
    public void onErrorObtained(String error, int errorType) {
        if (messageCenter != null) {
            messageCenter.faiuler(error);
        }
    }
}
