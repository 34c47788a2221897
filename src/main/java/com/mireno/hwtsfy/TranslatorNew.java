/*
 * Runs a two-way Chinese–Uyghur translator screen. Text typed on a custom or system keyboard, or
 * speech captured while a mic button is held, goes as an HTTP GET to a translation endpoint, and
 * each result is appended to a history list, read aloud and saved to the database. The shared flag
 * is_ch_to_uy decides the recognizer accent, the endpoint and parameter, the error text and which
 * voice engine reads the result. It comes from the launching intent and is then changed by the
 * keyboard and mic buttons. init wires up speech login, views, adapters and keyboard handling, and
 * runs from both onCreate and onResume. Three tabs switch between the translation panel, the
 * conversation categories and the favorites list.
 */
package com.mireno.hwtsfy;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.iflytek.cloud.speech.RecognizerListener;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechRecognizer;
import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.iflytek.cloud.speech.SpeechUser;
import com.iflytek.cloud.speech.SynthesizerListener;
import com.iflytek.mscdemo.util.JsonParser;
import com.iflytek.tts.TtsService.Tts;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.mireno.hetsfy.R;
import com.dorvanor.app.utils.KeyboardUtil;
import com.dorvanor.app_translator.base.BaseActivity;
import com.dorvanor.app_translator.config.Url;
import com.dorvanor.app_translator.dao.DBHelper;
import com.dorvanor.app_translator.dao.MyUtil;
import com.dorvanor.app_translator.entity.ConversItem;
import com.dorvanor.app_translator.entity.Item;
import com.dorvanor.app_translator.textview.MyTextView;

import java.lang.reflect.Method;
import java.util.List;

import org.apache.http.Header;

