/*
 * Login screen. activity_create builds a header, the identity and password fields and a label that
 * acts as the login button. Login_Click, also reached by pressing Enter in the password field,
 * checks the input and hands a request URL to logincheckservice through CallSubDelayed2, naming
 * this activity as the callback target. The reply arrives as a JSON string in SessionLogin; on
 * success it stores the user and token in main's process globals, writes them to data.txt and
 * closes the screen. The lifecycle methods above the globals pass Android callbacks to the named
 * subs through processBA, the same way contactus does.
 */
package com.quavovex.payamakyab;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The login screen: identity and password are checked by the server through logincheckservice.
 */
public class login extends Activity implements B4AActivity {
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * The first create in the process builds processBA. The flag is passed to activity_create and
     * then cleared.
     */
    static boolean isFirst = true;
	
	private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

	public static login mostCurrent;
	static boolean afterFirstLayout;

@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.login");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (login).");
				// Finishing the earlier instance keeps only one login screen alive.
				p.finish();
			}
		}
        // Must come before setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		// The activity BA reference is cleared until afterFirstLayout sets one for this instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // The BA and activity_create wait until WaitForLayout sees a measured layout.
        BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            // Retries every 5 ms until the layout has a width; if the instance paused, mostCurrent
            // is null and the polling stops.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is written into the layout params before the activity BA is built.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Only the instance that is still current builds its BA.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.login");
        
        // sharedProcessBA holds this activity's BA through a weak reference, so it does not keep
        // the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for this activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.login", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals are created before activity_create, which uses the wrappers that _globals
        // allocates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (login) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have paused or replaced the activity; in that case no resume event
		// follows.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (login) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu by reflection on Honeycomb and later; a failure is only
        // printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		boolean result = false;
		// Without items added through addMenuItem, no menu is created.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lowercased event name plus _click, with the item title as
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		result = true;
		return result;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
 private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return login.class;
	}
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Cached for this instance after the first lookup.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On JELLY_BEAN_MR2 and later, Back is consumed at once and activity_keypress runs
			// from the handler afterwards.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the key was handled. False finishes the activity on Back
			// and returns other keys to the default handling.
			if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Key up is consumed when the sub returns null or true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false,"activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The newest intent replaces the one getIntent returns.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // No wrapper yet means activity_create never ran, so the pause is not reported.
        if (_activity == null)
            return;
        // Open message boxes are closed before activity_pause is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (login) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared so that pending WaitForLayout and ResumeMessage runnables do nothing while the
        // activity is paused.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }

	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// The weak reference keeps the posted message from holding the activity, and a stale
			// post is ignored.
			if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (login) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwarded to processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	
   
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _identityinput = null;
public anywheresoftware.b4a.objects.EditTextWrapper _passwordinput = null;
/**
 * A label used as the button; its event name Login routes taps to Login_Click.
 */
