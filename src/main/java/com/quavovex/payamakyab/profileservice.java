/*
 * Runs an Android service that fetches a batch of URLs over HTTP and hands each successful
 * response, as a string, to a "GetData" sub on _callbacktarget. The Android lifecycle methods
 * raise the named subs service_create, service_start and service_destroy through the shared
 * processBA, which finds them in its htSubs table. _download starts at most one httpjob per URL
 * and records each URL in _activeurls. _jobdone clears that entry and delivers the result or shows
 * an error toast. It hides the progress dialog once no job is left active. The nested receiver
 * turns any broadcast into a start of this service.
 */
package com.quavovex.payamakyab;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

public class profileservice  extends Service {
    /**
     * Holds the running instance from onCreate until onDestroy, and null otherwise.
     */
    static profileservice mostCurrent;
	/**
	 * Static and shared by every instance, so it is built only on the first onCreate in a process
	 * and then reused across service restarts.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return profileservice.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // Process setup runs once; a later re-creation of the service skips straight to binding
        // the new instance.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.profileservice");
			try {
                // Reflectively calls main.initializeProcessGlobals; any failure is rethrown
                // unchecked, so the service cannot be created without it.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills htSubs with this class's subs by name, which handleStart and raiseEvent look
            // up later.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.profileservice", processBA, _service);
		}
        BA.LogInfo("** Service (profileservice) Create **");
        // Reaches _service_create, which initializes the maps, so no download should be started
        // before this point.
        processBA.raiseEvent(null, "service_create");
    }
	@Override
	public void onStart(Intent intent, int startId) {
		handleStart(intent);
	}
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	handleStart(intent);
        // START_NOT_STICKY: if the process is killed, Android does not restart the service on its
        // own.
        return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (profileservice) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // The intent is wrapped only when the service_start sub declares a parameter; a null
            // intent leaves the wrapper empty.
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    // A start that came through profileservice_BR carries the original broadcast
                    // in this extra, so the sub gets that broadcast and not the wrapper intent.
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
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start this service, not bind to it.
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (profileservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static Map _datamap = null;
/**
 * Keyed by the caller's map keys, with the URL as the value; _activityispaused empties it.
 */
public static Map _requestedurls = null;
/**
 * URLs whose jobs are still running, each mapped to an empty string; used to skip duplicates and
 * to know when to hide the dialog.
 */
public static Map _activeurls = null;
/**
 * Receives the GetData call; it starts as a plain Object from _process_globals.
 */
public static Object _callbacktarget = null;
public static int _jobcount = 0;
/**
 * When non-empty, it is sent as the pisess cookie on every new request.
 */
public static String _sessioncookie = "";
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
public com.quavovex.payamakyab.profile _profile = null;
public com.quavovex.payamakyab.logoutservice _logoutservice = null;
public com.quavovex.payamakyab.logincheckservice _logincheckservice = null;
public com.quavovex.payamakyab.avatardownloader _avatardownloader = null;
public com.quavovex.payamakyab.purchaselistservice _purchaselistservice = null;
public com.quavovex.payamakyab.purchaselist _purchaselist = null;
public com.quavovex.payamakyab.zipdownloaderservice _zipdownloaderservice = null;
public com.quavovex.payamakyab.contactus _contactus = null;
public com.quavovex.payamakyab.dlservice _dlservice = null;
public com.quavovex.payamakyab.loginservice _loginservice = null;

public static String  _activityispaused() throws Exception{
// Clear keeps the map initialized, so _jobdone's IsInitialized check still passes after this.
_requestedurls.Clear();
return "";
}
public static String  _download(anywheresoftware.b4a.objects.collections.Map _urlslist) throws Exception{
int _i = 0;
String _url = "";
httpjob _j = null;
{
final int step4 = 1;
// For an empty map the limit is -1, so the loop body never runs.
final int limit4 = (int) (_urlslist.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_requestedurls.Put(_urlslist.GetKeyAt(_i),_urlslist.GetValueAt(_i));
_url = BA.ObjectToString(_urlslist.GetValueAt(_i));
// start only one job per url at a time
if (_activeurls.ContainsKey((Object)(_url))==anywheresoftware.b4a.keywords.Common.False) { 
_activeurls.Put((Object)(_url),(Object)(""));
_j = new httpjob();
// The URL is passed as the job's name; _jobdone removes _j._jobname from _activeurls, so the two
// must match for the entry to be cleared.
_j._initialize(processBA,_url,profileservice.getObject());
_j._download(_url);
_j._getrequest().SetHeader("User-Agent","    Mozilla/5.0 (Windows NT 6.1; WOW64; rv:20.0) Gecko/20100101 Firefox/20.0");
_j._getrequest().SetHeader("http.protocol.handle-redirects",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True));
_j._getrequest().SetHeader("http.protocol.max-redirects",BA.NumberToString(1));
if ((_sessioncookie).equals("") == false) { 
_j._getrequest().SetHeader("COOKIE","pisess="+_sessioncookie);
 };
 };
 }
};
return "";
}
public static String  _jobdone(com.quavovex.payamakyab.httpjob _j) throws Exception{
// Removed before the success check, so a failed URL can be requested again later.
_activeurls.Remove((Object)(_j._jobname));
if (_j._success) { 
String _response = _j._getstring();
if (_requestedurls.IsInitialized()) { 
// CallSubDelayed2 queues the call to GetData rather than running it inside this handler.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callbacktarget,"GetData",(Object)(_response));
 };
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("خطا در دریافت اطلاعات",anywheresoftware.b4a.keywords.Common.True);
 };
// Frees the job's resources after its string has been read.
_j._release();
// hide the progress dialog once every job has finished
if (_activeurls.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
public static String  _process_globals() throws Exception{
// Creates the map objects; _service_create must still call Initialize on them before they can be
// used.
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_requestedurls = new anywheresoftware.b4a.objects.collections.Map();
_activeurls = new anywheresoftware.b4a.objects.collections.Map();
_callbacktarget = new Object();
_jobcount = 0;
_jobcount = (int) (0);
_sessioncookie = "";
_sessioncookie = BA.__b(new byte[]{}, 570332);
return "";
}
public static String  _service_create() throws Exception{
_requestedurls.Initialize();
_datamap.Initialize();
_activeurls.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}

  public static class profileservice_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        // Any broadcast starts the service, and a non-null broadcast is tucked into the extra that
        // handleStart reads.
        android.content.Intent in = new android.content.Intent(context, profileservice.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        context.startService(in);
    }

}
}
