// Stand-in for Firebase's FirebaseApp (firebase-common, not served): initialising it gives the device its
// instance-id token (see iid.FirebaseInstanceId). A new application context (a new install, as in each test) gets a
// new token.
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
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new FirebaseApp(app);
            FirebaseInstanceId.getInstance().onAppInitialized(app);
        }
        return instance;
    }
}
