// Stand-in for the device's media store (authority "media"), not the real one: a run or test
// registers it with Robolectric, and it lists the image files kept beside it in stubs/media/,
// one bucket per folder.
package com.norratra.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;

public class MediaStoreStub extends ContentProvider {

	static final File ROOT = new File("stubs/media");

	public static void register() {
		Robolectric.setupContentProvider(MediaStoreStub.class, MediaStore.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Unlike the media store, selection, its arguments and sortOrder are ignored, only .png
		// files are listed, and only _ID, bucket name and DATA are filled.
		MatrixCursor cursor = new MatrixCursor(projection);
		int id = 0;
		File[] buckets = ROOT.listFiles(File::isDirectory);
		Arrays.sort(buckets);
		for (File bucket : buckets) {
			File[] images = bucket.listFiles((dir, name) -> name.endsWith(".png"));
			if (images == null || images.length == 0) {
				continue;
			}
			Arrays.sort(images);
			for (File image : images) {
				id++;
				Object[] row = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					switch (projection[i]) {
					case MediaStore.Images.Media._ID:
						row[i] = id;
						break;
					case MediaStore.Images.Media.BUCKET_DISPLAY_NAME:
						row[i] = bucket.getName();
						break;
					case MediaStore.Images.Media.DATA:
						row[i] = image.getAbsolutePath();
						break;
					}
				}
				cursor.addRow(row);
			}
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
