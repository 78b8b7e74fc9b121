/*
 * Implements the view-holder pattern for list rows. get inflates a row only when the list offers
 * no recycled view; otherwise it recovers the holder stored as that view's tag. getView caches
 * each child lookup by id. setText and setImageResource cast those children, so their ids must
 * name a TextView or an ImageView.
 */
package com.cl.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for BaseSingleAdapter: the row is inflated once, kept as its own tag, and its views
 * are looked up once each.
 */
public class BaseSingleViewHolder {

	private final SparseArray<View> views = new SparseArray<View>();
	private final View convertView;

	private BaseSingleViewHolder(Context context, ViewGroup parent, int layoutId) {
		convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		convertView.setTag(this);
	}

	public static BaseSingleViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new BaseSingleViewHolder(context, parent, layoutId);
		}
		// Assumes every recycled view came from this class; a view with any other tag throws a
		// ClassCastException here.
		return (BaseSingleViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return convertView;
	}

	public View getView(int id) {
		View v = views.get(id);
		if (v == null) {
			v = convertView.findViewById(id);
			views.put(id, v);
		}
		return v;
	}

	public void setText(int id, String text) {
		((TextView) getView(id)).setText(text);
	}

	public void setImageResource(int id, int resId) {
		((ImageView) getView(id)).setImageResource(resId);
	}
}
