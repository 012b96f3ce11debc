/*
 * Fetches images for ImageViews through httpjob and sets each bitmap on every view that asked for
 * it. Callers pass _download a map of view to url; views whose url is already in _imagecache get
 * the bitmap at once, and the others wait in _pendingviews. _activeurls makes sure only one job
 * runs per url. Each job is named by its url, so _jobdone can match a finished job to every
 * waiting view. The three maps are static, so all callers share them; _process_globals creates
 * them and _service_create initializes them again.
 */
package com.quavovex.payamakyab;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Downloads images (avatars, product icons) and shows each in the ImageView it was asked for.
 */
public class avatardownloader extends android.app.Service {
	/**
	 * Forwards a broadcast by starting the service. The received intent goes along as an extra so
	 * handleStart can give the original intent to service_start.
	 */
	public static class avatardownloader_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, avatardownloader.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    static avatardownloader mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return avatardownloader.class;
	}
    @Override
	public void onCreate() {
        mostCurrent = this;
        // processBA is static and is built only on the first create in the process. Later creates
        // reuse it and skip the globals setup and the sub lookup.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.quavovex.payamakyab", "com.quavovex.payamakyab.avatardownloader");
			try {
				// Runs main's process-global initialization by reflection before any event is
				// raised. Any failure aborts the create with a RuntimeException.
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
			processBA.raiseEvent2(null, true, "CREATE", true, "com.quavovex.payamakyab.avatardownloader", processBA, _service);
		}
        BA.LogInfo("** Service (avatardownloader) Create **");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
	public void onStart(android.content.Intent intent, int startId) {
        handleStart(intent);
    }
   @Override
   public int onStartCommand(android.content.Intent intent, int flags, int startId) {
	   handleStart(intent);
       // START_NOT_STICKY means the system does not restart the service by itself after killing
       // it.
       return android.app.Service.START_NOT_STICKY;
   }
   private void handleStart(android.content.Intent intent) {
        BA.LogInfo("** Service (avatardownloader) Start **");
        // The start sub is found by name. If it takes a parameter, it gets the intent, unwrapped
        // from b4a_internal_intent when the start came through avatardownloader_BR. A null intent
        // leaves the wrapper empty.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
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
        BA.LogInfo("** Service (avatardownloader) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // The service reference and mostCurrent are cleared only after service_destroy has run, so
        // the event still sees a live service.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static Object _callback = null;
public static boolean _roundavatar = false;
public static boolean _savetocache = false;
public static boolean _callbackenabled = false;
/**
 * Keyed by url, with the Bitmap as value; _jobdone fills it only when _savetocache is true.
 */
public static anywheresoftware.b4a.objects.collections.Map _imagecache = null;
/**
 * Keyed by the ImageView object, with the url it waits for as value; asking again for the same
 * view replaces its earlier url.
 */
public static anywheresoftware.b4a.objects.collections.Map _pendingviews = null;
/**
 * Urls whose job is still running; only the key matters, the value is an empty string.
 */
public static anywheresoftware.b4a.objects.collections.Map _activeurls = null;
public static String  _process_globals() throws Exception{
_callback = new Object();
_roundavatar = anywheresoftware.b4a.keywords.Common.False;
_savetocache = anywheresoftware.b4a.keywords.Common.False;
_callbackenabled = anywheresoftware.b4a.keywords.Common.False;
_imagecache = new anywheresoftware.b4a.objects.collections.Map();
_pendingviews = new anywheresoftware.b4a.objects.collections.Map();
_activeurls = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Forgets the views still waiting for their image; downloads in progress still finish.
 */
public static String  _activityispaused() throws Exception{
_pendingviews.Clear();
return "";
}
/**
 * Each entry maps an ImageView to the url of its image. An image kept in the cache is set at once;
 * otherwise the view waits for its url, which is downloaded once however many views wait for it.
 */
public static String  _download(anywheresoftware.b4a.objects.collections.Map _imageviews) throws Exception{
int _i = 0;
String _url = "";
httpjob _job = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
// Example: {iv1: u, iv2: u} with an empty cache puts both views on u but starts a single job,
// because the second pass finds u in _activeurls.
for (_i = 0; _i <= _imageviews.getSize()-1; _i++) {
_url = BA.ObjectToString(_imageviews.GetValueAt(_i));
if (_imagecache.ContainsKey((Object)(_url))) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_imageviews.GetKeyAt(_i)));
_iv.setBitmap((android.graphics.Bitmap)(_imagecache.Get((Object)(_url))));
 }else {
_pendingviews.Put(_imageviews.GetKeyAt(_i),(Object)(_url));
if (_activeurls.ContainsKey((Object)(_url))==anywheresoftware.b4a.keywords.Common.False) { 
_activeurls.Put((Object)(_url),(Object)(""));
_job = new httpjob();
// The url doubles as the job name, and _jobdone reads it back as _job._jobname.
_job._initialize(processBA,_url,getObject());
_job._download(_url);
_job._getrequest().SetHeader("User-Agent","    Mozilla/5.0 (Windows NT 6.1; WOW64; rv:20.0) Gecko/20100101 Firefox/20.0");
 };
 };
 }
return "";
}
/**
 * Sets the downloaded image on every view waiting for its url (and keeps it when _savetocache is
 * set). A failed download shows the error toast.
 */
public static String  _jobdone(httpjob _job) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _i = 0;
// The url is removed before the success check, so a failed url can be requested again by a later
// _download.
_activeurls.Remove((Object)(_job._jobname));
if (_job._success) { 
_bmp = _job._getbitmap();
if (_savetocache) { 
_imagecache.Put((Object)(_job._jobname),(Object)(_bmp.getObject()));
 };
// The loop runs from the end because Remove shifts later entries down; a forward walk would skip
// the entry after each removal.
for (_i = _pendingviews.getSize()-1; _i >= 0; _i--) {
if ((BA.ObjectToString(_pendingviews.GetValueAt(_i))).equals(_job._jobname)) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_pendingviews.GetKeyAt(_i)));
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_pendingviews.Remove(_pendingviews.GetKeyAt(_i));
 };
 }
 }else {
// On failure the views waiting for this url stay in _pendingviews.
anywheresoftware.b4a.keywords.Common.ToastMessageShow("خطا در دریافت اطلاعات",anywheresoftware.b4a.keywords.Common.True);
 };
_job._release();
return "";
}
public static String  _service_create() throws Exception{
// Initialize resets each map to empty every time the service is created.
_imagecache.Initialize();
_pendingviews.Initialize();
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
