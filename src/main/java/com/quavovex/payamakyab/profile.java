/*
 * Shows the signed-in user's profile screen: a header bar with menu, search and compose icons, a
 * scrolling panel with identity, email, avatar, a logout label and five statistic rows, and a
 * slide-in side menu of eleven items. The Android lifecycle methods at the top create a
 * process-wide BA and a per-instance BA. They forward create, resume, pause, key and menu events
 * by sub name to the underscore-prefixed static handlers below, which reach the live instance
 * through mostCurrent. Once the views exist, GetProfile hands this class to the profile service as
 * its callback target and queues a download; GetData fills the labels from a JSON body, and Logout
 * clears the stored session. Menu state is shared by three values: menuPanel's tag (0 closed, 1
 * open), menuIdle (false while a slide animation runs) and pendingSubMenu (the chosen item until
 * the timer fires).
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

/**
 * Implementing B4AActivity lets the BA runtime add options-menu items through addMenuItem and
 * drive this activity like its other screens.
 */
public class profile extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. onCreate and onResume set it and onPause clears it, and
	 * every static handler below reads views through it. Handlers therefore assume an instance has
	 * been created and has not yet been paused.
	 */
	public static profile mostCurrent;
	/**
	 * onCreate sets it to false, and WaitForLayout sets it to true once the root has a width. It
	 * keeps the layout callback from running twice for one creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout finishes. It decides whether onCreate builds
	 * processBA, and it reaches activity_create as the FirstTime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this activity and built in the first onCreate. Events are raised
	 * through it by lowercase sub name.
	 */
	public static BA processBA;
    /**
     * Per-instance BA built in afterFirstLayout. It stays null until then, and onResume relies on
     * that to skip the first resume message.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem. While it is null, onCreateOptionsMenu shows no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so one copy of the screen keeps receiving events.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Static logout endpoint, set in _globals and sent as the Update value by Logout_Click.
     */
    public static String _surl_logout = "";
    /**
     * True when no menu slide animation is running. OpenMenu and CloseMenu do nothing while it is
     * false, and the two animation-end handlers set it back to true.
     */
    public static boolean menuIdle = false;
    /**
     * Index of the side-menu item the user picked, read by tmMenu_Tick. _globals leaves it at -1,
     * and OpenSubMenu writes -1 back in every branch except the logged-in case 0 and the default.
     */
    public static int pendingSubMenu = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper logoutLabel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper contentScrollView = null;
public anywheresoftware.b4a.objects.LabelWrapper titleLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper identityLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper emailLabel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper avatarImage = null;
public anywheresoftware.b4a.objects.LabelWrapper pointsTitleLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper smsCountTitleLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper positiveCountTitleLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper negativeCountTitleLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper favoriteCountTitleLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper pointsLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper smsCountLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper positiveCountLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper negativeCountLabel = null;
public anywheresoftware.b4a.objects.LabelWrapper favoriteCountLabel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper pointsIcon = null;
public anywheresoftware.b4a.objects.ImageViewWrapper smsCountIcon = null;
public anywheresoftware.b4a.objects.ImageViewWrapper positiveCountIcon = null;
public anywheresoftware.b4a.objects.ImageViewWrapper negativeCountIcon = null;
public anywheresoftware.b4a.objects.ImageViewWrapper favoriteCountIcon = null;
/**
 * Root of the slide-in menu. Its tag is the open state (Integer 0 closed, 1 open), and every open
 * and close path switches on that tag.
 */
public anywheresoftware.b4a.objects.PanelWrapper menuPanel = null;
public anywheresoftware.b4a.objects.PanelWrapper menuContainer = null;
public anywheresoftware.b4a.objects.PanelWrapper menuInnerPanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper menuScrollView = null;
/**
 * Dim layer between the content and the menu. It is made visible when the menu finishes opening
 * and hidden when it finishes closing, and its touches feed the gesture detector.
 */
public anywheresoftware.b4a.objects.PanelWrapper overlayPanel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper menuButtonImage = null;
/**
 * One-shot delay between closing the menu and opening the chosen item; it is initialized with a
 * 350 ms interval in activity_create.
 */
public anywheresoftware.b4a.objects.Timer menuTimer = null;
public flm.b4a.accelerview.ImageUtils imageUtils = null;
public anywheresoftware.b4a.keywords.LayoutValues layoutValues = null;
public anywheresoftware.b4a.objects.ImageViewWrapper searchIcon = null;
public anywheresoftware.b4a.objects.ImageViewWrapper composeIcon = null;
public anywheresoftware.b4a.objects.ButtonWrapper mySmsButton = null;
public anywheresoftware.b4a.objects.ButtonWrapper pendingSmsButton = null;
public anywheresoftware.b4a.objects.ButtonWrapper unapprovedSmsButton = null;
public flm.b4a.gesturedetector.GestureDetectorForB4A gestureDetector = null;
/**
 * References to the app's other modules. Handlers read their static fields, such as main's tokens
 * and typeface, and pass them to StartActivity or CallSubDelayed to name a target.
 */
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
public com.quavovex.payamakyab.notification _notification = null;
public com.quavovex.payamakyab.notificationdownloader _notificationdownloader = null;
public com.quavovex.payamakyab.news _news = null;
public com.quavovex.payamakyab.payment _payment = null;
public com.quavovex.payamakyab.likeservice _likeservice = null;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On the first creation, processBA is built and the handler subs are loaded by reflection.
		// Later creations reuse both.
		if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.profile");
			processBA.loadHtSubs(this.getClass());
			// The device density is recorded so that BALayout can convert dip values to pixels.
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
				BA.LogInfo("Killing previous instance (profile).");
				previous.finish();
			}
		}
		// Android throws if a window feature is requested after content is set, so this must come
		// before setContentView.
		getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
		// mostCurrent is set before the layout poll is posted, because WaitForLayout reads it.
		mostCurrent = this;
		// The weak link to the old activity BA is dropped, so nothing reaches a stale instance
		// before afterFirstLayout stores the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		// The root has zero width until Android lays it out, so the rest of creation waits for a
		// poll that runs every 5 ms.
		BA.handler.postDelayed(new WaitForLayout(), 5L);
	}

/**
 * Reposts itself every 5 ms until the root layout has a width. It then fixes the layout params to
 * the measured size and runs afterFirstLayout once.
 */
