/*
 * Acts as the Android system around the app so tests can drive it end to end under Robolectric.
 * The constructor resets each module's statics and BA's shared state, then prepares the device.
 * start() launches an activity and settles; settle() repeatedly idles the main looper and calls
 * follow(), which starts and stops the services and activities the app asked for, runs
 * DownloadManager requests and tears down finishing activities. settle() ends once rounds stay
 * quiet with no HTTP job or unzip pending. Widget helpers bind, update and read widget id 1.
 */
package com.quavovex.payamakyab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Plays the part of the Android host that Robolectric leaves out: it builds the activities and
 * services the app starts, carries out its DownloadManager downloads, idles the main looper and
 * lets background work finish. Each new host starts a fresh process: the modules' static state is
 * reset first.
 */
public class AppHost {
	/**
	 * Simple class names under com.quavovex.payamakyab whose statics the constructor resets; a
	 * module left out keeps state from an earlier host, and a name with no class makes every
	 * constructor throw.
	 */
	static final String[] MODULES = { "main", "search", "about", "compose", "news", "notification", "profile",
			"purchaselist", "setting", "login", "payment", "contactus", "widgetsettings", "widget", "adverdownloader",
			"avatardownloader", "dlservice", "downloaderservice", "httputils2service", "likeservice",
			"logincheckservice", "logoutservice", "notificationdownloader", "profileservice", "purchaselistservice" };

	/**
	 * Activity controllers in launch order, the last one on top; top(), current() and back() act
	 * on that last entry.
	 */
	public final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * One controller per service class in start order; starting a class again reuses its
	 * controller and only delivers another start command.
	 */
	public final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<Class<?>, ServiceController<? extends Service>>();
	/** Started intents that name no app activity (browser, chooser, installer). */
	public final List<Intent> external = new ArrayList<Intent>();
	/**
	 * download() moves this past each request it handles, so every enqueued request is fetched and
	 * broadcast once.
	 */
	private long nextDownloadId; // the id of the next DownloadManager request to carry out

