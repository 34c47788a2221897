/*
 * Stand-in for the speech demo's JSON helper, which can't be had here: joins the words of a
 * recognition result ({"ws":[{"cw":[{"w":"..."}]}]}), taking the first candidate of each.
 */
package com.iflytek.mscdemo.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	public static String parseIatResult(String json) {
		StringBuilder text = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return text.toString();
	}
}
