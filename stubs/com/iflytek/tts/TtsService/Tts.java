/*
 * Stand-in for the Uyghur voice engine, which can't be had here: it reads the text handed over in
 * getString on a thread of its own, and only logs what it reads.
 */
package com.iflytek.tts.TtsService;

import android.util.Log;

public class Tts {
	public static String getString;

	public static void startReadThread() {
		final String text = getString;
		new Thread(() -> Log.i("Tts", "reading: " + text)).start();
	}
}
