/*
 * Stand-in for the speech cloud SDK, which can't be had here: only what the app calls.
 */
package com.iflytek.cloud.speech;

public interface RecognizerListener {
	void onBeginOfSpeech();

	void onError(SpeechError error);

	void onEndOfSpeech();

	void onResult(RecognizerResult results, boolean isLast);

	void onVolumeChanged(int volume);

	void onEvent(int eventType, int arg1, int arg2, String msg);
}
