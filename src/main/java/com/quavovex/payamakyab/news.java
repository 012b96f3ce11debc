/*
 * Shows a news screen: a dark header, a scrolling list of news cards, and a side menu that slides
 * in from the left. The activity is created in steps: onCreate installs an empty BALayout,
 * WaitForLayout polls until it has a measured size, and afterFirstLayout builds the BA context,
 * runs _globals, then raises activity_create and activity_resume. _activity_create builds the
 * header and content area, calls _buildmenu, and queues GetNews, which turns each entry returned
 * by cpublic._getnews into a card. Menu state is shared through statics: the menu panel's tag (0
 * closed, 1 open), _menuready as an animation gate, and _pendingsubmenu, which the menu timer
 * passes to _opensubmenu after the close animation. A contact form path validates three text
 * fields, posts them through httpjob, and reports the JSON reply in _jobdone.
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
import android.widget.TextView;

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
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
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
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import com.b4a.manamsoftware.PersianDate.ManamPersianDate;

import flm.b4a.accelerview.ImageUtils;
import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance at a time is treated as live, through the static mostCurrent. The statics
 * below persist across instances for the life of the process, so a recreated activity inherits
 * _menuready, _pendingsubmenu and isFirst from the previous one.
 */
public class news extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Every static event handler below
	 * reaches its views through this field, so those handlers assume an instance is current when
	 * they run.
	 */
	public static news mostCurrent;
	/**
	 * Reset to false by every onCreate and set to true once WaitForLayout has seen a measured
	 * layout. This stops the polling and makes afterFirstLayout run only once per instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. It is passed to
	 * _activity_create as its first-time argument and decides whether onCreate builds processBA.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built once per process, on the first onCreate. Later instances reuse it and only swap the
	 * activity-level BA held in sharedProcessBA.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it unless it is the same object, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of subExists("activity_keypress"); null means no key has been pressed yet.
     * onKeyUpSubExist below works the same way for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
public static int _menuslide = 0;
/**
 * Animation gate. It is true when no menu slide is running: _openmenu and _closemenu start only
 * when it is true and then set it to false, and the AnimationOpen/AnimationClose end handlers set
 * it back to true. _globals initialises it to true.
 */
public static boolean _menuready = false;
/**
 * Index of the menu row whose action is waiting for the timer, or -1 when none is waiting.
 * _menuitemselected_click sets it, and each handled case in _opensubmenu resets it to -1.
 */
public static int _pendingsubmenu = 0;
public com.quavovex.payamakyab.httpjob _httpjob = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
public anywheresoftware.b4a.objects.collections.Map _jsonmap = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
public anywheresoftware.b4a.keywords.LayoutValues _layoutvalues = null;
public flm.b4a.gesturedetector.GestureDetectorForB4A _gesturedetector = null;
/**
 * Its tag doubles as the menu state: 0 means parked off-screen at minus 80% of the width, 1 means
 * shown at x = 0. _menu_click, _activity_keypress and _gesture_onfling all branch on it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _menupanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _menuinnerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _menucontentpanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _menuscrollview = null;
public anywheresoftware.b4a.objects.PanelWrapper _overlaypanel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _menuiconimage = null;
/**
 * Initialised in _activity_create with a 350 ms interval and the event prefix tmMenu, but left
 * disabled. _menuitemselected_click enables it, and _tmmenu_tick disables it again so it fires
 * once per selection.
 */