private static class WaitForLayout implements Runnable {
	public void run() {
		// A stale repost that arrives after creation has finished stops here.
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		// A zero width means no layout pass has happened yet, so the poll is queued again instead
		// of building views with a 0x0 activity.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copying the first measured height and width into the params pins the root to that size.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Second half of creation, run after the first layout pass. It builds the activity BA, runs the
 * global initializers and raises activity_create and the first activity_resume.
 */
private void afterFirstLayout() {
    // An instance that was replaced while its layout poll was pending does nothing.
    if (this != mostCurrent)
		return;
    // The activity BA is tied to this instance's layout and to processBA, and it is stored weakly
    // in the shared process BA so services can find the live screen.
    activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.profile");
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Resetting the counter restarts the generated view ids for this instance.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // Only when the runtime reports shell mode are SHELL and CREATE raised and the activity
    // wrapper re-initialized. The normal path skips this block.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.profile", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
	// Process globals, through main's static method, and then this activity's globals run before
	// activity_create, because that sub dereferences the view wrappers that _globals creates.
	initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (profile) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// activity_create runs handler code that can start or replace screens, so the current-instance
	// check is repeated before resume is raised.
	if (this != mostCurrent)
		return;
    // The first resume is raised here, because onResume ran before activityBA existed and posted
    // nothing.
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (profile) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // On API 11 and later, the options menu is rebuilt so that items added during create appear.
    // Reflection keeps this call off older platforms, and any failure is only printed.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Returning false when no items were added tells Android to show no options menu.
		super.onCreateOptionsMenu(menu);
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // addToBar items are asked to sit in the action bar when there is room. The
                    // call goes through reflection because the method only exists from API 11.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// The event name is lowercased with BA.cul to match the lowercase sub names; the
			// listener adds "_click" when it fires.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // Focus changes are forwarded only if a handler sub exists, which avoids raising an event
       // nobody handles.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises <eventName>_click with the item title as the sender and reports the click as handled.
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
     * This class is the target given to CallSubDelayed and to the services' _callbacktarget / _callback.
     */
    public static Class<?> getObject() {
		// Returns the class rather than an instance, so callers address the activity module
		// whichever instance is in front.
		return profile.class;
	}
    /**
     * Caches whether activity_keypress exists. It is null until the first key press, so the sub
     * lookup happens once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is posted to the handler and reported as consumed
			// at once; the handler's answer is applied when the post runs.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back on older APIs, are handled inline. A false result falls
				// through to the platform's default handling.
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
		/**
		 * activity_keypress returns null or True to consume a key. A False for back finishes the
		 * activity here instead of leaving it to super. For example, with the menu closed,
		 * _activity_keypress returns False for back, so this path calls finish().
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same one-time lookup as for key presses. A null or True result from activity_keyup
        // consumes the key.
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it rather than the one that
		// first started the screen.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has no wrapper yet, so nothing is raised.
        if (_activity == null)
            return;
		// Open message boxes are dismissed before the pause event so they do not outlive the
		// paused screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (profile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(): true after finish() or back, and false when the screen is
        // only covered.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops queued ResumeMessage runs and layout polls from acting on
        // this instance.
        mostCurrent = null;
        // A paused but unfinished instance is remembered so that a new instance can finish it in
        // onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropping the reference lets a destroyed instance be collected and keeps the next
		// onCreate from finishing it again.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
		// mostCurrent must point at this instance before the posted message runs, because the
		// message compares against it.
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Resume is posted instead of raised inline so it runs after the platform's own resume
        // work.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
 /**
  * Carries a weak reference to the instance that resumed. run() drops the resume if that instance
  * is no longer mostCurrent, for example when it was paused again before the post ran.
  */
 private static class ResumeMessage implements Runnable {
 	private final WeakReference<Activity> activity;
 	public ResumeMessage(Activity activity) {
 		this.activity = new WeakReference<Activity>(activity);
 	}
	public void run() {
		if (profile.mostCurrent == null || profile.mostCurrent != activity.get())
			return;
		processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (profile) Resume **");
		processBA.raiseEvent(profile.mostCurrent._activity, "activity_resume", (Object[])null);
	}
}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results are handed to processBA, which routes them to whatever registered for them.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	private static void initializeGlobals() {
		// Raises the "globals" sub, which is _globals below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public static void initializeProcessGlobals() {
             try {
                // Calls main's static initializer by reflection. Any failure is rethrown
                // unchecked, so creation stops instead of continuing with uninitialized process
                // state.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Builds the whole screen in code: header, content panel, statistic rows and side menu. It
 * finishes by queuing GetProfile. The content panel stays hidden until GetData runs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _header = null;
anywheresoftware.b4a.objects.ImageViewWrapper _logo = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.agraham.reflection.Reflection _rr = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconstrip = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _frames = null;
int _i = 0;
// Layout values are read first, because the LoadBitmapSample calls below use their width and
// height as sampling bounds.
mostCurrent.layoutValues = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
// The timer event prefix tmMenu routes ticks to _tmmenu_tick. Only MenuItemSelected_Click enables
// the timer.
mostCurrent.menuTimer.Initialize(processBA,"tmMenu",(long) (350));
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (241),(int) (241),(int) (241)));
// The header is a full-width bar 50 dip tall. Its gradient has two equal colors, so it paints a
// flat background.
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_logo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_header.Initialize(mostCurrent.activityBA,"");
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56))});
_header.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._activity.AddView((android.view.View)(_header.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The logo uses the event name Menu, the same as the menu button, so tapping either one runs
// Menu_Click.
_logo.Initialize(mostCurrent.activityBA,"Menu");
_logo.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_logo.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo-pro-64.png",mostCurrent.layoutValues.Width,mostCurrent.layoutValues.Height).getObject()));
// The logo starts 25 dip from the left, just right of the 25-dip-wide menu button added next.
_header.AddView((android.view.View)(_logo.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent.menuButtonImage.Initialize(mostCurrent.activityBA,"Menu");
mostCurrent.menuButtonImage.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent.menuButtonImage.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu.png").getObject()));
_header.AddView((android.view.View)(mostCurrent.menuButtonImage.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent.searchIcon.Initialize(mostCurrent.activityBA,"Search");
mostCurrent.searchIcon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent.searchIcon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"imgseaqrch.png",mostCurrent.layoutValues.Width,mostCurrent.layoutValues.Height).getObject()));
// The search and compose icons are 35 dip squares at 8 dip from the top of the 50-dip bar, about
// 7.5 dip from each edge. Their left edges sit 110 and 50 dip from the right: on a 360 dip screen,
// search spans 250 to 285 and compose 310 to 345.
_header.AddView((android.view.View)(mostCurrent.searchIcon.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
mostCurrent.composeIcon.Initialize(mostCurrent.activityBA,"Compose");
mostCurrent.composeIcon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent.composeIcon.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"compose.png",mostCurrent.layoutValues.Width,mostCurrent.layoutValues.Height).getObject()));
_header.AddView((android.view.View)(mostCurrent.composeIcon.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
// The event name Logout routes taps on this label to Logout_Click.
mostCurrent.logoutLabel.Initialize(mostCurrent.activityBA,"Logout");
mostCurrent.logoutLabel.setText((Object)("خروج"));
mostCurrent.logoutLabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)));
mostCurrent.logoutLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent.logoutLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent.logoutLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The label background is a rounded color drawable with a 5 dip radius. cpublic's round-corner
// helper is then applied to the label with 15 dip.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent.logoutLabel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._cpublic._setroundcorners(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent.logoutLabel.getObject())),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
// This replaces the plain CENTER gravity set a few steps above.
mostCurrent.logoutLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.mySmsButton.Initialize(mostCurrent.activityBA,"");
mostCurrent.mySmsButton.setText((Object)("پیامک های من"));
mostCurrent.mySmsButton.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)));
mostCurrent.mySmsButton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Text size is 500*dip(40)/dip(1000), about 20 at any density: at density 2 it is 500*80/2000 =
// 20. The same formula is used for all three buttons.
mostCurrent.mySmsButton.setTextSize((float) (500*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.mySmsButton.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.pendingSmsButton.Initialize(mostCurrent.activityBA,"");
mostCurrent.pendingSmsButton.setText((Object)("پیامک های در انتظار تایید"));
mostCurrent.pendingSmsButton.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)));
mostCurrent.pendingSmsButton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent.pendingSmsButton.setTextSize((float) (500*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.pendingSmsButton.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.unapprovedSmsButton.Initialize(mostCurrent.activityBA,"");
mostCurrent.unapprovedSmsButton.setText((Object)("پیامک های تایید نشده"));
mostCurrent.unapprovedSmsButton.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)));
mostCurrent.unapprovedSmsButton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent.unapprovedSmsButton.setTextSize((float) (500*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.unapprovedSmsButton.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The content scroll view starts 70 dip down, 20 dip below the header, and is 100%y minus 80 dip
// tall.
mostCurrent.contentScrollView.Initialize(mostCurrent.activityBA,(int) (0));
mostCurrent.contentScrollView.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (241),(int) (241),(int) (241)));
mostCurrent.contentScrollView.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (241),(int) (241),(int) (241)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent.contentScrollView.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_rr = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rr.Target = (Object)(mostCurrent.contentScrollView.getObject());
// Vertical scroll bars are turned off by reflection on the underlying ScrollView.
_rr.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
try {
// setOverScrollMode exists from API 9. A failure is stored as the last exception and the build
// carries on.
_rr.RunMethod2("setOverScrollMode",BA.NumberToString(android.view.View.OVER_SCROLL_NEVER),"java.lang.int");
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
 };
