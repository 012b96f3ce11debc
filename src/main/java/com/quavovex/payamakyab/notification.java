/*
 * Displays one incoming push message in an Android activity built on the B4A runtime. Create
 * builds a header bar and an empty scroll view. The first resume after each create reads the JSON
 * payload from the starting intent, stacks title, message and link button in the scroll panel, and
 * stores the item through cpublic. Android callbacks become event subs raised through processBA,
 * which is made once per process. activityBA exists only after WaitForLayout, polling every 5 ms,
 * sees a measured layout. The static subs reach views through mostCurrent, and _updatedata appends
 * later text such as a downloaded .txt body and resizes the panel.
 */
package com.quavovex.payamakyab;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class notification extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so WaitForLayout, ResumeMessage and the
	 * static subs only act on an instance that is in the foreground.
	 */
	public static notification mostCurrent;
	/**
	 * Reset in every onCreate and set once WaitForLayout sees a nonzero width, which stops the
	 * polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run; it decides whether onCreate builds processBA
	 * or instead finishes an older instance.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide; it is created only on the very first onCreate, so every later instance raises
	 * its events through the same object.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing, so that the next onCreate can finish it and
     * leave only one copy alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cleared by _activity_create and _process_globals and set at the start of the first
     * _activity_resume pass, so later resumes of the same instance keep the content already built.
     */
    public static boolean _contentbuilt = false;
    /**
     * Row id of the stored item for this message, found or inserted in _activity_resume and
     * written back by _updatedata.
     */
    public static int _newsid = 0;
    /**
     * Lazily cached result of the sub lookup; null means it has not been checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public static Class<?> getObject() {
		return notification.class;
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // Results are handed to the process-level BA, not to activityBA.
        processBA.onActivityResult(requestCode, resultCode, data);
    }
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the intent changes what GetStartingIntent returns, but nothing here clears
		// _contentbuilt, so a live instance does not redraw for it.
		this.setIntent(intent);
    }
    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on the first add; with no items, onCreateOptionsMenu returns false
        // and no menu is shown.
        if (menuItems == null)
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            android.view.MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            // Action-bar placement is only tried on API 11 and above; a reflection failure is
            // printed and the item stays in the overflow menu.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                		// Invoked through reflection because it exists only on API 11+.
                		android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Lowercasing with BA.cul makes a click raise the lowercase sub name, e.g. event name
            // Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        
		return true;
	}
    @Override
     public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Raised only when such a sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender.
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and the keypress event runs on a later
            // handler pass. Other keys run synchronously and their result decides whether the
            // default handling follows.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
    			android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
    			HandleKeyDelayed hkd = new HandleKeyDelayed();
    			hkd.kc = keyCode;
    			BA.handler.post(hkd);
    			return true;
    		}
    		else if (new HandleKeyDelayed().runDirectly(keyCode))
    			return true;
        }
	    return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from the sub consumes the key. A false result for Back finishes
		 * the activity, and false for any other key returns false so onKeyDown falls back to the
		 * default.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
            // Same result rule as keypress, with no special case for Back.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
           
        }
        return super.onKeyUp(keyCode, event);
	}
    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation builds the process BA, loads the event sub table and records the
        // display density for layout scaling.
        if (isFirst) {
        	processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.notification");
        	processBA.loadHtSubs(this.getClass());
        	BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (notification).");
				p.finish();
			}
		}
        if (!includeTitle) {
        	// The window feature must be requested before setContentView below.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
		mostCurrent = this;
        // Drops the old activity BA reference until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Starts polling for the first measured layout; activity_create cannot run before that.
        BA.handler.postDelayed(new WaitForLayout(), 5);
        
	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when layout has already been handled or the activity was paused before it was
			// measured.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout is not measured yet, so the same runnable is re-posted
			// 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the measured size into the layout params so later views are placed against
			// fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Skips an instance that has been replaced or paused while the layout was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.notification");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this activity's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the SHELL and CREATE events are raised first and the activity wrapper is
        // re-initialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.notification", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are delegated through reflection to the main class's
        // initializeProcessGlobals; any failure there is rethrown as a RuntimeException.
        initializeProcessGlobals();		
        // Globals must be raised before activity_create, because it uses the wrappers that
        // _globals creates.
        initializeGlobals();
        
        BA.LogInfo("** Activity (notification) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create sub may have left this instance no longer current; in that case no resume is
		// raised.
		if (this != mostCurrent)
			return;
        // The first resume is raised here because onResume skipped it while activityBA was still
        // null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (notification) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Rebuilds the options menu on API 11 and above now that menu items can exist.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void onPause() {
		super.onPause();
        // An instance paused before afterFirstLayout has no wrapper and raises no pause event.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (notification) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // The UserClosed argument is whether the activity is finishing.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
		// Only an instance that is not finishing is kept for the next onCreate to finish.
		if (!activityBA.activity.isFinishing()) {
			previousOne = new WeakReference<Activity>(this);
        }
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
        	// Resume is raised on a later handler pass instead of inside onResume.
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
			// Drops the event if the activity paused or was replaced before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (notification) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.keywords.LayoutValues layoutValues = null;
/**
 * These view wrappers are created fresh for each instance in _globals and filled in by the subs
 * below.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmessage = null;
public anywheresoftware.b4a.objects.LabelWrapper _openlinklabel = null;
public com.quavovex.payamakyab.cpublic._newsstructure _newsitem = null;
public com.quavovex.payamakyab.main _main = null;
public com.quavovex.payamakyab.httputils2service _httputils2service = null;
public com.quavovex.payamakyab.cpublic _cpublic = null;
public com.quavovex.payamakyab.statemanager _statemanager = null;
public com.quavovex.payamakyab.dateutils _dateutils = null;
public com.quavovex.payamakyab.login _login = null;
public com.quavovex.payamakyab.compose _compose = null;
public com.quavovex.payamakyab.setting _setting = null;
public com.quavovex.payamakyab.about _about = null;
public com.quavovex.payamakyab.widget _widget = null;
public com.quavovex.payamakyab.widgetsettings _widgetsettings = null;
public com.quavovex.payamakyab.downloaderservice _downloaderservice = null;
public com.quavovex.payamakyab.utils _utils = null;
public com.quavovex.payamakyab.downloadupdate _downloadupdate = null;
public com.quavovex.payamakyab.receiver _receiver = null;
public com.quavovex.payamakyab.openlink _openlink = null;
public com.quavovex.payamakyab.search _search = null;
public com.quavovex.payamakyab.imagedownloader _imagedownloader = null;
public com.quavovex.payamakyab.adverdownloader _adverdownloader = null;
public com.quavovex.payamakyab.notificationdownloader _notificationdownloader = null;
public com.quavovex.payamakyab.news _news = null;
public com.quavovex.payamakyab.payment _payment = null;
public com.quavovex.payamakyab.likeservice _likeservice = null;
public com.quavovex.payamakyab.profile _profile = null;
public com.quavovex.payamakyab.profileservice _profileservice = null;
public com.quavovex.payamakyab.logoutservice _logoutservice = null;
public com.quavovex.payamakyab.logincheckservice _logincheckservice = null;
public com.quavovex.payamakyab.avatardownloader _avatardownloader = null;
public com.quavovex.payamakyab.purchaselistservice _purchaselistservice = null;
public com.quavovex.payamakyab.purchaselist _purchaselist = null;
public com.quavovex.payamakyab.zipdownloaderservice _zipdownloaderservice = null;
public com.quavovex.payamakyab.contactus _contactus = null;
public com.quavovex.payamakyab.dlservice _dlservice = null;
public com.quavovex.payamakyab.loginservice _loginservice = null;

/**
 * Calls the main class's static initializeProcessGlobals, found by package name at run time.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
private static void initializeGlobals() {
		// Raises the globals sub, which runs _globals for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Builds the fixed frame: a 50dip full-width top panel holding a 25dip menu icon at the left, a
 * 45dip logo next to it and a title label from 50%x, 45%x wide. A transparent scroll view sits
 * from 15%y with 81%y height; its panel is filled later by _activity_resume.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _toppanel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivlogo = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivmenu = null;
int[] _clrs = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _g = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
// Clearing the flag makes the next resume build the message content for this new instance.
_contentbuilt = Common.False;
mostCurrent.layoutValues = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
mostCurrent._activity.setColor(Common.Colors.ARGB((int) (255),(int) (243),(int) (243),(int) (243)));
// If the font from cpublic cannot be loaded from assets, the error is recorded and the default
// typeface is used.
try {
mostCurrent._typeface.setObject((android.graphics.Typeface)(mostCurrent._typeface.LoadFromAssets(mostCurrent._cpublic._getfontname(mostCurrent.activityBA))));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
mostCurrent._typeface.setObject((android.graphics.Typeface)(mostCurrent._typeface.DEFAULT));
 };
_toppanel = new anywheresoftware.b4a.objects.PanelWrapper();
_ivlogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivmenu = new anywheresoftware.b4a.objects.ImageViewWrapper();
_toppanel.Initialize(mostCurrent.activityBA,"");
// Both gradient colors are equal, so the header background is a flat grey.
_clrs = new int[(int) (2)];
_clrs[(int) (0)] = Common.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56));
_clrs[(int) (1)] = Common.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56));
_g = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_g.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_clrs);
_toppanel.setBackground((android.graphics.drawable.Drawable)(_g.getObject()));
mostCurrent._activity.AddView((android.view.View)(_toppanel.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.DipToCurrent((int) (50)));
_ivlogo.Initialize(mostCurrent.activityBA,"");
_ivlogo.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.FILL));
// The logo is sampled down to at most the screen size while loading.
_ivlogo.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapSample(Common.File.getDirAssets(),"logo-pro-64.png",mostCurrent.layoutValues.Width,mostCurrent.layoutValues.Height).getObject()));
_toppanel.AddView((android.view.View)(_ivlogo.getObject()),Common.DipToCurrent((int) (25)),(int) (0),Common.DipToCurrent((int) (45)),Common.DipToCurrent((int) (45)));
_ivmenu.Initialize(mostCurrent.activityBA,"");
_ivmenu.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.FILL));
_ivmenu.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),"menu.png").getObject()));
_toppanel.AddView((android.view.View)(_ivmenu.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (50)));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(mostCurrent.activityBA,"");
_lbltitle.setGravity(Common.Bit.Or(Common.Gravity.RIGHT,Common.Gravity.CENTER_VERTICAL));
_lbltitle.setTextColor(Common.Colors.White);
_lbltitle.setText((Object)("\u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628"));
_lbltitle.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
// Text size is 350 × 50dip ÷ 1000dip, e.g. density 2 gives 350 × 100 ÷ 2000 = 17.5, the same on
// every density.
_lbltitle.setTextSize((float) ((350*Common.DipToCurrent((int) (50)))/(double)Common.DipToCurrent((int) (1000))));
_toppanel.AddView((android.view.View)(_lbltitle.getObject()),Common.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (0),Common.PerXToCurrent((float) (45),mostCurrent.activityBA),Common.DipToCurrent((int) (50)));
mostCurrent._scrollview.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent._scrollview.setColor(Common.Colors.Transparent);
mostCurrent._scrollview.getPanel().setColor(Common.Colors.Transparent);
// The scroll view starts at 15%y, below the 50dip header, and is 81%y tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),Common.PerYToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (81),mostCurrent.activityBA));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.collections.JSONParser _p = null;
anywheresoftware.b4a.objects.collections.Map _parameters = null;
String _title = "";
String _message = "";
String _link = "";
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _linkbackground = null;
// the content is built once per create, on the first resume
if (_contentbuilt==Common.False) { 
// The flag is set before the parse, so a failure below is not retried on later resumes of this
// instance.
_contentbuilt = Common.True;
// The panel height is cleared because each block below is placed at the current height and then
// grows it.
mostCurrent._scrollview.getPanel().RemoveAllViews();
mostCurrent._scrollview.getPanel().setHeight((int) (0));
mostCurrent._scrollview.getPanel().Invalidate();
try {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_p = new anywheresoftware.b4a.objects.collections.JSONParser();
// the push payload arrives as JSON in the starting intent
_i = mostCurrent._activity.GetStartingIntent();
// The extra is parsed as one JSON object; a missing extra or invalid JSON goes to the outer catch,
// which logs the message and leaves the panel empty.
_p.Initialize(BA.ObjectToString(_i.GetExtra("com.parse.Data")));
_parameters = new anywheresoftware.b4a.objects.collections.Map();
_parameters = _p.NextObject();
try {
_title = BA.ObjectToString(_parameters.Get((Object)("title")));
// The text null, in any letter case, is treated as an empty title; each field has its own catch so
// one bad field leaves the others.
if (_title.equalsIgnoreCase("null")) { 
_title = "";};
 } 
       catch (Exception e12) {
			processBA.setLastException(e12);
_title = ""; };
try {
_message = BA.ObjectToString(_parameters.Get((Object)("alert")));
if (_message.equalsIgnoreCase("null")) { 
_message = "";};
 } 
       catch (Exception e17) {
			processBA.setLastException(e17);
_message = ""; };
BA.ObjectToString(_parameters.Get((Object)("push_hash")));
try {
_link = BA.ObjectToString(_parameters.Get((Object)("action")));
if (_link.equalsIgnoreCase("null")) { 
_link = "";};
 } 
       catch (Exception e22) {
			processBA.setLastException(e22);
_link = ""; };
try {
BA.ObjectToString(_i.GetExtra("com.parse.Channel"));
 } 
       catch (Exception e26) {
			processBA.setLastException(e26); };
// The labels are re-initialized on each build; the OpenLink prefix routes button clicks to
// _openlink_click.
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
mostCurrent._lbltitle.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
mostCurrent._lbltitle.setTextColor(Common.Colors.White);
mostCurrent._lbltitle.setText((Object)(_title));
// The title scrolls as a marquee that repeats twice.
mostCurrent._cpublic._setlabelmarquee(mostCurrent.activityBA,mostCurrent._lbltitle,"MARQUEE");
mostCurrent._cpublic._setlabelrepeatcount(mostCurrent.activityBA,mostCurrent._lbltitle,(int) (2));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize(Common.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56)),Common.DipToCurrent((int) (10)));
mostCurrent._lbltitle.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._lblmessage.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblmessage.setGravity(Common.Gravity.RIGHT);
mostCurrent._lblmessage.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
mostCurrent._lblmessage.setTextColor(Common.Colors.Black);
mostCurrent._lblmessage.setText((Object)(_message));
// The message stays hidden until the link is checked below: shown at once for an ordinary link,
// and shown by _updatedata for a .txt link.
mostCurrent._lblmessage.setVisible(Common.False);
mostCurrent._openlinklabel.Initialize(mostCurrent.activityBA,"OpenLink");
mostCurrent._openlinklabel.setText((Object)("\u0644\u06cc\u0646\u06a9 \u062e\u0628\u0631"));
mostCurrent._openlinklabel.setTypeface((android.graphics.Typeface)(mostCurrent._typeface.getObject()));
mostCurrent._openlinklabel.setGravity(Common.Bit.Or(Common.Gravity.CENTER,Common.Gravity.CENTER_VERTICAL));
mostCurrent._openlinklabel.setTextColor(Common.Colors.White);
// Button text scales with screen height: 350 × 10%y ÷ 1000dip, e.g. 1600 px tall at density 2
// gives 350 × 160 ÷ 2000 = 28.
mostCurrent._openlinklabel.setTextSize((float) ((350*Common.PerYToCurrent((float) (10),mostCurrent.activityBA))/(double)Common.DipToCurrent((int) (1000))));
mostCurrent._openlinklabel.setVisible(Common.False);
_su = new anywheresoftware.b4a.objects.StringUtils();
// Each non-empty block is added at the current panel height, then the height grows by the block's
// height plus 40dip. E.g. a 60 px title line at density 2 moves the cursor from 0 to 140.
if (_title.trim().equals("") == Common.False) { 
mostCurrent._cpublic._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbltitle.getObject())),Common.DipToCurrent((int) (10)));
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._lbltitle.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),mostCurrent._scrollview.getPanel().getHeight(),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
mostCurrent._scrollview.getPanel().setHeight((int) (mostCurrent._scrollview.getPanel().getHeight()+mostCurrent._cpublic._getlineheight(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbltitle.getObject())))+Common.DipToCurrent((int) (40))));
 };
if (_message.trim().equals("") == Common.False) { 
mostCurrent._cpublic._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lblmessage.getObject())),Common.DipToCurrent((int) (10)));
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._lblmessage.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),mostCurrent._scrollview.getPanel().getHeight(),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
mostCurrent._cpublic._setlabellinespacing(mostCurrent.activityBA,mostCurrent._lblmessage,1.5,1.5);
// Measured text height is multiplied by 1.5 to match the 1.5 line spacing set above.
mostCurrent._scrollview.getPanel().setHeight((int) (mostCurrent._scrollview.getPanel().getHeight()+_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblmessage.getObject()),BA.ObjectToCharSequence(mostCurrent._lblmessage.getText()))*1.5+Common.DipToCurrent((int) (40))));
 };
if (_link.trim().equals("") == Common.False) { 
_linkbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_linkbackground.Initialize(Common.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)),Common.DipToCurrent((int) (10)));
mostCurrent._openlinklabel.setBackground((android.graphics.drawable.Drawable)(_linkbackground.getObject()));
// The link button is centered, 40%x wide starting at 30%x, with 5dip padding.
mostCurrent._cpublic._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._openlinklabel.getObject())),Common.DipToCurrent((int) (5)));
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._openlinklabel.getObject()),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),mostCurrent._scrollview.getPanel().getHeight(),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
mostCurrent._scrollview.getPanel().setHeight((int) (mostCurrent._scrollview.getPanel().getHeight()+mostCurrent._cpublic._getlineheight(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._openlinklabel.getObject())))+Common.DipToCurrent((int) (40))));
 };
mostCurrent._scrollview.getPanel().Invalidate();
// The item is filled from the parsed fields and stamped with the current time before the lookup.
mostCurrent._newsitem.Initialize();
mostCurrent._newsitem.AddDate = Common.DateTime.getNow();
mostCurrent._newsitem.Title = _title;
mostCurrent._newsitem.Body = _message;
mostCurrent._newsitem.Link = _link;
// The same title and body reuse the stored id, and so does the same title for a .txt link (its stored
// body has the text appended). Otherwise a new row is inserted and its id is read back as the last
// id, parsed from text.
if (mostCurrent._cpublic._isnewsexists(mostCurrent.activityBA,mostCurrent._newsitem)==Common.True || (_link.endsWith(".txt") && mostCurrent._cpublic._getnewsid(mostCurrent.activityBA,mostCurrent._newsitem)!=0)) { 
_newsid = mostCurrent._cpublic._getnewsid(mostCurrent.activityBA,mostCurrent._newsitem);
 }else {
mostCurrent._cpublic._insertnews(mostCurrent.activityBA,mostCurrent._newsitem);
// The last id arrives as text and is parsed as a double, then truncated, e.g. 42.0 gives 42; text
// that is not numeric jumps to the outer catch.
_newsid = (int) (Double.parseDouble(mostCurrent._cpublic._getlastnewsid(mostCurrent.activityBA)));
 };
// An empty tag makes a click on the button do nothing.
mostCurrent._openlinklabel.setTag((Object)(""));
// a .txt link is downloaded and its text appended to the message
if (_link.endsWith(".txt")) { 
try {
// Any running download service is stopped before a new request; a failure to stop is only
// recorded.
Common.StopService(mostCurrent.activityBA,(Object)(mostCurrent._notificationdownloader.getObject()));
 } 
       catch (Exception e67) {
			processBA.setLastException(e67); };
mostCurrent._openlinklabel.setVisible(Common.False);
_parameters = new anywheresoftware.b4a.objects.collections.Map();
_parameters.Initialize();
_parameters.Put((Object)("NotificationData"),(Object)(_link));
// The downloader's static fields are set before the delayed Download call, with this class as
// callbackTarget and the link under NotificationData.
mostCurrent._notificationdownloader.ResponseMode = 1;
mostCurrent._notificationdownloader.isReady = Common.True;
mostCurrent._notificationdownloader.callbackTarget = getObject();
Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._notificationdownloader.getObject()),"Download",(Object)(_parameters));
// The progress dialog cannot be cancelled by the user; it is not dismissed anywhere in this class.
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a\n\u0644\u0637\u0641\u0627\u064b \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u0643\u0646\u06cc\u062f"),Common.False);
 }else {
// For any other link the message shows at once and the link goes into the button tag; the button
// only appears if the link was non-empty and it was added to the panel above.
mostCurrent._lblmessage.setVisible(Common.True);
mostCurrent._openlinklabel.setTag((Object)(_link));
mostCurrent._openlinklabel.setVisible(Common.True);
 };
 } 
       catch (Exception e81) {
			// Any failure in the build is recorded and its message logged; views already added
			// stay on the panel.
			processBA.setLastException(e81);
Common.Log(Common.LastException(mostCurrent.activityBA).getMessage());
 };
 };
return "";
}
/**
 * Runs on each create before activity_create, giving the instance new view wrappers and a new item
 * and resetting _newsid to 0.
 */
