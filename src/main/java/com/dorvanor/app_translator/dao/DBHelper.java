package com.dorvanor.app_translator.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvanor.app_translator.entity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved translations (history) and the favourites, one favourite per origin. A row of the
 * history is a favourite while a favourite with its origin is kept.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "translator.db";
	private static final String COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT, origin TEXT, "
			+ "translation TEXT, is_ch_to_ug INTEGER, is_error INTEGER)";

	public DBHelper(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE history " + COLUMNS);
		db.execSQL("CREATE TABLE favorite " + COLUMNS);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void addItem(Item item) {
		getWritableDatabase().insert("history", null, values(item));
		if (item.isFavorite()) {
			addFavoriteItem(item);
		}
	}

	/** Keeps the item as a favourite, unless a favourite with its origin is kept already. */
	public void addFavoriteItem(Item item) {
		if (!isAdded(item.getOrigin())) {
			getWritableDatabase().insert("favorite", null, values(item));
		}
	}

	public boolean isAdded(String origin) {
		return DatabaseUtils.queryNumEntries(getReadableDatabase(), "favorite", "origin = ?",
				new String[] { origin }) > 0;
	}

	/** Every saved row, oldest first, with its favourite flag. */
	public List<Item> getAllItems() {
		return query("SELECT h.origin, h.translation, h.is_ch_to_ug, h.is_error, f.id IS NOT NULL"
				+ " FROM history h LEFT JOIN favorite f ON f.origin = h.origin ORDER BY h.id");
	}

	/** The favourites, oldest first. */
	public List<Item> getAllFavoriteItems() {
		return query("SELECT origin, translation, is_ch_to_ug, is_error, 1 FROM favorite ORDER BY id");
	}

	private List<Item> query(String sql) {
		List<Item> list = new ArrayList<Item>();
		Cursor cursor = getReadableDatabase().rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Item item = new Item();
			item.setOrigin(cursor.getString(0));
			item.setTranslation(cursor.getString(1));
			item.setIsChToUG(cursor.getInt(2) == 1);
			item.setIsError(cursor.getInt(3) == 1);
			item.setFavorite(cursor.getInt(4) == 1);
			list.add(item);
		}
		cursor.close();
		return list;
	}

	private ContentValues values(Item item) {
		ContentValues values = new ContentValues();
		values.put("origin", item.getOrigin());
		values.put("translation", item.getTranslation());
		values.put("is_ch_to_ug", item.getIsChToUG());
		values.put("is_error", item.getIsError());
		return values;
	}
}
