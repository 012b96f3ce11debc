/*
 * A background service that downloads the URLs other code passes in and hands each result back
 * through a delayed sub call. Static maps are shared across the process. _download records every
 * request, starts one HTTP job per URL not already in flight, and marks that URL as active.
 * _jobdone takes a finished job, clears its active mark and, on success, passes the body to
 * callbackTarget as text or as a bitmap according to ResponseMode. _process_globals must create
 * the maps before service_create initializes them.
 */
package com.quavovex.payamakyab;

import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;

public class notificationdownloader extends  android.app.Service {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while an instance is alive.
     */
    static notificationdownloader mostCurrent;
	/**
	 * Created only on the first onCreate in the process, so a re-created service reuses the subs
	 * already loaded into it.
	 */
	public static BA processBA;

    public static Map cachedEntries;
    public static Map savedValues;
    /**
     * Used as a set of the URLs being downloaded; each value is an empty string and only the keys
     * matter.
     */
    public static Map activeUrls;
    /**
     * Receives the UpdateData or UpdateBitmapData calls; _process_globals sets it to a bare
     * Object.
     */
    public static Object callbackTarget;
    public static boolean isReady;
    /**
     * A value of 1 delivers text; any other value, including the default 0, delivers a bitmap.
     */
    public static int ResponseMode;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public main _main = null;
	public httputils2service _httputils2service = null;
	public cpublic _cpublic = null;
	public statemanager _statemanager = null;
	public dateutils _dateutils = null;
	public login _login = null;
	public compose _compose = null;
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
    private anywheresoftware.b4a.objects.ServiceHelper _service;
	
	/**
	 * Stores the received intent as an extra so that handleStart can unwrap it and pass it on as
	 * the starting intent.
	 */
	public static class notificationdownloader_BR extends android.content.BroadcastReceiver { 
		@Override
		public void onReceive(android.content.Context context, Intent intent) {
			android.content.Intent in = new android.content.Intent(context, notificationdownloader.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

    }
    public static Class<?> getObject() {
		return notificationdownloader.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        if (processBA== null) {
            processBA = new BA(this, null, null, "com.quavovex.payamakyab",
                    "com.quavovex.payamakyab.notificationdownloader");

            try {
                // Any reflection failure is rethrown unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, which handleStart reads to find service_start.
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
	}
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;

        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.notificationdownloader", processBA, _service);
		}
        
		BA.LogInfo("** Service (notificationdownloader) Create **");
        processBA.raiseEvent(null, "service_create");
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
	}
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
		return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (notificationdownloader) Start **");
        // No event is raised if the sub does not exist; a null intent leaves the wrapper
        // uninitialized.
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
			if (intent != null) {
				if (intent.hasExtra("b4a_internal_intent"))
					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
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
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (notificationdownloader) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // The destroy event is raised before these references are cleared, so handlers can still
        // reach the service.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public static String  _activityispaused() throws Exception{
// Clearing leaves the map initialized, so _jobdone still delivers results afterwards.
savedValues.Clear();
return "";
}
public static String  _download(anywheresoftware.b4a.objects.collections.Map _values) throws Exception{
int _i = 0;
httpjob _h = null;
{
final int step = 1;
// An empty map gives a limit of -1, so the loop body never runs; with 3 entries, i takes the
// values 0, 1 and 2.
final int limit = (int) (_values.getSize()-1);
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step)) ) {
// Every pair is recorded here, even when its URL is skipped below.
savedValues.Put(_values.GetKeyAt(_i),_values.GetValueAt(_i));
// each value is a URL; a job is started only if that URL is not already being downloaded
final String _url = BA.ObjectToString(_values.GetValueAt(_i));
if (activeUrls.ContainsKey((Object)(_url))==anywheresoftware.b4a.keywords.Common.False) { 
// The URL is marked before the job starts, so if two keys share one URL, the second is skipped.
activeUrls.Put((Object)(_url),(Object)(""));
_h = new httpjob();
// _jobdone later removes the activeUrls entry keyed by the job's _jobname, so that entry is
// cleared only if the name equals this URL.
_h._initialize(processBA,_url,notificationdownloader.getObject());
_h._download(_url);
_h._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:20.0) Gecko/20100101 Firefox/20.0");
 };
 }
};
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
// The URL is unmarked before the outcome is checked, so a failed URL can be requested again.
activeUrls.Remove((Object)(_job._jobname));
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// Results are delivered only while savedValues is initialized; otherwise the response is dropped.
if (savedValues.IsInitialized()) { 
try { 
// ResponseMode 1 delivers the response as text, otherwise as a bitmap
if (ResponseMode==1) { 
final String _s = _job._getstring();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,callbackTarget,"UpdateData",(Object)(_s));
 }else {
final anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = _job._getbitmap();
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,callbackTarget,"UpdateBitmapData",(Object)(_b));
 };
 } 
       catch (Exception e) {
			// A delivery error is stored on processBA and the dialog is hidden; the job is still
			// released below.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
// Reached on every path, including failure and a caught exception.
_job._release();
return "";
}
public static String  _process_globals() throws Exception{
cachedEntries = new anywheresoftware.b4a.objects.collections.Map();
savedValues = new anywheresoftware.b4a.objects.collections.Map();
activeUrls = new anywheresoftware.b4a.objects.collections.Map();
callbackTarget = new Object();
isReady = false;
// isReady always ends as true once globals are set.
isReady = anywheresoftware.b4a.keywords.Common.True;
ResponseMode = 0;
ResponseMode = (int) (0);
return "";
}
public static String  _service_create() throws Exception{
savedValues.Initialize();
cachedEntries.Initialize();
activeUrls.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
