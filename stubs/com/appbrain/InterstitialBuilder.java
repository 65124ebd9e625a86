// Stand-in for AppBrain's InterstitialBuilder (AppBrain SDK, not served): an ad service, not rebuilt. show() shows an
// empty interstitial that closes at once: the done callback runs on the main thread.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialBuilder {
    private Runnable onDoneCallback;

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setOnDoneCallback(Runnable onDoneCallback) {
        this.onDoneCallback = onDoneCallback;
        return this;
    }

    /** Returns whether an interstitial was shown. */
    public boolean show(Context context) {
        if (onDoneCallback != null) {
            new Handler(Looper.getMainLooper()).post(onDoneCallback);
        }
        // This is always true here, though nothing is displayed. The real builder returns false
        // when it shows no interstitial.
        return true;
    }
}
