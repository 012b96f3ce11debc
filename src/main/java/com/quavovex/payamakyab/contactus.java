/*
 * Contact form screen. activity_create builds a header, three captioned fields and a send button.
 * Send_Click checks the fields and queues Send, which posts the form with httpjob; JobDone reads
 * the JSON reply and shows its message. The lifecycle methods above the globals pass Android
 * callbacks to the named subs through processBA and keep mostCurrent pointing at the visible
 * instance. The view wrappers are per-instance fields that _globals recreates on every create,
 * while processBA is static and built once per process.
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
 * The contact form: name, e-mail and message are sent to the server.
 */
public class contactus extends Activity implements B4AActivity {
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the activity pauses without finishing. The next onCreate finishes that
     * old instance, so only one stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True until the first activity_create has run in this process. It decides whether processBA
     * is built and is passed on as FirstTime.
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

	public static contactus mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a size, and reset on each onCreate so the wait
	 * starts over.
	 */
	static boolean afterFirstLayout;

@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        if (isFirst) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.contactus");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (contactus).");
				p.finish();
			}
		}
        // A window feature must be requested before setContentView, which follows.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		// The shared activity BA reference stays null until afterFirstLayout sets one for this
		// instance.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // Building the activity BA and running activity_create wait until WaitForLayout sees a
        // measured layout.
        BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			// Returns if afterFirstLayout already ran, or if no instance is current because the
			// activity paused between the post and the run.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            // Polls every 5 ms while the width is still 0. Once the layout is measured, its height
            // and width are written into the layout params before afterFirstLayout runs.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was awaited; only the current
        // one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.contactus");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so ids restart for this activity's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.contactus", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals, then this module's _globals, must exist before activity_create uses the
        // wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (contactus) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create receives isFirst before it is cleared. This second check covers a pause
		// during activity_create, and in that case no resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (contactus) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called by reflection, and only from Honeycomb on, so the menu is rebuilt with
				// items added during activity_create.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// Items are only collected here; onCreateOptionsMenu turns them into real menu entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		boolean result = false;
		// Without items it returns false and no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // setShowAsAction is also reached by reflection; errors are only printed.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul so it matches the sub name once _click is
			// appended.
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
		return contactus.class;
	}
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Whether activity_keypress exists is looked up once and cached for this instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From JELLY_BEAN_MR2 on, Back is always consumed here and the keypress sub is posted
			// to run after this call returns. Other keys are handled at once and reach the default
			// handling only when the sub returns false.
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
			// A null or true result consumes the key. A false result finishes the activity on
			// Back, and on other keys leaves the key to the system.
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
			// Same rule as keypress: a null or true result consumes the key up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false,"activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Keeps the newest intent as the one getIntent returns.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout ran has no activity wrapper yet, so no pause event is
        // raised.
        if (_activity == null)
            return;
        // Any open message box is dismissed before activity_pause.
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (contactus) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // While this is null, WaitForLayout and ResumeMessage return without doing anything until
        // onResume sets it again.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once this instance is destroyed, no earlier instance is left to finish.
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is raised later from the handler, not inside onResume.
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
			// Skips the resume if another instance became current, or if this one paused again
			// before the post ran.
			if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (contactus) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwarded to processBA unchanged.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	
   
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * One job object is reused for every send; _initialize is called on it before each post.
 */
