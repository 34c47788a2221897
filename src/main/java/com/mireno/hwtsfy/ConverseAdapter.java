/*
 * Adapts a list of ConversItem categories for a ListView, giving each item a row from the catitem
 * layout that shows its category name. The ViewHolder cached with setTag fills only the category
 * text view, and the text is rebound on every getView call because rows are recycled. The list can
 * be replaced, cleared or appended to, each change followed by notifyDataSetChanged.
 */
package com.mireno.hwtsfy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.mireno.hetsfy.R;
import com.dorvanor.app_translator.dao.DBHelper;
import com.dorvanor.app_translator.entity.ConversItem;
import com.dorvanor.app_translator.textview.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class ConverseAdapter extends BaseAdapter {
	private List<ConversItem> list = new ArrayList<ConversItem>();
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	protected String TEXTSIZE_PREF_NAME = "TEXTSIZE";
	TranslatorNew activity;
	DBHelper db;

	public ConverseAdapter(Context context, TranslatorNew activity) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		this.activity = activity;
		db = new DBHelper(context);
	}

	/**
	 * Keeps the caller's list itself, so clearAdapter and the append methods also change that
	 * list.
	 */
	public ConverseAdapter(Context context, List<ConversItem> list) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		this.list = list;
	}

	public void clearAdapter() {
		this.list.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Copies the rows into the held list; a null argument keeps the current rows without
	 * refreshing.
	 */
	public void setList(List<ConversItem> list) {
		if (list != null) {
			this.list.clear();
			this.list.addAll(list);
			this.notifyDataSetChanged();
		}
	}

	public void AppandToList(List<ConversItem> list) {
		if (list != null) {
			this.list.addAll(list);
			this.notifyDataSetChanged();
		}
	}

	public void AppandItemToList(ConversItem list) {
		if (list != null) {
			this.list.add(list);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ConversItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when rows are inserted or removed ahead of
		// an item.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final ConversItem item = getItem(position);

		if (convertView == null) {
			holder = new ViewHolder();
			// All rows share this one layout, whatever view type count is reported.
			convertView = mLayoutInflater.inflate(R.layout.catitem, parent,
					false);

			holder.tv_cat = (MyTextView) convertView.findViewById(R.id.tv_cat);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Set on every bind so a recycled row shows the current item's category rather than the
		// last one shown.
		holder.tv_cat.setText(item.getCategoryName());

		return convertView;
	}

	class ViewHolder {
		MyTextView tv_cat;

		MyTextView tv_ch;
		ImageButton ib_favorite;
		ImageButton ib_read;
		ImageButton ib_read1;
	}

}
