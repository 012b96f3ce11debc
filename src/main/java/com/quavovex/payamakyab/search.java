/*
 * Runs the message search screen as an Android activity: a header with a menu button, logo, search
 * box and search icon, a scrolling list of matching messages, and a sliding side-menu drawer.
 * Android lifecycle calls are turned into named events on the shared processBA, which reaches the
 * static underscore handlers below. onCreate waits for the first layout, and afterFirstLayout then
 * runs the globals setup before activity_create and the first resume. The handlers work through
 * the static mostCurrent instance and static flags such as _menuidle and _pendingsubmenu, so they
 * need an instance that was created and not yet paused. A search goes from _startsearch through
 * _clearresults to a queued ViewData call that builds one block of views per message; like,
 * dislike, favourite, read and share taps on those views act on the IDs stored in their tags.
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
 * A new instance finishes the paused one remembered in previousOne if that one is still alive. The
 * statics processBA, mostCurrent and isFirst are shared by every instance and outlive each of
 * them.
 */
public class search extends Activity implements B4AActivity {
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set by onPause only when the instance pauses without finishing, and cleared by onDestroy.
     * The reference is weak, so the remembered instance can still be collected, and get() then
     * returns null.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True until the first activity_create has run in this process. It decides whether onCreate
     * builds processBA or finishes the previous instance, gates the SHELL event, and is passed to
     * activity_create as FirstTime.
     */
    static boolean isFirst = true;
	
	private static boolean processGlobalsRun = false;
	/**
	 * Root view set as the content view; WaitForLayout polls its width to learn when the window
	 * has been measured.
	 */
	BALayout layout;
	/**
	 * Process-wide event dispatcher, created once on the first onCreate from the application
	 * context; every event raised in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Built in afterFirstLayout and null before then; onResume uses that null to tell that
     * creation has not finished.
     */
    BA activityBA;
    /**
     * Wrapper of this activity, passed as the sender of key and pause events; onPause returns
     * early while it is null.
     */
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem call; onCreateOptionsMenu shows no menu while it is null.
     */
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Tri-state caches: null means subExists has not been asked yet, and the answer is kept for
	 * this instance once it has.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

	/**
	 * Set in onCreate and onResume and cleared in onPause. The static handlers below reach views
	 * and fields only through it, so they need a created instance that is not paused.
	 */
	public static search mostCurrent;
	/**
	 * Reset in each onCreate and set by WaitForLayout, so afterFirstLayout runs once per creation
	 * even if more than one poll is queued.
	 */
	static boolean afterFirstLayout;

@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA. Later creations reuse it and
        // finish a paused instance that is still alive.
        if (isFirst) {
            // The application context keeps processBA from holding this activity; loadHtSubs lets
            // events find the handler methods of this class by name.
            processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.search");
			processBA.loadHtSubs(this.getClass());
            // The density lets BALayout turn dip values into pixels, so 50 dip becomes 100 px at
            // density 2.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// The weak reference may already be empty, and the p != this check keeps a re-created
			// instance from finishing itself.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (search).");
				p.finish();
			}
		}
        // no title bar
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Recorded before the delayed layout poll, which reads mostCurrent to find the instance to
        // finish.
        mostCurrent = this;
		// Drops the link to the previous activity BA, so nothing reaches an old instance until
		// afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		// Android requires requestFeature before content is set, so setContentView comes after the
		// no-title request.
		setContentView(layout);
		afterFirstLayout = false;
		// Views report a width of 0 until they are measured. The rest of creation is therefore
		// left to WaitForLayout, first checked 5 ms from now on the main handler.
		WaitForLayout wl = new WaitForLayout();
        BA.handler.postDelayed(wl, 5);

	}
	// Polls until the layout has a size, then finishes creating the activity.
	private static class WaitForLayout implements Runnable {
		public void run() {
			// A poll still queued after creation has completed stops here.
			if (afterFirstLayout)
				return;
			// If the instance paused before its first layout, mostCurrent is null and the poll
			// ends without being posted again.
			if (mostCurrent == null)
				return;
			
            // A width of 0 means the first layout pass has not happened yet; the check repeats
            // every 5 ms until it has.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Writes the measured pixel height and width into the layout params before any child
			// view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			// The flag is set before the call, so a second queued poll returns at its first check.
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become current while the poll waited; only the current one
        // finishes creation.
        if (this != mostCurrent)
			return;
		// The activity-level BA is tied to this activity and its layout, with processBA as its
		// parent.
		activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.search");
        
        // Publishes the new activity BA through a weak reference, so process-level code can reach
        // it without keeping the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Sets the library's static lastId counter back to 0 before this instance creates any
        // view.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Runs only in shell mode. SHELL is raised on the first creation only; CREATE then carries
        // this class, both BAs, the wrapper, the density and the instance, and the wrapper is set
        // up again for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.search", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals come first, then the globals event reaches _globals,
        // which creates the wrapper objects that _activity_create initializes; without that step,
        // calls such as _edtsearch.Initialize would hit null fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (search) Create, isFirst = " + isFirst + " **");
        // Raises the create event with the FirstTime flag. isFirst is cleared right after, so
        // every later creation passes false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, this instance is no longer current and
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        // Resume is raised here directly because onResume ran earlier, while activityBA was still
        // null, and posted no ResumeMessage.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (search) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection so that the menu is
        // rebuilt through onCreateOptionsMenu. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
	}
	/**
	 * Items are kept in the order they were added, with no check for duplicates. They only take
	 * effect when onCreateOptionsMenu next builds the menu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Returns false, so no menu is shown, when no item was ever added. Otherwise it adds every
	 * stored item in order and returns true.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		boolean result = false;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction exists from API 11 and is called by reflection.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar ask to appear in the action bar when there is room;
                    // the others stay in the overflow menu.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so an item named Save raises save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		result = true;
		return result;
	}
	/**
	 * Forwards the focus change as activity_windowfocuschanged, but only when a handler of that
	 * name exists.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
 /**
  * Holds the lower-cased event name of one menu item. A click raises <name>_click with the item
  * title as sender and always reports the click as handled.
  */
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
    /**
     * Returns the class; this module passes it as its own target to CallSubDelayed and as the like
     * service's callback target.
     */
    public static Class<?> getObject() {
		return search.class;
	}
/**
 * activity_keypress is looked up once per instance and cached in onKeySubExist. Without such a
 * handler, every key gets the default handling.
 */
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// on API 18+ the back key is raised after the current message
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				// The back key is reported as handled at once. HandleKeyDelayed then raises
				// activity_keypress and finishes the activity if the handler returns false.
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and the back key below API 18, are handled synchronously; a false
				// result falls through to the default key handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * kc carries the key code when the key is posted; for the synchronous case, runDirectly is
	 * called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result from activity_keypress consumes the key, and a false result
			// for the back key finishes the activity. For example, back with the drawer closed
			// makes _activity_keypress return false, so the screen closes.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	/**
	 * Uses the same lazy cache as onKeyDown, for activity_keyup; a null or true result consumes
	 * the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false,"activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
        return super.onKeyUp(keyCode, event);
	}
	/**
	 * setIntent makes later getIntent calls return this newest intent instead of the one that
	 * started the activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // If the activity pauses before afterFirstLayout has run, _activity is null and no pause
        // event is raised for the unfinished creation.
        if (_activity == null)
            return;
        // Any open message boxes are dismissed before the pause event is raised.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (search) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(), which is true when the activity is being finished rather
        // than only hidden.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here mostCurrent is null until the next onResume or onCreate, so any static handler
        // that reads it in between would fail.
        mostCurrent = null;
        // Only an instance kept alive in the background is remembered, so a later onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whatever instance it refers to, including one other than this.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored before the post, and ResumeMessage later checks that it is still
        // this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// ResumeMessage holds the activity weakly, so a queued message does not keep it alive.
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
			// Skips the resume event if the activity paused again or was replaced before the
			// message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (search) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Passes the request code, result code and data to processBA; super is not called.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	
   
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	public static void initializeProcessGlobals() {
		try {
			// Calls the static initializeProcessGlobals of the package's main class by reflection.
			// Any failure, including a missing class, is rethrown as a RuntimeException and stops
			// creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelmiddle = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbottom = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtsearch = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgsearchicon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmainholder = null;
/**
 * Read by _viewdata: when it is above 0, new rows start below the current height of the results
 * panel. _globals resets it to 0 on each creation.
 */
public static int _resultsoffset = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svresults = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlresultscontent = null;
/**
 * Set to false by _globals and at each exit of _viewdata.
 */
public static boolean _searchinprogress = false;
public anywheresoftware.b4a.keywords.LayoutValues _layoutvalues = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmplikesmall = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmparrow = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpshare = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpfavon = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpfavoff = null;
/**
 * A 500 ms one-shot timer: its tick disables the timer, focuses the search box and shows the
 * keyboard.
 */
public anywheresoftware.b4a.objects.Timer _tmfocus = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenudrawer = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenupanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenucontent = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _svmenuitems = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmenuoverlay = null;
/**
 * True while no drawer animation is running. _openmenu and _closecustommenu start only when it is
 * true, and each animation-end handler sets it back.
 */
public static boolean _menuidle = false;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmenubutton = null;
/**
 * A 350 ms one-shot timer started when a menu row is tapped; 350 ms is 100 ms longer than the 250
 * ms close animation.
 */
