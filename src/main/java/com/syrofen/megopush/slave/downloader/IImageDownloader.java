/*
 * Two separate callbacks, one per kind of download, so an implementer handles images and sound
 * independently.
 */
package com.syrofen.megopush.slave.downloader;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Map;

/**
 * Told when a push's images (by URL) or its sound file have been downloaded.
 */
public interface IImageDownloader {
	void onImageDownload(Map<String, Bitmap> imgstore);

	void onSoundDownload(Uri soundPath);
}
