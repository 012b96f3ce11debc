/*
 * Runs in the background to send logout requests to the server and pass each reply to a receiver.
 * onCreate builds the process-wide processBA once per process and runs every module's process
 * globals through main, then raises service_create, which empties _activeurls. _download starts
 * one httpjob per url that has no request pending, using this service as the job's target, so each
 * result comes back to _jobdone. _jobdone clears the pending entry and either forwards the body to
 * _callbacktarget's Logout sub or hides the wait dialog and shows a toast. _sessioncookie and
 * _callbacktarget are shared statics that _download and _jobdone read when they run.
 */
package com.quavovex.payamakyab;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Ends the session on the server and hands the reply to the caller's Logout sub.
 */
public class logoutservice extends android.app.Service {
	/**
	 * Turns a broadcast into a service start, carrying the original intent as the
	 * b4a_internal_intent extra so handleStart can unwrap it.
	 */
	public static class logoutservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, logoutservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static logoutservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return logoutservice.class;
	}
    @Override
	public void onCreate() {
        mostCurrent = this;
        // processBA is null only on the first creation in this process, so the globals and the sub
        // table are set up only once even if the service is created and destroyed many times.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.logoutservice");
			try {
				// Reflection reaches main.initializeProcessGlobals, so shared state exists even
				// when this service starts before the launcher has run.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.logoutservice", processBA, _service);
		}
        BA.LogInfo("** Service (logoutservice) Create **");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
	public void onStart(android.content.Intent intent, int startId) {
        handleStart(intent);
    }
   @Override
   public int onStartCommand(android.content.Intent intent, int flags, int startId) {
	   handleStart(intent);
       // START_NOT_STICKY means Android does not restart the service by itself after killing it.
       return android.app.Service.START_NOT_STICKY;
   }
   private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (logoutservice) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // The intent is wrapped only when the service_start sub takes a parameter; a broadcast
            // start hands over the inner intent, not the wrapper.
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
        BA.LogInfo("** Service (logoutservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.collections.Map _activeurls = null;
public static Object _callbacktarget = null;
public static String _sessioncookie = "";
public static String  _process_globals() throws Exception{
_activeurls = new anywheresoftware.b4a.objects.collections.Map();
_callbacktarget = new Object();
_sessioncookie = "";
return "";
}
/**
 * Sends one logout request per url, with the session as the pisess cookie.
 */
public static String  _download(anywheresoftware.b4a.objects.collections.Map _urlslist) throws Exception{
int _i = 0;
String _url = "";
httpjob _j = null;
for (_i = 0; _i <= _urlslist.getSize()-1; _i++) {
_url = BA.ObjectToString(_urlslist.GetValueAt(_i));
// A url that already has a request pending is skipped, so a list that holds the same url twice
// sends only one request.
if (_activeurls.ContainsKey((Object)(_url))==anywheresoftware.b4a.keywords.Common.False) { 
_activeurls.Put((Object)(_url),(Object)(""));
_j = new httpjob();
// The url is also the key in _activeurls, and _jobdone removes the entry by _jobname, so both must
// hold the same text for the url to be requested again.
_j._initialize(processBA,_url,logoutservice.getObject());
_j._download(_url);
// Headers go on the request that _download just built, so these lines must come after that call.
_j._getrequest().SetHeader("User-Agent","    Mozilla/5.0 (Windows NT 6.1; WOW64; rv:20.0) Gecko/20100101 Firefox/20.0");
// With an empty _sessioncookie no cookie header is sent.
if ((_sessioncookie).equals("") == false) { 
_j._getrequest().SetHeader("COOKIE","pisess="+_sessioncookie);
 };
 };
 }
return "";
}
/**
 * The reply goes to the caller's Logout sub; a failed request hides the wait dialog and shows the
 * error toast instead.
 */
public static String  _jobdone(com.quavovex.payamakyab.httpjob _j) throws Exception{
_activeurls.Remove((Object)(_j._jobname));
if (_j._success) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_callbacktarget,"Logout",(Object)(_j._getstring()));
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("خطا در دریافت اطلاعات",anywheresoftware.b4a.keywords.Common.True);
 };
// The job is released on both paths, after its body has been read.
_j._release();
return "";
}
public static String  _service_create() throws Exception{
// Each time the service is created, this gives it an empty pending map, so urls still pending
// before a destroy can be requested again.
_activeurls.Initialize();
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
