package com.quavovex.payamakyab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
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

/**
 * Plays the part of the Android host that Robolectric leaves out: it builds the activities and
 * services the app starts, idles the main looper and lets background work finish. Each new host
 * starts a fresh process: the modules' static state is reset first.
 */
public class AppHost {
	static final String[] MODULES = { "main", "search", "about", "compose", "news", "notification", "profile",
			"purchaselist", "setting", "login", "payment", "contactus", "widgetsettings", "widget", "adverdownloader",
			"avatardownloader", "dlservice", "downloaderservice", "httputils2service", "likeservice",
			"logincheckservice", "logoutservice", "notificationdownloader", "profileservice", "purchaselistservice" };

	public final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	public final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<Class<?>, ServiceController<? extends Service>>();
	/** Started intents that name no app activity (browser, chooser, installer). */
	public final List<Intent> external = new ArrayList<Intent>();

	public AppHost() {
		try {
			for (String m : MODULES)
				resetStatics(Class.forName("com.quavovex.payamakyab." + m));
			Field ctx = anywheresoftware.b4a.BA.class.getField("applicationContext");
			ctx.set(null, null);
			Field waiting = anywheresoftware.b4a.BA.class.getDeclaredField("waiting");
			waiting.setAccessible(true);
			((Map<?, ?>) waiting.get(null)).clear();
			device();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * What a device has and Robolectric leaves out: the installed package file lies under a path
	 * naming the package, and mobile data is on while the mobile network is connected.
	 */
	private static void device() throws java.io.IOException {
		android.app.Application app = RuntimeEnvironment.getApplication();
		android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
		java.io.File apk = new java.io.File(app.getDataDir().getParentFile(), "app/" + app.getPackageName() + "-1/base.apk");
		if (!apk.exists()) {
			apk.getParentFile().mkdirs();
			java.nio.file.Files.copy(java.nio.file.Paths.get(info.sourceDir), apk.toPath());
		}
		info.sourceDir = apk.getPath();
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDataState(android.telephony.TelephonyManager.DATA_CONNECTED);
	}

	/** Takes the device off every network, as airplane mode does. */
	public static void offline() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setDataState(android.telephony.TelephonyManager.DATA_DISCONNECTED);
	}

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
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		T a = (T) startActivity(intent).get();
		settle();
		return a;
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T current(Class<T> cls) {
		Activity a = top().get();
		if (!cls.isInstance(a))
			throw new AssertionError("on top: " + a.getClass().getSimpleName() + ", expected " + cls.getSimpleName());
		return (T) a;
	}

	public ActivityController<? extends Activity> top() {
		return stack.get(stack.size() - 1);
	}

	/** Presses BACK on the activity on top. */
	public void back() {
		top().get().onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		settle();
	}

	/** Runs posted and delayed work, starts what the app started, until nothing is left to do. */
	public void settle() {
		for (int quiet = 0, round = 0; quiet < 5 && round < 400; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (follow())
				quiet = 0;
			else {
				quiet++;
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	private boolean follow() {
		boolean acted = false;
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		for (Intent i; (i = app.getNextStartedService()) != null; acted = true)
			startService(i);
		for (Intent i; (i = app.getNextStoppedService()) != null; acted = true)
			stopService(i.getComponent().getClassName());
		for (Map.Entry<Class<?>, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet()))
			if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
				stopService(e.getKey().getName());
				acted = true;
			}
		for (Intent i; (i = app.getNextStartedActivity()) != null; acted = true)
			startActivity(i);
		for (int k = stack.size() - 1; k >= 0; k--) {
			ActivityController<? extends Activity> c = stack.get(k);
			if (!c.get().isFinishing())
				continue;
			boolean wasTop = k == stack.size() - 1;
			if (wasTop)
				c.pause();
			c.stop().destroy();
			stack.remove(k);
			if (wasTop && !stack.isEmpty())
				top().restart().resume();
			acted = true;
		}
		return acted;
	}

	@SuppressWarnings("unchecked")
	private ActivityController<? extends Activity> startActivity(Intent i) {
		Class<? extends Activity> cls = null;
		try {
			if (i.getComponent() != null && i.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
				cls = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		if (cls == null) {
			external.add(i);
			return null;
		}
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
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
			ServiceController<? extends Service> c = services.get(cls);
			if (c == null) {
				c = Robolectric.buildService(cls, i).create();
				services.put(cls, c);
			}
			c.withIntent(i).startCommand(0, 1);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private void stopService(String className) {
		for (Class<?> cls : new ArrayList<>(services.keySet()))
			if (cls.getName().equals(className))
				services.remove(cls).destroy();
	}

	/** The texts of the visible text views under a view, top to bottom as they were added. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}
}
