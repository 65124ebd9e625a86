package com.syrofen.messagecenter.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.syrofen.messagecenter.MessageCenterActivity;
import com.syrofen.messagecenter.MessageCountApp;
import com.syrofen.messagecenter.bean.outgoing.GetMessageCenter;
import com.syrofen.messagecenter.socket.Response;
import com.syrofen.messagecenter.socket.RestApiController;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls the message center every 3 seconds while started and rebroadcasts results as intents; it
 * does not support binding.
 */
public class MessageService extends Service implements Response {

    private Timer timer;
    private TimerTask timerTask;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The type extra gates the fetch: only "1" (case-insensitive) triggers a request, any
        // other value makes each tick do nothing.
        final String type = intent.getStringExtra("type");

        System.out.println("MessageService.onStartCommand>>>>>>>>>>>>>>>> " + type);

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {

                System.out.println("MessageService.onStartCommand>>>>>>>>>>>>>>>> " + type);

                // Timer runs tasks on its own background thread; posting to the main looper makes
                // the request start on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                if (type.equalsIgnoreCase("1")) {
                    getMessageServer(type);
                } else {
                    getMessageServer(type);
                }
                }
                });
            }
        };
        // First tick after 3000 ms, then every 3000 ms measured from the scheduled start, so late
        // ticks are run back to back to catch up.
        timer.scheduleAtFixedRate(timerTask, 3000, 3000);
        // If the system kills the service it is not recreated, so polling stops until someone
        // starts it again.
        return START_NOT_STICKY;
    }


    public void getMessageServer(String type) {
        if (type.equalsIgnoreCase("1")) {
            RestApiController APIController = new RestApiController(this, MessageService.this, 0, true, false);
            GetMessageCenter ks = new GetMessageCenter(this);
            APIController.fetchMessageCenter(ks);
        }
    }

    @Override
    public void onDestroy() {
        System.out.println("MessageService.onStartCommand>>>>>>>>>>>>>>>>  destroy");
        timer.cancel();
        timerTask.cancel();
    }

    @Override
    public void onResponseObtained(Object data, int requestType, boolean status) {
        System.out.println("MessageService.onResponseObtained check value call >>");
        // A null payload means the request failed, so nothing is broadcast.
        if (data != null) {
            //data object will come null in case of error otherwise some response
            if (requestType == 0) {
                Intent intent = new Intent();
                intent.setAction(MessageCenterActivity.MESSAGEBROADVAST);
                intent.setPackage(getPackageName());
                intent.putExtra("data_message", data.toString());
                sendBroadcast(intent);
            } else if (requestType == 70) {
                Intent intent = new Intent();
                intent.setAction(MessageCountApp.MESSAGEBROADVASTCOUNT);
                intent.putExtra("data_message", data.toString());
                sendBroadcast(intent);
                System.out.println("MessageService.onResponseObtained check value call >>1");
            }
        }
    }

    @Override
    public void onErrorObtained(String errorMessage, int requestCode) {

    }
}