public anywheresoftware.b4a.objects.Timer _menutimer = null;
public flm.b4a.accelerview.ImageUtils _imageutils = null;
public anywheresoftware.b4a.objects.EditTextWrapper _nameedit = null;
public anywheresoftware.b4a.objects.EditTextWrapper _emailedit = null;
public anywheresoftware.b4a.objects.EditTextWrapper _messageedit = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sendbutton = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _contentscrollview = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation in the process builds the shared processBA and registers this class's
        // subs by name. Later creations instead finish a leftover paused instance that was not
        // closed.
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.news");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (news).");
                previous.finish();
            }
        }
        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Cleared until afterFirstLayout installs the new activity BA, so nothing can raise events
        // against a stale activity context meanwhile.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Views below are sized with PerXToCurrent and PerYToCurrent, which need the real screen
        // size. Setup therefore waits, polling every 5 ms, until the layout has been measured.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // A newer instance may have become current between posting WaitForLayout and this call; in
        // that case this instance does no setup.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.news");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // Restarts the view id counter, so that ids assigned to views created for this instance
        // begin again from the start.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode: the creation is forwarded to the shell, and on first creation a
        // SHELL event is raised as well, before the wrapper is re-bound.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.news", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Main's process globals must exist before this activity's globals and before
        // activity_create. _activity_create and _getnews read _main._typeface and
        // _main._messagetextsize.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (news) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // From here on every recreation is reported to activity_create as not first.
        isFirst = false;
        // activity_create runs arbitrary code, so this is checked again before resume is raised;
        // it is skipped if this instance is no longer current.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (news) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, menu items added during activity_create are only shown once the
        // options menu is rebuilt. invalidateOptionsMenu is reached through reflection so older
        // APIs still load the class.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects items in call order; onCreateOptionsMenu later turns them into real menu entries.
     * The list is created on the first add.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning false when no item was ever added means the options menu is not shown.
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem menuItem = menu.add(bmi.title);
            if (bmi.drawable != null)
                menuItem.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
                        // The call goes through reflection because setShowAsAction exists only from API 11.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA's locale to match the lowercase sub names, so
            // an item named Save raises save_click.
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The event is raised only when a handler exists, which avoids a lookup failure on every
        // focus change.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    public static Class<?> getObject() {
        return news.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // the back key is handled asynchronously on API 18+
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return true;
            } else {
                // Keys other than back on API 18+ are raised at once. If the handler does not
                // consume them they fall through to the default handling.
                boolean handled = new HandleKeyDelayed().runDirectly(keyCode);
                if (handled)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result (no boolean returned) counts as consumed, just like true.
            if (result == null || result)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the newest one instead of
        // the one that first created the activity.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the activity is paused before afterFirstLayout has run, there is no wrapper or BA yet
        // and nothing to report.
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (news) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Clearing this makes pending runnables such as WaitForLayout and ResumeMessage, and any
        // event that arrives later, see that no instance is live.
        mostCurrent = null;
        // A finishing activity is not remembered; only one paused for other reasons is kept, so a
        // later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<>(this);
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
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On the very first resume activityBA is still null, and afterFirstLayout raises
        // activity_resume itself. Posting ResumeMessage only when activityBA exists keeps resume
        // from being raised twice.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handed to processBA, which routes them to whatever object started the
        // request.
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    private static void initializeGlobals() {
        // Raises the "globals" sub by name, which runs _globals and replaces every view wrapper
        // with a fresh, uninitialised one for this instance.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

public static String  _activity_resume() throws Exception{
return "";
}

public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}

/**
 * Builds the whole screen: the header with logo, title and menu icon, the content scroll view, and
 * the side menu. It then queues GetNews so the cards are built after this method has returned.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The device width and height are read here and used below as sample sizes for LoadBitmapSample.
mostCurrent._layoutvalues = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
mostCurrent._activity.setColor(Colors.ARGB(255,243,243,243));
mostCurrent._menutimer.Initialize(processBA,"tmMenu",350L);
PanelWrapper _header = new PanelWrapper();
ImageViewWrapper _logo = new ImageViewWrapper();
_header.Initialize(mostCurrent.activityBA,"");
GradientDrawable _gradient = new GradientDrawable();
// Both gradient stops are the same colour, so the header shows a flat fill.
int[] _gradientcolors = new int[2];
_gradientcolors[0] = Colors.ARGB(255,56,56,56);
_gradientcolors[1] = Colors.ARGB(255,56,56,56);
_gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_gradientcolors);
_header.setBackground(_gradient.getObject());
mostCurrent._activity.AddView(_header.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
// The logo gets the event prefix Menu, as the menu icon does, so tapping either one runs
// _menu_click.
_logo.Initialize(mostCurrent.activityBA,"Menu");
_logo.setGravity(Bit.Or(Gravity.CENTER,Gravity.FILL));
_logo.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"logo-pro-64.png",mostCurrent._layoutvalues.Width,mostCurrent._layoutvalues.Height).getObject());
_header.AddView(_logo.getObject(),Common.DipToCurrent(25),0,Common.DipToCurrent(45),Common.DipToCurrent(45));
LabelWrapper _caption = new LabelWrapper();
_caption.Initialize(mostCurrent.activityBA,"");
_caption.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
_caption.setTextColor(Colors.White);
_caption.setText("\u067e\u06cc\u0627\u0645 \u0647\u0627");
_caption.setTypeface(mostCurrent._main._typeface.getObject());
// The size is 35% of the 50 dip header height and does not depend on density. At density 2 it is
// 100 × 350 / 2000 = 17.5, and at density 1.5 it is 75 × 350 / 1500 = 17.5.
_caption.setTextSize((float) ((double) (Common.DipToCurrent(50)*350)/Common.DipToCurrent(1000)));
// The caption covers 50%–95% of the width with right gravity, which keeps it clear of the logo at
// 25–70 dip on the left.
_header.AddView(_caption.getObject(),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(45.0F,mostCurrent.activityBA),Common.DipToCurrent(50));
// The inner panel starts with height 0; _getnews grows it card by card, or sets it for the
// empty-list label.
mostCurrent._contentscrollview.Initialize(mostCurrent.activityBA,0);
mostCurrent._contentscrollview.setColor(Colors.ARGB(255,241,241,241));
mostCurrent._contentscrollview.getPanel().setColor(Colors.ARGB(255,241,241,241));
// Top at 70 dip and height of the full screen minus 80 dip. On a 1280 px tall screen at density 2
// that is a top of 140 and a height of 1280 − 160 = 1120.
mostCurrent._activity.AddView(mostCurrent._contentscrollview.getObject(),0,Common.DipToCurrent(70),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA)-Common.DipToCurrent(80));
mostCurrent._menuiconimage.Initialize(mostCurrent.activityBA,"Menu");
mostCurrent._menuiconimage.setGravity(Bit.Or(Gravity.CENTER,Gravity.FILL));
mostCurrent._menuiconimage.setBitmap(Common.LoadBitmap(File.getDirAssets(),"menu.png").getObject());
_header.AddView(mostCurrent._menuiconimage.getObject(),0,0,Common.DipToCurrent(25),Common.DipToCurrent(50));
// The Reflection helper calls View methods that the scroll view wrapper does not expose.
Reflection _r = new Reflection();
_r.Target = mostCurrent._contentscrollview.getObject();
_r.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(false),"java.lang.boolean");
// If the over-scroll call fails, the exception is recorded with setLastException and screen setup
// goes on.
try {
_r.RunMethod2("setOverScrollMode",BA.NumberToString(View.OVER_SCROLL_NEVER),"java.lang.int");
} catch (Exception e) {
processBA.setLastException(e);
}
// The menu is built after the header and content, so its overlay and panel are added to the
// activity later and draw on top of them.
_buildmenu();
// CallSubDelayed runs GetNews from the message queue after this create handler, and the resume
// that follows it, have returned.
Common.CallSubDelayed(mostCurrent.activityBA,getObject(),"GetNews");
return "";
}

public static String  _menu_click() throws Exception{
// Tag 0 opens the menu and tag 1 closes it. Any other tag matches neither case and does nothing.
switch (BA.switchObjectToInt(mostCurrent._menupanel.getTag(),(Object)(0),(Object)(1))) {
case 0: {
_openmenu();
 break; }
case 1: {
// When _issdk14or15 is true, the panel is snapped off-screen with no animation. Otherwise it
// slides out via _closemenu.
if (mostCurrent._cpublic._issdk14or15(mostCurrent.activityBA)) {
mostCurrent._menupanel.SetLayout(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._menupanel.setTag((Object)(0));
mostCurrent._overlaypanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menuready = anywheresoftware.b4a.keywords.Common.True;
 }else {
_closemenu();
 };
 break; }
}
;
return "";
}
public static String  _tmmenu_tick() throws Exception{
// Disabled first so the tick runs only once per menu selection. OpenSubMenu is then queued with
// the index saved when the row was tapped.
mostCurrent._menutimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,news.getObject(),"OpenSubMenu",(Object)(_pendingsubmenu));
return "";
}
public static String  _overlay_longclick() throws Exception{
return "";
}
public static String  _overlay_long_click() throws Exception{
return "";
}
public static String  _send() throws Exception{
// Returns without sending anything when cpublic._isonline reports False.
if (mostCurrent._cpublic._isonline(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// The limit is on raw characters, so a message of 241 characters is refused here and never posted.
// The toast text goes through cpublic._tostandarddigit before display.
if (mostCurrent._messageedit.getText().length()>240) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(mostCurrent._cpublic._tostandarddigit(mostCurrent.activityBA,"\u0637\u0648\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0628\u06cc\u0634 \u0627\u0632 \u0627\u0646\u062f\u0627\u0632\u0647 \u0645\u062c\u0627\u0632 240 \u062d\u0631\u0641 \u0627\u0633\u062a"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// The job name "Send" is what _jobdone switches on, and the target module decides where the result
// is delivered.
mostCurrent._httpjob._initialize(processBA,"Send",news.getObject());
// The progress dialog is cancelable and is hidden again in _jobdone.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"\u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f",anywheresoftware.b4a.keywords.Common.True);
// DoEvents lets the dialog draw before the request is built.
anywheresoftware.b4a.keywords.Common.DoEvents();
// Each field is URL-encoded as UTF-8. Name and email are trimmed but the message is sent as typed,
// including leading and trailing spaces.
mostCurrent._httpjob._poststring("http://www.app-site.example/page/contact","name="+java.net.URLEncoder.encode(mostCurrent._nameedit.getText().trim(),"UTF-8")+"&email="+java.net.URLEncoder.encode(mostCurrent._emailedit.getText().trim(),"UTF-8")+"&message="+java.net.URLEncoder.encode(mostCurrent._messageedit.getText(),"UTF-8"));
mostCurrent._httpjob._getrequest().SetHeader("User-Agent","    Mozilla/5.0 (Windows NT 6.1; WOW64; rv:20.0) Gecko/20100101 Firefox/20.0");
mostCurrent._httpjob._getrequest().SetHeader("http.protocol.handle-redirects",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True));
mostCurrent._httpjob._getrequest().SetHeader("http.protocol.max-redirects",BA.NumberToString(1));
// The session cookie header is added only when the stored token is not empty.
if (mostCurrent._main._token_value.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._httpjob._getrequest().SetHeader("COOKIE","pisess="+mostCurrent._main._token_value);
 };
 };
return "";
}
/**
 * Checks name, then email, then message. The first empty one, or one with only whitespace since
 * each is trimmed, gets a toast and keyboard focus, and nothing is sent. Only when all three are
 * filled is Send queued.
 */
public static String  _send_click() throws Exception{
if (mostCurrent._nameedit.getText().trim().equalsIgnoreCase("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0644\u0637\u0641\u0627\u064b \u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._nameedit.RequestFocus();
 }else if(mostCurrent._emailedit.getText().trim().equalsIgnoreCase("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0644\u0637\u0641\u0627\u064b \u0627\u06cc\u0645\u06cc\u0644 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._emailedit.RequestFocus();
 }else if(mostCurrent._messageedit.getText().trim().equalsIgnoreCase("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0644\u0637\u0641\u0627\u064b \u0645\u062a\u0646 \u067e\u06cc\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._messageedit.RequestFocus();
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,news.getObject(),"Send");
 };
return "";
}
public static String  _jobdone(com.quavovex.payamakyab.httpjob _job) throws Exception{
try {
// Only jobs named "Send" are handled. Any other job skips straight to release below.
switch (BA.switchObjectToInt(_job._jobname,"Send")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// A failed request and a reply that cannot be parsed lead to the same error toast.
if (_job._success) { 
try {
final String _rstring = _job._getstring();
mostCurrent._jsonparser.Initialize(_rstring);
final anywheresoftware.b4a.objects.collections.Map _response = mostCurrent._jsonparser.NextObject();
// Success means the submit value equals the Integer 1; any other value shows the server's message
// and keeps the form as is. If Get returns null the equals call throws, and the inner catch shows
// the error toast.
if (!_response.Get((Object)("submit")).equals((Object)(1))) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_response.Get((Object)("message"))),anywheresoftware.b4a.keywords.Common.True);
 }else { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_response.Get((Object)("message"))),anywheresoftware.b4a.keywords.Common.True);
// After a successful submit the form is cleared and focus goes back to the message field, ready
// for another entry.
mostCurrent._nameedit.setText("");
mostCurrent._emailedit.setText("");
mostCurrent._messageedit.setText("");
mostCurrent._messageedit.RequestFocus();
 };
 } 
       catch (Exception e229) {
			processBA.setLastException(e229);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
 } 
       catch (Exception e240) {
			// Any failure in the outer block still hides the progress dialog, so the screen is not
			// left blocked.
			processBA.setLastException(e240);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// Every job is released whatever its name or outcome.
_job._release();
return "";
}
/**
 * The detector is attached only to the overlay panel, so a fling is seen only while the overlay is
 * showing. Direction and speed are ignored: any fling closes an open menu.
 */
public static String  _gesture_onfling(float _velocityx,float _velocityy,Object _motionevent1,Object _motionevent2) throws Exception{
if ((mostCurrent._menupanel.getTag()).equals((Object)(1))) { 
if (mostCurrent._cpublic._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent._menupanel.SetLayout(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._menupanel.setTag((Object)(0));
mostCurrent._overlaypanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menuready = anywheresoftware.b4a.keywords.Common.True;
 }else {
_closemenu();
 };
 };
return "";
}
public static String  _overlay_click() throws Exception{
return "";
}
/**
 * Opens the URL with an ACTION_VIEW intent, so the system picks the handling app.
 */
public static String  _openurl(String _url) throws Exception{
IntentWrapper _in = new IntentWrapper();
_in.Initialize(IntentWrapper.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
return "";
}
/**
 * Each card's link label carries its URL in its tag; an empty tag means the entry had no usable
 * link. A failure to start the viewer is recorded rather than thrown.
 */
public static String  _openlink_click() throws Exception{
try {
final anywheresoftware.b4a.objects.LabelWrapper _linklabel = new anywheresoftware.b4a.objects.LabelWrapper();
_linklabel.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if ((_linklabel.getTag()).equals((Object)(""))==false) { 
IntentWrapper _in = new IntentWrapper();
_in.Initialize(IntentWrapper.ACTION_VIEW,BA.ObjectToString(_linklabel.getTag()));
anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_in.getObject()));
 };
 } 
       catch (Exception e312) {
			processBA.setLastException(e312); };
return "";
}
/**
 * The return value tells HandleKeyDelayed whether the key was consumed. The menu key opens a
 * closed menu and the back key closes an open one. A back press with the menu closed returns
 * false, which makes HandleKeyDelayed finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
boolean _consumed = false;
switch (BA.switchObjectToInt(_keycode,(Object)(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU),(Object)(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK))) {
case 0: {
// The IsInitialized checks cover key presses that arrive before _buildmenu has created the panel.
if (mostCurrent._menupanel.IsInitialized()) { 
if ((mostCurrent._menupanel.getTag()).equals((Object)(0))) { 
_openmenu();
_consumed = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 break; }
case 1: {
if (mostCurrent._menupanel.IsInitialized()) { 
if ((mostCurrent._menupanel.getTag()).equals((Object)(1))) { 
if (mostCurrent._cpublic._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent._menupanel.SetLayout(-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._menupanel.setTag((Object)(0));
mostCurrent._overlaypanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menuready = anywheresoftware.b4a.keywords.Common.True;
 }else {
_closemenu();
 };
_consumed = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 break; }
}
;
return _consumed;
}
/**
 * Builds one card per entry from cpublic._getnews and stacks them in the content scroll panel. If
 * the map is empty, a centred placeholder label is shown instead.
 */
public static String  _getnews() throws Exception{
Map _news = mostCurrent._cpublic._getnews(mostCurrent.activityBA);
if (_news.getSize()!=0) { 
final int limit24 = _news.getSize()-1;
for (int _i = 0; _i <= limit24; _i++) {
// Values are cast to cpublic._newsstructure; any other value type would make this cast throw.
cpublic._newsstructure _newsstr = (cpublic._newsstructure) _news.GetValueAt(_i);
PanelWrapper _p = new PanelWrapper();
LabelWrapper _title = new LabelWrapper();
LabelWrapper _body = new LabelWrapper();
LabelWrapper _date = new LabelWrapper();
LabelWrapper _link = new LabelWrapper();
PanelWrapper _bottomline = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_title.Initialize(mostCurrent.activityBA,"");
_title.setGravity(Gravity.RIGHT);
_title.setTypeface(mostCurrent._main._typeface.getObject());
_title.setTextSize(mostCurrent._main._messagetextsize);
_title.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_title.setText(_newsstr.Title);
// The title scrolls as a marquee, set to repeat twice.
mostCurrent._cpublic._setlabelmarquee(mostCurrent.activityBA,_title,"MARQUEE");
mostCurrent._cpublic._setlabelrepeatcount(mostCurrent.activityBA,_title,2);
ColorDrawable _cd = new ColorDrawable();
// The second argument is the corner radius, so the title strip has 10 dip rounded corners.
_cd.Initialize(Colors.ARGB(255,56,56,56),Common.DipToCurrent(10));
_title.setBackground(_cd.getObject());
_body.Initialize(mostCurrent.activityBA,"");
_body.setGravity(Gravity.RIGHT);
_body.setTypeface(mostCurrent._main._typeface.getObject());
_body.setTextSize(mostCurrent._main._messagetextsize);
_body.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_body.setText(_newsstr.Body);
_link.Initialize(mostCurrent.activityBA,"OpenLink");
_link.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_link.setTypeface(mostCurrent._main._typeface.getObject());
_link.setTextSize(mostCurrent._main._messagetextsize);
_link.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_link.setText("\u0644\u06cc\u0646\u06a9 \u062e\u0628\u0631");
// The tag starts empty and is replaced only by a link that contains "://". The branch below and
// _openlink_click both test for this empty tag.
_link.setTag((Object)(""));
// only links with a scheme are opened
if (_newsstr.Link.trim().contains("://")) { 
_link.setTag((Object)(_newsstr.Link));
 };
ColorDrawable _linkbackground = new ColorDrawable();
_linkbackground.Initialize(Colors.ARGB(255,255,162,0),Common.DipToCurrent(10));
_link.setBackground(_linkbackground.getObject());
_date.Initialize(mostCurrent.activityBA,"");
_date.setGravity(android.view.Gravity.LEFT);
_date.setTypeface(mostCurrent._main._typeface.getObject());
_date.setTextSize(mostCurrent._main._messagetextsize);
_date.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
ManamPersianDate _pt = new ManamPersianDate();
// AddDate is split into Gregorian year, month and day, converted by ManamPersianDate, and the
// result passed through cpublic._tostandarddigit.
_date.setText(mostCurrent._cpublic._tostandarddigit(mostCurrent.activityBA,_pt.GregorianToPersian(DateTime.GetYear(_newsstr.AddDate),DateTime.GetMonth(_newsstr.AddDate),DateTime.GetDayOfMonth(_newsstr.AddDate))));
_bottomline.Initialize(mostCurrent.activityBA,"");
_bottomline.setColor(Colors.ARGB(255,255,162,0));
StringUtils _s = new StringUtils();
mostCurrent._cpublic._setpadding(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _title.getObject()),Common.DipToCurrent(10));
mostCurrent._cpublic._setpadding(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _body.getObject()),Common.DipToCurrent(12));
mostCurrent._cpublic._setpadding(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _date.getObject()),Common.DipToCurrent(12));
PanelWrapper _p2 = new PanelWrapper();
_p2.Initialize(mostCurrent.activityBA,"");
_p2.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
ColorDrawable _p2background = new ColorDrawable();
_p2background.Initialize(Colors.White,Common.DipToCurrent(10));
_p2.setBackground(_p2background.getObject());
// Cards without a link skip the link label, and the date goes straight under the body.
if ((_link.getTag()).equals((Object)(""))) { 
// Each view's top is computed from the getTop of a view added before
// it, so the AddView order must stay as is.
_p.AddView(_title.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(90.0F,mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// The body top is the title's line height plus the title top (0) plus 20 dip. With a 40 px line at
// density 2 that gives 40 + 0 + 40 = 80.
_p.AddView(_body.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),mostCurrent._cpublic._getlineheight(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _title.getObject()))+_title.getTop()+Common.DipToCurrent(20),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// The date sits 5 dip under the body's measured multi-line height.
_p.AddView(_date.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),_s.MeasureMultilineTextHeight(_body.getObject(),_body.getText())+_body.getTop()+Common.DipToCurrent(5),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// A 2 dip rule full width, 22 dip below the date; its top sets the card's height.
_p.AddView(_bottomline.getObject(),0,_s.MeasureMultilineTextHeight(_date.getObject(),_date.getText())+_date.getTop()+Common.DipToCurrent(22),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(2));
// The white rounded background runs from the card top to 10 dip above the rule. Since it is added
// last it would cover the text, which is why the labels are brought to the front after it.
_p.AddView(_p2.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(90.0F,mostCurrent.activityBA),_bottomline.getTop()-Common.DipToCurrent(10));
_title.BringToFront();
_body.BringToFront();
_date.BringToFront();
 }else {
mostCurrent._cpublic._setpadding(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _link.getObject()),Common.DipToCurrent(5));
_p.AddView(_title.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(90.0F,mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_p.AddView(_body.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),mostCurrent._cpublic._getlineheight(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _title.getObject()))+_title.getTop()+Common.DipToCurrent(20),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// At 30% of the width and 40% wide, the link button is centred, leaving 30% on each side, and sits
// 30 dip under the body.
_p.AddView(_link.getObject(),Common.PerXToCurrent(30.0F,mostCurrent.activityBA),_s.MeasureMultilineTextHeight(_body.getObject(),_body.getText())+_body.getTop()+Common.DipToCurrent(30),Common.PerXToCurrent(40.0F,mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// With a link, the date is placed from the link's line height plus the link's top plus 5 dip.
_p.AddView(_date.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),mostCurrent._cpublic._getlineheight(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _link.getObject()))+_link.getTop()+Common.DipToCurrent(5),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_p.AddView(_bottomline.getObject(),0,_s.MeasureMultilineTextHeight(_date.getObject(),_date.getText())+_date.getTop()+Common.DipToCurrent(22),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(2));
// The link text is resized after layout to half its own line height in dip. A 40 px line at
// density 2 gives 40 × 500 / 2000 = 10.
_link.setTextSize((float) ((double) (mostCurrent._cpublic._getlineheight(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _link.getObject()))*500)/Common.DipToCurrent(1000)));
_p.AddView(_p2.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(90.0F,mostCurrent.activityBA),_bottomline.getTop()-Common.DipToCurrent(10));
_title.BringToFront();
_body.BringToFront();
_link.BringToFront();
_date.BringToFront();
 };
// append the item below the existing content
mostCurrent._contentscrollview.getPanel().AddView(_p.getObject(),0,mostCurrent._contentscrollview.getPanel().getHeight(),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.DipToCurrent(12)+_bottomline.getTop());
mostCurrent._contentscrollview.getPanel().setHeight(mostCurrent._contentscrollview.getPanel().getHeight()+(_bottomline.getTop()+Common.DipToCurrent(12)));
 }
mostCurrent._contentscrollview.getPanel().Invalidate();
// Returning here keeps the empty-list placeholder below from also being added.
return "";
 };
LabelWrapper _tmplabel = new LabelWrapper();
_tmplabel.Initialize(mostCurrent.activityBA,"");
_tmplabel.setGravity(Bit.Or(Gravity.CENTER,Gravity.CENTER_VERTICAL));
_tmplabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_tmplabel.setTypeface(mostCurrent._main._typeface.getObject());
// The text size is 30% of a tenth of the screen height, in dip. On a 1280 px screen at density 2:
// 128 × 300 / 2000 = 19.2.
_tmplabel.setTextSize((float) ((double) (Common.PerYToCurrent(10.0F,mostCurrent.activityBA)*300)/Common.DipToCurrent(1000)));
_tmplabel.setText("\u0641\u0647\u0631\u0633\u062a \u067e\u06cc\u0627\u0645 \u0647\u0627 \u062e\u0627\u0644\u06cc \u0627\u0633\u062a.");
StringUtils _s = new StringUtils();
mostCurrent._cpublic._setpadding(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _tmplabel.getObject()),Common.DipToCurrent(20));
mostCurrent._contentscrollview.getPanel().AddView(_tmplabel.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// The panel is empty here, so its height is set rather than added to: label top plus measured text
// height plus 40 dip.
mostCurrent._contentscrollview.getPanel().setHeight(_s.MeasureMultilineTextHeight(_tmplabel.getObject(),_tmplabel.getText())+_tmplabel.getTop()+Common.DipToCurrent(40));
mostCurrent._contentscrollview.getPanel().Invalidate();
return "";
}
/**
 * Nesting is menupanel (80% wide, translucent) > menuinnerpanel > logo plus menucontentpanel >
 * menuscrollview. The overlay and the menu panel are both added to the activity, and the fling
 * listener is attached last.
 */
