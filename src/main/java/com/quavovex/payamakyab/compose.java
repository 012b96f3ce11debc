/*
 * Builds and runs a screen for writing a short message, tagging it with up to three tags from a
 * stored list, and posting it to a web endpoint, plus a slide-in side menu leading to other
 * screens. Android lifecycle callbacks drive a shared BA runtime: WaitForLayout waits for the
 * first layout pass, then globals, activity_create and activity_resume are raised as named events
 * and land in the lowercase underscore methods below. Send_click validates, Compose builds the
 * form body and starts an httpjob, and JobDone handles the JSON reply. The menu is two-state, with
 * its panel Tag holding 0 or 1 and _menuidle blocking overlapping animations. A 350 ms timer
 * defers the chosen menu action until the close animation has run.
 */
package com.quavovex.payamakyab;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

import flm.b4a.accelerview.ImageUtils;
import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The Android activity and the B4AActivity host at once; each lifecycle callback forwards into
 * processBA as a named event, and views are reached through the static mostCurrent.
 */
public class compose extends Activity implements B4AActivity{
	/**
	 * The live instance, set in onCreate and onResume and cleared in onPause; the static event
	 * handlers reach every view through it, so they only work while an instance is current.
	 */
	public static compose mostCurrent;
	/**
	 * Set to true by WaitForLayout once the root layout has a non-zero width; onCreate resets it
	 * so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run, which selects the one-time processBA setup in
	 * onCreate and is passed to activity_create as its first-run flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime shared by every instance; it loads the event subs once and raises every
	 * named event in this class.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime tied to this activity and its layout; it stays null until
     * afterFirstLayout, which onResume uses to tell a first launch from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance paused without finishing; the next onCreate finishes it so only one
     * instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached lookups of whether key handlers exist, filled on the first key event so the sub table
     * is searched only once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Set when the login screen has been launched from activity_resume, so a second resume while
     * still logged out finishes this screen instead of looping back to login.
     */
    public static boolean _loginshown = false;
    public static int _menuduration = 0;
    // true while no menu open/close animation is running
    public static boolean _menuidle = false;
    /**
     * Index of the tapped menu row, read from the row's view tag; OpenSubMenu resets it to -1
     * after acting.
     */
    public static int _selectedmenuindex = 0;
    public Common __c = null;
    public EditTextWrapper _messageinput = null;
    public LabelWrapper _sendlabel = null;
    public httpjob _sendjob = null;
    public JSONParser _jsonparser = null;
    /**
     * Tag terms to tagstructure values, filled in activity_create and walked by index to build the
     * all-tags list.
     */
    public Map _tagsmap = null;
    public ListViewWrapper _selectedtagslist = null;
    public ListViewWrapper _alltagslist = null;
    public LabelWrapper _messagecaptionlabel = null;
    public LabelWrapper _tagscaptionlabel = null;
    public LabelWrapper _tagshintlabel = null;
    public LabelWrapper _tagsdescriptionlabel = null;
    public ImageViewWrapper _arrowicon = null;
    public LayoutValues _layoutvalues = null;
    public GestureDetectorForB4A _gesturedetector = null;
    // Tag: 0 = menu closed, 1 = menu open
    public PanelWrapper _menupanel = null;
    public PanelWrapper _menuinnerpanel = null;
    public PanelWrapper _menucontainer = null;
    public ScrollViewWrapper _menuscrollview = null;
    public PanelWrapper _overlaypanel = null;
    public ImageViewWrapper _menuiconimage = null;
    /**
     * Fires tmMenu_Tick every 350 ms once enabled by a menu row tap; the tick disables it again,
     * so it acts once per tap.
     */
    public Timer _menutimer = null;
    public ImageUtils _imageutils = null;
public main _main = null;
public httputils2service _httputils2service = null;
public cpublic _cpublic = null;
public statemanager _statemanager = null;
public dateutils _dateutils = null;
public login _login = null;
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
public purchaselist _purchaselist = null;
public zipdownloaderservice _zipdownloaderservice = null;
public contactus _contactus = null;
public dlservice _dlservice = null;
public loginservice _loginservice = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // processBA must exist before anything below uses it, so the first instance creates it and
        // loads the event subs by reflection; later instances reuse it and only finish a leftover
        // paused instance.
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.compose");
            processBA.loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity previous = previousOne.get();
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (compose).");
                previous.finish();
            }
        }
        // requestFeature has to come before setContentView or Android throws, so the title bar is
        // removed here.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
        // Clears the old instance's activity runtime so nothing raises events into it until
        // afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Layout sizes are unknown until the first layout pass, so startup goes on in
        // WaitForLayout, which polls every 5 ms.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    private void afterFirstLayout() {
        // Skips setup if another instance became current while this one waited for layout.
        if (this == mostCurrent) {
            activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.compose");
            processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
            // Resets the view id counter so views made for this instance get ids from the start
            // again.
            ViewWrapper.lastId = 0;
            _activity = new ActivityWrapper(activityBA, "activity");
            Msgbox.isDismissing = false;
            // Extra CREATE and SHELL events are raised only when the runtime reports shell mode;
            // otherwise creation goes straight to the globals.
            if (BA.isShellModeRuntimeCheck(processBA)) {
                if (isFirst) {
                    processBA.raiseEvent2(null, true, "SHELL", false);
                }
                processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.compose", processBA, activityBA,
                        _activity, Common.Density, mostCurrent);
                _activity.reinitializeForShell(activityBA, "activity");
            }
            // Order matters: process globals, then the per-activity globals that create the view
            // wrappers, then activity_create, which initializes and lays out those wrappers.
            initializeProcessGlobals();
            initializeGlobals();
            BA.LogInfo("** Activity (compose) Create, isFirst = " + isFirst + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
            // Cleared only after activity_create got the true value, so later creations see a
            // non-first run.
            isFirst = false;
            // Checked again because activity_create can start another activity, such as login,
            // which may have paused this one.
            if (this == mostCurrent) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (compose) Resume **");
                processBA.raiseEvent(null, "activity_resume");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        // Called by reflection so the code still loads on API levels before the
                        // method existed; it rebuilds the options menu from menuItems.
                        Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true, so a menu is shown, only when items were added; with none the menu stays
        // empty and hidden.
        boolean result = false;
        super.onCreateOptionsMenu(menu);
        if (menuItems != null) {
            for (B4AMenuItem item : menuItems) {
                MenuItem menuItem = menu.add(item.title);
                if (item.drawable != null) {
                    menuItem.setIcon(item.drawable);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    try {
                        if (item.addToBar) {
                            // Reflection keeps this API 11 call from breaking class loading on
                            // older devices; only items marked addToBar go to the action bar.
                            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Event names are lowercased with the runtime culture so the click reaches the
                // lowercase handler, e.g. an event name Save raises save_click.
                menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
            }
            result = true;
        }
        return result;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Raised only when a handler exists; this screen defines none, so the event is skipped
        // here.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * The class object handed to CallSubDelayed and httpjob as the target for delayed calls and
     * job results.
     */
    public static Class<?> getObject() {
        return compose.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Default is consumed; it falls back to the platform's answer only when the keypress
        // handler is absent or leaves the key unhandled.
        boolean handled = true;
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and later Back is queued on the handler and reported handled right away;
            // HandleKeyDelayed later runs activity_keypress and finishes the activity if that
            // returns false.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = keyCode;
                BA.handler.post(delayed);
                return handled;
            }
            // Other keys run the handler at once; if it does not consume the key, the platform
            // default runs below.
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return handled;
            }
        }
        handled = super.onKeyDown(keyCode, event);
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            // A null result, meaning no value came back, counts as consumed as well as true; only
            // an explicit false lets the platform handle key up.
            Boolean result = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (result == null || result) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so GetStartingIntent in activity_resume reads the latest shared
        // text rather than the launch intent.
        setIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is still null when the activity pauses before its first layout completed; then
        // no pause event is raised.
        if (_activity != null) {
            // Open dialogs are dismissed before pausing so they do not outlive the window.
            Msgbox.dismiss(true);
            BA.LogInfo("** Activity (compose) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
            processBA.setActivityPaused(true);
            // Cleared so delayed work such as WaitForLayout or ResumeMessage sees no current
            // instance and does nothing.
            mostCurrent = null;
            // Kept only if Android may bring the instance back; a finishing instance is not
            // remembered, so the next onCreate has nothing to finish.
            if (!activityBA.activity.isFinishing()) {
                previousOne = new WeakReference<>(this);
            }
            Msgbox.isDismissing = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped on destroy so a later onCreate does not finish an instance that is already gone.
        previousOne = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // After the first launch activityBA exists, so resume is posted instead; on first launch
        // afterFirstLayout raises activity_resume itself.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of activities started through the runtime go back to processBA, which routes
        // them to the waiting caller.
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    private static void initializeGlobals() {
        // Raises globals, which creates every view wrapper and resets menu state; activity_create
        // relies on these fresh objects.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

public static void initializeProcessGlobals() {
             try {
                // The process globals are set up through main's static method found by reflection;
                // any failure, such as a missing class, is rethrown unchecked so startup stops.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }

/**
 * Builds the whole screen in code: loads font settings, header, message box, tag lists and send
 * button, fills the all-tags list, then builds the side menu. Views are added in order because
 * later positions come from earlier views' top and height.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _headericon = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
int[] _colors = null;
anywheresoftware.b4a.objects.LabelWrapper _headerlabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.StringUtils _sutils = null;
int _i = 0;
com.quavovex.payamakyab.cpublic._tagstructure _currenttag = null;
// Reset on every creation so each new instance may launch login once.
_loginshown = mostCurrent.__c.False;
mostCurrent._main._fontname = mostCurrent._cpublic._getfontname(mostCurrent.activityBA);
mostCurrent._main._messagetextsize = mostCurrent._cpublic._getfontsize(mostCurrent.activityBA);
// The typeface is held in main and loaded only once; if the asset font fails to load, the error is
// recorded and the default typeface is used, so later setTypeface calls always have an initialized
// object.
if (mostCurrent._main._typeface.IsInitialized()==mostCurrent.__c.False) { 
try { 
mostCurrent._main._typeface.setObject(TypefaceWrapper.LoadFromAssets(mostCurrent._main._fontname));
 } 
       catch (Exception e67) {
			processBA.setLastException(e67); 
mostCurrent._main._typeface.setObject(TypefaceWrapper.DEFAULT);
 };};
mostCurrent._layoutvalues = mostCurrent.__c.GetDeviceLayoutValues(mostCurrent.activityBA);
mostCurrent._activity.setColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (243),(int) (243),(int) (243)));
// 350 ms is longer than the 250 ms close animation, so the chosen menu action starts after the
// menu has slid away.
mostCurrent._menutimer.Initialize(processBA,"tmMenu",(long) (350));
mostCurrent._tagsmap.Initialize();
// The map built here is replaced by the map loaded through cpublic; only that loaded map is read
// below.
mostCurrent._tagsmap = mostCurrent._cpublic._loadtagswithoutcount(mostCurrent.activityBA);
_headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_headericon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_headerpanel.Initialize(mostCurrent.activityBA,"");
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_colors = new int[]{mostCurrent.__c.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56)),mostCurrent.__c.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56))};
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
_headerpanel.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
// Header bar across the full width, 50 dip tall; every other view sits below its bottom edge.
mostCurrent._activity.AddView((android.view.View)(_headerpanel.getObject()),(int) (0),(int) (0),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (50)));
_headericon.Initialize(mostCurrent.activityBA,"Menu");
_headericon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_headericon.setBitmap((android.graphics.Bitmap)(mostCurrent.__c.LoadBitmapSample(mostCurrent.__c.File.getDirAssets(),"logo-pro-64.png",mostCurrent._layoutvalues.Width,mostCurrent._layoutvalues.Height).getObject()));
// Logo placed 25 dip from the left so the 25 dip wide menu icon at x 0 fits beside it.
_headerpanel.AddView((android.view.View)(_headericon.getObject()),mostCurrent.__c.DipToCurrent((int) (25)),(int) (0),mostCurrent.__c.DipToCurrent((int) (45)),mostCurrent.__c.DipToCurrent((int) (45)));
_headerlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_headerlabel.Initialize(mostCurrent.activityBA,"");
_headerlabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_headerlabel.setTextColor(mostCurrent.__c.Colors.White);
_headerlabel.setText((Object)("\u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645\u06a9"));
_headerlabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
// The text size in sp is 35 percent of the 50 dip bar height: at density 2 that is 100*350/2000 =
// 17.5, and the density cancels out, giving 17.5 on any screen.
_headerlabel.setTextSize((float) (((mostCurrent.__c.DipToCurrent((int) (50))*350)/(double)mostCurrent.__c.DipToCurrent((int) (1000)))));
_headerpanel.AddView((android.view.View)(_headerlabel.getObject()),mostCurrent.__c.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (0),mostCurrent.__c.PerXToCurrent((float) (45),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (50)));
mostCurrent._arrowicon.Initialize(mostCurrent.activityBA,"");
mostCurrent._arrowicon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.FILL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
mostCurrent._arrowicon.setBitmap((android.graphics.Bitmap)(mostCurrent.__c.LoadBitmap(mostCurrent.__c.File.getDirAssets(),"arrow.png").getObject()));
mostCurrent._alltagslist.Initialize(mostCurrent.activityBA,"");
// The event prefix Message gives this box its own event names; hint and caption texts set below
// are fixed strings.
mostCurrent._messageinput.Initialize(mostCurrent.activityBA,"Message");
mostCurrent._messageinput.setGravity(mostCurrent.__c.Gravity.RIGHT);
mostCurrent._messageinput.setForceDoneButton(mostCurrent.__c.True);
mostCurrent._messageinput.setColor(mostCurrent.__c.Colors.White);
mostCurrent._messageinput.setTextColor(mostCurrent.__c.Colors.Black);
mostCurrent._messageinput.setHint("\u0645\u062a\u0646 \u067e\u06cc\u0627\u0645\u06a9 - 240 \u062d\u0631\u0641");
mostCurrent._messagecaptionlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._messagecaptionlabel.setGravity(mostCurrent.__c.Gravity.RIGHT);
mostCurrent._messagecaptionlabel.setText((Object)("\u0645\u062a\u0646 \u067e\u06cc\u0627\u0645\u06a9"));
mostCurrent._tagscaptionlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._tagscaptionlabel.setGravity(mostCurrent.__c.Gravity.CENTER);
mostCurrent._tagscaptionlabel.setText((Object)("\u0641\u0647\u0631\u0633\u062a \u062a\u06af \u0647\u0627"));
mostCurrent._tagshintlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._tagshintlabel.setGravity(mostCurrent.__c.Gravity.CENTER);
mostCurrent._tagshintlabel.setText((Object)("\u062a\u06af \u0647\u0627\u06cc \u0627\u06cc\u0646 \u067e\u06cc\u0627\u0645\u06a9"));
mostCurrent._tagsdescriptionlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._tagsdescriptionlabel.setGravity(mostCurrent.__c.Gravity.CENTER);
mostCurrent._tagsdescriptionlabel.setText((Object)("\u0628\u0631\u0627\u06cc \u0627\u0636\u0627\u0641\u0647 \u06cc\u0627 \u062d\u0630\u0641 \u062a\u06af \u060c \u0628\u0631\u0631\u0648\u06cc \u062a\u06af \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u06a9\u0644\u06cc\u06a9 \u0637\u0648\u0644\u0627\u0646\u06cc \u06a9\u0646\u06cc\u062f"));
// Prefix Send routes taps on this label to Send_click, so the label serves as the button.
mostCurrent._sendlabel.Initialize(mostCurrent.activityBA,"Send");
mostCurrent._sendlabel.setText((Object)("\u0627\u0631\u0633\u0627\u0644"));
mostCurrent._sendlabel.setColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)));
mostCurrent._sendlabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
mostCurrent._sendlabel.setGravity(mostCurrent.__c.Gravity.CENTER);
mostCurrent._sendlabel.setTextColor(mostCurrent.__c.Colors.White);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded background with a 5 dip corner radius in the same orange as the label color.
_cd.Initialize(mostCurrent.__c.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)),mostCurrent.__c.DipToCurrent((int) (5)));
mostCurrent._sendlabel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._cpublic._setpadding(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._sendlabel.getObject()))),mostCurrent.__c.DipToCurrent((int) (15)));
// Prefix SelectedTags sends long clicks to SelectedTags_ItemLongClick, which removes the pressed
// tag.
mostCurrent._selectedtagslist.Initialize(mostCurrent.activityBA,"SelectedTags");
mostCurrent._selectedtagslist.setColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (58),(int) (58),(int) (58)));
// Prefix AllTags sends long clicks to AllTags_ItemLongClick, which adds the pressed tag to the
// selection.
mostCurrent._alltagslist.Initialize(mostCurrent.activityBA,"AllTags");
mostCurrent._alltagslist.setColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (58),(int) (58),(int) (58)));
mostCurrent._tagscaptionlabel.setTextColor(mostCurrent.__c.Colors.Black);
mostCurrent._tagshintlabel.setTextColor(mostCurrent.__c.Colors.Black);
mostCurrent._tagsdescriptionlabel.setTextColor(mostCurrent.__c.Colors.Black);
mostCurrent._tagscaptionlabel.setTextSize((float) (14));
mostCurrent._tagshintlabel.setTextSize((float) (14));
mostCurrent._tagsdescriptionlabel.setTextSize((float) (14));
mostCurrent._messagecaptionlabel.setTextColor(mostCurrent.__c.Colors.Black);
_sutils = new anywheresoftware.b4a.objects.StringUtils();
// Message box 2%x from the left, 96%x wide, 20%y tall, starting 10 dip under the 50 dip header.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._messageinput.getObject()),mostCurrent.__c.PerXToCurrent((float) (2),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (60)),mostCurrent.__c.PerXToCurrent((float) (96),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (20),mostCurrent.activityBA));
// The hint label sits on the left half and the tags caption on the right half, both 10 dip below
// the message box's bottom edge.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tagshintlabel.getObject()),(int) (0),(int) (mostCurrent._messageinput.getTop()+mostCurrent._messageinput.getHeight()+mostCurrent.__c.DipToCurrent((int) (10))),mostCurrent.__c.PerXToCurrent((float) (50),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (30)));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tagscaptionlabel.getObject()),mostCurrent.__c.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (mostCurrent._messageinput.getTop()+mostCurrent._messageinput.getHeight()+mostCurrent.__c.DipToCurrent((int) (10))),mostCurrent.__c.PerXToCurrent((float) (50),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (30)));
// The three tag row views start 10 dip below the caption's measured text height rather than its
// fixed 30 dip height, so a wrapped caption pushes them down.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._selectedtagslist.getObject()),mostCurrent.__c.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (mostCurrent._tagscaptionlabel.getTop()+_sutils.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._tagscaptionlabel.getObject()),mostCurrent._tagscaptionlabel.getText())+mostCurrent.__c.DipToCurrent((int) (10))),mostCurrent.__c.PerXToCurrent((float) (36),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (150)));
// The arrow between the lists is square: both sides are 20%x, placed from 40%x to 60%x, between
// the list ending at 38%x and the one starting at 62%x.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._arrowicon.getObject()),mostCurrent.__c.PerXToCurrent((float) (40),mostCurrent.activityBA),(int) (mostCurrent._tagscaptionlabel.getTop()+_sutils.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._tagscaptionlabel.getObject()),mostCurrent._tagscaptionlabel.getText())+mostCurrent.__c.DipToCurrent((int) (10))),mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA),mostCurrent.__c.PerXToCurrent((float) (20),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._alltagslist.getObject()),mostCurrent.__c.PerXToCurrent((float) (62),mostCurrent.activityBA),(int) (mostCurrent._tagscaptionlabel.getTop()+_sutils.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._tagscaptionlabel.getObject()),mostCurrent._tagscaptionlabel.getText())+mostCurrent.__c.DipToCurrent((int) (10))),mostCurrent.__c.PerXToCurrent((float) (36),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (150)));
// The description sits 10 dip below the all-tags list, whose 150 dip height sets where the lower
// views fall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._tagsdescriptionlabel.getObject()),mostCurrent.__c.PerXToCurrent((float) (1),mostCurrent.activityBA),(int) (mostCurrent._alltagslist.getTop()+mostCurrent._alltagslist.getHeight()+mostCurrent.__c.DipToCurrent((int) (10))),mostCurrent.__c.PerXToCurrent((float) (98),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (30)));
// Send button centered: left at 25%x and 50%x wide, 45 dip below the description's top; its height
// wraps its content.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sendlabel.getObject()),mostCurrent.__c.PerXToCurrent((float) (25),mostCurrent.activityBA),(int) (mostCurrent._tagsdescriptionlabel.getTop()+mostCurrent.__c.DipToCurrent((int) (45))),mostCurrent.__c.PerXToCurrent((float) (50),mostCurrent.activityBA),android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// Text size is half the label's line height expressed in dip: a 40 px line at density 2 gives
// 40*500/2000 = 10.
mostCurrent._sendlabel.setTextSize((float) (((mostCurrent._cpublic._getlineheight(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._sendlabel.getObject()))))*500)/(double)mostCurrent.__c.DipToCurrent((int) (1000)))));
mostCurrent._menuiconimage.Initialize(mostCurrent.activityBA,"Menu");
mostCurrent._menuiconimage.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
mostCurrent._menuiconimage.setBitmap((android.graphics.Bitmap)(mostCurrent.__c.LoadBitmap(mostCurrent.__c.File.getDirAssets(),"menu.png").getObject()));
// Shares the Menu event prefix with the header logo, so taps on either run Menu_Click.
_headerpanel.AddView((android.view.View)(mostCurrent._menuiconimage.getObject()),(int) (0),(int) (0),mostCurrent.__c.DipToCurrent((int) (25)),mostCurrent.__c.DipToCurrent((int) (50)));
{
final int step153 = 1;
// Walks the map by index; an empty map gives a limit of -1, so no rows are added.
final int limit153 = (int) (mostCurrent._tagsmap.getSize()-1);
for (_i = (int) (0) ; (step153 > 0 && _i <= limit153) || (step153 < 0 && _i >= limit153); _i = ((int)(0 + _i + step153)) ) {
_currenttag = new com.quavovex.payamakyab.cpublic._tagstructure();
_currenttag.Initialize();
// The freshly made structure is replaced by the map's own value at index i.
_currenttag = (com.quavovex.payamakyab.cpublic._tagstructure)(mostCurrent._tagsmap.GetValueAt(_i));
// Shows the term after digit conversion but keeps the raw term as the row value, which
// AllTags_ItemLongClick receives and copies to the selection.
mostCurrent._alltagslist.AddSingleLine2(mostCurrent._cpublic._tostandarddigit(mostCurrent.activityBA,_currenttag.Term),(Object)(_currenttag.Term));
mostCurrent._alltagslist.setScrollingBackgroundColor(mostCurrent.__c.Colors.Transparent);
// Row layout styling sits inside the loop and is reapplied on every pass; the label width leaves a
// 10 dip margin inside the list.
mostCurrent._alltagslist.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._alltagslist.getSingleLineLayout().Label.setWidth((int) (mostCurrent._alltagslist.getWidth()-mostCurrent.__c.DipToCurrent((int) (10))));
mostCurrent._alltagslist.getSingleLineLayout().Label.setTextColor(mostCurrent.__c.Colors.White);
mostCurrent._alltagslist.getSingleLineLayout().Label.setTextSize((float) (16));
 }
};
// The menu is built last so its overlay and panel are added after, and therefore above, every
// screen view.
_buildmenu();
return "";
}
/**
 * Returns true when the key was used. Back with the menu closed and any other key return false, so
 * Back then finishes the activity through HandleKeyDelayed.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Maps the key code to a case: 0 for Menu, 1 for Back, -1 for anything else, which falls to the
// default.
switch (BA.switchObjectToInt(_keycode,mostCurrent.__c.KeyCodes.KEYCODE_MENU,mostCurrent.__c.KeyCodes.KEYCODE_BACK)) {
case 0: {
if (mostCurrent._menupanel.IsInitialized()) { 
// The Menu key only opens a closed menu; when the menu is already open it returns false and the
// key passes on.
if (mostCurrent._menupanel.getTag().equals((int) (0))) { 
_openmenu();
 }else {
if (true) return mostCurrent.__c.False;
 };
 }else {
if (true) return mostCurrent.__c.False;
 };
if (true) return mostCurrent.__c.True;
 break; }
case 1: {
if (mostCurrent._menupanel.IsInitialized()) { 
if (mostCurrent._menupanel.getTag().equals((int) (1))) { 
// On the devices matched by this check the close animation is skipped and the panel jumps straight
// to the closed state that AnimationClose_AnimationEnd would set.
if (mostCurrent._cpublic._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent._menupanel.SetLayout(-mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (0),mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._menupanel.setTag((Object)(0));
mostCurrent._overlaypanel.setVisible(mostCurrent.__c.False);
_menuidle = mostCurrent.__c.True;
 }else {
_closemenu();
 };
 }else {
if (true) return mostCurrent.__c.False;
 };
 }else {
if (true) return mostCurrent.__c.False;
 };
if (true) return mostCurrent.__c.True;
 break; }
default: {
if (true) return mostCurrent.__c.False;
 break; }
}
;
return false;
}
/**
 * No work on pause; typed text and chosen tags live only in this instance's views.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Fills the message from the starting intent's text extra, then sends a logged-out user to login,
 * or closes the screen if login was already shown.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = mostCurrent._activity.GetStartingIntent();
if (_i!= null) { 
try {
// An intent without the text extra can leave the box reading null; that text, in any letter case,
// is cleared below, and a failure reading the extra is only recorded.
mostCurrent._messageinput.setText(_i.GetExtra("android.intent.extra.TEXT"));
if (mostCurrent._messageinput.getText().equalsIgnoreCase("null")==mostCurrent.__c.True) { 
mostCurrent._messageinput.setText((Object)(""));
 };
 } 
       catch (Exception e23) {
			processBA.setLastException(e23); };
 };
if (mostCurrent._main._loggedin==mostCurrent.__c.False) { 
// Second resume while still logged out, usually after returning from login without signing in,
// closes this screen instead of opening login again.
if (_loginshown==mostCurrent.__c.True) { 
mostCurrent._activity.Finish();
 }else {
_loginshown = mostCurrent.__c.True;
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._login.getObject()));
 };
 };
return "";
}
/**
 * Adds a long-pressed tag from the all-tags list to the selection, refusing a fourth tag or one
 * already chosen; each refusal shows a toast and returns without changes.
 */
public static String  _alltags_itemlongclick(int _position,Object _value) throws Exception{
int _i = 0;
// Up to three tags per message; Compose only encodes tag1 to tag3.
if (mostCurrent._selectedtagslist.getSize()>=3) { 
mostCurrent.__c.ToastMessageShow(mostCurrent._cpublic._tostandarddigit(mostCurrent.activityBA,"\u0628\u0631\u0627\u06cc \u0647\u0631 \u067e\u06cc\u0627\u0645 \u062d\u062f\u0627\u06a9\u062b\u0631 3 \u062a\u06af \u0645\u06cc \u062a\u0648\u0627\u0646\u06cc\u062f \u0645\u0634\u062e\u0635 \u06a9\u0646\u06cc\u062f"),mostCurrent.__c.True);
if (true) return "";
 };
if (mostCurrent._selectedtagslist.getSize()>0) { 
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._selectedtagslist.getSize()-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
// Compares the stored row values, the raw terms, so the same term cannot be added twice.
if (mostCurrent._selectedtagslist.GetItem(_i).equals(_value)) { 
mostCurrent.__c.ToastMessageShow(mostCurrent._cpublic._tostandarddigit(mostCurrent.activityBA,"\u062a\u06af \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u062a\u06a9\u0631\u0627\u0631\u06cc \u0627\u0633\u062a"),mostCurrent.__c.True);
if (true) return "";
 };
 }
};
 };
// Row styling is set before adding so the new row uses it: white 14 size text aligned right and
// vertically centered.
mostCurrent._selectedtagslist.setScrollingBackgroundColor(mostCurrent.__c.Colors.Transparent);
mostCurrent._selectedtagslist.getSingleLineLayout().Label.setGravity(mostCurrent.__c.Gravity.RIGHT);
mostCurrent._selectedtagslist.getSingleLineLayout().Label.setWidth((int) (mostCurrent._selectedtagslist.getWidth()-mostCurrent.__c.DipToCurrent((int) (10))));
mostCurrent._selectedtagslist.getSingleLineLayout().Label.setTextColor(mostCurrent.__c.Colors.White);
mostCurrent._selectedtagslist.getSingleLineLayout().Label.setTextSize((float) (14));
mostCurrent._selectedtagslist.getSingleLineLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent.__c.Gravity.RIGHT,mostCurrent.__c.Gravity.CENTER_VERTICAL));
// The displayed text is the raw term, unlike the all-tags list, which shows it after digit
// conversion.
mostCurrent._selectedtagslist.AddSingleLine2(BA.ObjectToString(_value),_value);
return "";
}
/**
 * Runs when the 250 ms close slide ends; the translation only moved the drawing, so the panel is
 * now really moved back to -80%x, marked closed and the overlay hidden.
 */
public static String  _animationclose_animationend() throws Exception{
// Puts the panel fully off screen to the left at -80%x, matching its starting position from
// BuildMenu.
mostCurrent._menupanel.SetLayout(-mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (0),mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._menupanel.setTag((Object)(0));
mostCurrent._overlaypanel.setVisible(mostCurrent.__c.False);
_menuidle = mostCurrent.__c.True;
return "";
}
/**
 * Runs when the open slide ends and puts the panel at x 0 for real, marks it open with Tag 1,
 * shows the overlay and allows the next animation.
 */
public static String  _animationopen_animationend() throws Exception{
mostCurrent._menupanel.SetLayout((int) (0),(int) (0),mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._menupanel.setTag((Object)(1));
mostCurrent._overlaypanel.setVisible(mostCurrent.__c.True);
_menuidle = mostCurrent.__c.True;
return "";
}
/**
 * Starts a 250 ms slide of the panel left by 80%x and fades the overlay from 1 to 0. It does
 * nothing while another menu animation runs, and the final state is set in
 * AnimationClose_AnimationEnd.
 */
public static String  _closemenu() throws Exception{
anywheresoftware.b4a.objects.AnimationWrapper _animationclose = null;
anywheresoftware.b4a.objects.AnimationWrapper _hideoverlay = null;
if (_menuidle==mostCurrent.__c.True) { 
_animationclose = new anywheresoftware.b4a.objects.AnimationWrapper();
_animationclose.InitializeTranslate(mostCurrent.activityBA,"AnimationClose",(float) (0),(float) (0),(float) (mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA)*-1),(float) (0));
_animationclose.setDuration((long) (250));
_animationclose.Start((android.view.View)(mostCurrent._menupanel.getObject()));
_hideoverlay = new anywheresoftware.b4a.objects.AnimationWrapper();
// The overlay fade has no event prefix, so it raises no end event; the overlay is hidden in
// AnimationClose_AnimationEnd instead.
_hideoverlay.InitializeAlpha(mostCurrent.activityBA,"",(float) (1),(float) (0));
_hideoverlay.setDuration((long) (250));
_hideoverlay.Start((android.view.View)(mostCurrent._overlaypanel.getObject()));
_menuidle = mostCurrent.__c.False;
 };
return "";
}
/**
 * Runs through CallSubDelayed from Send_click; it quietly stops when offline, rejects text longer
 * than 240 characters with a toast, and otherwise posts the message and tags as a form body.
 */
public static String  _compose() throws Exception{
String _postdata = "";
if (mostCurrent._cpublic._isonline(mostCurrent.activityBA)==mostCurrent.__c.False) { 
if (true) return "";};
if (mostCurrent._messageinput.getText().length()>240) { 
mostCurrent.__c.ToastMessageShow(mostCurrent._cpublic._tostandarddigit(mostCurrent.activityBA,"\u0637\u0648\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0628\u06cc\u0634 \u0627\u0632 \u0627\u0646\u062f\u0627\u0632\u0647 \u0645\u062c\u0627\u0632 240 \u062d\u0631\u0641 \u0627\u0633\u062a"),mostCurrent.__c.True);
 }else {
// The job name Compose and this class as target are what let JobDone find and handle the reply.
mostCurrent._sendjob._initialize(processBA,"Compose",compose.getObject());
mostCurrent.__c.ProgressDialogShow2(mostCurrent.activityBA,"\u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f",mostCurrent.__c.True);
// Lets the progress dialog draw before the request is built and sent.
mostCurrent.__c.DoEvents();
_postdata = "";
// Maps the tag count 1, 2 or 3 to case 0, 1 or 2; for example two tags give case 1 and a body of
// tag1=a&tag2=b, each value URL-encoded as UTF-8. Other counts leave the body empty.
switch (BA.switchObjectToInt(mostCurrent._selectedtagslist.getSize(),(int) (1),(int) (2),(int) (3))) {
case 0: {
_postdata = "tag1="+java.net.URLEncoder.encode(BA.ObjectToString(mostCurrent._selectedtagslist.GetItem((int) (0))),"UTF-8");
 break; }
case 1: {
_postdata = "tag1="+java.net.URLEncoder.encode(BA.ObjectToString(mostCurrent._selectedtagslist.GetItem((int) (0))),"UTF-8")+"&tag2="+java.net.URLEncoder.encode(BA.ObjectToString(mostCurrent._selectedtagslist.GetItem((int) (1))),"UTF-8");
 break; }
case 2: {
_postdata = "tag1="+java.net.URLEncoder.encode(BA.ObjectToString(mostCurrent._selectedtagslist.GetItem((int) (0))),"UTF-8")+"&tag2="+java.net.URLEncoder.encode(BA.ObjectToString(mostCurrent._selectedtagslist.GetItem((int) (1))),"UTF-8")+"&tag3="+java.net.URLEncoder.encode(BA.ObjectToString(mostCurrent._selectedtagslist.GetItem((int) (2))),"UTF-8");
 break; }
}
;
// Body fields are the user identity and id from main, the URL-encoded message text, then the tag
// fields; the job's request object is used by the header calls below.
mostCurrent._sendjob._poststring("https://www.smsfinder.example/sms/management/ajax","identity="+mostCurrent._main._useridentity+"&uid="+mostCurrent._main._userid+"&content="+java.net.URLEncoder.encode(mostCurrent._messageinput.getText(),"UTF-8")+"&"+_postdata);
// Headers are added after _poststring because the request object they change exists only once the
// post has been prepared.
mostCurrent._sendjob._getrequest().SetHeader("User-Agent","    Mozilla/5.0 (Windows NT 6.1; WOW64; rv:20.0) Gecko/20100101 Firefox/20.0");
mostCurrent._sendjob._getrequest().SetHeader("http.protocol.handle-redirects",BA.ObjectToString(mostCurrent.__c.True));
mostCurrent._sendjob._getrequest().SetHeader("http.protocol.max-redirects",BA.NumberToString((int) (1)));
// A session cookie is sent only when main holds a token; with no token the request goes out
// without a cookie.
if ((mostCurrent._main._token_value).equalsIgnoreCase("")==mostCurrent.__c.False) { 
mostCurrent._sendjob._getrequest().SetHeader("COOKIE","pisess="+mostCurrent._main._token_value);
 };
 };
return "";
}
/**
 * Builds the hidden side menu: a panel parked at -80%x holding a logo and a scroll view of items,
 * plus a full-screen dim overlay under it that closes the menu on a fling.
 */
public static String  _buildmenu() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _reflect = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
int _logowidth = 0;
anywheresoftware.b4a.objects.AnimationWrapper _animationhide = null;
mostCurrent._menuscrollview.Initialize(mostCurrent.activityBA,mostCurrent.__c.DipToCurrent((int) (0)));
mostCurrent._menuscrollview.setColor(mostCurrent.__c.Colors.Transparent);
_reflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
_reflect.Target = (Object)(mostCurrent._menuscrollview.getObject());
// The scroll view's scrollbar and overscroll are turned off by reflection; overscroll control is
// missing on older API levels, so that call is wrapped and its failure only recorded.
_reflect.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(mostCurrent.__c.False),"java.lang.boolean");
try {
_reflect.RunMethod2("setOverScrollMode",BA.NumberToString(android.view.View.OVER_SCROLL_NEVER),"java.lang.int");
 } 
       catch (Exception e40) {
			processBA.setLastException(e40); };
mostCurrent._menupanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._menupanel.setColor(mostCurrent.__c.Colors.ARGB((int) (180),(int) (0),(int) (0),(int) (0)));
// Starts closed with Tag 0; Menu_Click and Activity_KeyPress read this tag to choose between
// opening and closing.
mostCurrent._menupanel.setTag((Object)(0));
mostCurrent._menuinnerpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._menuinnerpanel.setColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (60),(int) (60),(int) (60)));
mostCurrent._menupanel.AddView((android.view.View)(mostCurrent._menuinnerpanel.getObject()),(int) (0),(int) (0),mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._menucontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._menucontainer.setColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (60),(int) (60),(int) (60)));
// Content area inset by 1 dip on each side, starting at 91 dip below the panel top to leave room
// for the logo: 80%x - 2 dip wide and 90%y - 2 dip tall.
mostCurrent._menuinnerpanel.AddView((android.view.View)(mostCurrent._menucontainer.getObject()),mostCurrent.__c.DipToCurrent((int) (1)),(int) (mostCurrent.__c.DipToCurrent((int) (90))+mostCurrent.__c.DipToCurrent((int) (1))),(int) (mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA)-mostCurrent.__c.DipToCurrent((int) (2))),(int) (mostCurrent.__c.PerYToCurrent((float) (90),mostCurrent.activityBA)-mostCurrent.__c.DipToCurrent((int) (2))));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_img.setBitmap((android.graphics.Bitmap)(mostCurrent.__c.LoadBitmapSample(mostCurrent.__c.File.getDirAssets(),"logo-menu.png",mostCurrent._layoutvalues.Width,mostCurrent._layoutvalues.Height).getObject()));
mostCurrent.__c.DipToCurrent((int) (80));
_logowidth = mostCurrent.__c.DipToCurrent((int) (176));
// Logo centered in the inner panel: for an 864 px wide panel and a 528 px logo the left edge is
// (864 - 528)/2 = 168.
mostCurrent._menuinnerpanel.AddView((android.view.View)(_img.getObject()),(int) ((mostCurrent._menuinnerpanel.getWidth()-_logowidth)/(double)2),mostCurrent.__c.DipToCurrent((int) (10)),_logowidth,mostCurrent.__c.DipToCurrent((int) (60)));
// Scroll view 5 dip below the container top, its height 98.5%y less 95 dip, matching the 90 dip
// header band and the 5 dip offset.
mostCurrent._menucontainer.AddView((android.view.View)(mostCurrent._menuscrollview.getObject()),(int) (0),mostCurrent.__c.DipToCurrent((int) (5)),mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (mostCurrent.__c.PerYToCurrent((float) (98.5),mostCurrent.activityBA)-mostCurrent.__c.DipToCurrent((int) (5))-mostCurrent.__c.DipToCurrent((int) (90))));
mostCurrent._overlaypanel.Initialize(mostCurrent.activityBA,"Overlay");
mostCurrent._overlaypanel.setColor(mostCurrent.__c.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
_animationhide = new anywheresoftware.b4a.objects.AnimationWrapper();
// A zero-length fade to 0 leaves the overlay transparent at once, and its HideOverlay end event
// then makes it invisible, so the overlay starts hidden.
_animationhide.InitializeAlpha(mostCurrent.activityBA,"HideOverlay",(float) (1),(float) (0));
_animationhide.setDuration((long) (0));
_animationhide.Start((android.view.View)(mostCurrent._overlaypanel.getObject()));
// The overlay is added before the panel so the panel is drawn above it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._overlaypanel.getObject()),(int) (0),(int) (0),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
// Placed at x = -80%x, so exactly its own 80%x width lies off screen to the left.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._menupanel.getObject()),-mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (0),mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
_buildmenuitems();
// Flings are read on the overlay, the only view showing to the right of the open menu;
// Gesture_OnFling closes the menu.
mostCurrent._gesturedetector.SetOnGestureListener(processBA,(android.view.View)(mostCurrent._overlaypanel.getObject()),"Gesture");
return "";
}
/**
 * Cuts eleven icons from one image and adds eleven 60 dip rows to the menu scroll view, each with
 * a label and icon whose tag holds the row index, so MenuItemSelected_Click knows which row was
 * tapped.
 */
