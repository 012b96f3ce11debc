/*
 * Runs a home-screen widget that shows a random stored message from a local SQLite file and
 * refreshes itself on a timer. The Android service lifecycle methods set up one process-wide
 * context, turn each start intent into a service_start event and pass widget actions on to the
 * handlers below, while a nested receiver relays broadcasts into the service. Each refresh reads
 * widget settings from tblSettings, picks a random tblSMS row, filtered by tag unless the all-rows
 * tag is set, reformats its text and draws it as label text or as a rendered bitmap. Static fields
 * hold the remote views, the database handle and the id of the last shown message, which the logo
 * tap copies to the clipboard.
 */
package com.quavovex.payamakyab;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import b4a.util.BClipboard;

public class widget extends Service {
    /**
     * Points at the running instance between onCreate and onDestroy, and is null otherwise.
     */
    static widget mostCurrent;
	/**
	 * Static and shared by the whole process: built in the first onCreate, then reused by every
	 * later instance and by every static handler below.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return widget.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // The null check runs this setup only once per process, so a recreated service keeps the
        // loaded sub table and only attaches the new instance below.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.widget");
	        try {
                // Process globals are set up through the main class found by reflection, so they
                // exist even when the widget, not the main screen, starts the process. Any failure
                // aborts creation with a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs, the table from sub name to method that handleStart searches
            // for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.widget", processBA, _service);
		}
        BA.LogInfo("** Service (widget) Create **");
        // Reaches _service_create, which builds the remote views before any start event uses them.
        processBA.raiseEvent(null, "service_create");
	}
    @Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStart(intent);
		// With START_NOT_STICKY the system does not recreate a killed service on its own, so the
		// next refresh comes from the alarm set in _service_start.
		return Service.START_NOT_STICKY;
	}
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (widget) Start **");
    	// If no service_start sub is registered, no start event is raised at all.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// Broadcasts relayed by widget_BR arrive wrapped under this extra, so the
    				// original widget intent is unwrapped here. A direct start uses the intent
    				// itself, and a null intent leaves the wrapper empty.
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent)intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
   				processBA.raiseEvent(null, "service_start", iw);
    		} else {
				processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (widget) Destroy **");
    	// The destroy event is raised before processBA.service and mostCurrent are cleared, so its
    	// handler still runs with the service attached.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Shared state for the static handlers. _remoteviews is replaced in _service_create, _database is
 * opened and closed on each read, and _lastsmsid holds the id of the message drawn last, which
 * stays 0 until a row is found.
 */
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _remoteviews = null;
public static anywheresoftware.b4a.sql.SQL _database = null;
public static int _lastsmsid = 0;
public com.quavovex.payamakyab.main _main = null;
public com.quavovex.payamakyab.httputils2service _httputils2service = null;
public com.quavovex.payamakyab.cpublic _cpublic = null;
public com.quavovex.payamakyab.statemanager _statemanager = null;
public com.quavovex.payamakyab.dateutils _dateutils = null;
public com.quavovex.payamakyab.login _login = null;
public com.quavovex.payamakyab.compose _compose = null;
public com.quavovex.payamakyab.setting _setting = null;
public com.quavovex.payamakyab.about _about = null;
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
 * Copies the content of the message drawn last by _refreshmessage to the clipboard and shows a
 * toast. It looks the message up again by _lastsmsid instead of keeping the text.
 */
public static String  _imglogo_click() throws Exception{
com.quavovex.payamakyab.cpublic._smsstructure _tempsms = null;
_tempsms = new com.quavovex.payamakyab.cpublic._smsstructure();
_tempsms.Initialize();
// _getsmsbyid reads main's bank, which a process started by the widget has not opened yet.
if (main.database.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
main.database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dbpayamakyab.jpg",anywheresoftware.b4a.keywords.Common.False);
 };
_tempsms = com.quavovex.payamakyab.cpublic._getsmsbyid(processBA,_lastsmsid);
// Nothing shown yet (_lastsmsid 0): no message to copy.
if (_tempsms!= null) { 
BClipboard.setText(processBA,_tempsms.Content);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("\u0645\u062a\u0646 \u067e\u064a\u0627\u0645 \u062f\u0631 \u062d\u0627\u0641\u0638\u0647 \u06a9\u067e\u06cc \u0634\u062f",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _imgmessage_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(widgetsettings.getObject()));
return "";
}
public static String  _imgnext_click() throws Exception{
// Draws a new random row. Because the query orders by RANDOM(), the same message can come up
// again.
_refreshmessage();
return "";
}
public static String  _lblmessage_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(widgetsettings.getObject()));
return "";
}
public static String  _pnlholder_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// These are fresh, empty wrappers. _service_create later replaces _remoteviews with the real
// widget views.
_remoteviews = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_database = new anywheresoftware.b4a.sql.SQL();
_lastsmsid = (int) (0);
return "";
}
public static String  _refreshmessage() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
cpublic._widgetstructure _settings = null;
String _p = "";
String _finalcontent = "";
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_settings = new cpublic._widgetstructure();
_settings.Initialize();
// Settings must be read first: _readwidgetsettings opens and then closes the shared _database, so
// the handle is reopened right after.
_settings = _readwidgetsettings();
try {
// A failure to open is only recorded here, and the steps below run anyway.
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dbpayamakyab.jpg",anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e13) {
			processBA.setLastException(e13); };