public anywheresoftware.b4a.objects.Timer _tmmenu = null;
/**
 * Index of the tapped menu item, or -1 when there is none; _opensubmenu resets it to -1 in every
 * case it handles.
 */
public static int _pendingsubmenu = 0;
public flm.b4a.accelerview.ImageUtils _imageutils = null;
/**
 * Like data of the row whose vote request is in flight; _dolike updates that row's icons, point
 * label and spinner from the reply.
 */
public com.quavovex.payamakyab.cpublic._likedata _selectedlike = null;
/**
 * Loaded in _viewdata. The variants ending in 1 mark the side already voted on: like1 for a Send
 * of 1 and dislike1 for a Send of -1.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_like = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_dislike = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_like1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp_dislike1 = null;
/**
 * Module references used below. From _appmain, the login flag, token, like URL, typeface and
 * message text size are read; _smsapi does the local message lookups and updates.
 */
public com.quavovex.payamakyab.main _appmain = null;
public com.quavovex.payamakyab.httputils2service _httpservice = null;
public com.quavovex.payamakyab.cpublic _smsapi = null;
public com.quavovex.payamakyab.statemanager _statemanager = null;
public com.quavovex.payamakyab.dateutils _datehelper = null;
public com.quavovex.payamakyab.login _login = null;
public com.quavovex.payamakyab.compose _compose = null;
public com.quavovex.payamakyab.setting _settingspage = null;
public com.quavovex.payamakyab.about _aboutpage = null;
public com.quavovex.payamakyab.widget _widget = null;
public com.quavovex.payamakyab.widgetsettings _widgetsettingspage = null;
public com.quavovex.payamakyab.downloaderservice _downloadersvc = null;
public com.quavovex.payamakyab.utils _utilshelper = null;
public com.quavovex.payamakyab.downloadupdate _downloadupdatetask = null;
public com.quavovex.payamakyab.receiver _receiver = null;
public com.quavovex.payamakyab.openlink _openlinktask = null;
public com.quavovex.payamakyab.imagedownloader _imagedownloadersvc = null;
public com.quavovex.payamakyab.adverdownloader _addownloadersvc = null;
public com.quavovex.payamakyab.notification _notification = null;
public com.quavovex.payamakyab.notificationdownloader _notifdownloadersvc = null;
public com.quavovex.payamakyab.news _newspage = null;
public com.quavovex.payamakyab.payment _paymentpage = null;
public com.quavovex.payamakyab.likeservice _likesvc = null;
public com.quavovex.payamakyab.profile _profilepage = null;
public com.quavovex.payamakyab.profileservice _profilesvc = null;
public com.quavovex.payamakyab.logoutservice _logoutsvc = null;
public com.quavovex.payamakyab.logincheckservice _logincheckservice = null;
public com.quavovex.payamakyab.avatardownloader _avatardownloadersvc = null;
public com.quavovex.payamakyab.purchaselistservice _purchaselistsvc = null;
public com.quavovex.payamakyab.purchaselist _purchaselist = null;
public com.quavovex.payamakyab.zipdownloaderservice _zipdownloadersvc = null;
public com.quavovex.payamakyab.contactus _contactpage = null;
public com.quavovex.payamakyab.dlservice _dlsvc = null;
public com.quavovex.payamakyab.loginservice _loginservice = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gradient = null;
int[] _colour = null;
// The canvas is only used later to measure text in _viewdata, so it is bound to the activity view
// once, here.
mostCurrent._canvas.Initialize((android.view.View)(mostCurrent._activity.getObject()));
// The device layout values give LoadBitmapSample its target size when the logo bitmap is loaded.
mostCurrent._layoutvalues = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// The event names tie the timers to _tmmenu_tick and _tmfocus_tick, with periods of 350 ms and 500
// ms.
mostCurrent._tmmenu.Initialize(processBA,"tmMenu",(long) (350));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._tmfocus.Initialize(processBA,"tmFocus",(long) (500));
// _globals already created these two objects; they are replaced with new ones before being set up.
mostCurrent._headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._headerpanel.Initialize(mostCurrent.activityBA,"");
_gradient = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_colour = new int[(int) (2)];
;
// Both gradient colours are the same grey (56, 56, 56), so the header is a flat colour.
_colour[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56));
_colour[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56));
_gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colour);
mostCurrent._headerpanel.setBackground((android.graphics.drawable.Drawable)(_gradient.getObject()));
// The header spans the full width and is 50 dip tall; the results view is later placed at 50 dip
// so it starts just below.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._headerpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The logo uses the Menu event name, so tapping it runs _menu_click, just like the menu button.
mostCurrent._imglogo.Initialize(mostCurrent.activityBA,"Menu");
mostCurrent._imglogo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent._imglogo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo-pro-64.png",mostCurrent._layoutvalues.Width,mostCurrent._layoutvalues.Height).getObject()));
// The logo sits at 25 dip, to the right of the 25 dip menu button added at x 0.
mostCurrent._headerpanel.AddView((android.view.View)(mostCurrent._imglogo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._edtsearch.Initialize(mostCurrent.activityBA,"SearchText");
mostCurrent._edtsearch.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._edtsearch.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._edtsearch.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edtsearch.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// The box starts 10 dip to the right of the logo and leaves 55 dip plus a 20 dip gap at the right.
// At density 1 on a 360 px screen, left is 25 + 45 + 10 = 80 and width is 360 - 55 - (25 + 45 +
// 20) = 215, so the box ends at 295, before the search icon at 305.
mostCurrent._headerpanel.AddView((android.view.View)(mostCurrent._edtsearch.getObject()),(int) (mostCurrent._imglogo.getLeft()+mostCurrent._imglogo.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))-(mostCurrent._imglogo.getLeft()+mostCurrent._imglogo.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The search icon raises Search, so a tap runs _search_click; pressing Enter in the box raises
// SearchText_EnterPressed.
mostCurrent._imgsearchicon.Initialize(mostCurrent.activityBA,"Search");
mostCurrent._imgsearchicon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent._imgsearchicon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imgseaqrch2.png").getObject()));
mostCurrent._headerpanel.AddView((android.view.View)(mostCurrent._imgsearchicon.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// The results scroll view raises its events as svSMS. Its inner panel holds the content panel that
// _viewdata fills row by row.
mostCurrent._svresults.Initialize2(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),"svSMS");
mostCurrent._pnlresultscontent.Initialize(mostCurrent.activityBA,"panels");
mostCurrent._pnlresultscontent.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._svresults.getPanel().AddView((android.view.View)(mostCurrent._pnlresultscontent.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The scroll panel starts at height 0 and gets its real height only once _viewdata has placed all
// rows.
mostCurrent._svresults.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._svresults.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// These icons are loaded once per creation and shared by every result row.
mostCurrent._bmplikesmall.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"like.png");
mostCurrent._bmparrow.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"smsarrow.png");
mostCurrent._bmpshare.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"share.png");
mostCurrent._bmpfavon.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hearton.png");
mostCurrent._bmpfavoff.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"heartoff.png");
// The height is the screen height minus the 50 dip header, e.g. 640 - 50 = 590 px at density 1.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._svresults.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._imgmenubutton.Initialize(mostCurrent.activityBA,"Menu");
mostCurrent._imgmenubutton.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent._imgmenubutton.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu.png").getObject()));
// The menu button is the last header view added, at x 0 on the left edge; like the logo, it raises
// Menu.
mostCurrent._headerpanel.AddView((android.view.View)(mostCurrent._imgmenubutton.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The drawer is built after the header and results, so its overlay and panel, added later, are
// drawn above them.
_buildhamburgermenu();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Maps the menu key to case 0 and the back key to case 1. Any other key reaches the final return
// false and gets the default handling.
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
// With the drawer closed (tag 0), the menu key opens it and is consumed. With the drawer open, or
// not yet built, false leaves the key to the system.
if (mostCurrent._pnlmenudrawer.IsInitialized()) { 
if ((mostCurrent._pnlmenudrawer.getTag()).equals((Object)(0))) { 
_openmenu();
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
break; }
case 1: {
if (mostCurrent._pnlmenudrawer.IsInitialized()) { 
// Back with the drawer open closes it and is consumed. With the drawer closed, false lets
// HandleKeyDelayed finish the activity.
if ((mostCurrent._pnlmenudrawer.getTag()).equals((Object)(1))) { 
// When _issdk14or15 reports SDK 14 or 15, the drawer is moved off screen at once instead of being
// animated. Tag, overlay and idle flag are set just as the close animation's end would set them.
if (mostCurrent._smsapi._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent._pnlmenudrawer.SetLayout((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlmenudrawer.setTag((Object)(0));
mostCurrent._pnlmenuoverlay.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menuidle = anywheresoftware.b4a.keywords.Common.True;
 }else {
_closecustommenu();
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }
}
;
return false;
}
/**
 * The pause and resume handlers are empty; nothing is saved or restored on this screen.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * A translate animation moves only the drawing, not the layout. At its end the drawer is really
 * moved to -80%x, tagged 0 for closed, and the overlay is hidden.
 */
public static String  _animationclose_animationend() throws Exception{
mostCurrent._pnlmenudrawer.SetLayout((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlmenudrawer.setTag((Object)(0));
mostCurrent._pnlmenuoverlay.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menuidle = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Works like the close end, but the drawer is moved to x 0, tagged 1 for open, and the overlay is
 * shown.
 */
public static String  _animationopen_animationend() throws Exception{
mostCurrent._pnlmenudrawer.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlmenudrawer.setTag((Object)(1));
mostCurrent._pnlmenuoverlay.setVisible(anywheresoftware.b4a.keywords.Common.True);
_menuidle = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _closecustommenu() throws Exception{
anywheresoftware.b4a.objects.AnimationWrapper _anim = null;
anywheresoftware.b4a.objects.AnimationWrapper _animover = null;
// A close requested during another animation is ignored, because _menuidle stays false until that
// animation ends.
if (_menuidle) { 
_anim = new anywheresoftware.b4a.objects.AnimationWrapper();
// Slides left by 80%x over 250 ms (288 px on a 360 px screen) while the overlay fades from alpha 1
// to 0; AnimationClose_AnimationEnd then sets the final position.
_anim.InitializeTranslate(mostCurrent.activityBA,"AnimationClose",(float) (0),(float) (0),(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)*-1),(float) (0));
_anim.setDuration((long) (250));
_anim.Start((android.view.View)(mostCurrent._pnlmenudrawer.getObject()));
_animover = new anywheresoftware.b4a.objects.AnimationWrapper();
_animover.InitializeAlpha(mostCurrent.activityBA,"",(float) (1),(float) (0));
_animover.setDuration((long) (250));
_animover.Start((android.view.View)(mostCurrent._pnlmenuoverlay.getObject()));
// _menuidle stays false until AnimationClose_AnimationEnd sets it back.
_menuidle = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _buildhamburgermenu() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
int _lw = 0;
anywheresoftware.b4a.objects.AnimationWrapper _animover = null;
mostCurrent._svmenuitems.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._svmenuitems.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlmenudrawer.Initialize(mostCurrent.activityBA,"");
// The drawer is a black panel with alpha 180, tagged 0 for closed; _menu_click and
// _activity_keypress read that tag.
mostCurrent._pnlmenudrawer.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (0),(int) (0),(int) (0)));
mostCurrent._pnlmenudrawer.setTag((Object)(0));
mostCurrent._pnlmenupanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlmenupanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (60),(int) (60),(int) (60)));
// The opaque menu panel fills the drawer: 80%x wide and the full screen height.
mostCurrent._pnlmenudrawer.AddView((android.view.View)(mostCurrent._pnlmenupanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlmenucontent.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlmenucontent.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (60),(int) (60),(int) (60)));
// The content panel starts 91 dip down, below the 60 dip logo placed at 10 dip, and is inset 1 dip
// on each side.
mostCurrent._pnlmenupanel.AddView((android.view.View)(mostCurrent._pnlmenucontent.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_logo.Initialize(mostCurrent.activityBA,"");
_logo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_logo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo-menu.png",mostCurrent._layoutvalues.Width,mostCurrent._layoutvalues.Height).getObject()));
_lw = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (176));
// Centres the 176 dip logo in the panel. At density 1 on a 360 px screen the panel is 288 px wide,
// so the logo starts at (288 - 176) / 2 = 56.
mostCurrent._pnlmenupanel.AddView((android.view.View)(_logo.getObject()),(int) ((mostCurrent._pnlmenupanel.getWidth()-_lw)/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_lw,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// The item list is 98.5%y minus 95 dip tall and starts 5 dip into the content panel.
mostCurrent._pnlmenucontent.AddView((android.view.View)(mostCurrent._svmenuitems.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (98.5),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))));
// Taps on the overlay raise Overlay events, whose handlers below are empty.
mostCurrent._pnlmenuoverlay.Initialize(mostCurrent.activityBA,"Overlay");
mostCurrent._pnlmenuoverlay.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
// hides the overlay at once; HideOverlay_AnimationEnd makes it invisible
_animover = new anywheresoftware.b4a.objects.AnimationWrapper();
_animover.InitializeAlpha(mostCurrent.activityBA,"HideOverlay",(float) (1),(float) (0));
_animover.setDuration((long) (0));
_animover.Start((android.view.View)(mostCurrent._pnlmenuoverlay.getObject()));
// The overlay is added before the drawer, so the drawer draws on top. The drawer starts fully off
// screen at x = -80%x.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmenuoverlay.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmenudrawer.getObject()),(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The menu rows are added last, once the panel widths they read have been set.
_fillmenuitems();
return "";
}
public static String  _dislike_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cl = null;
com.quavovex.payamakyab.cpublic._likedata _ld = null;
anywheresoftware.b4a.objects.collections.Map _params = null;
_cl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The sender is the tapped dislike icon. Its tag is the like data it shares with the like icon of
// the same row.
_cl.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ld = new com.quavovex.payamakyab.cpublic._likedata();
_ld.Initialize();
_ld = (com.quavovex.payamakyab.cpublic._likedata)(_cl.getTag());
// For a row with ID 0 only a toast is shown. The progress bar hidden here belongs to the row held
// in _selectedlike, and a failure there is kept with setLastException.
if (_ld.ID==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0634\u0645\u0627 \u0642\u0628\u0644\u0627\u064b \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u062b\u0628\u062a \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
try {
mostCurrent._selectedlike.Target4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
};
 }else {
// Voting requires a login, so a logged-out user is sent to the login screen and no request is
// made.
if (mostCurrent._appmain._loggedin==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0631\u0627\u06cc \u062b\u0628\u062a \u0631\u0627\u06cc \u0628\u0627 \u0634\u0646\u0627\u0633\u0647 \u062e\u0648\u062f \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._login.getObject()));
 }else {
mostCurrent._selectedlike.Initialize();
// From here _selectedlike is the same object as the row's tag, so _dolike later updates this row's
// views.
mostCurrent._selectedlike = _ld;
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
// The request URL is the like URL plus the id and a vote of -1; for message 42 it ends in
// /id/42/vote/-1.
_params.Put((Object)("Update"),(Object)(mostCurrent._appmain._surl_like+"/id/"+BA.NumberToString(_ld.ID)+"/vote/-1"));
// When offline, only a toast is shown and the spinner stays hidden.
if (mostCurrent._smsapi._isonline(mostCurrent.activityBA)) { 
try {
mostCurrent._selectedlike.Target4.setVisible(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e34) {
			processBA.setLastException(e34);
};
// The token, the callback target, the message ID and the action -1 are stored on the service
// before Download is queued with the params map.
mostCurrent._likesvc._sessioncookie = mostCurrent._appmain._token_value;
mostCurrent._likesvc._callbacktarget = getObject();
mostCurrent._likesvc._likesmsid = _ld.ID;
mostCurrent._likesvc._likeaction = (int) (-1);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._likesvc.getObject()),"Download",(Object)(_params));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a",anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
return "";
}
/**
 * Handles a vote reply. _e.Data holds JSON with a top-level vote and a result map carrying point
 * and status; _vid is the voted message ID and _e.Action is the vote, 1 or -1.
 */
public static String  _dolike(int _vid,com.quavovex.payamakyab.cpublic._votesubdata _e) throws Exception{
com.quavovex.payamakyab.cpublic._votesubdata _ee = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _result = null;
int _vote = 0;
anywheresoftware.b4a.objects.collections.Map _res = null;
String _point = "";
int _status = 0;
com.quavovex.payamakyab.cpublic._likedata _ld = null;
// Any progress dialog is hidden first, whatever the reply holds.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_ee = new com.quavovex.payamakyab.cpublic._votesubdata();
_ee.Initialize();
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_e.Data);
_result = new anywheresoftware.b4a.objects.collections.Map();
_result = _parser.NextObject();
// vote is read before result, so if a later step throws, the catch can tell a reply with vote 0
// from other failures.
_vote = (int) (BA.ObjectToNumber(_result.Get((Object)("vote"))));
_res = new anywheresoftware.b4a.objects.collections.Map();
_res.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_result.Get((Object)("result"))));
_point = BA.ObjectToString(_res.Get((Object)("point")));
_status = (int) (BA.ObjectToNumber(_res.Get((Object)("status"))));
// Status 1 means success, 0 a server-side failure, and any other value is treated as a vote
// already cast; each path hides the row's spinner.
switch (_status) {
case 0: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0648\u0642\u0648\u0639 \u062e\u0637\u0627 \u0631\u0627\u06cc \u0634\u0645\u0627 \u062b\u0628\u062a \u0646\u0634\u062f.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._selectedlike.Target4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0631\u0627\u06cc \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f.",anywheresoftware.b4a.keywords.Common.True);
// point arrives as a string and is parsed as a double, so "15" stores 15. A non-numeric point
// throws into the catch after the success toast has been shown.
mostCurrent._smsapi._setsmspoint(mostCurrent.activityBA,_vid,(int) (Double.parseDouble(_point)),_e.Action);
try {
mostCurrent._selectedlike.Target4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e31) {
			processBA.setLastException(e31);
};
// Action 1 maps to case 0 and -1 to case 1. Any other action leaves the icons as they are but
// still updates the point text.
switch (BA.switchObjectToInt(_e.Action,(int) (1),(int) (-1))) {
case 0: {
_ld = new com.quavovex.payamakyab.cpublic._likedata();
_ld.Initialize();
// Target1 and Target2 carry the same like-data object, set by _viewdata, so setting the ID to 0
// through either one makes both icons answer later taps as already voted.
_ld = (com.quavovex.payamakyab.cpublic._likedata)(mostCurrent._selectedlike.Target1.getTag());
_ld.ID = (int) (0);
mostCurrent._selectedlike.Target1.setTag((Object)(_ld));
_ld = new com.quavovex.payamakyab.cpublic._likedata();
_ld.Initialize();
_ld = (com.quavovex.payamakyab.cpublic._likedata)(mostCurrent._selectedlike.Target2.getTag());
_ld.ID = (int) (0);
mostCurrent._selectedlike.Target2.setTag((Object)(_ld));
// After a like, the row shows the highlighted like icon and the plain dislike icon, as _viewdata
// does for a Send of 1.
mostCurrent._selectedlike.Target1.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp_like1.getObject()));
mostCurrent._selectedlike.Target2.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp_dislike.getObject()));
 break; }
case 1: {
_ld = new com.quavovex.payamakyab.cpublic._likedata();
_ld.Initialize();
_ld = (com.quavovex.payamakyab.cpublic._likedata)(mostCurrent._selectedlike.Target1.getTag());
_ld.ID = (int) (0);
mostCurrent._selectedlike.Target1.setTag((Object)(_ld));
_ld = new com.quavovex.payamakyab.cpublic._likedata();
_ld.Initialize();
_ld = (com.quavovex.payamakyab.cpublic._likedata)(mostCurrent._selectedlike.Target2.getTag());
_ld.ID = (int) (0);
mostCurrent._selectedlike.Target2.setTag((Object)(_ld));
// After a dislike, the row shows the plain like icon and the highlighted dislike icon, matching a
// Send of -1.
mostCurrent._selectedlike.Target1.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp_like.getObject()));
mostCurrent._selectedlike.Target2.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp_dislike1.getObject()));
 break; }
}
;
// A reply of {"vote":1,"result":{"point":"15","status":1}} with Action 1 stores point 15 for _vid
// and shows 15 here.
mostCurrent._selectedlike.Target3.setText(_point);
 break; }