public class TranslatorNew extends BaseActivity implements SynthesizerListener,
    OnClickListener {
  EditText et_intput;
  View iv_speech;

  Button btn_test;

  View iv_flag1;
  View iv_flag2;

  View iv_key_zh;
  View iv_key_ug;
  View rl_ug_mic;
  View rl_ch_mic;
  View imageView1;
  View iv_sendBUtton;
  ListView list_lv;
  Adapter myAdapter;
  FavoriteAdapter favoriteAdapter;
  MyTextView tv_output;

  DBHelper DB;

  View bottompanel;

  View rl_transelate;
  View rl_convers;
  View rl_collect;

  View ll_collect;
  View ll_convers;
  ListView lv_convers;
  ListView lv_favorite;
  ConverseAdapter conAdapter;

  RelativeLayout rl_by_word;
  LinearLayout ll_speaker;

  RelativeLayout rl_settings;
  RelativeLayout rl_speak_out;
  RelativeLayout rl_mic_hold;

  View tv_uy;
  View tv_zhong;

  View iv_uy_to_ch;
  View iv_ch_to_uy;
  String translatedText = "";
  String input = "";
  private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
  protected static final String ENCODING = "UTF-8";
  /**
   * Collects the partial recognition results of one utterance; it is emptied before each listening
   * session starts.
   */
  String RecogString;
  /**
   * Custom keyboard bound to et_intput; it is built after initViews because the EditText is looked
   * up there.
   */
  KeyboardUtil util;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ctx = this;
    act = this;

    // The layout depends on the language setting, and setContentView must come before init because
    // init looks up views in that layout.
    isCh = getLanguageISCH();
    if (isCh) {
      setContentView(R.layout.activity_new_tr_ch);
    } else {
      setContentView(R.layout.activity_new_tr);
    }
    init();
  }

  private void init() {
    isCh = getLanguageISCH();
    // The database helper must exist before initViews, which loads history and favorites from it.
    DB = new DBHelper(this);

    SpeechUser.getUser().login(
      TranslatorNew.this,
      null,
      null,
      "server_url=http://uyghur.openspeech.cn/index.htm,appid="
          + getString(R.string.app_id), listener);
    copyToSD();
    super.initSetReadingAndSpeaking();

    // The categories are set up before initViews, which hands list_cat to the conversation adapter
    // when it is not null.
    setUpCat();
    initViews();

    util = new KeyboardUtil(act, ctx, et_intput);

    // On API 10 and below, TYPE_NULL keeps the system keyboard from opening. On newer versions,
    // the window mode hides it and a reflective call turns off show-on-focus; any exception from
    // that lookup or call is printed and otherwise ignored.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
      et_intput.setInputType(InputType.TYPE_NULL);
    } else {
      getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      try {
        Class<EditText> cls = EditText.class;
        Method setShowSoftInputOnFocus;
        setShowSoftInputOnFocus = cls.getMethod("setSoftInputShownOnFocus",
          boolean.class);
        setShowSoftInputOnFocus.setAccessible(false);
        setShowSoftInputOnFocus.invoke(et_intput, false);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Closes any system keyboard that is already showing for the input field.
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(et_intput.getWindowToken(), 0);
    // Runs last so the direction from the intent is in place before speaking and reading are set
    // up again.
    initData();
  }

  protected void initData() {
    // Without the extra, the direction defaults to Uyghur-to-Chinese.
    is_ch_to_uy = getIntent().getBooleanExtra("ch_to_uy", false);
    initSetReadingAndSpeaking();
  }

  private void initViews() {
    rl_settings = (RelativeLayout) findViewById(R.id.rl_settings);
    rl_settings.setVisibility(View.VISIBLE);
    rl_settings.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        Intent in = new Intent();
        in.setClass(TranslatorNew.this, SettingActivity.class);
        startActivity(in);
      }
    });
    bottompanel = findViewById(R.id.bottompanel);

    ll_convers = findViewById(R.id.ll_convers);
    ll_collect = findViewById(R.id.ll_collect);

    rl_transelate = findViewById(R.id.rl_transelate);
    rl_transelate.setOnClickListener(this);
    rl_convers = findViewById(R.id.rl_convers);
    rl_convers.setOnClickListener(this);
    rl_collect = findViewById(R.id.rl_collect);
    rl_collect.setOnClickListener(this);

    // init list Views
    list_lv = (ListView) findViewById(R.id.lv_list);
    myAdapter = new Adapter(this, this);
    list_lv.setAdapter(myAdapter);

    // History and favorites are read from the database once here; onResume and showCollect reload
    // them later.
    List<Item> list = DB.getAllItems();
    List<Item> list2 = DB.getAllFavoriteItems();
    lv_favorite = (ListView) findViewById(R.id.lv_favorite);
    favoriteAdapter = new FavoriteAdapter(this, this);
    lv_favorite.setAdapter(favoriteAdapter);
    favoriteAdapter.setList(list2);
    myAdapter.setList(list);

    // convers adapter
    lv_convers = (ListView) findViewById(R.id.lv_convers);
    conAdapter = new ConverseAdapter(this, this);
    if (list_cat != null) {
      conAdapter.setList(list_cat);
    }
    lv_convers.setAdapter(conAdapter);
    // Tapping a category loads its list, then opens ConversActivity with the category's file name
    // as an extra.
    lv_convers.setOnItemClickListener(new OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int pos,
          long id) {
        ConversItem item = conAdapter.getItem(pos);
        getListByCat(item.getFile());
        Intent in = new Intent();
        in.setClass(TranslatorNew.this, ConversActivity.class);
        in.putExtra("file", item.getFile());
        startActivity(in);
      }
    });
    et_intput = (EditText) findViewById(R.id.et_intput);
    iv_speech = findViewById(R.id.iv_speech);
    iv_speech.setOnClickListener(this);

    rl_by_word = (RelativeLayout) findViewById(R.id.rl_by_word);
    ll_speaker = (LinearLayout) findViewById(R.id.ll_speaker);
    iv_key_zh = findViewById(R.id.iv_key_zh);
    iv_key_zh.setOnClickListener(this);
    iv_key_ug = findViewById(R.id.iv_key_ug);
    iv_key_ug.setOnClickListener(this);
    rl_ug_mic = findViewById(R.id.rl_ug_mic);
    rl_ch_mic = findViewById(R.id.rl_ch_mic);
    rl_ch_mic.setOnClickListener(this);
    rl_ug_mic.setOnClickListener(this);
    // the hold-to-speak listeners are in place before the first press
    onClick(rl_ch_mic);
    onClick(rl_ug_mic);
    imageView1 = findViewById(R.id.imageView1);
    // The recording indicator stays hidden until a mic button is pressed.
    imageView1.setVisibility(View.INVISIBLE);
    iv_sendBUtton = findViewById(R.id.iv_sendBUtton);
    iv_sendBUtton.setOnClickListener(this);

  }

  /**
   * Switches the bottom panel to the text-entry row and hides the speaker row; both keyboard
   * buttons call this before choosing a keyboard.
   */
  private void showkeyboard() {
    rl_by_word.setVisibility(View.VISIBLE);
    ll_speaker.setVisibility(View.GONE);
  }

  /**
   * Sets up Uyghur entry through the custom keyboard: it clears the field, blocks the system
   * keyboard as init does, and replaces the field's touch listener.
   */
  private void showUyghurKeyBoard() {
    et_intput.setText("");

    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
      et_intput.setInputType(InputType.TYPE_NULL);
    } else {
      getWindow().setSoftInputMode(
        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      try {
        Class<EditText> cls = EditText.class;
        Method setShowSoftInputOnFocus;
        setShowSoftInputOnFocus = cls.getMethod("setSoftInputShownOnFocus",
          boolean.class);
        setShowSoftInputOnFocus.setAccessible(false);
        setShowSoftInputOnFocus.invoke(et_intput, false);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Each touch hides the system keyboard by two routes and shows the custom one. The input type
    // is set to TYPE_NULL around showKeyboard and then restored, so the field keeps its type.
    // Returning false lets the EditText still handle the touch, for example to place the cursor.
    et_intput.setOnTouchListener(new OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_intput.getWindowToken(), 0);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
              InputMethodManager.HIDE_NOT_ALWAYS);

        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.hideSoftInputFromWindow(et_intput.getWindowToken(), 0);
        int inputback = et_intput.getInputType();
        et_intput.setInputType(InputType.TYPE_NULL);
        util.showKeyboard();
        util.isShow = true;
        et_intput.setInputType(inputback);

        return false;
      }
    });

  }

  /**
   * Closes both keyboards: first the custom one, then any system one.
   */
  private void hideKeyBoard() {
    util.hideKeyboard();
    InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm1.hideSoftInputFromWindow(et_intput.getWindowToken(), 0);
  }

  /**
   * Chinese entry uses the system keyboard. The custom keyboard is hidden so that only one shows,
   * and the touch listener set here replaces the Uyghur one.
   */
  private void showChinesKeyBoard() {
    util.hideKeyboard();
    et_intput.setText("");
    et_intput.setOnTouchListener(new OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et_intput, InputMethodManager.SHOW_FORCED);
        util.hideKeyboard();
        return false;
      }
    });
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Opens the system keyboard at once, so the user does not need to tap the field first.
    imm.showSoftInput(et_intput, InputMethodManager.SHOW_FORCED);
  }

  String chREad;
  boolean isCh;

  /**
   * Creates a recognizer. If it already reports listening, it stops it and disables button1;
   * otherwise it configures a new session and starts it.
   */
  private void startRecognition() {

    // 初始化识别无UI识别对象
    // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
    iatRecognizer = SpeechRecognizer.createRecognizer(this);
    if (iatRecognizer.isListening()) {
      iatRecognizer.stopListening();
      showTip("停止录音");
      ((Button) findViewById(android.R.id.button1)).setEnabled(false);
    } else {
      showIatInvisble();
    }

  }

  public void showIatInvisble() {
    iatRecognizer = SpeechRecognizer.createRecognizer(this);

    // The engine, rate and area preferences are applied first; sample_rate and domain are then set
    // again below with fixed values.
    String engine = mSharedPreferences.getString(
      getString(R.string.preference_key_iat_engine),
      getString(R.string.preference_default_iat_engine));

    iatRecognizer.setParameter("cloud_grammar", null);
    iatRecognizer.setParameter("domain", engine);

    String rate = mSharedPreferences.getString(
      getString(R.string.preference_key_iat_rate),
      getString(R.string.preference_default_iat_rate));
    if (rate.equals("rate8k")) {
      iatRecognizer.setParameter("sample_rate", "8000");
    } else {
      iatRecognizer.setParameter("sample_rate", "16000");
    }

    // The search area is sent only for the poi engine, and it joins province and city, for example
    // "A" + "B" gives "AB".
    if ("poi".equals(engine)) {
      String province = mSharedPreferences.getString(
        getString(R.string.preference_key_poi_province),
        getString(R.string.preference_default_poi_province));
      String city = mSharedPreferences.getString(
        getString(R.string.preference_key_poi_city),
        getString(R.string.preference_default_poi_city));
      iatRecognizer.setParameter("search_area", province + city);
    }
    
    iatRecognizer.setParameter("sample_rate", "16000");
    
    // 参数值:iat（语音听写）
    iatRecognizer.setParameter("domain", "iat");

    // Recognition follows the direction: Uyghur speech unless the direction is Chinese-to-Uyghur.
    if (!is_ch_to_uy) {
      iatRecognizer.setParameter("accent", "uyghur");
      iatRecognizer.setParameter("params", "ent=uyghur16k");

    } else {
      iatRecognizer.setParameter("accent", "chinese");
      iatRecognizer.setParameter("params", "ent=CH");
    }
    

    // Emptied before listening starts, so onResult appends to a fresh string for this session.
    RecogString = "";
    iatRecognizer.startListening(recognizerListener);
    showTip(getString(R.string.text_iat_begin));
  }

  // 听写监听器
  RecognizerListener recognizerListener = new RecognizerListener() {

    @Override
    public void onBeginOfSpeech() {
      // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入

      showTip("开始说话");

    }

    @Override
    public void onError(SpeechError error) {
      // 获取错误码描述
      showTip(error.getPlainDescription(true));

    }

    @Override
    public void onEndOfSpeech() {
      // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
      showTip("结束说话");

    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
      // Turns the result JSON into plain text before it is appended.
      String text = JsonParser.parseIatResult(results.getResultString());

      // an utterance may come in several results: they are joined and translated once the last is in
      RecogString += text;
      if (!isLast) {
        return;
      }
      // results consisting of a single punctuation mark are not translated
      String arr[] = new String[] { ".", ",", "。", "?", "!", "，", "！", "？",
          "؟", "،"

      };

      // Worked example: results "你好" and then "。" with isLast give "你好。", which is translated. A
      // lone "？" matches the list and returns without a request.
      if (RecogString != null && !RecogString.equalsIgnoreCase("")) {
        for (int i = 0; i < arr.length; i++) {

          if (RecogString.equalsIgnoreCase(arr[i])) {
            return;
          }
        }
        if (!RecogString.equalsIgnoreCase(".")) {
          translate(RecogString);
        }
      }


    }

    @Override
    public void onVolumeChanged(int volume) {

      // Shows a tip on every volume callback while the user speaks.
      showTip("当前正在说话，音量大小：" + volume);

    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, String msg) {

    }

  };

  /**
   * Stores the buffering percent so onSpeakProgress can show it next to the playing percent.
   */
  @Override
  public void onBufferProgress(int progress, int beginPos, int endPos,
      String info) {
    // 合成进度
    mPercentForBuffering = progress;

  }

  /**
   * After completion or an error, the state returns to idle, so the next readChinese starts a new
   * synthesis.
   */
  @Override
  public void onCompleted(SpeechError error) {

    if (error == null) {
      showTip("播放完成");
    } else {
      showTip(error.getPlainDescription(true));
    }
    // 0: idle
    state = 0;

  }

  @Override
  public void onSpeakBegin() {
    showTip("开始播放");

  }

  @Override
  public void onSpeakPaused() {
    // 2: paused
    state = 2;
    showTip("暂停播放");

  }

  @Override
  public void onSpeakProgress(int progress, int beginPos, int endPos) {
    mPercentForPlaying = progress;
    showTip(String.format(getString(R.string.tts_toast_format),
      mPercentForBuffering, mPercentForPlaying));

  }

  @Override
  public void onSpeakResumed() {
    showTip("继续播放");

  }

  /**
   * The synthesizer is created on first use and reused after that. Voice, speed and volume come
   * from preferences, with speed and volume defaulting to 50. This activity is the listener, so
   * its callbacks keep state current.
   */
  private void synthetizeInSilence() {
    if (null == mSpeechSynthesizer) {
      // 创建合成对象
      mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(TranslatorNew.this);
    }
    String role = mSharedPreferences.getString(
      getString(R.string.preference_key_tts_role),
      getString(R.string.preference_default_tts_role));
    mSpeechSynthesizer.setParameter("voice_name", role);
    
    int speed = mSharedPreferences.getInt(
      getString(R.string.preference_key_tts_speed), 50);
    mSpeechSynthesizer.setParameter("speed", "" + speed);

    int volume = mSharedPreferences.getInt(
      getString(R.string.preference_key_tts_volume), 50);
    mSpeechSynthesizer.setParameter("volume", "" + volume);

    // 设置合成文本数据源
    mSpeechSynthesizer.startSpeaking(chREad, this);
    showTip(String.format(getString(R.string.tts_toast_format), 0, 0));
  }

  /**
   * Uyghur speech goes through the static Tts text and a reading thread; null or empty text only
   * shows a tip.
   */
  public void readUyghur(String read) {

    if (read != null && !read.equalsIgnoreCase("")) {
      Tts.getString = read;
      Tts.startReadThread();
    } else {
      showTip("没有文字可读");

    }

  }

  /**
   * Each call steps the playback state. From idle it starts speaking chREad and becomes 1; the
   * next call pauses it (2); the next resumes it (1). chREad is updated on every call, but only
   * the idle branch speaks it.
   */
  public void readChinese(String read) {

    chREad = read;
    // state: 0 idle, 1 playing, 2 paused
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

  /**
   * The direction picks both the endpoint and the query parameter name. Success and failure both
   * end in makeItemAndAddToListView, so every request adds one history row.
   */
  private void translate(final String origin) {
    RequestParams params = new RequestParams();
    String url = null;
    if (is_ch_to_uy) {
      url = Url.CH_TO_UY;
      params.add(Url.PARAM_CH, origin);
    } else {
      url = Url.UY_TO_CH;
      params.add(Url.PARAM_UY, origin);
    }
    asyncHttpClient.get(url, params, new AsyncHttpResponseHandler() {

      @Override
      public void onStart() {
        super.onStart();
        Toast.makeText(TranslatorNew.this, "正在翻译。。。请稍等", 1000).show();
      }

      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String result = new String(responseBody);
        Log.d("traslation", result);
        // The raw body is logged, then MyUtil.getContent pulls out the translated text.
        String content = MyUtil.getContent(result);
        makeItemAndAddToListView(origin, content, false);

      }

      @Override
      public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(TranslatorNew.this, "正在失败请检查网络", 1000).show();

        // The error flag makes the helper replace this text with the message for the current
        // direction.
        makeItemAndAddToListView(origin, "请检查您的网络", true);
      }
    });

  }

  /**
   * Builds a history item, shows it, reads it aloud and stores it, in that order.
   */
  private void makeItemAndAddToListView(String origin, String translation,
      boolean isError) {
    // On error, the translation becomes a fixed message chosen by direction, and it is still
    // shown, read aloud and saved like a real result.
    if (isError) {

      if (is_ch_to_uy) {
        translation = "\u062e\u0627\u062a\u0627\u0644\u0649\u0642 \u0643\u06c6\u0631\u06c8\u0644\u062f\u0649\u060c\u062a\u0648\u0631\u0649\u06ad\u0649\u0632\u0646\u0649 \u062a\u06d5\u0643\u0634\u06c8\u0631\u06c8\u06ad";
      } else {
        translation = "请检查您的网络";
      }
    }
    Item item = new Item();
    item.setIsChToUG(is_ch_to_uy);
    item.setIsError(isError);
    item.setOrigin(origin);
    item.setTranslation(translation);
    // The item is added to the adapter first, so the count used below already includes the new
    // row.
    myAdapter.AppandItemToList(item);

    scrollMyListViewToBottom();
    // Clicks the new last row (count minus 1) in code, so the list's item-click handling runs for
    // it.
    list_lv.performItemClick(null, myAdapter.getCount() - 1, 123);
    // Chinese-to-Uyghur results go to the Uyghur reader; other results go to the Chinese
    // synthesizer.
    if (is_ch_to_uy) {
      readUyghur(translation);
    } else {
      // a new translation is spoken anew, whatever the voice was doing
      state = 0;
      readChinese(translation);
    }

    // Saved after display, so onResume's reload from the database shows it again.
    DB.addItem(item);

  }

  /**
   * Posted so the selection runs after the list has laid out the newly added row.
   */
  private void scrollMyListViewToBottom() {
    list_lv.post(new Runnable() {
      public void run() {
        // Select the last row so it will scroll into view...
        list_lv.setSelection(list_lv.getCount() - 1);
      }
    });
  }

  /**
   * Handles clicks for tabs, send, speaker and keyboard buttons. initViews also calls it directly
   * for the two mic views, to install their touch listeners.
   */
  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.rl_transelate:
        showtranselate();
        break;

      case R.id.rl_convers:
        showConvers();
        break;

      case R.id.rl_collect:
        showCollect();
        break;

      case R.id.iv_sendBUtton:
        sendWordToTrans();
        break;
      // Switches to the speaker row and closes both keyboards.
      case R.id.iv_speech:
        rl_by_word.setVisibility(View.GONE);
        ll_speaker.setVisibility(View.VISIBLE);
        hideKeyBoard();
        break;
      // The Chinese keyboard button also sets the direction to Chinese-to-Uyghur for typed and
      // sent text.
      case R.id.iv_key_zh:
        showkeyboard();
        is_ch_to_uy = true;
        showChinesKeyBoard();
        break;

      case R.id.rl_ch_mic:
        // Hold-to-talk: ACTION_DOWN sets the direction, shows the indicator and starts
        // recognition, and ACTION_UP stops listening. Returning true consumes the gesture, so
        // ACTION_UP reaches this listener.
        rl_ch_mic.setOnTouchListener(new OnTouchListener() {

          @Override
          public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
              Toast.makeText(TranslatorNew.this, "开始识别", 1000).show();
              imageView1.setVisibility(View.VISIBLE);
              is_ch_to_uy = true;
              startRecognition();

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
              imageView1.setVisibility(View.GONE);
              Toast.makeText(TranslatorNew.this, "停止识别，正在转换... ", 1000).show();
              iatRecognizer.stopListening();
            }
            return true;
          }
        });
        break;
      // The Uyghur keyboard button sets the direction to Uyghur-to-Chinese before showing the
      // custom keyboard.
      case R.id.iv_key_ug:

        showkeyboard();
        is_ch_to_uy = false;
        showUyghurKeyBoard();
        break;

      case R.id.rl_ug_mic:

        // Same hold-to-talk flow as the Chinese mic, but it sets the direction to
        // Uyghur-to-Chinese.
        rl_ug_mic.setOnTouchListener(new OnTouchListener() {

          @Override
          public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
              Toast.makeText(TranslatorNew.this, "开始识别", 1000).show();
              is_ch_to_uy = false;
              imageView1.setVisibility(View.VISIBLE);
              startRecognition();

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
              imageView1.setVisibility(View.GONE);
              Toast.makeText(
                TranslatorNew.this,
                "\u0626\u0627\u06cb\u0627\u0632 \u062a\u0648\u0646\u06c7\u0634 \u062a\u0648\u062e\u062a\u0649\u062f\u0649 . \u062e\u06d5\u062a\u0643\u06d5 \u0626\u0627\u064a\u0644\u0627\u0646\u062f\u06c7\u0631\u06cb\u0627\u062a\u0649\u0645\u06d5\u0646",
                1000).show();
              iatRecognizer.stopListening();
            }
            return true;
          }
        });
        break;

      default:
        break;
    }

  }

  /**
   * Each tab method marks its own tab gray and the other two blue. The bottom input panel is
   * visible only on the translate tab.
   */
  private void showtranselate() {
    rl_convers.setBackgroundResource(R.color.blue);
    rl_collect.setBackgroundResource(R.color.blue);
    rl_transelate.setBackgroundResource(R.color.gray);

    ll_collect.setVisibility(View.GONE);
    ll_convers.setVisibility(View.GONE);

    bottompanel.setVisibility(View.VISIBLE);
  }

  private void showConvers() {
    rl_convers.setBackgroundResource(R.color.gray);
    rl_collect.setBackgroundResource(R.color.blue);
    rl_transelate.setBackgroundResource(R.color.blue);

    ll_collect.setVisibility(View.GONE);
    ll_convers.setVisibility(View.VISIBLE);

    bottompanel.setVisibility(View.GONE);
  }

  /**
   * Favorites are reloaded from the database every time this tab is shown.
   */
  private void showCollect() {
    rl_convers.setBackgroundResource(R.color.blue);
    rl_collect.setBackgroundResource(R.color.gray);
    rl_transelate.setBackgroundResource(R.color.blue);

    ll_collect.setVisibility(View.VISIBLE);
    ll_convers.setVisibility(View.GONE);

    bottompanel.setVisibility(View.GONE);

    List<Item> listf = DB.getAllFavoriteItems();

    favoriteAdapter.setList(listf);

  }

  /**
   * Uses whatever direction was set last by a keyboard or mic button; an empty field sends
   * nothing.
   */
  private void sendWordToTrans() {
    String origin = et_intput.getText().toString();
    if (origin != null && !origin.equalsIgnoreCase("")) {
      translate(origin);
    }

  }

  /**
   * Refreshes the favorites list from the database.
   */
  public void saveAsFAvotire(Item item) {

    List<Item> listf = DB.getAllFavoriteItems();
    favoriteAdapter.setList(listf);

  }

  /**
   * Reloads history and favorites so changes made in other screens appear. isCh still holds the
   * language from the last init, so a change swaps the layout. init then runs on every resume,
   * including the first one after onCreate, and rebuilds views, adapters, listeners and the speech
   * login.
   */
  @Override
  protected void onResume() {
    super.onResume();

    List<Item> list = DB.getAllItems();
    List<Item> listf = DB.getAllFavoriteItems();
    myAdapter.setList(list);
    favoriteAdapter.setList(listf);

    if (isCh != getLanguageISCH()) {
      if (getLanguageISCH()) {
        setContentView(R.layout.activity_new_tr_ch);
      } else {
        setContentView(R.layout.activity_new_tr);
      }
    }
    init();

  }



}
