/*
 * Contract that every handler returned by PushFactory fulfils, started through pushGenerator.
 */
package com.syrofen.megopush.dig;

import android.content.Context;

import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;

public interface PushType {
    public void pushGenerator(Context context, NotificationRequest notificationRequest);
}