public com.quavovex.payamakyab.httpjob _httpjob = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
public anywheresoftware.b4a.objects.EditTextWrapper _nameedit = null;
public anywheresoftware.b4a.objects.EditTextWrapper _emailedit = null;
public anywheresoftware.b4a.objects.EditTextWrapper _messageedit = null;
public anywheresoftware.b4a.objects.ButtonWrapper _sendbutton = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _globals() throws Exception{
mostCurrent._httpjob = new com.quavovex.payamakyab.httpjob();
mostCurrent._jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._nameedit = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._emailedit = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._messageedit = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._sendbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
/**
 * Builds the header, the name, e-mail and message fields and the send button.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _headerpanel = null;
anywheresoftware.b4a.objects.LabelWrapper _headerlabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
// Layout in dips from the top: the header spans 0 to 50, and 25-high captions at 55, 135 and 215
// sit just above their fields at 80, 160 and 240. The message field is 110 high and ends at 350,
// and the button starts at 365. Captions and fields start 5% from the left and are 90% wide; the
// button starts at 25% and is 50% wide.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (243),(int) (243),(int) (243)));
_headerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_headerpanel.Initialize(mostCurrent.activityBA,"");
_headerpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (56),(int) (56),(int) (56)));
mostCurrent._activity.AddView((android.view.View)(_headerpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_headerlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_headerlabel.Initialize(mostCurrent.activityBA,"");
_headerlabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_headerlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_headerlabel.setText((Object)("\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627"));
_headerlabel.setTypeface((android.graphics.Typeface)(main._typeface.getObject()));
// The size is 50 dip × 350 / 1000 dip, which is 0.35 of the header height: at density 2 that is
// 100 × 350 / 2000 = 17.5, and it is the same at any density up to rounding.
_headerlabel.setTextSize((float) (((anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))*350)/(double)anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)))));
// The label spans 30% to 95% of the width and is right-aligned, leaving the left 30% of the header
// empty.
_headerpanel.AddView((android.view.View)(_headerlabel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (65),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_addcaption("\u0646\u0627\u0645",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (55)));
_addcaption("\u0627\u06cc\u0645\u06cc\u0644",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (135)));
_addcaption("\u0645\u062a\u0646 \u067e\u06cc\u0627\u0645",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (215)));
mostCurrent._nameedit.Initialize(mostCurrent.activityBA,"");
mostCurrent._nameedit.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._nameedit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
mostCurrent._nameedit.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._nameedit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._nameedit.setHint("\u0646\u0627\u0645");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._nameedit.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._emailedit.Initialize(mostCurrent.activityBA,"");
mostCurrent._emailedit.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// The name field is right-aligned, while the e-mail field is left-aligned.
mostCurrent._emailedit.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._emailedit.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._emailedit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._emailedit.setHint("\u0627\u06cc\u0645\u06cc\u0644");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._emailedit.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (160)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._messageedit.Initialize(mostCurrent.activityBA,"");
// The message field is multi-line because setSingleLine is not called, and its text starts at the
// top right.
mostCurrent._messageedit.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
mostCurrent._messageedit.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._messageedit.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._messageedit.setHint("\u0645\u062a\u0646 \u067e\u06cc\u0627\u0645 - 240 \u062d\u0631\u0641");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._messageedit.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (240)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (110)));
// The event name Send ties taps to Send_Click.
mostCurrent._sendbutton.Initialize(mostCurrent.activityBA,"Send");
mostCurrent._sendbutton.setText((Object)("\u0627\u0631\u0633\u0627\u0644"));
mostCurrent._sendbutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._sendbutton.setTextSize((float) (18));
mostCurrent._sendbutton.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Solid ARGB(255,255,162,0) fill with a 5 dip corner radius.
_cd.Initialize(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (162),(int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._sendbutton.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sendbutton.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (25),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (365)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._nameedit.RequestFocus();
return "";
}
/**
 * Adds a black, right-aligned caption of size 14, 25 dip high at the given top, in the same 5% to
 * 95% band as the fields.
 */
public static String  _addcaption(String _text,int _top) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _caption = null;
_caption = new anywheresoftware.b4a.objects.LabelWrapper();
_caption.Initialize(mostCurrent.activityBA,"");
_caption.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_caption.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_caption.setTextSize((float) (14));
_caption.setText((Object)(_text));
mostCurrent._activity.AddView((android.view.View)(_caption.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Checks the fields in the order name, e-mail, message, each trimmed; an e-mail that is not an
 * address is refused too. Only the first fault is reported and focused.
 */
public static String  _send_click() throws Exception{
// equalsIgnoreCase against an empty string is true only for empty text, so input of only
// whitespace counts as empty after trim.
if (mostCurrent._nameedit.getText().trim().equalsIgnoreCase("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0644\u0637\u0641\u0627\u064b \u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._nameedit.RequestFocus();
 }else if(mostCurrent._emailedit.getText().trim().equalsIgnoreCase("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0644\u0637\u0641\u0627\u064b \u0627\u06cc\u0645\u06cc\u0644 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._emailedit.RequestFocus();
 }else if(cpublic._validate_email(mostCurrent.activityBA,mostCurrent._emailedit.getText().trim())==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0627\u06cc\u0645\u06cc\u0644 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._emailedit.RequestFocus();
 }else if(mostCurrent._messageedit.getText().trim().equalsIgnoreCase("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0644\u0637\u0641\u0627\u064b \u0645\u062a\u0646 \u067e\u06cc\u0627\u0645 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.",anywheresoftware.b4a.keywords.Common.True);
mostCurrent._messageedit.RequestFocus();
 }else {
// Send is queued rather than called, so it runs after this click event has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(mostCurrent.activityBA,contactus.getObject(),"Send");
 };
return "";
}
/**
 * Posts name, e-mail and message to the site's contact page; the reply comes back in JobDone.
 */
public static String  _send() throws Exception{
// When cpublic._isonline reports no connection, Send returns here and nothing is posted.
if (cpublic._isonline(mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
// The limit applies to the untrimmed text: 241 characters, spaces included, are refused, and 240
// pass.
if (mostCurrent._messageedit.getText().length()>240) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(cpublic._tostandarddigit(mostCurrent.activityBA,"\u0637\u0648\u0644 \u067e\u06cc\u0627\u0645\u06a9 \u0628\u06cc\u0634 \u0627\u0632 \u0627\u0646\u062f\u0627\u0632\u0647 \u0645\u062c\u0627\u0632 240 \u062d\u0631\u0641 \u0627\u0633\u062a"),anywheresoftware.b4a.keywords.Common.True);
 }else {
// The job is named Send, so its reply reaches this activity's JobDone, which switches on that
// name.
mostCurrent._httpjob._initialize(processBA,"Send",contactus.getObject());
// The dialog is cancellable, and JobDone hides it whether the post succeeds or fails. DoEvents
// lets the dialog draw before the request is built.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"\u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DoEvents();
// Form-encoded body: name and e-mail are trimmed, the message is sent untrimmed, and all three are
// URL-encoded as UTF-8.
mostCurrent._httpjob._poststring("http://www.app-site.example/page/contact","name="+java.net.URLEncoder.encode(mostCurrent._nameedit.getText().trim(),"UTF-8")+"&email="+java.net.URLEncoder.encode(mostCurrent._emailedit.getText().trim(),"UTF-8")+"&message="+java.net.URLEncoder.encode(mostCurrent._messageedit.getText(),"UTF-8"));
// Headers are set on the request after _poststring has built it.
mostCurrent._httpjob._getrequest().SetHeader("User-Agent","    Mozilla/5.0 (Windows NT 6.1; WOW64; rv:20.0) Gecko/20100101 Firefox/20.0");
// The session cookie is added only when main holds a non-empty token, which login sets.
if (main._token_value.equalsIgnoreCase("")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._httpjob._getrequest().SetHeader("COOKIE","pisess="+main._token_value);
 };
 };
return "";
}
/**
 * Shows the server's message; "submit" 1 also clears the form.
 */
public static String  _jobdone(com.quavovex.payamakyab.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.Map _response = null;
try {
// Only the job name Send has a case; any other job is just released.
switch (BA.switchObjectToInt(_job._jobname,"Send")) {
case 0: {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_job._success) { 
try {
// The reply is a JSON object with message and submit keys.
mostCurrent._jsonparser.Initialize(_job._getstring());
_response = mostCurrent._jsonparser.NextObject();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToString(_response.Get((Object)("message"))),anywheresoftware.b4a.keywords.Common.True);
// equals compares with the Integer 1, so only a submit parsed as that integer clears the form. A
// missing submit throws here, after the message was already shown, and lands in the catch below.
if (_response.Get((Object)("submit")).equals((Object)(1))) { 
mostCurrent._nameedit.setText((Object)(""));
mostCurrent._emailedit.setText((Object)(""));
mostCurrent._messageedit.setText((Object)(""));
mostCurrent._messageedit.RequestFocus();
 };
 } 
       catch (Exception e20) {
			// Parse or key errors are recorded as the last exception and shown as the generic
			// error toast.
			processBA.setLastException(e20);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",anywheresoftware.b4a.keywords.Common.True);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a",anywheresoftware.b4a.keywords.Common.True);
 };
 break; }
}
;
 } 
       catch (Exception e30) {
			// Any other failure still hides the progress dialog, and the job is released on every
			// path.
			processBA.setLastException(e30);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
_job._release();
return "";
}
}
