/*
 * Shows the ItemNew rows of one category, named by the "file" intent extra, in a ListView through
 * CondetailAdapter, and speaks text for that adapter's read buttons. Uyghur text is sent to the
 * Tts engine thread, and Chinese text goes to an iFlytek SpeechSynthesizer whose callbacks land
 * here. The inherited state field ties readChinese to those callbacks: 0 idle, 1 speaking, 2
 * paused, with onCompleted resetting to 0 and onSpeakPaused setting 2.
 */
package com.mireno.hwtsfy;

import android.os.Bundle;
import android.widget.ListView;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.iflytek.cloud.speech.SynthesizerListener;
import com.iflytek.tts.TtsService.Tts;
import com.mireno.hetsfy.R;
import com.dorvanor.app_translator.base.BaseActivity;
import com.dorvanor.app_translator.entity.ItemNew;

import java.util.List;

public class ConversActivity extends BaseActivity implements
		SynthesizerListener {
	ListView lv_list;
	CondetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.initSetReadingAndSpeaking();
		setContentView(R.layout.activity_con);
		// The extra names the category whose rows getListByCat returns; a null list is ignored by
		// setList, so the list then stays empty.
		String file = getIntent().getStringExtra("file");
		List<ItemNew> list = getListByCat(file);
		lv_list = (ListView) findViewById(R.id.lv_list);
		adapter = new CondetailAdapter(this, this);
		adapter.setList(list);
		lv_list.setAdapter(adapter);
	}

	@Override
	public void onBufferProgress(int progress, int beginPos, int endPos,
			String info) {
		// Kept so each progress toast can show both the buffering and the playing percentage.
		mPercentForBuffering = progress;
	}

	@Override
	public void onCompleted(SpeechError error) {
		if (error == null) {
			showTip("播放完成");
		} else {
			showTip(error.getPlainDescription(true));
		}
		// Back to idle, so the next readChinese call starts a fresh synthesis instead of pausing
		// or resuming.
		state = 0;
	}

	@Override
	public void onSpeakBegin() {
		showTip("开始播放");
	}

	@Override
	public void onSpeakPaused() {
		state = 2;
		showTip("暂停播放");
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
		mPercentForPlaying = percent;
		showTip(String.format(getString(R.string.tts_toast_format),
				mPercentForBuffering, mPercentForPlaying));
	}

	@Override
	public void onSpeakResumed() {
		showTip("继续播放");
	}

	/**
	 * Text that synthetizeInSilence hands to the synthesizer; readChinese sets it right before
	 * starting.
	 */
	String chREad;

	/**
	 * Creates the synthesizer only once, then on every start reapplies voice, speed and volume
	 * from preferences (speed and volume default to 50, passed as strings) before speaking chREad
	 * with this activity as listener.
	 */
	private void synthetizeInSilence() {
		// 1.创建SpeechSynthesizer
		if (null == mSpeechSynthesizer) {
			mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(this);
		}

		// 1.1初始化发音人
		String role = mSharedPreferences.getString(
				getString(R.string.preference_key_tts_role),
				getString(R.string.preference_default_tts_role));
		mSpeechSynthesizer.setParameter("voice_name", role);

		// 1.2设置语速
		int speed = mSharedPreferences.getInt(
				getString(R.string.preference_key_tts_speed), 50);
		mSpeechSynthesizer.setParameter("speed", "" + speed);

		// 1.3设置音量
		int volume = mSharedPreferences.getInt(
				getString(R.string.preference_key_tts_volume), 50);
		mSpeechSynthesizer.setParameter("volume", "" + volume);

		// 2.1加入合成数据,开始合成

		mSpeechSynthesizer.startSpeaking(chREad, this);

		// 显示当前进度 默认为播放前
		showTip(String.format(getString(R.string.tts_toast_format), 0, 0));
	}


	public void readUyghur(String result) {

		if (result != null && !result.equalsIgnoreCase("")) {
			// The text goes through a static field that the read thread picks up, so it must be
			// assigned before startReadThread.
			Tts.getString = result;
			Tts.startReadThread();
		} else {
			showTip("没有文字可读");

		}
	}

	// state: 0 idle, 1 speaking, 2 paused
	public void readChinese(String result) {

		// chREad is overwritten on every call, but only the idle branch speaks it; while speaking
		// or paused, a tap on any row pauses or resumes the current speech. Example: first tap
		// starts (0 to 1), second pauses (1 to 2), third resumes (2 to 1).
		chREad = result;
		if (state == 0) {

			synthetizeInSilence();
			state = 1;
		} else if (state == 1) {
			mSpeechSynthesizer.pauseSpeaking();
			state = 2;
		} else if (state == 2) {
			mSpeechSynthesizer.resumeSpeaking();
			state = 1;
		}
	}
}