public static String  _buildmenuitems() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _s = null;
int _d = 0;
int _h = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString _r = null;
String _txt = "";
anywheresoftware.b4a.objects.PanelWrapper _pln = null;
new anywheresoftware.b4a.objects.StringUtils();
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Eleven slots, one per menu row, indexed 0 to 10 in both loops below.
_s = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (11)];
{
int d0 = _s.length;
for (int i0 = 0;i0 < d0;i0++) {
_s[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
// menuicons.png holds the 11 icons stacked vertically, 128x128 each
_b.setObject(mostCurrent._imageutils.LoadScaledBitmap(mostCurrent.__c.File.getDirAssets(),"menuicons.png",(int) (-1),(int) (-1),mostCurrent.__c.True));
{
final int step10 = 1;
final int limit10 = (int) (10);
for (_d = (int) (0) ; (step10 > 0 && _d <= limit10) || (step10 < 0 && _d >= limit10); _d = ((int)(0 + _d + step10)) ) {
// Icon d is the 128 px square at y = d*128; for example d = 3 covers rows 384 to 511.
_s[_d].setObject(mostCurrent._imageutils.Crop(_b,(int) (0),(int) (_d*128),(int) (128),(int) (128)));
_s[_d].setObject(mostCurrent._imageutils.CreateScaledBitmap(_s[_d],(int) (128),(int) (128),mostCurrent.__c.True));
 }
};
// Row height in pixels; the label size and icon size and the total scroll height all come from it.
_h = mostCurrent.__c.DipToCurrent((int) (60));
{
final int step13 = 1;
final int limit13 = (int) (10);
for (_i = (int) (0) ; (step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13); _i = ((int)(0 + _i + step13)) ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// Label and icon both use the MenuItemSelected prefix and carry the same index tag, so a tap on
// either selects the row.
_l.Initialize(mostCurrent.activityBA,"MenuItemSelected");
_l.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_l.setTextColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (220),(int) (220),(int) (220)));
// Text size is a quarter of the row height in dip: h*250/DipToCurrent(1000) = 60*0.25 = 15 on any
// density.
_l.setTextSize((float) (((_h*250)/(double)mostCurrent.__c.DipToCurrent((int) (1000)))));
_l.setTypeface((android.graphics.Typeface)(mostCurrent._main._typeface.getObject()));
_l.setTag((Object)(_i));
_p.Initialize(mostCurrent.activityBA,"");
_p.setColor(mostCurrent.__c.Colors.Transparent);
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"MenuItemSelected");
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_iv.setTag((Object)(_i));
_r = new anywheresoftware.b4a.agraham.richstring.RichStringBuilder.RichString();
_iv.setBitmap((android.graphics.Bitmap)(_s[_i].getObject()));
_txt = "";
// Index to caption; the order must match both the icon order in the image and the case numbers in
// OpenSubMenu.
switch (BA.switchObjectToInt(_i,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10))) {
case 0:
_txt = "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc";
 break;
case 1:
_txt = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a";
 break;
case 2:
_txt = "\u067e\u06cc\u0627\u0645 \u0647\u0627";
 break;
case 3:
_txt = "\u0627\u0631\u0633\u0627\u0644 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631";
 break;
case 4:
_txt = "\u0631\u0627\u0647\u0646\u0645\u0627";
 break;
case 5:
_txt = "\u0641\u0631\u0648\u0634\u06af\u0627\u0647";
 break;
case 6:
_txt = "\u0631\u0627\u06cc \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
 break;
case 7:
_txt = "\u062d\u0645\u0627\u06cc\u062a \u0627\u0632 \u0645\u0627";
 break;
case 8:
_txt = "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627";
 break;
case 9:
_txt = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
 break;
case 10:
_txt = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0648\u0628 \u0633\u0627\u06cc\u062a";
 break;
default:
_txt = "";
 break;
}
;
_r.Initialize(_txt);
// Color and size markers in the text are styled if present; the captions here are plain text, so
// the settings change nothing visible.
_r.Color2(mostCurrent.__c.Colors.Black,"{Black}");
_r.Color2(mostCurrent.__c.Colors.ARGB((int) (255),(int) (118),(int) (122),(int) (125)),"{Gray}");
_r.RelativeSize2((float) (0.8),"{Size}");
_l.setText(_r.getObject());
_pln = new anywheresoftware.b4a.objects.PanelWrapper();
_pln.Initialize(mostCurrent.activityBA,"");
_pln.setColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (102),(int) (102),(int) (102)));
// Label fills the row left of the icon: its width is the inner panel width less half a row and 20
// dip.
_p.AddView((android.view.View)(_l.getObject()),(int) (0),(int) (0),(int) (mostCurrent._menuinnerpanel.getWidth()-(_h/(double)2)-mostCurrent.__c.DipToCurrent((int) (20))),_h);
// Icon is half a row square, placed h/4 from the top so it is vertically centered; at density 2 it
// is 60 px at y 30.
_p.AddView((android.view.View)(_iv.getObject()),(int) (mostCurrent._menuinnerpanel.getWidth()-(_h/(double)2)-mostCurrent.__c.DipToCurrent((int) (10))),(int) ((_h/(double)4)),(int) ((_h/(double)2)),(int) ((_h/(double)2)));
// separator line below every item except the last
if (_i<10) { 
_p.AddView((android.view.View)(_pln.getObject()),(int) (0),(int) (_h-mostCurrent.__c.DipToCurrent((int) (1))),mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (1)));
 };
