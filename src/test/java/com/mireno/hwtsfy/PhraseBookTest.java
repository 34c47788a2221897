/*
 * Walks the phrase book from the conversation tab: the category list, the ConversActivity that a
 * category starts, and both read buttons of a phrase row. The activity is built from the intent
 * the tab started, because Robolectric records starts without running them.
 */
package com.mireno.hwtsfy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.tts.TtsService.Tts;
import com.mireno.hetsfy.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PhraseBookTest extends AppTest {

	@Test
	public void aCategoryOpensItsPhrasesReadableInBothLanguages() throws Exception {
		TranslatorNew activity = (TranslatorNew) launch();
		click(activity, R.id.rl_convers);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_convers).getVisibility());
		ListView categories = (ListView) activity.findViewById(R.id.lv_convers);
		View greetings = row(activity, R.id.lv_convers, 0);
		// One row for each line of categories.txt.
		assertEquals(3, categories.getCount());
		assertEquals("问候 سالاملىشىش", ((TextView) greetings.findViewById(R.id.tv_cat)).getText().toString());
		categories.performItemClick(greetings, 0, 0);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ConversActivity.class.getName(), started.getComponent().getClassName());
		ConversActivity phrases = Robolectric.buildActivity(ConversActivity.class, started).setup().get();
		// The greeting category's file gives five phrase rows.
		assertEquals(5, ((ListView) phrases.findViewById(R.id.lv_list)).getCount());
		View hello = row(phrases, R.id.lv_list, 0);
		assertEquals("你好", ((TextView) hello.findViewById(R.id.tv_uy)).getText().toString());
		assertReadable(hello);
		Tts.getString = null;
		hello.findViewById(R.id.ib_read).performClick();
		assertEquals("ياخشىمۇسىز", Tts.getString);
		// ib_read1 reads the Chinese side through the other voice, which the activity records in
		// chREad and announces with a toast once the looper runs.
		hello.findViewById(R.id.ib_read1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("你好", phrases.chREad);
		assertEquals("开始播放", ShadowToast.getTextOfLatestToast());

		Tts.getString = null;
		// A CondetailAdapter given the list directly, with a null parent, must still read the
		// Uyghur side.
		new CondetailAdapter(phrases, phrases.getListByCat("greeting.txt")).getView(0, null, null)
				.findViewById(R.id.ib_read).performClick();
		assertEquals("ياخشىمۇسىز", Tts.getString);
	}

	@Test
	public void aCategoryWhoseFileIsNotThereListsNothing() {
		// getListByCat answers null for a file it can't open; the screen must then show an empty
		// list instead of failing.
		Intent intent = new Intent().putExtra("file", "missing.txt");
		ConversActivity phrases = Robolectric.buildActivity(ConversActivity.class, intent).setup().get();
		assertEquals(0, ((ListView) phrases.findViewById(R.id.lv_list)).getCount());
	}
}
