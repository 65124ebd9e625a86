/*
 * Handles a trial push. pushGenerator keeps the context weakly and posts the request to the trial
 * service via RestApiController, whose reply returns to onResponseObtained here. The reply is
 * parsed with Gson into a Push and routed by notificationtype: inapp JSON is stored through
 * AppPrefrences, standard goes to CustomTrialNotifier, and rich is shown only when its action
 * fields agree.
 */
package com.syrofen.megopush.dig;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.syrofen.megopush.DesktopNotification;
import com.syrofen.megopush.Push;
import com.syrofen.megopush.slave.apicontroller.Response;
import com.syrofen.megopush.slave.apicontroller.RestApiController;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;
import com.syrofen.megopush.slave.ui.CustomTrialNotifier;

import java.lang.ref.WeakReference;

public class TrialPushListener implements Response, PushType {
    
    /**
     * Weak so a pending request does not hold the context; it is read through get() at each use.
     */
    private WeakReference<Context> weakReference;

    @Override
    public void pushGenerator(Context context, NotificationRequest notificationRequest) {
       weakReference = new WeakReference<>(context);
        callService(notificationRequest);
    }
    public void callService(NotificationRequest lNotificationRequest){
        // GETTRIALPUSHDETAIL is sent along so the reply carries that id; getDataRequest posts to
        // BASEURL_TRIALS.
        new RestApiController(weakReference.get(), this, RestApiController.GETTRIALPUSHDETAIL).getDataRequest(lNotificationRequest);
    }
    @Override
    public void onResponseObtained(Object json_o, int responseId, boolean shloule_cache) {
        try {
       
            // Parse failures and any exception from the routing below end in the empty catch,
            // leaving no notification.
            Push push1 = new Gson().fromJson(json_o.toString(), Push.class);
            resolvedTrialPush(push1,json_o.toString());
        } catch (Exception lE) {
        }
    }

    private void resolvePrompt(Push push1,String json){

        AppPrefrences appPrefrences=AppPrefrences.getAppPrefrences();
        if (appPrefrences.getLive(weakReference.get())){

            appPrefrences.setDesktopNotification(weakReference.get(),json);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                        weakReference.get().startActivity(new Intent(weakReference.get(), DesktopNotification.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                }
            }, 1500);

        }
        else {
            appPrefrences.setDesktopNotification(weakReference.get(), json);
        }

    }
    public void resolvedTrialPush(Push push1,String str){

        // For inapp, the raw JSON string, not the parsed Push, is what gets saved through
        // setDesktopNotification.
        if(push1.notificationtype.equalsIgnoreCase("inapp"))
            AppPrefrences.getAppPrefrences().setDesktopNotification(weakReference.get(),str);
            
        else if(push1.notificationtype.equalsIgnoreCase("standard"))
            new CustomTrialNotifier(weakReference.get()).createTrialNotification(push1);
        else if(push1.notificationtype.equalsIgnoreCase("rich")){
            // Rich pushes are shown only when isAction is "false" with no actions list, or "true"
            // with a non-empty list; for example, isAction "true" with an empty list shows
            // nothing.
            if((push1.isAction.equalsIgnoreCase("false") && push1.actions==null) || (push1.isAction.equalsIgnoreCase("true") && push1.actions.size()>0))
                new CustomTrialNotifier(weakReference.get()).createRichNotification(push1);
        }
       
    }

    @Override
    public void onErrorObtained(String error_json, int errorId) {
   
    }
}
