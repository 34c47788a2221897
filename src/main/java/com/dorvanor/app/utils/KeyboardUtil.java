/*
 * Sends the key presses of the activity's keyboard_view into one EditText: each key code goes in
 * as a single character at the cursor, and the delete key removes the character before it. The
 * constructor must run after the activity's layout is set, because it looks the view up there.
 * showKeyboard and hideKeyboard switch the view's visibility and keep isShow in step with it.
 */
package com.dorvanor.app.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.mireno.hetsfy.R;

/**
 * The app's own Uyghur keyboard: the KeyboardView keyboard_view of the activity's layout, with the
 * keys of R.xml.qwerty, typing into the EditText at its cursor.
 */
public class KeyboardUtil {
	/**
	 * True only between showKeyboard and hideKeyboard; it starts false, whatever visibility the
	 * layout gives the view.
	 */
	public boolean isShow;
	private KeyboardView keyboardView;
	private EditText ed;

	public KeyboardUtil(Activity act, Context ctx, EditText edit) {
		ed = edit;
		keyboardView = (KeyboardView) act.findViewById(R.id.keyboard_view);
		keyboardView.setKeyboard(new Keyboard(ctx, R.xml.qwerty));
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(listener);
	}

	private OnKeyboardActionListener listener = new OnKeyboardActionListener() {

		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			Editable editable = ed.getText();
			int start = ed.getSelectionStart();
			// Only the selection start is read, so a selected range is never replaced; at position
			// 0, delete does nothing.
			if (primaryCode == Keyboard.KEYCODE_DELETE) {
				if (start > 0) {
					editable.delete(start - 1, start);
				}
			} else {
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeUp() {
		}
	};

	public void showKeyboard() {
		keyboardView.setVisibility(View.VISIBLE);
		isShow = true;
	}

	public void hideKeyboard() {
		keyboardView.setVisibility(View.GONE);
		isShow = false;
	}
}
