// Stand-in for the B4A runtime's BA: one per module (processBA) and one per activity instance
// (activityBA). It maps the module's _subs to event names, raises events, tracks whether the
// module is paused, and delivers the calls that CallSubDelayed queued for a module once it runs.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Context applicationContext;
	public static String packageName;
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());

	public final Context context;
	public final BALayout vg;
	public Activity activity;
	public Service service;
	public final BA processBA;
	public final String className;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;

	private boolean paused = true;
	private Object sender;
	private Exception lastException;
	// Calls queued by CallSubDelayed until this module is running, keyed by module class name.
	private static final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();
	// Activity modules that are running (not paused): while one is, the app is in the foreground.
	private static final java.util.HashSet<String> visible = new java.util.HashSet<String>();

	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface ActivityObject {}
	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface Author { String value(); }
	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface ShortName { String value(); }
	@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.TYPE)
	public @interface Version { float value(); }
	@Retention(RetentionPolicy.RUNTIME)
	public @interface Hide {}

	public interface IterableList {
		Object Get(int index);
		int getSize();
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	public BA(Context context, BALayout vg, BA processBA, String appPackageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		if (context instanceof Activity)
			activity = (Activity) context;
		if (applicationContext == null && context != null)
			applicationContext = context.getApplicationContext();
		packageName = appPackageName;
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		if (context != null)
			anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
	}

	// The BA that holds this module's subs.
	private BA owner() {
		return processBA != null ? processBA : this;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		BA o = owner();
		return o.htSubs != null && o.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		BA o = owner();
		Method m = o.htSubs == null ? null : o.htSubs.get(event.toLowerCase(cul));
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (o.paused && !allowDuringPause) {
			LogInfo("ignoring event: " + event);
			return null;
		}
		Object oldSender = o.sender;
		o.sender = sender;
		try {
			return m.invoke(null, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			o.sender = oldSender;
			if (event.equalsIgnoreCase("service_start"))
				deliverWaiting(o);
		}
	}

	@Hide
	public Object getSender() {
		return owner().sender;
	}

	@Hide
	public boolean isActivityPaused() {
		return owner().paused;
	}

	public void setActivityPaused(boolean value) {
		paused = value;
		if (service == null && value)
			visible.remove(className);
		else if (service == null)
			visible.add(className);
		if (!value && service == null)
			handler.post(new Runnable() {
				public void run() {
					if (!paused)
						deliverWaiting(BA.this);
				}
			});
	}

	// Queues a call for a module that is not running yet; it is delivered after the service's
	// service_start, or when the activity resumes.
	@Hide
	public static void addWaitingCall(String moduleClass, String sub, Object[] args) {
		ArrayList<Object[]> list = waiting.get(moduleClass);
		if (list == null)
			waiting.put(moduleClass, list = new ArrayList<Object[]>());
		list.add(new Object[] { sub, args });
	}

	@Hide
	public static boolean isAnyActivityVisible() {
		return !visible.isEmpty();
	}

	private static void deliverWaiting(BA module) {
		ArrayList<Object[]> list = waiting.remove(module.className);
		if (list == null)
			return;
		for (Object[] call : list)
			module.raiseEvent2(null, true, (String) call[0], false, (Object[]) call[1]);
	}

	public void setLastException(Exception e) {
		owner().lastException = e;
		if (e != null)
			Log.w("B4A", e);
	}

	@Hide
	public Exception getLastException() {
		return owner().lastException;
	}

	/**
	 * An empty body in this stub, so no activity result reaches anyone, unlike B4A, which hands it
	 * to the callback registered by startActivityForResult.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	// Hidden strings are not decoded by this stand-in; every one reads as empty.
	public static String __b(byte[] data, int key) {
		return "";
	}

	public static <E extends Enum<E>> E getEnumFromString(Class<E> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		java.text.DecimalFormat f = new java.text.DecimalFormat("0.##########", java.text.DecimalFormatSymbols.getInstance(cul));
		return f.format(value);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return ((Boolean) o) ? 1 : 0;
		if (o instanceof Character)
			return (Character) o;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (test == null ? values[i] == null : test.equals(values[i]))
				return i;
		}
		return -1;
	}

	// Prints a B4A type as [Field=value, ...] from its public fields.
	public static String TypeToString(Object type, boolean clsName) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : type.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName()).append('=').append(f.get(type));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append(']').toString();
	}
}