// Row i is placed at y = i*h, stacking rows without gaps inside the scroll panel.
mostCurrent._menuscrollview.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),(int) (_i*_h),mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),_h);
 }
};
// The scrollable height must cover all eleven rows, 11*h, or the last rows could not be scrolled
// into view.
mostCurrent._menuscrollview.getPanel().setHeight((int) (11*_h));
mostCurrent._menuscrollview.getPanel().Invalidate();
return "";
}
/**
 * Any fling on the overlay closes an open menu, without looking at speed or direction; while the
 * menu is closed it does nothing.
 */
public static String  _gesture_onfling(float _velocityx,float _velocityy,Object _motionevent1,Object _motionevent2) throws Exception{
if (mostCurrent._menupanel.getTag().equals((int) (1))) { 
if (mostCurrent._cpublic._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent._menupanel.SetLayout(-mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (0),mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._menupanel.setTag((Object)(0));
mostCurrent._overlaypanel.setVisible(mostCurrent.__c.False);
_menuidle = mostCurrent.__c.True;
 }else {
_closemenu();
 };
 };
return "";
}
/**
 * Creates fresh wrappers for every view and object of this instance and sets the menu defaults:
 * idle true and no selected row.
 */
public static String  _globals() throws Exception{
mostCurrent._messageinput = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sendlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._sendjob = new com.quavovex.payamakyab.httpjob();
mostCurrent._jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._tagsmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._selectedtagslist = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._alltagslist = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._messagecaptionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tagscaptionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tagshintlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._tagsdescriptionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_menuduration = 0;
_menuduration = (int) (120);
mostCurrent._arrowicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._layoutvalues = new anywheresoftware.b4a.keywords.LayoutValues();
mostCurrent._gesturedetector = new flm.b4a.gesturedetector.GestureDetectorForB4A();
_menuidle = mostCurrent.__c.False;
// Starts idle so the first open request is allowed.
_menuidle = mostCurrent.__c.True;
mostCurrent._menupanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._menuinnerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._menucontainer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._menuscrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._overlaypanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._menuiconimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._menutimer = new anywheresoftware.b4a.objects.Timer();
_selectedmenuindex = (int) (0);
// -1 marks that no menu row is selected yet.
_selectedmenuindex = (int) (-1);
mostCurrent._imageutils = new flm.b4a.accelerview.ImageUtils();
return "";
}
public static String  _hideoverlay_animationend() throws Exception{
// Only the zero-length fade from BuildMenu raises this event; it hides the overlay so it cannot
// take touches while the menu is closed.
mostCurrent._overlaypanel.setVisible(mostCurrent.__c.False);
return "";
}
/**
 * Receives finished httpjob results; only the Compose job is handled. Any error hides the progress
 * dialog, and the job is always released at the end.
 */
public static String  _jobdone(com.quavovex.payamakyab.httpjob _job) throws Exception{
String _responsestring = "";
anywheresoftware.b4a.objects.collections.Map _res = null;
try {
// Maps the job name to case 0 for Compose; other names match no case and only fall through to
// release.
switch (BA.switchObjectToInt(_job._jobname,"Compose")) {
case 0: {
mostCurrent.__c.ProgressDialogHide();
if (_job._success==mostCurrent.__c.True) { 
try {
_responsestring = _job._getstring();
_res = new anywheresoftware.b4a.objects.collections.Map();
_res.Initialize();
mostCurrent._jsonparser.Initialize(_responsestring);
// The reply must be a JSON object; a parse failure lands in the inner catch and shows an error
// toast.
_res = mostCurrent._jsonparser.NextObject();
// Only a submit value equal to the integer 1 counts as accepted; a missing submit key throws here
// and is handled as a parse error. Both outcomes show the server's message.
if ((_res.Get((Object)("submit"))).equals((Object)(1))==mostCurrent.__c.False) { 
mostCurrent.__c.ToastMessageShow(BA.ObjectToString(_res.Get((Object)("message"))),mostCurrent.__c.True);
 }else {
mostCurrent.__c.ToastMessageShow(BA.ObjectToString(_res.Get((Object)("message"))),mostCurrent.__c.True);
// After an accepted post the tags and text are cleared and focus returns to the message box for
// the next message.
mostCurrent._selectedtagslist.Clear();
mostCurrent._messageinput.setText((Object)(""));
mostCurrent._messageinput.RequestFocus();
 };
 } 
       catch (Exception e164) {
			processBA.setLastException(e164); 
mostCurrent.__c.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",mostCurrent.__c.True);
 };
 }else {
mostCurrent.__c.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",mostCurrent.__c.True);
 };
 break; }
}
;
 } 
       catch (Exception e169) {
			processBA.setLastException(e169); 
mostCurrent.__c.ProgressDialogHide();
 };
// Releases the job in every case, whether or not it succeeded or its name matched.
_job._release();
return "";
}
/**
 * Toggles the menu from its Tag: 0 opens it, 1 closes it, without animation on devices matched by
 * _issdk14or15.
 */
public static String  _menu_click() throws Exception{
switch (BA.switchObjectToInt(mostCurrent._menupanel.getTag(),(int) (0),(int) (1))) {
case 0: {
_openmenu();
 break; }
case 1: {
if (mostCurrent._cpublic._issdk14or15(mostCurrent.activityBA)) { 
mostCurrent._menupanel.SetLayout(-mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),(int) (0),mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA),mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._menupanel.setTag((Object)(0));
mostCurrent._overlaypanel.setVisible(mostCurrent.__c.False);
_menuidle = mostCurrent.__c.True;
 }else {
_closemenu();
 };
 break; }
}
;
return "";
}
/**
 * The sender's tag is the row index set in BuildMenuItems; the menu closes first and the timer
 * runs the action 350 ms later.
 */
