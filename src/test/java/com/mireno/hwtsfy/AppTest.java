package com.mireno.hwtsfy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mireno.hetsfy.R;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Assert;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import translator.TranslationServer;

/** Runs the app as a user does: from the manifest's launcher entry, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static HttpServer server;
	static ActivityController<? extends Activity> launched;

	static {
		try {
			server = TranslationServer.start(0);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("translator.host", "http://127.0.0.1:" + server.getAddress().getPort() + "/sys/");
	}

	/** The launcher activity, created, started, resumed and shown. */
	static Activity launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		launched = Robolectric.buildActivity(cls, launch).setup();
		idle();
		return launched.get();
	}

	/** Runs what is due on the main looper, with time for a layout pass. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Waits up to 10 s for a condition that answers from the network or a thread. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		idle();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		idle();
	}

	/** Types text on the activity's input, as with the system keyboard, and sends it. */
	static TranslatorNew translate(TranslatorNew activity, int keyboard, String text) throws Exception {
		click(activity, keyboard);
		((EditText) activity.findViewById(R.id.et_intput)).setText(text);
		int rows = activity.myAdapter.getCount();
		click(activity, R.id.iv_sendBUtton);
		waitFor(() -> activity.myAdapter.getCount() > rows);
		return activity;
	}

	static String label(Activity activity, int id) {
		return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(0)).getText().toString();
	}

	static View row(Activity activity, int listId, int position) {
		ListView list = (ListView) activity.findViewById(listId);
		idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Each text of a row stands on a ground of the row's own, with a contrast of at least 4.5:1. */
	static void assertReadable(View row) {
		for (int id : new int[] { R.id.tv_uy, R.id.tv_ch }) {
			TextView text = (TextView) row.findViewById(id);
			View ground = text;
			while (ground != row && !(ground.getBackground() instanceof ColorDrawable)) {
				ground = (View) ground.getParent();
			}
			Assert.assertTrue("no ground behind the text", ground.getBackground() instanceof ColorDrawable);
			float a = Color.luminance(text.getCurrentTextColor()) + 0.05f;
			float b = Color.luminance(((ColorDrawable) ground.getBackground()).getColor()) + 0.05f;
			float contrast = Math.max(a, b) / Math.min(a, b);
			Assert.assertTrue("contrast " + contrast, contrast >= 4.5f);
		}
	}
}