default: {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0634\u0645\u0627 \u0642\u0628\u0644\u0627\u064b \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u062b\u0628\u062a \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._selectedlike.Target4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
 } 
       catch (Exception e54) {
			processBA.setLastException(e54);
// A vote of 0, which includes a parse failure before vote was read, gives the already-voted toast;
// any other value gives the error toast. Both paths hide the spinner.
if (_vote==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0634\u0645\u0627 \u0642\u0628\u0644\u0627\u064b \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u062b\u0628\u062a \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
try {
mostCurrent._selectedlike.Target4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
};
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0648\u0642\u0648\u0639 \u062e\u0637\u0627 \u0631\u0627\u06cc \u0634\u0645\u0627 \u062b\u0628\u062a \u0646\u0634\u062f.",anywheresoftware.b4a.keywords.Common.True);
try {
mostCurrent._selectedlike.Target4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
};
 };
 };
return "";
}
public static String  _openmenu() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4a.objects.AnimationWrapper _anim = null;
anywheresoftware.b4a.objects.AnimationWrapper _animover = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// The keyboard is hidden even when an animation is running and the menu does not open.
_phone.HideKeyboard(mostCurrent._activity);
if (_menuidle) { 
try {
// FullScroll(False) scrolls the item list to the top before the drawer slides in.
mostCurrent._svmenuitems.FullScroll(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
};
_anim = new anywheresoftware.b4a.objects.AnimationWrapper();
// Moves the drawing from -80%x to 0 over 250 ms while the overlay fades in;
// AnimationOpen_AnimationEnd then moves the layout to x 0.
_anim.InitializeTranslate(mostCurrent.activityBA,"AnimationOpen",(float) (0),(float) (0),(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(float) (0));
_anim.setDuration((long) (250));
_anim.Start((android.view.View)(mostCurrent._pnlmenudrawer.getObject()));
_animover = new anywheresoftware.b4a.objects.AnimationWrapper();
_animover.InitializeAlpha(mostCurrent.activityBA,"",(float) (0),(float) (1));
_animover.setDuration((long) (250));
_animover.Start((android.view.View)(mostCurrent._pnlmenuoverlay.getObject()));
_menuidle = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * _idx is the row index from _fillmenuitems, 0 to 10, and each case resets _pendingsubmenu to -1.
 * Any other index, such as -1, does nothing and leaves it unchanged.
 */
public static String  _opensubmenu(int _idx) throws Exception{
String _path = "";
anywheresoftware.b4a.objects.IntentWrapper _share = null;
anywheresoftware.b4j.object.JavaObject _javaintent = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _u = null;
anywheresoftware.b4a.objects.IntentWrapper _rateapp = null;
switch (_idx) {
case 0: {
// Row 0 opens the profile screen when the user is logged in, and the login screen otherwise.
if (mostCurrent._appmain._loggedin) { 
_pendingsubmenu = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._profilepage.getObject()));
 }else {
_pendingsubmenu = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._login.getObject()));
 };
 break; }
case 1: {
_pendingsubmenu = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._settingspage.getObject()));
 break; }
