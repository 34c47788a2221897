/*
 * Stand-in for the speech cloud SDK, which can't be had here: only what the app calls.
 */
package com.iflytek.cloud.speech;

/** Hears how a sign-in ended. */
public interface SpeechListener {
	/** error is null when the sign-in succeeded. */
	void onCompleted(SpeechError error);
}
