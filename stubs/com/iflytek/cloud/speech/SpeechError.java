/*
 * Stand-in for the speech cloud SDK, which can't be had here: only what the app calls.
 */
package com.iflytek.cloud.speech;

public class SpeechError {
	private final int code;
	private final String description;

	public SpeechError(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getPlainDescription(boolean withCode) {
		return withCode ? description + " (" + code + ")" : description;
	}
}
