/*
 * Robolectric tests that drive the translator activity through typing, sending to the translation
 * server held in server, and checking the adapter's items, the list rows and the text handed to
 * the voices. Other tests cover the error row when the server is down, HTML text extraction and
 * saving rows in the database. The failure test stops the shared server and restarts it in
 * finally, so the tests after it still reach it.
 */
package com.mireno.hwtsfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvanor.app_translator.dao.DBHelper;
import com.dorvanor.app_translator.dao.MyUtil;
import com.dorvanor.app_translator.entity.Item;
import com.iflytek.tts.TtsService.Tts;
import com.mireno.hetsfy.R;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import translator.TranslationServer;

public class TranslateTest extends AppTest {

	@Test
	public void chineseTypedIsTranslatedToUyghurAndReadAloud() throws Exception {
		TranslatorNew activity = (TranslatorNew) launch();
		click(activity, R.id.iv_key_zh);
		click(activity, R.id.iv_sendBUtton);
		// Sending with nothing typed must add no row.
		assertEquals(0, activity.myAdapter.getCount());

		// Cleared first, so the later check proves this translation set the text for the Uyghur
		// voice.
		Tts.getString = null;
		translate(activity, R.id.iv_key_zh, "你好");
		Item item = activity.myAdapter.getItem(0);
		assertEquals("ياخشىمۇسىز", item.getTranslation());
		assertTrue(item.getIsChToUG());
		assertEquals("ياخشىمۇسىز", Tts.getString);
		// In a Chinese-to-Uyghur row, tv_uy shows the typed Chinese and tv_ch shows the
		// translation.
		View row = row(activity, R.id.lv_list, 0);
		assertEquals("你好", ((TextView) row.findViewById(R.id.tv_uy)).getText().toString());
		assertEquals("ياخشىمۇسىز", ((TextView) row.findViewById(R.id.tv_ch)).getText().toString());
		assertReadable(row);
	}

	@Test
	public void uyghurTypedOnTheAppKeyboardIsTranslatedToChineseAndKept() throws Exception {
		TranslatorNew activity = (TranslatorNew) launch();
		click(activity, R.id.iv_key_ug);
		EditText input = (EditText) activity.findViewById(R.id.et_intput);
		// Robolectric's activity reports a focus only when told: the input has it, as on a device
		shadowOf(activity).setCurrentFocus(input);
		touch(input, MotionEvent.ACTION_DOWN, 5, 5);
		touch(input, MotionEvent.ACTION_UP, 5, 5);
		KeyboardView keyboard = (KeyboardView) activity.findViewById(R.id.keyboard_view);
		assertEquals(View.VISIBLE, keyboard.getVisibility());
		// Three letters then a delete, so only the first two letters remain in the input.
		for (int code : new int[] { 'س', 'ۇ', 'ى', Keyboard.KEYCODE_DELETE }) {
			tap(keyboard, code);
		}
		assertEquals("سۇ", input.getText().toString());
		click(activity, R.id.iv_sendBUtton);
		// The translation arrives later than the click, so the test waits for the row before
		// reading it.
		waitFor(() -> activity.myAdapter.getCount() == 1);
		assertEquals("水", activity.myAdapter.getItem(0).getTranslation());
		assertEquals("水", activity.chREad);
		assertReadable(row(activity, R.id.lv_list, 0));

		// A second launch must still show this item first, with its original text and direction,
		// so the row was kept between launches.
		Item kept = ((TranslatorNew) launch()).myAdapter.getItem(0);
		assertEquals("سۇ", kept.getOrigin());
		assertFalse(kept.getIsChToUG());
	}

	@Test
	public void aFailedRequestAddsAnErrorRow() throws Exception {
		InetSocketAddress address = server.getAddress();
		// With the server stopped, both translation directions must fail and each must add an
		// error row in its own language.
		server.stop(0);
		try {
			TranslatorNew activity = translate((TranslatorNew) launch(), R.id.iv_key_zh, "你好");
			assertTrue(activity.myAdapter.getItem(0).getIsError());
			assertEquals("خاتالىق كۆرۈلدى،تورىڭىزنى تەكشۈرۈڭ", activity.myAdapter.getItem(0).getTranslation());
			translate(activity, R.id.iv_key_ug, "سۇ");
			assertEquals("请检查您的网络", activity.myAdapter.getItem(1).getTranslation());
		} finally {
			// Restarted on the saved port, so the tests after this one find the server at the same
			// address.
			server = TranslationServer.start(address.getPort());
		}
	}

	@Test
	public void getContentIsThePageTextWithoutMarkup() {
		// Tags are dropped, the three entities are decoded, and the whitespace around the body
		// text is trimmed.
		assertEquals("水 & <书>", MyUtil.getContent(
				"<html><head><meta charset=\"utf-8\"></head><body>\n 水 &amp; &lt;书&gt; </body></html>"));
	}

	@Test
	public void savedRowsComeBackOldestFirstWithAllTheirFields() {
		DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
		db.addItem(item("你好", "ياخشىمۇسىز", true, false));
		db.addItem(item("سۇ", "请检查您的网络", false, true));
		List<Item> rows = db.getAllItems();
		assertEquals(2, rows.size());
		assertEquals("你好", rows.get(0).getOrigin());
		assertEquals("ياخشىمۇسىز", rows.get(0).getTranslation());
		assertTrue(rows.get(0).getIsChToUG());
		assertFalse(rows.get(0).getIsError());
		assertFalse(rows.get(1).getIsChToUG());
		assertTrue(rows.get(1).getIsError());
	}

	/**
	 * Builds an Item with all four fields set, as the activity would store it.
	 */
	static Item item(String origin, String translation, boolean chToUg, boolean error) {
		Item item = new Item();
		item.setOrigin(origin);
		item.setTranslation(translation);
		item.setIsChToUG(chToUg);
		item.setIsError(error);
		return item;
	}

	/** Taps the key of the given code on the app's keyboard. */
	private static void tap(KeyboardView view, int code) {
		for (Keyboard.Key key : view.getKeyboard().getKeys()) {
			if (key.codes[0] == code) {
				// The touch lands at the key's centre; key positions don't include the view's
				// padding, so it is added. For example, paddingLeft 4, key.x 10 and width 40 give
				// x = 34.
				float x = view.getPaddingLeft() + key.x + key.width / 2f;
				float y = view.getPaddingTop() + key.y + key.height / 2f;
				touch(view, MotionEvent.ACTION_DOWN, x, y);
				touch(view, MotionEvent.ACTION_UP, x, y);
				return;
			}
		}
		// A code with no key fails the test instead of typing nothing.
		throw new AssertionError("no key " + code);
	}
}
