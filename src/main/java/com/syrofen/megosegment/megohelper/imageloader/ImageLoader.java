/*
 * Loads images from URLs into ImageViews through three levels: an in-memory map, files in a cache
 * folder named by the URL's hash code, and a network download. DisplayImage tags the view with its
 * URL and shows a cached bitmap at once. Otherwise it shows a placeholder while queuePhoto pushes
 * a request onto a shared stack and starts the single PhotosLoader thread. That thread pops the
 * newest request, calls getBitmap, stores the result in the map (even null) and posts a
 * BitmapDisplayer to the UI thread, but only if the view's tag still matches. The from field, set
 * by the latest DisplayImage call, picks both the placeholder and the decode target size.
 */
package com.syrofen.megosegment.megohelper.imageloader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.syrofen.megosegment.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public class ImageLoader {

	// simple in-memory cache of loaded bitmaps, keyed by url, shared by the loader and UI threads
	private Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	/**
	 * Chosen by the constructor: the Cache subfolder of FileReadWrite's folder when external
	 * storage is mounted, otherwise the app cache directory.
	 */
	private File cacheDir;
	/**
	 * The five-argument DisplayImage overwrites both placeholders, and the new values stay in
	 * effect for later calls.
	 */
	int thumbnail_default = R.drawable.segment_megopro_transp;
	int img_defalut = R.drawable.segment_megopro_transp;
	/**
	 * A single mode shared by all requests. decodeFile and BitmapDisplayer run later on other
	 * threads and read whatever the most recent DisplayImage call set, not the value passed with
	 * their own request.
	 */
	String from;
	Context mcontext;
	/**
	 * Decode target used in EXTRALARGE mode.
	 */
	int deviceWidth;
	PhotosQueue photosQueue = new PhotosQueue();
	/**
	 * Created here but started only by the first queuePhoto call.
	 */
	PhotosLoader photoLoaderThread = new PhotosLoader();
	private ProgressDialog progressDialog;

	public ImageLoader(Context context) {
		this.mcontext = context;
		// background loader thread runs below normal priority
		photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);

		// Find the dir to save cached images
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(FileReadWrite.getFolderPath(context) + "/Cache");
		else
			cacheDir = context.getCacheDir();

		// mkdirs also creates missing parent folders, unlike the single-level mkdir calls in
		// FileReadWrite.
		if (!cacheDir.exists())
			cacheDir.mkdirs();
		DisplayMetrics metrics = mcontext.getResources().getDisplayMetrics();
		// Stored in a static field, so the most recently constructed loader sets the density for
		// every instance.
		scale = metrics.density;
		deviceWidth = metrics.widthPixels;

	}

	/**
	 * A URL whose map entry is null, left by an earlier failed load, is queued again instead of
	 * shown. A null from throws inside the try block after the request is queued; the exception is
	 * swallowed and no placeholder is set.
	 */
	public void DisplayImage(String url, Context context, ImageView imageView,
			String from) {

		imageView.setTag(url);
		try {
			this.from = from;
			if (cache.containsKey(url)) {
				if (cache.get(url) != null)
					imageView.setImageBitmap(cache.get(url));
				else {
					queuePhoto(url, context, imageView);

					if (this.from.equalsIgnoreCase("THUMB")) {
						imageView.setImageResource(thumbnail_default);
					} else if (this.from.equalsIgnoreCase("MEDIUM")) {
						imageView.setImageResource(thumbnail_default);
					} else {
						imageView.setImageResource(img_defalut);
					}
				}
			} else {
				queuePhoto(url, context, imageView);

				if (this.from.equalsIgnoreCase("THUMB")) {
					imageView.setImageResource(thumbnail_default);
				} else if (this.from.equalsIgnoreCase("MEDIUM")) {
					imageView.setImageResource(thumbnail_default);

				} else {

					imageView.setImageResource(img_defalut);
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Always uses MEDIUM mode, so only the MEDIUM branches can run and the thumbnail placeholder
	 * is shown while loading.
	 */
	public void DisplayImage(String url, Context context, ImageView imageView) {

		imageView.setTag(url);

		try {
			from = "MEDIUM";
			if (cache.containsKey(url)) {
				if (cache.get(url) != null)
					imageView.setImageBitmap(cache.get(url));
				else {
					queuePhoto(url, context, imageView);
					if (from.equalsIgnoreCase("THUMB")) {

					} else if (from.equalsIgnoreCase("MEDIUM")) {
						imageView.setImageResource(thumbnail_default);

					} else {

					}
				}
			} else {
				queuePhoto(url, context, imageView);
				if (from.equalsIgnoreCase("THUMB")) {
				} else if (from.equalsIgnoreCase("MEDIUM")) {
					imageView.setImageResource(thumbnail_default);

				} else {
				}
			}
		} catch (Exception e) {
		}

	}

	private void showProgressDialog() {
		progressDialog = new ProgressDialog(mcontext);
		progressDialog.show();
	}

	/**
	 * progressDialog is set only by showProgressDialog, so that method must have been called
	 * first.
	 */
	private void dismissProgressDialog() {
		progressDialog.dismiss();
	}

	/**
	 * Works like the four-argument form, but in COMMUNITY mode default_img is applied as a
	 * background colour value rather than a drawable resource.
	 */
	public void DisplayImage(String url, Context context, ImageView imageView,
			String from, int default_img) {

		imageView.setTag(url);
		thumbnail_default = default_img;
		img_defalut = default_img;
		try {
			this.from = from;
			if (cache.containsKey(url)) {
				if (cache.get(url) != null)
					imageView.setImageBitmap(cache.get(url));
				else {
					queuePhoto(url, context, imageView);

					if (this.from.equalsIgnoreCase("THUMB")) {
						imageView.setImageResource(default_img);
					} else if (this.from.equalsIgnoreCase("MEDIUM")) {
						imageView.setImageResource(default_img);
					} else if (this.from.equalsIgnoreCase("COMMUNITY")) {
						imageView.setBackgroundColor(default_img);
					} else {
						imageView.setImageResource(default_img);
					}
				}
			} else {
				queuePhoto(url, context, imageView);

				if (this.from.equalsIgnoreCase("THUMB")) {
					imageView.setImageResource(default_img);
				} else if (this.from.equalsIgnoreCase("MEDIUM")) {
					imageView.setImageResource(default_img);

				} else if (this.from.equalsIgnoreCase("COMMUNITY")) {
					imageView.setBackgroundColor(default_img);
				} else {

					imageView.setImageResource(default_img);
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Clean first removes older requests for the same view, so a reused view loads only its newest
	 * URL. notifyAll wakes the loader if it is waiting on the stack.
	 */
	private void queuePhoto(String url, Context activity, ImageView imageView) {

		photosQueue.Clean(imageView);
		PhotoToLoad p = new PhotoToLoad(url, imageView);
		synchronized (photosQueue.photosToLoad) {
			photosQueue.photosToLoad.push(p);
			photosQueue.photosToLoad.notifyAll();
		}
		// A thread can start only once, so this starts it only in the NEW state; once stopThread
		// has ended it, later calls do not restart it.
		if (photoLoaderThread.getState() == Thread.State.NEW) {
			photoLoaderThread.start();
		}

	}

	/**
	 * Disk cache first, then download to the cache file; a failed download deletes the partial
	 * file.
	 */
	public Bitmap getBitmap(String url) {
		// The cache file name is the URL's hashCode in decimal; for example, a hash of -1234 gives
		// a file named "-1234".
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);

		// A missing or undecodable file makes decodeFile return null, so a cache miss falls
		// through to the download.
		lastBitmap = decodeFile(f);
		if (lastBitmap != null) {
			return lastBitmap;
		}

		try {
			InputStream is = new URL(url).openStream();
			OutputStream os = new FileOutputStream(f);
			CopyStream(is, os);
			// The output stream is closed before decoding, so the whole downloaded file is on disk
			// when it is read back.
			os.close();
			lastBitmap = decodeFile(f);

			if (lastBitmap != null) {
				return lastBitmap;
			}
			return null;
		} catch (Exception ex) {
			ex.printStackTrace();
			f.delete();
			return null;
		}
	}

	/**
	 * Static, so all instances and threads share it. getBitmap overwrites it on each call.
	 */
	static Bitmap lastBitmap;
	static float scale;

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is closed here, and errors
	 * propagate to the caller.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];
		for (;;) {
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1)
				break;
			os.write(bytes, 0, count);
		}
	}

	/**
	 * Rebuilds the cache folder with the constructor's rule so that it can run without an
	 * instance. It deletes only the disk copy, so a bitmap already in an instance's memory map is
	 * still shown.
	 */
	public static void clearImage(Context context, String url) {
		File cacheDir = null;
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))
			cacheDir = new File(FileReadWrite.getFolderPath(context) + "/Cache");
		else
			cacheDir = context.getCacheDir();

		if (cacheDir.exists()) {
			String filename = String.valueOf(url.hashCode());
			File f = new File(cacheDir, filename);
			if (f.exists()) {
				f.delete();
			}
		}

	}

	// decodes image and scales it to reduce memory consumption
	private Bitmap decodeFile(File f) {
		Bitmap b = null;
		FileInputStream fis = null;
		FileInputStream fs = null;
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// This first pass reads only the image bounds into o, without allocating pixels.
			o.inJustDecodeBounds = true;
			fs = new FileInputStream(f);
			BitmapFactory.decodeFileDescriptor(fs.getFD(), null, o);

			// halve the size while both sides stay at or above the required size
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// 250 is used for any mode other than THUMB, MEDIUM and EXTRALARGE.
			int REQUIRED_SIZE = 250;

			if (from.equalsIgnoreCase("THUMB")) {
				REQUIRED_SIZE = 80;
			} else if (from.equalsIgnoreCase("MEDIUM")) {
				REQUIRED_SIZE = 150;
			} else if (from.equalsIgnoreCase("EXTRALARGE")) {
				REQUIRED_SIZE = deviceWidth;
			}

			// Example: 1000x800 with target 250 halves twice to 250x200 and gives scale 4; scale
			// doubles with each halving.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The loop always yields a power of two. For example, scale 4 keeps every fourth pixel
			// on each axis, which is one sixteenth of the pixels.
			o2.inSampleSize = scale;
			o2.inPreferredConfig = Bitmap.Config.ARGB_8888;
			o2.inJustDecodeBounds = false;
			o2.inPurgeable = true;
			o2.inInputShareable = true;
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, o2);

		} catch (FileNotFoundException e) {
		} catch (Exception e) {
		} finally {
			try {
				if (fs != null)
					fs.close();
				if (fis != null)
					fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return b;
	}

	/**
	 * The interrupt ends the loader in one of two ways. If the thread is waiting, it gets an
	 * InterruptedException; otherwise Thread.interrupted() breaks the loop at the end of the
	 * current pass.
	 */
	public void stopThread() {
		photoLoaderThread.interrupt();
	}

	// clears cache
	public void clearCache() {
		// Clears the memory map and then deletes each file in the cache folder, so every URL is
		// downloaded again on its next request.
		cache.clear();
		File[] files = cacheDir.listFiles();
		for (File f : files)
			f.delete();
	}

	// Used to display bitmap in the UI thread
	class BitmapDisplayer implements Runnable {
		Bitmap bitmap;
		ImageView imageView;

		public BitmapDisplayer(Bitmap b, ImageView i) {
			bitmap = b;
			imageView = i;
		}

		@Override
		public void run() {
			if (bitmap != null) {

				imageView.setImageBitmap(bitmap);

			} else {

				if (from.equalsIgnoreCase("THUMB")) {

					imageView.setImageResource(thumbnail_default);
				} else if (from.equalsIgnoreCase("MEDIUM")) {
					imageView.setImageResource(thumbnail_default);

				} else {
					imageView.setImageResource(img_defalut);
				}
			}
		}
	}

	private class PhotoToLoad {
		public String url;
		public ImageView imageView;

		public PhotoToLoad(String u, ImageView i) {
			url = u;
			imageView = i;
		}
	}

	/**
	 * A LIFO stack, so the most recently requested image is loaded first.
	 */
	class PhotosQueue {
		private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

		// removes all instances of this ImageView
		public void Clean(ImageView view) {
			// The index advances only when nothing is removed, so adjacent matching entries are
			// all removed.
			for (int i = 0; i < photosToLoad.size();) {
				if (photosToLoad.get(i).imageView == view)
					photosToLoad.remove(i);
				else
					++i;
			}
		}
	}

	class PhotosLoader extends Thread {
		@Override
		public void run() {
			try {
				while (true) {
					// thread waits until there are images in the
					// queue to be retrieved
					if (photosQueue.photosToLoad.size() == 0) {
						synchronized (photosQueue.photosToLoad) {
							photosQueue.photosToLoad.wait();
						}
					}
					if (photosQueue.photosToLoad.size() != 0) { // check again
																// after waking
						PhotoToLoad photoToLoad;
						synchronized (photosQueue.photosToLoad) {
							photoToLoad = photosQueue.photosToLoad.pop();
						}
						Bitmap bmp = getBitmap(photoToLoad.url);

						// Null results are cached too. A later DisplayImage call for that URL then
						// finds a null entry and queues the URL again.
						cache.put(photoToLoad.url, bmp);
						// A view reused for another URL has a different tag by now, so the stale
						// bitmap is stored but not shown.
						if (photoToLoad.imageView.getTag()
								.equals(photoToLoad.url)) {
							BitmapDisplayer bd = new BitmapDisplayer(bmp,
									photoToLoad.imageView);

							// Prefers the view's own context, then the loader's context. If
							// neither is an Activity, the bitmap stays in the cache without being
							// displayed.
							Activity a;
							if (photoToLoad.imageView.getContext() instanceof Activity) {
								a = (Activity) photoToLoad.imageView
										.getContext();
								a.runOnUiThread(bd);
							} else if (photoToLoad.imageView.getContext() instanceof FragmentActivity) {
								FragmentActivity fa = (FragmentActivity) photoToLoad.imageView
										.getContext();
								fa.runOnUiThread(bd);
							} else if (mcontext instanceof FragmentActivity) {
								FragmentActivity fa = (FragmentActivity) mcontext;
								fa.runOnUiThread(bd);
							} else if (mcontext instanceof Activity) {
								a = (Activity) mcontext;
								a.runOnUiThread(bd);
							}

						}
					}
					if (Thread.interrupted())
						break;
				}
			} catch (InterruptedException e) {
			}
		}

	}

	/**
	 * Draws an opaque rounded rectangle the size of the bitmap, then draws the bitmap with SRC_IN,
	 * which keeps source pixels only where the rectangle is. Corners outside the rectangle stay
	 * transparent because the canvas starts cleared.
	 */
	public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap
				.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
						Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = scaledValue(8);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

	public int scaledValue(int value) {
		float scale = ImageLoader.scale;
		return 0;
	}

	/**
	 * Names the file mevo_<fileName>.png in the cache folder. These names differ from the
	 * hash-based names that getBitmap reads.
	 */
	private void saveAsPNG(String fileName, Bitmap bmpObj) {
		try {
			File file = new File(cacheDir, "mevo" + "_" + fileName + ".png");
			FileOutputStream out = new FileOutputStream(file);
			bmpObj.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
