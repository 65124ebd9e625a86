/*
 * Picasso transformation that turns an image grey when isvalid is false. It draws the source onto
 * a new bitmap through a colour matrix with saturation 0, then recycles the source. When isvalid
 * is true, or drawing throws, the source is returned unchanged.
 */
package com.syrofen.megopublish.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class ColorTransformation implements Transformation{

/**
 * Fixed at construction; it also forms part of the cache key.
 */
private boolean isvalid;
	
	public ColorTransformation(boolean isvalid)
	{
		this.isvalid=isvalid;
	}
	
	@Override
	public Bitmap transform(Bitmap source) 
	{
		try {
			// Only the false case is transformed; true passes straight through to the final
			// return.
			if(!isvalid)
			{
			
				System.out.println("ColorTransformation.transform check value >>>>>>>>>>>>> isvalid " + isvalid);
				int width = source.getWidth();
				int height = source.getHeight();
			    Bitmap outputBitmap = Bitmap.createBitmap(width, height, source.getConfig());
			    Canvas canvas = new Canvas(outputBitmap);
			    ColorMatrix colorMatrix = new ColorMatrix();
			    // Saturation 0 maps each pixel to its luminance, giving a greyscale copy of the
			    // same size and config.
			    colorMatrix.setSaturation(0);

			    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
			    Paint paint = new Paint();
			    paint.setColorFilter(filter);
			    paint.setAntiAlias(true);
			    canvas.drawBitmap(source, 0, 0, paint);
			    // Picasso requires the source to be recycled when a different bitmap is returned.
			    source.recycle();
				return outputBitmap;
			}
			
		} catch (Exception e) {
		}
		// Reached when isvalid is true or when an exception was swallowed above.
		return source;
	}

	@Override
	public String key() {
		// Picasso caches results by this key, so each mode gets its own cache entry.
		return "ColorTransformation(isvalid=" + isvalid + ")";
	}

}