public static String  _globals() throws Exception{
mostCurrent.layoutValues = new anywheresoftware.b4a.keywords.LayoutValues();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmessage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._openlinklabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._newsitem = new com.quavovex.payamakyab.cpublic._newsstructure();
_newsid = 0;
return "";
}
/**
 * The sender is the button label; a non-empty tag is opened as an ACTION_VIEW intent. A failure,
 * such as no app handling the link, is only recorded.
 */
public static String  _openlink_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _ol = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
try {
_ol = new anywheresoftware.b4a.objects.LabelWrapper();
_ol.setObject((android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
if ((_ol.getTag()).equals("") == false) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(anywheresoftware.b4a.objects.IntentWrapper.ACTION_VIEW,BA.ObjectToString(_ol.getTag()));
Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 };
 } 
       catch (Exception e20) {
			processBA.setLastException(e20); };
return "";
}
/**
 * Runs once per process and clears the build flag.
 */
public static String  _process_globals() throws Exception{
_contentbuilt = Common.False;
return "";
}
public static String  _updatedata(String _data) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
String[] _parts = null;
String _ol = "";
boolean _hasol = false;
String _re = "";
int _contentheight = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_parts = new String[(int) (0)];
java.util.Arrays.fill(_parts,"");
_ol = "";
_hasol = false;
// Splits on the line break so the last line can be tested as a link.
_parts = Common.Regex.Split(Common.CRLF,_data);
try {
// the last line may carry a link to open
if (_parts[(int) (_parts.length-1)].startsWith("http://")) { 
mostCurrent._openlinklabel.setTag((Object)(_parts[(int) (_parts.length-1)]));
_ol = _parts[(int) (_parts.length-1)];
_hasol = Common.True;
mostCurrent._newsitem.Link = _parts[(int) (_parts.length-1)];
mostCurrent._newsitem.ID = _newsid;
// The new text, minus the link, is added to the stored body on a new line.
mostCurrent._newsitem.Body = mostCurrent._newsitem.Body+Common.CRLF+_data.replace(_ol,"");
mostCurrent._newsitem.AddDate = Common.DateTime.getNow();
mostCurrent._cpublic._updatenews(mostCurrent.activityBA,mostCurrent._newsitem);
 }else if(_parts[(int) (_parts.length-1)].startsWith("market://")) { 
mostCurrent._openlinklabel.setTag((Object)(_parts[(int) (_parts.length-1)]));
_ol = _parts[(int) (_parts.length-1)];
_hasol = Common.True;
mostCurrent._newsitem.Link = _parts[(int) (_parts.length-1)];
mostCurrent._newsitem.ID = _newsid;
mostCurrent._newsitem.Body = mostCurrent._newsitem.Body+Common.CRLF+_data.replace(_ol,"");
mostCurrent._newsitem.AddDate = Common.DateTime.getNow();
mostCurrent._cpublic._updatenews(mostCurrent.activityBA,mostCurrent._newsitem);
 }else {
// With no link line, the whole text is appended and the item's link is cleared.
mostCurrent._newsitem.Link = "";
mostCurrent._newsitem.ID = _newsid;
mostCurrent._newsitem.Body = mostCurrent._newsitem.Body+Common.CRLF+_data;
mostCurrent._newsitem.AddDate = Common.DateTime.getNow();
mostCurrent._cpublic._updatenews(mostCurrent.activityBA,mostCurrent._newsitem);
 };
 } 
       catch (Exception e12) {
			// A failure while saving is recorded; the label is still updated below.
			processBA.setLastException(e12); };