// The content stays hidden until GetData makes it visible, so the empty panel is not shown while
// the profile loads.
mostCurrent.contentScrollView.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.identityLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.identityLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent.identityLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
// The identity text size is 500*50/1000 = 25, and the email label below uses 300*50/1000 = 15.
mostCurrent.identityLabel.setTextSize((float) (500*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.identityLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.emailLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.emailLabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent.emailLabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
mostCurrent.emailLabel.setTextSize((float) (300*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.emailLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (102),(int) (102),(int) (102)));
// The event name OpenAvatar routes avatar taps to OpenAvatar_Click.
mostCurrent.avatarImage.Initialize(mostCurrent.activityBA,"OpenAvatar");
mostCurrent.avatarImage.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_iconstrip = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_frames = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (5)];
for (int d8 = 0; d8 < _frames.length; d8++) {
_frames[d8] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
_iconstrip.setObject(flm.b4a.accelerview.ImageUtils.LoadScaledBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"profileicon.png",(int) (-1),(int) (-1),anywheresoftware.b4a.keywords.Common.True));
// profileicon.png is a vertical strip of 48x48 icons; cut it into separate frames
for (_i = 0; _i <= 4; _i++) {
// Frame i is cropped from y = i*48, so frame 4 covers rows 192 to 239. The strip therefore needs
// to be at least 240 px tall and 48 px wide.
_frames[_i].setObject(flm.b4a.accelerview.ImageUtils.Crop(_iconstrip,(int) (0),_i*48,(int) (48),(int) (48)));
_frames[_i].setObject(flm.b4a.accelerview.ImageUtils.CreateScaledBitmap(_frames[_i],(int) (48),(int) (48),anywheresoftware.b4a.keywords.Common.True));
}
mostCurrent.pointsIcon.Initialize(mostCurrent.activityBA,"");
mostCurrent.pointsIcon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
// The frames are used in strip order: 0 points, 1 sent count, 2 positive votes, 3 negative votes,
// 4 favorites.
mostCurrent.pointsIcon.setBitmap((android.graphics.Bitmap)(_frames[(int) (0)].getObject()));
mostCurrent.smsCountIcon.Initialize(mostCurrent.activityBA,"");
mostCurrent.smsCountIcon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent.smsCountIcon.setBitmap((android.graphics.Bitmap)(_frames[(int) (1)].getObject()));
mostCurrent.positiveCountIcon.Initialize(mostCurrent.activityBA,"");
mostCurrent.positiveCountIcon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent.positiveCountIcon.setBitmap((android.graphics.Bitmap)(_frames[(int) (2)].getObject()));
mostCurrent.negativeCountIcon.Initialize(mostCurrent.activityBA,"");
mostCurrent.negativeCountIcon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent.negativeCountIcon.setBitmap((android.graphics.Bitmap)(_frames[(int) (3)].getObject()));
mostCurrent.favoriteCountIcon.Initialize(mostCurrent.activityBA,"");
mostCurrent.favoriteCountIcon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent.favoriteCountIcon.setBitmap((android.graphics.Bitmap)(_frames[(int) (4)].getObject()));
mostCurrent.pointsTitleLabel.Initialize(mostCurrent.activityBA,"");
// Title labels are right-aligned with text size 250*60/1000 = 15, so they end near the right end
// of their 5%x to 80%x span.
mostCurrent.pointsTitleLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.pointsTitleLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
mostCurrent.pointsTitleLabel.setTextSize((float) (250*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.pointsTitleLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.pointsTitleLabel.setText((Object)("امتیاز :"));
mostCurrent.smsCountTitleLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.smsCountTitleLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.smsCountTitleLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
mostCurrent.smsCountTitleLabel.setTextSize((float) (250*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.smsCountTitleLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.smsCountTitleLabel.setText((Object)("پیامک ارسال شده :"));
mostCurrent.positiveCountTitleLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.positiveCountTitleLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.positiveCountTitleLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
mostCurrent.positiveCountTitleLabel.setTextSize((float) (250*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.positiveCountTitleLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.positiveCountTitleLabel.setText((Object)("رای های مثبت داده شده :"));
mostCurrent.negativeCountTitleLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.negativeCountTitleLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.negativeCountTitleLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
mostCurrent.negativeCountTitleLabel.setTextSize((float) (250*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.negativeCountTitleLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.negativeCountTitleLabel.setText((Object)("رای های منفی داده شده :"));
mostCurrent.favoriteCountTitleLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.favoriteCountTitleLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.favoriteCountTitleLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
mostCurrent.favoriteCountTitleLabel.setTextSize((float) (250*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.favoriteCountTitleLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.favoriteCountTitleLabel.setText((Object)("تعداد پیامک مورد علاقه :"));
mostCurrent.pointsLabel.Initialize(mostCurrent.activityBA,"");
// Value labels are left-aligned and show "0" until GetData replaces the text with server values.
mostCurrent.pointsLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.pointsLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
mostCurrent.pointsLabel.setTextSize((float) (250*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.pointsLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.pointsLabel.setText((Object)("0"));
mostCurrent.smsCountLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.smsCountLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.smsCountLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
mostCurrent.smsCountLabel.setTextSize((float) (250*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.smsCountLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.smsCountLabel.setText((Object)("0"));
mostCurrent.positiveCountLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.positiveCountLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.positiveCountLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
mostCurrent.positiveCountLabel.setTextSize((float) (250*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.positiveCountLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.positiveCountLabel.setText((Object)("0"));
mostCurrent.negativeCountLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.negativeCountLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.negativeCountLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
mostCurrent.negativeCountLabel.setTextSize((float) (250*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.negativeCountLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.negativeCountLabel.setText((Object)("0"));
mostCurrent.favoriteCountLabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.favoriteCountLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent.favoriteCountLabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
mostCurrent.favoriteCountLabel.setTextSize((float) (250*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
mostCurrent.favoriteCountLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent.favoriteCountLabel.setText((Object)("0"));
// Identity sits at 5%x, 0 dip, and is half the screen wide and 60 dip tall. Email sits directly
// below at 60 dip, and the avatar is a 20%x square at 70%x on the identity row.
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.identityLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.emailLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.avatarImage.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA));
// The top is the email label's bottom, 60 + 60 = 120 dip from the top
// of the panel.
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.logoutLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),mostCurrent.emailLabel.getTop()+mostCurrent.emailLabel.getHeight(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// The logout text size comes from the height cpublic._getviewheight reports for the label: a
// reported 80 px at density 2 gives 500*80/2000 = 20.
mostCurrent.logoutLabel.setTextSize((float) (500*mostCurrent._cpublic._getviewheight(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent.logoutLabel.getObject())))/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
// The first statistic row starts 20 dip below the logout label's bottom, and each later row starts
// at the previous row's top plus its 60 dip height. If the logout label is 40 dip tall at 120 dip,
// the rows start at 180, 240, 300, 360 and 420 dip.
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.pointsTitleLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),mostCurrent._cpublic._getviewheight(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent.logoutLabel.getObject())))+mostCurrent.logoutLabel.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.smsCountTitleLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),mostCurrent.pointsTitleLabel.getTop()+mostCurrent.pointsTitleLabel.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.positiveCountTitleLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),mostCurrent.smsCountTitleLabel.getTop()+mostCurrent.smsCountTitleLabel.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.negativeCountTitleLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),mostCurrent.positiveCountTitleLabel.getTop()+mostCurrent.positiveCountTitleLabel.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.favoriteCountTitleLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),mostCurrent.negativeCountTitleLabel.getTop()+mostCurrent.negativeCountTitleLabel.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (75),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// The value labels span 10%x to 70%x, inside the title labels' 5%x to 80%x. Because the titles are
// right-aligned and the values left-aligned, both fit on one row.
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.pointsLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),mostCurrent._cpublic._getviewheight(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent.logoutLabel.getObject())))+mostCurrent.logoutLabel.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.smsCountLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),mostCurrent.pointsTitleLabel.getTop()+mostCurrent.pointsTitleLabel.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.positiveCountLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),mostCurrent.smsCountTitleLabel.getTop()+mostCurrent.smsCountTitleLabel.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.negativeCountLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),mostCurrent.positiveCountTitleLabel.getTop()+mostCurrent.positiveCountTitleLabel.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.favoriteCountLabel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),mostCurrent.negativeCountTitleLabel.getTop()+mostCurrent.negativeCountTitleLabel.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (60),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// Each icon sits at 85%x and is centered in its 60 dip row: top + (60-32)/2 = top + 14 dip. A row
// at 180 dip puts its icon at 194 dip.
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.pointsIcon.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA)),(int) (mostCurrent.pointsLabel.getTop()+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.smsCountIcon.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA)),(int) (mostCurrent.smsCountLabel.getTop()+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.positiveCountIcon.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA)),(int) (mostCurrent.positiveCountLabel.getTop()+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.negativeCountIcon.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA)),(int) (mostCurrent.negativeCountLabel.getTop()+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
mostCurrent.contentScrollView.getPanel().AddView((android.view.View)(mostCurrent.favoriteCountIcon.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (85),mostCurrent.activityBA)),(int) (mostCurrent.favoriteCountLabel.getTop()+(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)))/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
// The panel height is the last icon's bottom plus 10 dip. With the favorite row at 420 dip, that
// is 434 + 32 + 10 = 476 dip, which is what makes the content scrollable.
mostCurrent.contentScrollView.getPanel().setHeight(mostCurrent.favoriteCountIcon.getTop()+mostCurrent.favoriteCountIcon.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent.contentScrollView.getPanel().Invalidate();
// GetProfile is queued with CallSubDelayed instead of being called inline, so the request starts
// after this sub returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,(Object)(profile.getObject()),"GetProfile");
// The menu is built last, so its overlay and panel are added after the content and draw on top of
// it.
_buildmenu();
return "";
}
/**
 * Returns True to consume a key, and False to let runDirectly apply the default, where back
 * finishes the screen. The menu key opens a closed menu but returns False when the menu is open.
 * Back closes an open menu and is consumed, but returns False when the menu is closed or was never
 * built.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
if (mostCurrent.menuPanel.IsInitialized()) { 
// The tag is compared as an object. It works because it was stored as a boxed Integer 0 or 1 and
// the literal boxes the same way.
if ((mostCurrent.menuPanel.getTag()).equals((Object)(0))) { 
_openmenu();
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 break;
}
case 1: {
if (mostCurrent.menuPanel.IsInitialized()) { 
if ((mostCurrent.menuPanel.getTag()).equals((Object)(1))) { 
// On devices where cpublic reports SDK 14 or 15, the panel jumps to its closed position without
// animation. Elsewhere, CloseMenu animates it.
if (mostCurrent._cpublic._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent.menuPanel.SetLayout((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.menuPanel.setTag((Object)(0));
mostCurrent.overlayPanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
menuIdle = anywheresoftware.b4a.keywords.Common.True;
 }else {
_closemenu();
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 break;
}
default: {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 break;
}
}
;
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Nothing is saved on pause and nothing is refreshed on resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * A view animation only moves the drawing, so when the close slide ends, the panel's real layout
 * is moved to -80%x. The tag, overlay and idle flag are then updated together.
 */