public anywheresoftware.b4a.objects.LabelWrapper _loginlabel = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._identityinput = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._passwordinput = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._loginlabel = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Builds the header, the identity and password fields and the login label.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _headerlabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (243),(int) (243),(int) (243)));
_headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_headerpanel.Initialize(mostCurrent.activityBA,"");
_headerpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56)));
// Same header as contactus: a 50 dip dark panel with the title right-aligned from 30% to 95% of
// the width, at text size 50 × 350 / 1000 dip, about 17.5.
mostCurrent._activity.AddView((android.view.View)(_headerpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_headerlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_headerlabel.Initialize(mostCurrent.activityBA,"");
_headerlabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_headerlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_headerlabel.setText((Object)("\u0648\u0631\u0648\u062f \u0628\u0647 \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc"));
_headerlabel.setTypeface((android.graphics.Typeface)(main._typeface.getObject()));
_headerlabel.setTextSize((float) (((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))*350)/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)))));
_headerpanel.AddView((android.view.View)(_headerlabel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._identityinput.Initialize(mostCurrent.activityBA,"Identity");
mostCurrent._identityinput.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._identityinput.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._identityinput.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._identityinput.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._identityinput.setHint("\u0634\u0646\u0627\u0633\u0647 \u06a9\u0627\u0631\u0628\u0631\u06cc");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._identityinput.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The event prefix Password connects the Enter key to Password_EnterPressed.
mostCurrent._passwordinput.Initialize(mostCurrent.activityBA,"Password");
mostCurrent._passwordinput.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._passwordinput.setPasswordMode(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._passwordinput.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._passwordinput.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._passwordinput.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._passwordinput.setHint("\u0631\u0645\u0632 \u0639\u0628\u0648\u0631");
// The fields sit at 80 and 145 dip, each 50 high. The login label below is at 220 dip, starting
// 25% from the left and 50% wide.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._passwordinput.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (145)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._loginlabel.Initialize(mostCurrent.activityBA,"Login");
mostCurrent._loginlabel.setText((Object)("\u0648\u0631\u0648\u062f"));
mostCurrent._loginlabel.setTypeface((android.graphics.Typeface)(main._typeface.getObject()));
mostCurrent._loginlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._loginlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._loginlabel.setTextSize((float) (18));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Same rounded orange fill as the send button in contactus.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._loginlabel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._loginlabel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (220)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._identityinput.RequestFocus();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Pressing Enter in the password field runs the same checks as tapping the label.
 */
public static String  _password_enterpressed() throws Exception{
_login_click();
return "";
}
/**
 * Checks that both fields are filled, then sends them to the server through logincheckservice.
 * The reply comes back in SessionLogin.
 */
public static String  _login_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _params = null;
// The identity is checked trimmed, but the password as typed: a password of only spaces passes and
// is sent unchanged.
if (mostCurrent._identityinput.getText().trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0644\u0637\u0641\u0627\u064b \u0634\u0646\u0627\u0633\u0647 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
// Focus goes to the first field that failed.
mostCurrent._identityinput.RequestFocus();
 }else if(mostCurrent._passwordinput.getText().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0644\u0637\u0641\u0627\u064b \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._passwordinput.RequestFocus();
 }else if(cpublic._isonline(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a",anywheresoftware.b4a.keywords.Common.True);
 }else {
// The dialog is cancellable and is hidden in SessionLogin.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"\u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f",anywheresoftware.b4a.keywords.Common.True);
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
// The single entry maps the name Login to a URL built from main._surl_login, with the trimmed
// identity and the password URL-encoded as UTF-8. For example, identity a b and password p&q give
// ?identity=a+b&password=p%26q.
_params.Put((Object)("Login"),(Object)(main._surl_login+"?identity="+java.net.URLEncoder.encode(mostCurrent._identityinput.getText().trim(),"UTF-8")+"&password="+java.net.URLEncoder.encode(mostCurrent._passwordinput.getText(),"UTF-8")));
// Names this activity as the callback target in logincheckservice. It is set before Download is
// queued, so it is in place when Download runs.
logincheckservice._callbacktarget = getObject();
// CallSubDelayed2 starts the service if needed and then runs its Download sub with the map.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(logincheckservice.getObject()),"Download",(Object)(_params));
 };
return "";
}
/**
 * The server's reply: status 1 carries the user and the session token, which are put in main and
 * saved to data.txt (token id, token, token time, user id, identity), then the screen closes.
 * Otherwise the server's message is shown.
 */
public static String  _sessionlogin(String _response) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
anywheresoftware.b4a.objects.collections.Map _user = null;
anywheresoftware.b4a.objects.collections.Map _token = null;
anywheresoftware.b4a.objects.collections.List _data = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
// The progress dialog from Login_Click is hidden first, before any parsing can throw.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_response);
_result = _parser.NextObject();
// ObjectToNumber accepts 1 whether the JSON holds it as an integer, a double or a string.
if ((int) (BA.ObjectToNumber(_result.Get((Object)("status"))))==1) { 
_user = new anywheresoftware.b4a.objects.collections.Map();
// user and token are nested JSON objects; setObject wraps each one as a Map.
_user.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_result.Get((Object)("user"))));
_token = new anywheresoftware.b4a.objects.collections.Map();
_token.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_result.Get((Object)("token"))));
main._token_id = BA.ObjectToString(_token.Get((Object)("id")));
main._token_value = BA.ObjectToString(_token.Get((Object)("value")));
main._token_created_at = BA.ObjectToString(_token.Get((Object)("created_at")));
// The user id and identity are read as strings, whatever their JSON type.
main._userid = BA.ObjectToString(_user.Get((Object)("id")));
main._useridentity = BA.ObjectToString(_user.Get((Object)("identity")));
// main is updated before the file is written. If the write throws, these values stay set and the
// error toast is shown instead of the server message.
main._loggedin = anywheresoftware.b4a.keywords.Common.True;
_data = new anywheresoftware.b4a.objects.collections.List();
_data.Initialize();
_data.Add((Object)(main._token_id));
_data.Add((Object)(main._token_value));
_data.Add((Object)(main._token_created_at));
_data.Add((Object)(main._userid));
_data.Add((Object)(main._useridentity));
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Append is False, so data.txt in the internal directory is replaced on every login. WriteList
// writes one value per line in the order above.
_writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
_writer.WriteList(_data);
// Close flushes the list to the file before the toast and Finish.
_writer.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_result.Get((Object)("message"))),anywheresoftware.b4a.keywords.Common.True);
// The screen closes only on status 1.
mostCurrent._activity.Finish();
 }else {
// Any other status shows the server's message and keeps the form open for another try.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_result.Get((Object)("message"))),anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e40) {
			// Invalid JSON, a missing key or a failed write all end here with the generic error
			// toast.
			processBA.setLastException(e40);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
}
