/*
 * Gives the shop screens an image loader type of their own by extending the shared utility loader
 * and handing the context straight to it, with no added behaviour.
 */
package com.syrofen.merchandising.imageloader;

import android.content.Context;

/**
 * The shop screens' image loader: the shared loader of com.syrofen.megopush.slave.utility
 * (memory and file cache, one background thread).
 */
public class ImageLoader extends com.syrofen.megopush.slave.utility.ImageLoader {

    public ImageLoader(Context context) {
        super(context);
    }
}
