/*
 * Loads images from URLs into ImageViews in the background, with an in-memory map, a file cache
 * and a single loader thread. DisplayImage tags the view with its url, then either shows a cached
 * bitmap at once or shows a placeholder and queues the request. queuePhoto pushes onto a stack
 * that PhotosLoader pops, so the newest request is served first. The loader reads from the file
 * cache or downloads into it, decodes at a size picked by the from field, puts the result in the
 * map, and posts it to the UI thread only if the view's tag still equals the url. The from value
 * and placeholder ids are shared instance state, so the latest DisplayImage call decides sizing
 * and placeholders for work still queued.
 */
package com.syrofen.megohelper.imageloader;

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
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.syrofen.megohelper.R;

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

	/**
	 * Placeholder resource shown while loading; the five-argument DisplayImage overwrites it and
	 * img_defalut for all later loads.
	 */
	int thumbnail_default = R.drawable.megopro_transp;

	private ProgressDialog progressDialog;
int img_defalut = R.drawable.megopro_transp;

	/**
	 * Screen width in pixels, used by decodeFile as the target size for EXTRALARGE.
	 */
	int deviceWidth;
	// in-memory cache of loaded bitmaps, keyed by url, shared by the loader and UI threads

	private Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());

	private File cacheDir;

	PhotosQueue photosQueue = new PhotosQueue();

	PhotosLoader photoLoaderThread = new PhotosLoader();

	Context mcontext;

	/**
	 * Size class from the latest DisplayImage call, read later on the loader thread by decodeFile
	 * and on the UI thread by BitmapDisplayer.
	 */
	String from;

	/**
	 * Both fields are static, so every ImageLoader instance shares them; decodedBitmap is written
	 * by each loader thread in getBitmap.
	 */
	static Bitmap decodedBitmap;
	static float scale;

	public ImageLoader(Context context) {
		this.mcontext = context;
		//Make background thread low priority
		photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);
		
		//Find the dir to save cached images
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			cacheDir=new File(FileReadWrite.getFolderPath(context)+"/Cache");
		else
			cacheDir=context.getCacheDir();
		// mkdirs also creates any missing parent folders of the cache path.
		if(!cacheDir.exists())
			cacheDir.mkdirs();
		

		final DisplayMetrics displayMetrics = mcontext.getResources().getDisplayMetrics();
		scale = displayMetrics.density;
		deviceWidth = displayMetrics.widthPixels;

	}

	public void DisplayImage(String url, Context activity, ImageView imageView,
			String from) {
		// The tag records which url the view wants now; the loader compares it before displaying,
		// so a reused view does not get an older image.
		imageView.setTag(url);
		
		try {
			this.from = from;
			// A failed load is stored as null, so a null entry counts as a miss and the url is
			// queued again.
			if (cache.containsKey(url) && (cache.get(url) != null)) {
				imageView.setImageBitmap(cache.get(url));
					
			} else {
				
					
				queuePhoto(url, activity, imageView);
				// THUMB and MEDIUM show thumbnail_default; any other value shows img_defalut.
				if (this.from.equalsIgnoreCase("THUMB")) {					
					imageView
							.setImageResource(thumbnail_default);
				}

				else if (this.from.equalsIgnoreCase("MEDIUM")) {
					
					imageView
							.setImageResource(thumbnail_default);
				}
				else 
				{
					imageView
					.setImageResource(img_defalut);
				
				}

			}

		} catch (Exception e) {
		}

	}
	
	public void DisplayImage(String url, Context activity, ImageView imageView) {
		imageView.setTag(url);
		
		try {
			// Fixes the size class to MEDIUM, so decodeFile aims for 150 pixels.
			this.from = "MEDIUM";
			if (cache.containsKey(url) && (cache.get(url) != null)) {

				imageView.setImageBitmap(cache.get(url));

					
			} else {

					
				queuePhoto(url, activity, imageView);

				if (this.from.equalsIgnoreCase("THUMB")) {
					imageView
							.setImageResource(thumbnail_default);
				}

				else if (this.from.equalsIgnoreCase("MEDIUM")) {
					imageView
							.setImageResource(thumbnail_default);
				}

			}

		} catch (Exception e) {
		}

	}

	

	
	 private void showProgressDialog() {
	        progressDialog = new ProgressDialog(mcontext);
	        progressDialog.show();
	    }

	    private void dismissProgressDialog() {
	        progressDialog.dismiss();
	    }

	public void DisplayImage(String url, Context activity,
			ImageView imageView, String from, int id) {
		
		imageView.setTag(url);
		
		// Both placeholders stay set to this id for every later call on this loader, including the
		// other DisplayImage overloads.
		thumbnail_default = id;
		img_defalut= id;
		
		
		try {
			this.from = from;
			if (cache.containsKey(url) && (cache.get(url) != null)) {

				imageView.setImageBitmap(cache.get(url));


					
			} else {

					
				queuePhoto(url, activity, imageView);

				if (this.from.equalsIgnoreCase("THUMB")) {
					imageView
							.setImageResource(thumbnail_default);
				}

				else if (this.from.equalsIgnoreCase("MEDIUM")) {
					imageView
							.setImageResource(thumbnail_default);
				}

				else if (this.from.equalsIgnoreCase("COMMUNITY")) {
					// For COMMUNITY the id is passed as a colour value to setBackgroundColor, not
					// as a drawable resource.
					imageView
					.setBackgroundColor(thumbnail_default);
				}

				else {
					
					imageView
					.setImageResource(thumbnail_default);
				}

			}

		} catch (Exception e) {
		}

	}

	
			
	
	// Task for the queue
	private class PhotoToLoad {
		public String url;
		public ImageView imageView;

		public PhotoToLoad(String u, ImageView i) {
			this.url = u;
			this.imageView = i;
		}

	}

	private void queuePhoto(String url, Context activity, ImageView imageView) {
		// This ImageView might have been used for other images, so we clear
		// the queue of old tasks before starting.
		photosQueue.Clean(imageView);
		PhotoToLoad p = new PhotoToLoad(url, imageView);
		// Push and notifyAll run under the stack's lock, which the loader thread waits on.
		synchronized (photosQueue.photosToLoad) {
			photosQueue.photosToLoad.push(p);
			photosQueue.photosToLoad.notifyAll();
		}

		// start thread if it's not started yet
		if (photoLoaderThread.getState() == Thread.State.NEW)
			photoLoaderThread.start();
	}

	public Bitmap getBitmap(String url) {
		// Images are identified by the hash code of their url.
		String filename = String.valueOf(url.hashCode());
		File f = new File(cacheDir, filename);

		// from SD cache
		decodedBitmap = decodeFile(f);
		if (decodedBitmap != null)
			return decodedBitmap;

		// from web
		try {
			InputStream is = new URL(url).openStream();
			OutputStream os = new FileOutputStream(f);
			// If the copy fails partway, the partial file is deleted.
			CopyStream(is, os);
			os.close();
			// The download goes into the cache file and is decoded from there, so the next request
			// for this url is served from disk.
			decodedBitmap = decodeFile(f);
			return decodedBitmap;
		} catch (Exception ex) {
			ex.printStackTrace();
			f.delete();
			return null;
		}
	}

	/**
	 * Copies 1024-byte chunks until read returns -1; neither stream is closed here, and read or
	 * write errors reach the caller.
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

	/*
	 * Remove the image from file system cache
	 */

	public static void clearImage(Context context, String url) {
		// Picks the cache folder the same way as the constructor and deletes the file named by the
		// url's hash; any loader's memory map is left alone, so an already loaded bitmap still
		// shows.
		File cacheDir;
		String sdCard = Environment.getExternalStorageState();
		if (sdCard.equals(Environment.MEDIA_MOUNTED)) {
			File file = new File(FileReadWrite.getFolderPath(context) + "/Cache");
			cacheDir = file;
		} else {
			cacheDir = context.getCacheDir();
		}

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
		FileInputStream stream1=null;  
		FileInputStream stream2=null;
		Bitmap bitmap=null;
		try {
			// decode image size
			BitmapFactory.Options optionss = new BitmapFactory.Options();
			optionss.inJustDecodeBounds = true;
			stream1 = new FileInputStream(f);
			BitmapFactory.decodeFileDescriptor(stream1.getFD(), null, optionss);

			// Find the sample size by halving until the image would get smaller than the required size.

			// Set width/height of recreated image
			int REQUIRED_SIZE = 250;

			
			
			// THUMB targets 80 pixels, MEDIUM 150, EXTRALARGE the screen width, and any other
			// value keeps 250.
			if (from.equalsIgnoreCase("THUMB")) {
				
				final int REQUIRED_SIZE_THUMB = 80;
				REQUIRED_SIZE = REQUIRED_SIZE_THUMB;


				
			} else if (from.equalsIgnoreCase("MEDIUM")) {
				
				final int REQUIRED_SIZE_MEDIUM = 150;
				REQUIRED_SIZE = REQUIRED_SIZE_MEDIUM;
				
			}
			
			else if (from.equalsIgnoreCase("EXTRALARGE")) {
				
				
				REQUIRED_SIZE = deviceWidth;
								
			}
			
			// If the bounds pass failed, both sizes are -1, the loop below stops at once with
			// scale 1, and the second decode yields null.
			int width_tmp = optionss.outWidth, height_tmp = optionss.outHeight;
			int scale = 1;
			// The loop halves until one side would drop below the target. For example, 2000x1000
			// with a target of 250 ends at 500x250 with scale 4, doubled with each halving, and
			// passed as inSampleSize.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options optionss1 = new BitmapFactory.Options();
			optionss1.inSampleSize = scale;
			optionss1.inPreferredConfig = Bitmap.Config.ARGB_8888;
			optionss1.inJustDecodeBounds =false;
			optionss1.inPurgeable = true;
			optionss1.inInputShareable=true;
			stream2 = new FileInputStream(f);
			bitmap=BitmapFactory.decodeFileDescriptor(stream2.getFD(), null, optionss1);
		} catch (FileNotFoundException e) {

		} catch(Exception e)
		{
				
		}
		finally
		{
			// Both streams are closed whichever step failed; decoding exceptions are swallowed
			// above, so any failure returns null.
			try {
				if(stream1 != null)
				stream1.close();
				if(stream2 != null)
					stream2.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	// stores list of images to download
	class PhotosQueue {
		private Stack<PhotoToLoad> photosToLoad = new Stack<PhotoToLoad>();

		/**
		 * Removes every pending request for this view; j advances only when nothing was removed,
		 * because removal shifts the later items down one place.
		 */
		public void Clean(ImageView image) {
			for (int j = 0; j < photosToLoad.size();) {
				if (photosToLoad.get(j).imageView == image)
					photosToLoad.remove(j);
				else
					++j;
			}

		}
	}

	class PhotosLoader extends Thread {
		public void run() {
			try {
				while (true) {
					// thread waits until there are images in the queue to be
					// retrieved
					if (photosQueue.photosToLoad.size() == 0)
						synchronized (photosQueue.photosToLoad) {
							// wait releases the lock so queuePhoto can push, and its notifyAll
							// wakes this thread.
							photosQueue.photosToLoad.wait();
						}

					// Checked again because the wait can end with the stack still empty.
					if (photosQueue.photosToLoad.size() != 0) {
						PhotoToLoad photoToLoad;
						synchronized (photosQueue.photosToLoad) {
							photoToLoad = photosQueue.photosToLoad.pop();
						}
						Bitmap bmp = getBitmap(photoToLoad.url);
						// A null result is cached as well, so DisplayImage treats it as a miss
						// later.
						cache.put(photoToLoad.url, bmp);
						if (photoToLoad.imageView.getTag().equals(
								photoToLoad.url)) {
							BitmapDisplayer bmpDisplayer = new BitmapDisplayer(
									bmp, photoToLoad.imageView);
							// Posts to the UI thread through the view's own context if it is an
							// Activity, otherwise through the loader's context; if neither is one,
							// the bitmap stays cached but is not shown.
							if (photoToLoad.imageView.getContext() instanceof Activity) {
								Activity a = (Activity) photoToLoad.imageView
										.getContext();
								a.runOnUiThread(bmpDisplayer);

							} else if (photoToLoad.imageView.getContext() instanceof FragmentActivity) {

								FragmentActivity a = (FragmentActivity) photoToLoad.imageView
										.getContext();

								a.runOnUiThread(bmpDisplayer);

							} else if (mcontext instanceof FragmentActivity) {

								FragmentActivity a = (FragmentActivity) mcontext;
								a.runOnUiThread(bmpDisplayer);

							} else if (mcontext instanceof Activity) {

								Activity a = (Activity) mcontext;
								a.runOnUiThread(bmpDisplayer);

							}

						}
					}
					// Thread.interrupted clears the flag; an interrupt during wait throws
					// InterruptedException instead, which ends the loop through the catch.
					if (Thread.interrupted())
						break;
				}
			} catch (InterruptedException e) {
			}
		}
	}

	// Used to display bitmap in the UI thread
	class BitmapDisplayer implements Runnable {
		Bitmap bitmap;
		ImageView imageView;

		public BitmapDisplayer(Bitmap b, ImageView i) {
			bitmap = b;
			imageView = i;
			
		}

		public void run() {
			// With no bitmap, the placeholder choice matches DisplayImage, using the current from
			// value.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
				
			}
			 
			 
			else
				
				if (from.equalsIgnoreCase("THUMB")) {
					
					imageView
							.setImageResource(thumbnail_default);
				}

				else if (from.equalsIgnoreCase("MEDIUM")) {
					
					imageView
							.setImageResource(thumbnail_default);
				}
				
				else
				{
					imageView
					.setImageResource(img_defalut);
				}
									

			
			

		}
	}
	

	public void stopThread() {
		photoLoaderThread.interrupt();
	}

	public void clearCache() {
		// Empties the memory map and deletes each file in the cache folder, so every url is
		// downloaded again on its next request.
		cache.clear();
		File[] files = cacheDir.listFiles();
		for (File f : files)
			f.delete();
	}

	
	/**
	 * Fills a rounded rectangle, then draws the bitmap with SRC_IN so only pixels inside that
	 * shape keep the image; the radius comes from scaledValue, which returns 0, giving square
	 * corners.
	 */
	public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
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

	public int scaledValue(int n) {
		return 0;
	}

	private void saveAsPNG(String url, Bitmap bmp) {
		try {
			// The raw url becomes part of the file name inside the cache folder.
			File file = new File(cacheDir, "mevo_" + url + ".png");
			FileOutputStream out = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	}
