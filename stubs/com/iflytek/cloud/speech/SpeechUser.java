/*
 * Stand-in for the speech cloud SDK, which can't be had here: only what the app calls.
 */
package com.iflytek.cloud.speech;

import android.content.Context;

/** Signs in to the speech cloud; the stand-in calls no server and reports success at once. */
public class SpeechUser {
	private static final SpeechUser USER = new SpeechUser();

	public static SpeechUser getUser() {
		return USER;
	}

	public boolean login(Context context, String user, String password, String params,
			SpeechListener listener) {
		listener.onCompleted(null);
		return true;
	}
}
