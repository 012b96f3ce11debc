/*
 * Drives the whole app inside one Robolectric test and prints what a user would see after each
 * step. Each step is mapped to a touch, key, intent or service start on the activity at the top of
 * host.stack, host.settle is called, and the toasts that appeared since the step began are
 * printed. Views are looked up with find, touchable and clickableAt, which visit children last
 * first so the view drawn on top wins. tap then climbs to the list or clickable parent that a real
 * finger would reach. draw both runs frames until animations end and gives the bitmap saved as
 * screen.png.
 */
package com.quavovex.payamakyab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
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
 * The start command, not a test (README): starts the web server stand-in (stubs/server), then the app
 * at main under Robolectric, follows what
 * it starts, runs the steps given in -Dsteps, then prints the texts on the screen on top and
 * writes it to target/screen.png. Steps, separated by ";": type:TEXT (into the focused field),
 * enter, tap:TEXT, longtap:TEXT (the view inside the window showing TEXT, its whole text
 * first, in the list a spinner opened if one is open; a list row too), tapat:X,Y (the view at
 * that pixel of screen.png), swipe:X1,Y1,X2,Y2 (a quick finger stroke between two pixels),
 * back, menu, offline (no network from then on), push:JSON (what the push service does: opens
 * notification with the JSON as the extra com.parse.Data), share:TEXT (another app shares TEXT
 * into compose), service:NAME[,ADDRESS,FILENAME]. A back on the last screen closes the app. It
 * prints the toasts the start and each step brought up. The home screen's widget: widget (sends the update), widget:next, widget:logo, widget:text (its
 * clicks); each prints what the widget shows and its next refresh, and writes it to
 * target/widget.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void run() throws Exception {
		// Started before the app so the server is already up for any request the app makes while
		// it starts.
		appserver.AppServer.start();
		AppHost host = new AppHost();
		host.start(main.class);
		// Toasts from the start are printed here because the step loop below only prints toasts
		// past the count it takes for itself.
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
			System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(t), "text"));
		// With no property the empty string splits into one empty step, which the isEmpty check
		// skips, so the run does nothing; "a;;b" also skips its empty middle step.
		String steps = System.getProperty("steps", "");
		for (String step : steps.split(";")) {
			if (step.isEmpty())
				continue;
			System.out.println("> " + step);
			// Only steps that act on a screen are skipped once the stack is empty; widget,
			// offline, push, share and service still run because none of them uses an activity.
			if (host.stack.isEmpty() && step.matches("(type|tap|longtap|tapat|swipe):.*|enter|back|menu")) {
				System.out.println("no screen: the app has closed");
				continue;
			}
			// a and root are null only for steps that passed the guard above without a screen, and
			// none of those branches reads them.
			Activity a = host.stack.isEmpty() ? null : host.top().get();
			View root = a == null ? null : a.getWindow().getDecorView();
			// Everything after the first colon, so a push JSON or a shared text may itself contain
			// colons; steps without a colon get "".
			String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
			// Counted before the step so that only the toasts this step brought up are printed
			// after it.
			int toasts = ShadowToast.shownToastCount();
			// A tap searches the newest window, so an open spinner list takes it before the screen
			// under it. widget: maps next and logo to their view names and otherwise taps
			// whichever of the label and the image message is visible. push starts its activity
			// from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
			if (step.startsWith("type:"))
				field(a).setText(arg);
			else if (step.equals("enter"))
				field(a).onEditorAction(EditorInfo.IME_ACTION_DONE);
			else if (step.startsWith("tap:"))
				tap(touchable(newestWindow(a), arg), false);
			else if (step.startsWith("longtap:"))
				tap(touchable(newestWindow(a), arg), true);
			else if (step.equals("widget"))
				host.updateWidget();
			else if (step.startsWith("widget:"))
				host.tapWidget(arg.equals("next") ? "imgnext" : arg.equals("logo") ? "imglogo"
						: host.widgetView().findViewById(R.id.widget_lblmessage).getVisibility() == View.VISIBLE ? "lblmessage" : "imgmessage");
			else if (step.startsWith("tapat:"))
				at(root, Integer.parseInt(arg.split(",")[0].trim()), Integer.parseInt(arg.split(",")[1].trim())).performClick();
			else if (step.startsWith("swipe:")) {
				// Fewer than four comma-separated numbers make swipe throw an
				// ArrayIndexOutOfBoundsException before any touch is sent.
				swipe(root, arg.split(","));
				// A flung scroll view comes to rest within 3 s; a frame drawn then puts it there.
				shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
				// The returned bitmap is dropped; only the frames' effect on scroll positions
				// matters here.
				draw(root);
			}
			else if (step.equals("offline"))
				AppHost.offline();
			else if (step.equals("back"))
				host.back();
			else if (step.startsWith("share:"))
				host.start(compose.class, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, arg));
			else if (step.equals("menu"))
				a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
			else if (step.startsWith("push:"))
				RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), notification.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("com.parse.Data", arg));
			else if (step.startsWith("service:"))
				service(arg.split(","));
			else
				throw new IllegalArgumentException("unknown step " + step);
			// Toasts are read only after host.settle, so toasts from work the step left for settle
			// to run are printed with this step.
			host.settle();
			List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
			// From the count taken before the step to the end of the list: with 2 shown before and
			// 3 after, only the third is printed.
			for (int i = toasts; i < shown.size(); i++)
				System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(i)), "text"));
			// The logo click copies the text the widget shows to the clipboard, so that copy is
			// printed as the step's result.
			if (step.equals("widget:logo"))
				System.out.println("clipboard: " + ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
			// Every widget step, including widget:logo, ends by printing the widget's texts and
			// next refresh and by writing its picture.
			if (step.startsWith("widget"))
				printWidget(host);
		}
		if (host.stack.isEmpty())
			System.out.println("== the app has closed");
		else {
			System.out.println("== screen: " + host.top().get().getClass().getSimpleName());
			for (String t : AppHost.texts(host.top().get().getWindow().getDecorView()))
				System.out.println(t);
		}
		// Printed even when the app has closed, because these intents are kept on the host rather
		// than on a screen.
		for (Intent i : host.external)
			System.out.println("== started outside the app: " + i + (i.getData() != null ? " " + i.getData() : ""));
		// With no activity left there is nothing to draw, so no screen.png is written.
		if (host.stack.isEmpty())
			return;
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// draw runs frames until animations end first, so the picture shows views where they
			// come to rest.
			draw(host.top().get().getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== written: target/screen.png");
	}

	// Prints the texts the widget shows and when its next refresh is due; writes target/widget.png.
	private static void printWidget(AppHost host) throws Exception {
		View w = host.widgetView();
		System.out.println("== widget:");
		for (String t : AppHost.texts(w))
			System.out.println(t);
		// A message shown as a picture has no text to print, so a line notes it in its place.
		if (w.findViewById(R.id.widget_imgmessage).getVisibility() == View.VISIBLE)
			System.out.println("(the text as an image)");
		SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
		// The next alarm Robolectric has scheduled is taken as the widget's refresh; triggerAtTime
		// is wall-clock milliseconds, printed beside now, e.g. 12:05:00 (now 12:00:41).
		long at = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime;
		System.out.println("== next refresh: " + f.format(new Date(at)) + " (now " + f.format(new Date()) + ")");
		// Sized by the widget view's layout; the widget is drawn alone, not inside the activity's
		// screen.
		Bitmap shot = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
		w.draw(new Canvas(shot));
		try (FileOutputStream out = new FileOutputStream("target/widget.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== written: target/widget.png");
	}

	// service:NAME[,ADDRESS,FILENAME] starts the service module NAME, first giving a download service
	// the address and file name its caller sets.
	private static void service(String[] v) throws Exception {
		// NAME is a class of the app package: service:downloaderservice,ADDR,FILE sets its public
		// static _download_address and _download_filename before starting it, while one or two
		// values set no fields.
		Class<?> svc = Class.forName("com.quavovex.payamakyab." + v[0].trim());
		if (v.length > 2) {
			svc.getField("_download_address").set(null, v[1].trim());
			svc.getField("_download_filename").set(null, v[2].trim());
		}
		RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), svc));
	}

	/** Draws frames, as a device does, until no view animation is left running. */
	private static Bitmap draw(View root) {
		// One bitmap is reused, and every frame draws over the last one.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// At most 100 frames 50 ms apart, so about 5 s of animation runs before the last frame is
		// returned anyway.
		for (int frame = 0; frame < 100; frame++) {
			// A frame's time, which view animations run by, is set by the window when it draws.
			ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", android.os.SystemClock.uptimeMillis());
			root.draw(new Canvas(shot));
			// Stops after the first frame in which no view of the tree still has an unfinished
			// animation.
			if (!animating(root))
				break;
			// Advances the clock by 50 ms and runs whatever became due, so the next frame sees
			// each animation further on.
			shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
		}
		return shot;
	}

	/**
	 * Looks only at the Animation each view holds through getAnimation, depth first, and returns
	 * true at the first one that has not ended.
	 */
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
		// Each number is trimmed, so "10, 20, 10, 400" parses as well.
		float x1 = Float.parseFloat(xy[0].trim()), y1 = Float.parseFloat(xy[1].trim());
		float x2 = Float.parseFloat(xy[2].trim()), y2 = Float.parseFloat(xy[3].trim());
		// Every event carries the same down time t, as the events of one gesture do.
		long t = android.os.SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		// Four moves 10 ms apart, each a fifth further along: swipe:0,500,0,100 moves through y
		// 420, 340, 260 and 180, then lifts at 100 after 50 ms; 400 px in 50 ms is fast enough for
		// a scroll view to fling.
		for (int i = 1; i <= 4; i++)
			root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/** The topmost clickable view under the pixel (x, y) of the screen. */
	static View at(View root, int x, int y) {
		// Two walks: one finds clickable views only, the other any visible view and serves only to
		// name what covers the pixel in the error.
		View v = clickableAt(root, x, y, false), there = clickableAt(root, x, y, true);
		if (v == null) // says which view is shown there and takes no taps, as screen.png may not tell
			throw new IllegalStateException("nothing to tap at " + x + "," + y + (there == null ? "" : " (the " + there.getClass().getSimpleName() + " there takes no taps)"));
		if (v.isFocusable()) // a touch focuses a field, as it does on a device
			v.requestFocus();
		return v;
	}

	/**
	 * A view is hit when it is visible and the pixel lies in its window bounds; screen.png is
	 * drawn from the decor view's origin, so its pixels are window coordinates. Children are tried
	 * last first because later children are drawn over earlier ones. A parent is returned only
	 * when no child matched. A clickable row holding a plain label therefore gives the row, and
	 * with any true it gives the deepest visible view.
	 */
	private static View clickableAt(View v, int x, int y, boolean any) {
		if (v.getVisibility() != View.VISIBLE)
			return null;
		int[] p = new int[2];
		v.getLocationInWindow(p);
		// The bounds are half open: a view 100 px wide at x 20 covers x 20 to 119.
		if (x < p[0] || y < p[1] || x >= p[0] + v.getWidth() || y >= p[1] + v.getHeight())
			return null;
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View f = clickableAt(((ViewGroup) v).getChildAt(i), x, y, any);
				if (f != null)
					return f;
			}
		return any || v.isClickable() ? v : null;
	}

	/** The root of the newest window over the activity (a spinner's open list), else its own. */
	private static View newestWindow(Activity a) {
		// mViews lists window roots in the order they were added. If the activity's decor view is
		// not last, a later window such as a spinner's list lies on top and gets the tap; a decor
		// view missing from the list gives index -1, which also picks the last window.
		List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		View root = a.getWindow().getDecorView();
		return roots.indexOf(root) < roots.size() - 1 ? roots.get(roots.size() - 1) : root;
	}

	/** Taps as a finger does: a row of a list through its list, else the view or its nearest clickable parent. */
	private static void tap(View v, boolean longTap) {
		// Climbs from the found view through its parents until a list row or a clickable view is
		// met; if none is, the tap does nothing and reports nothing.
		for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
			// A view whose parent is an AbsListView is a row, so it is clicked through the list,
			// which hands its listener the position and id as a finger's tap would.
			if (p.getParent() instanceof AbsListView) {
				AbsListView list = (AbsListView) p.getParent();
				int row = list.getPositionForView(p);
				// A long tap calls the item long-click listener directly; a list without one
				// ignores the long tap.
				if (!longTap)
					list.performItemClick(p, row, list.getItemIdAtPosition(row));
				else if (list.getOnItemLongClickListener() != null)
					list.getOnItemLongClickListener().onItemLongClick(list, p, row, list.getItemIdAtPosition(row));
				return;
			}
			// && binds tighter than ||, so a plain tap takes p when it is clickable, or when it is
			// the view first found and has a click listener; a parent with a listener that is not
			// clickable is passed over.
			if (longTap ? p.isLongClickable() : p.isClickable() || p == v && p.hasOnClickListeners()) {
				if (longTap)
					p.performLongClick();
				else
					p.performClick();
				return;
			}
		}
	}

	private static EditText field(Activity a) {
		// The focused field comes first, so after tapat on a field (which requests focus) type:
		// fills that field.
		View f = a.getWindow().getDecorView().findFocus();
		if (f instanceof EditText)
			return (EditText) f;
		// Otherwise the first EditText in tree order, visiting each child before its later
		// siblings.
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

	/** The view that shows the text, on the screen or scrolled or slid out of it. */
	static View shown(View root, String text) {
		View v = find(root, text, false, false);
		if (v == null)
			throw new IllegalStateException("nothing on the screen shows " + text);
		return v;
	}

	/** What a finger can touch: a view inside the window whose whole text is TEXT, else one whose text contains it. */
	private static View touchable(View root, String text) {
		// An exact match is tried first, so tap:Save picks a view showing just "Save" over one
		// showing "Save all"; both passes only accept views at least partly inside the window.
		View v = find(root, text, true, true);
		if (v == null)
			v = find(root, text, false, true);
		if (v == null)
			throw new IllegalStateException("nothing on the screen shows " + text);
		return v;
	}

	// The last view added that shows the text: a card above the search field that shows it too.
	private static View find(View v, String text, boolean whole, boolean inWindow) {
		// getGlobalVisibleRect is false when no part of the view is on screen, e.g. scrolled out
		// or clipped; a hidden parent hides its whole subtree.
		if (v.getVisibility() != View.VISIBLE || inWindow && !v.getGlobalVisibleRect(new android.graphics.Rect()))
			return null;
		// A matching TextView (buttons and fields included) is returned before any of its children
		// are examined.
		if (v instanceof TextView && (whole ? ((TextView) v).getText().toString().equals(text) : ((TextView) v).getText().toString().contains(text)))
			return v;
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
				View f = find(((ViewGroup) v).getChildAt(i), text, whole, inWindow);
				if (f != null)
					return f;
			}
		return null;
	}
}