_re = "";
if (_hasol) { 
_re = _data.replace(_ol,"");
 }else {
_re = _data;
 };
// The visible message keeps its old text and gains the new text on a new line.
mostCurrent._lblmessage.setText((Object)(mostCurrent._lblmessage.getText()+Common.CRLF+_re));
_contentheight = (int) (0);
_contentheight = (int) (0+mostCurrent._cpublic._getlineheight(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._lbltitle.getObject()))));
_contentheight = (int) (_contentheight+Common.DipToCurrent((int) (40)));
_contentheight = (int) (_contentheight+_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._openlinklabel.getObject()),BA.ObjectToCharSequence(mostCurrent._openlinklabel.getText())));
_contentheight = (int) (_contentheight+_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblmessage.getObject()),BA.ObjectToCharSequence(mostCurrent._lblmessage.getText()))*1.5);
mostCurrent._lblmessage.setVisible(Common.True);
// Moves the button below the message: top + text height × 1.5 + 20dip, e.g. top 140, text 300 px,
// density 2 gives 140 + 450 + 40 = 630.
mostCurrent._openlinklabel.SetLayout(Common.PerXToCurrent((float) (30),mostCurrent.activityBA),(int) (mostCurrent._lblmessage.getTop()+_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblmessage.getObject()),BA.ObjectToCharSequence(mostCurrent._lblmessage.getText()))*1.5+Common.DipToCurrent((int) (20))),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
if (_hasol) { 
mostCurrent._openlinklabel.setVisible(Common.True);
// With a link, the panel ends 60dip below the button's text, e.g. 140 + 450 + 50 + 120 = 760 for a
// 50 px button line at density 2.
mostCurrent._scrollview.getPanel().setHeight((int) (mostCurrent._lblmessage.getTop()+_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblmessage.getObject()),BA.ObjectToCharSequence(mostCurrent._lblmessage.getText()))*1.5+_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._openlinklabel.getObject()),BA.ObjectToCharSequence(mostCurrent._openlinklabel.getText()))+Common.DipToCurrent((int) (60))));
 }else {
// Without a link, the panel ends 20dip below the message, and the hidden button stays off-screen.
mostCurrent._scrollview.getPanel().setHeight((int) (mostCurrent._lblmessage.getTop()+_su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._lblmessage.getObject()),BA.ObjectToCharSequence(mostCurrent._lblmessage.getText()))*1.5+Common.DipToCurrent((int) (20))));
 };
// Redraws the panel with its new height.
mostCurrent._scrollview.getPanel().Invalidate();
return "";
}
}
