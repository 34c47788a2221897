package com.dorvanor.app_translator.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.dorvanor.app_translator.entity.ConversItem;
import com.dorvanor.app_translator.entity.ItemNew;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechRecognizer;
import com.iflytek.cloud.speech.SpeechSynthesizer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What the screens share: the UI language, the speech objects and their state, and the phrase
 * book, which lies in assets/convers: categories.txt lists the categories (file, tab, name), and
 * each file holds a category's phrases (Chinese, tab, Uyghur).
 */
public class BaseActivity extends Activity {
	protected static final String LANGUAGE_PREF_NAME = "ISCH";
	// the Uyghur voice engine's data, copied to external storage
	protected static final String VOICE_DATA = "uyghur_voice.dat";
	protected Context ctx;
	protected Activity act;
	protected SharedPreferences mSharedPreferences;
	protected SpeechRecognizer iatRecognizer;
	protected SpeechSynthesizer mSpeechSynthesizer;
	// state of the Chinese voice: 0 idle, 1 speaking, 2 paused
	protected int state;
	protected int mPercentForBuffering;
	protected int mPercentForPlaying;
	protected boolean is_ch_to_uy;
	protected List<ConversItem> list_cat;

	// shows a failed sign-in to the speech cloud
	protected SpeechListener listener = new SpeechListener() {

		@Override
		public void onCompleted(SpeechError error) {
			if (error != null) {
				showTip(error.getPlainDescription(true));
			}
		}
	};

	/**
	 * Whether the UI is Chinese, as SettingActivity saved it; Uyghur until one is chosen.
	 */
	public boolean getLanguageISCH() {
		return getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean(
				LANGUAGE_PREF_NAME, false);
	}

	public void showTip(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	protected void initSetReadingAndSpeaking() {
		mSharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		state = 0;
	}

	/**
	 * Copies the Uyghur voice engine's data from assets to external storage when it is not there.
	 */
	protected void copyToSD() {
		File file = new File(Environment.getExternalStorageDirectory(), VOICE_DATA);
		if (file.exists()) {
			return;
		}
		try (InputStream in = getAssets().open(VOICE_DATA);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void setUpCat() {
		List<String[]> lines = readPhraseBook("categories.txt");
		if (lines != null) {
			list_cat = new ArrayList<ConversItem>();
			for (String[] line : lines) {
				list_cat.add(new ConversItem(line[1], line[0]));
			}
		}
	}

	/**
	 * The phrases of a category, Chinese to Uyghur, or null when its file can't be read.
	 */
	public List<ItemNew> getListByCat(String file) {
		List<String[]> lines = readPhraseBook(file);
		if (lines == null) {
			return null;
		}
		List<ItemNew> list = new ArrayList<ItemNew>();
		for (String[] line : lines) {
			list.add(new ItemNew(true, line[0], line[1]));
		}
		return list;
	}

	private List<String[]> readPhraseBook(String file) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(getAssets().open(
				"convers/" + file), "UTF-8"))) {
			List<String[]> lines = new ArrayList<String[]>();
			for (String line; (line = in.readLine()) != null;) {
				lines.add(line.split("\t"));
			}
			return lines;
		} catch (IOException e) {
			return null;
		}
	}
}
