// Stand-in for the Phone library: the phone's data state, SDK level and system settings, hiding
// the soft keyboard, and (PhoneWakeState) keeping the device awake with a wake lock.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class Phone {

	public String GetDataState() {
		TelephonyManager tm = (TelephonyManager) BA.applicationContext.getSystemService(Context.TELEPHONY_SERVICE);
		switch (tm.getDataState()) {
		case TelephonyManager.DATA_CONNECTED: return "CONNECTED";
		case TelephonyManager.DATA_CONNECTING: return "CONNECTING";
		case TelephonyManager.DATA_SUSPENDED: return "SUSPENDED";
		case TelephonyManager.DATA_DISCONNECTING: return "DISCONNECTING";
		case TelephonyManager.DATA_DISCONNECTED: return "DISCONNECTED";
		default: return "UNKNOWN";
		}
	}

	public int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	// The setting's value from the secure, system or global table, or "" when none has it.
	public String GetSettings(String name) {
		ContentResolver cr = BA.applicationContext.getContentResolver();
		String value = Settings.Secure.getString(cr, name);
		if (value == null)
			value = Settings.System.getString(cr, name);
		if (value == null)
			value = Settings.Global.getString(cr, name);
		return value == null ? "" : value;
	}

	public static void HideKeyboard(ActivityWrapper activity) {
		View layout = activity.getObject();
		Context context = layout.getContext();
		View focus = context instanceof Activity ? ((Activity) context).getCurrentFocus() : null;
		IBinder token = focus != null ? focus.getWindowToken() : layout.getWindowToken();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(token, 0);
	}

	public static class PhoneWakeState {
		private static PowerManager.WakeLock wakeLock;

		// Keeps the screen on (bright or dimmed) until ReleaseKeepAlive.
		@SuppressWarnings("deprecation")
		public static void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			PowerManager pm = (PowerManager) ba.context.getSystemService(Context.POWER_SERVICE);
			int level = brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK;
			wakeLock = pm.newWakeLock(level | PowerManager.ACQUIRE_CAUSES_WAKEUP, "B4A:KeepAlive");
			wakeLock.acquire();
		}

		public static void ReleaseKeepAlive() {
			if (wakeLock != null && wakeLock.isHeld())
				wakeLock.release();
			wakeLock = null;
		}
	}
}
