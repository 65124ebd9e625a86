// Stand-in for Firebase's FirebaseMessagingService (firebase-messaging, not served). There is no FCM connection:
// deliver() is the in-process route by which a push reaches the app. It finds the app's service for
// com.google.firebase.MESSAGING_EVENT in the manifest and hands it the message, as FCM does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import java.util.List;

public class FirebaseMessagingService extends Service {
    public static final String MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Hands the message to the app's messaging service; returns false when the app declares none. */
    public static boolean deliver(Context context, RemoteMessage message) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent intent = new Intent(MESSAGING_EVENT).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(intent, 0);
        for (ResolveInfo info : services) {
            FirebaseMessagingService service;
            try {
                service = (FirebaseMessagingService) Class.forName(info.serviceInfo.name).newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("cannot start " + info.serviceInfo.name, e);
            }
            service.attachBaseContext(app);
            service.onCreate();
            // Each message gets a fresh service instance run on the caller's thread, where FCM
            // calls onMessageReceived on a background thread of its running service.
            service.onMessageReceived(message);
            service.onDestroy();
        }
        return !services.isEmpty();
    }
}
