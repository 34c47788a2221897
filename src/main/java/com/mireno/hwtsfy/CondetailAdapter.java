/*
 * Adapts a list of ItemNew entries for a ListView, choosing the ch or ug row layout by the item's
 * ChToUG flag and caching child views in a ViewHolder. Each bind sets origin and translation text
 * and wires two read buttons back to ConversActivity: one speaks the translation and the other
 * speaks the origin in the other language. The favorite button is always hidden here. The list can
 * be replaced, cleared or appended to, and each change calls notifyDataSetChanged.
 */
package com.mireno.hwtsfy;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.mireno.hetsfy.R;
import com.dorvanor.app_translator.dao.DBHelper;
import com.dorvanor.app_translator.entity.ItemNew;
import com.dorvanor.app_translator.textview.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class CondetailAdapter extends BaseAdapter {
	private List<ItemNew> list = new ArrayList<ItemNew>();
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	protected String TEXTSIZE_PREF_NAME = "TEXTSIZE";
	ConversActivity activity;
	DBHelper db;

	/**
	 * ConversActivity passes itself here, so both read buttons call its readUyghur and
	 * readChinese.
	 */
	public CondetailAdapter(Context context, ConversActivity activity) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		this.activity = activity;
		db = new DBHelper(context);
	}

	/**
	 * Keeps the caller's list itself, so clearing or appending changes that list. Both read
	 * handlers go to the context when it is a ConversActivity.
	 */
	public CondetailAdapter(Context context, List<ItemNew> list) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		this.list = list;
		activity = context instanceof ConversActivity ? (ConversActivity) context : null;
	}

	public void clearAdapter() {
		this.list.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Copies the rows into the held list; null is ignored and triggers no refresh.
	 */
	public void setList(List<ItemNew> list) {
		if (list != null) {
			this.list.clear();
			this.list.addAll(list);
			this.notifyDataSetChanged();
		}
	}

	public void AppandToList(List<ItemNew> list) {
		if (list != null) {
			this.list.addAll(list);
			this.notifyDataSetChanged();
		}
	}

	public void AppandItemToList(ItemNew list) {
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
	public ItemNew getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// ChToUG rows (type 1) use ch_item_layout and the rest use ug_item_layout; the two types
		// keep recycled rows matched to their layout.
		ItemNew item = getItem(position);
		if (item.isChToUG()) {
			return 1;
		} else
			return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		final ItemNew item = getItem(position);

		if (convertView == null) {
			holder = new ViewHolder();
			if (getItemViewType(position) == 1) {
				convertView = mLayoutInflater.inflate(R.layout.ch_item_layout,
						parent, false);
			} else {
				convertView = mLayoutInflater.inflate(R.layout.ug_item_layout,
						parent, false);
			}
			holder.tv_uy = (MyTextView) convertView.findViewById(R.id.tv_uy);
			holder.tv_ch = (MyTextView) convertView.findViewById(R.id.tv_ch);
			holder.ib_favorite = (ImageButton) convertView
					.findViewById(R.id.ib_favorite);
			holder.ib_read = (ImageButton) convertView
					.findViewById(R.id.ib_read);
			holder.ib_read1 = (ImageButton) convertView
					.findViewById(R.id.ib_read1);
			// Text size from the shared TEXTSIZE preference, default 17, is applied only at
			// inflation.
			SharedPreferences mSharedPreferences = mContext.getSharedPreferences(
					mContext.getPackageName(), Context.MODE_PRIVATE);
			float size = mSharedPreferences.getFloat(TEXTSIZE_PREF_NAME, 17f);
			holder.tv_ch.setTextSize(size);
			holder.tv_uy.setTextSize(size);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		holder.tv_ch.setText(item.getTranslation());
		holder.tv_uy.setText(item.getOrigin());

		// The listeners capture the final item of this bind and are replaced on each bind, so a
		// recycled row never reads the text of an earlier item.
		holder.ib_read.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The translation is spoken in the target language: Uyghur for a ChToUG item,
				// Chinese otherwise.
				if (item.isChToUG()) {
					activity.readUyghur(item.getTranslation());
				} else {
					activity.readChinese(item.getTranslation());
				}
			}
		});
		// Set on every bind, so each row shows the second read button whatever the inflated layout
		// had.
		holder.ib_read1.setVisibility(View.VISIBLE);
		holder.ib_read1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The origin is spoken in the source language, the opposite of the first button:
				// Chinese for a ChToUG item, Uyghur otherwise.
				if (item.isChToUG()) {
					activity.readChinese(item.getOrigin());
				} else {
					activity.readUyghur(item.getOrigin());

				}
			}
		});

		holder.ib_favorite.setVisibility(View.GONE);

		return convertView;
	}

	class ViewHolder {
		MyTextView tv_uy;
		MyTextView tv_ch;
		ImageButton ib_favorite;
		ImageButton ib_read;
		ImageButton ib_read1;
	}

}
