/*
 * Builds an Android information screen entirely in code and wires it to the BA runtime, which
 * dispatches lifecycle and view events to the static underscore-prefixed methods by name. Creation
 * runs in stages. onCreate sets up the process BA and the root layout, WaitForLayout polls until
 * the layout has a width, and afterFirstLayout then builds the activity BA, resets globals and
 * raises activity_create and activity_resume. _activity_create stacks a header, a scrolling column
 * of text and images, and a version bar, then _initializemenu adds a dimming overlay and an
 * off-screen sliding menu. The menu's open or closed state lives in the slide panel's tag and the
 * _animationready flag. Picking an entry stores its index in _pendingsubmenu, closes the menu, and
 * a timer tick later has the runtime call OpenSubMenu with that index.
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
import android.view.Window;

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
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.rootsoft.bitmaplibrary.BitmapLibrary;

import flm.b4a.accelerview.ImageUtils;
import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class about extends Activity implements B4AActivity{
	/**
	 * The instance currently in the foreground. It is set in onCreate and onResume and cleared in
	 * onPause, and the static event methods below reach their views and activityBA through it, so
	 * they depend on it being non-null when they run.
	 */
	public static about mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured root layout, and is reset to false by
	 * every onCreate, so each new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of this process has been raised. It decides
	 * whether onCreate builds processBA, and it is passed to activity_create as the first-time
	 * flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, created on the first onCreate and reused by later instances; event raising,
	 * sub lookup and the paused flag all go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, created in afterFirstLayout. It is null from onCreate until the first
	 * layout has run, which onResume relies on to tell a fresh creation from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Options-menu entries collected through addMenuItem; the list is created on first use, so it
     * stays null when no item is ever added.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next non-first onCreate
     * finishes that instance, so at most one older instance of this screen is kept alive;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of the activity_keypress sub lookup; null means it has not been looked up yet,
     * so the lookup happens once per instance. The same holds for onKeyUpSubExist with
     * activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // The first creation in the process builds processBA, loads its sub table from this class
        // and sets the density scale for BALayout. Later creations reuse processBA and only finish
        // a leftover older instance.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.about");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check against this keeps an instance from finishing itself when the weak
			// reference still points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (about).");
				p.finish();
			}
		}
		// Window features must be requested before setContentView, which Android rejects once
		// content is set, so this runs ahead of the layout being attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		mostCurrent = this;
        // Drops the shared link to the old activity BA, so nothing reaches a stale activity while
        // the new one is still waiting for its first layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Starts the 5 ms layout poll. View sizes are not known inside onCreate, and the
        // percentage-based positions in _activity_create need them.
        BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Reposts itself every 5 ms while the root layout still has zero width. It stops quietly if
	 * the layout step already ran or no instance is current, for example when the activity paused
	 * during the wait.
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
			// Writes the measured height and width back into the layout params, so the root keeps
			// this size once views are added to it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs once per instance after the first measured layout. It creates the activity BA, runs
	 * process globals and then the per-activity globals, raises activity_create with isFirst, and
	 * finally raises activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for its layout; in that
        // case this one builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.about");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter so the views created for this instance are numbered from zero
        // again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime is first told about the shell (first time only) and about the
        // create, and the activity wrapper is reinitialized before the usual events are raised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.about", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals must run before the per-activity globals because _globals and
        // activity_create use the shared timer and typeface objects.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (about) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity, and onPause would then clear mostCurrent;
		// the resume event is skipped in that case.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (about) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection because it exists only from Honeycomb
        // on. Calling it rebuilds the options menu, so items added during activity_create show up.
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
        // Returning false when no items were added tells Android not to show an options menu.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Only requested for items marked addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's locale so that eventName_click
			// matches the lowercase sub names in the table.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
@Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, so screens without a handler pay nothing
       // per focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
