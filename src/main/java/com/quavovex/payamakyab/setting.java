/*
 * Builds and runs a settings screen on the B4A runtime, where the Android lifecycle callbacks
 * raise named events that processBA dispatches to the static underscore methods below. Once the
 * first layout has a measured size, _globals allocates the view wrappers and _activity_create
 * builds the header, the scrolling list of labels and spinners, and the side menu. It then selects
 * each spinner's entry from values read through cpublic, and _save_click writes the choices back
 * through cpublic and into main's static fields. The side menu keeps its state in _menupanel's Tag
 * and _menuidle, and menu row clicks are passed to _opensubmenu through _pendingsubmenu and the
 * _menutick timer.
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
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ContentResolverWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import flm.b4a.accelerview.ImageUtils;
import flm.b4a.gesturedetector.GestureDetectorForB4A;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity with spinners for page size, message font, font size and count mode, which loads and
 * saves them through cpublic, plus a slide-in side menu over a dimming overlay. Menu state lives
 * in _menupanel's Tag and _menuidle.
 */
public class setting extends Activity implements B4AActivity {
    /**
     * Set to false on every onCreate and to true once WaitForLayout has seen a non-zero width, so
     * the layout poll runs afterFirstLayout once per creation and then stops.
     */
    static boolean afterFirstLayout;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * The instance that every static event handler works on. It is set in onCreate and onResume
     * and cleared in onPause, so a handler that runs while the screen is paused sees null.
     */
    public static setting mostCurrent;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is a different object, so at most one instance stays alive, and onDestroy clears
     * it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-level BA, created only on the first onCreate in the process. It looks up the subs of
     * this class by name and raises events to them for every later instance.
     */
    public static BA processBA;
    /**
     * True until the first activity_create has been raised in this process. Its value is passed to
     * _activity_create as firstTime.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Lazily cached answer to whether an activity_keypress sub exists; null means it has not been
     * asked yet. The lookup is done once per instance, on the first key press.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * On the first creation in the process this builds the process BA with no layout and loads its
     * subs. On later creations it finishes a leftover paused instance instead. It then installs a
     * BALayout as the content and defers all B4A setup until that layout has a size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.setting");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (setting).");
                p.finish();
            }
        }
        // The feature must be requested before setContentView below, or Android throws.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // mostCurrent is set before the layout poll starts so that WaitForLayout acts on this
        // instance. The link from the shared BA to an activity BA is cleared until
        // afterFirstLayout creates the new one.
        mostCurrent = this;
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The first poll is posted 5 ms later. Work that depends on the screen size, such as the
        // percentage positions in _activity_create, waits until the root layout has been measured.
        BA.handler.postDelayed(new WaitForLayout(), 5L);
    }

    /**
     * Polls every 5 ms by posting itself again while the layout width is still 0. It returns early
     * if the layout was already handled or no instance is current. When a size appears, it pins
     * the layout to that size and calls afterFirstLayout exactly once.
     */
    private static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Copying the measured height and width into the LayoutParams fixes the root at these
            // exact dimensions for the views that are added later.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Runs only for the instance that is still current. It creates the activity-level BA, links it
     * weakly from the shared process BA and wraps the activity. It then raises globals,
     * activity_create and activity_resume in that order, and finally refreshes the options menu so
     * that items added during create are shown.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.setting");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // The static view id counter starts over, so the views created for this instance are
        // numbered from 0 again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised once per process, CREATE receives the runtime
        // objects, and the activity wrapper is initialized again afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.setting", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must exist before activity_create runs. _activity_create calls Initialize on
        // fields that _globals creates, so running initializeGlobals after activity_create ends in
        // a NullPointerException.
        initializeProcessGlobals();
        // Raises the globals event, which runs _globals on mostCurrent and replaces every view
        // wrapper with a fresh, uninitialized object.
        initializeGlobals();

