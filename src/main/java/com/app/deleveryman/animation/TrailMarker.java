/*
 * Pairs a map position with a bitmap that is decoded from a drawable resource once, in the
 * constructor, and kept for later use.
 */
package com.app.deleveryman.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.android.gms.maps.model.LatLng;

public class TrailMarker {

    private LatLng mLatLng;
    private Bitmap mBitmap;

    public TrailMarker(Context context, LatLng latLng, int drawableId) {
        mLatLng = latLng;
        // BitmapFactory.decodeResource returns null if the resource cannot be decoded, so
        // getBitmap may then return null.
        mBitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
