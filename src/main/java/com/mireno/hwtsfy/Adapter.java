/*
 * Adapts a list of Item entries for a ListView, inflating one of two row layouts by the item's
 * ChToUG flag and binding origin and translation text into a ViewHolder cached on each row. Rows
 * are recycled, so getView rebinds text, the favorite icon and both click listeners on every call.
 * Read taps are passed to the TranslatorNew activity's readUyghur or readChinese. A favorite tap
 * updates the item, writes it through DBHelper, and may also pass it to the activity. The list can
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
import android.widget.Toast;

import com.mireno.hetsfy.R;
import com.dorvanor.app_translator.dao.DBHelper;
import com.dorvanor.app_translator.entity.Item;
import com.dorvanor.app_translator.textview.MyTextView;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends BaseAdapter {
	/**
	 * Starts as an empty list owned by the adapter; the TranslatorNew constructor keeps it, so
	 * setList copies rows into it, while the list constructor swaps in the caller's list.
	 */
	private List<Item> list = new ArrayList<Item>();
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	/**
	 * Preference key for the row text size, read from the package-named SharedPreferences with a
	 * default of 17 when a row is inflated.
	 */
	protected String TEXTSIZE_PREF_NAME = "TEXTSIZE";
	TranslatorNew activity;
	DBHelper db;

	/**
	 * Read and favorite clicks call back into this activity; rows come only from later setList or
	 * append calls.
	 */
	public Adapter(Context context, TranslatorNew activity) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		this.activity = activity;
		db = new DBHelper(context);
	}

	/**
	 * Keeps the caller's list itself, so clearAdapter and the append methods change that list too.
	 * The read and favorite handlers in getView go to the context when it is a TranslatorNew.
	 */
	public Adapter(Context context, List<Item> list) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		this.list = list;
		activity = context instanceof TranslatorNew ? (TranslatorNew) context : null;
		db = new DBHelper(context);
	}

	public void clearAdapter() {
		this.list.clear();
		this.notifyDataSetChanged();
	}

	/**
	 * Copies the given rows into the held list instead of keeping the argument; a null argument
	 * leaves the current rows and does not refresh.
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
		// The id is only the position, so an item's id changes whenever rows before it are added
		// or removed.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 1 (ChToUG) picks ch_item_layout and type 0 picks ug_item_layout, which is why
		// getViewTypeCount is 2: the ListView then hands back only recycled rows of the same
		// layout.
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
			// Text size is applied only when a row is inflated, so a changed preference reaches
			// only rows created after the change.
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

		// Listeners are set on every bind because a recycled row still carries the listener of the
		// item it showed before.
		holder.ib_read.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (getItem(position).getIsChToUG()) {
					activity.readUyghur(getItem(position).getTranslation());
				} else {
					activity.readChinese(getItem(position).getTranslation());
				}
			}
		});

		// Both branches set the icon, since a recycled row would otherwise keep the previous
		// item's favorite state.
		if (getItem(position).isFavorite()) {
			holder.ib_favorite
					.setBackgroundResource(R.drawable.history_record_collected);
		} else {
			holder.ib_favorite
					.setBackgroundResource(R.drawable.history_record_not_collected);
		}
		holder.ib_favorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Order on tap: show the collected icon, mark the item, add it to the database,
				// then call the activity's save only if isAdded reports the origin text as absent,
				// and finally disable further taps on this button.
				holder.ib_favorite
						.setBackgroundResource(R.drawable.history_record_collected);
				getItem(position).setFavorite(true);
				db.addFavoriteItem(getItem(position));
				if (!db.isAdded(getItem(position).getOrigin())) {
					activity.saveAsFAvotire(getItem(position));
				}
				Toast.makeText(mContext, "添加到收藏", 400).show();
				holder.ib_favorite.setClickable(false);
			}
		});

		return convertView;
	}

	/**
	 * Holds a row's child views so a recycled row is bound without repeating findViewById; it is
	 * stored with setTag when the row is inflated.
	 */
	class ViewHolder {
		MyTextView tv_uy;
		MyTextView tv_ch;
		ImageButton ib_favorite;
		ImageButton ib_read;
	}

}
