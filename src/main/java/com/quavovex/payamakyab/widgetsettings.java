/*
 * Builds a settings screen for the home-screen widget on the framework's activity lifecycle.
 * Layout, global setup and the create/resume events happen in afterFirstLayout, and key, menu,
 * pause and resume callbacks become named events on processBA. activity_create reads the stored
 * widget settings through cpublic and fills four spinners, preselecting the stored values. It
 * stacks them in a scroll view with a save button beneath. Pressing the button raises Save_click,
 * which maps each spinner index back to a value through the same arrays and tag map before storing
 * it.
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
 * Settings of the home-screen widget: display type, interval, tag and font size.
 */
public class widgetsettings extends Activity implements B4AActivity {
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak handle on an instance that was paused without finishing. onCreate finishes it so only
     * one instance stays alive, and onDestroy sets it back to null.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True until the first activity_create in this process has run; it is passed to
     * activity_create as the first-time flag.
     */
    static boolean isFirst = true;
	
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created only on the first onCreate and shared by all instances, while activityBA belongs to
	 * one instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Whether the key subs exist is looked up once, on the first key event, and cached; null means
	 * not checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

	/**
	 * Set in onCreate and onResume and cleared in onPause. The posted runnables compare against it
	 * so that messages for an old instance do nothing.
	 */
	public static widgetsettings mostCurrent;
	/**
	 * Static so WaitForLayout can read it; it is reset on every onCreate so the wait starts again
	 * for the new layout.
	 */
	static boolean afterFirstLayout;

@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        if (isFirst) {
            // Bound to the application context so that it outlives single instances; event subs
            // are looked up on this class.
            processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.widgetsettings");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// Another reachable instance that was paused earlier is finished before this one takes
			// the screen.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (widgetsettings).");
				p.finish();
			}
		}
        // Has to come before setContentView, as Android requires for window features.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		// Stays null until afterFirstLayout stores this instance's activityBA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // Creation waits for a measured layout because activity_create sizes views with
        // PerXToCurrent and PerYToCurrent.
        BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if the layout was already handled or onPause has cleared mostCurrent.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            // The layout is not measured yet, so it is checked again after 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The layout params take the measured height and width before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A stale instance whose layout finished after another instance took over does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.widgetsettings");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start from 0 again for each new activity context.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.widgetsettings", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up first, then this activity's globals, whose wrappers
        // activity_create depends on.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (widgetsettings) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances get false as the first-time flag.
		isFirst = false;
		// Checked again because activity_create runs user code before the resume event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (widgetsettings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called by reflection on API 11 and later so that items added during create
				// appear in the menu.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created when the first item is added; nothing removes duplicates.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		boolean result = false;
		// With no items, returning false keeps the menu closed.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Items marked addToBar are placed in the action bar when there is room,
				        // called by reflection on API 11 and later.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul before _click is added.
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
		return widgetsettings.class;
	}
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed immediately and activity_keypress runs later
			// from the handler.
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
			// A null or true result consumes the key.
			if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				// A false result for Back finishes the activity, since the key cannot be handed
				// on.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false,"activity_keyup", false, keyCode);
			// activity_keyup consumes the key unless it returns false.
			if (res == null || res == true)
                return true;
		}
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Keeps getIntent in step with the latest intent.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before the first layout no create event was raised, so there is nothing to pause.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (widgetsettings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is the result of isFinishing.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a pause that does not finish leaves this instance for the next onCreate to close.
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
        // The resume event is posted to run after onResume; during creation afterFirstLayout
        // raises it itself.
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
			// Ignored if the activity was paused or replaced before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (widgetsettings) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results from started activities are handed to processBA.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	
   
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	public static void initializeProcessGlobals() {
		try {
			// If main or its initializeProcessGlobals cannot be reached by reflection, the error
			// is rethrown unchecked.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Spinner index i stands for _intervals[i] and _fontsizes[i], both when the spinners are filled
 * and when Save_click reads them.
 */
public static int[] _intervals = null;
public static int[] _fontsizes = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _contentscroll = null;
public anywheresoftware.b4a.objects.LabelWrapper _displaytypelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _intervallabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _taglabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _fontsizelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _savelabel = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _displaytypespinner = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _intervalspinner = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _tagspinner = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _fontsizespinner = null;
/**
 * Holds the tags from cpublic in the order the tag spinner lists them, offset by one; it can be
 * null.
 */
public anywheresoftware.b4a.objects.collections.Map _tagsmap = null;
public static String  _process_globals() throws Exception{
// Minutes between two widget refreshes, and the widget's text sizes, in spinner order
_intervals = new int[]{(int) (5),(int) (10),(int) (15),(int) (30),(int) (60)};
_fontsizes = new int[]{(int) (10),(int) (12),(int) (14),(int) (16),(int) (18),(int) (20),(int) (22)};
return "";
}
public static String  _globals() throws Exception{
// Wrappers are created on each new instance before activity_create initializes them.
mostCurrent._contentscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._displaytypelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._intervallabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._taglabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._fontsizelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._savelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._displaytypespinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._intervalspinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._tagspinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._fontsizespinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._tagsmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _headericon = null;
anywheresoftware.b4a.objects.LabelWrapper _headerlabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
cpublic._widgetstructure _settings = null;
int _i = 0;
int _top = 0;
// Opened from the home-screen widget, the process may not have run main, which opens the bank.
if (main.database.IsInitialized()==mostCurrent.__c.False) { 
main.database.Initialize(mostCurrent.__c.File.getDirInternal(),"dbpayamakyab.jpg",mostCurrent.__c.False);
 };
mostCurrent._activity.setColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (243),(int) (243),(int) (243)));
_headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_headerpanel.Initialize(mostCurrent.activityBA,"");
_headerpanel.setColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56)));
// Header bar 50 dip high across the full width, with the scroll view placed directly below it.
mostCurrent._activity.AddView((android.view.View)(_headerpanel.getObject()),(int) (0),(int) (0),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (50)));
_headericon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_headericon.Initialize(mostCurrent.activityBA,"");
_headericon.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_headericon.setBitmap((android.graphics.Bitmap)(mostCurrent.__c.LoadBitmap(mostCurrent.__c.File.getDirAssets(),"logo-pro-64.png").getObject()));
_headerpanel.AddView((android.view.View)(_headericon.getObject()),mostCurrent.__c.DipToCurrent((int) (5)),(int) (0),mostCurrent.__c.DipToCurrent((int) (45)),mostCurrent.__c.DipToCurrent((int) (45)));
_headerlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_headerlabel.Initialize(mostCurrent.activityBA,"");
_headerlabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_headerlabel.setTextColor(mostCurrent.__c.Colors.White);
_headerlabel.setText((Object)("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0648\u06cc\u062c\u062a"));
// The text size is 35% of 50 dip expressed in scaled units. At density 2 this is 100*350/2000 =
// 17.5, and the density cancels out, so it is about 17.5 on any screen.
_headerlabel.setTextSize((float) (((mostCurrent.__c.DipToCurrent((int) (50))*350)/(double)mostCurrent.__c.DipToCurrent((int) (1000)))));
// The label starts at half the width and is 45% wide, so it ends at 95% of the width.
_headerpanel.AddView((android.view.View)(_headerlabel.getObject()),mostCurrent.__c.PerXToCurrent((float) (50),mostCurrent.activityBA),(int) (0),mostCurrent.__c.PerXToCurrent((float) (45),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (50)));
mostCurrent._contentscroll.Initialize(mostCurrent.activityBA,(int) (0));
// The scroll view fills the height that is left: 100% of the screen height minus the 50 dip
// header.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._contentscroll.getObject()),(int) (0),mostCurrent.__c.DipToCurrent((int) (50)),mostCurrent.__c.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (mostCurrent.__c.PerYToCurrent((float) (100),mostCurrent.activityBA)-mostCurrent.__c.DipToCurrent((int) (50))));
_settings = cpublic._getwidgetsettings(mostCurrent.activityBA);
mostCurrent._displaytypespinner.Initialize(mostCurrent.activityBA,"");
// Index 0 and index 1 are the two display types, and the index itself is what gets stored.
mostCurrent._displaytypespinner.Add("\u0645\u062a\u0646");
mostCurrent._displaytypespinner.Add("\u062a\u0635\u0648\u06cc\u0631");
mostCurrent._intervalspinner.Initialize(mostCurrent.activityBA,"");
{
final int step45 = 1;
final int limit45 = (int) (_intervals.length-1);
// Runs from 0 to length - 1; an empty array would give a limit of -1 and no iterations.
for (_i = (int) (0) ; (step45 > 0 && _i <= limit45) || (step45 < 0 && _i >= limit45); _i = ((int)(0 + _i + step45)) ) {
// Each entry is the number of minutes plus a fixed suffix, with its digits passed through
// _tostandarddigit.
mostCurrent._intervalspinner.Add(cpublic._tostandarddigit(mostCurrent.activityBA,BA.NumberToString(_intervals[_i])+" \u062f\u0642\u06cc\u0642\u0647"));
// A stored interval of 15 matches index 2 and selects it; a stored value that is not in the array
// selects nothing here.
if (_intervals[_i]==_settings.WidgetInterval) { 
mostCurrent._intervalspinner.setSelectedIndex(_i);};
 }
};
mostCurrent._fontsizespinner.Initialize(mostCurrent.activityBA,"");
{
final int step51 = 1;
final int limit51 = (int) (_fontsizes.length-1);
for (_i = (int) (0) ; (step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51); _i = ((int)(0 + _i + step51)) ) {
mostCurrent._fontsizespinner.Add(BA.NumberToString(_fontsizes[_i]));
// A stored font size of 16 selects index 3.
if (_fontsizes[_i]==_settings.WidgetFontSize) { 
mostCurrent._fontsizespinner.setSelectedIndex(_i);};
 }
};
// Item 0 is the all-messages tag; item i is the bank's tag i - 1.
mostCurrent._tagspinner.Initialize(mostCurrent.activityBA,"");
mostCurrent._tagspinner.Add("\u0647\u0645\u0647");
mostCurrent._tagsmap = cpublic._loadtagswithoutcount(mostCurrent.activityBA);
// When there are no tags, the spinner keeps only item 0 and Save_click never reads the map.
if (mostCurrent._tagsmap!= null) { 
{
final int step60 = 1;
final int limit60 = (int) (mostCurrent._tagsmap.getSize()-1);
for (_i = (int) (0) ; (step60 > 0 && _i <= limit60) || (step60 < 0 && _i >= limit60); _i = ((int)(0 + _i + step60)) ) {
mostCurrent._tagspinner.Add(cpublic._tostandarddigit(mostCurrent.activityBA,((cpublic._tagstructure)(mostCurrent._tagsmap.GetValueAt(_i))).Term));
// The raw Term is compared with the stored tag, and a match selects i + 1 to skip the first item.
if ((((cpublic._tagstructure)(mostCurrent._tagsmap.GetValueAt(_i))).Term).equals(_settings.WidgetTag)) { 
mostCurrent._tagspinner.setSelectedIndex((int) (_i+1));};
 }
};};
// The stored display type is used directly as the spinner index.
mostCurrent._displaytypespinner.setSelectedIndex(_settings.WidgetDisplayType);
// The event name Save sends clicks to _save_click.
mostCurrent._savelabel.Initialize(mostCurrent.activityBA,"Save");
mostCurrent._savelabel.setText((Object)("\u0630\u062e\u06cc\u0631\u0647"));
mostCurrent._savelabel.setGravity(mostCurrent.__c.Gravity.CENTER);
mostCurrent._savelabel.setTextColor(mostCurrent.__c.Colors.White);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Orange fill with 5 dip rounded corners.
_cd.Initialize(mostCurrent.__c.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)),mostCurrent.__c.DipToCurrent((int) (5)));
mostCurrent._savelabel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_top = (int) (0);
// Each call moves _top down by 80 dip, so after the four rows it is 320 dip.
_top = _addrow(mostCurrent._displaytypelabel,"\u0646\u0648\u0639 \u0646\u0645\u0627\u06cc\u0634",mostCurrent._displaytypespinner,_top);
_top = _addrow(mostCurrent._intervallabel,"\u0641\u0627\u0635\u0644\u0647 \u0628\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc",mostCurrent._intervalspinner,_top);
_top = _addrow(mostCurrent._taglabel,"\u062a\u06af \u067e\u06cc\u0627\u0645\u06a9 \u0647\u0627",mostCurrent._tagspinner,_top);
_top = _addrow(mostCurrent._fontsizelabel,"\u0627\u0646\u062f\u0627\u0632\u0647 \u0641\u0648\u0646\u062a",mostCurrent._fontsizespinner,_top);
// The save button sits 20 dip below the last row, is 45 dip high, and is centred by using a 25%
// left edge and 50% width.
mostCurrent._contentscroll.getPanel().AddView((android.view.View)(mostCurrent._savelabel.getObject()),mostCurrent.__c.PerXToCurrent((float) (25),mostCurrent.activityBA),(int) (_top+mostCurrent.__c.DipToCurrent((int) (20))),mostCurrent.__c.PerXToCurrent((float) (50),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (45)));
// The panel height is _top + 105 dip: the 20 dip gap, the 45 dip button and 40 dip of space below
// it. With four rows this is 425 dip.
mostCurrent._contentscroll.getPanel().setHeight((int) (_top+mostCurrent.__c.DipToCurrent((int) (105))));
return "";
}
// Adds a caption row and its spinner below the given top; returns the top of the next row
public static int  _addrow(anywheresoftware.b4a.objects.LabelWrapper _caption,String _text,anywheresoftware.b4a.objects.SpinnerWrapper _spinner,int _top) throws Exception{
_caption.Initialize(mostCurrent.activityBA,"");
// Captions are right-aligned and centred vertically.
_caption.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(mostCurrent.__c.Gravity.RIGHT,mostCurrent.__c.Gravity.CENTER_VERTICAL));
_caption.setText((Object)(_text));
_caption.setColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (241),(int) (241),(int) (241)));
_caption.setTextSize((float) (14));
_caption.setTextColor(mostCurrent.__c.Colors.ARGB((int) (255),(int) (51),(int) (51),(int) (51)));
_spinner.setDropdownBackgroundColor(mostCurrent.__c.Colors.Black);
_spinner.setDropdownTextColor(mostCurrent.__c.Colors.White);
_spinner.setTextColor(mostCurrent.__c.Colors.Black);
// The caption takes the 40 dip from _top, and the spinner takes the next 40 dip; both use 98% of
// the width with a 1% margin.
mostCurrent._contentscroll.getPanel().AddView((android.view.View)(_caption.getObject()),mostCurrent.__c.PerXToCurrent((float) (1),mostCurrent.activityBA),_top,mostCurrent.__c.PerXToCurrent((float) (98),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (40)));
mostCurrent._contentscroll.getPanel().AddView((android.view.View)(_spinner.getObject()),mostCurrent.__c.PerXToCurrent((float) (1),mostCurrent.activityBA),(int) (_top+mostCurrent.__c.DipToCurrent((int) (40))),mostCurrent.__c.PerXToCurrent((float) (98),mostCurrent.activityBA),mostCurrent.__c.DipToCurrent((int) (40)));
return (int) (_top+mostCurrent.__c.DipToCurrent((int) (80)));
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Saves the choices through cpublic, then restarts the widget service, which refreshes the widget
// with them and schedules its next refresh at the new interval.
public static String  _save_click() throws Exception{
String _tag = "";
// The display type is stored as the spinner index, 0 or 1.
cpublic._setwidgetdisplaytype(mostCurrent.activityBA,mostCurrent._displaytypespinner.getSelectedIndex());
// The index maps back through _intervals, so index 3 stores 30 minutes; the value is passed as a
// double.
cpublic._setwidgetinterval(mostCurrent.activityBA,(double) (_intervals[mostCurrent._intervalspinner.getSelectedIndex()]));
cpublic._setwidgetfontsize(mostCurrent.activityBA,_fontsizes[mostCurrent._fontsizespinner.getSelectedIndex()]);
// The default is the same text as item 0 of the tag spinner.
_tag = "\u0647\u0645\u0647";
if (mostCurrent._tagspinner.getSelectedIndex()>0) { 
// Item i above 0 is read from the map at i - 1, matching the offset used when the spinner was
// filled.
_tag = ((cpublic._tagstructure)(mostCurrent._tagsmap.GetValueAt((int) (mostCurrent._tagspinner.getSelectedIndex()-1)))).Term;};
cpublic._setwidgettag(mostCurrent.activityBA,_tag);
mostCurrent.__c.ToastMessageShow("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0630\u062e\u06cc\u0631\u0647 \u06af\u0631\u062f\u06cc\u062f",mostCurrent.__c.True);
mostCurrent.__c.StartService(mostCurrent.activityBA,widget.getObject());
return "";
}
}
