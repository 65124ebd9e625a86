/*
 * Picasso transformation that draws a loaded image into a new transparent ARGB_8888 bitmap,
 * keeping only the pixels inside a rounded rectangle whose bounds depend on the image type.
 * Picasso caches the result under key(), which includes radius, margin and type.
 */
package com.syrofen.megosegment.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Transformation class responsible for making the rounded Transformation on images
 */

public class RoundedTransformation implements Transformation {
    private final int radius;
    private final int margin;
    /**
     * Chooses the rectangle in transform(); only the category, subcategory and pack detail
     * constants give one.
     */
    private int type;

    // radius is the corner radius in pixels
    // margin is the inset of the rounded area in pixels
    public RoundedTransformation(final int radius, final int margin, int type) {
        this.radius = radius;
        this.margin = margin;
        this.type=type;

    }

    @Override
    public Bitmap transform(final Bitmap bitmap) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint strokePaint = new Paint();
            final Paint paint = new Paint();
            strokePaint.setStrokeWidth(5);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(Color.BLUE);
            strokePaint.setAntiAlias(true);

            final float roundPx = radius;
            Rect rect = null;
            System.out.println("RoundedTransformation.transform check for roundrrr image"+type);

            // For a 200x100 bitmap with margin 4, subcategory gives (4,4,196,96), category extends
            // the bottom to 110, and pack detail extends the right edge to 210, past the bitmap
            // edges.
            if(type== AppConstant.TYPE_CATEGORY)//category
            {
                rect = new Rect(margin, margin,bitmap.getWidth() -margin, bitmap.getHeight() +10);
            }else if(type==AppConstant.TYPE_SUBCATAGORY)//subcategory
            {
                rect = new Rect(margin, margin,bitmap.getWidth() -margin, bitmap.getHeight() -margin);

            }else if(type==AppConstant.TYPE_PACKDETAIL)//pack detail
            {
                rect = new Rect(margin, margin,bitmap.getWidth()+10, bitmap.getHeight()-margin);
            }

            RectF rectF = new RectF(rect);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            // The rounded rectangle is painted opaque first, so the SRC_IN pass that follows keeps
            // bitmap pixels only where it was drawn.
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Source and destination are the same rectangle, so pixels are copied without scaling.
            canvas.drawBitmap(bitmap, rect, rect, paint);


            // Picasso expects the input to be recycled when a different bitmap is returned.
            if (bitmap != output) {
                bitmap.recycle();
            }

            return output;
        } catch (Exception err) {
            // On any failure the untouched input is returned.
            return bitmap;
        }
    }

    @Override
    public String key() {
        return "rounded(radius=" + radius + ", margin=" + margin + ", type=" + type + ")";
    }
}
