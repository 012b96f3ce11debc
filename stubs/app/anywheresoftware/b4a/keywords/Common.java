// Stand-in for the B4A runtime's Common keywords: the built-in functions and constants every module
// reaches as anywheresoftware.b4a.keywords.Common.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.lang.reflect.Field;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static float Density = 1;

	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";

	public static Bit Bit = new Bit();
	public static anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
	public static DateTime DateTime = new DateTime();
	public static anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
	public static anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
	public static Regex Regex = new Regex();
	public static TypefaceWrapper Typeface = new TypefaceWrapper();

	private static ProgressDialog progressDialog;

	// ---- Logging, toasts, dialogs

	public static void Log(String text) {
		android.util.Log.i("B4A", text);
	}

	public static void ToastMessageShow(String text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Activity activity = activityOf(ba);
		if (activity == null || activity.isFinishing())
			return;
		ProgressDialog pd = new ProgressDialog(activity);
		pd.setMessage(text);
		pd.setIndeterminate(true);
		pd.setCancelable(cancelable);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		progressDialog = pd;
	}

	public static void ProgressDialogHide() {
		ProgressDialog pd = progressDialog;
		progressDialog = null;
		if (pd == null)
			return;
		try {
			pd.dismiss();
		} catch (RuntimeException e) {
			// The window of a destroyed activity is already gone.
		}
	}

	// Dismisses the progress dialog when the activity it belongs to is closing (Msgbox.dismiss).
	@BA.Hide
	public static void dismissDialogOfClosingActivity() {
		ProgressDialog pd = progressDialog;
		if (pd == null)
			return;
		Context c = pd.getOwnerActivity() != null ? pd.getOwnerActivity() : unwrap(pd.getContext());
		if (c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed()))
			ProgressDialogHide();
	}

	private static Context unwrap(Context c) {
		while (c instanceof android.content.ContextWrapper && !(c instanceof Activity))
			c = ((android.content.ContextWrapper) c).getBaseContext();
		return c;
	}

	// Nothing is pumped here: events already queued run once the current sub returns.
	public static void DoEvents() {
	}

	public static Object Sender(BA ba) {
		return ba.getSender();
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	// ---- Sizes

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (percent / 100f * size(ba, true));
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (percent / 100f * size(ba, false));
	}

	// The activity's size (its layout parameters once fixed, else its measured size), or the
	// display's when the BA has no layout.
	private static int size(BA ba, boolean width) {
		View v = ba == null ? null : ba.vg;
		if (v != null) {
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			int s = lp == null ? -1 : width ? lp.width : lp.height;
			if (s < 0)
				s = width ? v.getMeasuredWidth() : v.getMeasuredHeight();
			if (s > 0)
				return s;
		}
		DisplayMetrics dm = metrics(ba);
		return width ? dm.widthPixels : dm.heightPixels;
	}

	private static DisplayMetrics metrics(BA ba) {
		Context c = ba != null && ba.context != null ? ba.context : BA.applicationContext;
		return c.getResources().getDisplayMetrics();
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = metrics(ba);
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	// ---- Bitmaps

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.Initialize(dir, fileName);
		return bw;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.InitializeSample(dir, fileName, maxWidth, maxHeight);
		return bw;
	}

	// ---- Strings and numbers

	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
		list.Initialize();
		for (Object o : array)
			list.Add(o);
		return list;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static double Floor(double value) {
		return Math.floor(value);
	}

	public static double Power(double base, double exponent) {
		return Math.pow(base, exponent);
	}

	public static double Sqrt(double value) {
		return Math.sqrt(value);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.DecimalFormat f = new java.text.DecimalFormat("#,##0", java.text.DecimalFormatSymbols.getInstance(BA.cul));
		f.setGroupingUsed(true);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		return f.format(number);
	}

	// ---- Activities and services

	public static void StartActivity(BA ba, Object activity) {
		Activity from = activityOf(ba);
		Context context = from != null ? from : BA.applicationContext;
		Intent intent;
		if (activity instanceof Intent)
			intent = (Intent) activity;
		else if (activity instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) activity).getObject() instanceof Intent)
			intent = (Intent) ((AbsObjectWrapper<?>) activity).getObject();
		else
			intent = new Intent(context, moduleClass(ba, activity));
		if (from == null)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void StartService(BA ba, Class<?> service) {
		Context c = BA.applicationContext;
		c.startService(new Intent(c, moduleClass(ba, service)));
	}

	// "" stops the BA's own service; a module stops that service.
	public static void StopService(BA ba, Object service) {
		if ("".equals(service)) {
			if (ba.service != null)
				ba.service.stopSelf();
			return;
		}
		Context c = BA.applicationContext;
		c.stopService(new Intent(c, moduleClass(ba, service)));
	}

	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) {
		AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
		am.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, scheduledIntent(ba, service));
	}

	public static void CancelScheduledService(BA ba, Object service) {
		AlarmManager am = (AlarmManager) BA.applicationContext.getSystemService(Context.ALARM_SERVICE);
		am.cancel(scheduledIntent(ba, service));
	}

	private static PendingIntent scheduledIntent(BA ba, Object service) {
		Context c = BA.applicationContext;
		return PendingIntent.getService(c, 1, new Intent(c, moduleClass(ba, service)),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	// The activity a BA shows on: its own, else the module's current activity.
	private static Activity activityOf(BA ba) {
		if (ba == null)
			return null;
		if (ba.activity != null)
			return ba.activity;
		if (ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null) {
			BA a = ba.sharedProcessBA.activityBA.get();
			if (a != null)
				return a.activity;
		}
		return null;
	}

	// A module given as its class, an instance, a class name, or "" for the BA's own module.
	private static Class<?> moduleClass(BA ba, Object module) {
		if (module instanceof Class)
			return (Class<?>) module;
		if (module instanceof String) {
			String name = (String) module;
			if (name.length() == 0)
				name = ba.className;
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
				try {
					return Class.forName(BA.applicationContext.getPackageName() + "." + name.toLowerCase(BA.cul));
				} catch (ClassNotFoundException e2) {
					throw new RuntimeException("Module not found: " + name);
				}
			}
		}
		if (module == null)
			throw new RuntimeException("Module is null.");
		return module.getClass();
	}

	// ---- Calling subs of other modules

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		callSubDelayed(component, sub, new Object[0]);
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		callSubDelayed(component, sub, new Object[] { arg });
	}

	public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
		callSubDelayed(component, sub, new Object[] { arg1, arg2 });
	}

	// Raises the sub at once when the module is running; otherwise does nothing.
	public static void CallSubNew(BA ba, Object component, String sub) {
		Class<?> cls = targetModule(component);
		if (cls == null)
			return;
		BA target = runningBA(cls);
		if (target != null)
			target.raiseEvent2(null, true, sub, false);
	}

	private static void callSubDelayed(Object component, final String sub, final Object[] args) {
		final Class<?> cls = targetModule(component);
		if (cls == null)
			return;
		BA.handler.post(new Runnable() {
			public void run() {
				BA target = runningBA(cls);
				if (target != null) {
					target.raiseEvent2(null, true, sub, false, args);
					return;
				}
				Context c = BA.applicationContext;
				if (Service.class.isAssignableFrom(cls))
					c.startService(new Intent(c, cls));
				else if (BA.isAnyActivityVisible()) // an app in the background starts no activity
					c.startActivity(new Intent(c, cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				// Delivered after the service's service_start, or when the activity resumes.
				BA.addWaitingCall(cls.getName(), sub, args);
			}
		});
	}

	// The activity or service module a component names, or null when it names none.
	private static Class<?> targetModule(Object component) {
		if (component == null)
			return null;
		Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
		if (Service.class.isAssignableFrom(cls) || Activity.class.isAssignableFrom(cls))
			return cls;
		return null;
	}

	// The module's processBA when the module is running: a service that is created, an activity
	// that is not paused.
	private static BA runningBA(Class<?> cls) {
		BA processBA = (BA) staticField(cls, "processBA");
		if (processBA == null)
			return null;
		if (Service.class.isAssignableFrom(cls))
			return staticField(cls, "mostCurrent") != null ? processBA : null;
		return processBA.isActivityPaused() ? null : processBA;
	}

	private static Object staticField(Class<?> cls, String name) {
		try {
			Field f = cls.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
