/*
 * Blurs a bitmap with the RenderScript intrinsic Gaussian blur. The bitmap is wrapped in an input
 * allocation, blurred into a second allocation of the same type, and the result is copied back
 * into a bitmap that is returned.
 */
package com.syrofen.megosegment.homepage;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RSBlur {

	@SuppressWarnings("all")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static Bitmap blur(final Context context, final Bitmap input, final int radius) throws RSRuntimeException {
		RenderScript renderScript = null;
		// output is the same object as input, so the caller's bitmap is overwritten in place and
		// is also the returned value.
		final Bitmap output = input;
		try {
			renderScript = RenderScript.create(context);
			final Allocation allocationInput = Allocation.createFromBitmap(renderScript, input, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
			final Allocation allocationOutput = Allocation.createTyped(renderScript, allocationInput.getType());
			final ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
			scriptIntrinsicBlur.setInput(allocationInput);
			scriptIntrinsicBlur.setRadius(radius);
			scriptIntrinsicBlur.forEach(allocationOutput);
			allocationOutput.copyTo(output);
		} finally {
			// Destroying the RenderScript context in finally releases it even when creating an
			// allocation or running the blur throws.
			if (renderScript != null) {
				renderScript.destroy();
			}
		}
		return output;
	}
}