	public AppHost() {
		try {
			for (String m : MODULES)
				resetStatics(Class.forName("com.quavovex.payamakyab." + m));
			// Clears BA's static applicationContext, as in a new process.
			Field ctx = anywheresoftware.b4a.BA.class.getField("applicationContext");
			ctx.set(null, null);
			// BA's private waiting map is emptied so entries from an earlier host do not carry
			// over.
			Field waiting = anywheresoftware.b4a.BA.class.getDeclaredField("waiting");
			waiting.setAccessible(true);
			((Map<?, ?>) waiting.get(null)).clear();
			device();
			// BA's private visible set is emptied for the same reason.
			Field visible = anywheresoftware.b4a.BA.class.getDeclaredField("visible");
			visible.setAccessible(true);
			((java.util.Set<?>) visible.get(null)).clear();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * What a device has and Robolectric leaves out: the installed package file lies under a path
	 * naming the package, and mobile data is on while the mobile network is connected.
	 */
	private static void device() throws IOException {
		Application app = RuntimeEnvironment.getApplication();
		// The package's ApplicationInfo is edited in place, so the app later reads the new
		// sourceDir.
		android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
		// The file goes under the data directory's parent as app/<package>-1/base.apk and is
		// copied only when absent.
		java.io.File apk = new java.io.File(app.getDataDir().getParentFile(), "app/" + app.getPackageName() + "-1/base.apk");
		if (!apk.exists()) {
			apk.getParentFile().mkdirs();
			Files.copy(Paths.get(info.sourceDir), apk.toPath());
		}
		info.sourceDir = apk.getPath();
		// Mobile data starts connected; offline() turns it off again.
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDataState(android.telephony.TelephonyManager.DATA_CONNECTED);
	}

	/** Takes the device off every network, as airplane mode does. */
	public static void offline() {
		Application app = RuntimeEnvironment.getApplication();
		// Offline means no active network, an inactive default network and mobile data
		// disconnected.
		shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDataState(android.telephony.TelephonyManager.DATA_DISCONNECTED);
	}

	/**
	 * Only non-final statics are touched, and of those only the named lifecycle flags and activity
	 * or BA references; other static fields keep their values between hosts.
	 */
	private static void resetStatics(Class<?> cls) throws IllegalAccessException {
		for (Field f : cls.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
				continue;
			f.setAccessible(true);
			String n = f.getName();
			if (n.equals("isFirst"))
				f.set(null, true);
			else if (n.equals("processGlobalsRun") || n.equals("afterFirstLayout"))
				f.set(null, false);
			else if (n.equals("processBA") || n.equals("mostCurrent") || n.equals("previousOne"))
				f.set(null, null);
		}
	}

	public <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		// Forces the target class even onto an intent built around an action, such as a share
		// intent, so it is always handled as an app activity.
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		T a = (T) startActivity(intent).get();
		settle();
		return a;
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T current(Class<T> cls) {
		// Reads the top without settling, so call it after start(), back() or settle(); an empty
		// stack throws.
		Activity a = top().get();
		if (!cls.isInstance(a))
			throw new AssertionError("on top: " + a.getClass().getSimpleName() + ", expected " + cls.getSimpleName());
		return (T) a;
	}

	public ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	/** Presses and releases BACK on the activity on top. */
	public void back() {
		// DOWN then UP, as a real key press, so handlers on either event see it.
		top().get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		top().get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		settle();
	}

	/** Runs posted and delayed work, starts what the app started, until nothing is left to do and no HTTP job or unzip is out. */
	public void settle() {
		// Stops after five quiet rounds in a row, 400 busy rounds or 30 seconds, whichever comes
		// first; it returns without error even if work is still out.
		long deadline = System.currentTimeMillis() + 30000;
		for (int quiet = 0, round = 0; quiet < 5 && round < 400 && System.currentTimeMillis() < deadline;) {
			// Each round advances the main looper clock by 20 ms, so delayed posts come due: five
			// quiet rounds move it at least 100 ms.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// A round that acted resets the quiet count and goes straight to the next round
			// without sleeping.
			if (follow()) {
				quiet = 0;
				round++;
				continue;
			}
			// A pending HTTP job or unzip resets the count, so the loop keeps waiting for it
			// within the round and time limits.
			quiet = httputils2service.pendingJobs() > 0 || flm.b4a.archiver.ArchiverForB4A.pendingUnzips() > 0 ? 0 : quiet + 1;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private boolean follow() {
		boolean acted = false;
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// Each loop drains Robolectric's record of started or stopped services; acted is set only
		// when a body ran.
		for (Intent i; (i = app.getNextStartedService()) != null; acted = true)
			startService(i);
		for (Intent i; (i = app.getNextStoppedService()) != null; acted = true)
			stopService(i.getComponent().getClassName());
		// Iterates over a copy because stopService removes entries from the map.
		for (Map.Entry<Class<?>, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet()))
			if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
				stopService(e.getKey().getName());
				acted = true;
			}
		// Activities are started after services, then downloads run, and finishing activities are
		// handled last.
		for (Intent i; (i = app.getNextStartedActivity()) != null; acted = true)
			startActivity(i);
		acted |= download();
		// Walks from the top down, so removing an entry does not shift those still to be checked.
		for (int k = stack.size() - 1; k >= 0; k--) {
			ActivityController<? extends Activity> c = stack.get(k);
			if (!c.get().isFinishing())
				continue;
			// Only the top activity is resumed and needs pausing; one lower down was already
			// stopped when another started above it.
			boolean wasTop = k == stack.size() - 1;
			if (wasTop)
				c.pause();
			c.stop().destroy();
			stack.remove(k);
			// The activity now on top comes back through restart and resume, as when the user
			// returns to it.
			if (wasTop && !stack.isEmpty())
				top().restart().resume();
			acted = true;
		}
		return acted;
	}

	/**
	 * DownloadManager's part, which Robolectric leaves out: fetches each newly enqueued request's URI
	 * to its destination, marks it successful (failed when the fetch fails) and broadcasts
	 * ACTION_DOWNLOAD_COMPLETE for it.
	 */
	private boolean download() {
		DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
		boolean acted = false;
		// Requests are taken by consecutive id from nextDownloadId until one is missing, and each
		// is fetched synchronously on the test thread.
		for (DownloadManager.Request r; (r = shadowOf(dm).getRequest(nextDownloadId)) != null; nextDownloadId++, acted = true) {
			ShadowDownloadManager.ShadowRequest sr = shadowOf(r);
			// Any IOException, an unreachable server included, marks the request failed instead of
			// throwing.
			try (InputStream in = new URL(sr.getUri().toString()).openStream()) {
				Files.copy(in, Paths.get(sr.getDestination().getPath()), StandardCopyOption.REPLACE_EXISTING);
				sr.setStatus(DownloadManager.STATUS_SUCCESSFUL);
			} catch (IOException e) {
				sr.setStatus(DownloadManager.STATUS_FAILED);
			}
			// The broadcast carries the id just handled, since the increment runs only after the
			// body.
			RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, nextDownloadId));
		}
		return acted;
	}