case 2: {
_pendingsubmenu = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._newspage.getObject()));
 break; }
case 3: {
_pendingsubmenu = (int) (-1);
// Row 3 shares the installed package file; its source directory is looked up from the application
// info of this package.
_path = mostCurrent._smsapi._getsourcedir(mostCurrent.activityBA,mostCurrent._smsapi._getapplicationinfo(mostCurrent.activityBA,"com.quavovex.payamakyab"));
// The path must contain the package name and the file must exist; otherwise a toast is shown and
// nothing is sent.
if (_path.toLowerCase().contains("com.quavovex.payamakyab")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists("",_path)) { 
_share = new anywheresoftware.b4a.objects.IntentWrapper();
_share.Initialize(_share.ACTION_SEND,"");
// The Android package-archive MIME type tells receiving apps that the attachment is an app file.
_share.SetType("application/vnd.android.package-archive");
_javaintent = new anywheresoftware.b4j.object.JavaObject();
_javaintent.setObject((java.lang.Object)(_share.getObject()));
_u = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_u.Parse("file://"+_path);
_javaintent.RunMethod("putExtra",new Object[]{(Object)("android.intent.extra.STREAM"),_u.getObject()});
_share.PutExtra("android.intent.extra.SUBJECT","\u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_share.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0646\u0628\u0648\u062f \u0641\u0627\u06cc\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628\u060c \u0627\u0631\u0633\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.",anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0646\u0628\u0648\u062f \u0641\u0627\u06cc\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628\u060c \u0627\u0631\u0633\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.",anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 4: {
_pendingsubmenu = (int) (-1);
// Rows 4 and 10 open web pages through _openurl.
_openurl("http://www.appsite.example/page/help");
 break; }
case 5: {
_pendingsubmenu = (int) (-1);
// Rows 5 and 7 need a connection, as judged by _isonline, and show a toast otherwise.
if (mostCurrent._smsapi._isonline(mostCurrent.activityBA)) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._purchaselist.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.",anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 6: {
_pendingsubmenu = (int) (-1);
_rateapp = new anywheresoftware.b4a.objects.IntentWrapper();
// Row 6 opens this package's store listing with a view intent.
_rateapp.Initialize(_rateapp.ACTION_VIEW,"market://details?id=com.quavovex.payamakyab");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_rateapp.getObject()));
 break; }
case 7: {
_pendingsubmenu = (int) (-1);
if (mostCurrent._smsapi._isonline(mostCurrent.activityBA)) { 
// The product ID is stored on the payment module before that module is started.
mostCurrent._paymentpage._productid = "donate5000";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._paymentpage.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.",anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
case 8: {
_pendingsubmenu = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._contactpage.getObject()));
 break; }
case 9: {
_pendingsubmenu = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._aboutpage.getObject()));
 break; }
case 10: {
_pendingsubmenu = (int) (-1);
_openurl("http://www.appsite.example/page/about");
 break; }
}
;
return "";
}
/**
 * The three overlay handlers are empty, so taps and long presses on the overlay do nothing here.
 */
public static String  _overlay_click() throws Exception{
return "";
}
public static String  _overlay_long_click() throws Exception{
return "";
}
public static String  _overlay_longclick() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Starts a view intent with the link as its data; the app that handles that URI opens it.
 */
public static String  _openurl(String _link) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,_link);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
public static String  _clearresults() throws Exception{
// Removes every result row and sets the content height to 0.
mostCurrent._pnlresultscontent.RemoveAllViews();
mostCurrent._pnlresultscontent.setHeight((int) (0));
mostCurrent._pnlresultscontent.Invalidate();
mostCurrent._svresults.Invalidate();
mostCurrent._svresults.setScrollPosition((int) (0));
// DoEvents lets pending messages, such as layout, run. The scroll position is then set to 0 again
// so it holds once that pass is done.
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._svresults.setScrollPosition((int) (0));
return "";
}
public static String  _startsearch() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
// The trimmed query needs at least 3 characters. "  ab " trims to "ab", which has 2, so only the
// toast appears.
if (mostCurrent._edtsearch.getText().trim().length()<3) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._smsapi._tostandarddigit(mostCurrent.activityBA,"\u062d\u062f\u0627\u0642\u0644 \u0637\u0648\u0644 \u0643\u0644\u0645\u0647 \u0645\u0648\u0631\u062f \u062c\u0633\u062a\u062c\u0648 3 \u062d\u0631\u0641 \u0645\u06cc \u0628\u0627\u0634\u062f"),anywheresoftware.b4a.keywords.Common.True);
 }else {
_phone = new anywheresoftware.b4a.phone.Phone();
_phone.HideKeyboard(mostCurrent._activity);
_clearresults();
// ViewData is queued rather than called, so the search runs in a later message, after the cleared
// list and the hidden keyboard have been handled.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(getObject()),"ViewData");
 };
