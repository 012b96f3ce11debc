/*
 * Runs a one-screen purchase flow on top of the framework's activity lifecycle. onCreate waits for
 * the first layout, then afterFirstLayout builds the activity's BA and raises the globals,
 * activity_create and activity_resume events in that order. Key, menu, pause and resume callbacks
 * become named events on the process-wide processBA. activity_create covers the screen with a
 * status label and starts the billing manager under the event prefix Manager, so its answers
 * arrive in _manager_billingsupported and then _manager_purchasecompleted, both of which end by
 * finishing the activity.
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
 * Buys a product (or a donation) through the billing service; _productid names it and _payload carries its pack link.
 */
public class payment extends Activity implements B4AActivity {
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak handle on an instance that was paused without finishing. The next onCreate finishes
     * that instance so only one stays alive, and onDestroy clears the handle.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True until the first activity_create has run in this process. It selects the process-wide
     * setup in onCreate and is passed to activity_create as its first-time flag.
     */
    static boolean isFirst = true;
	
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process and created only on the first onCreate, while
	 * activityBA is rebuilt for each instance once it has been laid out.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Cached answers to whether activity_keypress and activity_keyup subs exist, looked up on the
	 * first key event; null means not checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

	/**
	 * The instance that owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause, and the posted runnables compare against it so that late messages for an old
	 * instance do nothing.
	 */
	public static payment mostCurrent;
	static boolean afterFirstLayout;

@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
        if (isFirst) {
            // The process BA is tied to the application context rather than this activity, so it
            // outlives each instance; event subs are looked up on this class.
            processBA = new BA(this.getApplicationContext(), null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.payment");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A different, still-reachable paused instance is finished before this one takes over.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (payment).");
				p.finish();
			}
		}
        // Window features have to be requested before setContentView is called.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        mostCurrent = this;
		// Stays null until afterFirstLayout stores a weak reference to this instance's activityBA.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // Creation is deferred until the layout has a real size, because activity_create places
        // views using percentages of the screen.
        BA.handler.postDelayed(wl, 5);

	}
	private static class WaitForLayout implements Runnable {
		public void run() {
			// A run after the layout is already done, or after onPause cleared mostCurrent, ends
			// here without creating anything.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            // A width of 0 means the layout has not been measured yet, so the check is retried
            // every 5 ms.
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.quavovex.payamakyab", "com.quavovex.payamakyab.payment");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new activity context.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.payment", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up first, through main by reflection. This activity's globals
        // come next and create the view wrappers that activity_create fills in.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (payment) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs user code, so the instance is checked again before the resume event
		// is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (payment) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called by reflection on API 11 and later so that menu items added during
				// activity_create are shown.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
        
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use; adding the same item twice gives two menu entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		boolean result = false;
		// Returning false with no items keeps the options menu from opening.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, so an item whose event is Buy raises
			// buy_click.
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
		// The item's title is passed as the event's sender.
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return payment.class;
	}
@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and the keypress event is posted to
			// run afterwards.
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
			// A null or true result from the handler consumes the key.
			if (res == null || res == true)
                return true;
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				// A false result for Back finishes the activity here, because the key was already
				// consumed when the event was posted.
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
			if (res == null || res == true)
                return true;
		}
        return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the launching
		// one.
		this.setIntent(intent);
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when onPause comes before the first layout, and in that case no create
        // event was raised, so no pause event is raised either.
        if (_activity == null)
            return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (payment) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // isFinishing is passed as the UserClosed argument of activity_pause.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Kept only when the pause is not a finish, so a new instance can close this one in
        // onCreate.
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
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted so it runs after onResume returns; during creation
        	// afterFirstLayout raises it instead.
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
			// Dropped if the activity was paused again, or another instance became current, before
			// the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (payment) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results from started activities are routed to processBA, which dispatches them to the
		// caller that is waiting for them.
		processBA.onActivityResult(requestCode, resultCode, data);
	}
	
   
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	public static void initializeProcessGlobals() {
		try {
			// Any failure to find or call main's initializeProcessGlobals is rethrown unchecked
			// and stops creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _productid = "";
public static String _payload = "";
public static anywheresoftware.b4a.inappbilling3.BillingManager3 _manager = null;
public anywheresoftware.b4a.objects.LabelWrapper _statuslabel = null;
/**
 * Resets the product id and payload to empty and creates a fresh billing manager. The purchase
 * uses whatever _productid and _payload hold when billing support is reported.
 */
public static String  _process_globals() throws Exception{
_productid = "";
_payload = "";
_manager = new anywheresoftware.b4a.inappbilling3.BillingManager3();
return "";
}
public static String  _globals() throws Exception{
// Runs before activity_create for each instance, which then initializes this label.
mostCurrent._statuslabel = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Shows a wait message and asks the billing service whether it can take payments; the purchase of
 * _productid starts in Manager_BillingSupported.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// Opaque light grey background, ARGB 255, 243, 243, 243.
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (243),(int) (243),(int) (243)));
mostCurrent._statuslabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._statuslabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._statuslabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._statuslabel.setTextSize((float) (18));
// Uses the typeface held by main, so main's field must already be set.
mostCurrent._statuslabel.setTypeface((android.graphics.Typeface)(main._typeface.getObject()));
mostCurrent._statuslabel.setText((Object)("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u06cc\u0633 \u067e\u0631\u062f\u0627\u062e\u062a\n\u0644\u0637\u0641\u0627\u064b \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f"));
// The label covers the whole activity, 100% of the width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._statuslabel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The event prefix Manager is what routes the billing callbacks to _manager_billingsupported and
// _manager_purchasecompleted.
_manager.Initialize(processBA,"Manager");
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _manager_billingsupported(boolean _supported,String _message) throws Exception{
if (_supported) { 
// The product id and payload go to the billing service unchanged.
_manager.RequestPayment(processBA,_productid,_payload);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0633\u0631\u0648\u06cc\u0633 \u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631 \u062f\u0633\u062a\u0631\u0633 \u0646\u06cc\u0633\u062a.",anywheresoftware.b4a.keywords.Common.True);
// Without billing support, a long toast is shown and the screen closes without requesting a
// payment.
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * A paid purchase leaves DirInternal/<md5 of the product id>.dat holding the pack's link, which
 * marks the product as owned in the store; then the screen closes either way.
 */
public static String  _manager_purchasecompleted(boolean _success,anywheresoftware.b4a.inappbilling3.BillingManager3.Purchase _product) throws Exception{
if (_success) { 
// The file name depends only on the product id, so buying the same product again rewrites the same
// file with the current payload.
cpublic._writeinternalfile(mostCurrent.activityBA,cpublic._getmd5(mostCurrent.activityBA,_productid)+".dat",_payload);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0628\u0627 \u062a\u0634\u06a9\u0631 \u0627\u0632 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f.",anywheresoftware.b4a.keywords.Common.True);
 };
// Runs on both success and failure, so the screen never stays open after a purchase result.
mostCurrent._activity.Finish();
return "";
}
}
