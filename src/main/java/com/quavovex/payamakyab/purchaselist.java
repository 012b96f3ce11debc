/*
 * Runs a shop screen: a header bar, a scrolling list of products built from a JSON response, a
 * side menu that slides in over a dimmed overlay, and a progress bar at the bottom. The Android
 * lifecycle methods build a BA runtime and raise named events such as activity_create,
 * activity_resume and globals, which reach the static underscore methods below. Those methods read
 * all views through mostCurrent, so they depend on an instance being current. On every resume the
 * list is requested from purchaselistservice, and _purchaselist rebuilds the rows from the
 * response text. Tapping a product either starts payment or, for an item with a local .dat file,
 * walks a chain of download, unzip and merge through dlservice, _downloadcomplete,
 * _unzip_unzipdone and _mergedb. Menu state is shared through the panel tag (0 closed, 1 open),
 * _menuready and _pendingsubmenuindex.
 */
package com.quavovex.payamakyab;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import flm.b4a.accelerview.ImageUtils;
import flm.b4a.archiver.ArchiverForB4A;
import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class purchaselist extends Activity implements B4AActivity{
	/**
	 * The instance now in the foreground. It is set in onCreate and onResume and cleared to null
	 * in onPause, and every static event handler below reaches its views through it.
	 */
	public static purchaselist mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate; onCreate resets it to false
	 * each time.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised. It decides whether
	 * onCreate builds a new process BA, and it is passed to activity_create as its first-time
	 * flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built only on the first onCreate; all events of this screen are raised
	 * through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout. It stays null from onCreate until the first layout
	 * pass completes, and onResume relies on that to skip its posted resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so only one instance of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    public static int _menuoffset = 0;
    // true while no menu slide animation is running
    public static boolean _menuready = false;
    /**
     * Row index of the menu item tapped, held from _menuitemselected_click until the timer tick
     * hands it to _opensubmenu; -1 means nothing is pending.
     */
    public static int _pendingsubmenuindex = 0;
     
    /**
     * Tag data attached to each product row and its button. Action 0 means a .dat file named after
     * the MD5 of Code exists in the internal folder, and 1 means it does not; _buy_click branches
     * on this value.
     */
    public static class _purchasestructure{
public boolean IsInitialized;
public int Action;
public String Code;
public String Link;
public void Initialize() {
IsInitialized = true;
Action = 0;
Code = "";
Link = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One product parsed from the JSON response. ID is the sort key, and Icon or Icon2 is chosen as
 * the button image depending on whether the product's .dat file exists.
 */
public static class _purchase_structure{
public boolean IsInitialized;
public int ID;
public String Icon;
public String Icon2;
public String Title;
public String Price;
public String Desc;
public String Link;
public String Bazaar_Code;
public void Initialize() {
IsInitialized = true;
ID = 0;
Icon = "";
Icon2 = "";
Title = "";
Price = "";
Desc = "";
Link = "";
Bazaar_Code = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

	/**
	 * Cached result of the subExists lookup; null means not checked yet, so the lookup runs once
	 * on the first key press.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.purchaselist");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		    
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (purchaselist).");
				p.finish();
			}
		}
        // Android requires window features to be requested before content is set, so this must
        // come before setContentView.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Drops the link to the old activity runtime, so nothing reaches a stale activity until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while the layout width is still 0. It stops once afterFirstLayout
	 * has run, or when no instance is current because of a pause.
	 */
	private static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured size into the layout params so the root keeps that size while
			// views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * The order of steps matters. _globals (raised through initializeGlobals) allocates the
	 * wrappers that _activity_create then initializes, such as _timer1, _jsonmap and _svsms. If
	 * activity_create ran first, those fields would still be null.
	 */
	private void afterFirstLayout() {
        // Another instance may have become current during the layout wait; this one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.purchaselist");

        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.purchaselist", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (purchaselist) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// mostCurrent is checked again because it may have changed while activity_create ran;
		// activity_resume is raised only for the instance that is still current.
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (purchaselist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so the class still loads on levels below Honeycomb; it
        // rebuilds the options menu from any items added during create.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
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
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The menu item's title is passed as the sender of the raised click event.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	public static Class<?> getObject() {
		return purchaselist.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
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
        @Override
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result consumes the key. A false result on Back finishes the activity,
         * and a false result on any other key returns false. For example, _activity_keypress
         * returns false for Back while the menu tag is 0, so the screen finishes.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls see the latest one instead of the
		// original.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (purchaselist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before posting so that the identity check in ResumeMessage passes for
        // this instance.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
     /**
      * Runs later on the handler. It drops the resume when no instance is current or a different
      * one is, so activity_resume is never raised for a stale activity.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
	        processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (purchaselist) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All activity results are handed to processBA for dispatch.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

    /**
     * Looks up the main class by package name and calls its initializeProcessGlobals through
     * reflection. Any failure is rethrown as a RuntimeException, which aborts the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Per-instance view and helper wrappers, recreated in _globals on every create. The static
 * handlers reach them through mostCurrent.
 */
public Common __c = null;
public EditTextWrapper _txtinputmessage = null;
public ButtonWrapper _btnsend = null;
public httpjob _hc = null;
public JSONParser _json = null;
public Map _jsonmap = null;
public ListViewWrapper _lvselectedtags = null;
public ListViewWrapper _lvalltags = null;
public LabelWrapper _lbl1 = null;
public LabelWrapper _lbl2 = null;
public LabelWrapper _lbl3 = null;
public LabelWrapper _lbl4 = null;
public ScrollViewWrapper _svsms = null;
public ImageViewWrapper _image1 = null;
public LayoutValues _layoutvalues = null;
public GestureDetectorForB4A _gesture = null;
public PanelWrapper _panelmenu = null;
public PanelWrapper _panelmainmenu = null;
public PanelWrapper _panelsub = null;
public ScrollViewWrapper _scrollviewmenu = null;
public PanelWrapper _overlaypanel = null;
public ImageViewWrapper _imgmenu = null;
public Timer _timer1 = null;
public ImageUtils _imc = null;
public ProgressBarWrapper _pb1 = null;
public main _main = null;
public httputils2service _httputils2service = null;
public cpublic _cpublic = null;
public statemanager _statemanager = null;
public dateutils _dateutils = null;
public login _login = null;
public compose _compose = null;
public setting _setting = null;
public about _about = null;
public widget _widget = null;
public widgetsettings _widgetsettings = null;
public downloaderservice _downloaderservice = null;
public utils _utils = null;
public downloadupdate _downloadupdate = null;
public receiver _receiver = null;
public openlink _openlink = null;
public search _search = null;
public imagedownloader _imagedownloader = null;
public adverdownloader _adverdownloader = null;
public notification _notification = null;
public notificationdownloader _notificationdownloader = null;
public news _news = null;
public payment _payment = null;
public likeservice _likeservice = null;
public profile _profile = null;
public profileservice _profileservice = null;
public logoutservice _logoutservice = null;
public logincheckservice _logincheckservice = null;
public avatardownloader _avatardownloader = null;
public purchaselistservice _purchaselistservice = null;
public zipdownloaderservice _zipdownloaderservice = null;
public contactus _contactus = null;
public dlservice _dlservice = null;
public loginservice _loginservice = null;
/**
 * Builds the header bar (50 dip tall), a scroll view that fills the rest of the height, a hidden
 * progress bar over the bottom 50 dip, and finally the side menu. The caption text size is
 * DipToCurrent(50)*350/DipToCurrent(1000). Both conversions scale by density, so the result is
 * about 17.5 on any screen; at density 2 it is 100*350/2000 = 17.5.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._layoutvalues = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
mostCurrent._activity.setColor(Colors.ARGB(255, 243, 243, 243));
// The timer is not enabled here. Its 350 ms interval is longer than the 250 ms close animation in
// _closemenu, so a tick queued by a menu tap comes after the slide ends.
mostCurrent._timer1.Initialize(processBA, "tmMenu", 350L);
mostCurrent._jsonmap.Initialize();
// header bar
PanelWrapper _headerpanel = new PanelWrapper();
ImageViewWrapper _ivlogo = new ImageViewWrapper();
_headerpanel.Initialize(mostCurrent.activityBA, "");
GradientDrawable _mydrawable = new GradientDrawable();
_mydrawable.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"), new int[]{Colors.ARGB(255, 56, 56, 56), Colors.ARGB(255, 56, 56, 56)});
_headerpanel.setBackground(_mydrawable.getObject());
mostCurrent._activity.AddView(_headerpanel.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
// The logo uses the same "Menu" event name as the menu icon, so tapping either one toggles the
// side menu.
_ivlogo.Initialize(mostCurrent.activityBA, "Menu");
_ivlogo.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
// LoadBitmapSample decodes the image at a reduced size bounded by the screen size, which limits
// memory use.
_ivlogo.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "logo-pro-64.png", mostCurrent._layoutvalues.Width, mostCurrent._layoutvalues.Height).getObject());
_headerpanel.AddView(_ivlogo.getObject(), Common.DipToCurrent(25), 0, Common.DipToCurrent(45), Common.DipToCurrent(45));
mostCurrent._imgmenu.Initialize(mostCurrent.activityBA, "Menu");
mostCurrent._imgmenu.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
mostCurrent._imgmenu.setBitmap(Common.LoadBitmap(File.getDirAssets(), "menu.png").getObject());
_headerpanel.AddView(mostCurrent._imgmenu.getObject(), 0, 0, Common.DipToCurrent(25), Common.DipToCurrent(50));
LabelWrapper _lblcaption = new LabelWrapper();
_lblcaption.Initialize(mostCurrent.activityBA, "");
_lblcaption.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
_lblcaption.setTextColor(Colors.White);
_lblcaption.setText("\u0641\u0631\u0648\u0634\u06af\u0627\u0647");
_lblcaption.setTypeface(main._typeface.getObject());
_lblcaption.setTextSize((float) ((double) (Common.DipToCurrent(50) * 350) / Common.DipToCurrent(1000)));
_headerpanel.AddView(_lblcaption.getObject(), Common.PerXToCurrent(50.0F, mostCurrent.activityBA), 0, Common.PerXToCurrent(45.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
// product list
mostCurrent._svsms.Initialize2(mostCurrent.activityBA, 0, "svSMS");
mostCurrent._svsms.setColor(Colors.Transparent);
mostCurrent._activity.AddView(mostCurrent._svsms.getObject(), 0, Common.DipToCurrent(50), Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50));
mostCurrent._pb1.Initialize(mostCurrent.activityBA, "");
mostCurrent._pb1.setVisible(false);
cpublic._setpadding(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) mostCurrent._pb1.getObject()), Common.DipToCurrent(15));
mostCurrent._activity.AddView(mostCurrent._pb1.getObject(), 0, Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50), Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
// The menu is built last because later AddView calls are drawn on top, which keeps the overlay and
// the side panel above the header and the list.
_buildmenulayout();
return "";
}
/**
 * switchObjectToInt maps KEYCODE_MENU to case 0 and KEYCODE_BACK to case 1. Menu opens the side
 * menu only while it is closed (tag 0). Back closes it only while it is open (tag 1). In all other
 * cases false is returned, so Back goes on to finish the screen.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode, KeyCodes.KEYCODE_MENU, KeyCodes.KEYCODE_BACK)) {
case 0: {
if (mostCurrent._panelmenu.IsInitialized() && mostCurrent._panelmenu.getTag().equals(0)) { 
_openmenu();
return true;
 }
return false;
}
case 1: {
if (mostCurrent._panelmenu.IsInitialized() && mostCurrent._panelmenu.getTag().equals(1)) { 
// When _issdk14or15 returns true, the menu is moved shut directly without animation; otherwise the
// animated close runs.
if (cpublic._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent._panelmenu.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
mostCurrent._panelmenu.setTag(0);
mostCurrent._overlaypanel.setVisible(false);
_menuready = true;
 }else {
_closemenu();
 };
return true;
 }
return false;
}
default: {
return false;
}
}
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
Common.CallSubNew(mostCurrent.activityBA, avatardownloader.getObject(), "ActivityIsPaused");
return "";
}
public static String  _activity_resume() throws Exception{
Common.CallSubDelayed(mostCurrent.activityBA, getObject(), "GetPurchaseList");
return "";
}
/**
 * Allows at most 3 selected tags and rejects a value already in the list. For example, with 2 tags
 * selected the loop compares indexes 0 and 1 and then appends; with 3 tags selected it only shows
 * a toast.
 */
public static String  _alltags_itemlongclick(int _index,Object _value) throws Exception{
if (mostCurrent._lvselectedtags.getSize() < 3) { 
final int limit = mostCurrent._lvselectedtags.getSize() - 1;
for (int _i = 0; _i <= limit; _i++) {
if (mostCurrent._lvselectedtags.GetItem(_i).equals(_value)) { 
Common.ToastMessageShow(cpublic._tostandarddigit(mostCurrent.activityBA, "\u062a\u06af \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u062a\u06a9\u0631\u0627\u0631\u06cc \u0627\u0633\u062a"), true);
return "";
 }
}
final ListViewWrapper _tags = mostCurrent._lvselectedtags;
_tags.setScrollingBackgroundColor(Colors.Transparent);
_tags.getSingleLineLayout().Label.setGravity(Gravity.RIGHT);
_tags.getSingleLineLayout().Label.setWidth(mostCurrent._lvselectedtags.getWidth() - Common.DipToCurrent(10));
_tags.getSingleLineLayout().Label.setTextColor(Colors.White);
_tags.getSingleLineLayout().Label.setTextSize(14.0F);
_tags.getSingleLineLayout().Label.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
_tags.AddSingleLine2(BA.ObjectToString(_value), _value);
return "";
 }
Common.ToastMessageShow(cpublic._tostandarddigit(mostCurrent.activityBA, "\u0628\u0631\u0627\u06cc \u0647\u0631 \u067e\u06cc\u0627\u0645 \u062d\u062f\u0627\u06a9\u062b\u0631 3 \u062a\u06af \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u0634\u062e\u0635 \u06a9\u0646\u06cc\u062f"), true);
return "";
}
/**
 * A translate animation moves only the drawing, so at its end the real layout is placed at x =
 * -80% of the width. The tag is set back to 0 and _menuready is set so the next open or close can
 * start.
 */
public static String  _animationclose_animationend() throws Exception{
mostCurrent._panelmenu.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
mostCurrent._panelmenu.setTag(0);
mostCurrent._overlaypanel.setVisible(false);
_menuready = true;
return "";
}
/**
 * Places the panel for real at x = 0 once the slide ends, marks it open (tag 1) and makes the
 * overlay visible so it can receive flings.
 */
public static String  _animationopen_animationend() throws Exception{
mostCurrent._panelmenu.SetLayout(0, 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
mostCurrent._panelmenu.setTag(1);
mostCurrent._overlaypanel.setVisible(true);
_menuready = true;
return "";
}
public static String  _buy_click() throws Exception{
ConcreteViewWrapper _btn = new ConcreteViewWrapper();
_btn.setObject((View) Common.Sender(mostCurrent.activityBA));
_purchasestructure _mdata = (_purchasestructure) _btn.getTag();
if (_mdata.Action == 0) { 
String _fn = cpublic._getmd5(mostCurrent.activityBA, _mdata.Code) + ".dat";
String _link = cpublic._readinternalfile(mostCurrent.activityBA, _fn);
if (!_link.equalsIgnoreCase("") && _link.toLowerCase().startsWith("http://")) { 
if (cpublic._isonline(mostCurrent.activityBA)) { 
// dlservice's static fields are assigned before the service is started. The file name matches the
// one _downloadcomplete unzips, and the callback target is this activity.
dlservice._download_address = _link;
dlservice._download_filename = "dbpayamakyab.zip";
dlservice._callbacktarget = getObject();
dlservice._pendingflag = true;
dlservice._downloaddescription = "\u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628";
Common.StartService(mostCurrent.activityBA, dlservice.getObject());
Common.ToastMessageShow("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\n\u0644\u0637\u0641\u0627\u064b \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u0643\u0646\u06cc\u062f", true);
 }else {
Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.", true);
 };
 };
 }else {
payment._productid = _mdata.Code;
payment._payload = _mdata.Link;
Common.StartActivity(mostCurrent.activityBA, payment.getObject());
 };
return "";
}
// Slides the side menu out and fades the overlay
public static String  _closemenu() throws Exception{
// Runs only while no slide is in progress. It clears _menuready until the AnimationClose end event
// sets it again. The slide goes from 0 to minus 80% of the width; on a 1080 px wide screen that is
// -864 px.
if (_menuready) { 
AnimationWrapper _animationclose = new AnimationWrapper();
_animationclose.InitializeTranslate(mostCurrent.activityBA, "AnimationClose", 0.0F, 0.0F, Common.PerXToCurrent(80.0F, mostCurrent.activityBA) * -1, 0.0F);
_animationclose.setDuration(250L);
_animationclose.Start(mostCurrent._panelmenu.getObject());
AnimationWrapper _animationoff = new AnimationWrapper();
_animationoff.InitializeAlpha(mostCurrent.activityBA, "", 1.0F, 0.0F);
_animationoff.setDuration(250L);
_animationoff.Start(mostCurrent._overlaypanel.getObject());
_menuready = false;
 };
return "";
}
/**
 * Builds the hierarchy: _panelmenu (80% wide, translucent black, tag 0) holds _panelmainmenu,
 * which holds the logo and _panelsub, which holds the scrolling rows. A full-screen overlay is
 * added, then the menu panel is added at x = -80%, fully off screen. Flings on the overlay are
 * sent to the Gesture events.
 */
public static String  _buildmenulayout() throws Exception{
mostCurrent._scrollviewmenu.Initialize(mostCurrent.activityBA, Common.DipToCurrent(0));
mostCurrent._scrollviewmenu.setColor(Colors.Transparent);
Reflection _r = new Reflection();
_r.Target = mostCurrent._scrollviewmenu.getObject();
// Both settings are applied through reflection on the raw scroll view. If setOverScrollMode fails,
// the exception is recorded and the menu is built anyway.
_r.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
try {
_r.RunMethod2("setOverScrollMode", BA.NumberToString(View.OVER_SCROLL_NEVER), "java.lang.int");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
mostCurrent._panelmenu.Initialize(mostCurrent.activityBA, "");
mostCurrent._panelmenu.setColor(Colors.ARGB(180, 0, 0, 0));
mostCurrent._panelmenu.setTag(0);
mostCurrent._panelmainmenu.Initialize(mostCurrent.activityBA, "");
mostCurrent._panelmainmenu.setColor(Colors.ARGB(255, 60, 60, 60));
mostCurrent._panelmenu.AddView(mostCurrent._panelmainmenu.getObject(), 0, 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
mostCurrent._panelsub.Initialize(mostCurrent.activityBA, "");
mostCurrent._panelsub.setColor(Colors.ARGB(255, 60, 60, 60));
mostCurrent._panelmainmenu.AddView(mostCurrent._panelsub.getObject(), Common.DipToCurrent(1), Common.DipToCurrent(90) + Common.DipToCurrent(1), Common.PerXToCurrent(80.0F, mostCurrent.activityBA) - Common.DipToCurrent(2), Common.PerYToCurrent(90.0F, mostCurrent.activityBA) - Common.DipToCurrent(2));
ImageViewWrapper _ivlogo = new ImageViewWrapper();
_ivlogo.Initialize(mostCurrent.activityBA, "");
_ivlogo.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
_ivlogo.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "logo-menu.png", mostCurrent._layoutvalues.Width, mostCurrent._layoutvalues.Height).getObject());
int _logowidth = Common.DipToCurrent(176);
// Centers the 176 dip logo in the menu width. For example, with a 864 px menu at density 3 the
// logo is 528 px wide, so x = (864-528)/2 = 168.
mostCurrent._panelmainmenu.AddView(_ivlogo.getObject(), (int) ((mostCurrent._panelmainmenu.getWidth() - _logowidth) / 2.0), Common.DipToCurrent(10), _logowidth, Common.DipToCurrent(60));
// The scroll height is 98.5% of the screen height minus the 5 dip top offset and the 90 dip header
// area that holds the logo.
mostCurrent._panelsub.AddView(mostCurrent._scrollviewmenu.getObject(), 0, Common.DipToCurrent(5), Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.PerYToCurrent(98.5F, mostCurrent.activityBA) - Common.DipToCurrent(5) - Common.DipToCurrent(90));
// dimmed overlay behind the side menu
mostCurrent._overlaypanel.Initialize(mostCurrent.activityBA, "Overlay");
mostCurrent._overlaypanel.setColor(Colors.ARGB(150, 0, 0, 0));
// A zero-length fade fires HideOverlay at once, and that handler makes the overlay invisible, so
// the overlay starts hidden.
AnimationWrapper _animationview = new AnimationWrapper();
_animationview.InitializeAlpha(mostCurrent.activityBA, "HideOverlay", 1.0F, 0.0F);
_animationview.setDuration(0L);
_animationview.Start(mostCurrent._overlaypanel.getObject());
mostCurrent._activity.AddView(mostCurrent._overlaypanel.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._panelmenu.getObject(), -Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
_buildmenuitems();
mostCurrent._gesture.SetOnGestureListener(processBA, mostCurrent._overlaypanel.getObject(), "Gesture");
return "";
}
/**
 * Starts an asynchronous unzip of dbpayamakyab.zip from the external root into the internal
 * folder; completion arrives as the Unzip_UnzipDone event. A failure to start is recorded and
 * dropped.
 */
public static String  _downloadcomplete() throws Exception{
ArchiverForB4A _z = new ArchiverForB4A();
try {
_z.AsyncUnZip(processBA, File.getDirRootExternal(), "dbpayamakyab.zip", "" + File.getDirInternal(), "Unzip");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
/**
 * Slices the icon strip into 11 tiles of 128x128, tile i starting at y = i*128; tile 3, for
 * example, covers rows 384 to 511. It then adds 11 rows of 60 dip, each with a right-aligned label
 * and an icon that share the MenuItemSelected event and carry the row index as tag. The label text
 * size is 60*250/1000 = 15 on any density.
 */
public static String  _buildmenuitems() throws Exception{
CanvasWrapper.BitmapWrapper _b = new CanvasWrapper.BitmapWrapper();
CanvasWrapper.BitmapWrapper[] _images = new CanvasWrapper.BitmapWrapper[11];
for (int i0 = 0; i0 < _images.length; i0++) {
_images[i0] = new CanvasWrapper.BitmapWrapper();
}
// icons are stacked vertically in one 128px-wide strip
_b.setObject(ImageUtils.LoadScaledBitmap(File.getDirAssets(), "menuicons.png", -1, -1, true));
for (int _i = 0; _i <= 10; _i++) {
_images[_i].setObject(ImageUtils.Crop(_b, 0, _i * 128, 128, 128));
_images[_i].setObject(ImageUtils.CreateScaledBitmap(_images[_i], 128, 128, true));
}
int _rowheight = Common.DipToCurrent(60);
for (int _index = 0; _index <= 10; _index++) {
PanelWrapper _r_row_layout = new PanelWrapper();
LabelWrapper _r_lblrowtext = new LabelWrapper();
_r_lblrowtext.Initialize(mostCurrent.activityBA, "MenuItemSelected");
_r_lblrowtext.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
_r_lblrowtext.setTextColor(Colors.ARGB(255, 220, 220, 220));
_r_lblrowtext.setTextSize((float) ((double) (_rowheight * 250) / Common.DipToCurrent(1000)));
_r_lblrowtext.setTypeface(main._typeface.getObject());
_r_lblrowtext.setTag(_index);
_r_row_layout.Initialize(mostCurrent.activityBA, "");
_r_row_layout.setColor(Colors.Transparent);
ImageViewWrapper _r_ivimage = new ImageViewWrapper();
_r_ivimage.Initialize(mostCurrent.activityBA, "MenuItemSelected");
_r_ivimage.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
_r_ivimage.setTag(_index);
RichStringBuilder.RichString _m_titletagged = new RichStringBuilder.RichString();
_r_ivimage.setBitmap(_images[_index].getObject());
String _title;
switch (_index) {
case 0: {
_title = "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc";
 break;
}
case 1: {
_title = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a";
 break;
}
case 2: {
_title = "\u067e\u06cc\u0627\u0645 \u0647\u0627";
 break;
}
case 3: {
_title = "\u0627\u0631\u0633\u0627\u0644 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631";
 break;
}
case 4: {
_title = "\u0631\u0627\u0647\u0646\u0645\u0627";
 break;
}
case 5: {
_title = "\u0641\u0631\u0648\u0634\u06af\u0627\u0647";
 break;
}
case 6: {
_title = "\u0631\u0627\u06cc \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
 break;
}
case 7: {
_title = "\u062d\u0645\u0627\u06cc\u062a \u0627\u0632 \u0645\u0627";
 break;
}
case 8: {
_title = "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627";
 break;
}
case 9: {
_title = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
 break;
}
case 10: {
_title = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0648\u0628 \u0633\u0627\u06cc\u062a";
 break;
}
default: {
_title = "";
 break;
}
}
;
_m_titletagged.Initialize(_title);
_m_titletagged.Color2(Colors.Black, "{Black}");
_m_titletagged.Color2(Colors.ARGB(255, 118, 122, 125), "{Gray}");
_m_titletagged.RelativeSize2(0.8F, "{Size}");
_r_lblrowtext.setText(_m_titletagged.getObject());
PanelWrapper _r_psubseparator = new PanelWrapper();
_r_psubseparator.Initialize(mostCurrent.activityBA, "");
_r_psubseparator.setColor(Colors.ARGB(255, 102, 102, 102));
_r_row_layout.AddView(_r_lblrowtext.getObject(), 0, 0, (int) (mostCurrent._panelmainmenu.getWidth() - _rowheight / 2.0 - Common.DipToCurrent(20)), _rowheight);
// The icon is 30 dip square, centered vertically (top at a quarter of the row height), and sits 10
// dip from the right edge; the label stops 10 dip short of the icon.
_r_row_layout.AddView(_r_ivimage.getObject(), (int) (mostCurrent._panelmainmenu.getWidth() - _rowheight / 2.0 - Common.DipToCurrent(10)), (int) (_rowheight / 4.0), (int) (_rowheight / 2.0), (int) (_rowheight / 2.0));
// The last row (index 10) gets no separator line.
if (_index < 10) { 
_r_row_layout.AddView(_r_psubseparator.getObject(), 0, _rowheight - Common.DipToCurrent(1), Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
 };
mostCurrent._scrollviewmenu.getPanel().AddView(_r_row_layout.getObject(), 0, _index * _rowheight, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), _rowheight);
}
// The inner panel must be set to the full height of 11 rows (660 dip) for the scroll view to
// scroll through all of them.
mostCurrent._scrollviewmenu.getPanel().setHeight(11 * _rowheight);
mostCurrent._scrollviewmenu.getPanel().Invalidate();
return "";
}
/**
 * Any fling on the overlay closes an open menu, whatever its direction or speed; it does nothing
 * while the tag is 0.
 */
public static String  _gesture_onfling(float _velocityx,float _velocityy,Object _motionevent1,Object _motionevent2) throws Exception{
if (mostCurrent._panelmenu.getTag().equals(1)) { 
if (cpublic._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent._panelmenu.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
mostCurrent._panelmenu.setTag(0);
mostCurrent._overlaypanel.setVisible(false);
_menuready = true;
 }else {
_closemenu();
 };
 };
return "";
}
/**
 * Requests the product list only when connected. The progress dialog can be cancelled, and
 * DoEvents lets it paint before the service call. The callback target is set before "Download" is
 * queued, with the list address under the "Update" key.
 */
public static String  _getpurchaselist() throws Exception{
if (cpublic._isconnected(mostCurrent.activityBA)) { 
Map _values = new Map();
_values.Initialize();
_values.Put("Update", main._surl_purchaselist);
Common.ProgressDialogShow2(mostCurrent.activityBA, "\u0644\u0637\u0641\u0627\u064b \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f", true);
Common.DoEvents();
purchaselistservice._callbacktarget = getObject();
Common.CallSubDelayed2(mostCurrent.activityBA, purchaselistservice.getObject(), "Download", _values);
 }else {
Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.", true);
 };
return "";
}
/**
 * Allocates fresh wrappers for a new instance. It leaves _menuready true so the first open is
 * allowed, and sets _pendingsubmenuindex to -1 so nothing is pending.
 */
public static String  _globals() throws Exception{
mostCurrent._txtinputmessage = new EditTextWrapper();
mostCurrent._btnsend = new ButtonWrapper();
mostCurrent._hc = new httpjob();
mostCurrent._json = new JSONParser();
mostCurrent._jsonmap = new Map();
mostCurrent._lvselectedtags = new ListViewWrapper();
mostCurrent._lvalltags = new ListViewWrapper();
mostCurrent._lbl1 = new LabelWrapper();
mostCurrent._lbl2 = new LabelWrapper();
mostCurrent._lbl3 = new LabelWrapper();
mostCurrent._lbl4 = new LabelWrapper();
mostCurrent._svsms = new ScrollViewWrapper();
_menuoffset = 0;
_menuoffset = 120;
mostCurrent._image1 = new ImageViewWrapper();
mostCurrent._layoutvalues = new LayoutValues();
mostCurrent._gesture = new GestureDetectorForB4A();
_menuready = false;
_menuready = true;
mostCurrent._panelmenu = new PanelWrapper();
mostCurrent._panelmainmenu = new PanelWrapper();
mostCurrent._panelsub = new PanelWrapper();
mostCurrent._scrollviewmenu = new ScrollViewWrapper();
mostCurrent._overlaypanel = new PanelWrapper();
mostCurrent._imgmenu = new ImageViewWrapper();
mostCurrent._timer1 = new Timer();
_pendingsubmenuindex = 0;
_pendingsubmenuindex = -1;
mostCurrent._imc = new ImageUtils();
mostCurrent._pb1 = new ProgressBarWrapper();
return "";
}
public static String  _hideoverlay_animationend() throws Exception{
mostCurrent._overlaypanel.setVisible(false);
return "";
}
/**
 * Handles only jobs named "Compose". When the JSON "submit" value equals 1, the server message is
 * shown and the selected tags and the input text are cleared; any other value shows only the
 * message. A parse error or a failed job shows an error toast. The job is always released at the
 * end, because _release sits outside both try blocks.
 */
public static String  _jobdone(httpjob _job) throws Exception{
try {
switch (BA.switchObjectToInt(_job._jobname, "Compose")) {
case 0: {
Common.ProgressDialogHide();
if (_job._success) { 
try {
String _response = mostCurrent._hc._getstring();
mostCurrent._json.Initialize(_response);
Map _resultmap = mostCurrent._json.NextObject();
if (!_resultmap.Get("submit").equals(1)) { 
Common.ToastMessageShow(BA.ObjectToString(_resultmap.Get("message")), true);
 break;
 }
Common.ToastMessageShow(BA.ObjectToString(_resultmap.Get("message")), true);
mostCurrent._lvselectedtags.Clear();
mostCurrent._txtinputmessage.setText("");
mostCurrent._txtinputmessage.RequestFocus();
 break;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a", true);
 break;
 }
 }
Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a", true);
 break;
}
default: {
 break;
}
}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ProgressDialogHide();
 };
_job._release();
return "";
}
public static String  _menu_click() throws Exception{
// Maps tag 0 to case 0 (open) and tag 1 to case 1 (close); any other tag is ignored.
switch (BA.switchObjectToInt(mostCurrent._panelmenu.getTag(), 0, 1)) {
case 0: {
_openmenu();
 break;
}
case 1: {
if (cpublic._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent._panelmenu.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
mostCurrent._panelmenu.setTag(0);
mostCurrent._overlaypanel.setVisible(false);
_menuready = true;
 }else {
_closemenu();
 };
 break;
}
default: {
 break;
}
}
;
return "";
}
/**
 * Reads the tapped row index from the sender's tag, starts closing the menu and enables the
 * one-shot timer. If a slide is already running, _closemenu does nothing, but the timer still
 * fires and the pending index is still opened.
 */
public static String  _menuitemselected_click() throws Exception{
ConcreteViewWrapper _panel = new ConcreteViewWrapper();
_panel.setObject((View) Common.Sender(mostCurrent.activityBA));
_pendingsubmenuindex = (int) BA.ObjectToNumber(_panel.getTag());
_closemenu();
// the sub menu opens after the close animation, see _tmmenu_tick
mostCurrent._timer1.setEnabled(true);
return "";
}
/**
 * Reads every tblSMS row from the dbupdate.jpg database and inserts each one through
 * cpublic._insertsms, counting a row as new when that returns an empty string. The wake lock is
 * held for the loop. Progress is i*100/rows; with 250 rows, row 125 shows 50. A row that throws is
 * logged and skipped. Afterwards both downloaded files are deleted, and when new rows exist, tags
 * are reloaded behind a dialog that cannot be cancelled.
 */
public static String  _mergedb() throws Exception{
if (File.Exists(File.getDirInternal(), "dbupdate.jpg")) { 
main._cachedatabase.Initialize(File.getDirInternal(), "dbupdate.jpg", false);
SQL.CursorWrapper _rs = new SQL.CursorWrapper();
_rs.setObject(main._cachedatabase.ExecQuery("Select * FROM tblSMS"));
int _newsms;
if (_rs.getRowCount() > 0) { 
Phone.PhoneWakeState.KeepAlive(processBA, true);
mostCurrent._pb1.setVisible(true);
final int limit = _rs.getRowCount() - 1;
_newsms = 0;
for (int _i = 0; _i <= limit; _i++) {
try {
_rs.setPosition(_i);
cpublic._smsstructure _sms = new cpublic._smsstructure();
_sms.Initialize();
_sms.ID = _rs.GetInt("id");
_sms.Author = _rs.GetInt("author");
// Literal backslash-n sequences in the stored content become real line breaks.
_sms.Content = cpublic._getyeh(mostCurrent.activityBA, _rs.GetString("content")).replace("\\n", "\n");
_sms.Count = _rs.GetInt("count");
_sms.CreateDate = _rs.GetLong("createdate");
_sms.Hits = _rs.GetInt("hits");
_sms.Identity = _rs.GetString("identity");
_sms.Lang = _rs.GetString("lang");
_sms.Number = _rs.GetInt("number");
_sms.Point = _rs.GetInt("point");
_sms.Send = 0;
// A missing send column leaves Send at 0 instead of skipping the whole row.
try {
_sms.Send = _rs.GetInt("send");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
_sms.Status = _rs.GetInt("status");
_sms.Tags = _rs.GetString("tags");
_sms.Tags = _sms.Tags.replace(", ", "");
_sms.URL = _rs.GetString("url");
_sms.IsFavorite = _rs.GetInt("favorite");
_sms.Read = _rs.GetInt("read");
if (cpublic._insertsms(mostCurrent.activityBA, _sms).equals("")) { 
_newsms++;
 };
mostCurrent._pb1.setProgress((int) ((double) (_i * 100) / _rs.getRowCount()));
Common.DoEvents();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
 };
}
Phone.PhoneWakeState.ReleaseKeepAlive();
mostCurrent._pb1.setVisible(false);
 }else {
_newsms = 0;
 };
_rs.Close();
main._cachedatabase.Close();
cpublic._getemptystring(mostCurrent.activityBA);
try {
File.Delete(File.getDirInternal(), "dbupdate.jpg");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
File.Delete(File.getDirInternal(), "db.zip");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
Common.ProgressDialogHide();
Common.DoEvents();
if (_newsms > 0) { 
Common.ProgressDialogShow2(mostCurrent.activityBA, "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0647 \u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0641\u0647\u0631\u0633\u062a\n\u0644\u0637\u0641\u0627\u064b \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u0643\u0646\u06cc\u062f", false);
Common.DoEvents();
cpublic._loadtags(mostCurrent.activityBA, true);
Common.ProgressDialogHide();
Common.DoEvents();
Common.ToastMessageShow(cpublic._tostandarddigit(mostCurrent.activityBA, "\u0628\u0627\u0646\u06a9 \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0628\u0647 \u0631\u0648\u0632 \u0634\u062f.\n\u062a\u0639\u062f\u0627\u062f \u067e\u06cc\u0627\u0645\u06a9 \u062c\u062f\u06cc\u062f \u062b\u0628\u062a \u0634\u062f\u0647 : " + Common.NumberFormat(_newsms, 0, 0)), true);
 }else {
Common.ToastMessageShow("\u0628\u0627\u0646\u06a9 \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627 \u0628\u0647 \u0631\u0648\u0632 \u0645\u06cc \u0628\u0627\u0634\u062f.", true);
 };
 }else {
Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0641\u0627\u06cc\u0644 \u0628\u0627\u0646\u06a9 \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627", true);
Common.ProgressDialogHide();
Common.DoEvents();
 };
return "";
}
// Slides the side menu in and shows the overlay
public static String  _openmenu() throws Exception{
// Scrolls the menu back to its top, then slides the panel from its off-screen spot by +80% of the
// width so it is drawn at x = 0. The real move to x = 0 happens in the AnimationOpen end handler.
if (_menuready) { 
try {
mostCurrent._scrollviewmenu.FullScroll(false);
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
AnimationWrapper _animationopen = new AnimationWrapper();
_animationopen.InitializeTranslate(mostCurrent.activityBA, "AnimationOpen", 0.0F, 0.0F, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0.0F);
_animationopen.setDuration(250L);
_animationopen.Start(mostCurrent._panelmenu.getObject());
AnimationWrapper _animationon = new AnimationWrapper();
_animationon.InitializeAlpha(mostCurrent.activityBA, "", 0.0F, 1.0F);
_animationon.setDuration(250L);
_animationon.Start(mostCurrent._overlaypanel.getObject());
_menuready = false;
 };
return "";
}
/**
 * Each case clears _pendingsubmenuindex to -1 before acting. Case 0 picks profile or login from
 * main._loggedin. Case 5 has the same title string as this screen's header and only clears the
 * index. Case 7 starts payment with the fixed code "donate5000", and only when online.
 */
public static String  _opensubmenu(int _index) throws Exception{
switch (_index) {
case 0: {
if (main._loggedin) { 
_pendingsubmenuindex = -1;
Common.StartActivity(mostCurrent.activityBA, profile.getObject());
 }else {
_pendingsubmenuindex = -1;
Common.StartActivity(mostCurrent.activityBA, login.getObject());
 };
 break;
}
case 1: {
_pendingsubmenuindex = -1;
Common.StartActivity(mostCurrent.activityBA, setting.getObject());
 break;
}
case 2: {
_pendingsubmenuindex = -1;
Common.StartActivity(mostCurrent.activityBA, news.getObject());
 break;
}
case 3: {
_pendingsubmenuindex = -1;
// The installed package path is shared only if it contains the package name and the file exists;
// otherwise a toast is shown.
String _apkfilename = cpublic._getsourcedir(mostCurrent.activityBA, cpublic._getapplicationinfo(mostCurrent.activityBA, "com.quavovex.payamakyab"));
if (_apkfilename.toLowerCase().contains("com.quavovex.payamakyab")) { 
if (File.Exists("", _apkfilename)) { 
// share the installed apk file
IntentWrapper _share = new IntentWrapper();
_share.Initialize(IntentWrapper.ACTION_SEND, "");
_share.SetType("application/vnd.android.package-archive");
// The stream extra needs the Uri object itself, so JavaObject calls putExtra directly instead of
// going through IntentWrapper.
JavaObject _jo = new JavaObject();
_jo.setObject(_share.getObject());
ContentResolverWrapper.UriWrapper _apkuri = new ContentResolverWrapper.UriWrapper();
_apkuri.Parse("file://" + _apkfilename);
_jo.RunMethod("putExtra", new Object[]{"android.intent.extra.STREAM", _apkuri.getObject()});
_share.PutExtra("android.intent.extra.SUBJECT", "\u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628");
Common.StartActivity(mostCurrent.activityBA, _share.getObject());
 }else {
Common.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0646\u0628\u0648\u062f \u0641\u0627\u06cc\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628\u060c \u0627\u0631\u0633\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.", true);
 };
 }else {
Common.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0646\u0628\u0648\u062f \u0641\u0627\u06cc\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628\u060c \u0627\u0631\u0633\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.", true);
 };
 break;
}
case 4: {
_pendingsubmenuindex = -1;
_openurl("http://www.site.example/page/help");
 break;
}
case 5: {
_pendingsubmenuindex = -1;
 break;
}
case 6: {
_pendingsubmenuindex = -1;
IntentWrapper _intent = new IntentWrapper();
_intent.Initialize(IntentWrapper.ACTION_VIEW, "market://details?id=com.quavovex.payamakyab");
Common.StartActivity(mostCurrent.activityBA, _intent.getObject());
 break;
}
case 7: {
_pendingsubmenuindex = -1;
if (cpublic._isonline(mostCurrent.activityBA)) { 
payment._productid = "donate5000";
Common.StartActivity(mostCurrent.activityBA, payment.getObject());
 }else {
Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.", true);
 };
 break;
}
case 8: {
_pendingsubmenuindex = -1;
Common.StartActivity(mostCurrent.activityBA, contactus.getObject());
 break;
}
case 9: {
_pendingsubmenuindex = -1;
Common.StartActivity(mostCurrent.activityBA, about.getObject());
 break;
}
case 10: {
_pendingsubmenuindex = -1;
_openurl("http://www.site.example/page/about");
 break;
}
default: {
 break;
}
}
;
return "";
}
/**
 * Opens the given address with an ACTION_VIEW intent, so the system picks the app that handles it.
 */
public static String  _openurl(String _url) throws Exception{
IntentWrapper _intent = new IntentWrapper();
_intent.Initialize(IntentWrapper.ACTION_VIEW, _url);
Common.StartActivity(mostCurrent.activityBA, _intent.getObject());
return "";
}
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
 * Clears the list, then reads each value of the top-level JSON object as one product map; the
 * object keys are ignored. Products are sorted ascending by ID, with IDs parsed through double so
 * "12" and "12.0" both give 12. The rows are stacked one under another in the scroll view. Each
 * button image's address goes into a map from view to address, and that map is passed to
 * avatardownloader for loading.
 */
public static String  _purchaselist(String _response) throws Exception{
mostCurrent._svsms.getPanel().RemoveAllViews();
mostCurrent._svsms.getPanel().setHeight(0);
mostCurrent._svsms.getPanel().Invalidate();
Map _map = new Map();
_map.Initialize();
List _l = new List();
_l.Initialize();
JSONParser _json = new JSONParser();
_json.Initialize(_response);
Map _jsonmap = _json.NextObject();
Map _row = new Map();
final BA.IterableList _rows = _jsonmap.Values();
final int _rowcount = _rows.getSize();
for (int _r = 0; _r < _rowcount; _r++) {
_row.setObject((Map.MyMap) _rows.Get(_r));
String _sid = BA.ObjectToString(_row.Get("id"));
String _sicon = BA.ObjectToString(_row.Get("icon"));
String _stitle = BA.ObjectToString(_row.Get("title"));
String _sprice = BA.ObjectToString(_row.Get("price"));
String _sdesc = BA.ObjectToString(_row.Get("desc"));
String _slink = BA.ObjectToString(_row.Get("link"));
String _sbazaar_code = BA.ObjectToString(_row.Get("bazaar_code"));
String _sim2 = BA.ObjectToString(_row.Get("icon_pay"));
_purchase_structure _data = new _purchase_structure();
_data.Initialize();
_data.ID = (int) Double.parseDouble(_sid);
_data.Bazaar_Code = _sbazaar_code;
_data.Desc = _sdesc;
_data.Icon = _sicon;
_data.Icon2 = _sim2;
_data.Link = _slink;
_data.Price = _sprice;
_data.Title = _stitle;
_l.Add(_data);
}
_l.SortType("ID", true);
final int limit = _l.getSize() - 1;
for (int _n = 0; _n <= limit; _n++) {
_purchase_structure _product = (_purchase_structure) _l.Get(_n);
PanelWrapper _panel1 = new PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA, "Buy");
_panel1.setColor(Colors.Transparent);
PanelWrapper _line = new PanelWrapper();
_line.Initialize(mostCurrent.activityBA, "");
_line.setColor(Colors.ARGB(255, 128, 128, 128));
LabelWrapper _lbl1 = new LabelWrapper();
_lbl1.Initialize(mostCurrent.activityBA, "");
_lbl1.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
_lbl1.setTextColor(Colors.Black);
_lbl1.setTextSize(20.0F);
LabelWrapper _lbl2 = new LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA, "");
_lbl2.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
_lbl2.setTextColor(Colors.Black);
_lbl2.setTextSize(16.0F);
LabelWrapper _lbl3 = new LabelWrapper();
_lbl3.Initialize(mostCurrent.activityBA, "");
_lbl3.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
_lbl3.setTextColor(Colors.Black);
_lbl3.setTextSize(16.0F);
cpublic._setpadding(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbl1.getObject()), Common.DipToCurrent(10));
cpublic._setpadding(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbl2.getObject()), Common.DipToCurrent(10));
cpublic._setpadding(mostCurrent.activityBA, (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbl3.getObject()), Common.DipToCurrent(10));
ImageViewWrapper _btn = new ImageViewWrapper();
PanelWrapper _f = new PanelWrapper();
ProgressBarWrapper _cpbusy = new ProgressBarWrapper();
_cpbusy.Initialize(mostCurrent.activityBA, "");
_cpbusy.setIndeterminate(true);
_cpbusy.setVisible(false);
_f.Initialize(mostCurrent.activityBA, "");
_f.setColor(Colors.Transparent);
_btn.Initialize(mostCurrent.activityBA, "Buy");
_btn.setGravity(Bit.Or(Gravity.FILL, Gravity.CENTER));
String _fn = cpublic._getmd5(mostCurrent.activityBA, _product.Bazaar_Code) + ".dat";
_purchasestructure _btdata = new _purchasestructure();
_btdata.Initialize();
_btdata.Link = _product.Link;
_btdata.Code = _product.Bazaar_Code;
// The button frame is 130x55 dip scaled by 0.8, giving 104x44 dip.
int _btnwidth = (int) (Common.DipToCurrent(130) * 0.8);
int _btnheight = (int) (Common.DipToCurrent(55) * 0.8);
// an existing .dat file marks an already purchased item
if (File.Exists(File.getDirInternal(), _fn)) { 
_btdata.Action = 0;
_btn.setTag(_btdata);
_panel1.setTag(_btdata);
_map.Put(_btn.getObject(), _product.Icon2);
_f.AddView(_cpbusy.getObject(), (int) ((_btnwidth - Common.DipToCurrent(25)) / 2.0), (int) ((_btnheight - Common.DipToCurrent(25)) / 2.0), Common.DipToCurrent(25), Common.DipToCurrent(25));
_f.AddView(_btn.getObject(), 0, 0, _btnwidth, _btnheight);
_cpbusy.setVisible(true);
 }else {
_btdata.Action = 1;
_btn.setTag(_btdata);
_panel1.setTag(_btdata);
_map.Put(_btn.getObject(), _product.Icon);
_f.AddView(_cpbusy.getObject(), (int) ((_btnwidth - Common.DipToCurrent(25)) / 2.0), (int) ((_btnheight - Common.DipToCurrent(25)) / 2.0), Common.DipToCurrent(25), Common.DipToCurrent(25));
_f.AddView(_btn.getObject(), 0, 0, _btnwidth, _btnheight);
_cpbusy.setVisible(true);
 };
_lbl1.setText(cpublic._tostandarddigit(mostCurrent.activityBA, _product.Title));
_lbl2.setText(cpublic._tostandarddigit(mostCurrent.activityBA, _product.Desc));
// The price goes through Double.parseDouble and is formatted with no decimals, so a price that is
// not numeric throws out of this sub.
_lbl3.setText(cpublic._tostandarddigit(mostCurrent.activityBA, "\u0642\u06cc\u0645\u062a : " + Common.NumberFormat(Double.parseDouble(_product.Price), 0, 0) + " \u062a\u0648\u0645\u0627\u0646 "));
StringUtils _su = new StringUtils();
_panel1.AddView(_lbl1.getObject(), Common.PerXToCurrent(20.0F, mostCurrent.activityBA), 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// Each label's top is the previous label's top plus its measured multi-line text height, because
// WRAP_CONTENT labels have no usable height right after being added.
_panel1.AddView(_lbl2.getObject(), _btnwidth, _lbl1.getTop() + _su.MeasureMultilineTextHeight(_lbl1.getObject(), _lbl1.getText()), Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - _btnwidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_panel1.AddView(_lbl3.getObject(), _btnwidth, _lbl2.getTop() + _su.MeasureMultilineTextHeight(_lbl2.getObject(), _lbl2.getText()), Common.PerXToCurrent(100.0F, mostCurrent.activityBA) - _btnwidth, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// The separator sits 25 dip below the price label. The button frame is then centered vertically in
// the space above it, at x = 10 dip.
_panel1.AddView(_line.getObject(), 0, _su.MeasureMultilineTextHeight(_lbl3.getObject(), _lbl3.getText()) + _lbl3.getTop() + Common.DipToCurrent(25), Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
_panel1.AddView(_f.getObject(), Common.DipToCurrent(10), (int) ((_line.getTop() - _btnheight) / 2.0), _btnwidth, _btnheight);
// The row is appended at the current inner height, and the inner height then grows by the row
// height (line top + 5 dip).
mostCurrent._svsms.getPanel().AddView(_panel1.getObject(), 0, mostCurrent._svsms.getPanel().getHeight(), Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _line.getTop() + Common.DipToCurrent(5));
mostCurrent._svsms.getPanel().setHeight(_panel1.getHeight() + mostCurrent._svsms.getPanel().getHeight());
mostCurrent._svsms.getPanel().Invalidate();
}
// These static settings are assigned before the download call is queued: no rounding, caching on,
// and this activity as the callback.
avatardownloader._callback = getObject();
avatardownloader._roundavatar = false;
avatardownloader._savetocache = true;
Common.CallSubDelayed2(mostCurrent.activityBA, avatardownloader.getObject(), "Download", _map);
return "";
}
/**
 * A long press on a selected tag removes it.
 */
public static String  _selectedtags_itemlongclick(int _index,Object _value) throws Exception{
mostCurrent._lvselectedtags.RemoveAt(_index);
return "";
}
/**
 * Requires non-blank message text and at least one selected tag. Only then is a sub named Compose
 * queued on this activity; otherwise focus moves to the missing input.
 */
public static String  _send_click() throws Exception{
if (mostCurrent._txtinputmessage.getText().trim().equalsIgnoreCase("")) { 
Common.ToastMessageShow("\u0647\u06cc\u0686 \u067e\u06cc\u0627\u0645\u06cc \u0628\u0631\u0627\u06cc \u0627\u0631\u0633\u0627\u0644 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a", true);
mostCurrent._txtinputmessage.RequestFocus();
 }else 
{ if (mostCurrent._lvselectedtags.getSize() == 0) { 
Common.ToastMessageShow("\u0644\u0637\u0641\u0627\u064b \u062d\u062f\u0627\u0642\u0644 \u06cc\u06a9 \u062a\u06af \u0628\u0631\u0627\u06cc \u067e\u06cc\u0627\u0645 \u062e\u0648\u062f \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f", true);
mostCurrent._lvselectedtags.RequestFocus();
 }else {
Common.CallSubDelayed(mostCurrent.activityBA, getObject(), "Compose");
 }};
return "";
}
/**
 * Works as a one-shot: the timer disables itself and queues OpenSubMenu with the pending index.
 * For example, tapping row 8 closes the menu in 250 ms, and at 350 ms the contactus activity
 * starts.
 */
public static String  _tmmenu_tick() throws Exception{
mostCurrent._timer1.setEnabled(false);
Common.CallSubDelayed2(mostCurrent.activityBA, getObject(), "OpenSubMenu", _pendingsubmenuindex);
return "";
}
/**
 * Unzips db.zip inside the internal folder and raises the same Unzip_UnzipDone event as
 * _downloadcomplete.
 */
public static String  _unzip() throws Exception{
ArchiverForB4A _z = new ArchiverForB4A();
try {
_z.AsyncUnZip(processBA, File.getDirInternal(), "db.zip", "" + File.getDirInternal(), "Unzip");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
return "";
}
/**
 * On success, deletes the external zip and queues MergeDB, then shows a dialog that cannot be
 * cancelled. Because CallSubDelayed only queues the call, the dialog appears before _mergedb runs,
 * and _mergedb hides it when done. On failure, only the dialog is hidden.
 */
public static String  _unzip_unzipdone(boolean _success,int _newfilescount) throws Exception{
if (_success) { 
try {
File.Delete(File.getDirRootExternal(), "dbpayamakyab.zip");
 } 
       catch (Exception e) {
			processBA.setLastException(e); };
try {
Common.ProgressDialogHide();
Common.DoEvents();
Common.CallSubDelayed(mostCurrent.activityBA, getObject(), "MergeDB");
Common.ProgressDialogShow2(mostCurrent.activityBA, "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0647 \u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u0628\u0627\u0646\u06a9 \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627\n\u0644\u0637\u0641\u0627\u064b \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u0643\u0646\u06cc\u062f", false);
Common.DoEvents();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ProgressDialogHide();
Common.DoEvents();
 };
 }else {
try {
Common.ProgressDialogHide();
Common.DoEvents();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.ProgressDialogHide();
Common.DoEvents();
 };
 };
return "";
}
}