return "";
}
public static String  _fav_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _fav = null;
String _fav1 = "";
String _data = "";
int _sid = 0;
_fav = new anywheresoftware.b4a.objects.ImageViewWrapper();
_fav.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_fav1 = "";
_data = "";
// The tag is the message ID followed by - when the message is not a favourite, or + when it is.
// For example, 42- sets favourite 1 for message 42 and becomes 42+ with the filled heart.
_data = BA.ObjectToString(_fav.getTag());
if (_data.endsWith("-")) { 
_sid = (int) (Double.parseDouble(_data.replace("-","")));
mostCurrent._smsapi._setsmsfavorite(mostCurrent.activityBA,_sid,(int) (1));
_fav1 = _data.replace("-","+");
_fav.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpfavon.getObject()));
anywheresoftware.b4a.keywords.Common.DoEvents();
 }else {
// Any tag that does not end in - takes this branch; after the + is removed, the rest must parse as
// a number, or parseDouble throws.
_sid = (int) (Double.parseDouble(_data.replace("+","")));
mostCurrent._smsapi._setsmsfavorite(mostCurrent.activityBA,_sid,(int) (0));
_fav1 = _data.replace("+","-");
_fav.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpfavoff.getObject()));
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
// The flipped tag is stored so the next tap reverses the change.
_fav.setTag((Object)(_fav1));
return "";
}
public static String  _fillmenuitems() throws Exception{
anywheresoftware.b4a.objects.StringUtils _u = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpsprite = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _iconlist = null;
int _i = 0;
int _itemheight = 0;
anywheresoftware.b4a.objects.PanelWrapper _mpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iconimgpnl = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _txt = null;
String _itemtext = "";
anywheresoftware.b4a.objects.PanelWrapper _divh = null;
_u = new anywheresoftware.b4a.objects.StringUtils();
_bmpsprite = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Eleven bitmaps, one per menu row; each slot gets a fresh wrapper before the crop loop fills it.
_iconlist = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (11)];
{
int d0 = _iconlist.length;
for (int i0 = 0;i0 < d0;i0++) {
_iconlist[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
// the sprite holds 11 icons of 128x128 stacked vertically
_bmpsprite.setObject((android.graphics.Bitmap)(mostCurrent._imageutils.LoadScaledBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menuicons.png",(int) (-1),(int) (-1),anywheresoftware.b4a.keywords.Common.True)));
{
final int step30 = 1;
final int limit30 = (int) (10);
_i = (int) (0) ;
for (;_i <= limit30 ;_i = _i + step30 ) {
// Crops the 128 px tile at y = i * 128 (row 3 starts at y 384), then scales it to 128 by 128 with
// filtering.
_iconlist[_i].setObject((android.graphics.Bitmap)(mostCurrent._imageutils.Crop(_bmpsprite,(int) (0),(int) (_i*128),(int) (128),(int) (128))));
_iconlist[_i].setObject((android.graphics.Bitmap)(mostCurrent._imageutils.CreateScaledBitmap(_iconlist[_i],(int) (128),(int) (128),anywheresoftware.b4a.keywords.Common.True)));
 }
};
// The row height is 60 dip, e.g. 120 px at density 2.
_itemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
{
final int step42 = 1;
final int limit42 = (int) (10);
_i = (int) (0) ;
for (;_i <= limit42 ;_i = _i + step42 ) {
_mpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The label and the icon both raise MenuItemSelected and carry the row index as their tag, so a
// tap on either opens the same item.
_lbl.Initialize(mostCurrent.activityBA,"MenuItemSelected");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (220),(int) (220),(int) (220)));
// The text size is 250 * rowHeight / DipToCurrent(1000), so the density cancels out: at density 2
// it is 250 * 120 / 2000 = 15.
_lbl.setTextSize((float) ((250*_itemheight)/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._appmain._typeface.getObject()));
_lbl.setTag((Object)(_i));
_mpanel.Initialize(mostCurrent.activityBA,"");
_mpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_iconimgpnl = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iconimgpnl.Initialize(mostCurrent.activityBA,"MenuItemSelected");
_iconimgpnl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_iconimgpnl.setTag((Object)(_i));
_txt = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_iconimgpnl.setBitmap((android.graphics.Bitmap)(_iconlist[_i].getObject()));
// The row text is chosen by index and must follow the same order as the sprite icons and the cases
// in _opensubmenu.
switch (_i) {
case 0: {
_itemtext = "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc";
 break; }
case 1: {
_itemtext = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a";
 break; }
case 2: {
_itemtext = "\u067e\u06cc\u0627\u0645 \u0647\u0627";
 break; }
case 3: {
_itemtext = "\u0627\u0631\u0633\u0627\u0644 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631";
 break; }
case 4: {
_itemtext = "\u0631\u0627\u0647\u0646\u0645\u0627";
 break; }
case 5: {
_itemtext = "\u0641\u0631\u0648\u0634\u06af\u0627\u0647";
 break; }
case 6: {
_itemtext = "\u0631\u0627\u06cc \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
 break; }
case 7: {
_itemtext = "\u062d\u0645\u0627\u06cc\u062a \u0627\u0632 \u0645\u0627";
 break; }
case 8: {
_itemtext = "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627";
 break; }
case 9: {
_itemtext = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
 break; }
case 10: {
_itemtext = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0648\u0628 \u0633\u0627\u06cc\u062a";
 break; }
default: {
_itemtext = "";
 break; }
}
;
_txt.Initialize(_itemtext);
_txt.Color2(anywheresoftware.b4a.keywords.Common.Colors.Black,"{Black}");
_txt.Color2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (118),(int) (122),(int) (125)),"{Gray}");
_txt.RelativeSize2((float) (0.8),"{Size}");
_lbl.setText((java.lang.CharSequence)(_txt.getObject()));
_divh = new anywheresoftware.b4a.objects.PanelWrapper();
_divh.Initialize(mostCurrent.activityBA,"");
_divh.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (102),(int) (102),(int) (102)));
// The label fills the row up to the icon. At density 1 with a 288 px panel, the label is 288 - 30
// - 20 = 238 px wide, and the icon is placed at x 288 - 30 - 10 = 248, y 15, as a 30 px square.
_mpanel.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),(int) (mostCurrent._pnlmenupanel.getWidth()-_itemheight/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_itemheight);
_mpanel.AddView((android.view.View)(_iconimgpnl.getObject()),(int) (mostCurrent._pnlmenupanel.getWidth()-_itemheight/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_itemheight/(double)4),(int) (_itemheight/(double)2),(int) (_itemheight/(double)2));
// Rows 0 to 9 get a 1 dip divider along their bottom; the last row, 10, has none.
if (_i<10) { 
_mpanel.AddView((android.view.View)(_divh.getObject()),(int) (0),(int) (_itemheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 };
// Rows are stacked at i * 60 dip inside the scroll panel.
mostCurrent._svmenuitems.getPanel().AddView((android.view.View)(_mpanel.getObject()),(int) (0),(int) (_i*_itemheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),_itemheight);
 }
};
// The scroll panel height covers all 11 rows: 660 px at density 1.
mostCurrent._svmenuitems.getPanel().setHeight((int) (11*_itemheight));
mostCurrent._svmenuitems.getPanel().Invalidate();
mostCurrent._svmenuitems.setScrollPosition((int) (0));
return "";
}
public static String  _globals() throws Exception{
// Runs on each creation before _activity_create. It replaces the view and bitmap wrappers and
// resets the statics: no results offset, no search running, the menu idle and no pending item.
mostCurrent._headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelmiddle = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelbottom = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._edtsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._imgsearchicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._pnlmainholder = new anywheresoftware.b4a.objects.PanelWrapper();
_resultsoffset = (int) (0);
mostCurrent._svresults = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlresultscontent = new anywheresoftware.b4a.objects.PanelWrapper();
_searchinprogress = anywheresoftware.b4a.keywords.Common.False;
;
mostCurrent._layoutvalues = new anywheresoftware.b4a.keywords.LayoutValues();
mostCurrent._bmplikesmall = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmparrow = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpshare = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpfavon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmpfavoff = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._tmfocus = new anywheresoftware.b4a.objects.Timer();
_menuidle = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._pnlmenudrawer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlmenupanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlmenucontent = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._svmenuitems = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlmenuoverlay = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgmenubutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._tmmenu = new anywheresoftware.b4a.objects.Timer();
_pendingsubmenu = (int) (-1);
mostCurrent._imageutils = new flm.b4a.accelerview.ImageUtils();
// _selectedlike starts as a new, uninitialized like-data object; the like and dislike handlers
// wrap reads of its spinner in try blocks.
mostCurrent._selectedlike = new com.quavovex.payamakyab.cpublic._likedata();
mostCurrent._bmp_like = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmp_dislike = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmp_like1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bmp_dislike1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * From here the overlay stays invisible until AnimationOpen_AnimationEnd shows it.
 */
public static String  _hideoverlay_animationend() throws Exception{
mostCurrent._pnlmenuoverlay.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _hideoverlay0_animationend() throws Exception{
return "";
}
/**
 * Mirrors _dislike_click, but sends /vote/1 and stores action 1 on the like service; the ID 0,
 * logged-out and offline cases behave the same way.
 */
public static String  _like_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cl = null;
com.quavovex.payamakyab.cpublic._likedata _ld = null;
anywheresoftware.b4a.objects.collections.Map _params = null;
_cl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cl.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_ld = new com.quavovex.payamakyab.cpublic._likedata();
_ld.Initialize();
_ld = (com.quavovex.payamakyab.cpublic._likedata)(_cl.getTag());
if (_ld.ID==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0634\u0645\u0627 \u0642\u0628\u0644\u0627\u064b \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u062b\u0628\u062a \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
try {
mostCurrent._selectedlike.Target4.setVisible(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
};
 }else {
if (mostCurrent._appmain._loggedin==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0631\u0627\u06cc \u062b\u0628\u062a \u0631\u0627\u06cc \u0628\u0627 \u0634\u0646\u0627\u0633\u0647 \u062e\u0648\u062f \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._login.getObject()));
 }else {
mostCurrent._selectedlike.Initialize();
mostCurrent._selectedlike = _ld;
_params = new anywheresoftware.b4a.objects.collections.Map();
_params.Initialize();
// For message 42 the request goes to the like URL followed by /id/42/vote/1.
_params.Put((Object)("Update"),(Object)(mostCurrent._appmain._surl_like+"/id/"+BA.NumberToString(_ld.ID)+"/vote/1"));
if (mostCurrent._smsapi._isonline(mostCurrent.activityBA)) { 
try {
mostCurrent._selectedlike.Target4.setVisible(anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e34) {
			processBA.setLastException(e34);
};
mostCurrent._likesvc._sessioncookie = mostCurrent._appmain._token_value;
mostCurrent._likesvc._callbacktarget = getObject();
mostCurrent._likesvc._likesmsid = _ld.ID;
mostCurrent._likesvc._likeaction = (int) (1);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._likesvc.getObject()),"Download",(Object)(_params));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a",anywheresoftware.b4a.keywords.Common.True);
 };
 };
 };
