/*
 * Small Glide helpers for putting local or remote images into views. The bind methods start a
 * request from an Activity, Fragment or Context, which ties the load to that owner's lifecycle. A
 * load method then applies the shared settings and sends the result into an ImageView, so bind
 * must come first and load second.
 */
package com.norratra.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BaseImageLoad {
	
	private static final String LOCAL_PATH_HEAD = "file://";
	
	public static DrawableTypeRequest<String> localImageBind(Activity act, String localPath){
		return Glide.with(act).load(LOCAL_PATH_HEAD+localPath);
	}
	
	public static DrawableTypeRequest<String> localImageBind(Fragment f, String localPath){
		return Glide.with(f).load(LOCAL_PATH_HEAD+localPath);
	}
	
	public static DrawableTypeRequest<String> localImageBind(Context c, String localPath){
		return Glide.with(c).load(LOCAL_PATH_HEAD+localPath);
	}
	
	public static DrawableTypeRequest<String> webImageBind(Activity act, String url){
		return Glide.with(act).load(url);
	}
	
	public static DrawableTypeRequest<String> webImageBind(Fragment f, String url){
		return Glide.with(f).load(url);
	}
	
	public static DrawableTypeRequest<String> webImageBind(Context c, String url){
		return Glide.with(c).load(url);
	}
	
	/**
	 * The load overloads differ only in placeholder id and an extra transform, and all go through
	 * baseLoad and then putInto.
	 */
	public static void load(DrawableTypeRequest<String> drawableRequestBuilder, ImageView imageView){
		  DrawableRequestBuilder<String> b = baseLoad(drawableRequestBuilder,0);
		  putInto(b,imageView);
	}
	
	public static void load(DrawableTypeRequest<String> drawableRequestBuilder, ImageView imageView,int defaultId){
		  DrawableRequestBuilder<String> b = baseLoad(drawableRequestBuilder,defaultId);
		  putInto(b,imageView);
	}
	
	public static void load(DrawableTypeRequest<String> drawableRequestBuilder, ImageView imageView,int defaultId,BitmapTransformation transformations){
		  DrawableRequestBuilder<String> b = baseLoad(drawableRequestBuilder,defaultId).transform(transformations);
		  putInto(b,imageView);
	}
	
	// common settings: center crop, placeholder and full disk caching
	private static DrawableRequestBuilder<String> baseLoad(DrawableRequestBuilder<String> drawableRequestBuilder,int defaultId){
		// DiskCacheStrategy.ALL keeps both the source and the resized result on disk, so a repeat
		// load at the same size skips decoding.
		return drawableRequestBuilder.centerCrop().placeholder(defaultId).diskCacheStrategy(DiskCacheStrategy.ALL);
	}
	
	private static void putInto(DrawableRequestBuilder<String> drawableRequestBuilder, ImageView imageView){
		drawableRequestBuilder.into(imageView);
	}
}