try {
// When the tag equals this literal, which is also the default tag, every row with number below 3
// is eligible. Otherwise tags must contain the tag as a substring: tag "ab" matches a tags value
// of "x,ab,y". The tag is bound as a parameter, and the percent signs are added in code.
if (_settings.WidgetTag.equalsIgnoreCase("\u0647\u0645\u0647")) { 
_cursor.setObject(_database.ExecQuery("Select * FROM tblSMS Where number < 3 ORDER BY RANDOM() LIMIT 1"));
 }else {
_cursor.setObject(_database.ExecQuery2("Select * FROM tblSMS where tags Like ? AND number < 3 ORDER BY RANDOM() LIMIT 1",new String[]{"%"+_settings.WidgetTag+"%"}));
 };
_p = "";
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_p = _cursor.GetString("content");
// _lastsmsid changes only when a row is found. With no match it keeps the id from the previous
// refresh.
_lastsmsid = _cursor.GetInt("id");
 };
_cursor.Close();
// Content that is empty or only whitespace, including the case where no row matched, shows the
// fixed literal in place of a message.
if (_p.trim().equalsIgnoreCase("")) { 
// switchObjectToInt returns the position of the matching value. Display type 0 uses the text label
// with the configured font size, and 1 renders the text into a bitmap for the image view. Any
// other value matches no case and leaves the views as they were.
switch (BA.switchObjectToInt(_settings.WidgetDisplayType,(Object)(0),(Object)(1))) {
case 0: {
_remoteviews.SetText(processBA,"lblMessage","\u067e\u064a\u0627\u0645\u06a9 \u064a\u0627\u0628");
_remoteviews.SetVisible(processBA,"lblMessage",anywheresoftware.b4a.keywords.Common.True);
_remoteviews.SetVisible(processBA,"imgMessage",anywheresoftware.b4a.keywords.Common.False);
_remoteviews.SetTextSize(processBA,"lblMessage",(float) (_settings.WidgetFontSize));
_remoteviews.UpdateWidget(processBA);
 break; }
case 1: {
_remoteviews.SetImage(processBA,"imgMessage",(android.graphics.Bitmap)(cpublic._texttobitmap(processBA,"\u067e\u064a\u0627\u0645\u06a9 \u064a\u0627\u0628",(int) (236),(int) (62),(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True).getObject()));
// Each case sets the visibility of both views, so after the display type changes, the view used
// before is hidden and only one shows.
_remoteviews.SetVisible(processBA,"lblMessage",anywheresoftware.b4a.keywords.Common.False);
_remoteviews.SetVisible(processBA,"imgMessage",anywheresoftware.b4a.keywords.Common.True);
_remoteviews.UpdateWidget(processBA);
 break; }
}
;
 }else {
_finalcontent = "";
// Collapse runs of line breaks, then put the message on a single line
_finalcontent = _p.replace(anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF,anywheresoftware.b4a.keywords.Common.CRLF).replace(anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF,anywheresoftware.b4a.keywords.Common.CRLF).replace(anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF,anywheresoftware.b4a.keywords.Common.CRLF);
_finalcontent = _finalcontent.replace(anywheresoftware.b4a.keywords.Common.CRLF," ").trim();
// Digits are converted after whitespace is collapsed and trimmed, so both the label and the bitmap
// show Persian digits.
_finalcontent = _topersiandigits(_finalcontent);
switch (BA.switchObjectToInt(_settings.WidgetDisplayType,(Object)(0),(Object)(1))) {
case 0: {
_remoteviews.SetText(processBA,"lblMessage",_finalcontent);
_remoteviews.SetVisible(processBA,"lblMessage",anywheresoftware.b4a.keywords.Common.True);
_remoteviews.SetVisible(processBA,"imgMessage",anywheresoftware.b4a.keywords.Common.False);
_remoteviews.SetTextSize(processBA,"lblMessage",(float) (_settings.WidgetFontSize));
_remoteviews.UpdateWidget(processBA);
 break; }
case 1: {
_remoteviews.SetImage(processBA,"imgMessage",(android.graphics.Bitmap)(cpublic._texttobitmap(processBA,_finalcontent,(int) (236),(int) (62),(int) (12),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.True).getObject()));
_remoteviews.SetVisible(processBA,"lblMessage",anywheresoftware.b4a.keywords.Common.False);
_remoteviews.SetVisible(processBA,"imgMessage",anywheresoftware.b4a.keywords.Common.True);
_remoteviews.UpdateWidget(processBA);
 break; }
}
;
 };
_remoteviews.UpdateWidget(processBA);
 } 
       catch (Exception e112) {
			// Any failure while querying or drawing only sets the label text to the fixed literal.
			// Visibility is not changed, so if the image view was showing, the label stays hidden.
			processBA.setLastException(e112);
_remoteviews.SetText(processBA,"lblMessage","\u067e\u064a\u0627\u0645\u06a9 \u064a\u0627\u0628");
_remoteviews.UpdateWidget(processBA);
 };