public static String  _menuitemselected_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cv.setObject((android.view.View)(mostCurrent.__c.Sender(mostCurrent.activityBA)));
_selectedmenuindex = (int) (BA.ObjectToNumber(_cv.getTag()));
_closemenu();
mostCurrent._menutimer.setEnabled(mostCurrent.__c.True);
return "";
}
/**
 * Scrolls the menu to its top, then starts a 250 ms slide of the panel right by 80%x and fades the
 * overlay in; it does nothing while another animation runs, and the open state is set in
 * AnimationOpen_AnimationEnd.
 */
public static String  _openmenu() throws Exception{
anywheresoftware.b4a.objects.AnimationWrapper _animationopen = null;
anywheresoftware.b4a.objects.AnimationWrapper _showoverlay = null;
if (_menuidle==mostCurrent.__c.True) { 
try {
// Scroll failures, such as the view not yet being laid out, are recorded and do not stop the menu
// from opening.
mostCurrent._menuscrollview.FullScroll(mostCurrent.__c.False);
 } 
       catch (Exception e11) {
			processBA.setLastException(e11); };
_animationopen = new anywheresoftware.b4a.objects.AnimationWrapper();
_animationopen.InitializeTranslate(mostCurrent.activityBA,"AnimationOpen",(float) (0),(float) (0),(float) (mostCurrent.__c.PerXToCurrent((float) (80),mostCurrent.activityBA)),(float) (0));
_animationopen.setDuration((long) (250));
_animationopen.Start((android.view.View)(mostCurrent._menupanel.getObject()));
_showoverlay = new anywheresoftware.b4a.objects.AnimationWrapper();
// The overlay fade in raises no end event; AnimationOpen_AnimationEnd makes the overlay visible
// for taps.
_showoverlay.InitializeAlpha(mostCurrent.activityBA,"",(float) (0),(float) (1));
_showoverlay.setDuration((long) (250));
_showoverlay.Start((android.view.View)(mostCurrent._overlaypanel.getObject()));
_menuidle = mostCurrent.__c.False;
 };
return "";
}
/**
 * Runs the action for a menu row index 0 to 10 and always resets _selectedmenuindex to -1. Rows 5
 * and 7 need a connection and show a toast when offline.
 */
