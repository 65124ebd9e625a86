// Stand-in for AdMob's AdSize (play-services-ads, not served): width and height of an ad in dp
// (FULL_WIDTH = the container's width, AUTO_HEIGHT = the height of the ad's content).
package com.google.android.gms.ads;

public final class AdSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
