/*
 * An image span that reports the text's font metrics instead of the image's, so the line keeps its
 * text height, and draws the image moved vertically toward the middle of the text. The drawable is
 * cached behind a weak reference, so it can be reclaimed and then reloaded on the next use.
 */
package com.syrofen.megowallet.slave.utillity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, final int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getCachedDrawable();
        Rect rect = d.getBounds();

        // fm is non-null only when the layout asks for line metrics. Copying the paint's values
        // keeps the line as tall as the text, so a tall image does not stretch it. The returned
        // width is the drawable's right bound.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();

        int h = b.getIntrinsicHeight();
        int fm = paint.getFontMetricsInt().ascent;
        // Example: bottom 100, bounds bottom 20, h 20, ascent -30 and descent 8 give 100 - 20 +
        // (20 - 8 - 30) / 2 = 80 - 9 = 71.
        int transY = bottom - b.getBounds().bottom + (h - paint.getFontMetricsInt().descent + fm) / 2;


        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    private WeakReference<Drawable> mDrawableRef;

    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }

        return d;
    }


}