public static String  _opensubmenu(int _mindex) throws Exception{
String _path = "";
anywheresoftware.b4a.objects.IntentWrapper _sendintent = null;
anywheresoftware.b4j.object.JavaObject _intentobject = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _fileuri = null;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
switch (_mindex) {
case (int) (0): {
// Row 0 goes to the profile when logged in, otherwise to login.
if (mostCurrent._main._loggedin==mostCurrent.__c.True) { 
_selectedmenuindex = (int) (-1);
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._profile.getObject()));
 }else {
_selectedmenuindex = (int) (-1);
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._login.getObject()));
 };
 break; }
case (int) (1): {
_selectedmenuindex = (int) (-1);
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._setting.getObject()));
 break; }
case (int) (2): {
_selectedmenuindex = (int) (-1);
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._news.getObject()));
 break; }
case (int) (3): {
_selectedmenuindex = (int) (-1);
// shares the installed APK of this app
_path = mostCurrent._cpublic._getsourcedir(mostCurrent.activityBA,mostCurrent._cpublic._getapplicationinfo(mostCurrent.activityBA,"com.quavovex.payamakyab"));
// The path from cpublic must contain the package name and the file must exist before it is shared;
// otherwise the same toast is shown in both failure cases.
if (_path.toLowerCase().contains("com.quavovex.payamakyab")) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists("",_path)) { 
_sendintent = new anywheresoftware.b4a.objects.IntentWrapper();
_sendintent.Initialize(anywheresoftware.b4a.objects.IntentWrapper.ACTION_SEND,"");
_sendintent.SetType("application/vnd.android.package-archive");
_intentobject = new anywheresoftware.b4j.object.JavaObject();
_intentobject.setObject((Object)(_sendintent.getObject()));
_fileuri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
// Shared as a file URI built from the raw path, with the package archive MIME type and a fixed
// subject extra.
_fileuri.Parse("file://"+_path);
_intentobject.RunMethod("putExtra",new Object[]{(Object)("android.intent.extra.STREAM"),(Object)(_fileuri.getObject())});
_sendintent.PutExtra("android.intent.extra.SUBJECT","\u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628");
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(_sendintent.getObject()));
 }else {
mostCurrent.__c.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0646\u0628\u0648\u062f \u0641\u0627\u06cc\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628\u060c \u0627\u0631\u0633\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.",mostCurrent.__c.True);
 };
 }else {
mostCurrent.__c.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0646\u0628\u0648\u062f \u0641\u0627\u06cc\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628\u060c \u0627\u0631\u0633\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.",mostCurrent.__c.True);
 };
 break; }
