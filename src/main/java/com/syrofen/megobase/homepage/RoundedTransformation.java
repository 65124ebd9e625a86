/*
 * A Picasso transformation that clips an image to a rounded rectangle whose size depends on a
 * card-type code. transform draws the rounded mask into a new ARGB bitmap, paints the source
 * through that mask, and recycles the source. key keeps the cached results of different settings
 * apart.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class RoundedTransformation  implements Transformation {

    private final int radius;
    private final int margin;
    private final int cardtype ;


    public RoundedTransformation(final int radius, final int margin,int cardtype) {
        this.radius = radius;
        this.margin = margin;
        this.cardtype = cardtype ;
    }


    /**
     * Builds the same state as the three-argument constructor; the context is not stored.
     */
    public RoundedTransformation(final int radius, final int margin, int cardtype, Context context) {
        this.radius = radius;
        this.margin = margin;
        this.cardtype = cardtype ;
    }


    @Override
    public Bitmap transform(final Bitmap source) {
        Rect r = null;
        try
        {
            final Bitmap output = Bitmap.createBitmap(source.getWidth(),
                    source.getHeight(), Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Paint stroke=new Paint();

            stroke.setStrokeWidth(5);

            stroke.setStyle(Paint.Style.STROKE);
            stroke.setColor(Color.BLUE);

            stroke.setAntiAlias(true);

            // The card type picks the mask rectangle. Type 1 trims margin pixels from the bottom,
            // and type 2 covers the whole bitmap. Types 4 and 6 trim margin from the right and
            // extend 10 pixels below the bitmap, so with a radius of 10 or less the bottom
            // corners' curve falls off the canvas and only the top corners look rounded.
            int width,height;
            if (cardtype==1)
            {
                width = source.getWidth();
                height = source.getHeight()-margin;

                r = new Rect(0, 0, width, height);
            } else if (cardtype==2)
            {
                width = source.getWidth();
                height = source.getHeight();
                r = new Rect(0, 0, width, height);
            }else if (cardtype==4)
            {
                width = source.getWidth()-margin;
                height = source.getHeight()+10;

                r = new Rect(0, 0, width, height);
            }else if (cardtype==6)
            {

                width = source.getWidth() - margin;
                height = source.getHeight() + 10;

                r=new Rect(0, 0, width, height);
            }

            final RectF rectF = new RectF(r);

            paint.setAntiAlias(true);

            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rectF, radius, radius, paint);

            // SRC_IN keeps source pixels only where the rounded rectangle was drawn, leaving the
            // rest transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, r,r, paint);

            // Picasso expects the input bitmap to be recycled when a different bitmap is returned.
            if (source != output)
            {
                source.recycle();
            }

            return output;
        }catch (Exception e)
        {
            // Any failure while drawing returns the original bitmap unchanged instead of the
            // rounded copy.
            return source;
        }

    }


    @Override
    public String key() {
        // The key includes radius, margin and cardtype, so Picasso's cache keeps the results of
        // differently configured instances apart.
        return "rounded(radius=" + radius + ", margin=" + margin + ", cardtype=" + cardtype + ")";
    }


}
