// Stand-in for Firebase's FirebaseApp (firebase-common, not served): initialising it gives the device its
// instance-id token (see iid.FirebaseInstanceId).
package com.google.firebase;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            FirebaseInstanceId.getInstance().onAppInitialized(instance.context);
        }
        return instance;
    }
}