case (int) (4): {
_selectedmenuindex = (int) (-1);
_openurl("http://www.smsfinder.example/page/help");
 break; }
case (int) (5): {
_selectedmenuindex = (int) (-1);
if (mostCurrent._cpublic._isonline(mostCurrent.activityBA)) { 
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._purchaselist.getObject()));
 }else {
mostCurrent.__c.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.",mostCurrent.__c.True);
 };
 break; }
case (int) (6): {
_selectedmenuindex = (int) (-1);
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the app store's details page for this package through an ACTION_VIEW intent.
_intent.Initialize(anywheresoftware.b4a.objects.IntentWrapper.ACTION_VIEW,"market://details?id=com.quavovex.payamakyab");
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(_intent.getObject()));
 break; }
case (int) (7): {
_selectedmenuindex = (int) (-1);
if (mostCurrent._cpublic._isonline(mostCurrent.activityBA)) { 
// The product id is set on payment before it starts, so that screen knows which product to offer.
mostCurrent._payment._productid = "donate5000";
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._payment.getObject()));
 }else {
mostCurrent.__c.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.",mostCurrent.__c.True);
 };
 break; }
case (int) (8): {
_selectedmenuindex = (int) (-1);
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._contactus.getObject()));
 break; }
case (int) (9): {
_selectedmenuindex = (int) (-1);
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(mostCurrent._about.getObject()));
 break; }
