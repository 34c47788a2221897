/*
 * Checks favourites end to end: marking a translated row, the collect tab's list and its reading,
 * the flags after a relaunch, and DBHelper's rules on their own. Tests read which drawable a
 * background was inflated from, and what text the Uyghur voice was last given through
 * Tts.getString, which each test clears before it reads.
 */
package com.mireno.hwtsfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvanor.app_translator.dao.DBHelper;
import com.dorvanor.app_translator.entity.Item;
import com.iflytek.tts.TtsService.Tts;
import com.mireno.hetsfy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FavoriteTest extends AppTest {

	@Test
	public void aFavouriteRowIsCollectedListedReadAndKept() throws Exception {
		// Two translations are made, so the first row can be marked while the second stays
		// unmarked for the relaunch checks.
		TranslatorNew activity = translate((TranslatorNew) launch(), R.id.iv_key_zh, "你好");
		translate(activity, R.id.iv_key_zh, "谢谢");
		View favorite = row(activity, R.id.lv_list, 0).findViewById(R.id.ib_favorite);
		assertEquals(R.drawable.history_record_not_collected, background(favorite));
		favorite.performClick();
		assertEquals(R.drawable.history_record_collected, background(favorite));
		// A marked star stops taking clicks, so the same row can't be added twice from the list.
		assertFalse(favorite.isClickable());

		click(activity, R.id.rl_collect);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_collect).getVisibility());
		assertEquals(1, ((ListView) activity.findViewById(R.id.lv_favorite)).getCount());
		View kept = row(activity, R.id.lv_favorite, 0);
		// Rows of the favourite list show no star, since each of them is already kept.
		assertEquals(View.GONE, kept.findViewById(R.id.ib_favorite).getVisibility());
		Tts.getString = null;
		kept.findViewById(R.id.ib_read).performClick();
		// The favourite reads its Uyghur translation, because 你好 was typed on the Chinese
		// keyboard.
		assertEquals("ياخشىمۇسىز", Tts.getString);
		click(activity, R.id.rl_transelate);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_collect).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bottompanel).getVisibility());

		// A new activity must show the same flags: row 0 marked and row 1 not.
		TranslatorNew again = (TranslatorNew) launch();
		assertTrue(again.myAdapter.getItem(0).isFavorite());
		assertEquals(R.drawable.history_record_collected,
				background(row(again, R.id.lv_list, 0).findViewById(R.id.ib_favorite)));
		assertEquals(R.drawable.history_record_not_collected,
				background(row(again, R.id.lv_list, 1).findViewById(R.id.ib_favorite)));
	}

	@Test
	public void aFavouriteIsKeptOncePerOriginAndFlagsItsHistoryRows() {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		Item hello = TranslateTest.item("你好", "ياخشىمۇسىز", true, false);
		db.addItem(hello);
		db.addItem(TranslateTest.item("谢谢", "رەھمەت", true, false));
		// addItem keeps a favourite only when the item's own flag is set, and hello's is not.
		assertFalse(db.isAdded("你好"));
		db.addFavoriteItem(hello);
		// The second call finds the origin already kept and inserts nothing, so two favourites
		// remain below.
		db.addFavoriteItem(hello);
		// A Uyghur-to-Chinese item is kept as it stands, its translation being the Chinese side.
		db.addFavoriteItem(TranslateTest.item("سۇ", "水", false, false));
		assertTrue(db.isAdded("你好"));

		List<Item> favourites = db.getAllFavoriteItems();
		assertEquals(2, favourites.size());
		assertEquals("你好", favourites.get(0).getOrigin());
		assertEquals("水", favourites.get(1).getTranslation());
		assertTrue(favourites.get(1).isFavorite());
		List<Item> rows = db.getAllItems();
		// Only the history row whose origin matches a favourite is flagged by the LEFT JOIN.
		assertTrue(rows.get(0).isFavorite());
		assertFalse(rows.get(1).isFavorite());
	}

	@Test
	public void aReusedRowShowsItsOwnItemsFavouriteAndError() throws Exception {
		TranslatorNew activity = (TranslatorNew) launch();
		Item kept = TranslateTest.item("你好", "ياخشىمۇسىز", true, false);
		kept.setFavorite(true);
		activity.myAdapter.setList(Arrays.asList(TranslateTest.item("谢谢", "رەھمەت", true, false), kept,
				TranslateTest.item("水", "请检查您的网络", true, true)));
		ListView list = (ListView) activity.findViewById(R.id.lv_list);
		// One view is passed back for each position, as a ListView recycles it, so each item must
		// reset what the previous one set.
		View view = activity.myAdapter.getView(0, null, list);
		activity.myAdapter.getView(1, view, list);
		assertEquals(R.drawable.history_record_collected, background(view.findViewById(R.id.ib_favorite)));
		activity.myAdapter.getView(2, view, list);
		// With the UI in Uyghur by default, an error item shows a fixed Uyghur message in tv_ch
		// instead of its stored translation.
		assertEquals("خاتالىق كۆرۈلدى،تورىڭىزنى تەكشۈرۈڭ", ((TextView) view.findViewById(R.id.tv_ch)).getText().toString());
	}

	@Test
	public void rowsOfAdaptersGivenTheirListReadAndCollect() throws Exception {
		TranslatorNew activity = (TranslatorNew) launch();
		List<Item> items = new ArrayList<Item>(Arrays.asList(TranslateTest.item("谢谢", "رەھمەت", true, false)));
		ListView list = (ListView) activity.findViewById(R.id.lv_list);
		// Adapters built directly from an activity and a list must still read and collect.
		View row = new Adapter(activity, items).getView(0, null, list);
		Tts.getString = null;
		row.findViewById(R.id.ib_read).performClick();
		assertEquals("رەھمەت", Tts.getString);
		row.findViewById(R.id.ib_favorite).performClick();
		assertTrue(new DBHelper(activity).isAdded("谢谢"));
		Tts.getString = null;
		new FavoriteAdapter(activity, items).getView(0, null, list).findViewById(R.id.ib_read).performClick();
		assertEquals("رەھمەت", Tts.getString);
	}

	private static int background(View view) {
		// Answers the resource id that Robolectric records the background drawable was inflated
		// from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
