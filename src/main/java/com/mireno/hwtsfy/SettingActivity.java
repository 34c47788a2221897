/*
 * Shows the saved settings on two seek bars and writes each change back to the preferences that
 * BaseActivity opens, so other screens pick it up the next time they read them. The text size is
 * stored as a float in sp, but the bar counts from MIN_TEXTSIZE, so progress 7 means 17 sp.
 * Tapping either language row saves whether it was the Chinese one.
 */
package com.mireno.hwtsfy;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.dorvanor.app_translator.base.BaseActivity;
import com.mireno.hetsfy.R;

/**
 * Sets what the other screens read: the UI language, the text size of rows (TEXTSIZE, in sp) and
 * the speed of the Chinese voice. Each choice is saved at once.
 */
public class SettingActivity extends BaseActivity implements OnClickListener,
		OnSeekBarChangeListener {
	/**
	 * Key for the row text size, a float read with 17 as its default.
	 */
	protected String TEXTSIZE_PREF_NAME = "TEXTSIZE";
	// seekbar_ts runs from this size up
	private static final int MIN_TEXTSIZE = 10;
	SeekBar seekbar_speed;
	SeekBar seekbar_ts;
	TextView tv_sd;
	TextView tv_ts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opens mSharedPreferences, which every handler below writes through, so it must come
		// first.
		initSetReadingAndSpeaking();
		if (getLanguageISCH()) {
			setContentView(R.layout.activity_setting_ch);
		} else {
			setContentView(R.layout.activity_setting);
		}
		findViewById(R.id.rl_uyghur).setOnClickListener(this);
		findViewById(R.id.rl_chinese).setOnClickListener(this);
		tv_sd = (TextView) findViewById(R.id.tv_sd);
		tv_ts = (TextView) findViewById(R.id.tv_ts);
		seekbar_speed = (SeekBar) findViewById(R.id.seekbar_speed);
		seekbar_ts = (SeekBar) findViewById(R.id.seekbar_ts);

		int speed = mSharedPreferences.getInt(getString(R.string.preference_key_tts_speed), 50);
		seekbar_speed.setProgress(speed);
		tv_sd.setText("" + speed);
		float size = mSharedPreferences.getFloat(TEXTSIZE_PREF_NAME, 17f);
		// The default of 17 puts the bar at 7; a fractional size is cut down by the int cast.
		seekbar_ts.setProgress((int) size - MIN_TEXTSIZE);
		tv_ts.setText("" + (int) size);
		// Listeners are attached only after the stored values are shown, so the setProgress calls
		// above write nothing back.
		seekbar_speed.setOnSeekBarChangeListener(this);
		seekbar_ts.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any clicked view other than rl_chinese stores false, meaning Uyghur; the layout already
		// shown is not switched.
		mSharedPreferences.edit()
				.putBoolean(LANGUAGE_PREF_NAME, v.getId() == R.id.rl_chinese).commit();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (seekBar == seekbar_speed) {
			mSharedPreferences.edit()
					.putInt(getString(R.string.preference_key_tts_speed), progress).commit();
			tv_sd.setText("" + progress);
		} else {
			int size = MIN_TEXTSIZE + progress;
			mSharedPreferences.edit().putFloat(TEXTSIZE_PREF_NAME, size).commit();
			tv_ts.setText("" + size);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
