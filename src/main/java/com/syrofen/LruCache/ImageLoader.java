/*
 * Static helpers that hand an image address to Picasso and load it into an ImageView. Each returns
 * at once when the address or the view is missing. Picasso loads asynchronously, so the
 * class-level synchronization only serializes setting up the request. The success and error
 * callbacks do nothing.
 */
package com.syrofen.LruCache;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class ImageLoader {
	public synchronized static void loadImage1(String url, ImageView imageview,
			int width, int height) {
		if (url == null || url.isEmpty() || imageview == null) {
			return;
		}
		Picasso.with(imageview.getContext()).load(url)
				.into(imageview, new Callback() {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onError() {
					}
				});
	}

	public synchronized static void loadImage(String url, ImageView imageview) {
		if (url == null || url.isEmpty() || imageview == null) {
			return;
		}
		// NO_CACHE skips the memory-cache lookup and NO_STORE keeps the result out of that cache,
		// so repeated calls with the same address reload the image each time.
		Picasso.with(imageview.getContext()).load(url)
				.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
				.into(imageview, new Callback() {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onError() {
					}
				});
	}

	public synchronized static void loadImage(Uri url, ImageView imageview,
			int width, int height) {
		if (url == null || imageview == null) {
			return;
		}
		// Same cache bypass as the String overload, plus a resize to the given width and height
		// before the image is shown.
		Picasso.with(imageview.getContext()).load(url)
				.resize(width, height)
				.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
				.into(imageview, new Callback() {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onError() {
					}
				});
	}
}