/**
 * Raises eventName_click with the clicked item's title as the sender and always reports the click
 * as handled.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    /**
     * Class handle used with StartActivity and CallSubDelayed2 to address this activity, as
     * _tmmenu_tick does.
     */
    public static Class<?> getObject() {
		return about.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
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
	/**
	 * Runs activity_keypress either directly or later from the handler queue, with kc holding the
	 * key code for the posted case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. When the sub returns false for Back, the
			// activity finishes itself because the default Back handling was already bypassed. For
			// example, Back with the side menu closed makes _activity_keypress return false, so
			// the screen closes here.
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
	public boolean onKeyUp(int keyCode, KeyEvent event)  {
		// The activity_keyup lookup is cached like the key-down one; a null or true result
		// consumes the key release.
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
		// Replaces the stored intent so that getIntent returns the newest one after a relaunch.
		this.setIntent(intent);
	}
    @Override
	public void onPause() {
		super.onPause();
        // _activity is still null when the activity pauses before its first layout ran, and then
        // no pause event is raised.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        // isFinishing is passed as UserClosed, so activity_pause can tell a real close from a
        // temporary pause.
        BA.LogInfo("** Activity (about) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is paused and not finishing is remembered, so the next onCreate
        // can finish it.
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
        // The instance becomes current again right away, so static handlers work even before the
        // posted resume message runs.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
	/**
	 * Raises activity_resume from the handler queue, unless another instance has become current or
	 * the activity paused again before the message ran.
	 */
	private static class ResumeMessage implements Runnable {
		private final WeakReference<Activity> activity;
		public ResumeMessage(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (about) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
        // Forwards results to processBA, which routes them to whatever started the request.
        processBA.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Raises the globals event, which runs _globals and creates fresh view wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Invokes initializeProcessGlobals on the main class of the application package by reflection.
     * Any failure is rethrown unchecked, which stops the creation of this activity.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public Common __c = null;
/**
 * One timer per process, created in _process_globals and re-initialized by each activity_create
 * with a 350 ms interval; each tick runs _tmmenu_tick.
 */
public static Timer _menutimer = null;
/**
 * True when no menu slide animation is running. _openmenu and _closemenu set it to false when they
 * start an animation, and the animation-end handlers set it back to true.
 */
public static boolean _animationready = false;
/**
 * Index of the menu entry waiting to be opened, from 0 to 10, with -1 meaning none.
 * _menuitemselected_click sets it and each case of _opensubmenu resets it.
 */
public static int _pendingsubmenu = 0;
public PanelWrapper _headerpanel = null;
public LayoutValues _layoutvalues = null;
public ScrollViewWrapper _contentscroll = null;
public ImageViewWrapper _imglogo = null;
public LabelWrapper _descriptionlabel = null;
public LabelWrapper _contactlabel = null;
public LabelWrapper _websitelabel = null;
public LabelWrapper _versionlabel = null;
public LabelWrapper _contacthintlabel = null;
public ImageViewWrapper _image3 = null;
public PanelWrapper _bottombar = null;
public ImageViewWrapper _opensiteimage = null;
public ImageViewWrapper _companylogoimage = null;
public PanelWrapper _slidemenupanel = null;
public PanelWrapper _menupanel = null;
public PanelWrapper _menucontainer = null;
public ScrollViewWrapper _menuscroll = null;
public PanelWrapper _overlaypanel = null;
public ImageViewWrapper _menuiconimage = null;
public ImageUtils _imageutils = null;
public GestureDetectorForB4A _gesturedetector = null;
public main _main = null;
public httputils2service _httputils2service = null;
public cpublic _cpublic = null;
public statemanager _statemanager = null;
public dateutils _dateutils = null;
public login _login = null;
public compose _compose = null;
public setting _setting = null;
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
public purchaselist _purchaselist = null;
public zipdownloaderservice _zipdownloaderservice = null;
public contactus _contactus = null;
public dlservice _dlservice = null;
public loginservice _loginservice = null;

/**
 * Lays out the header, the scrolling content column and the bottom bar, then builds the side menu.
 * Each item's vertical position is derived from the measured height of the item above it, so the
 * order of the steps matters.
 */
public static String _activity_create(boolean _firsttime) throws Exception {
    // The event prefix tmMenu makes each tick raise tmMenu_Tick, which runs _tmmenu_tick.
    _menutimer.Initialize(processBA, "tmMenu", 350L);
    mostCurrent._activity.setTitle("\u062f\u0631\u0628\u0627\u0631\u0647");
    // The device layout size is used to limit decoded bitmap sizes and to choose between the
    // portrait and landscape content heights.
    mostCurrent._layoutvalues = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
    mostCurrent._headerpanel.Initialize(mostCurrent.activityBA, "");
    new GradientDrawable();
    mostCurrent._activity.setColor(Colors.ARGB(255, 243, 243, 243));

    // Header bar with the logo, the menu icon and the title
    mostCurrent._headerpanel = new PanelWrapper();
    mostCurrent._imglogo = new ImageViewWrapper();
    mostCurrent._headerpanel.Initialize(mostCurrent.activityBA, "");
    GradientDrawable gd = new GradientDrawable();
    // Both gradient stops are the same colour, so the header draws as one flat dark grey.
    int[] gradientColors = new int[]{Colors.ARGB(255, 56, 56, 56), Colors.ARGB(255, 56, 56, 56)};
    gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"), gradientColors);
    mostCurrent._headerpanel.setBackground(gd.getObject());
    // The header spans the full width and is 50 dip tall; the content area and the menu offsets
    // below are measured from that height.
    mostCurrent._activity.AddView(mostCurrent._headerpanel.getObject(), 0, 0,
            Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(50));
    // The logo and the menu icon both use the Menu event prefix, so tapping either one runs
    // _menu_click and toggles the side menu.
    mostCurrent._imglogo.Initialize(mostCurrent.activityBA, "Menu");
    mostCurrent._imglogo.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
    // LoadBitmapSample takes the layout width and height as limits, which keeps the decoded bitmap
    // near screen size instead of full image size.
    mostCurrent._imglogo.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "logo-pro-64.png",
            mostCurrent._layoutvalues.Width, mostCurrent._layoutvalues.Height).getObject());
    mostCurrent._headerpanel.AddView(mostCurrent._imglogo.getObject(),
            Common.DipToCurrent(25), 0, Common.DipToCurrent(45), Common.DipToCurrent(45));
    mostCurrent._menuiconimage.Initialize(mostCurrent.activityBA, "Menu");
    mostCurrent._menuiconimage.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
    mostCurrent._menuiconimage.setBitmap(Common.LoadBitmap(File.getDirAssets(), "menu.png").getObject());
    // The menu icon takes the leftmost 25 dip of the header and the logo starts right after it at
    // 25 dip.
    mostCurrent._headerpanel.AddView(mostCurrent._menuiconimage.getObject(),
            0, 0, Common.DipToCurrent(25), Common.DipToCurrent(50));
    LabelWrapper titleLabel = new LabelWrapper();
    titleLabel.Initialize(mostCurrent.activityBA, "");
    // The title is right-aligned in a box from 50%x to 95%x. For example, on a 360 px wide screen
    // the box starts at 180 px and is 162 px wide.
    titleLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
    titleLabel.setTextColor(Colors.White);
    titleLabel.setText("\u062f\u0631\u0628\u0627\u0631\u0647");
    // Uses the shared typeface held by the main module, so the title matches the font of the other
    // screens.
    titleLabel.setTypeface(main._typeface.getObject());
    // The size cancels to a fixed value on every density: 50 dip * 350 / 1000 dip = 17.5 (at
    // density 2, 100 px * 350 / 2000 px; at density 1.5, 75 px * 350 / 1500 px).
    titleLabel.setTextSize((float) ((double) (Common.DipToCurrent(50) * 350) / Common.DipToCurrent(1000)));
    mostCurrent._headerpanel.AddView(titleLabel.getObject(),
            Common.PerXToCurrent(50.0F, mostCurrent.activityBA), 0,
            Common.PerXToCurrent(45.0F, mostCurrent.activityBA), Common.DipToCurrent(50));

    mostCurrent._contentscroll.Initialize(mostCurrent.activityBA, 0);
    mostCurrent._contentscroll.setColor(Colors.Transparent);
    mostCurrent._activity.AddView(mostCurrent._contentscroll.getObject(), 0,
            Common.DipToCurrent(50), Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50));

    // Bottom bar showing the version
    mostCurrent._bottombar.Initialize(mostCurrent.activityBA, "");
    // The bar is 40 dip tall and its top is 40 dip above the bottom of the screen, so it sits
    // flush with the bottom edge.
    mostCurrent._bottombar.setColor(Colors.ARGB(255, 255, 162, 0));
    mostCurrent._activity.AddView(mostCurrent._bottombar.getObject(), 0,
            Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(40),
            Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
    mostCurrent._versionlabel.Initialize(mostCurrent.activityBA, "");
    mostCurrent._versionlabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.CENTER_VERTICAL));
    mostCurrent._versionlabel.setTextColor(Colors.White);
    mostCurrent._versionlabel.setTextSize(16.0F);
    // The version name is read from the package manager at runtime, so the label follows the
    // installed build.
    String strVersion = new PackageManagerWrapper().GetVersionName("com.quavovex.payamakyab");
    mostCurrent._versionlabel.setText("\u0646\u0633\u062e\u0647 : " + cpublic._tostandarddigit(mostCurrent.activityBA, strVersion));
    mostCurrent._bottombar.AddView(mostCurrent._versionlabel.getObject(),
            0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(40));

    // Hide the scroll bar and the over-scroll glow of the content
    mostCurrent._contentscroll.Initialize(mostCurrent.activityBA, 0);
    Reflection r = new Reflection();
    r.Target = mostCurrent._contentscroll.getObject();
    // RunMethod2 takes the argument as a string plus a type name, and the runtime converts the
    // string false into a boolean before calling the view method.
    r.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
    try {
        // setOverScrollMode only exists from API 9. On failure the
        // exception is recorded as the last exception and layout carries on.
        r.RunMethod2("setOverScrollMode", BA.NumberToString(View.OVER_SCROLL_NEVER), "java.lang.int");
    } catch (Exception e) {
        processBA.setLastException(e);
    }

    // Gravity CENTER and TOP centres each line and starts the text at the top of the label.
    mostCurrent._descriptionlabel.Initialize(mostCurrent.activityBA, "");
    mostCurrent._descriptionlabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.TOP));
    mostCurrent._descriptionlabel.setText("\u0645\u062a\u0646 \u06cc\u0627\u0631 \u0645\u062d\u0644\u06cc \u0627\u0633\u062a \u0628\u0631\u0627\u06cc \u0628\u0647 \u0627\u0634\u062a\u0631\u0627\u06a9 \u06af\u0630\u0627\u0634\u062a\u0646 \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627\u06cc \u0645\u0641\u06cc\u062f\u06cc \u06a9\u0647 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u0645 \u062f\u0631 \u0645\u0646\u0627\u0633\u0628\u062a \u0647\u0627\u06cc \u0645\u062e\u062a\u0644\u0641 \u0628\u0647 \u062f\u0648\u0633\u062a\u0627\u0646\u0645\u0627\u0646 \u0627\u0631\u0633\u0627\u0644 \u06a9\u0646\u06cc\u0645. \u0628\u0627 \u0627\u06cc\u0646 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u062f\u06cc\u06af\u0631 \u0646\u06af\u0631\u0627\u0646 \u06cc\u0627\u0641\u062a\u0646 \u067e\u06cc\u0627\u0645\u06a9 \u062f\u0644\u062e\u0648\u0627\u0647 \u0646\u06cc\u0633\u062a\u06cc\u062f \u0648 \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0647\u062a\u0631\u06cc\u0646  \u0648 \u0628\u0647 \u0631\u0648\u0632 \u062a\u0631\u06cc\u0646 \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627 \u0631\u0627\u0628\u0647 \u0633\u0631\u0639\u062a \u067e\u06cc\u062f\u0627 \u06a9\u0646\u06cc\u062f. \u0647\u0645\u0686\u0646\u06cc\u0646 \u0645\u0637\u0627\u0644\u0639\u0647 \u0686\u0646\u062f\u06cc\u0646 \u0647\u0632\u0627\u0631 \u067e\u06cc\u0627\u0645\u06a9 \u0628\u0627\u0645\u0648\u0636\u0648\u0639\u0627\u062a \u0645\u062e\u062a\u0644\u0641 \u060c \u0645\u06cc \u062a\u0648\u0627\u0646\u062f \u0627\u0648\u0642\u0627\u062a \u0641\u0631\u0627\u063a\u062a \u0634\u0645\u0627 \u0631\u0627 \u067e\u0631 \u06a9\u0646\u062f. \u0627\u06cc\u0646 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u0627 \u0646\u0638\u0631\u0627\u062a \u0634\u0645\u0627 \u0639\u0632\u06cc\u0632\u0627\u0646 \u06a9\u0627\u0645\u0644 \u062a\u0631 \u0646\u06cc\u0632 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.");
    mostCurrent._descriptionlabel.setTextColor(Colors.Black);
    mostCurrent._descriptionlabel.setTextSize(18.0F);

    CanvasWrapper.BitmapWrapper logoBitmap = new CanvasWrapper.BitmapWrapper();
    // InitializeSample decodes the picture scaled down toward the layout size, which keeps memory
    // use bounded on large images.
    logoBitmap.InitializeSample(File.getDirAssets(), "logotype.png",
            mostCurrent._layoutvalues.Width, mostCurrent._layoutvalues.Height);
    BitmapLibrary bitmapLib = new BitmapLibrary();
    // Ratio of the device layout width to the bitmap width. The value is not used.
    double scale = cpublic._calcpercent(mostCurrent.activityBA, mostCurrent._layoutvalues.Width,
            bitmapLib.getWidth(logoBitmap.getObject()), false);
    bitmapLib.getWidth(logoBitmap.getObject());
    int iconHeight = bitmapLib.getHeight(logoBitmap.getObject());
    // The OpenSite prefix makes taps on this image run _opensite_click.
    mostCurrent._opensiteimage.Initialize(mostCurrent.activityBA, "OpenSite");
    mostCurrent._opensiteimage.setGravity(Bit.Or(Gravity.FILL, Gravity.CENTER));
    mostCurrent._opensiteimage.setBitmap(logoBitmap.getObject());

    // Portrait screens get a taller content area
    if (mostCurrent._layoutvalues.Height > mostCurrent._layoutvalues.Width) {
        // Both layouts place the content at 5%x from the left and 70 dip from the top with a 90%x
        // width; portrait gets 75%y of height and landscape 60%y. For example, a 1280 px tall
        // portrait screen gets a 960 px high content area.
        mostCurrent._activity.AddView(mostCurrent._contentscroll.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA), Common.DipToCurrent(70),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(75.0F, mostCurrent.activityBA));
    } else {
        mostCurrent._activity.AddView(mostCurrent._contentscroll.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA), Common.DipToCurrent(70),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(60.0F, mostCurrent.activityBA));
    }
    // The label is inset 10 dip on each side, so its width is the scroll width minus 20 dip. Its
    // height wraps the text.
    mostCurrent._contentscroll.getPanel().AddView(mostCurrent._descriptionlabel.getObject(),
            Common.DipToCurrent(10), Common.DipToCurrent(10),
            mostCurrent._contentscroll.getWidth() - Common.DipToCurrent(20), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    StringUtils stringUtils = new StringUtils();
    // The height is measured before the line spacing is changed, which is why it is multiplied by
    // the same 1.5 spacing factor afterwards.
    float descriptionHeight = stringUtils.MeasureMultilineTextHeight(mostCurrent._descriptionlabel.getObject(),
            mostCurrent._descriptionlabel.getText());
    cpublic._setlabellinespacing(mostCurrent.activityBA, mostCurrent._descriptionlabel, 0.0, 1.5);
    // This estimates the text height once the spacing applies. For example, a 400 px measurement
    // becomes 600 px, and the image below then starts at 20 dip plus 600 px.
    float scaledDescriptionHeight = (float) (descriptionHeight * 1.5);
    // The square image is 25%x on each side and centred in the scroll. For example, with a 648 px
    // scroll on a 720 px screen, 25%x is 180 px and the left offset is (648 - 180) / 2 = 234.
    mostCurrent._contentscroll.getPanel().AddView(mostCurrent._opensiteimage.getObject(),
            (int) ((mostCurrent._contentscroll.getWidth() - Common.PerXToCurrent(25.0F, mostCurrent.activityBA)) / 2.0),
            (int) (Common.DipToCurrent(20) + scaledDescriptionHeight),
            Common.PerXToCurrent(25.0F, mostCurrent.activityBA),
            Common.PerXToCurrent(25.0F, mostCurrent.activityBA));

    mostCurrent._contacthintlabel.Initialize(mostCurrent.activityBA, "");
    mostCurrent._contacthintlabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.TOP));
    mostCurrent._contacthintlabel.setText("\u0628\u0631\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627 \u0628\u0647 \u0646\u0634\u0627\u0646\u06cc \u0627\u06cc\u0646\u062a\u0631\u0646\u062a\u06cc \u0632\u06cc\u0631 \u0645\u0631\u0627\u062c\u0639\u0647 \u0641\u0631\u0645\u0627\u06cc\u06cc\u062f");
    mostCurrent._contacthintlabel.setTextColor(Colors.Black);
    mostCurrent._contacthintlabel.setTextSize(18.0F);
    // Top is the image top plus its 25%x height plus a 20 dip gap. The height wraps
    // the content, so the label grows with its text.
    mostCurrent._contentscroll.getPanel().AddView(mostCurrent._contacthintlabel.getObject(),
            Common.DipToCurrent(10),
            mostCurrent._opensiteimage.getTop() + Common.PerXToCurrent(25.0F, mostCurrent.activityBA) + Common.DipToCurrent(20),
            mostCurrent._contentscroll.getWidth() - Common.DipToCurrent(20), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

    mostCurrent._websitelabel.Initialize(mostCurrent.activityBA, "");
    mostCurrent._websitelabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.TOP));
    mostCurrent._websitelabel.setTextColor(Colors.ARGB(255, 255, 162, 0));
    mostCurrent._websitelabel.setTextSize(18.0F);
    mostCurrent._websitelabel.setText("www.textfinder.example");
    // The top of this label is the measured height of the hint text plus the hint's own top plus a
    // 10 dip gap. The text colour matches the bottom bar.
    mostCurrent._contentscroll.getPanel().AddView(mostCurrent._websitelabel.getObject(), Common.DipToCurrent(10),
            stringUtils.MeasureMultilineTextHeight(mostCurrent._contacthintlabel.getObject(), mostCurrent._contacthintlabel.getText())
            + mostCurrent._contacthintlabel.getTop() + Common.DipToCurrent(10),
            mostCurrent._contentscroll.getWidth() - Common.DipToCurrent(20), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

    mostCurrent._companylogoimage.Initialize(mostCurrent.activityBA, "");
    mostCurrent._companylogoimage.setGravity(Bit.Or(Gravity.FILL, Gravity.CENTER));
    mostCurrent._companylogoimage.setBitmap(Common.LoadBitmap(File.getDirAssets(), "rgnlogo.png").getObject());
    bitmapLib.getWidth(mostCurrent._companylogoimage.getBitmap());
    // Centred like the first image, 40 dip below the bottom of the website text, and 25%x square.
    mostCurrent._contentscroll.getPanel().AddView(mostCurrent._companylogoimage.getObject(),
            (int) ((mostCurrent._contentscroll.getWidth() - Common.PerXToCurrent(25.0F, mostCurrent.activityBA)) / 2.0),
            stringUtils.MeasureMultilineTextHeight(mostCurrent._websitelabel.getObject(), mostCurrent._websitelabel.getText())
            + mostCurrent._websitelabel.getTop() + Common.DipToCurrent(40),
            Common.PerXToCurrent(25.0F, mostCurrent.activityBA),
            Common.PerXToCurrent(25.0F, mostCurrent.activityBA));

    mostCurrent._contactlabel.Initialize(mostCurrent.activityBA, "");
    mostCurrent._contactlabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.TOP));
    mostCurrent._contactlabel.setText("\u0627\u06cc\u0646 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u0647 \u0633\u0641\u0627\u0631\u0634 \u0645\u062a\u0646 \u06cc\u0627\u0631 \u062a\u0648\u0633\u0637 \u0634\u0631\u06a9\u062a \u0622\u0644\u0641\u0627 \u0633\u06cc\u0633\u062a\u0645 \u0628\u0631\u0646\u0627\u0645\u0647 \u0646\u0648\u06cc\u0633\u06cc \u0648 \u062a\u0647\u06cc\u0647 \u0634\u062f\u0647 \u0627\u0633\u062a.\n"
            + cpublic._tostandarddigit(mostCurrent.activityBA, "\u062a\u0644\u0641\u0646: 55501234 "));
    mostCurrent._contactlabel.setTextColor(Colors.Black);
    mostCurrent._contactlabel.setTextSize(18.0F);
    // The top is the logo's top plus 28%x, which leaves a 3%x gap under the 25%x logo. On a 720 px
    // wide screen that is 201 px down, 21 px below the logo.
    mostCurrent._contentscroll.getPanel().AddView(mostCurrent._contactlabel.getObject(), Common.DipToCurrent(10),
            mostCurrent._companylogoimage.getTop() + Common.PerXToCurrent(28.0F, mostCurrent.activityBA),
            mostCurrent._contentscroll.getWidth() - Common.DipToCurrent(20), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    // As with the description, the height is measured before the 1.5 spacing, and the panel height
    // below scales it by the same factor.
    float contactHeight = stringUtils.MeasureMultilineTextHeight(mostCurrent._contactlabel.getObject(),
            mostCurrent._contactlabel.getText());
    cpublic._setlabellinespacing(mostCurrent.activityBA, mostCurrent._contactlabel, 0.0, 1.5);
    // Panel height reaches the bottom of the spaced contact text, the last view of the panel.
    mostCurrent._contentscroll.getPanel().setHeight((int) ((float) (contactHeight * 1.5) + mostCurrent._contactlabel.getTop()));
    // Invalidating after setting the panel height makes the scroll view redraw with the new scroll
    // range.
    mostCurrent._contentscroll.getPanel().Invalidate();
    mostCurrent._contentscroll.Invalidate();
    // The menu is built last, so its overlay and slide panel are added after the content and are
    // drawn above it.
    _initializemenu();
    return "";
}
/**
 * switchObjectToInt gives 0 for the Menu key, 1 for Back and -1 for anything else. Menu opens the
 * side menu only while it is closed (tag 0), and Back closes it only while it is open (tag 1). A
 * true result consumes the key; false lets HandleKeyDelayed finish the activity on Back.
 */
