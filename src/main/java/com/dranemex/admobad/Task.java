/*
 * A timer task that, when fired, calls onDone on the stored AdsCallBAck, skipping the call when it
 * is null.
 */
package com.dranemex.admobad;

import java.util.TimerTask;

class Task extends TimerTask {
    EngineHandler.AdsCallBAck adsCallBAck;

    public Task(EngineHandler.AdsCallBAck adsCallBAck) {
        this.adsCallBAck = adsCallBAck;
    }

    @Override
    public void run() {
        System.out.println("EngineHAndler Task.run");
        if (adsCallBAck != null) {
            adsCallBAck.onDone();
        }
    }
}
