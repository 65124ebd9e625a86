/*
 * Draws the source through a clamped BitmapShader into a new bitmap of the same size, so pixels
 * outside the rounded rectangle stay transparent. The key lists all three settings, so Picasso
 * caches each combination separately.
 */
package com.syrofen.megobase.homepage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of the image, inset by margin on every side.
 * CornerType ALL rounds all four corners, TOP only the upper two.
 */
public class RoundedTransformationNew implements Transformation {

    public enum CornerType {
        ALL, TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedTransformationNew(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The shape spans from margin to size minus margin on each axis: a 100 by 80 image with
        // margin 4 gives the rectangle from 4,4 to 96,76.
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        if (cornerType == CornerType.TOP) {
            // square off the lower corners again
            canvas.drawRect(new RectF(margin, Math.max(margin, bottom - radius), right, bottom), paint);
        }
        // Recycled because Picasso requires it when a different bitmap is returned.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "RoundedTransformationNew(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}
