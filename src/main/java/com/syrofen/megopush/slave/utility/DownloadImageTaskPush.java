/*
 * Downloads one image from a URL on a background thread and then, on the UI thread, puts it in an
 * ImageView sized against the screen width. doInBackground decodes the stream into a bitmap, or
 * null on failure. onPostExecute reads the display size and bitmap size into the shared fields and
 * picks the layout. An image narrower than the screen keeps its own pixel size, while a wider one
 * fills the parent width with its height scaled by the same factor.
 */
package com.syrofen.megopush.slave.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import java.net.URL;

public class DownloadImageTaskPush extends AsyncTask<String, Void, Bitmap>
{
	private Bitmap image;
	private ImageView imageView;
	double Width;
	double height;
	int result_width;
	double Width_device, height_device;
	Context context;

	/**
	 * The width and height given here are replaced by the bitmap's own size in onPostExecute. They
	 * remain only if reading that size throws.
	 */
	public DownloadImageTaskPush(int inappwidth2, int height2, ImageView imageView,
			Context context) {
		this.Width = inappwidth2;
		this.height = height2;
		this.imageView = imageView;
		this.context = context;

	}

	@Override
	protected Bitmap doInBackground(String... inap_in_app) {

		// Only the first argument passed to execute is used.
		String inapUrl = inap_in_app[0];

		try {

			URL url_value = new URL(inapUrl);
			this.image = BitmapFactory.decodeStream(url_value
					.openStream());

		} catch (Exception e) {
			// Any failure, such as a bad URL, a network error or a decode error, yields null.
			this.image = null;

		}

		return image;
	}

	@Override
	@SuppressLint("NewApi")
	protected void onPostExecute(Bitmap decodeStream) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		Width_device = point.x;
		height_device = point.y;

		try {
			Width = decodeStream.getWidth();
			height = decodeStream.getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("DownloadImageTaskPush.onPostExecute Width_device -"
				+ Width_device);
		System.out
				.println("DownloadImageTaskPush.onPostExecute height_device -"
						+ height_device);

		System.out.println("DownloadImageTaskPush.onPostExecute width -"
				+ Width);
		System.out.println("DownloadImageTaskPush.onPostExecute height -"
				+ height);

		// Example: a 1440x960 image on a 1080-wide screen gives 1.333, so the else branch sets the
		// height to 720 and the width to fill the parent. A 540-wide image gives 0.5 and keeps
		// 540x360. A ratio of exactly 1.0 takes the else branch.
		double ratio = Width / Width_device;

		System.out
				.println("DownloadImageTaskPush.onPostExecute check it height deom   "
						+ ratio);

		if (ratio < 1.0) {

			imageView.setImageBitmap(decodeStream);

			ViewGroup.LayoutParams lp = imageView.getLayoutParams();

			lp.height = (int) height;
			lp.width = (int) Width;

		} else {

			System.out
					.println("DownloadImageTaskPush.onPostExecute  Width / Width_device --"
							+ Width / Width_device);
			System.out
					.println("DownloadImageTaskPush.onPostExecute x --"
							+ ratio);

			double Width1 = Width / ratio;

			System.out.println("DownloadImageTaskPush.onPostExecute Width1 --"
					+ Width1);
			double height1 = height / ratio;

			imageView.setImageBitmap(decodeStream);

			// FIT_XY stretches the bitmap to the parent width and the computed height. The aspect
			// ratio holds only when the parent is as wide as the screen.
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			lp.height = ((int) height1);

			System.out
					.println("DownloadImageTaskPush.onPostExecute height1 yyyyyy--"
							+ lp.height);

			lp.width = ViewGroup.LayoutParams.FILL_PARENT;

		}

	}

}
