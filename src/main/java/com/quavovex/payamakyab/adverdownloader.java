/*
 * Background service that downloads ad data over HTTP and passes each successful response to
 * main's GetAdverData. A nested broadcast receiver starts the service and wraps the original
 * intent under b4a_internal_intent. The service's create step sets up three static maps: requested
 * key to URL, URLs in flight, and an ad cache. The download method records each request and starts
 * one job per URL that is not already in flight. The job-done method frees that URL and forwards
 * the response text.
 */
package com.quavovex.payamakyab;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;

public class adverdownloader extends android.app.Service {
	/**
	 * The receiver forwards any broadcast to this service, nesting the original intent so that
	 * handleStart can unwrap it.
	 */
	public static class adverdownloader_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, adverdownloader.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    static adverdownloader mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public Common __c = null;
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
    public static Map _adcache = null;
    // key -> url of the requested ads
    public static Map _pendingads = null;
    // urls that are currently being downloaded
    public static Map _activeurls = null;

public static Class<?> getObject() {
	return adverdownloader.class;
}

@Override
public void onCreate() {
	mostCurrent = this;
	// The process-wide BA is built only on the first creation in a process, so later creations
	// skip the globals setup.
	if (processBA == null) {
		processBA = new BA(this, null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.adverdownloader");
		try {
			// A failure to run main's process-globals setup is rethrown, which aborts service
			// creation.
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
					.invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// loadHtSubs fills htSubs, which handleStart searches for service_start.
		processBA.loadHtSubs(this.getClass());
		ServiceHelper.init();
	}
	_service = new ServiceHelper(this);
	processBA.service = this;
	processBA.setActivityPaused(false);
	if (BA.isShellModeRuntimeCheck(processBA)) {
		processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.adverdownloader", processBA, _service);
	}
	BA.LogInfo("** Service (adverdownloader) Create **");
	// This raises service_create, which initializes the maps. It must come after processBA exists.
	processBA.raiseEvent(null, "service_create");
}

@Override
public void onStart(Intent intent, int startId) {
	handleStart(intent);
}

@Override
public int onStartCommand(Intent intent, int flags, int startId) {
	handleStart(intent);
	// After being killed the service is not restarted with a null intent.
	return START_NOT_STICKY;
}

private void handleStart(Intent intent) {
	BA.LogInfo("** Service (adverdownloader) Start **");
	// If there is no service_start sub, a start does nothing.
	Method startEvent = processBA.htSubs.get("service_start");
	if (startEvent != null) {
		// A sub with parameters receives an IntentWrapper, unwrapped from the receiver's extra
		// when present. A null intent leaves the wrapper without an object.
		if (startEvent.getParameterTypes().length > 0) {
			IntentWrapper iw = new IntentWrapper();
			if (intent != null) {
				if (intent.hasExtra("b4a_internal_intent"))
					iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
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
	BA.LogInfo("** Service (adverdownloader) Destroy **");
	processBA.raiseEvent(null, "service_destroy");
	processBA.service = null;
	mostCurrent = null;
	processBA.setActivityPaused(true);
}

/**
 * Only pending requests are dropped; jobs already running still finish and reach _jobdone.
 */
public static String  _activityispaused() throws Exception{
_pendingads.Clear();
return "";
}
/**
 * Loops over indices 0 to size minus 1, so an empty map gives a limit of -1 and no iterations. For
 * example, keys a and b that both map to the same URL are both stored in pendingads, but only one
 * job starts, because the second finds the URL already active.
 */
public static String  _download(anywheresoftware.b4a.objects.collections.Map _urls) throws Exception{
int _i = 0;
String _url = "";
httpjob _job = null;
{
final int step3 = 1;
final int limit3 = (int) (_urls.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_pendingads.Put(_urls.GetKeyAt(_i),_urls.GetValueAt(_i));
_url = BA.ObjectToString(_urls.GetValueAt(_i));
if (_activeurls.ContainsKey((Object)(_url))==anywheresoftware.b4a.keywords.Common.False) { 
// The URL is marked active before its job starts, so a repeat inside the same batch is skipped.
_activeurls.Put((Object)(_url),(Object)(""));
_job = new httpjob();
// the url is used as the job name so that JobDone can remove it from the active urls
_job._initialize(processBA,_url,getObject());
_job._download(_url);
// Sends a desktop browser User-Agent with each ad request.
_job._getrequest().SetHeader("User-Agent","    Mozilla/5.0 (Windows NT 6.1; WOW64; rv:20.0) Gecko/20100101 Firefox/20.0");
 };
 }
};
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
String _response = "";
// Removed whether or not the job succeeded, so a failed URL can be requested again by a later
// _download call.
_activeurls.Remove((Object)(_job._jobname));
if (_job._success) { 
_response = _job._getstring();
// CallSubDelayed2 passes the raw response string to main's GetAdverData. pendingads entries are
// not removed here.
if (_pendingads.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._main.getObject(),"GetAdverData",(Object)(_response));
 };
 };
// The job is released on both the success and the failure path.
_job._release();
return "";
}
/**
 * This only constructs the maps. They become usable when _service_create calls Initialize on each
 * of them.
 */
public static String  _process_globals() throws Exception{
_adcache = new anywheresoftware.b4a.objects.collections.Map();
_pendingads = new anywheresoftware.b4a.objects.collections.Map();
_activeurls = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _service_create() throws Exception{
_pendingads.Initialize();
_adcache.Initialize();
_activeurls.Initialize();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
