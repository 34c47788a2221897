/*
 * Checks that the settings screen's choices reach the translate screen: the language of its tab
 * labels, the row text size and the Chinese voice's speed, and that a new settings screen shows
 * them again. choose opens the settings the way a user does and brings the launched activity back
 * to the front, so the test sees what that activity does on restart.
 */
package com.mireno.hwtsfy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvanor.app_translator.base.BaseActivity;
import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.mireno.hetsfy.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppTest {

	@Test
	public void theLanguageChosenThereIsTheTranslateScreens() throws Exception {
		TranslatorNew activity = (TranslatorNew) launch();
		choose(activity, R.id.rl_chinese);
		assertEquals("翻译", label(activity, R.id.rl_transelate));
		// This settings screen is built while Chinese is saved, so it shows its Chinese layout
		// even as Uyghur is chosen on it.
		assertEquals("中文", label(choose(activity, R.id.rl_uyghur), R.id.rl_chinese));
		assertEquals("تەرجىمە", label(activity, R.id.rl_transelate));
	}

	@Test
	public void textSizeAndSpeedSetThereAreWhatRowsAndTheVoiceUse() throws Exception {
		// Moving the bars saves at once; progress 14 is a size of 24 sp, which is 10 above
		// MIN_TEXTSIZE.
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		((SeekBar) setting.findViewById(R.id.seekbar_ts)).setProgress(14);
		((SeekBar) setting.findViewById(R.id.seekbar_speed)).setProgress(80);

		TranslatorNew activity = translate((TranslatorNew) launch(), R.id.iv_key_ug, "سۇ");
		TextView translation = (TextView) row(activity, R.id.lv_list, 0).findViewById(R.id.tv_ch);
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
				activity.getResources().getDisplayMetrics()), translation.getTextSize(), 0.01f);
		// The synthesizer is a protected field of BaseActivity, so reflection reads the speed it
		// was given.
		Field synthesizer = BaseActivity.class.getDeclaredField("mSpeechSynthesizer");
		synthesizer.setAccessible(true);
		assertEquals("80", ((SpeechSynthesizer) synthesizer.get(activity)).getParameter("speed"));

		SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
		assertEquals("24", ((TextView) again.findViewById(R.id.tv_ts)).getText().toString());
		assertEquals(80, ((SeekBar) again.findViewById(R.id.seekbar_speed)).getProgress());
	}

	/** Opens the settings from the translate screen, chooses a language there and goes back. */
	private static SettingActivity choose(TranslatorNew activity, int language) {
		click(activity, R.id.rl_settings);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
		click(setting, language);
		// Takes the launched activity through a return to the front, as leaving the settings
		// would.
		launched.pause().stop().restart().start().resume();
		idle();
		return setting;
	}
}