public static String  _animationclose_animationend() throws Exception{
mostCurrent.menuPanel.SetLayout((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.menuPanel.setTag((Object)(0));
mostCurrent.overlayPanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
menuIdle = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * When the open slide ends, the panel's layout moves to 0 so the menu accepts touches where it is
 * drawn, and the overlay becomes visible behind it.
 */
public static String  _animationopen_animationend() throws Exception{
mostCurrent.menuPanel.SetLayout((int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.menuPanel.setTag((Object)(1));
mostCurrent.overlayPanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
menuIdle = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Does nothing while another slide runs. Otherwise it slides the panel left by 80%x and fades the
 * overlay from 1 to 0, both over 250 ms. Only the translate is named, AnimationClose, so its end
 * handler updates the state; the fade raises no event.
 */
public static String  _closemenu() throws Exception{
anywheresoftware.b4a.objects.AnimationWrapper _an1 = null;
anywheresoftware.b4a.objects.AnimationWrapper _an2 = null;
if (menuIdle) { 
_an1 = new anywheresoftware.b4a.objects.AnimationWrapper();
_an1.InitializeTranslate(mostCurrent.activityBA,"AnimationClose",(float) (0),(float) (0),(float) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(float) (0));
_an1.setDuration((long) (250));
_an1.Start((android.view.View)(mostCurrent.menuPanel.getObject()));
_an2 = new anywheresoftware.b4a.objects.AnimationWrapper();
_an2.InitializeAlpha(mostCurrent.activityBA,"",(float) (1),(float) (0));
_an2.setDuration((long) (250));
_an2.Start((android.view.View)(mostCurrent.overlayPanel.getObject()));
menuIdle = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _compose_click() throws Exception{
// An empty token id or token value is treated as signed out and opens login instead of compose.
// Both paths use the zoom transition from cpublic.
if ((mostCurrent._main._token_id).equals("") || (mostCurrent._main._token_value).equals("")) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._login.getObject()));
mostCurrent._cpublic._overrideactanimation(mostCurrent.activityBA,"zoom_enter","zoom_exit");
}else {
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._compose.getObject()));
mostCurrent._cpublic._overrideactanimation(mostCurrent.activityBA,"zoom_enter","zoom_exit");
 };
return "";
}
/**
 * Builds the hidden side menu. menuPanel is 80%x wide and full height, semi-transparent black at
 * alpha 180, and starts at -80%x, off-screen to the left. Inside it, a dark container holds a
 * centered logo and an inner panel with the scrollable item list.
 */
public static String  _buildmenu() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rr = null;
anywheresoftware.b4a.objects.ImageViewWrapper _logomenu = null;
int _newwidth = 0;
anywheresoftware.b4a.objects.AnimationWrapper _an = null;
mostCurrent.menuScrollView.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent.menuScrollView.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_rr = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rr.Target = (Object)(mostCurrent.menuScrollView.getObject());
_rr.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
try {
// A failure is recorded and the menu is still built.
_rr.RunMethod2("setOverScrollMode",BA.NumberToString(android.view.View.OVER_SCROLL_NEVER),"java.lang.int");
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
 };
mostCurrent.menuPanel.Initialize(mostCurrent.activityBA,"");
mostCurrent.menuPanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (0),(int) (0),(int) (0)));
mostCurrent.menuPanel.setTag((Object)(0));
mostCurrent.menuContainer.Initialize(mostCurrent.activityBA,"");
mostCurrent.menuContainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (60),(int) (60),(int) (60)));
mostCurrent.menuPanel.AddView((android.view.View)(mostCurrent.menuContainer.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.menuInnerPanel.Initialize(mostCurrent.activityBA,"");
mostCurrent.menuInnerPanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (60),(int) (60),(int) (60)));
// The inner panel is inset 1 dip at each side and starts 91 dip down, below the logo area. Its
// height is 90%y minus 2 dip.
mostCurrent.menuContainer.AddView((android.view.View)(mostCurrent.menuInnerPanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_logomenu = new anywheresoftware.b4a.objects.ImageViewWrapper();
_logomenu.Initialize(mostCurrent.activityBA,"");
_logomenu.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_logomenu.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo-menu.png",mostCurrent.layoutValues.Width,mostCurrent.layoutValues.Height).getObject()));
_newwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (176));
// The logo is 176 dip wide and centered in the container: in a 288 dip container, (288-176)/2 = 56
// dip from the left.
mostCurrent.menuContainer.AddView((android.view.View)(_logomenu.getObject()),(int) (((mostCurrent.menuContainer.getWidth()-_newwidth)/(double)2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_newwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// The item list starts 5 dip into the inner panel and is 98.5%y minus 95 dip tall.
mostCurrent.menuInnerPanel.AddView((android.view.View)(mostCurrent.menuScrollView.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (98.5),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90))));
mostCurrent.overlayPanel.Initialize(mostCurrent.activityBA,"Overlay");
mostCurrent.overlayPanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
_an = new anywheresoftware.b4a.objects.AnimationWrapper();
// A zero-length fade named HideOverlay fires HideOverlay_AnimationEnd right away, and that handler
// hides the overlay, so the menu starts closed with no dim layer.
_an.InitializeAlpha(mostCurrent.activityBA,"HideOverlay",(float) (1),(float) (0));
_an.setDuration((long) (0));
_an.Start((android.view.View)(mostCurrent.overlayPanel.getObject()));
// The overlay is added before menuPanel, so the menu draws above the dim layer and the dim layer
// above the content.
mostCurrent._activity.AddView((android.view.View)(mostCurrent.overlayPanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent.menuPanel.getObject()),(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_buildmenuitems();
// The gesture detector is attached to the overlay with the prefix Gesture. Of its handlers, only
// Gesture_onFling does anything.
mostCurrent.gestureDetector.SetOnGestureListener(processBA,(android.view.View)(mostCurrent.overlayPanel.getObject()),"Gesture");
return "";
}
/**
 * Creates eleven menu rows, each 60 dip tall, with an icon, a title and a separator line. Each
 * row's label and icon carry the row index as their tag. The same wrapper variables are reused on
 * each pass; calling Initialize again gives them a new view, so rows already added stay in place.
 */
public static String  _buildmenuitems() throws Exception{
int _items = 0;
int _panelheight = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconstrip = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _frames = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.PanelWrapper _panelline = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgv = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _rs = null;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_panelline = new anywheresoftware.b4a.objects.PanelWrapper();
_imgv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iconstrip = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_frames = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (11)];
for (int d5 = 0; d5 < _frames.length; d5++) {
_frames[d5] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
_iconstrip.setObject(flm.b4a.accelerview.ImageUtils.LoadScaledBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menuicons.png",(int) (-1),(int) (-1),anywheresoftware.b4a.keywords.Common.True));
// menuicons.png is a vertical strip of 128x128 icons, one per menu item
for (_i = 0; _i <= 10; _i++) {
// Frame i is cropped from y = i*128, so item 10 covers rows 1280 to 1407. The icon strip needs to
// be at least 1408 px tall and 128 px wide.
_frames[_i].setObject(flm.b4a.accelerview.ImageUtils.Crop(_iconstrip,(int) (0),_i*128,(int) (128),(int) (128)));
_frames[_i].setObject(flm.b4a.accelerview.ImageUtils.CreateScaledBitmap(_frames[_i],(int) (128),(int) (128),anywheresoftware.b4a.keywords.Common.True));
}
_panelheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
for (_items = 0; _items <= 10; _items++) {
_lbl.Initialize(mostCurrent.activityBA,"MenuItemSelected");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (220),(int) (220),(int) (220)));
// Text size is 250*row height/dip(1000), so a 60 dip row gives 15 at any density.
_lbl.setTextSize((float) (250*_panelheight/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000))));
_lbl.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
// The index tag is what MenuItemSelected_Click reads from whichever label or icon was tapped. The
// label and the icon share the event name, so both trigger the same item.
_lbl.setTag((Object)(_items));
_panel.Initialize(mostCurrent.activityBA,"");
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_imgv.Initialize(mostCurrent.activityBA,"MenuItemSelected");
_imgv.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_imgv.setTag((Object)(_items));
_rs = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_imgv.setBitmap((android.graphics.Bitmap)(_frames[_items].getObject()));
switch (_items) {
case 0: {
_rs.Initialize("حساب کاربری");
 break;
}
case 1: {
_rs.Initialize("تنظیمات");
 break;
}
case 2: {
_rs.Initialize("پیام ها");
 break;
}
case 3: {
_rs.Initialize("ارسال نرم افزار");
 break;
}
case 4: {
_rs.Initialize("راهنما");
 break;
}
case 5: {
_rs.Initialize("فروشگاه");
 break;
}
case 6: {
_rs.Initialize("رای به برنامه");
 break;
}
case 7: {
_rs.Initialize("حمایت از ما");
 break;
}
case 8: {
_rs.Initialize("ارتباط با ما");
 break;
}
case 9: {
_rs.Initialize("درباره برنامه");
 break;
}
case 10: {
_rs.Initialize("درباره وب سایت");
 break;
}
default: {
_rs.Initialize("");
 break;
}
}
;
_rs.Color2(anywheresoftware.b4a.keywords.Common.Colors.Black,"{Black}");
_rs.Color2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (118),(int) (122),(int) (125)),"{Gray}");
_rs.RelativeSize2((float) (0.8),"{Size}");
_lbl.setText(_rs.getObject());
_panelline.Initialize(mostCurrent.activityBA,"");
_panelline.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (102),(int) (102),(int) (102)));
// The label runs from the row's left edge to 30+20 dip short of the container's right edge: in a
// 288 dip container, it is 238 dip wide.
_panel.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),(int) (mostCurrent.menuContainer.getWidth()-_panelheight/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_panelheight);
// The icon is half a row square (30 dip), a quarter row (15 dip) from the top, starts 40 dip
// from the right edge and ends 10 dip short of it.
_panel.AddView((android.view.View)(_imgv.getObject()),(int) (mostCurrent.menuContainer.getWidth()-_panelheight/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_panelheight/(double)4),(int) (_panelheight/(double)2),(int) (_panelheight/(double)2));
// no separator line under the last item
if (_items < 10) {
// The separator is 1 dip tall, 80%x wide and sits on the row's bottom pixel line.
_panel.AddView((android.view.View)(_panelline.getObject()),(int) (0),(int) (_panelheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
}
// Row i is placed at y = i*60 dip, so item 10 starts at 600 dip.
mostCurrent.menuScrollView.getPanel().AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (_items*_panelheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),_panelheight);
}
// The list panel is 11*60 = 660 dip tall, exactly enough for all rows, so the list scrolls when
// that is taller than the visible area.
mostCurrent.menuScrollView.getPanel().setHeight((int) (11*_panelheight));
mostCurrent.menuScrollView.getPanel().Invalidate();
// The list starts at its top when the menu is first shown.
mostCurrent.menuScrollView.setScrollPosition((int) (0));
return "";
}
/**
 * Most gesture callbacks are empty. Only a fling acts, and touch events are answered with False.
 */
