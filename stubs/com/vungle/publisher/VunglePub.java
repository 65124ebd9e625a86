// Stand-in for Vungle's VunglePub (vungle publisher SDK, not served): an ad service, not rebuilt. playAd() plays an
// empty ad: each registered listener hears onAdStart and then onAdEnd on the main thread.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    private static final VunglePub INSTANCE = new VunglePub();

    private final List<EventListener> listeners = new ArrayList<>();
    private String appId;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void removeEventListeners(EventListener... eventListeners) {
        listeners.removeAll(Arrays.asList(eventListeners));
    }

    public void playAd(AdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : new ArrayList<>(listeners)) {
                    if (appId == null) {
                        listener.onAdUnavailable("not initialised");
                    } else {
                        listener.onAdStart();
                        listener.onAdEnd(true, false);
                    }
                }
            }
        });
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
