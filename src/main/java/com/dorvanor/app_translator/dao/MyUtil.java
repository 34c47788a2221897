package com.dorvanor.app_translator.dao;

import android.text.Html;

public class MyUtil {

	/**
	 * The translation that a page of the translation website holds: its text without markup.
	 */
	public static String getContent(String page) {
		return Html.fromHtml(page).toString().trim();
	}
}
