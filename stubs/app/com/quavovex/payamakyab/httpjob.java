// Stand-in for the B4A library class module httpjob: one HTTP request, its reply, and JobDone on the target.
package com.quavovex.payamakyab;

import anywheresoftware.b4a.BA;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

public class httpjob {
	// The request a job sends; callers add headers through SetHeader.
	public static class _request {
		String Method = "GET";
		String Url = "";
		byte[] Body;
		final LinkedHashMap<String, String> Headers = new LinkedHashMap<String, String>();

		public void SetHeader(String name, String value) {
			Headers.put(name, value);
		}
	}

	private BA ba;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _tag = null;
	Object target;
	_request req;
	byte[] reply;

	public String _class_globals() {
		_jobname = "";
		_success = false;
		_errormessage = "";
		_tag = new Object();
		target = null;
		req = null;
		reply = null;
		return "";
	}
	// Names the job and the module whose JobDone sub gets it when the request ends.
	public String _initialize(BA _ba, String _name, Object _target) {
		ba = _ba;
		_class_globals();
		_jobname = _name;
		target = _target;
		req = new _request();
		return "";
	}
	// Sends a GET request; it goes out once the current main-thread message is done.
	public String _download(String _link) {
		_getrequest();
		req.Method = "GET";
		req.Url = _link;
		req.Body = null;
		httputils2service._submitjob(this);
		return "";
	}
	// Sends a POST request with a form body.
	public String _poststring(String _link, String _text) {
		_getrequest();
		req.Method = "POST";
		req.Url = _link;
		req.Body = _text.getBytes(StandardCharsets.UTF_8);
		req.Headers.put("Content-Type", "application/x-www-form-urlencoded");
		httputils2service._submitjob(this);
		return "";
	}
	public _request _getrequest() {
		if (req == null)
			req = new _request();
		return req;
	}
	public String _getstring() {
		return new String(replyBytes(), StandardCharsets.UTF_8);
	}
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _getbitmap() {
		byte[] b = replyBytes();
		android.graphics.Bitmap bmp = android.graphics.BitmapFactory.decodeByteArray(b, 0, b.length);
		if (bmp == null)
			throw new RuntimeException("Error loading bitmap.");
		anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper w = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
		w.setObject(bmp);
		return w;
	}
	// Drops the reply kept in memory.
	public String _release() {
		reply = null;
		return "";
	}

	private byte[] replyBytes() {
		if (reply == null)
			throw new RuntimeException("Job " + _jobname + " has no reply.");
		return reply;
	}
}
