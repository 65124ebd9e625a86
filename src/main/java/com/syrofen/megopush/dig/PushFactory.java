/*
 * Maps a push type name to a new PushType handler. Both overloads compare case-insensitively
 * against the same five names and return null for anything else; a fresh handler is built on every
 * call, so no state carries over between pushes.
 */
package com.syrofen.megopush.dig;

import com.syrofen.megopush.slave.rest.incoming.NotificationRequest;

public class PushFactory {

    /**
     * Takes the bare type name; null or an unknown name yields null, while for example
     * "Location_Notify" yields a LocationPushListener because case is ignored.
     */
    public PushType getPushType(String pushType) {
        if (pushType == null) {
            return null;
        }
        if (pushType.equalsIgnoreCase("trial")) {
            return new TrialPushListener();
        } else if (pushType.equalsIgnoreCase("location_notify")) {
            return new LocationPushListener();
        } else if (pushType.equalsIgnoreCase("automation")) {
            return new AutomationPushListener();
        } else if (pushType.equalsIgnoreCase("event")) {
            return new EventPushListener();
        } else if (pushType.equalsIgnoreCase("custom")) {
            return new CustomPushListener();
        }
        return null;
    }

    /**
     * Same mapping, keyed on the request's notificationType; only a null request is checked here,
     * and NotificationListener checks the notificationType itself before calling.
     */
    public PushType getPushType(NotificationRequest notificationRequest) {

        if (notificationRequest == null) {
            return null;
        }
        if (notificationRequest.notificationType.equalsIgnoreCase("trial")) {
            return new TrialPushListener();
        } else if (notificationRequest.notificationType.equalsIgnoreCase("location_notify")) {
            return new LocationPushListener();
        } else if (notificationRequest.notificationType.equalsIgnoreCase("automation")) {
            return new AutomationPushListener();
        } else if (notificationRequest.notificationType.equalsIgnoreCase("event")) {
            return new EventPushListener();
        } else if (notificationRequest.notificationType.equalsIgnoreCase("custom")) {
            return new CustomPushListener();
        }
        return null;
    }
}
