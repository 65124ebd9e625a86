/*
 * Picasso calls transform with the decoded bitmap and caches the result under key(), so the fixed
 * radius in the key keeps blurred copies apart from plain ones.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.RSRuntimeException;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that blurs the image with RSBlur. Where RenderScript is not available the
 * image is passed on unblurred.
 */
public class BlurTransformation implements Transformation {

    private static final int RADIUS = 25;
    private final Context context;

    public BlurTransformation(Context context) {
        // Keeps the application context, so the transformation does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // RSBlur writes into the bitmap it is given, so it gets a mutable copy.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        // Picasso requires the source to be recycled when a different bitmap is returned; the copy
        // is what goes on.
        source.recycle();
        try {
            bitmap = RSBlur.blur(context, bitmap, RADIUS);
        } catch (RSRuntimeException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public String key() {
        return "blur(" + RADIUS + ")";
    }
}
