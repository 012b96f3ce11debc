/*
 * Acts as the launcher activity and holds the state that every module shares. The first creation
 * in the process builds processBA, then polls every 5 ms until the layout has a size. It then runs
 * all modules' process globals once and raises activity_create and activity_resume into the subs
 * below. Android callbacks for keys, menu, pause, resume and focus are passed on as named events
 * to subs found by name. On its first run _activity_create prepares the database, settings, saved
 * login and advert request, then starts search and finishes this activity. adverdownloader's reply
 * comes back later through _getadverdata.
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
 * The launcher. Its process globals hold the state every module shares, and initializeProcessGlobals runs each module's _process_globals once per process.
 */
public class main extends Activity implements B4AActivity {
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Points to an instance that paused without finishing. A later, non-first creation finishes it
     * so that only one main stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Stays true until the first afterFirstLayout has raised activity_create, and chooses whether
     * processBA is built and whether activity_create gets true.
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

	public static main mostCurrent;
	static boolean afterFirstLayout;

@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA and records the screen density
        // for BALayout scaling.
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.main");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The title feature has to be requested before setContentView below, or Android rejects
        // the request.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		// activityBA stays empty until afterFirstLayout creates it, once the layout has a size.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // WaitForLayout re-posts itself every 5 ms until the layout has been measured.
        BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            // A width of zero means no layout pass has run yet, so the check is tried again on the
            // next tick.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The measured size is fixed into the layout params so later views are placed against
			// a known size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while this one waited for layout. Only the
        // current one goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from zero for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before the globals event and activity_create run.
        // processGlobalsRun makes every later call do nothing.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have let a newer instance take over mostCurrent. In that case no
		// resume is raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// invalidateOptionsMenu is called through reflection and only on API 11 and later.
				// It rebuilds the menu from the menuItems that activity_create added.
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
		// With no items added, false tells Android not to show a menu.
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
			// A click raises the item's event name in lower case plus _click, with the item's
			// title as sender.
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
		return main.class;
	}
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Whether the sub exists is looked up once per instance and then cached.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is reported as handled at once, and the sub runs later
			// from the handler. Whether to finish is decided there.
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
			// A null or true result consumes the key. False on Back finishes the activity; false
			// on other keys falls through to Android's default.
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
			// As with key-down, a null or true result from the sub consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false,"activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Keeps GetStartingIntent returning the newest intent, which _activity_create checks.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has no activity wrapper and no activity_create to match,
        // so nothing is raised.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A user-closed instance is not kept. Only one that Android paused is remembered for a
        // later creation to finish.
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
			// A resume posted for an instance that has since been paused or replaced is dropped.
			if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	
   
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	public static void initializeProcessGlobals() {
		// Whichever runs first, the launcher or a service such as logoutservice, sets every
		// module's statics. All later calls skip the block.
		if (processGlobalsRun == false) {
			processGlobalsRun = true;
			try {
				main._process_globals();
				cpublic._process_globals();
				httputils2service._process_globals();
				dateutils._process_globals();
				utils._process_globals();
				search._process_globals();
				about._process_globals();
				compose._process_globals();
				news._process_globals();
				notification._process_globals();
				profile._process_globals();
				purchaselist._process_globals();
				setting._process_globals();
				login._process_globals();
				payment._process_globals();
				contactus._process_globals();
				widgetsettings._process_globals();
				widget._process_globals();
				adverdownloader._process_globals();
				avatardownloader._process_globals();
				dlservice._process_globals();
				downloaderservice._process_globals();
				likeservice._process_globals();
				logincheckservice._process_globals();
				logoutservice._process_globals();
				notificationdownloader._process_globals();
				profileservice._process_globals();
				purchaselistservice._process_globals();
			} catch (Exception e) {
				// A failure in any module's globals is rethrown unchecked, and the modules after
				// it in the list are not set up.
				throw new RuntimeException(e);
			}
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The SMS bank, DirInternal/dbpayamakyab.jpg. cpublic reaches it as mainModule.database.
 */
public static anywheresoftware.b4a.sql.SQL database = null;
public static anywheresoftware.b4a.sql.SQL _cachedatabase = null;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
public static String _fontname = "";
public static int _messagetextsize = 0;
/**
 * Defaults only. On the first run _activity_create replaces the font name, text size and page size
 * with the values cpublic reads.
 */
public static int _pagesize = 0;
public static boolean _loggedin = false;
/**
 * These five hold the saved login and are filled only when the data file read in _activity_create
 * has exactly five entries.
 */
public static String _token_id = "";
public static String _token_value = "";
public static String _token_created_at = "";
public static String _userid = "";
public static String _useridentity = "";
public static String _surl_login = "";
public static String _surl_like = "";
public static String _surl_profile = "";
public static String _surl_purchaselist = "";
public static String _surl_advert = "";
public static String  _process_globals() throws Exception{
database = new anywheresoftware.b4a.sql.SQL();
_cachedatabase = new anywheresoftware.b4a.sql.SQL();
_typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_fontname = "byekan.ttf";
_messagetextsize = (int) (14);
_pagesize = (int) (25);
_loggedin = anywheresoftware.b4a.keywords.Common.False;
_token_id = "";
_token_value = "";
_token_created_at = "";
_userid = "";
_useridentity = "";
_surl_login = "http://www.app.example/sms/json/login";
_surl_like = "http://www.app.example/sms/json/like";
_surl_profile = "http://www.app.example/sms/json/profile";
_surl_purchaselist = "http://www.app.example/sms/json/purchaselist";
// The advert url is put into the map that _activity_create sends to adverdownloader.
_surl_advert = "http://www.app.example/advert.txt";
return "";
}
public static String  _globals() throws Exception{
return "";
}
/**
 * Puts the seed bank into internal storage on the first run, opens it, loads the message font and
 * settings, restores the login that login saved to data.txt, asks adverdownloader for the advert
 * (its reply comes to GetAdverData), then opens the search screen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.collections.List _data = null;
anywheresoftware.b4a.objects.collections.Map _advert = null;
if (_firsttime) { 
// The seed copy runs only when the file is missing, so later runs keep the database with its
// changes.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dbpayamakyab.jpg")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dbpayamakyab.jpg",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dbpayamakyab.jpg");
 };
if (database.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// The last argument False means the file is not created if missing. That is why the copy above has
// to come first.
database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dbpayamakyab.jpg",anywheresoftware.b4a.keywords.Common.False);
 };
// Tables are made first, because the settings reads that follow depend on them.
cpublic._createtablesifmissing(processBA);
_fontname = cpublic._getfontname(processBA);
_messagetextsize = cpublic._getfontsize(processBA);
_pagesize = cpublic._getpagesize(processBA);
// A font that fails to load is recorded as the last exception and the default typeface is used
// instead.
try {
_typeface.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.LoadFromAssets(_fontname));
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
_typeface.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
 };
_data = cpublic._readdatafile(processBA);
// Any other count leaves the tokens empty and _loggedin false. With five entries and an empty
// second one, the user still counts as logged out.
if (_data.getSize()==5) { 
_token_id = BA.ObjectToString(_data.Get((int) (0)));
_token_value = BA.ObjectToString(_data.Get((int) (1)));
_token_created_at = BA.ObjectToString(_data.Get((int) (2)));
_userid = BA.ObjectToString(_data.Get((int) (3)));
_useridentity = BA.ObjectToString(_data.Get((int) (4)));
_loggedin = !_token_value.equals("");
 };
_advert = new anywheresoftware.b4a.objects.collections.Map();
_advert.Initialize();
_advert.Put((Object)("Advert"),(Object)(_surl_advert));
// The request is delivered to adverdownloader's Download sub as a map with the single key Advert.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(adverdownloader.getObject()),"Download",(Object)(_advert));
 };
// Brought up again by CallSubDelayed (the advert's reply), not by the launcher: search still runs
// below, so only the call is delivered.
if (_firsttime || mostCurrent._activity.GetStartingIntent().getAction().equals(android.content.Intent.ACTION_MAIN)) { 
// On the first run, or on a launcher start, search is opened.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(search.getObject()));
 };
// main finishes after every creation, whether or not search was started, so it never stays on
// screen.
mostCurrent._activity.Finish();
return "";
}
/**
 * adverdownloader's reply: the advert's text, shown to the person as a long toast. An empty reply
 * shows nothing.
 */
public static String  _getadverdata(String _advert) throws Exception{
if (!_advert.equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(_advert,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
}