	@SuppressWarnings("unchecked")
	private ActivityController<? extends Activity> startActivity(Intent i) {
		Class<? extends Activity> cls = null;
		try {
			// Only an explicit component in the app's own package is an app activity; implicit
			// intents and other packages' components go to external.
			if (i.getComponent() != null && i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
				cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		if (cls == null) {
			external.add(i);
			return null;
		}
		// Follows Android's order: the old top pauses, setup() creates, starts and resumes the new
		// one, then the old one stops unless it is finishing, in which case follow() tears it
		// down.
		ActivityController<? extends Activity> below = stack.isEmpty() ? null : top();
		if (below != null)
			below.pause();
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i).setup();
		stack.add(c);
		if (below != null && !below.get().isFinishing())
			below.stop();
		return c;
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent i) {
		try {
			// The intent must name its component.
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
			ServiceController<? extends Service> c = services.get(cls);
			if (c == null) {
				c = Robolectric.buildService(cls, i).create();
				services.put(cls, c);
			}
			// Every start command uses flags 0 and start id 1.
			c.withIntent(i).startCommand(0, 1);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Destroys and forgets every controller of that class; a name with no running service does
	 * nothing.
	 */
	private void stopService(String className) {
		for (Class<?> cls : new ArrayList<>(services.keySet()))
			if (cls.getName().equals(className))
				services.remove(cls).destroy();
	}

	/**
	 * The home screen's part for the app's widget: hosts one (bound once, kept across hosts) and
	 * delivers its update broadcast. Returns the widget's views as the home screen shows them.
	 */
	public View updateWidget() {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName provider = new ComponentName(app, widget.widget_BR.class);
		AppWidgetManager m = AppWidgetManager.getInstance(app);
		// Binds id 1 only when the provider has no widget yet, so repeated calls reuse the same
		// widget.
		if (m.getAppWidgetIds(provider).length == 0)
			shadowOf(m).bindAppWidgetId(1, provider);
		// The update names the provider and lists its current ids.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, m.getAppWidgetIds(provider)));
		settle();
		return widgetView();
	}

	/** The hosted widget's views, laid out in a 320 x 80 dp cell. */
	public View widgetView() {
		AppWidgetManager m = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
		if (m.getAppWidgetIds(new ComponentName(RuntimeEnvironment.getApplication(), widget.widget_BR.class)).length == 0)
			throw new IllegalStateException("no widget on the home screen yet: send it an update first");
		View v = shadowOf(m).getViewFor(1);
		// Dp sizes are converted with the display density: at density 2 the cell measures 640 x
		// 160 pixels.
		float dp = v.getResources().getDisplayMetrics().density;
		v.measure(View.MeasureSpec.makeMeasureSpec((int) (320 * dp), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec((int) (80 * dp), View.MeasureSpec.EXACTLY));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		return v;
	}

	/** Taps a view of the hosted widget, named as in widget_layout (imgnext, imglogo, lblmessage...). */
	public void tapWidget(String name) {
		View v = widgetView();
		// Widget view ids are the layout names with a widget_ prefix, looked up in the app's
		// resources.
		v.findViewById(v.getResources().getIdentifier("widget_" + name, "id", v.getContext().getPackageName())).performClick();
		settle();
	}

	/** The texts of the visible text views under a view, top to bottom as they were added. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// An invisible or gone view hides its whole subtree, so nothing under it is collected.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Empty text views are skipped, and the walk is depth first, each view's own text before
		// its children's.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}
}
