/*
 * Queries the external media store for every image and groups the rows into buckets keyed by
 * folder name. A LinkedHashMap keeps the buckets in first-seen order. getHelper hands out one
 * shared instance, and init must supply a ContentResolver before getImagesBucketList. That method
 * rebuilds the map on every call and returns a new list of its buckets.
 */
package com.norratra.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the phone's images from the media store and groups them by folder (bucket).
 */
public class AlbumHelper {

	private static AlbumHelper instance;

	private ContentResolver cr;
	private LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();

	public static AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		cr = context.getContentResolver();
	}

	private void buildImagesBucketList() {
		bucketList.clear();
		String[] columns = { MediaStore.Images.Media._ID,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Images.Media.DATA };
		Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns, null, null, null);
		if (cur != null) {
			while (cur.moveToNext()) {
				// Column indexes follow the columns array: 0 is the id, 1 is the bucket name and 2
				// is the file path.
				String bucketName = cur.getString(1);
				ImageBucket bucket = bucketList.get(bucketName);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = bucketName;
					bucket.imageList = new ArrayList<ImageItem>();
					bucketList.put(bucketName, bucket);
				}
				ImageItem item = new ImageItem();
				item.imageId = cur.getString(0);
				item.imagePath = cur.getString(2);
				// No separate thumbnail is read: the image itself serves as one.
				item.thumbnailPath = item.imagePath;
				bucket.imageList.add(item);
				// count is kept beside imageList and grows in step with it.
				bucket.count++;
			}
			cur.close();
		}
	}

	public List<ImageBucket> getImagesBucketList(boolean refresh) {
		buildImagesBucketList();
		return new ArrayList<ImageBucket>(bucketList.values());
	}
}