return "";
}
/**
 * The tag is "<id>,<flag>". A tap toggles the flag: "42,0" becomes "42,1" with grey 127 text, and
 * "42,1" becomes "42,0" with dark 40 text. The new state is stored through _setsmsread. Any other
 * flag only invalidates the label. A tag without a comma throws when element 1 is read.
 */
public static String  _markasread_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String[] _p3 = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_p3 = new String[]{""};
// tag is "<id>,<read flag>"
_p3 = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_lbl.getTag()));
switch (BA.switchObjectToInt(_p3[(int) (1)],"0","1")) {
case 0: {
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (127),(int) (127),(int) (127)));
_lbl.setTag((Object)(_p3[(int) (0)]+",1"));
mostCurrent._smsapi._setsmsread(mostCurrent.activityBA,(int) (Double.parseDouble(_p3[(int) (0)])),(int) (1));
 break; }
case 1: {
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (40),(int) (40),(int) (40)));
_lbl.setTag((Object)(_p3[(int) (0)]+",0"));
mostCurrent._smsapi._setsmsread(mostCurrent.activityBA,(int) (Double.parseDouble(_p3[(int) (0)])),(int) (0));
 break; }
}
;
_lbl.Invalidate();
// DoEvents lets the invalidated label redraw before the handler returns.
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Copies the text of the long-pressed body label to the clipboard and confirms with a toast.
 */
public static String  _markasread_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
b4a.util.BClipboard _clip = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_clip = new b4a.util.BClipboard();
_clip.setText(mostCurrent.activityBA,_lbl.getText());
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0645\u062a\u0646 \u067e\u064a\u0627\u0645 \u062f\u0631 \u062d\u0627\u0641\u0638\u0647 \u06a9\u067e\u06cc \u0634\u062f",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _menu_click() throws Exception{
// Tag 0 (closed) opens the drawer, and tag 1 (open) closes it, instantly on SDK 14 or 15. Both the
// logo and the menu button raise this event.
switch (BA.switchObjectToInt(mostCurrent._pnlmenudrawer.getTag(),(Object)(0),(Object)(1))) {
case 0: {
_openmenu();
 break; }
case 1: {
if (mostCurrent._smsapi._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent._pnlmenudrawer.SetLayout((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlmenudrawer.setTag((Object)(0));
mostCurrent._pnlmenuoverlay.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menuidle = anywheresoftware.b4a.keywords.Common.True;
 }else {
_closecustommenu();
 };
 break; }
}
;
return "";
}
public static String  _menuitemselected_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cl = null;
_cl = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cl.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The row index comes from the tag of the tapped label or icon, set in _fillmenuitems.
_pendingsubmenu = (int) (BA.ObjectToNumber(_cl.getTag()));
// Closing is skipped if an animation is already running, but the timer below is still started.
_closecustommenu();
// the submenu is opened by tmMenu_Tick after the close animation
mostCurrent._tmmenu.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _search_click() throws Exception{
// The search icon and the Enter key in the box both end up in _startsearch.
_startsearch();
return "";
}
public static String  _searchtext_enterpressed() throws Exception{
_startsearch();
return "";
}
public static String  _share_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _b = null;
com.quavovex.payamakyab.cpublic._smsstructure _s = null;
anywheresoftware.b4a.objects.IntentWrapper _share = null;
_b = new anywheresoftware.b4a.objects.ImageViewWrapper();
_b.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_s = new com.quavovex.payamakyab.cpublic._smsstructure();
_s.Initialize();
// The share icon's tag is the message ID, and the full message is looked up from it.
_s = mostCurrent._smsapi._getsmsbyid(mostCurrent.activityBA,(int) (BA.ObjectToNumber(_b.getTag())));
_share = new anywheresoftware.b4a.objects.IntentWrapper();
_share.Initialize(_share.ACTION_SEND,"");
_share.SetType("text/plain");
_share.setAction(_share.ACTION_SEND);
// The content goes into sms_body for messaging apps and into EXTRA_TEXT for other apps;
// WrapAsIntentChooser makes the system offer a list of targets.
_share.PutExtra("sms_body",(Object)(_s.Content));
_share.PutExtra("android.intent.extra.SUBJECT","\u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628");
_share.PutExtra("android.intent.extra.TEXT",(Object)(_s.Content));
_share.WrapAsIntentChooser("\u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0631\u06cc \u0627\u06cc\u0646 \u0645\u062a\u0646 : ");
try {
// If starting the share fails, the exception is kept with setLastException instead of being
// thrown.
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_share.getObject()));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
};
return "";
}
public static String  _tmfocus_tick() throws Exception{
anywheresoftware.b4a.objects.IME _keyboard = null;
// The timer is disabled first, so the tick runs once per start.
mostCurrent._tmfocus.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtsearch.RequestFocus();
_keyboard = new anywheresoftware.b4a.objects.IME();
_keyboard.ShowKeyboard((android.view.View)(mostCurrent._edtsearch.getObject()));
return "";
}
public static String  _tmmenu_tick() throws Exception{
// The timer is disabled first so it fires once. OpenSubMenu is queued with the index saved when
// the row was tapped.
mostCurrent._tmmenu.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(getObject()),"OpenSubMenu",(Object)(_pendingsubmenu));
return "";
}
/**
 * Builds one block of views per search result in the results panel, keeps the next free y position
 * in _pnlresultstop, and sets both panel heights to it at the end.
 */
public static String  _viewdata() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
int _pnlresultstop = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _userbitmap = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _bodylabel = null;
anywheresoftware.b4a.objects.StringUtils _stringutils = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _votepb = null;
com.quavovex.payamakyab.cpublic._smsstructure _sms = null;
anywheresoftware.b4a.objects.LabelWrapper _smscountview = null;
anywheresoftware.b4a.objects.LabelWrapper _pointview = null;
anywheresoftware.b4a.objects.LabelWrapper _dateview = null;
anywheresoftware.b4a.objects.ImageViewWrapper _arrow = null;
anywheresoftware.b4a.objects.ImageViewWrapper _smallicon = null;
anywheresoftware.b4a.objects.ImageViewWrapper _likeview = null;
anywheresoftware.b4a.objects.ImageViewWrapper _dislikeview = null;
anywheresoftware.b4a.objects.ImageViewWrapper _authorimage = null;
com.quavovex.payamakyab.cpublic._likedata _ld = null;
anywheresoftware.b4a.objects.LabelWrapper _identitylabel = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _txt = null;
anywheresoftware.b4a.objects.PanelWrapper _pnltools = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbar = null;
anywheresoftware.b4a.objects.ImageViewWrapper _sharebutton = null;
anywheresoftware.b4a.objects.ImageViewWrapper _fav = null;
String _tagtext = "";
String[] _tags = null;
anywheresoftware.b4a.objects.LabelWrapper _lblt1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblt2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblt3 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl1 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl3 = null;
int _tw1 = 0;
int _th1 = 0;
int _tw2 = 0;
int _tw3 = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _d = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlseparator = null;
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
// Looks up messages whose content matches the trimmed query. The map values are message
// structures, read by position.
_data = mostCurrent._smsapi._searchsmsbycontent(mostCurrent.activityBA,mostCurrent._edtsearch.getText().trim());
// The top margin comes from _dptopx rather than DipToCurrent.
_pnlresultstop = mostCurrent._smsapi._dptopx(mostCurrent.activityBA,(int) (10));
// When the offset is above 0, new rows start below the rows already shown; the try keeps a failure
// there from stopping the search.
if (_resultsoffset>0) { 
try {
_pnlresultstop = (int) (_pnlresultstop+mostCurrent._svresults.getPanel().getHeight());
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
};
 };
