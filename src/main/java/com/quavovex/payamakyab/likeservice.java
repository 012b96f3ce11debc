/*
 * Runs background HTTP GET requests and hands each successful response, tagged with a like id and
 * action, to another module. _download starts one httpjob per distinct URL and records in-flight
 * URLs in _activeurls. When a job finishes, _jobdone removes its URL, wraps the body with the
 * current _likeaction and sends a delayed DoLike call with _likesmsid to _callbacktarget. The
 * Android lifecycle methods route creation, start and destruction into the service_create,
 * service_start and service_destroy handlers through processBA. The tracking maps become usable
 * only after service_create has run, so the service must be created before _download is called.
 */
package com.quavovex.payamakyab;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class likeservice extends android.app.Service {
	// Forwards received broadcasts to the service as its starting intent.
	public static class likeservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, likeservice.class);
			// Wrapping the broadcast as an extra lets handleStart tell a broadcast-triggered start
			// from a direct one and recover the original intent.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set to the live instance in onCreate and cleared in onDestroy, so it is null while the
     * service is not running.
     */
    static likeservice mostCurrent;
	/**
	 * Shared by every creation of this service in the process; it is built on the first onCreate
	 * and kept after destroy.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return likeservice.class;
	}
    @Override
	public void onCreate() {
        mostCurrent = this;
        // Process-wide setup runs only the first time; a later re-creation reuses processBA and
        // the sub table loaded here.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.likeservice");
			try {
				// Main's process globals are initialized by reflection before any handler runs;
				// any failure is rethrown unchecked and aborts creation.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Builds the name-to-method table that raiseEvent and handleStart look up, for example
            // "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.likeservice", processBA, _service);
		}
        BA.LogInfo("** Service (likeservice) Create **");
        // The create event is raised last, so its handler sees processBA fully wired to this
        // instance.
        processBA.raiseEvent(null, "service_create");
    }
    @Override
	public void onStart(android.content.Intent intent, int startId) {
        handleStart(intent);
    }
   @Override
   public int onStartCommand(android.content.Intent intent, int flags, int startId) {
	   handleStart(intent);
       // Not sticky: if the system kills the service, it is not restarted until a new start
       // request arrives.
       return android.app.Service.START_NOT_STICKY;
   }
   private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (likeservice) Start **");
        // The handler is looked up by its lowercase name; when none is registered, the start is
        // only logged.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // A handler that takes a parameter gets the intent wrapped; with a null intent the
            // wrapper is left empty.
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
                    // Starts forwarded by the broadcast receiver carry the original broadcast
                    // under this extra, so the handler sees that intent and not the forwarding
                    // one.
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
		// Binding is not supported; the service is only ever started.
		return null;
	}
	@Override 
	public void onDestroy() {
        BA.LogInfo("** Service (likeservice) Destroy **");
		// The destroy event is raised before the service reference is cleared, so its handler
		// still runs against a live service.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.collections.Map _pendingrequests = null;
/**
 * Holds every key and value passed to _download, including those whose URL was already being
 * fetched.
 */
public static anywheresoftware.b4a.objects.collections.Map _requestedurls = null;
/**
 * Used as a set of URLs with a job in flight, with empty-string values; because a job's name is
 * its URL, _jobdone can remove it by name.
 */
public static anywheresoftware.b4a.objects.collections.Map _activeurls = null;
public static Object _callbacktarget = null;
/**
 * These are read when a job finishes, not when it starts, so any job completing after a change
 * reports the newest id and action.
 */
public static int _likesmsid = 0;
public static int _likeaction = 0;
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
public static String  _activityispaused() throws Exception{
// Only empties the map; it stays initialized, which is the condition _jobdone checks.
_requestedurls.Clear();
return "";
}
// Starts one job per URL that is not already being fetched; each job is named after its URL.
public static String  _download(anywheresoftware.b4a.objects.collections.Map _urls) throws Exception{
int _i = 0;
int _limit = 0;
String _url = "";
httpjob _job = null;
// Index-based walk over the map; an empty map gives a limit of -1 and starts nothing.
_limit = (int) (_urls.getSize()-1);
_i = (int) (0) ;
for (;_i<=_limit ;_i = _i + 1) {
_requestedurls.Put(_urls.GetKeyAt(_i),_urls.GetValueAt(_i));
_url = BA.ObjectToString(_urls.GetValueAt(_i));
// Example: keys a and b both mapped to u1, plus c mapped to u2, store three entries in
// _requestedurls but start only two jobs.
if (!_activeurls.ContainsKey((Object)(_url))) { 
_activeurls.Put((Object)(_url),(Object)(""));
_job = new httpjob();
_job._initialize(processBA,_url,likeservice.getObject());
_job._download(_url);
// Headers are set after _download because that call is what builds the request object.
_job._getrequest().SetHeader("User-Agent","    Mozilla/5.0 (Windows NT 6.1; WOW64; rv:20.0) Gecko/20100101 Firefox/20.0");
_job._getrequest().SetHeader("http.protocol.handle-redirects",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True));
_job._getrequest().SetHeader("http.protocol.max-redirects",BA.NumberToString(1));
// The session cookie header is added only when a cookie value is present.
if (!_sessioncookie.equalsIgnoreCase("")) { 
_job._getrequest().SetHeader("COOKIE","pisess="+_sessioncookie);
 };
 };
 }
;
return "";
}
// Passes a successful response on to the callback target and hides the progress dialog once no job is left.
public static String  _jobdone(httpjob _job) throws Exception{
String _response = "";
cpublic._votesubdata _s = null;
// The URL is removed before the success check, so a failed job also frees its URL and counts
// toward the dialog check below.
_activeurls.Remove(_job._jobname);
if (_job._success==anywheresoftware.b4a.keywords.Common.True) { 
_response = _job._getstring();
// This needs _requestedurls initialized, which service_create does.
if (_requestedurls.IsInitialized()) { 
_s = new cpublic._votesubdata();
_s.Initialize();
_s.Data = _response;
// Delivery is delayed; the callback gets the id and a record holding the response body and the
// action.
_s.Action = _likeaction;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(processBA,_callbacktarget,"DoLike",(Object)(_likesmsid),(Object)(_s));
 };
 };
// The job is released on success and on failure alike.
_job._release();
// The dialog hides only when the last outstanding job finishes.
if (_activeurls.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 };
return "";
}
public static String  _process_globals() throws Exception{
// Only map wrappers are constructed here; they stay unusable until service_create initializes
// them.
_pendingrequests = new anywheresoftware.b4a.objects.collections.Map();
_requestedurls = new anywheresoftware.b4a.objects.collections.Map();
_activeurls = new anywheresoftware.b4a.objects.collections.Map();
_callbacktarget = new Object();
_likesmsid = 0;
_likesmsid = 0;
_likeaction = 0;
_likeaction = 0;
_sessioncookie = "";
_sessioncookie = BA.__b(new byte[]{}, 373461);
return "";
}
public static String  _service_create() throws Exception{
// Each service creation starts with fresh empty maps, so tracking from an earlier instance does
// not carry over.
_requestedurls.Initialize();
_pendingrequests.Initialize();
_activeurls.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Receives the wrapped starting intent from handleStart but does nothing with it.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