public static String  _buildmenu() throws Exception{
// The menu scroll view starts with inner height 0; _buildmenuitems sets it once the rows are
// added.
mostCurrent._menuscrollview.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
mostCurrent._menuscrollview.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
Reflection _r = new Reflection();
_r.Target = (Object)(mostCurrent._menuscrollview.getObject());
_r.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.False),"java.lang.boolean");
try {
_r.RunMethod2("setOverScrollMode",BA.NumberToString(View.OVER_SCROLL_NEVER),"java.lang.int");
 } 
       catch (Exception e152) {
			processBA.setLastException(e152); };
mostCurrent._menupanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._menupanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (0),(int) (0),(int) (0)));
// The menu starts closed, in agreement with its off-screen position below.
mostCurrent._menupanel.setTag((Object)(0));
mostCurrent._menuinnerpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._menuinnerpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (60),(int) (60),(int) (60)));
mostCurrent._menupanel.AddView((android.view.View)(mostCurrent._menuinnerpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._menucontentpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._menucontentpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (60),(int) (60),(int) (60)));
// The content panel starts 91 dip down, under the 90 dip logo area, and is inset 1 dip on each
// side.
mostCurrent._menuinnerpanel.AddView((android.view.View)(mostCurrent._menucontentpanel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0+90))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1+1))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1+1))));
ImageViewWrapper _logoimage = new ImageViewWrapper();
_logoimage.Initialize(mostCurrent.activityBA,"");
_logoimage.setGravity(Bit.Or(Gravity.CENTER,Gravity.FILL));
_logoimage.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"logo-menu.png",mostCurrent._layoutvalues.Width,mostCurrent._layoutvalues.Height).getObject());
// Centring uses the inner panel's width. With an inner width of 576 px at density 2, the logo is
// 352 px wide and its left edge sits at (576 − 352) / 2 = 112.
int _logowidth = Common.DipToCurrent(176);
// logo centred horizontally in the menu
mostCurrent._menuinnerpanel.AddView(_logoimage.getObject(),(int) ((mostCurrent._menuinnerpanel.getWidth()-_logowidth)/2.0),Common.DipToCurrent(10),_logowidth,Common.DipToCurrent(60));
// The scroll view starts 5 dip into the content panel and is 98.5% of the height minus 95 dip
// tall.
mostCurrent._menucontentpanel.AddView((android.view.View)(mostCurrent._menuscrollview.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0+5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (98.5),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0+5))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0+90))));
mostCurrent._overlaypanel.Initialize(mostCurrent.activityBA,"Overlay");
mostCurrent._overlaypanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
AnimationWrapper _hideanimation = new AnimationWrapper();
// A zero-length fade to alpha 0 hides the overlay straight away. Its HideOverlay end event then
// makes it invisible, so it does not catch touches while the menu is closed.
_hideanimation.InitializeAlpha(mostCurrent.activityBA,"HideOverlay",1.0F,0.0F);
_hideanimation.setDuration(0L);
_hideanimation.Start(mostCurrent._overlaypanel.getObject());
// The overlay is added before the menu panel, so the panel draws above it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._overlaypanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// the menu starts off-screen to the left
mostCurrent._activity.AddView((android.view.View)(mostCurrent._menupanel.getObject()),-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_buildmenuitems();
// Only the overlay receives gestures, and they raise Gesture_ events such as _gesture_onfling.
mostCurrent._gesturedetector.SetOnGestureListener(processBA,mostCurrent._overlaypanel.getObject(),"Gesture");
return "";
}
/**
 * Builds 11 rows, indices 0 to 10, each with a title, an icon and a separator below all rows but
 * the last. The rows go into the menu scroll panel, and each label and icon carries its row index
 * as its tag.
 */
