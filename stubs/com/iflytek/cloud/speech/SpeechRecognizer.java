/*
 * Stand-in for the speech cloud's recogniser and the microphone, which can't be had here. What the
 * microphone hears is handed in by hear(String), which only tests and the start run call; stopping
 * reports it in the cloud's JSON form, or an error when nothing was heard.
 */
package com.iflytek.cloud.speech;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechRecognizer {
	private static String heard;
	private RecognizerListener listener;

	/** What the microphone picks up before the next stopListening. */
	public static void hear(String text) {
		heard = text;
	}

	public static SpeechRecognizer createRecognizer(Context context) {
		return new SpeechRecognizer();
	}

	public void setParameter(String key, String value) {
	}

	public boolean isListening() {
		return listener != null;
	}

	public void startListening(RecognizerListener listener) {
		this.listener = listener;
		listener.onBeginOfSpeech();
	}

	public void stopListening() {
		RecognizerListener l = listener;
		String text = heard;
		listener = null;
		heard = null;
		if (l == null) {
			return;
		}
		l.onEndOfSpeech();
		if (text == null || text.isEmpty()) {
			l.onError(new SpeechError(10118, "没有听到说话"));
			return;
		}
		try {
			JSONObject word = new JSONObject().put("w", text);
			JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
			l.onResult(new RecognizerResult(new JSONObject().put("ws", new JSONArray().put(ws)).toString()), true);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
