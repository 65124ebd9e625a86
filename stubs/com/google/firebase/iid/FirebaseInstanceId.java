// Stand-in for Firebase's FirebaseInstanceId (firebase-iid, not served): the device's push token. It exists once
// FirebaseApp is initialised; making it tells the app's FirebaseInstanceIdService (the manifest's service for
// com.google.firebase.INSTANCE_ID_EVENT) through onTokenRefresh().
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class FirebaseInstanceId {
    public static final String INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String token;

    /**
     * Always returns the one shared instance, even before FirebaseApp is initialised, where
     * Firebase's getInstance() throws IllegalStateException when no default FirebaseApp exists.
     */
    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        return token;
    }

    /** Called by FirebaseApp.initializeApp for each new install: makes its token and reports it to its id service. */
    public void onAppInitialized(final Context context) {
        synchronized (this) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(INSTANCE_ID_EVENT).setPackage(context.getPackageName());
                for (ResolveInfo info : context.getPackageManager().queryIntentServices(intent, 0)) {
                    try {
                        FirebaseInstanceIdService service = (FirebaseInstanceIdService)
                                Class.forName(info.serviceInfo.name).newInstance();
                        service.attach(context);
                        service.onTokenRefresh();
                    } catch (ReflectiveOperationException | ClassCastException e) {
                        throw new IllegalStateException("cannot start " + info.serviceInfo.name, e);
                    }
                }
            }
        });
    }
}