public static boolean _activity_keypress(int _keycode) throws Exception {
    switch (BA.switchObjectToInt(_keycode, KeyCodes.KEYCODE_MENU, KeyCodes.KEYCODE_BACK)) {
        case 0:
            // The IsInitialized check guards against key presses arriving before _initializemenu
            // has created the panel and set its tag.
            if (mostCurrent._slidemenupanel.IsInitialized() && mostCurrent._slidemenupanel.getTag().equals(0)) {
                _openmenu();
                return true;
            }
            return false;
        case 1:
            if (mostCurrent._slidemenupanel.IsInitialized() && mostCurrent._slidemenupanel.getTag().equals(1)) {
                // On SDK 14 or 15 the menu is closed at once by moving the panel, without
                // animation. This repeats what _animationclose_animationend does after an animated
                // close.
                if (cpublic._issdk14or15(mostCurrent.activityBA)) {
                    mostCurrent._slidemenupanel.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0,
                            Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                            Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                    mostCurrent._slidemenupanel.setTag(0);
                    mostCurrent._overlaypanel.setVisible(false);
                    _animationready = true;
                } else {
                    _closemenu();
                }
                return true;
            }
            return false;
        default:
            return false;
    }
}
/**
 * Kept empty so the runtime finds a pause sub; no state is saved when the screen pauses.
 */