public static String  _gesture_ondoubletap(float _x,float _y,Object _motionevent) throws Exception{
return "";
}
public static String  _gesture_ondown(float _x,float _y,Object _motionevent) throws Exception{
return "";
}
public static String  _gesture_onfling(float _velocityx,float _velocityy,Object _motionevent1,Object _motionevent2) throws Exception{
// Any fling on the overlay while the menu is open closes it, whatever its direction or speed. On
// devices that cpublic reports as SDK 14 or 15, the menu snaps closed; elsewhere, it closes with
// the animation.
if ((mostCurrent.menuPanel.getTag()).equals((Object)(1))) { 
if (mostCurrent._cpublic._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent.menuPanel.SetLayout((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.menuPanel.setTag((Object)(0));
mostCurrent.overlayPanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
menuIdle = anywheresoftware.b4a.keywords.Common.True;
 }else {
_closemenu();
 };
 };
return "";
}
public static String  _gesture_onlongpress(float _x,float _y,Object _motionevent) throws Exception{
return "";
}
public static String  _gesture_onscroll(float _distancex,float _distancey,Object _motionevent1,Object _motionevent2) throws Exception{
return "";
}
public static String  _gesture_onshowpress(float _x,float _y,Object _motionevent) throws Exception{
return "";
}
public static String  _gesture_onsingletapconfirmed(float _x,float _y,Object _motionevent) throws Exception{
return "";
}
public static String  _gesture_onsingletapup(float _x,float _y,Object _motionevent) throws Exception{
return "";
}
public static boolean  _gesture_ontouch(int _action,float _x,float _y,Object _motionevent) throws Exception{
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Fills the profile from a JSON body. The body is expected to hold a "user" map with identity,
 * email and avatar, a nested "rank" map with get_point, count_sms, count_point_positive,
 * count_point_negative and get_favorite, and a top-level numeric "profile". A malformed body or a
 * missing nested map throws inside the try. The failure is stored as the last exception, and the
 * labels keep their earlier text.
 */
public static String  _getdata(String _responsebody) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _u = null;
String _id = "";
String _identity = "";
anywheresoftware.b4a.objects.collections.Map _r = null;
String _favorite = "";
String _count_point_positive = "";
String _count_point_negative = "";
String _get_point = "";
String _count_sms = "";
String _email = "";
String _name = "";
String _avatar = "";
String _url = "";
int _profile = 0;
anywheresoftware.b4a.objects.collections.Map _downloadmap = null;
anywheresoftware.b4a.objects.StringUtils _sou = null;
// The progress dialog shown by GetProfile is hidden first, so it closes even when parsing fails.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
try {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_responsebody);
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = _parser.NextObject();
_u = new anywheresoftware.b4a.objects.collections.Map();
_u.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m.Get((Object)("user"))));
_id = BA.ObjectToString(_u.Get((Object)("id")));
_identity = BA.ObjectToString(_u.Get((Object)("identity")));
_r = new anywheresoftware.b4a.objects.collections.Map();
_r.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_u.Get((Object)("rank"))));
_favorite = BA.ObjectToString(_r.Get((Object)("get_favorite")));
_count_point_positive = BA.ObjectToString(_r.Get((Object)("count_point_positive")));
_count_point_negative = BA.ObjectToString(_r.Get((Object)("count_point_negative")));
_get_point = BA.ObjectToString(_r.Get((Object)("get_point")));
_count_sms = BA.ObjectToString(_r.Get((Object)("count_sms")));
_email = BA.ObjectToString(_u.Get((Object)("email")));
_name = BA.ObjectToString(_u.Get((Object)("name")));
_avatar = BA.ObjectToString(_u.Get((Object)("avatar")));
_url = BA.ObjectToString(_u.Get((Object)("url")));
_profile = (int) (BA.ObjectToNumber(_m.Get((Object)("profile"))));
mostCurrent.identityLabel.setText((Object)(_identity));
mostCurrent.emailLabel.setText((Object)(_email));
mostCurrent.pointsLabel.setText((Object)(_get_point));
mostCurrent.smsCountLabel.setText((Object)(_count_sms));
mostCurrent.positiveCountLabel.setText((Object)(_count_point_positive));
mostCurrent.negativeCountLabel.setText((Object)(_count_point_negative));
mostCurrent.favoriteCountLabel.setText((Object)(_favorite));
_downloadmap = new anywheresoftware.b4a.objects.collections.Map();
_downloadmap.Initialize();
// The download map is keyed by the avatar ImageView and holds the avatar URL as its value. The
// avatar downloader is given this class as its callback and enabled before Download is queued.
_downloadmap.Put((Object)(mostCurrent.avatarImage.getObject()),(Object)(_avatar));
mostCurrent._avatardownloader._callback = profile.getObject();
mostCurrent._avatardownloader._callbackenabled = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._avatardownloader.getObject()),"Download",(Object)(_downloadmap));
mostCurrent.titleLabel.setText((Object)(""));
_sou = new anywheresoftware.b4a.objects.StringUtils();
// The logout label is re-laid out at 25%x, half the screen wide and 50 dip tall, below the title
// label's top plus its measured text height. The content panel's height is then set to end at that
// label's bottom.
mostCurrent.logoutLabel.SetLayout(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),(int) (mostCurrent.titleLabel.getTop()+_sou.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent.titleLabel.getObject()),mostCurrent.titleLabel.getText())),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent.contentScrollView.getPanel().setHeight(mostCurrent.logoutLabel.getTop()+mostCurrent.logoutLabel.getHeight());
mostCurrent.contentScrollView.getPanel().Invalidate();
mostCurrent.logoutLabel.setVisible(anywheresoftware.b4a.keywords.Common.True);
} 
       catch (Exception e40) {
			processBA.setLastException(e40); };
