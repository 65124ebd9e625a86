/*
 * Keeps the context so the three-argument DisplayImage can call the parent's five-argument
 * version, filling in the context and the "THUMB" argument.
 */
package com.special.ResideMenu.utlitu;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads the reside menu items' icons through the shared loader of
 * com.syrofen.megopush.slave.utility, showing the given drawable until the image arrives.
 */
public class ImageLoader extends com.syrofen.megopush.slave.utility.ImageLoader {

    private final Context context;

    public ImageLoader(Context context) {
        super(context);
        this.context = context;
    }

    public void DisplayImage(String url, int placeholder, ImageView imageView) {
        DisplayImage(url, context, imageView, "THUMB", placeholder);
    }
}
