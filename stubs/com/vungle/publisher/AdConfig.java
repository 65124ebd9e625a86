// Stand-in for Vungle's AdConfig (vungle publisher SDK, not served): how one ad plays.
package com.vungle.publisher;

public class AdConfig {
    private boolean incentivized;
    private boolean soundEnabled = true;
    private Orientation orientation = Orientation.matchVideo;

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
