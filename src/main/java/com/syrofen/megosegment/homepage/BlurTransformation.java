package com.syrofen.megosegment.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that blurs the loaded image with RSBlur.
 */
public class BlurTransformation implements Transformation {

	private static final int RADIUS = 25;
	private final Context context;

	public BlurTransformation(Context context) {
		this.context = context.getApplicationContext();
	}

	@Override
	public Bitmap transform(Bitmap source) {
		Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
		source.recycle();
		try {
			bitmap = RSBlur.blur(context, bitmap, RADIUS);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public String key() {
		return "BlurTransformation(radius=" + RADIUS + ")";
	}
}
