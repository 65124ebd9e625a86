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
 * Same polling loop as MessageService, except every tick fetches regardless of the type extra.
 */
public class MessageServiceGet extends Service implements Response {


    private Timer timer;
    private TimerTask timerTask;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        final String type = intent.getStringExtra("type");

        System.out.println("MessageService.onStartCommand>>>>>>>>>>>>>>>> " + type);

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();


        // The task only hops to the main looper; the network call itself is started from the UI
        // thread every 3 seconds.
        timerTask = new TimerTask() {
            @Override
            public void run() {

                System.out.println("MessageService.onStartCommand>>>>>>>>>>>>>>>> " + type);

                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        getMessageServer(type);

                    }
                });
            }
        };
        // First fetch after 3 s, then at a fixed 3 s rate; missed ticks are run in a burst to keep
        // the rate.
        timer.scheduleAtFixedRate(timerTask, 3000,3000);

        // Not recreated after being killed, so polling ends with the process.
        return START_NOT_STICKY;
    }


    public void getMessageServer(String type) {

        // Request code 0 makes onResponseObtained broadcast the result to
        // MessageCenterActivity.MESSAGEBROADVAST.
        RestApiController APIController = new RestApiController(this, MessageServiceGet.this, 0, true, false);
        GetMessageCenter ks = new GetMessageCenter(this);
        APIController.fetchMessageCenter(ks);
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
        // Null data signals an error, so no broadcast is sent in that case.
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
