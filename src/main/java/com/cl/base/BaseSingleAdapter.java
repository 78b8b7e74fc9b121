/*
 * List adapter for a single item layout. getView obtains a view holder for the recycled or new row
 * through BaseSingleViewHolder.get, lets the subclass fill it in convert with the item at that
 * position, and returns the holder's row view. The list is held by reference; updateData swaps it
 * and notifies the list view to redraw.
 */
package com.cl.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseSingleAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected List<T> data;
	protected final int itemLayoutId;

	public BaseSingleAdapter(Context context, List<T> data, int itemLayoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.itemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when it moves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseSingleViewHolder viewHolder = getViewHolder(convertView, parent);
		convert(viewHolder, getItem(position), position);
		return viewHolder.getConvertView();
	}

	private BaseSingleViewHolder getViewHolder(View convertView,
			ViewGroup parent) {
		return BaseSingleViewHolder.get(context, convertView, parent,
				itemLayoutId);
	}

	public abstract void convert(BaseSingleViewHolder viewHolder, T item,
			int position);

	/**
	 * 更新item
	 * 
	 * @param data
	 * @return void
	 */
	public void updateData(List<T> data) {
		this.data = data;
		notifyDataSetChanged();
	}

}