anywheresoftware.b4a.keywords.Common.DoEvents();
// A null or empty result only shows a toast; the list stays empty because _startsearch already
// cleared it.
if (_data== null) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0646\u062a\u064a\u062c\u0647 \u0627\u06cc \u067e\u064a\u062f\u0627 \u0646\u0634\u062f",anywheresoftware.b4a.keywords.Common.True);
_searchinprogress = anywheresoftware.b4a.keywords.Common.False;
if (true) return "";
 };
if (_data.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0646\u062a\u064a\u062c\u0647 \u0627\u06cc \u067e\u064a\u062f\u0627 \u0646\u0634\u062f",anywheresoftware.b4a.keywords.Common.True);
_searchinprogress = anywheresoftware.b4a.keywords.Common.False;
if (true) return "";
 };
_userbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The row bitmaps are reloaded on each search and kept in fields, because _dolike swaps them
// later.
_userbitmap = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"user.png");
mostCurrent._bmp_like = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"like.png");
mostCurrent._bmp_dislike = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dislike.png");
mostCurrent._bmp_like1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"like1.png");
mostCurrent._bmp_dislike1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"dislike1.png");
{
final int step18 = 1;
// limit is size - 1 and the loop is inclusive, so each of the size entries is drawn once; size 0
// has already returned above.
final int limit18 = (int) (_data.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit18 ;_i = _i + step18 ) {
_bodylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_stringutils = new anywheresoftware.b4a.objects.StringUtils();
// Each row gets its own hidden, indeterminate spinner, stored as Target4 so the vote handlers can
// show and hide it.
_votepb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_votepb.Initialize(mostCurrent.activityBA,"");
_votepb.setVisible(anywheresoftware.b4a.keywords.Common.False);
_votepb.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
_sms = new com.quavovex.payamakyab.cpublic._smsstructure();
_sms.Initialize();
_sms = (com.quavovex.payamakyab.cpublic._smsstructure)(_data.GetValueAt(_i));
_smscountview = new anywheresoftware.b4a.objects.LabelWrapper();
_pointview = new anywheresoftware.b4a.objects.LabelWrapper();
_dateview = new anywheresoftware.b4a.objects.LabelWrapper();
_arrow = new anywheresoftware.b4a.objects.ImageViewWrapper();
_smallicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_likeview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_dislikeview = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The Like and DisLike event names route taps to _like_click and _dislike_click.
_likeview.Initialize(mostCurrent.activityBA,"Like");
_likeview.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_dislikeview.Initialize(mostCurrent.activityBA,"DisLike");
_dislikeview.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_authorimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_authorimage.Initialize(mostCurrent.activityBA,"");
_authorimage.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_authorimage.setBitmap((android.graphics.Bitmap)(_userbitmap.getObject()));
_arrow.Initialize(mostCurrent.activityBA,"");
_arrow.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_arrow.setBitmap((android.graphics.Bitmap)(mostCurrent._bmparrow.getObject()));
_smallicon.Initialize(mostCurrent.activityBA,"");
_smallicon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_smallicon.setBitmap((android.graphics.Bitmap)(mostCurrent._bmplikesmall.getObject()));
_pointview.Initialize(mostCurrent.activityBA,"");
_pointview.setText((java.lang.CharSequence)(mostCurrent._smsapi._tostandarddigit(mostCurrent.activityBA,BA.NumberToString(_sms.Point))));
_pointview.setTextSize((float) (16));
_pointview.setTypeface((android.graphics.Typeface)(mostCurrent._appmain._typeface.getObject()));
_pointview.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
// Send 1 maps to case 0 and -1 to case 1; the highlighted like or dislike icon marks the vote
// already cast. Any other value shows both plain icons.
switch (BA.switchObjectToInt(_sms.Send,(int) (1),(int) (-1))) {
case 0: {
_likeview.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp_like1.getObject()));
_dislikeview.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp_dislike.getObject()));
 break; }
case 1: {
_likeview.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp_like.getObject()));
_dislikeview.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp_dislike1.getObject()));
 break; }
default: {
_likeview.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp_like.getObject()));
_dislikeview.setBitmap((android.graphics.Bitmap)(mostCurrent._bmp_dislike.getObject()));
 break; }
}
;
_smscountview.Initialize(mostCurrent.activityBA,"");
_smscountview.setText((java.lang.CharSequence)(mostCurrent._smsapi._tostandarddigit(mostCurrent.activityBA,BA.NumberToString(_sms.Number))+" \u067e\u06cc\u0627\u0645\u06a9 "));
_smscountview.setTextSize((float) (16));
_smscountview.setTypeface((android.graphics.Typeface)(mostCurrent._appmain._typeface.getObject()));
_smscountview.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_smscountview.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (189),(int) (189),(int) (189)));
_ld = new com.quavovex.payamakyab.cpublic._likedata();
_ld.Initialize();
// an ID of 0 means the vote has already been cast
switch (BA.switchObjectToInt(_sms.Send,(int) (1),(int) (-1))) {
case 0: {
_ld.ID = (int) (0);
 break; }
case 1: {
_ld.ID = (int) (0);
 break; }
default: {
// Only rows not yet voted on keep their message ID, which the vote handlers put in the request
// URL.
_ld.ID = _sms.ID;
 break; }
}
;
_ld.Target1 = _likeview;
_ld.Target2 = _dislikeview;
_ld.Target3 = _pointview;
_ld.Target4 = _votepb;
// Both icons share this one object, so a change made through one is seen through the other.
_dislikeview.setTag((java.lang.Object)(_ld));
_likeview.setTag((java.lang.Object)(_ld));
_identitylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_identitylabel.Initialize(mostCurrent.activityBA,"");
_identitylabel.setTextSize((float) (14));
_identitylabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_identitylabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_identitylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (189),(int) (189),(int) (189)));
_txt = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
// {Black} pairs wrap the identity, and {Gray} with {080} wrap the date; Color2 colours them and
// RelativeSize2 shrinks the date to 0.8. The line break puts the date on a second line.
_txt.Initialize("{Black}"+_sms.Identity+"{Black}\n{Gray}{080}"+mostCurrent._smsapi._tostandarddigit(mostCurrent.activityBA,mostCurrent._smsapi._getpersiandate(mostCurrent.activityBA,_sms.CreateDate))+"{080}{Gray}");
_txt.Color2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (105),(int) (105),(int) (105)),"{Black}");
_txt.Color2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (168),(int) (168),(int) (168)),"{Gray}");
_txt.RelativeSize2((float) (0.8),"{080}");
_identitylabel.setText((java.lang.CharSequence)(_txt.getObject()));
mostCurrent._smsapi._setlabellinespacing(mostCurrent.activityBA,_identitylabel,1.1,1.1);
// The author icon sits at 2.5%x, 5 dip below the row top, as a 25 dip square.
mostCurrent._pnlresultscontent.AddView((android.view.View)(_authorimage.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA),(int) (_pnlresultstop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// The identity label starts at the author icon's right edge and spans to the right side of the
// panel.
mostCurrent._pnlresultscontent.AddView((android.view.View)(_identitylabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))+(_authorimage.getLeft()+_authorimage.getWidth())),_pnlresultstop,android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// Advances by twice the text height measured at size 14, one for the identity line and one for the
// date, plus 20 dip. A measured height of 17 px moves the top by 54 px at density 1.
_pnlresultstop = (int) (_pnlresultstop+mostCurrent._canvas.MeasureStringHeight(_identitylabel.getText(),_identitylabel.getTypeface(),(float) (14))*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Body labels raise MarkAsRead, so a tap toggles the read state and a long press copies the text.
_bodylabel.Initialize(mostCurrent.activityBA,"MarkAsRead");
_bodylabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
_bodylabel.setText((java.lang.CharSequence)(_sms.Content));
_bodylabel.setTypeface((android.graphics.Typeface)(mostCurrent._appmain._typeface.getObject()));
_bodylabel.setTextSize(mostCurrent._appmain._messagetextsize);
// Read messages are grey 127 and unread ones dark 40, with the same colours and "<id>,<flag>" tag
// that _markasread_click toggles.
if (_sms.Read==1) { 
_bodylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (127),(int) (127),(int) (127)));
_bodylabel.setTag((java.lang.Object)(BA.NumberToString(_sms.ID)+",1"));
 }else {
_bodylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (40),(int) (40),(int) (40)));
_bodylabel.setTag((java.lang.Object)(BA.NumberToString(_sms.ID)+",0"));
 };