public static String _activity_pause(boolean _userclosed) throws Exception {
    return "";
}
public static String _activity_resume() throws Exception {
    return "";
}
/**
 * View animations only change how a view is drawn, so once the close animation ends the panel is
 * moved to -80%x for real, its tag is marked closed, the overlay is hidden and new animations are
 * allowed again.
 */
public static String _animationclose_animationend() throws Exception {
    mostCurrent._slidemenupanel.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0,
            Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
    mostCurrent._slidemenupanel.setTag(0);
    mostCurrent._overlaypanel.setVisible(false);
    _animationready = true;
    return "";
}
/**
 * The open counterpart: the panel is moved to x 0, tagged open, and the overlay becomes visible so
 * it can take the flings that close the menu.
 */
public static String _animationopen_animationend() throws Exception {
    mostCurrent._slidemenupanel.SetLayout(0, 0,
            Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
    mostCurrent._slidemenupanel.setTag(1);
    mostCurrent._overlaypanel.setVisible(true);
    _animationready = true;
    return "";
}
/**
 * Does nothing while another slide animation is running, so a close requested mid-open is dropped.
 * Otherwise the panel slides left by 80%x over 250 ms and the overlay fades from 1 to 0;
 * AnimationClose then runs _animationclose_animationend.
 */
public static String _closemenu() throws Exception {
    if (_animationready) {
        AnimationWrapper anim = new AnimationWrapper();
        anim.InitializeTranslate(mostCurrent.activityBA, "AnimationClose", 0.0F, 0.0F,
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA) * -1, 0.0F);
        anim.setDuration(250L);
        anim.Start(mostCurrent._slidemenupanel.getObject());
        AnimationWrapper animBG = new AnimationWrapper();
        animBG.InitializeAlpha(mostCurrent.activityBA, "", 1.0F, 0.0F);
        animBG.setDuration(250L);
        animBG.Start(mostCurrent._overlaypanel.getObject());
        _animationready = false;
    }
    return "";
}
/**
 * Builds the menu tree. The slide panel is 80%x wide and parked at -80%x, and it holds the menu
 * panel, which holds a logo strip and a container that holds the scroll list. A full-screen
 * dimming overlay goes underneath it.
 */
