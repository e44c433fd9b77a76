package com.zalratra.yellibbaselibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Adapter over a list, with one row layout. Binding each row is left to OnGetView.
 */
public class YELListViewAdapter extends BaseAdapter {

	Context mContext;

	private int mLayoutID;
	private ArrayList<?> mData;
	private OnGetView mOnGetView;

	/**
	 * Called for every row shown, with a fresh or recycled view of the row layout.
	 */
	public interface OnGetView {
		void onGetView(int position, View view);
	}

	public YELListViewAdapter(Context pContext, int pLayoutID, ArrayList<?> pData, OnGetView pOnGetView) {
		mContext	= pContext;
		mLayoutID	= pLayoutID;
		mData		= pData;
		mOnGetView	= pOnGetView;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(mLayoutID, parent, false);
		}
		mOnGetView.onGetView(position, view);
		return view;
	}
}
