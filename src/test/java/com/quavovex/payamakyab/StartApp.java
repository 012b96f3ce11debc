package com.quavovex.payamakyab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command, not a test (README): starts the app at main under Robolectric, follows what
 * it starts, runs the steps given in -Dsteps, then prints the texts on the screen on top and
 * writes it to target/screen.png. Steps, separated by ";": type:TEXT (into the focused field),
 * enter, tap:TEXT, longtap:TEXT (the view showing TEXT), tapat:X,Y (the view at that pixel of
 * screen.png), swipe:X1,Y1,X2,Y2 (a quick finger stroke between two pixels), back, menu, offline
 * (no network from then on). After each step it prints the toasts that the step brought up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void run() throws Exception {
		AppHost host = new AppHost();
		host.start(main.class);
		String steps = System.getProperty("steps", "");
		for (String step : steps.split(";")) {
			if (step.isEmpty())
				continue;
			System.out.println("> " + step);
			Activity a = host.top().get();
			View root = a.getWindow().getDecorView();
			String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
			int toasts = ShadowToast.shownToastCount();
			if (step.startsWith("type:"))
				field(a).setText(arg);
			else if (step.equals("enter"))
				field(a).onEditorAction(EditorInfo.IME_ACTION_DONE);
			else if (step.startsWith("tap:"))
				shown(root, arg).performClick();
			else if (step.startsWith("longtap:"))
				shown(root, arg).performLongClick();
			else if (step.startsWith("tapat:"))
				at(root, Integer.parseInt(arg.split(",")[0].trim()), Integer.parseInt(arg.split(",")[1].trim())).performClick();
			else if (step.startsWith("swipe:")) {
				swipe(root, arg.split(","));
				// A flung scroll view comes to rest within 3 s; a frame drawn then puts it there.
				shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
				draw(root);
			}
			else if (step.equals("offline"))
				AppHost.offline();
			else if (step.equals("back"))
				a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			else if (step.equals("menu"))
				a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			else
				throw new IllegalArgumentException("unknown step " + step);
			host.settle();
			List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
			for (int i = toasts; i < shown.size(); i++)
				System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(i)), "text"));
		}
		Activity a = host.top().get();
		View root = a.getWindow().getDecorView();
		System.out.println("== screen: " + a.getClass().getSimpleName());
		for (String t : AppHost.texts(root))
			System.out.println(t);
		for (android.content.Intent i : host.external)
			System.out.println("== started outside the app: " + i);
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			draw(root).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== written: target/screen.png");
	}

	/** Draws frames, as a device does, until no view animation is left running. */
	private static Bitmap draw(View root) {
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		for (int frame = 0; frame < 100; frame++) {
			// A frame's time, which view animations run by, is set by the window when it draws.
			ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", android.os.SystemClock.uptimeMillis());
			root.draw(new Canvas(shot));
			if (!animating(root))
				break;
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
		return shot;
	}

	private static boolean animating(View v) {
		if (v.getAnimation() != null && !v.getAnimation().hasEnded())
			return true;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (animating(((ViewGroup) v).getChildAt(i)))
					return true;
		return false;
	}

	/** Touches down at the first pixel and lifts at the second 50 ms later, as a finger does. */
	static void swipe(View root, String[] xy) {
		float x1 = Float.parseFloat(xy[0].trim()), y1 = Float.parseFloat(xy[1].trim());
		float x2 = Float.parseFloat(xy[2].trim()), y2 = Float.parseFloat(xy[3].trim());
		long t = android.os.SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 4; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/** The topmost clickable view under the pixel (x, y) of the screen. */
	static View at(View root, int x, int y) {
		View v = clickableAt(root, x, y);
		if (v == null)
			throw new IllegalStateException("nothing to tap at " + x + "," + y);
		return v;
	}

	private static View clickableAt(View v, int x, int y) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		int[] p = new int[2];
		v.getLocationInWindow(p);
		if (x < p[0] || y < p[1] || x >= p[0] + v.getWidth() || y >= p[1] + v.getHeight())
			return null;
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View f = clickableAt(((ViewGroup) v).getChildAt(i), x, y);
				if (f != null)
					return f;
			}
		return v.isClickable() ? v : null;
	}

	private static EditText field(Activity a) {
		View f = a.getCurrentFocus();
		if (f instanceof EditText)
			return (EditText) f;
		EditText e = first(a.getWindow().getDecorView());
		if (e == null)
			throw new IllegalStateException("no text field on " + a.getClass().getSimpleName());
		return e;
	}

	private static EditText first(View v) {
		if (v instanceof EditText)
			return (EditText) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = first(((ViewGroup) v).getChildAt(i));
				if (e != null)
					return e;
			}
		return null;
	}

	static View shown(View root, String text) {
		View v = find(root, text);
		if (v == null)
			throw new IllegalStateException("nothing on the screen shows " + text);
		return v;
	}

	// The last view added that shows the text: a card above the search field that shows it too.
	private static View find(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (v instanceof TextView && ((TextView) v).getText().toString().contains(text))
			return v;
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}
}