mostCurrent._pnlresultscontent.AddView((android.view.View)(_bodylabel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_pnlresultstop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (89),mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
mostCurrent._smsapi._setlabellinespacing(mostCurrent.activityBA,_bodylabel,0,1);
// Advances by the measured multi-line height of the body plus 20 percent, so 100 px becomes 120.
_pnlresultstop = (int) (_pnlresultstop+_stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_bodylabel.getObject()),_bodylabel.getText())*1.2);
_pnltools = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltools.Initialize(mostCurrent.activityBA,"");
_pnltools.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnltools.AddView((android.view.View)(_arrow.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_pnltools.AddView((android.view.View)(_smscountview.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// The 40 dip tools row holds the arrow, the message count and up to three tag labels.
mostCurrent._pnlresultscontent.AddView((android.view.View)(_pnltools.getObject()),(int) (0),_pnlresultstop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlresultstop = (int) (_pnlresultstop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbar = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbar.Initialize(mostCurrent.activityBA,"");
_pnlbar.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (241),(int) (241),(int) (241)));
// The bar is placed 10 dip below the tools row.
mostCurrent._pnlresultscontent.AddView((android.view.View)(_pnlbar.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_pnlresultstop),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Positions are measured back from 95%x, which is 342 at density 1 on a 360 px screen. The spinner
// is at 252, the 150 px point label spans 192 to 342, the dislike icon is at 192 and the like icon
// at 317.
_pnlbar.AddView((android.view.View)(_votepb.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_pnlbar.AddView((android.view.View)(_pointview.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_pnlbar.AddView((android.view.View)(_dislikeview.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_pnlbar.AddView((android.view.View)(_likeview.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (95),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (7)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_sharebutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_sharebutton.Initialize(mostCurrent.activityBA,"Share");
_sharebutton.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_sharebutton.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpshare.getObject()));
// The share icon carries the message ID, which _share_click reads back.
_sharebutton.setTag((java.lang.Object)(_sms.ID));
_pnlbar.AddView((android.view.View)(_sharebutton.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (2.5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_fav = new anywheresoftware.b4a.objects.ImageViewWrapper();
_fav.Initialize(mostCurrent.activityBA,"Fav");
_fav.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
// The favourite tag uses + for a favourite and - otherwise, the form _fav_click expects.
if (_sms.IsFavorite==1) { 
_fav.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpfavon.getObject()));
_fav.setTag((java.lang.Object)(BA.NumberToString(_sms.ID)+"+"));
 }else {
_fav.setBitmap((android.graphics.Bitmap)(mostCurrent._bmpfavoff.getObject()));
_fav.setTag((java.lang.Object)(BA.NumberToString(_sms.ID)+"-"));
 };
// The heart sits 20 dip right of the share icon and is centred in the 40 dip bar. At density 1 the
// share icon ends at 9 + 30 = 39, so the heart is at x 59, y (40 - 25) / 2 = 7.
_pnlbar.AddView((android.view.View)(_fav.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+(_sharebutton.getLeft()+_sharebutton.getWidth())),(int) ((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// Tags such as [a,b;c] become a,b,c once the brackets are dropped and semicolons are turned into
// commas; the labels' own tags below keep the semicolons.
_tagtext = _sms.Tags.replace("[","").replace("]","").replace("[,","").replace(",]","").replace(";",",");
_tags = new String[]{""};
_tags = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_tagtext);
_lblt1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblt2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblt3 = new anywheresoftware.b4a.objects.LabelWrapper();
_pnl1 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl2 = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl3 = new anywheresoftware.b4a.objects.PanelWrapper();
_tw1 = 0;
_th1 = 0;
// up to three tag labels; a missing tag ends in the catch
try {
_lblt1.Initialize(mostCurrent.activityBA,"FilterByTag");
_lblt1.setTypeface((android.graphics.Typeface)(mostCurrent._appmain._typeface.getObject()));
_lblt1.setTextSize((float) (12));
_lblt1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblt1.setText((java.lang.CharSequence)(mostCurrent._smsapi._tostandarddigit(mostCurrent.activityBA,_tags[(int) (0)])));
_lblt1.setTag((java.lang.Object)(_sms.Tags.replace("[","").replace("]","").replace("[,","").replace(",]","")));
_lblt1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (51),(int) (51),(int) (51)),(int) (10));
_lblt1.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
// Each tag label is first added at its natural size and measured with the canvas at size 14 plus 6
// dip. It is then removed and added again at its final place, counted from the right edge.
_pnltools.AddView((android.view.View)(_lblt1.getObject()),(int) (_fav.getLeft()+_fav.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_tw1 = (int) (mostCurrent._canvas.MeasureStringWidth(_lblt1.getText(),_lblt1.getTypeface(),(float) (14)));
_th1 = (int) (mostCurrent._canvas.MeasureStringHeight(_lblt1.getText(),_lblt1.getTypeface(),(float) (25)));
_lblt1.RemoveView();
_tw1 = (int) (_tw1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
// Labels run right to left. With widths of 50, 40 and 30 px on a 360 px row at density 1, label 1
// is at 360 - 50 - 20 = 290, label 2 at 360 - 95 - 20 = 245 and label 3 at 360 - 125 - 25 = 210.
_pnltools.AddView((android.view.View)(_lblt1.getObject()),(int) (_pnltools.getWidth()-_tw1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) ((_pnltools.getHeight()-_th1)/(double)2),_tw1,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
 } 
       catch (Exception e154) {
			processBA.setLastException(e154);
};
_tw2 = 0;
// With fewer than two tags, reading element 1 throws and this label is left out; the third label
// behaves the same way with fewer than three tags.
try {
_lblt2.Initialize(mostCurrent.activityBA,"FilterByTag");
_lblt2.setTypeface((android.graphics.Typeface)(mostCurrent._appmain._typeface.getObject()));
_lblt2.setTextSize((float) (12));
_lblt2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblt2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblt2.setText((java.lang.CharSequence)(mostCurrent._smsapi._tostandarddigit(mostCurrent.activityBA,_tags[(int) (1)])));
_lblt2.setTag((java.lang.Object)(_sms.Tags.replace("[","").replace("]","").replace("[,","").replace(",]","")));
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (51),(int) (51),(int) (51)),(int) (10));
_lblt2.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_pnltools.AddView((android.view.View)(_lblt2.getObject()),(int) (_fav.getLeft()+_fav.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_tw2 = (int) (mostCurrent._canvas.MeasureStringWidth(_lblt2.getText(),_lblt2.getTypeface(),(float) (14)));
_tw2 = (int) (_tw2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
_lblt2.RemoveView();
_pnltools.AddView((android.view.View)(_lblt2.getObject()),(int) (_pnltools.getWidth()-(_tw1+_tw2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) ((_pnltools.getHeight()-_th1)/(double)2),_tw2,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
 } 
       catch (Exception e180) {
			processBA.setLastException(e180);
};
try {
_lblt3.Initialize(mostCurrent.activityBA,"FilterByTag");
_lblt3.setTypeface((android.graphics.Typeface)(mostCurrent._appmain._typeface.getObject()));
_lblt3.setTextSize((float) (12));
_lblt3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblt3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblt3.setText((java.lang.CharSequence)(mostCurrent._smsapi._tostandarddigit(mostCurrent.activityBA,_tags[(int) (2)])));
_lblt3.setTag((java.lang.Object)(_sms.Tags.replace("[","").replace("]","").replace("[,","").replace(",]","")));
_d = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_d.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (51),(int) (51),(int) (51)),(int) (10));
_lblt3.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
_pnltools.AddView((android.view.View)(_lblt3.getObject()),(int) (_fav.getLeft()+_fav.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_tw3 = (int) (mostCurrent._canvas.MeasureStringWidth(_lblt3.getText(),_lblt3.getTypeface(),(float) (14))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)));
_lblt3.RemoveView();
_pnltools.AddView((android.view.View)(_lblt3.getObject()),(int) (_pnltools.getWidth()-(_tw1+_tw2+_tw3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) ((_pnltools.getHeight()-_th1)/(double)2),_tw3,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
 } 
       catch (Exception e209) {
			processBA.setLastException(e209);
};
// Advances 44 dip past the top of the bar row. The 2 dip separator is placed 5 dip below that
// point, and the next row starts 20 dip further down.
_pnlresultstop = (int) (_pnlresultstop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
_pnlseparator = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlseparator.Initialize(mostCurrent.activityBA,"");
_pnlseparator.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)));
mostCurrent._pnlresultscontent.AddView((android.view.View)(_pnlseparator.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_pnlresultstop),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_pnlresultstop = (int) (_pnlresultstop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
 }
};
// The content panel and the scroll panel both take the final top as their height, so scrolling
// reaches the last row.
mostCurrent._pnlresultscontent.setHeight(_pnlresultstop);
mostCurrent._pnlresultscontent.Invalidate();
mostCurrent._svresults.getPanel().setHeight(_pnlresultstop);
mostCurrent._svresults.getPanel().Invalidate();
_searchinprogress = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.DoEvents();
// Any progress dialog still showing is hidden once the rows are in place.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
}