        BA.LogInfo("** Activity (setting) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared right after the first create, so every later instance receives firstTime =
        // false.
        isFirst = false;
        // activity_create can start another activity. If onPause has meanwhile cleared
        // mostCurrent, the resume event is skipped here and onResume later posts one.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (setting) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                // invalidateOptionsMenu exists only from API 11, so it is looked up by reflection.
                // Any failure is only printed.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects menu items in the order they are added; onCreateOptionsMenu later turns them into
     * platform items. The list is created on first use.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Returns false when no items were added, so the platform shows no menu. Each item's click
     * raises "<eventname>_click", with the event name in lower case and the item title as sender;
     * items marked addToBar are also shown in the action bar when there is room.
     */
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
                        // setShowAsAction is called by reflection because it only exists from API
                        // 11.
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

    /**
     * The event is raised only when a matching sub exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises the stored lower-case event name plus "_click" and always reports the click as
     * handled.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEvent(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Returns this class object. It is the target passed to StartActivity and CallSubDelayed2, for
     * example as logoutservice._callbacktarget and in _tmmenu_tick.
     */
    public static Class<?> getObject() {
        return setting.class;
    }

    /**
     * When there is no activity_keypress sub, every key goes to the default handling. On API 18
     * and later the Back key is consumed at once and handled in a later message. Other keys raise
     * the event synchronously and fall through to the default only when the sub returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            } else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * runDirectly treats a null or true result as handled. A false result for Back finishes the
     * activity; for example, _activity_keypress returns false for Back while the menu is closed,
     * so Back leaves this screen.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            } else if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Same pattern for key release: the existence check is cached, and a null or true result from
     * activity_keyup consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it rather than the intent that
        // first started the activity.
        this.setIntent(intent);
    }

    /**
     * Nothing is done if the pause comes before afterFirstLayout created _activity. Otherwise open
     * message boxes are dismissed and activity_pause receives isFinishing as UserClosed.
     * mostCurrent is then cleared, and an instance that is not finishing is remembered so the next
     * onCreate can finish it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (setting) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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

    /**
     * The resume event is posted, not raised inline, so it runs after the current lifecycle call
     * returns. On first start activityBA is still null and afterFirstLayout raises the resume
     * itself.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
    }

    /**
     * Results go to processBA, which hands them to whatever started an activity for a result
     * through it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Raises the globals event, which lands in _globals below.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Calls main's static initializeProcessGlobals by reflection, using the class name built from
     * the package name. Any failure is rethrown as a RuntimeException, which stops the create
     * path.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Holds only a weak reference to the instance. When run, it drops the resume if no instance is
     * current or another one has become current, for example when the screen was paused again
     * before the message ran.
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
            BA.LogInfo("** Activity (setting) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    public Common __c = null;
    /**
     * Set in _globals and sent to logoutservice as the "Update" entry of the request map in
     * _logout_click.
     */
    public static String _surl_logout = "";
    public ButtonWrapper _actionbutton = null;
    public ScrollViewWrapper _contentscroll = null;
    public LabelWrapper _titlelabel = null;
    public LabelWrapper _subtitlelabel = null;
    public LabelWrapper _hintlabel = null;
    public ImageViewWrapper _menuiconimage = null;
    public LabelWrapper _menutitlelabel = null;
    public LabelWrapper _menusublabel = null;
    public LabelWrapper _menuclose = null;
    public LabelWrapper _menul = null;
    public LabelWrapper _menul3 = null;
    public LabelWrapper _menul4 = null;
    public LabelWrapper _headerlabel = null;
    public LabelWrapper _footerlabel = null;
    public LabelWrapper _statuslabel = null;
    public LabelWrapper _infolabel = null;
    public ImageViewWrapper _menuiconlogo = null;
    public ImageViewWrapper _menuicona = null;
    public ImageViewWrapper _menuiconb = null;
    public ImageViewWrapper _menuiconc = null;
    public ImageViewWrapper _menuicond = null;
    // true while the side menu may start a new open/close animation
    public static boolean _menuidle = false;
    // Tag 0 = menu closed, 1 = menu open
    public PanelWrapper _menupanel = null;
    /**
     * Dark panel 80%x wide and as tall as the screen inside _menupanel. It holds the logo at the
     * top and _menuinnerpanel below it.
     */
    public PanelWrapper _menucontainer = null;
    public PanelWrapper _menuinnerpanel = null;
    /**
     * Scroll view inside _menuinnerpanel that holds the 11 menu rows built by _buildmenuitems.
     */
    public ScrollViewWrapper _menuscrollview = null;
    /**
     * Full-screen dimming layer added beneath _menupanel. It is hidden while the menu is closed
     * and receives the fling gestures that close the menu.
     */
    public PanelWrapper _overlaypanel = null;
    public ImageViewWrapper _menuimage = null;
    /**
     * One-shot delay of 350 ms, started by a menu row click and stopped again in its own tick,
     * which then opens the chosen submenu.
     */
    public Timer _menutick = null;
    /**
     * Row index waiting for _tmmenu_tick to pass on to OpenSubMenu. -1 means nothing is pending,
     * and _opensubmenu resets it to -1 in every case it handles.
     */
    public static int _pendingsubmenu = 0;
    public ImageUtils _imageutils = null;
    public LayoutValues _layoutvalues = null;
    public ImageViewWrapper _avatarimage = null;
    public ImageViewWrapper _menubarimage = null;
    public ButtonWrapper _buttonmenu = null;
    public ButtonWrapper _buttonopen = null;
    public ButtonWrapper _buttonclose = null;
    /**
     * Attached to _overlaypanel in _buildmenu and raises the Gesture_* events; only the fling
     * handler does anything.
     */
    public GestureDetectorForB4A _gesture = null;
    public LabelWrapper _messagecountlabel = null;
    public LabelWrapper _fontlabel = null;
    public LabelWrapper _fontsizelabel = null;
    /**
     * Entry index 0 to 3 stands for page sizes 10, 25, 50 and 100, both when loading in
     * _activity_create and when saving in _save_click.
     */
    public SpinnerWrapper _messagecountspinner = null;
    /**
     * Entry index i stands for font size 10 + 2i, so the range runs from 10 at index 0 to 22 at
     * index 6.
     */
    public SpinnerWrapper _fontsizespinner = null;
    /**
     * Index 0 is "default", 1 is byekan.ttf, 2 is broya.ttf and 3 is naskh.ttf, in both the load
     * switch and _save_click.
     */
    public SpinnerWrapper _fontspinner = null;
    public LabelWrapper _savelabel = null;
    public CompoundButtonWrapper.CheckBoxWrapper _unused = null;
    public LabelWrapper _counthelplabel = null;
    /**
     * Index = stored count mode − 1, so the four entries stand for modes 1 to 4.
     */
    public SpinnerWrapper _countmodespinner = null;
    public main _main = null;
    public httputils2service _httputils2service = null;
    public cpublic _cpublic = null;
    public statemanager _statemanager = null;
    public dateutils _dateutils = null;
    public login _login = null;
    public compose _compose = null;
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

    /**
     * Builds the whole screen and requires _globals to have run first, since every field used here
     * is initialized rather than created. The steps run in this order: layout values, background,
     * timer, header bar, content scroll, side menu, settings rows, and last the spinner selections
     * loaded from cpublic. The return value is always "".
     */
    public static String _activity_create(boolean firstTime) throws Exception {
        mostCurrent._layoutvalues = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
        mostCurrent._activity.setColor(Colors.ARGB(255, 243, 243, 243));
        // The event name "tmMenu" binds the timer to _tmmenu_tick. Its 350 ms interval is longer
        // than the 250 ms menu slide.
        mostCurrent._menutick.Initialize(processBA, "tmMenu", 350L);

        // header bar with logo, menu button and title
        PanelWrapper header = new PanelWrapper();
        ImageViewWrapper headerLogo = new ImageViewWrapper();
        header.Initialize(mostCurrent.activityBA, "");
        GradientDrawable headerBackground = new GradientDrawable();
        // Both gradient stops use the same color, so the 50dip header shows as a flat bar.
        int[] headerColors = new int[2];
        headerColors[0] = Colors.ARGB(255, 56, 56, 56);
        headerColors[1] = Colors.ARGB(255, 56, 56, 56);
        headerBackground.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), headerColors);
        header.setBackground(headerBackground.getObject());
        mostCurrent._activity.AddView(header.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.DipToCurrent(50));
        // The event name "Menu" makes a tap on the logo raise Menu_Click, so the logo toggles the
        // side menu just like the menu icon.
        headerLogo.Initialize(mostCurrent.activityBA, "Menu");
        headerLogo.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
        headerLogo.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "logo-pro-64.png",
                mostCurrent._layoutvalues.Width, mostCurrent._layoutvalues.Height).getObject());
        // The logo sits at x = 25dip, right after the 25dip-wide menu icon at x = 0.
        header.AddView(headerLogo.getObject(), Common.DipToCurrent(25), 0, Common.DipToCurrent(45),
                Common.DipToCurrent(45));
        mostCurrent._menuimage.Initialize(mostCurrent.activityBA, "Menu");
        mostCurrent._menuimage.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
        mostCurrent._menuimage.setBitmap(Common.LoadBitmap(File.getDirAssets(), "menu.png").getObject());
        header.AddView(mostCurrent._menuimage.getObject(), 0, 0, Common.DipToCurrent(25), Common.DipToCurrent(50));
        LabelWrapper headerTitle = new LabelWrapper();
        headerTitle.Initialize(mostCurrent.activityBA, "");
        headerTitle.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        headerTitle.setTextColor(Colors.White);
        headerTitle.setText("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a");
        headerTitle.setTypeface(main._typeface.getObject());
        // Size = 50dip × 350 / 1000dip, in which density cancels out; at density 2 this is 100 ×
        // 350 / 2000 = 17.5, the same as at density 1.
        headerTitle.setTextSize((float) ((double) (Common.DipToCurrent(50) * 350) / Common.DipToCurrent(1000)));
        header.AddView(headerTitle.getObject(), Common.PerXToCurrent(50.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(45.0F, mostCurrent.activityBA), Common.DipToCurrent(50));

        // The content scroll fills everything below the header: it starts at 50dip and is 100%y −
        // 50dip tall.
        mostCurrent._contentscroll.Initialize(mostCurrent.activityBA, 0);
        mostCurrent._contentscroll.setColor(Colors.Transparent);
        mostCurrent._activity.AddView(mostCurrent._contentscroll.getObject(), 0, Common.DipToCurrent(50),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - Common.DipToCurrent(50));
        // The menu is built after the header and scroll are added, so its overlay and panel are
        // added later and drawn on top of them.
        _buildmenu();

        mostCurrent._messagecountlabel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._messagecountlabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        mostCurrent._messagecountlabel.setText("\u062a\u0639\u062f\u0627\u062f \u067e\u06cc\u0627\u0645 \u0647\u0627\u06cc \u0647\u0631 \u0635\u0641\u062d\u0647");
        mostCurrent._messagecountlabel.setColor(Colors.ARGB(255, 241, 241, 241));
        mostCurrent._messagecountlabel.setTextSize(14.0F);
        mostCurrent._messagecountlabel.setTextColor(Colors.ARGB(255, 51, 51, 51));

        mostCurrent._fontlabel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._fontlabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        mostCurrent._fontlabel.setText("\u0641\u0648\u0646\u062a \u067e\u064a\u0627\u0645 \u0647\u0627");
        mostCurrent._fontlabel.setColor(Colors.ARGB(255, 241, 241, 241));
        mostCurrent._fontlabel.setTextSize(14.0F);
        mostCurrent._fontlabel.setTextColor(Colors.ARGB(255, 51, 51, 51));

        mostCurrent._fontsizelabel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._fontsizelabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        mostCurrent._fontsizelabel.setText("\u0627\u0646\u062f\u0627\u0632\u0647 \u0641\u0648\u0646\u062a");
        mostCurrent._fontsizelabel.setColor(Colors.ARGB(255, 241, 241, 241));
        mostCurrent._fontsizelabel.setTextSize(14.0F);
        mostCurrent._fontsizelabel.setTextColor(Colors.ARGB(255, 51, 51, 51));

        mostCurrent._messagecountspinner.Initialize(mostCurrent.activityBA, "");
        mostCurrent._messagecountspinner.setDropdownBackgroundColor(Colors.Black);
        mostCurrent._messagecountspinner.setDropdownTextColor(Colors.White);
        mostCurrent._messagecountspinner.setPrompt("\u062a\u0639\u062f\u0627\u062f \u067e\u06cc\u0627\u0645");
        // The entry order 10, 25, 50, 100 must match the index mapping used by the page size
        // switch below and by _save_click.
        mostCurrent._messagecountspinner.Add(cpublic._tostandarddigit(mostCurrent.activityBA, "10 \u067e\u06cc\u0627\u0645"));
        mostCurrent._messagecountspinner.Add(cpublic._tostandarddigit(mostCurrent.activityBA, "25 \u067e\u06cc\u0627\u0645"));
        mostCurrent._messagecountspinner.Add(cpublic._tostandarddigit(mostCurrent.activityBA, "50 \u067e\u06cc\u0627\u0645"));
        mostCurrent._messagecountspinner.Add(cpublic._tostandarddigit(mostCurrent.activityBA, "100 \u067e\u06cc\u0627\u0645"));
        mostCurrent._messagecountspinner.setTextColor(Colors.Black);

        mostCurrent._fontspinner.Initialize(mostCurrent.activityBA, "");
        mostCurrent._fontspinner.setDropdownBackgroundColor(Colors.Black);
        mostCurrent._fontspinner.setDropdownTextColor(Colors.White);
        mostCurrent._fontspinner.setPrompt("\u0641\u0648\u0646\u062a \u067e\u06cc\u0627\u0645 \u0647\u0627");
        // These four entries must stay in the order that the font name switch below and
        // _save_click expect.
        mostCurrent._fontspinner.Add("\u067e\u064a\u0634 \u0641\u0631\u0636 \u062f\u0633\u062a\u06af\u0627\u0647");
        mostCurrent._fontspinner.Add("\u06cc\u06a9\u0627\u0646");
        mostCurrent._fontspinner.Add("\u0631\u0648\u06cc\u0627");
        mostCurrent._fontspinner.Add("\u0646\u0633\u062e");
        mostCurrent._fontspinner.setTextColor(Colors.Black);

        mostCurrent._fontsizespinner.Initialize(mostCurrent.activityBA, "");
        mostCurrent._fontsizespinner.setDropdownBackgroundColor(Colors.Black);
        mostCurrent._fontsizespinner.setDropdownTextColor(Colors.White);
        mostCurrent._fontsizespinner.setPrompt("\u0627\u0646\u062f\u0627\u0632\u0647 \u0641\u0648\u0646\u062a");
        // Seven sizes from 10 to 22 in steps of 2; the load switch and _save_click both depend on
        // this order.
        mostCurrent._fontsizespinner.Add("10");
        mostCurrent._fontsizespinner.Add("12");
        mostCurrent._fontsizespinner.Add("14");
        mostCurrent._fontsizespinner.Add("16");
        mostCurrent._fontsizespinner.Add("18");
        mostCurrent._fontsizespinner.Add("20");
        mostCurrent._fontsizespinner.Add("22");
        mostCurrent._fontsizespinner.setTextColor(Colors.Black);

        mostCurrent._countmodespinner.Initialize(mostCurrent.activityBA, "");
        mostCurrent._countmodespinner.setDropdownBackgroundColor(Colors.Black);
        mostCurrent._countmodespinner.setDropdownTextColor(Colors.White);
        // Four count modes; the stored value is entry index + 1, so modes run from 1 to 4.
        mostCurrent._countmodespinner.Add("\u0639\u062f\u0645 \u0634\u0645\u0627\u0631\u0634 \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627 ( \u0628\u06cc\u0634\u062a\u0631\u06cc\u0646 \u0633\u0631\u0639\u062a )");
        mostCurrent._countmodespinner.Add("\u0634\u0645\u0627\u0631\u0634  \u06cc\u06a9 \u0628\u0627\u0631 \u062f\u0631 \u0647\u0641\u062a\u0647");
        mostCurrent._countmodespinner.Add("\u0634\u0645\u0627\u0631\u0634 \u06cc\u06a9 \u0628\u0627\u0631 \u062f\u0631 \u0631\u0648\u0632");
        mostCurrent._countmodespinner.Add("\u0634\u0645\u0627\u0631\u0634 \u0644\u062d\u0638\u0647 \u0627\u06cc ( \u06a9\u0645\u062a\u0631\u06cc\u0646 \u0633\u0631\u0639\u062a )");
        mostCurrent._countmodespinner.setTextColor(Colors.Black);

        mostCurrent._counthelplabel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._counthelplabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
        mostCurrent._counthelplabel.setText("\u0645\u062d\u0627\u0633\u0628\u0647 \u062a\u0639\u062f\u0627\u062f \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627\u06cc \u0647\u0631 \u062a\u06af \u0628\u0631\u0627\u06cc \u06a9\u0646\u062a\u0631\u0644 \u0633\u0631\u0639\u062a \u0628\u0631\u0646\u0627\u0645\u0647");
        mostCurrent._counthelplabel.setColor(Colors.ARGB(255, 241, 241, 241));
        mostCurrent._counthelplabel.setTextSize(14.0F);
        mostCurrent._counthelplabel.setTextColor(Colors.ARGB(255, 51, 51, 51));

        // The event name "Save" routes taps on this label to _save_click.
        mostCurrent._savelabel.Initialize(mostCurrent.activityBA, "Save");
        mostCurrent._savelabel.setText("\u0630\u062e\u06cc\u0631\u0647");
        mostCurrent._savelabel.setColor(Colors.ARGB(255, 255, 162, 0));
        mostCurrent._savelabel.setGravity(Gravity.CENTER);
        mostCurrent._savelabel.setTextColor(Colors.White);
        mostCurrent._savelabel.setTypeface(main._typeface.getObject());
        ColorDrawable bg = new ColorDrawable();
        // A ColorDrawable with a 5dip corner radius replaces the flat color set above, giving the
        // button rounded corners.
        bg.Initialize(Colors.ARGB(255, 255, 162, 0), Common.DipToCurrent(5));
        mostCurrent._savelabel.setBackground(bg.getObject());

        // Padding is applied through cpublic._setpadding: 15dip for the save button and 10dip for
        // each of the text labels.
        cpublic._setpadding(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._savelabel.getObject()), Common.DipToCurrent(15));
        // Used further down to measure the height of the wrapped help text.
        StringUtils stringUtils = new StringUtils();
        cpublic._setpadding(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._counthelplabel.getObject()), Common.DipToCurrent(10));
        cpublic._setpadding(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._messagecountlabel.getObject()), Common.DipToCurrent(10));
        cpublic._setpadding(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._fontlabel.getObject()), Common.DipToCurrent(10));
        cpublic._setpadding(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._fontsizelabel.getObject()), Common.DipToCurrent(10));

        // each row is placed below the previous one
        mostCurrent._contentscroll.getPanel().AddView(mostCurrent._messagecountlabel.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(98.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        // Each top = previous top + previous height, read back right after that view was added;
        // for example the first label sits at 0 with height 40dip, so this spinner starts at
        // 40dip.
        mostCurrent._contentscroll.getPanel().AddView(mostCurrent._messagecountspinner.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                mostCurrent._messagecountlabel.getHeight() + mostCurrent._messagecountlabel.getTop(),
                Common.PerXToCurrent(98.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        mostCurrent._contentscroll.getPanel().AddView(mostCurrent._fontlabel.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                mostCurrent._messagecountspinner.getHeight() + mostCurrent._messagecountspinner.getTop(),
                Common.PerXToCurrent(98.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        mostCurrent._contentscroll.getPanel().AddView(mostCurrent._fontspinner.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                mostCurrent._fontlabel.getHeight() + mostCurrent._fontlabel.getTop(),
                Common.PerXToCurrent(98.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        mostCurrent._contentscroll.getPanel().AddView(mostCurrent._fontsizelabel.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                mostCurrent._fontspinner.getHeight() + mostCurrent._fontspinner.getTop(),
                Common.PerXToCurrent(98.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        mostCurrent._contentscroll.getPanel().AddView(mostCurrent._fontsizespinner.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                mostCurrent._fontsizelabel.getHeight() + mostCurrent._fontsizelabel.getTop(),
                Common.PerXToCurrent(98.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        // The height wraps the content, so this label's height is not fixed here, and the next row
        // measures the text instead.
        mostCurrent._contentscroll.getPanel().AddView(mostCurrent._counthelplabel.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                mostCurrent._fontsizespinner.getHeight() + mostCurrent._fontsizespinner.getTop(),
                Common.PerXToCurrent(98.0F, mostCurrent.activityBA), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top = measured text height + label top + 20dip gap. The six 40dip rows above put the
        // help label at 240dip, so a text 60dip tall places this spinner at 320dip.
        mostCurrent._contentscroll.getPanel().AddView(mostCurrent._countmodespinner.getObject(),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                stringUtils.MeasureMultilineTextHeight(mostCurrent._counthelplabel.getObject(),
                mostCurrent._counthelplabel.getText()) + mostCurrent._counthelplabel.getTop()
                + Common.DipToCurrent(20),
                Common.PerXToCurrent(98.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        // Centered button: it starts at 25%x, is 50%x wide and sits 20dip below the count mode
        // spinner.
        mostCurrent._contentscroll.getPanel().AddView(mostCurrent._savelabel.getObject(),
                Common.PerXToCurrent(25.0F, mostCurrent.activityBA),
                mostCurrent._countmodespinner.getTop() + mostCurrent._countmodespinner.getHeight()
                + Common.DipToCurrent(20),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inner panel height = save button height (through cpublic._getviewheight) + its top +
        // 40dip bottom margin, so the scroll range reaches past the button.
        mostCurrent._contentscroll.getPanel().setHeight(cpublic._getviewheight(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) mostCurrent._savelabel.getObject())) + mostCurrent._savelabel.getTop() + Common.DipToCurrent(40));
        mostCurrent._contentscroll.getPanel().Invalidate();

        // load the stored settings into the spinners
        mostCurrent._countmodespinner.setSelectedIndex(cpublic._gettagcountmode(mostCurrent.activityBA) - 1);
        // The lower-cased stored name is matched against the four font names. A name that matches
        // none leaves the spinner on its current entry.
        switch (BA.switchObjectToInt(cpublic._getfontname(mostCurrent.activityBA).toLowerCase(), "default",
                "byekan.ttf", "broya.ttf", "naskh.ttf")) {
            case 0:
                mostCurrent._fontspinner.setSelectedIndex(0);
                break;
            case 1:
                mostCurrent._fontspinner.setSelectedIndex(1);
                break;
            case 2:
                mostCurrent._fontspinner.setSelectedIndex(2);
                break;
            case 3:
                mostCurrent._fontspinner.setSelectedIndex(3);
                break;
            default:
                break;
        }
        // The stored size is matched against 10 to 22; an unmatched size leaves the spinner
        // unchanged.
        switch (BA.switchObjectToInt(cpublic._getfontsize(mostCurrent.activityBA), 10, 12, 14, 16, 18, 20, 22)) {
            case 0:
                mostCurrent._fontsizespinner.setSelectedIndex(0);
                break;
            case 1:
                mostCurrent._fontsizespinner.setSelectedIndex(1);
                break;
            case 2:
                mostCurrent._fontsizespinner.setSelectedIndex(2);
                break;
            case 3:
                mostCurrent._fontsizespinner.setSelectedIndex(3);
                break;
            case 4:
                mostCurrent._fontsizespinner.setSelectedIndex(4);
                break;
            case 5:
                mostCurrent._fontsizespinner.setSelectedIndex(5);
                break;
            case 6:
                mostCurrent._fontsizespinner.setSelectedIndex(6);
                break;
            default:
                break;
        }
        // Unlike the two switches above, an unmatched page size falls back to entry 0, which is 10
        // messages.
        switch (BA.switchObjectToInt(cpublic._getpagesize(mostCurrent.activityBA), 10, 25, 50, 100)) {
            case 0:
                mostCurrent._messagecountspinner.setSelectedIndex(0);
                break;
            case 1:
                mostCurrent._messagecountspinner.setSelectedIndex(1);
                break;
            case 2:
                mostCurrent._messagecountspinner.setSelectedIndex(2);
                break;
            case 3:
                mostCurrent._messagecountspinner.setSelectedIndex(3);
                break;
            default:
                mostCurrent._messagecountspinner.setSelectedIndex(0);
                break;
        }
        return "";
    }

    /**
     * The Menu key opens the menu only while it is closed, and Back closes it only while it is
     * open; both return true to consume the key. Every other case returns false, so Back with the
     * menu closed finishes the activity through HandleKeyDelayed. Before the menu panel is
     * initialized, every key returns false.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        switch (BA.switchObjectToInt(_keycode, KeyCodes.KEYCODE_MENU, KeyCodes.KEYCODE_BACK)) {
            case 0:
                if (!mostCurrent._menupanel.IsInitialized())
                    return false;
                if (mostCurrent._menupanel.getTag().equals(0)) {
                    _openmenu();
                    return true;
                }
                return false;
            case 1:
                if (!mostCurrent._menupanel.IsInitialized())
                    return false;
                if (mostCurrent._menupanel.getTag().equals(1)) {
                    if (cpublic._issdk14or15(mostCurrent.activityBA)) {
                        // Without animation, snap the panel off-screen at -80%x and set the same
                        // state AnimationClose_AnimationEnd would, including re-arming
                        // _menuidle.
                        mostCurrent._menupanel.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0,
                                Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                        mostCurrent._menupanel.setTag(0);
                        mostCurrent._overlaypanel.setVisible(false);
                        _menuidle = true;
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
     * Pausing needs no action on this screen.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * Resuming needs no action on this screen.
     */
    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * A translate animation only moves what is drawn, and the view's layout stays where it was.
     * This end handler therefore places the panel at −80%x itself, marks it closed, hides the
     * overlay and re-arms _menuidle.
     */
    public static String _animationclose_animationend() throws Exception {
        mostCurrent._menupanel.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._menupanel.setTag(0);
        mostCurrent._overlaypanel.setVisible(false);
        // Re-armed only when a slide ends, or in the no-animation paths, so no new open or close
        // starts while one is running.
        _menuidle = true;
        return "";
    }

    /**
     * Places the panel at x = 0, where the open slide ended, marks it open with Tag 1 and shows
     * the overlay.
     */
    public static String _animationopen_animationend() throws Exception {
        mostCurrent._menupanel.SetLayout(0, 0, Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._menupanel.setTag(1);
        mostCurrent._overlaypanel.setVisible(true);
        _menuidle = true;
        return "";
    }

    /**
     * Does nothing while a slide is running, that is while _menuidle is false. Otherwise the panel
     * slides 80%x to the left in 250 ms and the overlay fades from 1 to 0. The event name
     * "AnimationClose" sends the end of the slide to _animationclose_animationend, and the fade
     * has an empty event name and raises nothing.
     */
    public static String _closemenu() throws Exception {
        if (_menuidle) {
            AnimationWrapper anim1 = new AnimationWrapper();
            anim1.InitializeTranslate(mostCurrent.activityBA, "AnimationClose", 0.0F, 0.0F,
                    Common.PerXToCurrent(80.0F, mostCurrent.activityBA) * -1, 0.0F);
            anim1.setDuration(250L);
            anim1.Start(mostCurrent._menupanel.getObject());
            AnimationWrapper anim2 = new AnimationWrapper();
            anim2.InitializeAlpha(mostCurrent.activityBA, "", 1.0F, 0.0F);
            anim2.setDuration(250L);
            anim2.Start(mostCurrent._overlaypanel.getObject());
            _menuidle = false;
        }
        return "";
    }

    /**
     * Opens compose only when both main._userid and main._useridentity are non-empty, otherwise
     * login; both paths use the same zoom transition.
     */
    public static String _compose_click() throws Exception {
        if (!main._userid.equalsIgnoreCase("") && !main._useridentity.equalsIgnoreCase("")) {
            Common.StartActivity(mostCurrent.activityBA, compose.getObject());
            cpublic._overrideactanimation(mostCurrent.activityBA, "zoom_enter", "zoom_exit");
        } else {
            Common.StartActivity(mostCurrent.activityBA, login.getObject());
            cpublic._overrideactanimation(mostCurrent.activityBA, "zoom_enter", "zoom_exit");
        }
        return "";
    }

    /**
     * Builds the side menu: a panel 80%x wide starting off-screen at −80%x with Tag 0, a container
     * holding the logo and an inner panel with the row scroll view. The full-screen overlay is
     * added before the menu panel, so the menu draws above the overlay and the overlay above the
     * content.
     */
    public static String _buildmenu() throws Exception {
        mostCurrent._menuscrollview.Initialize(mostCurrent.activityBA, Common.DipToCurrent(0));
        mostCurrent._menuscrollview.setColor(Colors.Transparent);
        Reflection r = new Reflection();
        r.Target = mostCurrent._menuscrollview.getObject();
        // The vertical scrollbar of the menu scroll view is turned off by reflection, with the
        // argument passed as a string and its type named.
        r.RunMethod2("setVerticalScrollBarEnabled", BA.ObjectToString(false), "java.lang.boolean");
        try {
            // A failure is only recorded, and menu building continues.
            r.RunMethod2("setOverScrollMode", BA.NumberToString(View.OVER_SCROLL_NEVER), "java.lang.int");
        } catch (Exception e) {
            processBA.setLastException(e);
        }
        mostCurrent._menupanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._menupanel.setColor(Colors.ARGB(180, 0, 0, 0));
        mostCurrent._menupanel.setTag(0);
        mostCurrent._menucontainer.Initialize(mostCurrent.activityBA, "");
        mostCurrent._menucontainer.setColor(Colors.ARGB(255, 60, 60, 60));
        mostCurrent._menupanel.AddView(mostCurrent._menucontainer.getObject(), 0, 0,
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._menuinnerpanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._menuinnerpanel.setColor(Colors.ARGB(255, 60, 60, 60));
        // Inset by 1dip on each side and starting 91dip from the top, below the logo area; width
        // 80%x − 2dip and height 90%y − 2dip.
        mostCurrent._menucontainer.AddView(mostCurrent._menuinnerpanel.getObject(), Common.DipToCurrent(1),
                Common.DipToCurrent(90) + Common.DipToCurrent(1),
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA) - Common.DipToCurrent(2),
                Common.PerYToCurrent(90.0F, mostCurrent.activityBA) - Common.DipToCurrent(2));
        ImageViewWrapper logoImage = new ImageViewWrapper();
        logoImage.Initialize(mostCurrent.activityBA, "");
        logoImage.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
        logoImage.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "logo-menu.png",
                mostCurrent._layoutvalues.Width, mostCurrent._layoutvalues.Height).getObject());
        // Left = (container width − 176dip) / 2 centers the logo; the container width is already
        // known because it was added at 80%x. For example, at density 1 a 288-pixel container
        // gives (288 − 176) / 2 = 56.
        int logoWidth = Common.DipToCurrent(176);
        mostCurrent._menucontainer.AddView(logoImage.getObject(),
                (int) ((mostCurrent._menucontainer.getWidth() - logoWidth) / 2.0),
                Common.DipToCurrent(10), logoWidth, Common.DipToCurrent(60));
        // The row scroll view is 98.5%y − 5dip − 90dip tall, starting 5dip into the inner panel.
        mostCurrent._menuinnerpanel.AddView(mostCurrent._menuscrollview.getObject(), 0, Common.DipToCurrent(5),
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(98.5F, mostCurrent.activityBA) - Common.DipToCurrent(5) - Common.DipToCurrent(90));
        mostCurrent._overlaypanel.Initialize(mostCurrent.activityBA, "Overlay");
        mostCurrent._overlaypanel.setColor(Colors.ARGB(150, 0, 0, 0));
        // A zero-length fade to alpha 0 hides the overlay at once. Its "HideOverlay" end event
        // then makes the view invisible through _hideoverlay_animationend.
        AnimationWrapper animHide = new AnimationWrapper();
        animHide.InitializeAlpha(mostCurrent.activityBA, "HideOverlay", 1.0F, 0.0F);
        animHide.setDuration(0L);
        animHide.Start(mostCurrent._overlaypanel.getObject());
        mostCurrent._activity.AddView(mostCurrent._overlaypanel.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._activity.AddView(mostCurrent._menupanel.getObject(),
                -Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        _buildmenuitems();
        // Gesture events from the overlay are raised with the prefix "Gesture", so a fling reaches
        // _gesture_onfling.
        mostCurrent._gesture.SetOnGestureListener(processBA, mostCurrent._overlaypanel.getObject(), "Gesture");
        return "";
    }

    /**
     * Cuts 11 icons out of one asset and builds 11 menu rows 60dip tall. Each row holds a label
     * and an icon that both raise MenuItemSelected_Click and carry the row index as their Tag,
     * plus a divider under every row except the last.
     */
    public static String _buildmenuitems() throws Exception {
        CanvasWrapper.BitmapWrapper sourceBmp = new CanvasWrapper.BitmapWrapper();
        CanvasWrapper.BitmapWrapper[] slice = new CanvasWrapper.BitmapWrapper[11];
        for (int i = 0; i < slice.length; i++) {
            slice[i] = new CanvasWrapper.BitmapWrapper();
        }
        // menuicons.png holds the icons stacked vertically, 128x128 each
        sourceBmp.setObject(ImageUtils.LoadScaledBitmap(File.getDirAssets(), "menuicons.png", -1, -1, true));
        for (int i = 0; i <= 10; i++) {
            slice[i].setObject(ImageUtils.Crop(sourceBmp, 0, i * 128, 128, 128));
            slice[i].setObject(ImageUtils.CreateScaledBitmap(slice[i], 128, 128, true));
        }
        int rowHeight = Common.DipToCurrent(60);
        for (int r = 0; r <= 10; r++) {
            PanelWrapper container = new PanelWrapper();
            LabelWrapper itemLabel = new LabelWrapper();
            itemLabel.Initialize(mostCurrent.activityBA, "MenuItemSelected");
            itemLabel.setGravity(Bit.Or(Gravity.RIGHT, Gravity.CENTER_VERTICAL));
            itemLabel.setTextColor(Colors.ARGB(255, 220, 220, 220));
            // Size = 60dip × 250 / 1000dip, in which density cancels out, giving 15 at every
            // density.
            itemLabel.setTextSize((float) ((double) (rowHeight * 250) / Common.DipToCurrent(1000)));
            itemLabel.setTypeface(main._typeface.getObject());
            itemLabel.setTag(r);
            container.Initialize(mostCurrent.activityBA, "");
            container.setColor(Colors.Transparent);
            ImageViewWrapper imgIcon = new ImageViewWrapper();
            imgIcon.Initialize(mostCurrent.activityBA, "MenuItemSelected");
            imgIcon.setGravity(Bit.Or(Gravity.CENTER, Gravity.FILL));
            imgIcon.setTag(r);
            RichStringBuilder.RichString richText = new RichStringBuilder.RichString();
            imgIcon.setBitmap(slice[r].getObject());
            String stext;
            // The row index picks the title. This order must match the icon slice order and the
            // cases of _opensubmenu, which act on the same index.
            switch (r) {
                case 0:
                    stext = "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc";
                    break;
                case 1:
                    stext = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a";
                    break;
                case 2:
                    stext = "\u067e\u06cc\u0627\u0645 \u0647\u0627";
                    break;
                case 3:
                    stext = "\u0627\u0631\u0633\u0627\u0644 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631";
                    break;
                case 4:
                    stext = "\u0631\u0627\u0647\u0646\u0645\u0627";
                    break;
                case 5:
                    stext = "\u0641\u0631\u0648\u0634\u06af\u0627\u0647";
                    break;
                case 6:
                    stext = "\u0631\u0627\u06cc \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
                    break;
                case 7:
                    stext = "\u062d\u0645\u0627\u06cc\u062a \u0627\u0632 \u0645\u0627";
                    break;
                case 8:
                    stext = "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627";
                    break;
                case 9:
                    stext = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0628\u0631\u0646\u0627\u0645\u0647";
                    break;
                case 10:
                    stext = "\u062f\u0631\u0628\u0627\u0631\u0647 \u0648\u0628 \u0633\u0627\u06cc\u062a";
                    break;
                default:
                    stext = "";
                    break;
            }
            richText.Initialize(stext);
            // The colour and size calls affect only text wrapped in the {Black}, {Gray} and {Size}
            // markers.
            richText.Color2(Colors.Black, "{Black}");
            richText.Color2(Colors.ARGB(255, 118, 122, 125), "{Gray}");
            richText.RelativeSize2(0.8F, "{Size}");
            itemLabel.setText(richText.getObject());
            PanelWrapper divider = new PanelWrapper();
            divider.Initialize(mostCurrent.activityBA, "");
            divider.setColor(Colors.ARGB(255, 102, 102, 102));
            // The label spans from 0 to container width − 30dip − 20dip; at density 1 with a
            // 300-pixel container, that is 250 pixels.
            container.AddView(itemLabel.getObject(), 0, 0,
                    (int) (mostCurrent._menucontainer.getWidth() - rowHeight / 2.0 - Common.DipToCurrent(20)),
                    rowHeight);
            // The icon is a 30dip square at x = width − 40dip and y = 15dip, which centers it
            // vertically in the 60dip row; with the same 300-pixel container it starts at 260.
            container.AddView(imgIcon.getObject(),
                    (int) (mostCurrent._menucontainer.getWidth() - rowHeight / 2.0 - Common.DipToCurrent(10)),
                    (int) (rowHeight / 4.0), (int) (rowHeight / 2.0), (int) (rowHeight / 2.0));
            // Rows 0 to 9 get a 1dip divider on their bottom edge, and row 10, the last, gets
            // none.
            if (r < 10) {
                container.AddView(divider.getObject(), 0, rowHeight - Common.DipToCurrent(1),
                        Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.DipToCurrent(1));
            }
            mostCurrent._menuscrollview.getPanel().AddView(container.getObject(), 0, r * rowHeight,
                    Common.PerXToCurrent(80.0F, mostCurrent.activityBA), rowHeight);
        }
        // 11 rows × 60dip give an inner panel 660dip tall.
        mostCurrent._menuscrollview.getPanel().setHeight(11 * rowHeight);
        mostCurrent._menuscrollview.getPanel().Invalidate();
        mostCurrent._menuscrollview.setScrollPosition(0);
        return "";
    }

    /**
     * Double taps on the overlay need no action.
     */
    public static String _gesture_ondoubletap(float _x, float _y, Object _motionevent) throws Exception {
        return "";
    }

    public static String _gesture_ondown(float _x, float _y, Object _motionevent) throws Exception {
        return "";
    }

    /**
     * Any fling on the overlay closes an open menu; its direction and speed are ignored. Without
     * animation the panel is snapped shut in the same way as in _activity_keypress.
     */
    public static String _gesture_onfling(float _velocityx, float _velocityy, Object _e1, Object _e2) throws Exception {
        if (mostCurrent._menupanel.getTag().equals(1)) {
            if (cpublic._issdk14or15(mostCurrent.activityBA)) {
                mostCurrent._menupanel.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0,
                        Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                mostCurrent._menupanel.setTag(0);
                mostCurrent._overlaypanel.setVisible(false);
                _menuidle = true;
            } else {
                _closemenu();
            }
        }
        return "";
    }

    public static String _gesture_onlongpress(float _x, float _y, Object _motionevent) throws Exception {
        return "";
    }

    public static String _gesture_onscroll(float _distancex, float _distancey, Object _e1, Object _e2) throws Exception {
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

    /**
     * Returning false leaves the touch to the detector's default handling.
     */
    public static boolean _gesture_ontouch(int _action, float _x, float _y, Object _motionevent) throws Exception {
        return false;
    }

    /**
     * Runs before _activity_create for every new instance. It gives each view field a fresh,
     * uninitialized wrapper that create then initializes. It also resets shared static state:
     * _menuidle becomes true and _pendingsubmenu becomes -1.
     */
    public static String _globals() throws Exception {
        _surl_logout = "";
        _surl_logout = "http://www.app.example/sms/json/logout";
        mostCurrent._actionbutton = new ButtonWrapper();
        mostCurrent._contentscroll = new ScrollViewWrapper();
        mostCurrent._titlelabel = new LabelWrapper();
        mostCurrent._subtitlelabel = new LabelWrapper();
        mostCurrent._hintlabel = new LabelWrapper();
        mostCurrent._menuiconimage = new ImageViewWrapper();
        mostCurrent._menutitlelabel = new LabelWrapper();
        mostCurrent._menusublabel = new LabelWrapper();
        mostCurrent._menuclose = new LabelWrapper();
        mostCurrent._menul = new LabelWrapper();
        mostCurrent._menul3 = new LabelWrapper();
        mostCurrent._menul4 = new LabelWrapper();
        mostCurrent._headerlabel = new LabelWrapper();
        mostCurrent._footerlabel = new LabelWrapper();
        mostCurrent._statuslabel = new LabelWrapper();
        mostCurrent._infolabel = new LabelWrapper();
        mostCurrent._menuiconlogo = new ImageViewWrapper();
        mostCurrent._menuicona = new ImageViewWrapper();
        mostCurrent._menuiconb = new ImageViewWrapper();
        mostCurrent._menuiconc = new ImageViewWrapper();
        mostCurrent._menuicond = new ImageViewWrapper();
        _menuidle = false;
        _menuidle = true;
        mostCurrent._menupanel = new PanelWrapper();
        mostCurrent._menucontainer = new PanelWrapper();
        mostCurrent._menuinnerpanel = new PanelWrapper();
        mostCurrent._menuscrollview = new ScrollViewWrapper();
        mostCurrent._overlaypanel = new PanelWrapper();
        mostCurrent._menuimage = new ImageViewWrapper();
        mostCurrent._menutick = new Timer();
        _pendingsubmenu = 0;
        _pendingsubmenu = -1;
        mostCurrent._imageutils = new ImageUtils();
        mostCurrent._layoutvalues = new LayoutValues();
        mostCurrent._avatarimage = new ImageViewWrapper();
        mostCurrent._menubarimage = new ImageViewWrapper();
        mostCurrent._buttonmenu = new ButtonWrapper();
        mostCurrent._buttonopen = new ButtonWrapper();
        mostCurrent._buttonclose = new ButtonWrapper();
        mostCurrent._gesture = new GestureDetectorForB4A();
        mostCurrent._messagecountlabel = new LabelWrapper();
        mostCurrent._fontlabel = new LabelWrapper();
        mostCurrent._fontsizelabel = new LabelWrapper();
        mostCurrent._messagecountspinner = new SpinnerWrapper();
        mostCurrent._fontsizespinner = new SpinnerWrapper();
        mostCurrent._fontspinner = new SpinnerWrapper();
        mostCurrent._savelabel = new LabelWrapper();
        mostCurrent._unused = new CompoundButtonWrapper.CheckBoxWrapper();
        mostCurrent._counthelplabel = new LabelWrapper();
        mostCurrent._countmodespinner = new SpinnerWrapper();
        return "";
    }

    /**
     * Ends the zero-length fade started in _buildmenu by making the overlay invisible.
     */
    public static String _hideoverlay_animationend() throws Exception {
        mostCurrent._overlaypanel.setVisible(false);
        return "";
    }

    public static String _hideoverlay0_animationend() throws Exception {
        return "";
    }

    /**
     * The response body is not read. The method marks main as logged out and closes this screen.
     */
    public static String _logout(String _responsebody) throws Exception {
        main._loggedin = false;
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Offline, it only shows a toast. Online, it puts the logout address under "Update", shows a
     * progress dialog that can be cancelled, and lets it draw with DoEvents. It then sets this
     * class as the service's callback target and main's token as its cookie, and queues Download
     * on logoutservice for after the current event.
     */
    public static String _logout_click() throws Exception {
        if (cpublic._isconnected(mostCurrent.activityBA)) {
            Map data = new Map();
            data.Initialize();
            data.Put("Update", _surl_logout);
            Common.ProgressDialogShow2(mostCurrent.activityBA,
                    "\u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f",
                    true);
            Common.DoEvents();
            logoutservice._callbacktarget = getObject();
            logoutservice._sessioncookie = main._token_value;
            Common.CallSubDelayed2(mostCurrent.activityBA, logoutservice.getObject(), "Download", data);
        } else {
            Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.",
                    true);
        }
        return "";
    }

    /**
     * Toggles the menu by its Tag: 0 opens it, and 1 closes it either at once or with the slide.
     * Any other Tag does nothing.
     */
    public static String _menu_click() throws Exception {
        switch (BA.switchObjectToInt(mostCurrent._menupanel.getTag(), 0, 1)) {
            case 0:
                _openmenu();
                break;
            case 1:
                if (cpublic._issdk14or15(mostCurrent.activityBA)) {
                    mostCurrent._menupanel.SetLayout(-Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0,
                            Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                            Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
                    mostCurrent._menupanel.setTag(0);
                    mostCurrent._overlaypanel.setVisible(false);
                    _menuidle = true;
                } else {
                    _closemenu();
                }
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * The tapped label or icon carries its row index as Tag, which becomes the pending submenu.
     * _closemenu is ignored while a slide is running, but the timer is still started, so the
     * chosen row opens either way.
     */
    public static String _menuitemselected_click() throws Exception {
        ConcreteViewWrapper sender = new ConcreteViewWrapper();
        sender.setObject((View) Common.Sender(mostCurrent.activityBA));
        _pendingsubmenu = (int) BA.ObjectToNumber(sender.getTag());
        _closemenu();
        // the submenu opens once the close animation had time to run
        mostCurrent._menutick.setEnabled(true);
        return "";
    }

    /**
     * Opens the avatar page with a view intent.
     */
    public static String _openavatar_click() throws Exception {
        IntentWrapper i = new IntentWrapper();
        i.Initialize(IntentWrapper.ACTION_VIEW, "http://www.app.example/user/avatar/");
        Common.StartActivity(mostCurrent.activityBA, i.getObject());
        return "";
    }

    /**
     * The keyboard is hidden first. While a slide is running the call is ignored. Otherwise the
     * row list scrolls back to the top, with a failure only recorded, and the panel slides 80%x to
     * the right from its off-screen spot while the overlay fades in. "AnimationOpen" sends the end
     * to _animationopen_animationend.
     */
    public static String _openmenu() throws Exception {
        Phone.HideKeyboard(mostCurrent._activity);
        if (_menuidle) {
            try {
                mostCurrent._menuscrollview.FullScroll(false);
            } catch (Exception e) {
                processBA.setLastException(e);
            }
            AnimationWrapper anim1 = new AnimationWrapper();
            anim1.InitializeTranslate(mostCurrent.activityBA, "AnimationOpen", 0.0F, 0.0F,
                    Common.PerXToCurrent(80.0F, mostCurrent.activityBA), 0.0F);
            anim1.setDuration(250L);
            anim1.Start(mostCurrent._menupanel.getObject());
            AnimationWrapper anim2 = new AnimationWrapper();
            anim2.InitializeAlpha(mostCurrent.activityBA, "", 0.0F, 1.0F);
            anim2.setDuration(250L);
            anim2.Start(mostCurrent._overlaypanel.getObject());
            _menuidle = false;
        }
        return "";
    }

    public static String _opensubmenu(int _menuitem) throws Exception {
        // Index is the menu row. Every handled case resets the pending value to -1. Index 1 only
        // resets it and starts nothing.
        switch (_menuitem) {
            case 0:
                // The account item opens login, or the profile when already logged in.
                if (!main._loggedin) {
                    _pendingsubmenu = -1;
                    Common.StartActivity(mostCurrent.activityBA, login.getObject());
                } else {
                    _pendingsubmenu = -1;
                    Common.StartActivity(mostCurrent.activityBA, profile.getObject());
                }
                break;
            case 1:
                _pendingsubmenu = -1;
                break;
            case 2:
                _pendingsubmenu = -1;
                Common.StartActivity(mostCurrent.activityBA, news.getObject());
                break;
            case 3: {
                _pendingsubmenu = -1;
                String path = cpublic._getsourcedir(mostCurrent.activityBA,
                        cpublic._getapplicationinfo(mostCurrent.activityBA, "com.quavovex.payamakyab"));
                // Sharing goes ahead only when the package's source path contains the package name
                // and the file exists; otherwise a toast is shown.
                if (path.toLowerCase().contains("com.quavovex.payamakyab") && File.Exists("", path)) {
                    IntentWrapper intent = new IntentWrapper();
                    intent.Initialize(IntentWrapper.ACTION_SEND, "");
                    intent.SetType("application/vnd.android.package-archive");
                    JavaObject javaIntent = new JavaObject();
                    javaIntent.setObject(intent.getObject());
                    ContentResolverWrapper.UriWrapper uri = new ContentResolverWrapper.UriWrapper();
                    uri.Parse("file://" + path);
                    // The stream extra is put through JavaObject so the Uri object itself is
                    // passed, rather than through the string-based PutExtra used for the subject.
                    javaIntent.RunMethod("putExtra", new Object[]{"android.intent.extra.STREAM", uri.getObject()});
                    intent.PutExtra("android.intent.extra.SUBJECT", "\u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628");
                    Common.StartActivity(mostCurrent.activityBA, intent.getObject());
                } else {
                    Common.ToastMessageShow("\u0628\u0647 \u0639\u0644\u062a \u0646\u0628\u0648\u062f \u0641\u0627\u06cc\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u06cc\u0627\u0628\u060c \u0627\u0631\u0633\u0627\u0644 \u0627\u0645\u06a9\u0627\u0646 \u067e\u0630\u06cc\u0631 \u0646\u06cc\u0633\u062a.",
                            true);
                }
                break;
            }
            case 4:
                _pendingsubmenu = -1;
                _openurl("http://www.app.example/page/help");
                break;
            case 5:
                _pendingsubmenu = -1;
                // The purchase list opens only while cpublic._isonline reports a connection;
                // otherwise a toast is shown.
                if (cpublic._isonline(mostCurrent.activityBA)) {
                    Common.StartActivity(mostCurrent.activityBA, purchaselist.getObject());
                } else {
                    Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.",
                            true);
                }
                break;
            case 6: {
                _pendingsubmenu = -1;
                IntentWrapper i = new IntentWrapper();
                // Opens the app's details page in the store through a market URI.
                i.Initialize(IntentWrapper.ACTION_VIEW, "market://details?id=com.quavovex.payamakyab");
                Common.StartActivity(mostCurrent.activityBA, i.getObject());
                break;
            }
            case 7:
                _pendingsubmenu = -1;
                if (cpublic._isonline(mostCurrent.activityBA)) {
                    // The product id is set before payment starts, so that screen sees it when it
                    // opens.
                    payment._productid = "donate5000";
                    Common.StartActivity(mostCurrent.activityBA, payment.getObject());
                } else {
                    Common.ToastMessageShow("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a.",
                            true);
                }
                break;
            case 8:
                _pendingsubmenu = -1;
                Common.StartActivity(mostCurrent.activityBA, contactus.getObject());
                break;
            case 9:
                _pendingsubmenu = -1;
                Common.StartActivity(mostCurrent.activityBA, about.getObject());
                break;
            case 10:
                _pendingsubmenu = -1;
                _openurl("http://www.app.example/page/about");
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Opens the given address with an ACTION_VIEW intent.
     */
    public static String _openurl(String _url) throws Exception {
        IntentWrapper i = new IntentWrapper();
        i.Initialize(IntentWrapper.ACTION_VIEW, _url);
        Common.StartActivity(mostCurrent.activityBA, i.getObject());
        return "";
    }

    /**
     * Taps on the overlay need no action.
     */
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
     * This screen has no process-level variables to set.
     */
    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Each spinner choice is written to storage through cpublic, and for font, size and page size
     * also to main's static fields. The count mode is saved as index + 1. The toast is shown after
     * every save.
     */
    public static String _save_click() throws Exception {
        cpublic._settagcountmode(mostCurrent.activityBA, mostCurrent._countmodespinner.getSelectedIndex() + 1);
        // The match list is ordered 1, 2, 3, 0, so index 1 gives case 0 (byekan.ttf), 2 gives case
        // 1, 3 gives case 2, and index 0 gives case 3, which is "default".
        switch (BA.switchObjectToInt(mostCurrent._fontspinner.getSelectedIndex(), 1, 2, 3, 0)) {
            case 0:
                main._fontname = "byekan.ttf";
                cpublic._setfontname(mostCurrent.activityBA, "byekan.ttf");
                break;
            case 1:
                main._fontname = "broya.ttf";
                cpublic._setfontname(mostCurrent.activityBA, "broya.ttf");
                break;
            case 2:
                main._fontname = "naskh.ttf";
                cpublic._setfontname(mostCurrent.activityBA, "naskh.ttf");
                break;
            case 3:
                main._fontname = "default";
                cpublic._setfontname(mostCurrent.activityBA, "default");
                break;
            default:
                break;
        }
        // The screens opened next draw with main._typeface, so it is loaded from the saved font. A
        // name with no font asset ("default") gives the device font, as at start.
        try {
            main._typeface.setObject(TypefaceWrapper.LoadFromAssets(main._fontname));
        } catch (Exception e) {
            // When loading fails, the exception is recorded and the device default typeface is
            // used instead.
            processBA.setLastException(e);
            main._typeface.setObject(TypefaceWrapper.DEFAULT);
        }
        // Index i saves size 10 + 2i; for example index 3 stores 16 in main._messagetextsize and
        // in storage.
        switch (BA.switchObjectToInt(mostCurrent._fontsizespinner.getSelectedIndex(), 0, 1, 2, 3, 4, 5, 6)) {
            case 0:
                main._messagetextsize = 10;
                cpublic._setfontsize(mostCurrent.activityBA, 10);
                break;
            case 1:
                main._messagetextsize = 12;
                cpublic._setfontsize(mostCurrent.activityBA, 12);
                break;
            case 2:
                main._messagetextsize = 14;
                cpublic._setfontsize(mostCurrent.activityBA, 14);
                break;
            case 3:
                main._messagetextsize = 16;
                cpublic._setfontsize(mostCurrent.activityBA, 16);
                break;
            case 4:
                main._messagetextsize = 18;
                cpublic._setfontsize(mostCurrent.activityBA, 18);
                break;
            case 5:
                main._messagetextsize = 20;
                cpublic._setfontsize(mostCurrent.activityBA, 20);
                break;
            case 6:
                main._messagetextsize = 22;
                cpublic._setfontsize(mostCurrent.activityBA, 22);
                break;
            default:
                break;
        }
        // Index 0 to 3 saves page size 10, 25, 50 or 100 to main._pagesize and to the stored
        // message limit.
        switch (BA.switchObjectToInt(mostCurrent._messagecountspinner.getSelectedIndex(), 0, 1, 2, 3)) {
            case 0:
                main._pagesize = 10;
                cpublic._setmessagelimit(mostCurrent.activityBA, 10);
                break;
            case 1:
                main._pagesize = 25;
                cpublic._setmessagelimit(mostCurrent.activityBA, 25);
                break;
            case 2:
                main._pagesize = 50;
                cpublic._setmessagelimit(mostCurrent.activityBA, 50);
                break;
            case 3:
                main._pagesize = 100;
                cpublic._setmessagelimit(mostCurrent.activityBA, 100);
                break;
            default:
                break;
        }
        Common.ToastMessageShow("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u06af\u0631\u062f\u06cc\u062f",
                true);
        return "";
    }

    /**
     * Opens search with the same zoom transition as compose.
     */
    public static String _search_click() throws Exception {
        Common.StartActivity(mostCurrent.activityBA, search.getObject());
        cpublic._overrideactanimation(mostCurrent.activityBA, "zoom_enter", "zoom_exit");
        return "";
    }

    /**
     * The timer is stopped first, so it fires only once per row click. OpenSubMenu is then queued
     * with the pending index; a value of -1 falls to the default case and opens nothing.
     */
    public static String _tmmenu_tick() throws Exception {
        mostCurrent._menutick.setEnabled(false);
        Common.CallSubDelayed2(mostCurrent.activityBA, getObject(), "OpenSubMenu", _pendingsubmenu);
        return "";
    }
}