public static String _initializemenu() throws Exception {
    mostCurrent._menuscroll.Initialize(mostCurrent.activityBA, Common.DipToCurrent(0));
    mostCurrent._menuscroll.setColor(Colors.Transparent);
    // Hide the scroll bar and the over-scroll glow of the menu
    Reflection r = new Reflection();
    // The same scroll bar and over-scroll setup as the content scroll, applied here to the menu
    // list.
    r.Target = mostCurrent._menuscroll.getObject();
    r.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
    try {
        r.RunMethod2("setOverScrollMode", BA.NumberToString(View.OVER_SCROLL_NEVER), "java.lang.int");
    } catch (Exception e) {
        processBA.setLastException(e);
    }
    mostCurrent._slidemenupanel.Initialize(mostCurrent.activityBA, "");
    mostCurrent._slidemenupanel.setColor(Colors.ARGB(180, 0, 0, 0));
    // A tag of 0 marks the menu as closed; the key, click and fling handlers all read this tag.
    mostCurrent._slidemenupanel.setTag(0);
    mostCurrent._menupanel.Initialize(mostCurrent.activityBA, "");
    mostCurrent._menupanel.setColor(Colors.ARGB(255, 60, 60, 60));
    mostCurrent._slidemenupanel.AddView(mostCurrent._menupanel.getObject(),
            0, 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
    mostCurrent._menucontainer.Initialize(mostCurrent.activityBA, "");
    mostCurrent._menucontainer.setColor(Colors.ARGB(255, 60, 60, 60));
    // The container sits 91 dip from the top, below the 10 dip logo offset and its 60 dip height,
    // and is inset 1 dip on each side.
    mostCurrent._menupanel.AddView(mostCurrent._menucontainer.getObject(),
            Common.DipToCurrent(1), Common.DipToCurrent(90) + Common.DipToCurrent(1),
            Common.PerXToCurrent(80.0F, mostCurrent.activityBA) - Common.DipToCurrent(2),
            Common.PerYToCurrent(90.0F, mostCurrent.activityBA) - Common.DipToCurrent(2));
    ImageViewWrapper menuLogo = new ImageViewWrapper();
    menuLogo.Initialize(mostCurrent.activityBA, "");
    menuLogo.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
    menuLogo.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "logo-menu.png",
            mostCurrent._layoutvalues.Width, mostCurrent._layoutvalues.Height).getObject());
    Common.DipToCurrent(80);
    int logoWidth = Common.DipToCurrent(176);
    // Centres the 176 dip logo in the menu panel. For example, at density 2 with an 80%x width of
    // 576 px, the logo is 352 px wide and starts at (576 - 352) / 2 = 112.
    mostCurrent._menupanel.AddView(menuLogo.getObject(),
            (int) ((mostCurrent._menupanel.getWidth() - logoWidth) / 2.0),
            Common.DipToCurrent(10), logoWidth, Common.DipToCurrent(60));
    // The list height is 98.5%y minus the 5 dip top offset and the 90 dip header area.
    mostCurrent._menucontainer.AddView(mostCurrent._menuscroll.getObject(),
            0, Common.DipToCurrent(5), Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(98.5F, mostCurrent.activityBA) - Common.DipToCurrent(5) - Common.DipToCurrent(90));
    mostCurrent._overlaypanel.Initialize(mostCurrent.activityBA, "Overlay");
    mostCurrent._overlaypanel.setColor(Colors.ARGB(150, 0, 0, 0));
    // A zero-length fade to 0 with the HideOverlay prefix runs _hideoverlay_animationend at once,
    // so the overlay starts hidden.
    AnimationWrapper anim = new AnimationWrapper();
    anim.InitializeAlpha(mostCurrent.activityBA, "HideOverlay", 1.0F, 0.0F);
    anim.setDuration(0L);
    anim.Start(mostCurrent._overlaypanel.getObject());
    // The overlay is added before the slide panel, so the panel draws above the dimmed screen.
    mostCurrent._activity.AddView(mostCurrent._overlaypanel.getObject(), 0, 0,
            Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
    mostCurrent._activity.AddView(mostCurrent._slidemenupanel.getObject(),
            -Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0,
            Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
            Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
    // Menu rows are added only after the menu panel exists, because their widths come from the
    // menu panel's width.
    _addmenuitems();
    // Gestures are detected on the overlay with the Gesture prefix, so a fling anywhere outside
    // the open menu runs _gesture_onfling.
    mostCurrent._gesturedetector.SetOnGestureListener(processBA,
            mostCurrent._overlaypanel.getObject(), "Gesture");
    return "";
}
public static String _addmenuitems() throws Exception {
    new StringUtils();
    CanvasWrapper.BitmapWrapper bm = new CanvasWrapper.BitmapWrapper();
    CanvasWrapper.BitmapWrapper[] icons = new CanvasWrapper.BitmapWrapper[11];
    for (int i = 0; i < icons.length; i++) {
        icons[i] = new CanvasWrapper.BitmapWrapper();
    }
    // The icon sheet holds 128x128 icons stacked vertically
    bm.setObject(ImageUtils.LoadScaledBitmap(File.getDirAssets(), "menuicons.png", -1, -1, true));
    // Icon i is the 128 px square at y = i * 128, so the 11 icons need a sheet at least 1408 px
    // tall.
    for (int i = 0; i <= 10; i++) {
        icons[i].setObject(ImageUtils.Crop(bm, 0, i * 128, 128, 128));
        icons[i].setObject(ImageUtils.CreateScaledBitmap(icons[i], 128, 128, true));
    }
    // Each menu row is 60 dip tall. The label text size works out to 60 dip * 250 / 1000 dip = 15
    // on every density; at density 2 that is 120 * 250 / 2000 = 15.
    int menuItemHeight = Common.DipToCurrent(60);
    for (int i = 0; i <= 10; i++) {
        PanelWrapper menuItem = new PanelWrapper();
        LabelWrapper itemLabel = new LabelWrapper();
        // The label and the icon both use the MenuItemSelected prefix and carry the row index as
        // their tag, so a tap on either one reports the same index.
        itemLabel.Initialize(mostCurrent.activityBA, "MenuItemSelected");
        itemLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        itemLabel.setTextColor(Colors.ARGB(255, 220, 220, 220));
        itemLabel.setTextSize((float) ((double) (menuItemHeight * 250) / Common.DipToCurrent(1000)));
        itemLabel.setTypeface(main._typeface.getObject());
        itemLabel.setTag(i);
        menuItem.Initialize(mostCurrent.activityBA, "");
        menuItem.setColor(Colors.Transparent);
        ImageViewWrapper itemImage = new ImageViewWrapper();
        itemImage.Initialize(mostCurrent.activityBA, "MenuItemSelected");
        itemImage.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
        itemImage.setTag(i);
        RichStringBuilder.RichString rs = new RichStringBuilder.RichString();
        itemImage.setBitmap(icons[i].getObject());
        String txt;
        // The switch maps the row index to the label text, and _opensubmenu uses the same index
        // order to pick the action; keeping the two in step keeps each label with its action.
        switch (i) {
            case 0:
                txt = "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc";
                break;
            case 1:
                txt = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a";
                break;
            case 2:
                txt = "\u067e\u06cc\u0627\u0645 \u0647\u0627";
                break;
            case 3:
                txt = "\u0627\u0631\u0633\u0627\u0644 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631";
                break;
            case 4:
                txt = "\u0631\u0627\u0647\u0646\u0645\u0627";
                break;
            case 5:
                txt = "\u0641\u0631\u0648\u0634\u06af\u0627\u0647";
                break;
            case 6:
                txt = "\u0631\u0627\u06cc \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
                break;
            case 7:
                txt = "\u062d\u0645\u0627\u06cc\u062a \u0627\u0632 \u0645\u0627";
                break;
            case 8:
                txt = "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627";
                break;
            case 9:
                txt = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
                break;
            case 10:
                txt = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0648\u0628 \u0633\u0627\u06cc\u062a";
                break;
            default:
                txt = "";
                break;
        }
        rs.Initialize(txt);
        rs.Color2(Colors.Black, "{Black}");
        rs.Color2(Colors.ARGB(255, 118, 122, 125), "{Gray}");
        rs.RelativeSize2(0.8F, "{Size}");
        itemLabel.setText(rs.getObject());
        PanelWrapper divider = new PanelWrapper();
        divider.Initialize(mostCurrent.activityBA, "");
        divider.setColor(Colors.ARGB(255, 102, 102, 102));
        // The label ends 50 dip before the right edge of the menu panel. The icon is half a row
        // (30 dip) square, 15 dip from the top, and starts 40 dip before the right edge, which
        // leaves a 10 dip gap between text and icon.
        menuItem.AddView(itemLabel.getObject(), 0, 0,
                (int) (mostCurrent._menupanel.getWidth() - menuItemHeight / 2.0 - Common.DipToCurrent(20)), menuItemHeight);
        menuItem.AddView(itemImage.getObject(),
                (int) (mostCurrent._menupanel.getWidth() - menuItemHeight / 2.0 - Common.DipToCurrent(10)),
                (int) (menuItemHeight / 4.0), (int) (menuItemHeight / 2.0), (int) (menuItemHeight / 2.0));
        // No divider below the last item
        if (i < 10) {
            // The divider is 1 dip tall and sits on the bottom pixel row of each item.
            menuItem.AddView(divider.getObject(), 0, menuItemHeight - Common.DipToCurrent(1),
                    Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
        }
        // Row i starts at i * 60 dip, and the inner panel is then set to 11 rows, 660 dip, so the
        // scroll can reach the last row.
        mostCurrent._menuscroll.getPanel().AddView(menuItem.getObject(), 0, i * menuItemHeight,
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA), menuItemHeight);
    }
    mostCurrent._menuscroll.getPanel().setHeight(11 * menuItemHeight);
    mostCurrent._menuscroll.getPanel().Invalidate();
    // Starts the list scrolled to the top.
    mostCurrent._menuscroll.setScrollPosition(0);
    return "";
}
public static String _gesture_ondoubletap(float _x, float _y, Object _motionevent) throws Exception {
    return "";
}
public static String _gesture_ondown(float _x, float _y, Object _motionevent) throws Exception {
    return "";
}
/**
 * Any fling over the overlay closes an open menu, whatever its direction; on SDK 14 or 15 it
 * closes without animation, as the Back key does.
 */
public static String _gesture_onfling(float _velocityx, float _velocityy, Object _downmotionevent, Object _motionevent) throws Exception {
    if (mostCurrent._slidemenupanel.getTag().equals(1)) {
        if (cpublic._issdk14or15(mostCurrent.activityBA)) {
            mostCurrent._slidemenupanel.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0,
                    Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                    Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
            mostCurrent._slidemenupanel.setTag(0);
            mostCurrent._overlaypanel.setVisible(false);
            _animationready = true;
        } else {
            _closemenu();
        }
    }
    return "";
}
public static String _gesture_onlongpress(float _x, float _y, Object _motionevent) throws Exception {
    return "";
}
public static String _gesture_onscroll(float _distancex, float _distancey, Object _downmotionevent, Object _motionevent) throws Exception {
    return "";
}
public static String _gesture_onshowpress(float _x, float _y, Object _motionevent) throws Exception {
    return "";
}
public static String _gesture_onsingletapconfirmed(float _x, float _y, Object _motionevent) throws Exception {
    return "";
}
public static String _gesture_onsingletapup(float _x, float _y, Object _motionevent) throws Exception {
    return "";
}
public static boolean _gesture_ontouch(int _action, float _x, float _y, Object _motionevent) throws Exception {
    return false;
}
/**
 * Runs on every activity creation, before activity_create, and creates fresh wrappers so this
 * instance never reuses the views of an earlier instance. _animationready ends up true and
 * _pendingsubmenu ends up -1.
 */
public static String _globals() throws Exception {
    mostCurrent._headerpanel = new PanelWrapper();
    mostCurrent._layoutvalues = new LayoutValues();
    mostCurrent._contentscroll = new ScrollViewWrapper();
    mostCurrent._imglogo = new ImageViewWrapper();
    mostCurrent._descriptionlabel = new LabelWrapper();
    mostCurrent._contactlabel = new LabelWrapper();
    mostCurrent._websitelabel = new LabelWrapper();
    mostCurrent._versionlabel = new LabelWrapper();
    mostCurrent._contacthintlabel = new LabelWrapper();
    mostCurrent._image3 = new ImageViewWrapper();
    mostCurrent._bottombar = new PanelWrapper();
    mostCurrent._opensiteimage = new ImageViewWrapper();
    mostCurrent._companylogoimage = new ImageViewWrapper();
    _animationready = false;
    _animationready = true;
    mostCurrent._slidemenupanel = new PanelWrapper();
    mostCurrent._menupanel = new PanelWrapper();
    mostCurrent._menucontainer = new PanelWrapper();
    mostCurrent._menuscroll = new ScrollViewWrapper();
    mostCurrent._overlaypanel = new PanelWrapper();
    mostCurrent._menuiconimage = new ImageViewWrapper();
    _pendingsubmenu = 0;
    _pendingsubmenu = -1;
    mostCurrent._imageutils = new ImageUtils();
    mostCurrent._layoutvalues = new LayoutValues();
    mostCurrent._gesturedetector = new GestureDetectorForB4A();
    return "";
}
/**
 * Ends the zero-length fade started in _initializemenu, making the overlay invisible so it neither
 * draws nor takes touches while the menu is closed.
 */
public static String _hideoverlay_animationend() throws Exception {
    mostCurrent._overlaypanel.setVisible(false);
    return "";
}
public static String _hideoverlay0_animationend() throws Exception {
    return "";
}
/**
 * The tag holds 0 or 1, and switchObjectToInt maps it to 0 to open the menu or 1 to close it. Any
 * other tag value does nothing.
 */
public static String _menu_click() throws Exception {
    switch (BA.switchObjectToInt(mostCurrent._slidemenupanel.getTag(), 0, 1)) {
        case 0: {
            _openmenu();
            break;
        }
        case 1: {
            if (cpublic._issdk14or15(mostCurrent.activityBA)) {
                mostCurrent._slidemenupanel.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                mostCurrent._slidemenupanel.setTag(0);
                mostCurrent._overlaypanel.setVisible(false);
                _animationready = true;
            } else {
                _closemenu();
            }
            break;
        }
        default:
            break;
    }
    return "";
}
public static String _menuitemselected_click() throws Exception {
    ConcreteViewWrapper senderView = new ConcreteViewWrapper();
    // Sender is whichever label or image was tapped, and its tag holds the row index from 0 to 10
    // set in _addmenuitems.
    senderView.setObject((View) Common.Sender(mostCurrent.activityBA));
    _pendingsubmenu = (int) BA.ObjectToNumber(senderView.getTag());
    _closemenu();
    // The sub menu is opened by the timer once the menu has closed
    _menutimer.setEnabled(true);
    // The 350 ms timer interval is longer than the 250 ms close animation, so the chosen screen
    // opens after the menu has slid away.
    return "";
}
/**
 * Hides the soft keyboard first. It does nothing while a slide animation is running; otherwise it
 * moves the list to the top and slides the parked panel right by 80%x over 250 ms while the
 * overlay fades in, and AnimationOpen then runs _animationopen_animationend.
 */
public static String _openmenu() throws Exception {
    new Phone();
    Phone.HideKeyboard(mostCurrent._activity);
    if (_animationready) {
        try {
            // FullScroll(false) scrolls the list back to the top; a failure is recorded as the
            // last exception and the opening continues.
            mostCurrent._menuscroll.FullScroll(false);
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        AnimationWrapper anim = new AnimationWrapper();
        anim.InitializeTranslate(mostCurrent.activityBA, "AnimationOpen", 0.0F, 0.0F,
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0.0F);
        anim.setDuration(250L);
        anim.Start(mostCurrent._slidemenupanel.getObject());
        AnimationWrapper animBG = new AnimationWrapper();
        animBG.InitializeAlpha(mostCurrent.activityBA, "", 0.0F, 1.0F);
        animBG.setDuration(250L);
        animBG.Start(mostCurrent._overlaypanel.getObject());
        _animationready = false;
    }
    return "";
}
/**
 * Opens the site address in whatever app handles ACTION_VIEW for it.
 */
public static String _opensite_click() throws Exception {
    IntentWrapper intent1 = new IntentWrapper();
    intent1.Initialize(IntentWrapper.ACTION_VIEW, "http://www.textfinder.example/");
    Common.StartActivity(mostCurrent.activityBA, intent1.getObject());
    return "";
}
/**
 * Runs the action for a menu row. Each matched case clears _pendingsubmenu first, and an index
 * outside 0 to 10, such as -1, does nothing and leaves it unchanged.
 */
public static String _opensubmenu(int _index) throws Exception {
    switch (_index) {
        case 0: {
            // Row 0 goes to the profile screen when main reports a logged-in user and to the login
            // screen otherwise.
            if (main._loggedin) {
                _pendingsubmenu = -1;
                Common.StartActivity(mostCurrent.activityBA, profile.getObject());
            } else {
                _pendingsubmenu = -1;
                Common.StartActivity(mostCurrent.activityBA, login.getObject());
            }
            break;
        }
        case 1: {
            _pendingsubmenu = -1;
            Common.StartActivity(mostCurrent.activityBA, setting.getObject());
            break;
        }
        case 2: {
            _pendingsubmenu = -1;
            Common.StartActivity(mostCurrent.activityBA, news.getObject());
            break;
        }
        case 3: {
            _pendingsubmenu = -1;
            // Share the installed APK file
            String apkPath = cpublic._getsourcedir(mostCurrent.activityBA,
                    cpublic._getapplicationinfo(mostCurrent.activityBA, "com.quavovex.payamakyab"));
            // The installed package file is shared only when its source path contains the package
            // name and the file exists; otherwise a toast is shown. The file Uri is added as the
            // stream extra through JavaObject.
            if (apkPath.toLowerCase().contains("com.quavovex.payamakyab") && File.Exists("", apkPath)) {
                IntentWrapper intent = new IntentWrapper();
                intent.Initialize(IntentWrapper.ACTION_SEND, "");
                intent.SetType("application/vnd.android.package-archive");
                JavaObject jo = new JavaObject();
                jo.setObject(intent.getObject());
                ContentResolverWrapper.UriWrapper fileUri = new ContentResolverWrapper.UriWrapper();
                fileUri.Parse("file://" + apkPath);
                jo.RunMethod("putExtra", new Object[]{"android.intent.extra.STREAM", fileUri.getObject()});
                intent.PutExtra("android.intent.extra.SUBJECT", "\u0645\u062a\u0646 \u06cc\u0627\u0631");
                Common.StartActivity(mostCurrent.activityBA, intent.getObject());
            } else {
                Common.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0646\u0628\u0648\u062f \u0641\u0627\u06cc\u0644 \u0645\u062a\u0646 \u06cc\u0627\u0631\u060c \u0627\u0631\u0633\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.", true);
            }
            break;
        }
        case 4: {
            _pendingsubmenu = -1;
            _openwebpage("http://www.textfinder.example/page/help");
            break;
        }
        case 5: {
            _pendingsubmenu = -1;
            // Rows 5 and 7 check connectivity through cpublic first and show a toast instead of
            // opening their screen when it fails.
            if (cpublic._isconnected(mostCurrent.activityBA)) {
                Common.StartActivity(mostCurrent.activityBA, purchaselist.getObject());
            } else {
                Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.", true);
            }
            break;
        }
        case 6: {
            _pendingsubmenu = -1;
            IntentWrapper intent1 = new IntentWrapper();
            intent1.Initialize(IntentWrapper.ACTION_VIEW, "market://details?id=com.quavovex.payamakyab");
            Common.StartActivity(mostCurrent.activityBA, intent1.getObject());
            break;
        }
        case 7: {
            _pendingsubmenu = -1;
            if (cpublic._isconnected(mostCurrent.activityBA)) {
                // The product id is set on the payment module before it starts, so that screen can
                // read it once it opens.
                payment._productid = "donate5000";
                Common.StartActivity(mostCurrent.activityBA, payment.getObject());
            } else {
                Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.", true);
            }
            break;
        }
        case 8: {
            _pendingsubmenu = -1;
            Common.StartActivity(mostCurrent.activityBA, contactus.getObject());
            break;
        }
        // Row 9 starts nothing; it only clears the pending index.
        case 9: {
            _pendingsubmenu = -1;
            break;
        }
        case 10: {
            _pendingsubmenu = -1;
            _openwebpage("http://www.textfinder.example/page/about");
            break;
        }
        default:
            break;
    }
    return "";
}
/**
 * Opens a URL with ACTION_VIEW; rows 4 and 10 use it.
 */
public static String _openwebpage(String _url) throws Exception {
    IntentWrapper intent = new IntentWrapper();
    intent.Initialize(IntentWrapper.ACTION_VIEW, _url);
    Common.StartActivity(mostCurrent.activityBA, intent.getObject());
    return "";
}
public static String _overlay_click() throws Exception {
    return "";
}
public static String _overlay_long_click() throws Exception {
    return "";
}
public static String _overlay_longclick() throws Exception {
    return "";
}
/**
 * Runs once per process, before any activity_create initializes the timer with this activity's
 * event prefix.
 */
public static String _process_globals() throws Exception {
    _menutimer = new Timer();
    return "";
}
/**
 * Disables the timer first, so each selection causes one tick. CallSubDelayed2 then has the
 * runtime call OpenSubMenu with the stored index once this activity can take the call.
 */
public static String _tmmenu_tick() throws Exception {
    _menutimer.setEnabled(false);
    Common.CallSubDelayed2(mostCurrent.activityBA, getObject(), "OpenSubMenu", _pendingsubmenu);
    return "";
}
}