// The content is shown whether or not parsing succeeded, so a failed load shows the default "0"
// values.
mostCurrent.contentScrollView.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Requests the profile. Online, it shows a cancelable wait dialog and gives the profile service
 * this class as its callback target and main's token value as its session cookie, then queues
 * Download with the profile URL under the key Update. Offline, it only shows a toast, and the
 * content stays hidden.
 */
public static String  _getprofile() throws Exception{
anywheresoftware.b4a.objects.collections.Map _downloadmap = null;
_downloadmap = new anywheresoftware.b4a.objects.collections.Map();
_downloadmap.Initialize();
_downloadmap.Put((Object)("Update"),(Object)(mostCurrent._main._surl_profile));
if (mostCurrent._cpublic._isconnected(mostCurrent.activityBA)) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"لطفا چند لحظه صبر کنید",anywheresoftware.b4a.keywords.Common.True);
// DoEvents lets the progress dialog draw before the download is queued.
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._profileservice._callbacktarget = profile.getObject();
mostCurrent._profileservice._sessioncookie = mostCurrent._main._token_value;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._profileservice.getObject()),"Download",(Object)(_downloadmap));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("اتصال به اینترنت برقرار نیست",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Raised through initializeGlobals on every creation. It gives the new instance fresh,
 * uninitialized view wrappers before activity_create configures them. It leaves menuIdle true and
 * pendingSubMenu at -1.
 */
public static String  _globals() throws Exception{
_surl_logout = "";
// _surl_logout is static, so writing it through mostCurrent sets the class field that Logout_Click
// reads.
mostCurrent._surl_logout = "http://www.sample-host.example/sms/json/logout";
mostCurrent.logoutLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.contentScrollView = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent.titleLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.identityLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.emailLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.avatarImage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.pointsTitleLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.smsCountTitleLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.positiveCountTitleLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.negativeCountTitleLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.favoriteCountTitleLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.pointsLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.smsCountLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.positiveCountLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.negativeCountLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.favoriteCountLabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.pointsIcon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.smsCountIcon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.positiveCountIcon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.negativeCountIcon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.favoriteCountIcon = new anywheresoftware.b4a.objects.ImageViewWrapper();
menuIdle = false;
menuIdle = anywheresoftware.b4a.keywords.Common.True;
mostCurrent.menuPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.menuContainer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.menuInnerPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.menuScrollView = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent.overlayPanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent.menuButtonImage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.menuTimer = new anywheresoftware.b4a.objects.Timer();
pendingSubMenu = (int) (0);
pendingSubMenu = (int) (-1);
mostCurrent.imageUtils = new flm.b4a.accelerview.ImageUtils();
mostCurrent.layoutValues = new anywheresoftware.b4a.keywords.LayoutValues();
mostCurrent.searchIcon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.composeIcon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.mySmsButton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent.pendingSmsButton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent.unapprovedSmsButton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent.gestureDetector = new flm.b4a.gesturedetector.GestureDetectorForB4A();
return "";
}
/**
 * Ends the zero-length fade started in BuildMenu by hiding the overlay, so the dim layer neither
 * shows nor takes touches until the menu opens.
 */
public static String  _hideoverlay_animationend() throws Exception{
mostCurrent.overlayPanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _hideoverlay0_animationend() throws Exception{
return "";
}
/**
 * Clears the local session. It deletes data.txt from internal storage if it exists, storing any
 * delete failure as the last exception, resets main's login flag and three token fields, and
 * finishes the screen. The response body is not read, so any reply counts as logged out.
 */
public static String  _logout(String _responsebody) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.txt")==anywheresoftware.b4a.keywords.Common.True) { 
try {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"data.txt");
 } 
       catch (Exception e6) {
			processBA.setLastException(e6); };
 };