// Closes the handle reopened at the start of this method. The next refresh or settings read opens
// it again.
_database.Close();
return "";
}
public static String  _rv_disabled() throws Exception{
// On the disabled event this cancels the pending alarm set in _service_start and stops the
// service, which ends the timed refreshes.
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,(Object)(""));
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
}
public static String  _rv_requestupdate() throws Exception{
// The "rv" prefix given in _service_create routes the widget's update requests here.
_refreshmessage();
return "";
}
public static String  _service_create() throws Exception{
// The "rv" event prefix ties widget events to the _rv_requestupdate and _rv_disabled subs. The
// layout must contain lblMessage and imgMessage, which the refresh code addresses by name.
_remoteviews = RemoteViewsWrapper.createRemoteViews(processBA,R.layout.widget_layout,"widget","rv");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// A deleted event does nothing: there is no redraw and no new alarm.
if ((_startingintent.getAction()).equals("android.appwidget.action.APPWIDGET_DELETED") == false) { 
// HandleWidgetEvents returns false when the intent is not a widget event, such as the timed start
// from StartServiceAt. In that case both views are hidden, then the refresh shows the one for the
// current display type.
if (_remoteviews.HandleWidgetEvents(processBA,_startingintent.getObject())==anywheresoftware.b4a.keywords.Common.False) { 
_remoteviews.SetVisible(processBA,"lblMessage",anywheresoftware.b4a.keywords.Common.False);
_remoteviews.SetVisible(processBA,"imgMessage",anywheresoftware.b4a.keywords.Common.False);
_remoteviews.UpdateWidget(processBA);
_rv_requestupdate();
 };
// Every start except a disabled event sets the next alarm, so refreshes go on one alarm at a time.
// The empty name targets this same service, and False means the alarm does not wake the device.
if ((_startingintent.getAction()).equals("android.appwidget.action.APPWIDGET_DISABLED") == false) { 
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,(Object)(""),_getnextalarmtime(),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
public static String  _topersiandigits(String _persianstr) throws Exception{
// Each ASCII digit d becomes the Persian digit with code point 1776 + d. For example, "4" becomes
// 1780, and "408" becomes three such characters.
_persianstr = _persianstr.replace("0",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1776))));
_persianstr = _persianstr.replace("1",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1777))));
_persianstr = _persianstr.replace("2",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1778))));
_persianstr = _persianstr.replace("3",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1779))));
_persianstr = _persianstr.replace("4",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1780))));
_persianstr = _persianstr.replace("5",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1781))));
_persianstr = _persianstr.replace("6",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1782))));
_persianstr = _persianstr.replace("7",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1783))));
_persianstr = _persianstr.replace("8",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1784))));
_persianstr = _persianstr.replace("9",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1785))));
_persianstr = _persianstr.replace("0",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1776))));
return _persianstr;
}
// Replaces the Arabic yeh with the Persian yeh
public static String  _normalizeyeh(String _input) throws Exception{
return _input.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1610))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (1740))));
}
public static cpublic._widgetstructure  _readwidgetsettings() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
cpublic._widgetstructure _result = null;
try {
_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dbpayamakyab.jpg",anywheresoftware.b4a.keywords.Common.False);
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only the first row of tblSettings is used.
_cursor.setObject(_database.ExecQuery("Select WidgetFontSize, WidgetDisplayType, WidgetInterval, WidgetTag FROM tblSettings"));
_result = new cpublic._widgetstructure();
_result.Initialize();
if (_cursor.getRowCount()>0) { 
_cursor.setPosition((int) (0));
_result.WidgetDisplayType = _cursor.GetInt("WidgetDisplayType");
_result.WidgetInterval = _cursor.GetDouble("WidgetInterval");
_result.WidgetTag = _cursor.GetString("WidgetTag");
_result.WidgetFontSize = _cursor.GetInt("WidgetFontSize");
 }else {
// These defaults are used when the table is empty and again in the catch below: display type 0
// (text label), an interval of 5 minutes, the all-rows tag literal and font size 14.
_result.WidgetDisplayType = (int) (0);
_result.WidgetInterval = 5;
_result.WidgetTag = "\u0647\u0645\u0647";
_result.WidgetFontSize = (int) (14);
 };
_cursor.Close();
// The database is closed before returning, so a caller that needs it afterwards must reopen it.
_database.Close();
 } 
       catch (Exception e21) {
			processBA.setLastException(e21);
_result = new cpublic._widgetstructure();
_result.Initialize();
_result.WidgetDisplayType = (int) (0);
_result.WidgetInterval = 5;
_result.WidgetTag = "\u0647\u0645\u0647";
_result.WidgetFontSize = (int) (14);
 };
return _result;
}
// Next refresh time: now plus the configured interval in minutes, rounded down to a whole minute
public static long  _getnextalarmtime() throws Exception{
long _time = (long) (DateTime.getNow()+(double) android.text.format.DateUtils.MINUTE_IN_MILLIS*_readwidgetsettings().WidgetInterval);
// Example: with now at 125,500 ms and an interval of 5, the sum is 425,500, and subtracting the
// remainder of 5,500 gives 420,000.
return _time-_time%android.text.format.DateUtils.MINUTE_IN_MILLIS;
}
/**
 * Receives the widget broadcasts and starts the service with the original intent as an extra,
 * which handleStart unwraps. A null intent starts the service without the extra.
 */
public static class widget_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent in = new Intent(context, widget.class);
        if (intent != null)
        	in.putExtra("b4a_internal_intent", intent);
        context.startService(in);
    }

}
}