public static String  _buildmenuitems() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _source = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _bitmap = null;
int _i = 0;
String _itemtitle = "";
int _rowheight = 0;
_source = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// One slot for each menu row, indices 0 to 10.
_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (11)];
{
int d0 = _bitmap.length;
for (int i0 = 0;i0 < d0;i0++) {
_bitmap[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
_source.setObject((android.graphics.Bitmap)(mostCurrent._imageutils.LoadScaledBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menuicons.png",(int) (-1),(int) (-1),anywheresoftware.b4a.keywords.Common.True)));
// the icons are 128px tiles stacked vertically in one image
{
final int step3 = 1;
final int limit3 = (int) (10);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
// Tile i is cut from y = i × 128, so row 3 uses y 384 to 511. The source must be at least 128 px
// wide and 11 × 128 = 1408 px tall.
_bitmap[_i].setObject((android.graphics.Bitmap)(mostCurrent._imageutils.Crop(_source,(int) (0),(int) (_i*128),(int) (128),(int) (128))));
// Each tile is scaled back to 128 × 128.
_bitmap[_i].setObject((android.graphics.Bitmap)(mostCurrent._imageutils.CreateScaledBitmap(_bitmap[_i],(int) (128),(int) (128),anywheresoftware.b4a.keywords.Common.True)));
 }
};
// Row height is 60 dip, which is 120 px at density 2.
_rowheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
{
final int step11 = 0+1;
final int limit11 = (int) (10);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
PanelWrapper _p = new PanelWrapper();
LabelWrapper _title = new LabelWrapper();
// The label and the icon share the event prefix MenuItemSelected, and both carry the row index as
// their tag, so a tap on either one reports the same row.
_title.Initialize(mostCurrent.activityBA,"MenuItemSelected");
_title.setGravity(Bit.Or(Gravity.RIGHT,Gravity.CENTER_VERTICAL));
_title.setTextColor(Colors.ARGB(255,220,220,220));
// The text size is a quarter of the row height in dip: 60 × 0.25 = 15 at any density.
_title.setTextSize((float) ((double) (_rowheight*250)/Common.DipToCurrent(1000)));
_title.setTypeface(mostCurrent._main._typeface.getObject());
_title.setTag(_i);
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
ImageViewWrapper _img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"MenuItemSelected");
_img.setGravity(Bit.Or(Gravity.CENTER,Gravity.FILL));
_img.setTag((Object)(_i));
RichStringBuilder.RichString _rs = new RichStringBuilder.RichString();
_img.setBitmap((android.graphics.Bitmap)(_bitmap[_i].getObject()));
_itemtitle = "";
// Maps each row index to its title; the order here must match the cases in _opensubmenu and the
// icon order in the image.
switch (BA.switchObjectToInt(_i,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10))) {
case 0: {
_itemtitle = "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc";
 break; }
case 1: {
_itemtitle = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a";
 break; }
case 2: {
_itemtitle = "\u067e\u06cc\u0627\u0645 \u0647\u0627";
 break; }
case 3: {
_itemtitle = "\u0627\u0631\u0633\u0627\u0644 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631";
 break; }
case 4: {
_itemtitle = "\u0631\u0627\u0647\u0646\u0645\u0627";
 break; }
case 5: {
_itemtitle = "\u0641\u0631\u0648\u0634\u06af\u0627\u0647";
 break; }
case 6: {
_itemtitle = "\u0631\u0627\u06cc \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
 break; }
case 7: {
_itemtitle = "\u062d\u0645\u0627\u06cc\u062a \u0627\u0632 \u0645\u0627";
 break; }
case 8: {
_itemtitle = "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627";
 break; }
case 9: {
_itemtitle = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
 break; }
case 10: {
_itemtitle = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0648\u0628 \u0633\u0627\u06cc\u062a";
 break; }
}
;
// The Color2 and RelativeSize2 calls only style text placed between their markers. A title without
// those markers is shown plain.
_rs.Initialize(_itemtitle);
_rs.Color2(Colors.Black,"{Black}");
_rs.Color2(Colors.ARGB(255,118,122,125),"{Gray}");
_rs.RelativeSize2(0.8F,"{Size}");
_title.setText(_rs.getObject());
PanelWrapper _bottomline = new PanelWrapper();
_bottomline.Initialize(mostCurrent.activityBA,"");
_bottomline.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (102),(int) (102),(int) (102)));
// Title width is the inner width minus half a row minus 20 dip. At density 2 with a 576 px inner
// panel: 576 − 60 − 40 = 476, leaving room for the icon on the right.
_p.AddView((android.view.View)(_title.getObject()),(int) (0),(int) (0),(int) (mostCurrent._menuinnerpanel.getWidth()-_rowheight/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_rowheight);
// The icon is a square half a row high, centred vertically. With _rowheight = 120px it is 60px wide at y =
// 30.
_p.AddView((android.view.View)(_img.getObject()),(int) (mostCurrent._menuinnerpanel.getWidth()-_rowheight/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_rowheight/(double)4),(int) (_rowheight/(double)2),(int) (_rowheight/(double)2));
// no separator below the last item
if (_i<10) { 
// A 1 dip separator on the last pixel row of each row.
_p.AddView((android.view.View)(_bottomline.getObject()),(int) (0),(int) (_rowheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));};
// Rows are stacked at i * _rowheight.
mostCurrent._menuscrollview.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0+_i*_rowheight),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),_rowheight);
 }
};
// The panel height fits all 11 rows; with _rowheight = 120px that is 1320px.
mostCurrent._menuscrollview.getPanel().setHeight((int) (11*_rowheight));
// The menu scroll panel is redrawn once all rows are in place.
mostCurrent._menuscrollview.getPanel().Invalidate();
return "";
}
/**
 * Reads the row index from the tapped view's tag and starts the close slide. The row's action is
 * not run here: the timer runs it 350 ms later, after the 250 ms close animation.
 */
