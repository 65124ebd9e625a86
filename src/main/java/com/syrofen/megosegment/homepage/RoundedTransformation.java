/*
 * A Picasso transformation that draws the source bitmap into a new ARGB_8888 bitmap of the same
 * size, keeping only the pixels inside a rounded rectangle whose bounds depend on the card type.
 * The rounded shape is painted first and the bitmap is then drawn over it with SRC_IN, so only the
 * overlap survives. The source is recycled once it has been copied into the new bitmap.
 */
package com.syrofen.megosegment.homepage;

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

public class RoundedTransformation implements Transformation {
	private final int radius;
	private final int margin;
	private final int cardtype;
	public RoundedTransformation(final int radius, final int margin, final int cardtype) {
		this.radius = radius;
		this.margin = margin;
		this.cardtype = cardtype;
	}
	public RoundedTransformation(final int radius, final int margin, final int cardtype, Context ctx) {
		this.radius = radius;
		this.margin = margin;
		this.cardtype = cardtype;
	}
	@Override
	public Bitmap transform(final Bitmap source) {
		Bitmap output = source;
		try {
			output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(output);
			final Paint roundPaint = new Paint();
			final Paint paint = new Paint();
			paint.setStrokeWidth(5);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLUE);
			paint.setAntiAlias(true);
			Float roundPx=(float)radius;
			Rect rec = null;
			// Card type 4 trims margin from the bottom, 5 uses the full bitmap, and 7 trims margin
			// from the right and extends 10 pixels below; for example a 200 by 100 source with
			// margin 10 and type 4 gives the rectangle 0,0,200,90.
			if(cardtype==4)
				rec=	new Rect(0, 0, source.getWidth(), (source.getHeight()-margin));
			else if(cardtype==5)
				rec=	new Rect(0, 0,source.getWidth(), source.getHeight());
			else if(cardtype==7)
				rec=new Rect(0, 0, source.getWidth()-margin, source.getHeight()+10);
			final RectF rectF =new RectF(rec);

			roundPaint.setAntiAlias(true);
			// Clearing to transparent leaves everything outside the rounded rectangle empty in the
			// output.
			canvas.drawARGB(0, 0, 0, 0);
			canvas.drawRoundRect(rectF, roundPx, roundPx, roundPaint);
			roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(source, rec, rec, roundPaint); 
			if (source != output) {
				source.recycle();
			}
		} catch (final Exception exception) {
			// on failure the untouched source is handed back
			output = source;
		}
		return output;
	}
	@Override
	public String key() {
		// The key includes radius, margin and cardtype, so Picasso's cache keeps the results of
		// differently configured instances apart.
		return "rounded(radius=" + radius + ", margin=" + margin + ", cardtype=" + cardtype + ")";
	}
}
