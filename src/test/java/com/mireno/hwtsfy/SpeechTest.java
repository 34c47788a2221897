/*
 * Drives speech input and reading through the microphones and the read buttons. speak presses a
 * microphone, hands SpeechRecognizer the results it is to report and lets go, so each test depends
 * on the press and release reaching the view's touch handling. Toasts are the checks for the
 * Chinese voice's states, and Tts.getString is the check for the Uyghur one.
 */
package com.mireno.hwtsfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.cloud.speech.SpeechRecognizer;
import com.iflytek.tts.TtsService.Tts;
import com.mireno.hetsfy.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class SpeechTest extends AppTest {

	@Test
	public void whatIsSaidIntoEachMicrophoneIsTranslated() throws Exception {
		TranslatorNew activity = (TranslatorNew) launch();
		click(activity, R.id.iv_speech);
		// the cloud may report one utterance in several results
		speak(activity, R.id.rl_ch_mic, "你", "好");
		// Both results make a single row, so the count settles at 1.
		waitFor(() -> activity.myAdapter.getCount() == 1);
		assertEquals("ياخشىمۇسىز", activity.myAdapter.getItem(0).getTranslation());
		// The Chinese microphone sets the direction to Chinese-to-Uyghur; the Uyghur one below
		// clears it.
		assertTrue(activity.myAdapter.getItem(0).getIsChToUG());

		speak(activity, R.id.rl_ug_mic, "رەھمەت");
		waitFor(() -> activity.myAdapter.getCount() == 2);
		assertEquals("谢谢", activity.myAdapter.getItem(1).getTranslation());
		assertFalse(activity.myAdapter.getItem(1).getIsChToUG());
	}

	@Test
	public void punctuationAloneOrSilenceTranslatesNothing() throws Exception {
		TranslatorNew activity = (TranslatorNew) launch();
		click(activity, R.id.iv_speech);
		speak(activity, R.id.rl_ch_mic, "。");
		// No count can be waited for when nothing should appear, so the looper and threads are
		// given about half a second to run.
		for (int i = 0; i < 10; i++) {
			idle();
			Thread.sleep(50);
		}
		assertEquals(0, activity.myAdapter.getCount());
		assertEquals("结束说话", ShadowToast.getTextOfLatestToast());

		// With no results at all, the toast carries the recognizer's error text and its code.
		speak(activity, R.id.rl_ug_mic);
		assertEquals("没有听到说话 (10118)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void readingChineseStartsPausesResumesAndStartsAnewOnceCompleted() throws Exception {
		TranslatorNew activity = translate((TranslatorNew) launch(), R.id.iv_key_ug, "سۇ");
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// A translation is read aloud as it arrives; five seconds let that reading finish before
		// the button is tried.
		looper.idleFor(Duration.ofSeconds(5));
		assertEquals("播放完成", ShadowToast.getTextOfLatestToast());

		View read = row(activity, R.id.lv_list, 0).findViewById(R.id.ib_read);
		read.performClick();
		looper.idle();
		assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
		assertEquals("水", activity.chREad);
		read.performClick();
		assertEquals("暂停播放", ShadowToast.getTextOfLatestToast());
		looper.idleFor(Duration.ofSeconds(5));
		// While paused, time passing must not complete the reading.
		assertEquals("暂停播放", ShadowToast.getTextOfLatestToast());
		read.performClick();
		assertEquals("继续播放", ShadowToast.getTextOfLatestToast());
		looper.idleFor(Duration.ofSeconds(5));
		assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
		// Once the reading is complete, a click starts it from the beginning instead of resuming.
		read.performClick();
		looper.idle();
		assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aUyghurTranslationIsReadThroughTheUyghurVoice() throws Exception {
		TranslatorNew activity = translate((TranslatorNew) launch(), R.id.iv_key_zh, "谢谢");
		Tts.getString = null;
		row(activity, R.id.lv_list, 0).findViewById(R.id.ib_read).performClick();
		assertEquals("رەھمەت", Tts.getString);
	}

	/** Holds the microphone while it hears the text, and lets go. */
	static void speak(Activity activity, int mic, String... heard) {
		View view = activity.findViewById(mic);
		touch(view, MotionEvent.ACTION_DOWN, 1, 1);
		SpeechRecognizer.hear(heard);
		touch(view, MotionEvent.ACTION_UP, 1, 1);
	}
}
