/*
 * Downloads an Android package archive through the system download manager and then opens it for
 * installation. _download_address and _download_filename must be set before the service is
 * started, since _service_start reads them to enqueue a request whose id is kept in _downloadid.
 * _service_create registers the receiver under DownloadManager1, so completion arrives in
 * _downloadmanager1_downloadcomplete. On success that handler calls this module's own
 * InstallUpdate sub, which opens the saved file with a view intent. After any completion for the
 * stored id the service is stopped, and _service_destroy unregisters the receiver.
 */
package com.quavovex.payamakyab;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.reflect.Method;

/**
 * Android service that turns its lifecycle callbacks into the service_create, service_start and
 * service_destroy events handled by the static subs below.
 */
public class downloaderservice extends  android.app.Service{
	/**
	 * Instance set in onCreate and cleared in onDestroy; _service_create reads _utils through it.
	 */
	static downloaderservice mostCurrent;
	
    /**
     * Built on the first onCreate in the process and then kept, so the file name and download id
     * survive between a stop and a later start.
     */
    public static BA processBA;
    private ServiceHelper _service;
    
    /**
     * Starts this service for every broadcast, wrapping the received intent in the
     * b4a_internal_intent extra that handleStart unwraps.
     */
    public static class downloaderservice_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(android.content.Context context, android.content.Intent intent) {
            android.content.Intent in = new android.content.Intent(context, downloaderservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            context.startService(in);
        }

    }
    
	public static Class<?> getObject() {
		return downloaderservice.class;
	}

    @Override
    public void onCreate() {
        mostCurrent = this;
        // The reflective global setup and sub indexing run once per process; a null processBA
        // marks the first creation.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.downloaderservice");
            try {
                // Let the main module set up the process globals of every module
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // The name-to-method table built here is where handleStart finds service_start and its
            // parameter count.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.downloaderservice", processBA, _service);
        }
        BA.LogInfo("** Service (downloaderservice) Create **");
        // Registers the download receiver through _service_create before any start request can
        // enqueue a download.
        processBA.raiseEvent(null, "service_create");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        handleStart(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleStart(intent);
        // Not sticky: after the process is killed the service comes back only on a new start
        // request, not with a null intent.
        return START_NOT_STICKY;
    }

    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (downloaderservice) Start **");
        Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            // Gives the start sub the receiver's original intent when the b4a_internal_intent
            // extra is present, else the start intent itself; a null intent leaves the wrapper
            // empty.
            if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = new IntentWrapper();
                if (intent != null) {
                    // Intents forwarded by the receiver carry the original one as an extra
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
        // No binding is offered; the service runs only through start requests.
        return null;
    }

    @Override
    public void onDestroy() {
        BA.LogInfo("** Service (downloaderservice) Destroy **");
        // The destroy event runs first so the receiver is unregistered before this instance is
        // detached from the runtime.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
    }

	public Common __c = null;
/**
 * Source URL, read when _service_start builds the request.
 */
public static String _download_address = "";
/**
 * File name in the external storage root; _service_start and _installupdate both build the path
 * from it, so it must not change between the request and the install.
 */
public static String _download_filename = "";
/**
 * Latest enqueued id; starting again overwrites it, so completions of earlier requests are
 * ignored.
 */
public static long _downloadid = 0L;
public static uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager _downloadmanager = null;
/**
 * References to other modules; only _utils is used in this class.
 */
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
 * Only a completion whose id equals _downloadid enters the block; any other id leaves the service
 * running with nothing closed or stopped.
 */
public static String  _downloadmanager1_downloadcomplete(long _downloadid1) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cr;
uk.co.martinpearman.b4a.downloadmanager.QueryWrapper _q;
int _status = 0;
// Only react to the download queued by this service
if (_downloadid==_downloadid1) { 
_q = new uk.co.martinpearman.b4a.downloadmanager.QueryWrapper();
_q.Initialize();
_q.SetFilterById(_downloadid);
_cr = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cr = _downloadmanager.Query(processBA,_q.getObject());
// An empty query result skips both the status checks and the install, but the cursor is closed and
// StopService is called all the same.
if (_cr.getRowCount()>0) { 
_cr.setPosition((int) (0));
_status = _cr.GetInt(_downloadmanager.COLUMN_STATUS);
// Paused and failed states only read the reason column; installation is attempted only for
// STATUS_SUCCESSFUL.
if (_status==_downloadmanager.STATUS_PAUSED) {
_cr.GetInt(_downloadmanager.COLUMN_REASON);
 }else if(_status==_downloadmanager.STATUS_FAILED) { 
_cr.GetInt(_downloadmanager.COLUMN_REASON);
 };
if (_status==_downloadmanager.STATUS_SUCCESSFUL) { 
// getObject returns this class, so the sub named InstallUpdate that gets called is _installupdate
// in this same module.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,getObject(),"InstallUpdate");
 };
 };
_cr.Close();
// Stops the service after any completion that matched the stored id, whether or not the download
// succeeded.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 };
return "";
}
/**
 * Notification clicks are received here; a null id array skips the loop.
 */
public static String  _downloadmanager1_notificationclicked(long[] _downloadid1) throws Exception{
int _i = 0;
if (_downloadid1!= null) { 
{
final int step3 = 1;
// The inclusive bound length-1 makes the index run over every position, 0 to 2 for three ids, and
// not at all for an empty array.
final int limit3 = (int) (_downloadid1.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
 }
};
 };
return "";
}
public static String  _installupdate() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i;
// If the file is not in the external storage root, nothing is opened and no error is raised.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_download_filename)) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Builds a view intent on the same file URI that _service_start used as the download destination.
_i.Initialize(_i.ACTION_VIEW,"file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_download_filename));
// The package-archive MIME type makes Android choose an activity that handles APK files, typically
// the system installer.
_i.SetType("application/vnd.android.package-archive");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
return "";
}
/**
 * Resets the fields and creates the manager wrapper that _service_create and _service_start depend
 * on.
 */
public static String  _process_globals() throws Exception{
_download_address = "";
_download_filename = "";
_downloadid = 0L;
_downloadmanager = new uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager();
return "";
}
public static String  _service_create() throws Exception{
// Registers under the prefix DownloadManager1 so the manager's events reach the _downloadmanager1_
// subs.
_downloadmanager.RegisterReceiver(processBA,"DownloadManager1");
// Utils receives this service's manager only while it reports itself uninitialized.
if (mostCurrent._utils._initialized==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._utils._initialize(processBA,_downloadmanager);
 };
return "";
}
public static String  _service_destroy() throws Exception{
_downloadmanager.UnregisterReceiver(processBA);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper startingIntent) throws Exception{
uk.co.martinpearman.b4a.downloadmanager.RequestWrapper _r;
_r = new uk.co.martinpearman.b4a.downloadmanager.RequestWrapper();
_r.Initialize(_download_address);
// Unlike the first service, the description is a fixed string, not a field.
_r.setDescription("\u067e\u064a\u0627\u0645\u06a9 \u064a\u0627\u0628");
_r.setDestinationUri("file://"+anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_download_filename));
_r.setTitle(_download_filename);
_r.setVisibleInDownloadsUi(anywheresoftware.b4a.keywords.Common.True);
// The returned id becomes the only one whose completion this service acts on.
_downloadid = _downloadmanager.Enqueue(processBA,_r.getObject());
return "";
}
}
