/*
 * Holds one download manager and an initialized flag in static fields for the whole process.
 * _initialize stores the given manager and sets the flag, and _process_globals clears both back to
 * null and false.
 */
package com.quavovex.payamakyab;

import anywheresoftware.b4a.BA;

/**
 * Code module shared by the download services: it keeps the download manager they registered
 * first, so that the setup runs once per process.
 */
public class utils {
    private static utils mostCurrent = new utils();

    public static Object getObject() {
        // Code modules have no activity class to return, so any call here throws.
        throw new RuntimeException("Code module does not support this method.");
    }

    public static boolean _initialized = false;
    public static uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager _downloadmanager = null;

    public static String _initialize(BA ba, uk.co.martinpearman.b4a.downloadmanager.B4ADownloadManager downloadManager) throws Exception {
        _downloadmanager = downloadManager;
        _initialized = true;
        return "";
    }

    public static String _process_globals() throws Exception {
        _initialized = false;
        _downloadmanager = null;
        return "";
    }
}
