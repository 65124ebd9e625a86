/*
 * Entry point for an incoming push payload. The JSON is wrapped in a NotificationRequest, and when
 * it carries a notificationType, PushFactory picks the matching PushType and hands it the stored
 * context and the request.
 */
package com.syrofen.megopush.dig;

import android.content.Context;

import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;

public class NotificationListener {
    private NotificationRequest notificationRequest;
    private Context context;
    public NotificationListener(Context acontext, String json) {
        notificationRequest = new NotificationRequest(json);
        context = acontext;
        // A request without a type stops here, so the factory is only reached with a non-null
        // type.
        if (notificationRequest.notificationType != null)
            handleNotificationDetail(notificationRequest);
    }

    public void handleNotificationDetail(NotificationRequest lNotificationRequest) {
        PushFactory pushFactory = new PushFactory();
        PushType pushType = pushFactory.getPushType(lNotificationRequest);
        if (pushType != null)
            pushType.pushGenerator(context, lNotificationRequest);
    }
}
