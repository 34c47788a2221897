/*
 * Stand-in for the speech cloud SDK, which can't be had here: only what the app calls.
 */
package com.iflytek.cloud.speech;

public class RecognizerResult {
	private final String result;

	public RecognizerResult(String result) {
		this.result = result;
	}

	public String getResultString() {
		return result;
	}
}