case (int) (10): {
_selectedmenuindex = (int) (-1);
_openurl("http://www.smsfinder.example/page/about");
 break; }
}
;
return "";
}
/**
 * Opens the given address in whatever app handles ACTION_VIEW for it.
 */
public static String  _openurl(String _url) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _webintent = null;
_webintent = new anywheresoftware.b4a.objects.IntentWrapper();
_webintent.Initialize(anywheresoftware.b4a.objects.IntentWrapper.ACTION_VIEW,_url);
mostCurrent.__c.StartActivity(mostCurrent.activityBA,(Object)(_webintent.getObject()));
return "";
}
/**
 * Empty handlers: their only effect is that taps and long taps on the overlay are consumed and do
 * not reach the views beneath it.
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
 * Process-wide reset run once per process; activity_create resets _loginshown again on every
 * creation.
 */
public static String  _process_globals() throws Exception{
_loginshown = false;
_loginshown = false;
return "";
}
/**
 * Removes the long-pressed tag, so the selected list also serves as the way to drop a tag.
 */
public static String  _selectedtags_itemlongclick(int _position,Object _value) throws Exception{
mostCurrent._selectedtagslist.RemoveAt(_position);
return "";
}
/**
 * Checks that the trimmed text is not blank and at least one tag is chosen, focusing the field at
 * fault; only then queues Compose to run after this click event ends.
 */
