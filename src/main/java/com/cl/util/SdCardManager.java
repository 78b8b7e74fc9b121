/*
 * Picks the app's disk cache directory: the external cache when external storage is mounted or not
 * removable and its cache directory exists, and the internal cache otherwise. getDiskCacheDirPath
 * appends a subdirectory name to the same choice.
 */
package com.cl.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class SdCardManager {
	/**
	 * Static, so each new instance replaces the context that every instance uses.
	 */
	private static Context context;

	public SdCardManager(Context context) {
		SdCardManager.context = context;
	}

	public boolean isSDCardEnable() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	public boolean isSDCardCanRemove() {
		return Environment.isExternalStorageRemovable();
	}

	public boolean isCachePathEnable() {
		return context.getExternalCacheDir() != null;
	}

	public File getDiskCacheRootPath() {
		File cachePath;
		// Non-removable storage counts as usable even when it is not mounted, as long as the
		// external cache directory exists.
		if ((isSDCardEnable() || !isSDCardCanRemove())
				&& isCachePathEnable()) {
			cachePath = context.getExternalCacheDir();
		} else {
			cachePath = context.getCacheDir();
		}
		return cachePath;
	}

	public File getDiskCacheDirPath(String uniqueName) {
		String cachePath;
		if ((isSDCardEnable() || !isSDCardCanRemove())
				&& isCachePathEnable()) {
			cachePath = context.getExternalCacheDir().getPath();
		} else {
			cachePath = context.getCacheDir().getPath();
		}
		// Only builds the path and does not create the directory; for example, "img" gives the
		// cache directory plus "/img".
		return new File(cachePath + File.separator + uniqueName);
	}
}
