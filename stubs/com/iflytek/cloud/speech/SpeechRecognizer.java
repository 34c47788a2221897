/*
 * Stand-in for the speech cloud's recogniser and the microphone, which can't be had here. What the
 * microphone hears is handed in by hear(String...), which only tests call; stopping reports each
 * piece as a result in the cloud's JSON form, the last one marked so, or an error when nothing was
 * heard.
 */
package com.iflytek.cloud.speech;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeechRecognizer {
	private static String[] heard;
	private RecognizerListener listener;

	/** What the microphone picks up before the next stopListening, in the pieces it is reported in. */
	public static void hear(String... pieces) {
		heard = pieces;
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
		String[] pieces = heard;
		listener = null;
		heard = null;
		if (l == null) {
			return;
		}
		l.onEndOfSpeech();
		if (pieces == null || pieces.length == 0) {
			l.onError(new SpeechError(10118, "没有听到说话"));
			return;
		}
		try {
			for (int i = 0; i < pieces.length; i++) {
				JSONObject word = new JSONObject().put("w", pieces[i]);
				JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
				l.onResult(new RecognizerResult(new JSONObject().put("ws", new JSONArray().put(ws)).toString()),
						i == pieces.length - 1);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
