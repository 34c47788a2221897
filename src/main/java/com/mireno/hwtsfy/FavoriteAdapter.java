/*
 * Adapts a list of Item entries, the same type Adapter shows, for a ListView of saved entries,
 * with the favorite button always hidden. The ChToUG flag picks the ch or ug row layout, and a
 * ViewHolder cached on each row is rebound with origin and translation text on every getView call.
 * The single read button passes the translation to TranslatorNew's readUyghur or readChinese. The
 * list can be replaced, cleared or appended to, and each change calls notifyDataSetChanged.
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
import com.dorvanor.app_translator.entity.Item;
import com.dorvanor.app_translator.textview.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
	private List<Item> list = new ArrayList<Item>();
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	protected String TEXTSIZE_PREF_NAME = "TEXTSIZE";
	TranslatorNew activity;
	DBHelper db;

	/**
	 * Read clicks call back into this activity; the held list starts empty and is filled by
	 * setList or the append methods.
	 */
	public FavoriteAdapter(Context context, TranslatorNew activity) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		this.activity = activity;
		db = new DBHelper(context);
	}

	/**
	 * Keeps the caller's list itself, so clearing or appending changes that list. The read handler
	 * goes to the context when it is a TranslatorNew.
	 */
	public FavoriteAdapter(Context context, List<Item> list) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		this.list = list;
		activity = context instanceof TranslatorNew ? (TranslatorNew) context : null;
	}

	public void clearAdapter() {
		this.list.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Copies the given rows into the held list; null leaves it unchanged and skips the refresh.
	 */
	public void setList(List<Item> list) {
		if (list != null) {
			this.list.clear();
			this.list.addAll(list);
			this.notifyDataSetChanged();
		}
	}

	public void AppandToList(List<Item> list) {
		if (list != null) {
			this.list.addAll(list);
			this.notifyDataSetChanged();
		}
	}

	public void AppandItemToList(Item list) {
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
	public Item getItem(int position) {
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
		// ChToUG items are type 1 (ch_item_layout) and others type 0 (ug_item_layout), matching
		// the two types reported above so recycled rows keep their layout.
		Item item = getItem(position);
		if (item.getIsChToUG()) {
			return 1;
		} else
			return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final Item item = getItem(position);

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
			// The TEXTSIZE preference, default 17, is read only when a row is inflated, so
			// recycled rows keep the size they were created with.
			SharedPreferences mSharedPreferences = mContext.getSharedPreferences(
					mContext.getPackageName(), Context.MODE_PRIVATE);
			float size = mSharedPreferences.getFloat(TEXTSIZE_PREF_NAME, 17f);
			holder.tv_ch.setTextSize(size);
			holder.tv_uy.setTextSize(size);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// This overwrites the item's own translation on a new or a reused view alike, so the
		// message stays on the item for later binds.
		if (getItemViewType(position) == 1 && item.getIsError()) {
			item.setTranslation("خاتالىق كۆرۈلدى،تورىڭىزنى تەكشۈرۈڭ");
		}
		holder.tv_ch.setText(item.getTranslation());
		holder.tv_uy.setText(item.getOrigin());

		// The listener is replaced on each bind and captures this bind's item, so a recycled row
		// reads the current entry.
		holder.ib_read.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A ChToUG item's translation is read as Uyghur, any other as Chinese.
				if (item.getIsChToUG()) {
					activity.readUyghur(item.getTranslation());
				} else {
					activity.readChinese(item.getTranslation());
				}
			}
		});

		// Hidden on every bind, so no row in this list offers the favorite action.
		holder.ib_favorite.setVisibility(View.GONE);

		return convertView;
	}

	class ViewHolder {
		MyTextView tv_uy;
		MyTextView tv_ch;
		ImageButton ib_favorite;
		ImageButton ib_read;
	}

}