public static String  _menuitemselected_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _item = null;
_item = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_item.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_pendingsubmenu = (int) (BA.ObjectToNumber(_item.getTag()));
_closemenu();
// the sub menu opens when the timer ticks, after the close animation
mostCurrent._menutimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}

/**
 * The translate animation only moves the panel's drawing, so its real layout is moved to −80% of
 * the width here, the tag is set to closed, and the overlay is hidden so it stops catching
 * touches.
 */
public static String  _animationclose_animationend() throws Exception{
mostCurrent._menupanel.SetLayout(-Common.PerXToCurrent(80.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._menupanel.setTag(0);
mostCurrent._overlaypanel.setVisible(false);
_menuready = true;
return "";
}

/**
 * Commits the open position at x = 0 and marks the menu open; the overlay stays visible to take
 * taps and flings.
 */
public static String  _animationopen_animationend() throws Exception{
mostCurrent._menupanel.SetLayout(0,0,Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._menupanel.setTag(1);
mostCurrent._overlaypanel.setVisible(true);
_menuready = true;
return "";
}

/**
 * Does nothing while another slide is running. Otherwise the panel slides from its place to 80% of
 * the width left over 250 ms while the overlay fades out. The fade has no event name, so only
 * AnimationClose's end fires.
 */
public static String  _closemenu() throws Exception{
if (_menuready) {
AnimationWrapper _slide = new AnimationWrapper();
_slide.InitializeTranslate(mostCurrent.activityBA,"AnimationClose",0.0F,0.0F,Common.PerXToCurrent(80.0F,mostCurrent.activityBA)*-1,0.0F);
_slide.setDuration(250L);
_slide.Start(mostCurrent._menupanel.getObject());
AnimationWrapper _fade = new AnimationWrapper();
_fade.InitializeAlpha(mostCurrent.activityBA,"",1.0F,0.0F);
_fade.setDuration(250L);
_fade.Start(mostCurrent._overlaypanel.getObject());
_menuready = false;
}
return "";
}

/**
 * Ignored while a slide is running. The menu list is scrolled to the top first, which is allowed
 * to fail silently. The panel then slides from its parked position 80% to the right, to x = 0,
 * while the overlay fades in over the same 250 ms.
 */
public static String  _openmenu() throws Exception{
if (_menuready) {
try {
mostCurrent._menuscrollview.FullScroll(false);
} catch (Exception e) {
processBA.setLastException(e);
}
AnimationWrapper _slide = new AnimationWrapper();
_slide.InitializeTranslate(mostCurrent.activityBA,"AnimationOpen",0.0F,0.0F,Common.PerXToCurrent(80.0F,mostCurrent.activityBA),0.0F);
_slide.setDuration(250L);
_slide.Start(mostCurrent._menupanel.getObject());
AnimationWrapper _fade = new AnimationWrapper();
_fade.InitializeAlpha(mostCurrent.activityBA,"",0.0F,1.0F);
_fade.setDuration(250L);
_fade.Start(mostCurrent._overlaypanel.getObject());
_menuready = false;
}
return "";
}

/**
 * Runs from initializeGlobals before every activity_create. It replaces every wrapper with a new,
 * uninitialised object and resets _menuready to true and _pendingsubmenu to -1, so each new
 * instance starts with a closed menu and nothing pending.
 */
public static String  _globals() throws Exception{
mostCurrent._httpjob = new httpjob();
mostCurrent._jsonparser = new JSONParser();
mostCurrent._jsonmap = new Map();
mostCurrent._listview1 = new ListViewWrapper();
mostCurrent._listview2 = new ListViewWrapper();
mostCurrent._label1 = new LabelWrapper();
mostCurrent._label2 = new LabelWrapper();
mostCurrent._label3 = new LabelWrapper();
mostCurrent._label4 = new LabelWrapper();
_menuslide = 0;
_menuslide = 120;
mostCurrent._imageview = new ImageViewWrapper();
mostCurrent._layoutvalues = new LayoutValues();
mostCurrent._gesturedetector = new GestureDetectorForB4A();
_menuready = false;
_menuready = true;
mostCurrent._menupanel = new PanelWrapper();
mostCurrent._menuinnerpanel = new PanelWrapper();
mostCurrent._menucontentpanel = new PanelWrapper();
mostCurrent._menuscrollview = new ScrollViewWrapper();
mostCurrent._overlaypanel = new PanelWrapper();
mostCurrent._menuiconimage = new ImageViewWrapper();
mostCurrent._menutimer = new Timer();
_pendingsubmenu = 0;
_pendingsubmenu = -1;
mostCurrent._imageutils = new ImageUtils();
mostCurrent._nameedit = new EditTextWrapper();
mostCurrent._emailedit = new EditTextWrapper();
mostCurrent._messageedit = new EditTextWrapper();
mostCurrent._sendbutton = new ButtonWrapper();
mostCurrent._contentscrollview = new ScrollViewWrapper();
return "";
}

/**
 * Runs at the end of the initial zero-length fade and makes the overlay invisible.
 */
public static String  _hideoverlay_animationend() throws Exception{
mostCurrent._overlaypanel.setVisible(false);
return "";
}

/**
 * Runs the action of menu row _menuitem. Each handled case resets _pendingsubmenu to -1; index 2
 * does only that. Cases that need the network check cpublic._isonline first and show a toast when
 * it reports offline.
 */
public static String  _opensubmenu(int _menuitem) throws Exception{
switch (_menuitem) {
case 0: {
_pendingsubmenu = -1;
// Rows that lead to the account open the profile screen when main reports a login, and the login
// screen otherwise.
if (mostCurrent._main._loggedin) {
Common.StartActivity(mostCurrent.activityBA,profile.getObject());
} else {
Common.StartActivity(mostCurrent.activityBA,login.getObject());
}
break; }
case 1: {
_pendingsubmenu = -1;
Common.StartActivity(mostCurrent.activityBA,setting.getObject());
break; }
case 2:
_pendingsubmenu = -1;
break;
case 3: {
// shares the installed APK
_pendingsubmenu = -1;
// The path comes from the package's application info. It is used only if it contains the package
// name and the file exists; otherwise the same toast is shown.
String _apkpath = mostCurrent._cpublic._getsourcedir(mostCurrent.activityBA,mostCurrent._cpublic._getapplicationinfo(mostCurrent.activityBA,"com.quavovex.payamakyab"));
if (_apkpath.toLowerCase().contains("com.quavovex.payamakyab")) {
if (File.Exists("",_apkpath)) {
IntentWrapper _share = new IntentWrapper();
_share.Initialize(IntentWrapper.ACTION_SEND,"");
_share.SetType("application/vnd.android.package-archive");
JavaObject _intentobject = new JavaObject();
_intentobject.setObject(_share.getObject());
ContentResolverWrapper.UriWrapper _uri = new ContentResolverWrapper.UriWrapper();
_uri.Parse("file://"+_apkpath);
// putExtra is called through JavaObject so that the parsed Uri object itself, not its text, is
// stored as the stream extra.
_intentobject.RunMethod("putExtra",new Object[]{"android.intent.extra.STREAM",_uri.getObject()});
_share.PutExtra("android.intent.extra.SUBJECT","\u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628");
Common.StartActivity(mostCurrent.activityBA,_share.getObject());
break;
}
Common.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0646\u0628\u0648\u062f \u0641\u0627\u06cc\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628\u060c \u0627\u0631\u0633\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.",true);
break;
}
Common.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0646\u0628\u0648\u062f \u0641\u0627\u06cc\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628\u060c \u0627\u0631\u0633\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.",true);
break; }
case 4: {
_pendingsubmenu = -1;
_openurl("http://www.app-site.example/page/help");
break; }
case 5: {
_pendingsubmenu = -1;
if (mostCurrent._cpublic._isonline(mostCurrent.activityBA)) {
Common.StartActivity(mostCurrent.activityBA,purchaselist.getObject());
break;
}
Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.",true);
break; }
case 6: {
_pendingsubmenu = -1;
IntentWrapper _in = new IntentWrapper();
// A market: scheme view intent for this package.
_in.Initialize(IntentWrapper.ACTION_VIEW,"market://details?id=com.quavovex.payamakyab");
Common.StartActivity(mostCurrent.activityBA,_in.getObject());
break; }
case 7: {
_pendingsubmenu = -1;
if (mostCurrent._cpublic._isonline(mostCurrent.activityBA)) {
// The product id is placed in payment's static field before the payment screen starts, so that
// screen can read it on creation.
payment._productid = "donate5000";
Common.StartActivity(mostCurrent.activityBA,payment.getObject());
break;
}
Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.",true);
break; }
case 8:
_pendingsubmenu = -1;
Common.StartActivity(mostCurrent.activityBA,contactus.getObject());
break;
case 9: {
_pendingsubmenu = -1;
Common.StartActivity(mostCurrent.activityBA,about.getObject());
break; }
case 10: {
_pendingsubmenu = -1;
_openurl("http://www.app-site.example/page/about");
break; }
default:
break;
}
return "";
}

public static String  _process_globals() throws Exception{
return "";
}

/**
 * Runs main's process-globals initialiser through reflection, found by the application's package
 * name. Any failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

    /**
     * Queued from onResume; it raises activity_resume later, through the message queue. The weak
     * reference avoids holding a destroyed activity, and run does nothing unless the same instance
     * is still current.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (news.mostCurrent == null || news.mostCurrent != activity.get())
                return;
            news.processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (news) Resume **");
            news.processBA.raiseEvent(news.mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Raises activity_keypress for one key code, either queued (back key) or at once. A null or
     * true result consumes the key. A false result for back finishes this activity; any other
     * false result lets onKeyDown fall through to the default handling.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean result = (Boolean) news.processBA.raiseEvent2(news.this._activity, false, "activity_keypress", false, keyCode);
            if (result == null || result) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                news.this.finish();
                return true;
            }
            return false;
        }
    }

    /**
     * One listener per options menu item, carrying its lowercased event name. The item title is
     * passed as the event sender, and every click is reported as handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            news.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the layout has a width. It stops if setup is already done or no
     * instance is current.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (news.afterFirstLayout)
                return;
            if (news.mostCurrent == null)
                return;

            if (news.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // The measured size is written into the layout params, fixing the layout at that size
            // for later layout passes before afterFirstLayout builds the views.
            news.mostCurrent.layout.getLayoutParams().height = news.mostCurrent.layout.getHeight();
            news.mostCurrent.layout.getLayoutParams().width = news.mostCurrent.layout.getWidth();
            news.afterFirstLayout = true;
            news.mostCurrent.afterFirstLayout();
        }
    }
}
