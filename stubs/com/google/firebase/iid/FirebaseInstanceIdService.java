// Stand-in for Firebase's FirebaseInstanceIdService (firebase-iid, not served): the app's service told when the
// push token is (re)made.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    void attach(Context context) {
        attachBaseContext(context);
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
