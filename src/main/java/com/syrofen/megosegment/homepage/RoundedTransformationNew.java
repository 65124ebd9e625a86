package com.syrofen.megosegment.homepage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of the image (all of them, or only the top
 * ones) with the given radius, leaving margin pixels around it.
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
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		float right = width - margin;
		float bottom = height - margin;
		canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
		if (cornerType == CornerType.TOP) {
			// square off the bottom corners again
			canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
		}
		source.recycle();
		return bitmap;
	}

	@Override
	public String key() {
		return "RoundedTransformationNew(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
	}
}