public static String  _send_click() throws Exception{
if (mostCurrent._messageinput.getText().trim().equalsIgnoreCase("")==mostCurrent.__c.True) { 
mostCurrent.__c.ToastMessageShow("\u0647\u06cc\u0686 \u067e\u06cc\u0627\u0645\u06cc \u0628\u0631\u0627\u06cc \u0627\u0631\u0633\u0627\u0644 \u0648\u0627\u0631\u062f \u0646\u0634\u062f\u0647 \u0627\u0633\u062a",mostCurrent.__c.True);
mostCurrent._messageinput.RequestFocus();
 }else if(mostCurrent._selectedtagslist.getSize()==0) { 
mostCurrent.__c.ToastMessageShow("\u0644\u0637\u0641\u0627 \u062d\u062f\u0627\u0642\u0644 \u06cc\u06a9 \u062a\u06af \u0628\u0631\u0627\u06cc \u067e\u06cc\u0627\u0645 \u062e\u0648\u062f \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u0645\u0627\u06cc\u06cc\u062f",mostCurrent.__c.True);
mostCurrent._selectedtagslist.RequestFocus();
 }else {
mostCurrent.__c.CallSubDelayed(mostCurrent.activityBA,(Object)(compose.getObject()),"Compose");
 };
return "";
}
/**
 * Fires once: the timer is turned off first, then OpenSubMenu is queued with the stored row index.
 */
public static String  _tmmenu_tick() throws Exception{
mostCurrent._menutimer.setEnabled(mostCurrent.__c.False);
mostCurrent.__c.CallSubDelayed2(mostCurrent.activityBA,(Object)(compose.getObject()),"OpenSubMenu",(Object)(_selectedmenuindex));
return "";
}

    /**
     * Posted from onResume so the resume event runs after the platform callback returns; the weak
     * reference keeps it from holding a closed activity.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            // Raises resume only if the same instance is still current when the message runs; if
            // another instance took over or it was paused meanwhile, nothing happens.
            if (compose.mostCurrent != null && compose.mostCurrent == activity.get()) {
                compose.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (compose) Resume **");
                compose.processBA.raiseEvent(compose.mostCurrent._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Runs activity_keypress for a key, either now or posted to the handler as for Back on newer
     * APIs.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            boolean handled = false;
            Boolean result = (Boolean) compose.processBA.raiseEvent2(compose.this._activity, false, "activity_keypress",
                    false, keyCode);
            // Only an explicit false counts as not handled; then Back finishes the activity and is
            // reported handled, while other keys fall back to the platform.
            if (result != null && !result) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    compose.this.finish();
                    handled = true;
                }
            } else {
                // A null result, meaning no value came back, is treated like true, so the key is
                // consumed.
                handled = true;
            }
            return handled;
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is passed as the event sender and the event name gets _click
            // appended; the click is always reported handled.
            compose.processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Polls every 5 ms until the root layout has a real width, then fixes its current size in the
     * layout parameters and runs afterFirstLayout exactly once per instance.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Stops polling if layout already finished or the instance was paused, which sets
            // mostCurrent to null.
            if (!compose.afterFirstLayout && compose.mostCurrent != null) {
                if (compose.mostCurrent.layout.getWidth() == 0) {
                    BA.handler.postDelayed(this, 5L);
                } else {
                    // Freezing the measured size keeps percentage-based positions from shifting if
                    // the window later resizes.
                    compose.mostCurrent.layout.getLayoutParams().height = compose.mostCurrent.layout.getHeight();
                    compose.mostCurrent.layout.getLayoutParams().width = compose.mostCurrent.layout.getWidth();
                    compose.afterFirstLayout = true;
                    compose.mostCurrent.afterFirstLayout();
                }
            }
        }
    }
}
