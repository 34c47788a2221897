/*
 * Stand-in for the speech cloud's Chinese voice, which can't be had here: it "speaks" a text for a
 * time that grows with its length, reporting to its listener on the main looper as the voice would:
 * begin, then progress and completion once the time has passed. A paused text does not complete
 * until it is resumed.
 */
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
	private static final long MILLIS_PER_CHAR = 300;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> parameters = new HashMap<>();
	private SynthesizerListener listener;
	private String text;
	private long remaining;
	private long playedSince;
	private final Runnable completion = () -> {
		listener.onBufferProgress(100, 0, text.length(), null);
		listener.onSpeakProgress(100, 0, text.length());
		listener.onCompleted(null);
	};

	public static SpeechSynthesizer createSynthesizer(Context context) {
		return new SpeechSynthesizer();
	}

	public void setParameter(String key, String value) {
		parameters.put(key, value);
	}

	public String getParameter(String key) {
		return parameters.get(key);
	}

	public void startSpeaking(String text, SynthesizerListener listener) {
		handler.removeCallbacks(completion);
		this.text = text;
		this.listener = listener;
		remaining = text.length() * MILLIS_PER_CHAR;
		handler.post(listener::onSpeakBegin);
		play();
	}

	public void pauseSpeaking() {
		handler.removeCallbacks(completion);
		remaining -= SystemClock.uptimeMillis() - playedSince;
		listener.onSpeakPaused();
	}

	public void resumeSpeaking() {
		play();
		listener.onSpeakResumed();
	}

	private void play() {
		playedSince = SystemClock.uptimeMillis();
		handler.postDelayed(completion, remaining);
	}
}