mostCurrent._main._loggedin = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._main._token_id = "";
mostCurrent._main._token_value = "";
mostCurrent._main._token_created_at = "";
mostCurrent._activity.Finish();
return "";
}
/**
 * Online, it shows a cancelable wait dialog and gives the logout service this class as its
 * callback target and the token value as its session cookie. It then queues Download with
 * _surl_logout under Update. Offline, it only shows a toast.
 */
public static String  _logout_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _downloadmap = null;
if (mostCurrent._cpublic._isconnected(mostCurrent.activityBA)) { 
_downloadmap = new anywheresoftware.b4a.objects.collections.Map();
_downloadmap.Initialize();
_downloadmap.Put((Object)("Update"),(Object)(_surl_logout));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"لطفا چند لحظه صبر کنید",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DoEvents();
mostCurrent._logoutservice._callbacktarget = profile.getObject();
mostCurrent._logoutservice._sessioncookie = mostCurrent._main._token_value;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._logoutservice.getObject()),"Download",(Object)(_downloadmap));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("اتصال به اینترنت برقرار نیست.",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _menu_click() throws Exception{
// Tag 0 opens the menu. Tag 1 closes it, snapping on devices that cpublic reports as SDK 14 or 15
// and animating elsewhere. Any other tag is ignored.
switch (BA.switchObjectToInt(mostCurrent.menuPanel.getTag(),(Object)(0),(Object)(1))) {
case 0: {
_openmenu();
 break;
}
case 1: {
if (mostCurrent._cpublic._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent.menuPanel.SetLayout((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.menuPanel.setTag((Object)(0));
mostCurrent.overlayPanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
menuIdle = anywheresoftware.b4a.keywords.Common.True;
 }else {
_closemenu();
 };
 break;
}
}
;
return "";
}
public static String  _menuitemselected_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tapped label or icon carries its row index as an Integer tag, and ObjectToNumber converts
// it. For example, tapping row 1 stores 1, and OpenSubMenu(1) later starts the settings screen.
pendingSubMenu = (int) (BA.ObjectToNumber(_sender.getTag()));
_closemenu();
// the submenu is opened from tmMenu_Tick once the close animation has had time to run
mostCurrent.menuTimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Opens a fixed avatar web page with ACTION_VIEW, leaving the choice of app to Android.
 */
public static String  _openavatar_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_intent1.Initialize(_intent1.ACTION_VIEW,"http://www.sample-host.example/user/avatar/");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent1.getObject()));
return "";
}
public static String  _openmenu() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4a.objects.AnimationWrapper _an = null;
anywheresoftware.b4a.objects.AnimationWrapper _an2 = null;
_phone = new anywheresoftware.b4a.phone.Phone();
// The keyboard is hidden before the menu slides in, so it does not cover the list.
_phone.HideKeyboard(mostCurrent._activity);
// Does nothing while another slide runs. FullScroll(False) returns the list to its top, and a
// failure there is only stored as the last exception.
if (menuIdle) { 
try {
mostCurrent.menuScrollView.FullScroll(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e14) {
			processBA.setLastException(e14); };
_an = new anywheresoftware.b4a.objects.AnimationWrapper();
// Slides the panel right by 80%x, from -80%x on screen, while the overlay fades from 0 to 1, both
// over 250 ms. AnimationOpen_AnimationEnd then fixes the layout and marks the menu open.
_an.InitializeTranslate(mostCurrent.activityBA,"AnimationOpen",(float) (0),(float) (0),(float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)),(float) (0));
_an.setDuration((long) (250));
_an.Start((android.view.View)(mostCurrent.menuPanel.getObject()));
_an2 = new anywheresoftware.b4a.objects.AnimationWrapper();
_an2.InitializeAlpha(mostCurrent.activityBA,"",(float) (0),(float) (1));
_an2.setDuration((long) (250));
_an2.Start((android.view.View)(mostCurrent.overlayPanel.getObject()));
menuIdle = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Acts on a menu index from 0 to 10; other values do nothing. Each branch writes -1 back to
 * pendingSubMenu, except case 0 when the user is signed in, where nothing happens and the value is
 * left as it was.
 */
public static String  _opensubmenu(int _item) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;
anywheresoftware.b4a.objects.IntentWrapper _sendintent = null;
anywheresoftware.b4j.object.JavaObject _javaintent = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _itemuri = null;
String _apkpath = "";
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
_sendintent = new anywheresoftware.b4a.objects.IntentWrapper();
switch (_item) {
case 0: {
// Only a signed-out user is sent to login. A signed-in user stays on this screen.
if (!mostCurrent._main._loggedin) { 
pendingSubMenu = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._login.getObject()));
 };
 break;
}
case 1: {
pendingSubMenu = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._setting.getObject()));
 break;
}
case 2: {
pendingSubMenu = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._news.getObject()));
 break;
}
case 3: {
pendingSubMenu = (int) (-1);
// Shares the app's own package file. cpublic supplies the installed source path, which must
// contain the package name and exist on disk. Otherwise a toast explains that sending is not
// possible.
_apkpath = mostCurrent._cpublic._getsourcedir(mostCurrent.activityBA,mostCurrent._cpublic._getapplicationinfo(mostCurrent.activityBA,"com.quavovex.payamakyab"));
if (_apkpath.toLowerCase().contains("com.quavovex.payamakyab")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists("",_apkpath)) { 
_sendintent.Initialize(_sendintent.ACTION_SEND,"");
_sendintent.SetType("application/vnd.android.package-archive");
_javaintent = new anywheresoftware.b4j.object.JavaObject();
_javaintent.setObject((Object)(_sendintent.getObject()));
_itemuri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_itemuri.Parse("file://"+_apkpath);
_javaintent.RunMethod("putExtra",new Object[]{(Object)("android.intent.extra.STREAM"),(Object)(_itemuri.getObject())});
_sendintent.PutExtra("android.intent.extra.SUBJECT",(Object)("پیامک یاب"));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_sendintent.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("به علت نبود فایل پیامک یاب، ارسال امکان پذیر نیست.",anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("به علت نبود فایل پیامک یاب، ارسال امکان پذیر نیست.",anywheresoftware.b4a.keywords.Common.True);
 };
 break;
}
case 4: {
pendingSubMenu = (int) (-1);
_openurl("http://www.sample-host.example/page/help");
 break;
}
case 5: {
pendingSubMenu = (int) (-1);
// The purchase list opens only with a connection; otherwise a toast is shown.
if (mostCurrent._cpublic._isconnected(mostCurrent.activityBA)) { 
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._purchaselist.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("اتصال به اینترنت برقرار نیست.",anywheresoftware.b4a.keywords.Common.True);
 };
 break;
}
case 6: {
pendingSubMenu = (int) (-1);
// The market: scheme opens this package's store page in whichever app handles it.
_intent1.Initialize(_intent1.ACTION_VIEW,"market://details?id=com.quavovex.payamakyab");
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_intent1.getObject()));
 break;
}
case 7: {
pendingSubMenu = (int) (-1);
if (mostCurrent._cpublic._isconnected(mostCurrent.activityBA)) { 
// The payment screen reads _productid, so it is set before the screen starts.
mostCurrent._payment._productid = "donate5000";
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._payment.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("اتصال به اینترنت برقرار نیست.",anywheresoftware.b4a.keywords.Common.True);
 };
 break;
}
case 8: {
pendingSubMenu = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._contactus.getObject()));
 break;
}
case 9: {
pendingSubMenu = (int) (-1);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._about.getObject()));
 break;
}
case 10: {
pendingSubMenu = (int) (-1);
_openurl("http://www.sample-host.example/page/about");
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
 * Starts whatever app handles ACTION_VIEW for the given URL.
 */
public static String  _openurl(String _url) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
return "";
}
/**
 * Taps and long taps on the overlay do nothing. The menu closes through the back key, the menu
 * button or a fling.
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
/**
 * This activity has no process-level globals of its own.
 */
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Opens search with the same zoom transition as compose.
 */
public static String  _search_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._search.getObject()));
mostCurrent._cpublic._overrideactanimation(mostCurrent.activityBA,"zoom_enter","zoom_exit");
return "";
}
public static String  _tmmenu_tick() throws Exception{
// Disabling the timer first makes it fire once per selection. 350 ms after the tap, outlasting the
// 250 ms close slide, OpenSubMenu is queued with the stored index.
mostCurrent.menuTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(profile.getObject()),"OpenSubMenu",(Object)(pendingSubMenu));
return "";
}
}
