/*
 * Loads an image from a String URL or a Uri into an ImageView with Picasso, showing a transparent
 * placeholder while loading and the default drawable on failure. Every overload sets both NO_CACHE
 * and NO_STORE, so the memory cache is neither read nor filled and each call fetches again. The
 * methods are synchronized on the class, which only serialises building the request; into() then
 * loads asynchronously.
 */
package com.syrofen.megowallet.slave.utillity.imageloader;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.syrofen.megowallet.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class CartImageLoader {

	/**
	 * Returns silently for a null or empty URL or a null view. Otherwise it resizes to width by
	 * height and prints the URL to standard output on success and on error.
	 */
	public static synchronized void loadImage(final String url,
			final ImageView imageView, int width, int height) {
		if (url == null || url.isEmpty() || imageView == null) {
			return;
		} else
			Picasso.with(imageView.getContext()).load(url)
					.placeholder(android.R.color.transparent)
					.error(R.drawable.megopublish_default_img)
					.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).resize(width, height).into(imageView,new Callback() {
            @Override
            public void onSuccess() {
                System.out.println("<<<checking CartImageLoader.onPaytmSuccess "+url);
            }

            @Override
            public void onError() {
                System.out.println("<<<checking CartImageLoader.onError "+url);
            }
        });
	}
	/**
	 * Without resize, Picasso decodes the image at its full size, and the callbacks here do
	 * nothing.
	 */
	public static synchronized void loadImage(final String url,
			final ImageView imageView) {
		if (url == null || url.isEmpty() || imageView == null) {
			return;
		} else
			Picasso.with(imageView.getContext()).load(url)
					.placeholder(android.R.color.transparent)
					.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
					.error(R.drawable.megopublish_default_img)
					.into(imageView,new Callback() {
						@Override
						public void onSuccess() {
						}
					@Override
					public void onError() {
						}
					});
	}
	/**
	 * A Uri has no isEmpty, so only null is rejected here; an empty Uri still reaches Picasso and
	 * ends in the error drawable if it fails.
	 */
	public static synchronized void loadImage(final Uri url,
			final ImageView imageView,int width,int height) {
		if (url == null || imageView == null) {
			return;
		} else
			Picasso.with(imageView.getContext()).load(url)
					.placeholder(android.R.color.transparent)
					.error(R.drawable.megopublish_default_img)
					.resize(width, height)
					.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
					.into(imageView,new Callback() {
			@Override
			public void onSuccess() {
			}
			@Override
			public void onError() {
				}
			});
	}
	
	public interface BitmapListener {
		public void onFinish(Bitmap bitmap);
	}
}
