/*
 * Launches the app twice, first with no language saved and then with ISCH set to true, and
 * compares the three tab labels each time. The preference file named here must be the package name
 * that getLanguageISCH reads from.
 */
package com.mireno.hwtsfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dorvanor.app_translator.entity.Item;
import com.mireno.hetsfy.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: opens the launcher activity and prints what its first screen shows.
 */
public class StartTest extends AppTest {

	@Test
	public void opensTheTranslateTabInTheChosenLanguage() throws Exception {
		Activity uyghur = launch();
		assertTrue(uyghur instanceof TranslatorNew);
		assertEquals("تەرجىمە سۆھبەت ساقلانغانلار", print(uyghur));

		// Written directly, as SettingActivity would, before the second launch reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.mireno.hetsfy", 0).edit()
				.putBoolean("ISCH", true).commit();
		assertEquals("翻译 情景例句 收藏", print(launch()));
	}

	/** Prints the tab labels and the rows of the list; answers the labels. */
	private static String print(Activity activity) {
		String tabs = label(activity, R.id.rl_transelate) + " " + label(activity, R.id.rl_convers)
				+ " " + label(activity, R.id.rl_collect);
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + tabs);
		ListView list = (ListView) activity.findViewById(R.id.lv_list);
		// The translate tab is the one shown on start, so its list must be visible.
		assertEquals(View.VISIBLE, list.getVisibility());
		for (int i = 0; i < list.getCount(); i++) {
			// Each row of the translate list holds an Item.
			Item item = (Item) list.getItemAtPosition(i);
			System.out.println(item.getOrigin() + " → " + item.getTranslation());
		}
		System.out.println(list.getCount() + " rows");
		return tabs;
	}
}
