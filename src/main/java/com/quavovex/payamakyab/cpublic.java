/*
 * Shared helpers for the app: reads and writes on the SQLite tables tblSMS, tblTags, tblNews,
 * tblSettings, tblExtraSettings, Category and Products through main's database, plus
 * Gregorian-to-Persian date conversion, screen and view tweaks, small file storage and Base64/MD5
 * encoding. The methods are static and most take the caller's BA, which they use for context
 * lookups and for recording errors. Many of them catch failures, record them as the last exception
 * and return a neutral value ("", 0, false, null or a default) instead of throwing; the others let
 * exceptions reach the caller. Readers copy cursor rows into the nested record types and hand them
 * back in B4A Maps, keyed by id or, after _sorttag, by position. Tag counts are cached in tblTags
 * and recomputed by _loadtags according to a mode and a sync time kept in the single
 * tblExtraSettings row that _createtablesifmissing seeds.
 */
package com.quavovex.payamakyab;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import com.b4a.manamsoftware.PersianDate.ManamPersianDate;

import wifi.MLwifi;

/**
 * The methods below are static; the instance held in mostCurrent only serves to reach mainModule
 * and through it the shared database.
 */
public class cpublic {

    /**
     * Single shared instance. mainModule is never assigned: database is a static field of main, so
     * mostCurrent.mainModule.database reads main.database.
     */
    private static cpublic mostCurrent = new cpublic();
    public Common __c = null;
    public main mainModule = null;
    /**
     * Like mainModule, these module references start as null and nothing in this file assigns
     * them; none of the static methods here reads them.
     */
    public httputils2service httpUtilsService = null;
    public statemanager _statemanager = null;
    public dateutils dateUtils = null;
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
    public notificationdownloader _notificationdownloader = null;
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

    /**
     * There is no instance object to hand out, so any caller asking for one gets a
     * RuntimeException.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * One tblNews row: the columns id, title, body, link and adddate map to ID, Title, Body, Link
     * and AddDate. Initialize must run before use so that IsInitialized is true and the strings
     * are empty rather than null. _insertnews lets SQLite assign the id, so ID is read back from
     * the table and used by _updatenews.
     */
    public static class _newsstructure {
        public boolean IsInitialized;
        public int ID;
        public String Title;
        public String Body;
        public String Link;
        public long AddDate;

        public void Initialize() {
            IsInitialized = true;
            ID = 0;
            Title = "";
            Body = "";
            Link = "";
            AddDate = 0L;
        }

        @Override
        public String toString() {
            // Each record type formats itself through BA.TypeToString, so a field added to the
            // class shows up in this output without an edit here.
            return BA.TypeToString(this, false);
        }
    }

    public static class _votesubdata {
        public boolean IsInitialized;
        public String Data;
        public int Action;

        public void Initialize() {
            IsInitialized = true;
            Data = "";
            Action = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Bundles two image views, a label and a progress bar with an ID so they can be passed around
     * as one value. Initialize only creates empty wrapper objects, so the targets refer to no view
     * until they are assigned.
     */
    public static class _likedata {
        public boolean IsInitialized;
        public ImageViewWrapper Target1;
        public ImageViewWrapper Target2;
        public LabelWrapper Target3;
        public ProgressBarWrapper Target4;
        public int ID;

        public void Initialize() {
            IsInitialized = true;
            Target1 = new ImageViewWrapper();
            Target2 = new ImageViewWrapper();
            Target3 = new LabelWrapper();
            Target4 = new ProgressBarWrapper();
            ID = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Name and Count pair that _sorttag builds from tag records so List.SortType can sort on the
     * field called Count; renaming that field means changing the "Count" string in _sorttag as
     * well.
     */
    public static class _mapdata {
        public boolean IsInitialized;
        public String Name;
        public int Count;

        public void Initialize() {
            IsInitialized = true;
            Name = "";
            Count = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Widget preferences filled by _getwidgetsettings from the first tblSettings row. When that
     * table is empty it supplies display type 0, interval 5.0, font size 14 and a fixed tag text
     * instead.
     */
    public static class _widgetstructure {
        public boolean IsInitialized;
        public int WidgetDisplayType;
        public String WidgetTag;
        public double WidgetInterval;
        public int WidgetFontSize;
        public String WidgetFontName;

        public void Initialize() {
            IsInitialized = true;
            WidgetDisplayType = 0;
            WidgetTag = "";
            WidgetInterval = 0;
            WidgetFontSize = 0;
            WidgetFontName = "";
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * One tblSMS row. The readers copy every column into these fields and _insertsms writes them
     * back by position, so this field set and the table's columns have to change together.
     * IsFavorite and Read act as 0/1 flags: the list queries filter on favorite = 1 and Read = 1.
     */
    public static class _smsstructure {
        public boolean IsInitialized;
        public int ID;
        public int Author;
        public String Name;
        public int Point;
        public int Count;
        public int Hits;
        public int Send;
        public int Status;
        public int Number;
        public long CreateDate;
        public String Content;
        public String Tags;
        public String Lang;
        public String Identity;
        public String URL;
        public int IsFavorite;
        public int Read;

        public void Initialize() {
            IsInitialized = true;
            ID = 0;
            Author = 0;
            Name = "";
            Point = 0;
            Count = 0;
            Hits = 0;
            Send = 0;
            Status = 0;
            Number = 0;
            CreateDate = 0;
            Content = "";
            Tags = "";
            Lang = "";
            Identity = "";
            URL = "";
            IsFavorite = 0;
            Read = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * One tblTags row (id, term, count). In _loadtags Count is -1 when counting is switched off,
     * and after _sorttag the ID holds the sort position, not the table id.
     */
    public static class _tagstructure {
        public boolean IsInitialized;
        public int ID;
        public String Term;
        public int Count;

        public void Initialize() {
            IsInitialized = true;
            ID = 0;
            Term = "";
            Count = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Year, month and day that _getshamsidate fills in before it formats them as a string.
     */
    public static class _shamsidate {
        public boolean IsInitialized;
        public int iYear;
        public int iMonth;
        public int iDay;

        public void Initialize() {
            IsInitialized = true;
            iYear = 0;
            iMonth = 0;
            iDay = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Returns a fraction, not a percentage, because the ×100 and the ÷100 cancel. For 3 and 4, 300
     * / 4 = 75.0 and then 0.75. With reverse set the roles swap: 400 / 3 ≈ 133.33, then ≈ 1.33. A
     * zero denominator gives Infinity or NaN under double division rather than an exception.
     */
    public static double _calcpercent(BA ba, int dividend, int divisor, boolean reverse) throws Exception {
        double result = 0.0;
        if (reverse == false) {
            result = (double) (dividend * 100) / (double) divisor;
            result = result / 100;
        } else {
            result = (double) (divisor * 100) / (double) dividend;
            result = result / 100;
        }
        return result;
    }

    /**
     * True only when the mobile data state reads CONNECTED or the wifi_on setting equals "1".
     * Every remaining branch sets false, whatever the state string is.
     */
    public static boolean _isconnected(BA ba) throws Exception {
        anywheresoftware.b4a.phone.Phone phone = new anywheresoftware.b4a.phone.Phone();
        boolean connected = false;
        if ((phone.GetDataState().equals("CONNECTED") || phone.GetSettings("wifi_on").equals(BA.NumberToString(1)))) {
            connected = true;
        } else {
            if (!phone.GetDataState().equals("DISCONNECTED")) {
                connected = false;
            } else if (!phone.GetDataState().equals("SUSPENDED")) {
                connected = false;
            } else {
                connected = false;
            }
        }
        return connected;
    }

    /**
     * Each table is first looked up in sqlite_master, so repeated calls leave existing tables and
     * their data alone. The cursor is closed after each probe and then reused for the next query.
     * The method returns the empty errorMsg; SQL failures propagate to the caller as exceptions.
     */
    public static String _createtablesifmissing(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        String errorMsg = "";
        cursor.setObject(mostCurrent.mainModule.database.ExecQuery("SELECT * FROM sqlite_master WHERE name ='tblNews' and type='table';"));
        if (cursor.getRowCount() == 0) {
            mostCurrent.mainModule.database.ExecNonQuery("CREATE TABLE tblNews (id INTEGER PRIMARY KEY, title TEXT, body TEXT, link TEXT, adddate NUMERIC);");
        }
        cursor.Close();
        cursor.setObject(mostCurrent.mainModule.database.ExecQuery("SELECT * FROM sqlite_master WHERE name ='tblExtraSettings' and type='table';"));
        if (cursor.getRowCount() == 0) {
            mostCurrent.mainModule.database.ExecNonQuery("CREATE TABLE tblExtraSettings (value1 TEXT, value2 TEXT, value3 TEXT, value4 TEXT, value5 TEXT);");
            // Seeds the single settings row. value1 '4' is the tag-count mode read by
            // _gettagcountmode, and value2 '0' is the sync time read by _getlastsynctime, which
            // forces the first tag recount.
            mostCurrent.mainModule.database.ExecNonQuery("INSERT INTO tblExtraSettings VALUES('4', '0', '0', '0', '0');");
        }
        cursor.Close();
        return errorMsg;
    }

    /**
     * Delegates to MLwifi.isOnLine, passing the process-level BA when the caller's BA has one and
     * the given BA otherwise.
     */
    public static boolean _isonline(BA ba) throws Exception {
        MLwifi network = new MLwifi();
        return network.isOnLine(ba.processBA != null ? ba.processBA : ba);
    }

    /**
     * The always-true condition removes every row of tblSMS. Each catch in this file records the
     * exception on processBA when the caller's BA has one, or on ba itself, so
     * Common.LastException can report it later; the empty string is returned either way.
     */
    public static String _clearsmstable(BA ba) throws Exception {
        String errorMsg = "";
        try {
            mostCurrent.mainModule.database.ExecNonQuery("Delete From tblSMS Where 1 = 1");
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    /**
     * Whole days between the two tick values, rounded down: 36 hours gives 1.5 and so "1", and an
     * end 12 hours before the start gives -0.5 and so "-1". Setting the formats changes the global
     * DateTime formats for every later caller as a side effect.
     */
    public static String _datedif(BA ba, long startDate, long endDate) throws Exception {
        Common.DateTime.setDateFormat("yyyy-MM-dd");
        Common.DateTime.setTimeFormat("HH:mm:ss");
        double result = Common.Floor((endDate - startDate) / (double) android.text.format.DateUtils.DAY_IN_MILLIS);
        return BA.NumberToString(result);
    }

    /**
     * Overwrites (append false) the named file in the internal directory with the Base64 form of
     * content; _readinternalfile reverses this. Errors are only recorded as the last exception,
     * and the return value is "" in every case.
     */
    public static String _writeinternalfile(BA ba, String filename, String content) throws Exception {
        anywheresoftware.b4a.objects.streams.File.TextWriterWrapper writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
        try {
            writer.Initialize(Common.File.OpenOutput(Common.File.getDirInternal(), filename, false).getObject());
            writer.Write(_base64(ba, content));
            writer.Flush();
            writer.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return "";
    }

    /**
     * Width and height are in dp and are converted with _dptopx, while fontSize goes to DrawText
     * unchanged. The baseline sits at height/1.7 dp: a height of 30 gives 17 dp after truncation.
     * Right alignment anchors the end of the text at the bitmap's full width, and left alignment
     * starts it at x 0. Any failure returns null.
     */
    public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _texttobitmap(BA ba, String text, int width, int height, int fontSize, int color, boolean rightAlign) throws Exception {
        anywheresoftware.b4a.keywords.constants.TypefaceWrapper typeFace = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
        anywheresoftware.b4a.objects.drawable.CanvasWrapper canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
        try {
            typeFace.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
            bitmap.InitializeMutable(_dptopx(ba, width), _dptopx(ba, height));
            canvas.Initialize2(bitmap.getObject());
            if (rightAlign == true) {
                canvas.DrawText(ba, text, _dptopx(ba, width), _dptopx(ba, (int) (height / 1.7)), typeFace.getObject(), fontSize, color, android.graphics.Paint.Align.valueOf("RIGHT"));
            } else {
                canvas.DrawText(ba, text, 0, _dptopx(ba, (int) (height / 1.7)), typeFace.getObject(), fontSize, color, android.graphics.Paint.Align.valueOf("LEFT"));
            }
            bitmap = canvas.getBitmap();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            bitmap = null;
        }
        return bitmap;
    }

    // Replaces Latin digits with Arabic-Indic digits
    public static String _tostandarddigit(BA ba, String input) throws Exception {
        input = input.replace("0", BA.ObjectToString(Common.Chr(1632)));
        input = input.replace("1", BA.ObjectToString(Common.Chr(1633)));
        input = input.replace("2", BA.ObjectToString(Common.Chr(1634)));
        input = input.replace("3", BA.ObjectToString(Common.Chr(1635)));
        input = input.replace("4", BA.ObjectToString(Common.Chr(1636)));
        input = input.replace("5", BA.ObjectToString(Common.Chr(1637)));
        input = input.replace("6", BA.ObjectToString(Common.Chr(1638)));
        input = input.replace("7", BA.ObjectToString(Common.Chr(1639)));
        input = input.replace("8", BA.ObjectToString(Common.Chr(1640)));
        input = input.replace("9", BA.ObjectToString(Common.Chr(1641)));
        input = input.replace("0", BA.ObjectToString(Common.Chr(1632)));
        return input;
    }

    // Replaces the Arabic yeh with the Persian yeh
    public static String _getyeh(BA ba, String input) throws Exception {
        return input.replace(BA.ObjectToString(Common.Chr(1610)), BA.ObjectToString(Common.Chr(1740)));
    }

    /**
     * Encodes the UTF-8 bytes of str. An encoding error returns "", the same value as encoding an
     * empty string.
     */
    public static String _base64(BA ba, String str) throws Exception {
        anywheresoftware.b4a.agraham.encryption.Base64 encoder = new anywheresoftware.b4a.agraham.encryption.Base64();
        String result = "";
        try {
            result = encoder.EncodeStoS(str, "UTF8");
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            result = "";
        }
        return result;
    }

    /**
     * Inverse of _base64 using the same UTF-8 charset; input that fails to decode yields "" after
     * the exception is recorded.
     */
    public static String _de64(BA ba, String str) throws Exception {
        anywheresoftware.b4a.agraham.encryption.Base64 decoder = new anywheresoftware.b4a.agraham.encryption.Base64();
        String result = "";
        try {
            result = decoder.DecodeStoS(str, "UTF8");
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            result = "";
        }
        return result;
    }

    /**
     * Walks context, then PackageManager, then getPackageInfo(packageName, flag value 1), then its
     * applicationInfo field, all by reflection. An unknown package makes getPackageInfo throw, and
     * nothing here catches that. _getsourcedir reads sourceDir from the returned object.
     */
    public static Object _getapplicationinfo(BA ba, String packageName) throws Exception {
        anywheresoftware.b4a.agraham.reflection.Reflection reflector = new anywheresoftware.b4a.agraham.reflection.Reflection();
        Object applicationInfo = null;
        reflector.Target = reflector.GetContext(ba.processBA != null ? ba.processBA : ba);
        reflector.Target = reflector.RunMethod("getPackageManager");
        reflector.Target = reflector.RunMethod3("getPackageInfo", packageName, "java.lang.String", BA.NumberToString(1), "java.lang.int");
        applicationInfo = reflector.GetField("applicationInfo");
        return applicationInfo;
    }

    public static anywheresoftware.b4a.objects.collections.Map _getsmspages(BA ba, int pageNumber, int itemsPerPage, int withRead, int withFavorite, int sortType) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _smsstructure structure = new _smsstructure();
        anywheresoftware.b4a.objects.collections.Map map2Return = new anywheresoftware.b4a.objects.collections.Map();
        String where = "";
        map2Return.Initialize();
        try {
            // withRead is checked after withFavorite and replaces its clause, so when both are 1
            // only Read = 1 filters; the two conditions are never combined.
            if (withFavorite == 1) {
                where = " Where favorite = 1 ";
            }
            if (withRead == 1) {
                where = " Where Read = 1 ";
            }
            // sortType selects the order: 0 is newest createdate first, 1 is highest point and 2
            // is highest send. Any other value runs no query, so reading the row count of the
            // unset cursor fails and the catch returns the still-empty map.
            switch (sortType) {
                case 0:
                    // Pages are zero-based because the Limit offset is pageNumber × itemsPerPage.
                    // Page 2 with 15 per page builds "Limit 30 , 15", which covers rows 31 to 45.
                    cursor.setObject(mostCurrent.mainModule.database.ExecQuery(("Select * FROM tblSMS ") + where + (" Order By createdate Desc Limit ") + BA.NumberToString((pageNumber * itemsPerPage)) + (" , ") + BA.NumberToString(itemsPerPage)));
                    break;
                case 1:
                    cursor.setObject(mostCurrent.mainModule.database.ExecQuery(("Select * FROM tblSMS ") + where + (" Order By point Desc Limit ") + BA.NumberToString((pageNumber * itemsPerPage)) + (" , ") + BA.NumberToString(itemsPerPage)));
                    break;
                case 2:
                    cursor.setObject(mostCurrent.mainModule.database.ExecQuery(("Select * FROM tblSMS ") + where + (" Order By send Desc Limit ") + BA.NumberToString((pageNumber * itemsPerPage)) + (" , ") + BA.NumberToString(itemsPerPage)));
                    break;
            }
            // Callers must check for null: an empty page returns null, not an empty map.
            if (cursor.getRowCount() > 0) {
                for (int i = 0; i <= cursor.getRowCount() - 1; i++) {
                    cursor.setPosition(i);
                    structure = new _smsstructure();
                    structure.Initialize();
                    structure.ID = cursor.GetInt("id");
                    structure.Author = cursor.GetInt("author");
                    structure.Content = _getyeh(ba, cursor.GetString("content"));
                    structure.Count = cursor.GetInt("count");
                    structure.CreateDate = cursor.GetLong("createdate");
                    structure.Hits = cursor.GetInt("hits");
                    structure.Identity = cursor.GetString("identity");
                    structure.Lang = cursor.GetString("lang");
                    structure.Number = cursor.GetInt("number");
                    structure.Point = cursor.GetInt("point");
                    // If reading send throws, Send is set to 0 and the row is still added.
                    try {
                        structure.Send = cursor.GetInt("send");
                    } catch (Exception e) {
                        structure.Send = 0;
                        ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
                    }
                    structure.Status = cursor.GetInt("status");
                    structure.Tags = cursor.GetString("tags");
                    // Every ", " pair is removed from Tags, so "a, b" becomes "ab".
                    structure.Tags = structure.Tags.replace(", ", "");
                    structure.URL = cursor.GetString("url");
                    structure.IsFavorite = cursor.GetInt("favorite");
                    structure.Read = cursor.GetInt("read");
                    // Keys are message ids, and the Map keeps insertion order, so iterating it
                    // follows the SQL ordering.
                    map2Return.Put(structure.ID, structure);
                }
            } else {
                map2Return = null;
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return map2Return;
    }

    public static anywheresoftware.b4a.objects.collections.Map _getallsms_filter(BA ba, String filterTag, int pageNumber, int itemsPerPage, int withRead, int withFavorite, int sortType) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _smsstructure structure = new _smsstructure();
        anywheresoftware.b4a.objects.collections.Map map2Return = new anywheresoftware.b4a.objects.collections.Map();
        String where = "";
        map2Return.Initialize();
        try {
            // Each flag's clause ends in AND so that it can prefix the tags condition; as in
            // _getsmspages, withRead replaces withFavorite. With withFavorite 1 the SQL reads
            // "Where  favorite = 1 AND  tags Like ?".
            if (withFavorite == 1) {
                where = " favorite = 1 AND ";
            }
            if (withRead == 1) {
                where = " Read = 1 AND ";
            }
            // Here sortType 0 orders by id instead of createdate as in _getsmspages; 1 and 2 match
            // that method.
            switch (sortType) {
                case 0:
                    // The tag is bound as a parameter wrapped in %, so it matches anywhere inside
                    // tags: "news" also matches a row tagged "newsletter".
                    cursor.setObject(mostCurrent.mainModule.database.ExecQuery2(("Select * FROM tblSMS Where ") + where + (" tags Like ? Order By id Desc Limit ") + BA.NumberToString((pageNumber * itemsPerPage)) + (" , ") + BA.NumberToString(itemsPerPage), new String[]{"%" + filterTag + "%"}));
                    break;
                case 1:
                    cursor.setObject(mostCurrent.mainModule.database.ExecQuery2(("Select * FROM tblSMS Where ") + where + (" tags Like ? Order By point Desc Limit ") + BA.NumberToString((pageNumber * itemsPerPage)) + (" , ") + BA.NumberToString(itemsPerPage), new String[]{"%" + filterTag + "%"}));
                    break;
                case 2:
                    cursor.setObject(mostCurrent.mainModule.database.ExecQuery2(("Select * FROM tblSMS Where ") + where + (" tags Like ? Order By send Desc Limit ") + BA.NumberToString((pageNumber * itemsPerPage)) + (" , ") + BA.NumberToString(itemsPerPage), new String[]{"%" + filterTag + "%"}));
                    break;
            }
            if (cursor.getRowCount() > 0) {
                for (int i = 0; i <= cursor.getRowCount() - 1; i++) {
                    cursor.setPosition(i);
                    structure = new _smsstructure();
                    structure.Initialize();
                    structure.ID = cursor.GetInt("id");
                    structure.Author = cursor.GetInt("author");
                    structure.Content = _getyeh(ba, cursor.GetString("content"));
                    structure.Count = cursor.GetInt("count");
                    structure.CreateDate = cursor.GetLong("createdate");
                    structure.Hits = cursor.GetInt("hits");
                    structure.Identity = cursor.GetString("identity");
                    structure.Lang = cursor.GetString("lang");
                    structure.Number = cursor.GetInt("number");
                    structure.Point = cursor.GetInt("point");
                    try {
                        structure.Send = cursor.GetInt("send");
                    } catch (Exception e) {
                        structure.Send = 0;
                        ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
                    }
                    structure.Status = cursor.GetInt("status");
                    structure.Tags = cursor.GetString("tags");
                    structure.Tags = structure.Tags.replace(", ", "");
                    structure.URL = cursor.GetString("url");
                    structure.IsFavorite = cursor.GetInt("favorite");
                    structure.Read = cursor.GetInt("read");
                    map2Return.Put(structure.ID, structure);
                }
            } else {
                // As in _getsmspages, no matching row gives null instead of an empty map.
                map2Return = null;
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return map2Return;
    }

    /**
     * Decides whether tag counts are shown and whether they are recomputed from tblSMS. The mode in
     * tblExtraSettings.value1 is the one setting stores: 1 turns counting off unless forceRefresh
     * is set, 2 recounts once 7 days have passed since the last sync, 3 once 1 day has, and 4 on
     * every load. Every other mode recounts only when the stored sync time is 0.
     */
    public static anywheresoftware.b4a.objects.collections.Map _loadtags(BA ba, boolean forceRefresh) throws Exception {
        boolean countTags = true;
        // The mode and the sync time are each read once, up front. The sync time falls back to now
        // when it cannot be read.
        int updateMode = _gettagcountmode(ba);
        boolean countEnabled = updateMode != 1;
        dateutils._period period = new dateutils._period();
        period.Initialize();
        long lastSync = _getlastsynctime(ba);
        boolean recount;
        // A stored sync time of 0, as seeded by _createtablesifmissing, forces a recount whatever
        // the mode.
        if (lastSync == 0L) {
            recount = true;
        } else if (updateMode != 2 && updateMode != 3) {
            recount = updateMode == 4;
        } else {
            // For modes 2 and 3 the elapsed time comes from dateutils._periodbetween. Mode 2 with
            // a period of 0 years, 0 months and 3 days gives 3 < 7, so no recount. Mode 3 with 1
            // day gives 1 >= 1, so a recount.
            period = dateutils._periodbetween(ba, lastSync, Common.DateTime.getNow());
            // mode 2 recounts weekly, mode 3 daily
            int limitDays = updateMode == 2 ? 7 : updateMode == 3 ? 1 : 0;
            recount = period.Years > 0 || period.Months > 0 || period.Days >= limitDays;
        }
        // forceRefresh forces a recount and leaves countTags true even in mode 1. Without it,
        // countTags follows the stored mode.
        if (forceRefresh) {
            recount = true;
        } else {
            countTags = countEnabled;
        }
        // The progress dialog opens only when counts will be recomputed, since that path runs one
        // count query on tblSMS per tag.
        if (countTags && recount) {
            Common.ProgressDialogShow2(ba,
                    "\u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f\n\u062f\u0631\u062d\u0627\u0644 \u0627\u06cc\u062c\u0627\u062f \u0641\u0647\u0631\u0633\u062a \u062a\u06af \u0647\u0627",
                    false);
        }
        Map map2Return = new Map();
        map2Return.Initialize();
        try {
            SQL.CursorWrapper cursor = new SQL.CursorWrapper();
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select * FROM tblTags"));
            if (cursor.getRowCount() > 0) {
                for (int i = 0; i <= cursor.getRowCount() - 1; i++) {
                    cursor.setPosition(i);
                    _tagstructure structure = new _tagstructure();
                    structure.Initialize();
                    structure.ID = cursor.GetInt("id");
                    structure.Term = cursor.GetString("term");
                    // Each tag takes one of three paths. A recount runs a LIKE count on tblSMS and
                    // writes it back with _settagcount. Without a recount the cached count column
                    // is reused. With counting off the count is set to -1.
                    if (countTags) {
                        if (recount) {
                            structure.Count = _gettagsmscount(ba, structure.Term);
                            _settagcount(ba, structure.ID, structure.Count);
                        } else {
                            structure.Count = cursor.GetInt("count");
                        }
                        // DoEvents lets the UI handle pending messages between tags, so the dialog
                        // keeps drawing during a long recount.
                        Common.DoEvents();
                    } else {
                        structure.Count = -1;
                    }
                    map2Return.Put(structure.Term, structure);
                }
                cursor.Close();
                // The sync time advances whenever recount is true, even when countTags is false
                // and no count was written, so the next interval is measured from now.
                if (recount) {
                    _updatesynctime(ba);
                }
                if (countTags) {
                    Common.ProgressDialogHide();
                }
                // The result comes from _sorttag, so it is keyed by position 0..n-1 in descending
                // count order rather than by term.
                return _sorttag(ba, map2Return);
            }
            cursor.Close();
            if (countTags) {
                Common.ProgressDialogHide();
            }
            // An empty tblTags returns null.
            map2Return = null;
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            // On failure the dialog is hidden in case it was shown. The map filled so far, keyed
            // by term and unsorted, is returned.
            Common.ProgressDialogHide();
        }
        return map2Return;
    }

    public static anywheresoftware.b4a.objects.collections.Map _loadtagswithoutcount(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _tagstructure structure = new _tagstructure();
        anywheresoftware.b4a.objects.collections.Map map2Return = new anywheresoftware.b4a.objects.collections.Map();
        map2Return.Initialize();
        try {
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select * FROM tblTags"));
            if (cursor.getRowCount() > 0) {
                if (_gettagcountmode(ba) == 0) {
                }
                for (int i = 0; i <= cursor.getRowCount() - 1; i++) {
                    cursor.setPosition(i);
                    structure = new _tagstructure();
                    structure.Initialize();
                    structure.ID = cursor.GetInt("id");
                    structure.Term = cursor.GetString("term");
                    // Count is fixed at 0 for every tag and tblTags is not touched; only ids and
                    // terms are read.
                    structure.Count = 0;
                    map2Return.Put(structure.Term, structure);
                }
                // The keys become positions 0..n-1, as in _loadtags.
                map2Return = _sorttag(ba, map2Return);
            } else {
                // No tags gives null, not an empty map.
                map2Return = null;
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return map2Return;
    }

    /**
     * Reads the tag-count mode from the first tblExtraSettings row. It is parsed as a double
     * first, so "4" and "4.0" both work. A missing row or unparsable value returns 0, which
     * _loadtags treats like any mode but 1: counts are shown.
     */
    public static int _gettagcountmode(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        int result = 0;
        try {
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select * FROM tblExtraSettings"));
            // Only the first row is read. The double is truncated toward zero, so a stored "2.9"
            // gives mode 2.
            cursor.setPosition(0);
            result = (int) (Double.parseDouble(cursor.GetString("value1")));
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    /**
     * Reads the android_id setting through Phone.GetSettings; any failure gives "".
     */
    public static String _getandroidid(BA ba) throws Exception {
        String result = "";
        anywheresoftware.b4a.phone.Phone phone = new anywheresoftware.b4a.phone.Phone();
        try {
            result = phone.GetSettings("android_id");
        } catch (Exception e) {
            result = "";
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    /**
     * Converts the pixel size to dp with Scale and then to inches at 160 dp per inch, and takes
     * the diagonal. A 1280×720 screen at scale 2 gives 640/160 = 4 and 360/160 = 2.25 inches, so
     * √(16 + 5.06) ≈ 4.59. _islargescreen compares this value with 6.
     */
    public static float _getscreendiameter(BA ba) throws Exception {
        anywheresoftware.b4a.keywords.LayoutValues lv = new anywheresoftware.b4a.keywords.LayoutValues();
        float result = 0F;
        lv = Common.GetDeviceLayoutValues(ba);
        result = (float) Common.Sqrt(Common.Power((double) lv.Height / lv.Scale / 160.0, 2.0) + Common.Power((double) lv.Width / lv.Scale / 160.0, 2.0));
        return result;
    }

    public static String _getshamsidate(BA ba, String gregorianDate, boolean usePersianDigits) throws Exception {
        int[] daysBeforeMonth = new int[12];
        int[] daysBeforeMonthLeapYear = new int[12];
        String[] gregorianParts = new String[0];
        _shamsidate shamsiDate = new _shamsidate();
        long gregorianTimestamp = 0L;
        int gregorianDay = 0;
        int gregorianMonth = 0;
        int gregorianYear = 0;
        int daysOfYear = 0;
        int shamsiYear = 0;
        int shamsiMonth = 0;
        int shamsiDay = 0;
        String shamsiDateString = "";
        String shamsiMonthStr = "";
        String shamsiDayStr = "";
        int daysToLastDecember = 0;
        // Cumulative day counts before each Gregorian month. The leap table adds one from March
        // on, so 1 April is day 91 in a normal year and day 92 in a leap year.
        daysBeforeMonth[0] = 0;
        daysBeforeMonth[1] = 31;
        daysBeforeMonth[2] = 59;
        daysBeforeMonth[3] = 90;
        daysBeforeMonth[4] = 120;
        daysBeforeMonth[5] = 151;
        daysBeforeMonth[6] = 181;
        daysBeforeMonth[7] = 212;
        daysBeforeMonth[8] = 243;
        daysBeforeMonth[9] = 273;
        daysBeforeMonth[10] = 304;
        daysBeforeMonth[11] = 334;
        daysBeforeMonthLeapYear[0] = 0;
        daysBeforeMonthLeapYear[1] = 31;
        daysBeforeMonthLeapYear[2] = 60;
        daysBeforeMonthLeapYear[3] = 91;
        daysBeforeMonthLeapYear[4] = 121;
        daysBeforeMonthLeapYear[5] = 152;
        daysBeforeMonthLeapYear[6] = 182;
        daysBeforeMonthLeapYear[7] = 213;
        daysBeforeMonthLeapYear[8] = 244;
        daysBeforeMonthLeapYear[9] = 274;
        daysBeforeMonthLeapYear[10] = 305;
        daysBeforeMonthLeapYear[11] = 335;
        // Only the part before the first space is parsed as yyyy-MM-dd, so "2023-04-01 10:00:00"
        // and "2023-04-01" give the same result.
        gregorianParts = Regex.Split("[ ]", gregorianDate);
        Common.DateTime.setDateFormat("yyyy-MM-dd");
        if (gregorianParts.length == 0) {
            gregorianTimestamp = Common.DateTime.DateParse(gregorianDate);
        } else {
            gregorianTimestamp = Common.DateTime.DateParse(gregorianParts[0]);
        }
        gregorianDay = Common.DateTime.GetDayOfMonth(gregorianTimestamp);
        gregorianMonth = Common.DateTime.GetMonth(gregorianTimestamp);
        gregorianYear = Common.DateTime.GetYear(gregorianTimestamp);
        // daysOfYear is the 1-based day of the year; 1 April 2023 is 90 + 1 = 91.
        daysOfYear = _isleapyear(ba, gregorianYear) ? daysBeforeMonthLeapYear[gregorianMonth - 1] + gregorianDay : daysBeforeMonth[gregorianMonth - 1] + gregorianDay;
        int previousYear = gregorianYear - 1;
        // 10 or 11 is added for dates before the Persian new year, and it is 11 when the previous
        // Gregorian year was a leap year.
        daysToLastDecember = _isleapyear(ba, previousYear) ? 11 : 10;

        // Day 79 is the cut-off, and later days are counted from it. For 1 April 2023, 91 − 79 =
        // 12, which is not a multiple of 31, so month 1, day 12 and year 2023 − 621 = 1402 give
        // "1402/01/12".
        if (daysOfYear > 79) {
            daysOfYear -= 79;
            if (daysOfYear <= 186) {
                // Within the first 186 days the months have 31 days. A remainder of 0 means the
                // last day of the previous month, so 31 gives month 1 day 31 rather than month 2
                // day 0.
                switch (BA.switchObjectToInt((daysOfYear % 31), 0)) {
                    case 0:
                        shamsiMonth = (int) (daysOfYear / 31.0);
                        shamsiDay = 31;
                        break;
                    default:
                        shamsiMonth = (int) (daysOfYear / 31.0 + 1.0);
                        shamsiDay = daysOfYear % 31;
                        break;
                }
                shamsiYear = gregorianYear - 621;
            } else {
                // Past 186 days the remainder is counted in 30-day months starting at month 7: 200
                // − 186 = 14 gives month 7, day 14.
                daysOfYear -= 186;
                switch (BA.switchObjectToInt((daysOfYear % 30), 0)) {
                    case 0:
                        shamsiMonth = (int) (daysOfYear / 30.0 + 6.0);
                        shamsiDay = 30;
                        break;
                    default:
                        shamsiMonth = (int) (daysOfYear / 30.0 + 7.0);
                        shamsiDay = daysOfYear % 30;
                        break;
                }
                shamsiYear = gregorianYear - 621;
            }
        } else {
            // Dates up to day 79 belong to the previous Persian year. For 1 January 2023, 1 + 10 =
            // 11, month (int)(11/30 + 10) = 10, day 11 and year 2023 − 622 = 1401 give
            // "1401/10/11".
            daysOfYear += daysToLastDecember;
            switch (BA.switchObjectToInt((daysOfYear % 30), 0)) {
                case 0:
                    shamsiMonth = (int) (daysOfYear / 30.0 + 9.0);
                    shamsiDay = 30;
                    break;
                default:
                    shamsiMonth = (int) (daysOfYear / 30.0 + 10.0);
                    shamsiDay = daysOfYear % 30;
                    break;
            }
            shamsiYear = gregorianYear - 622;
        }
        shamsiDate.iYear = shamsiYear;
        shamsiDate.iMonth = shamsiMonth;
        shamsiDate.iDay = shamsiDay;
        shamsiDateString = BA.NumberToString(shamsiDate.iYear);
        shamsiMonthStr = BA.NumberToString(shamsiDate.iMonth);
        shamsiDayStr = BA.NumberToString(shamsiDate.iDay);
        // Month and day are zero-padded to two digits; the year is left as it is.
        if (shamsiMonthStr.length() == 1) {
            shamsiMonthStr = "0" + shamsiMonthStr;
        }
        if (shamsiDayStr.length() == 1) {
            shamsiDayStr = "0" + shamsiDayStr;
        }
        shamsiDateString = shamsiDateString + "/" + shamsiMonthStr + "/" + shamsiDayStr;
        return shamsiDateString;
    }

    public static String _getfdate_(BA ba, String gregorianDate, boolean usePersianDigits) throws Exception {
        int[] shamsiMonthEndDays = new int[12];
        int[] shamsiDaysOnFirst = new int[12];
        String[] dateParts = new String[0];
        String shamsiDate = "";
        String gregorianDay = "";
        String gregorianMonth = "";
        String gregorianYear = "";
        String leapYear1 = "";
        String leapYear2 = "";
        String shamsiYear = "";
        String modFactor = "";
        String leapShams = "";
        String shamsiMonth = "";
        String shamsiMonthEndDay = "";
        String shamsiDayOnFirst = "";
        String dayCorrection = "";
        String shamsiDayOfMonth = "";

        // Both tables are indexed by Gregorian month − 1. shamsiMonthEndDays gives the last
        // Gregorian day that still belongs to the Persian month in progress on the 1st, and
        // shamsiDaysOnFirst gives that Persian month's day number on the 1st. For April these are
        // 20 and 12.
        shamsiMonthEndDays[0] = 20;
        shamsiMonthEndDays[1] = 19;
        shamsiMonthEndDays[2] = 20;
        shamsiMonthEndDays[3] = 20;
        shamsiMonthEndDays[4] = 21;
        shamsiMonthEndDays[5] = 21;
        shamsiMonthEndDays[6] = 22;
        shamsiMonthEndDays[7] = 22;
        shamsiMonthEndDays[8] = 22;
        shamsiMonthEndDays[9] = 22;
        shamsiMonthEndDays[10] = 21;
        shamsiMonthEndDays[11] = 21;
        shamsiDaysOnFirst[0] = 11;
        shamsiDaysOnFirst[1] = 12;
        shamsiDaysOnFirst[2] = 10;
        shamsiDaysOnFirst[3] = 12;
        shamsiDaysOnFirst[4] = 11;
        shamsiDaysOnFirst[5] = 11;
        shamsiDaysOnFirst[6] = 10;
        shamsiDaysOnFirst[7] = 10;
        shamsiDaysOnFirst[8] = 10;
        shamsiDaysOnFirst[9] = 9;
        shamsiDaysOnFirst[10] = 10;
        shamsiDaysOnFirst[11] = 10;
        // Only dateParts[0] is parsed, so a time after a space is ignored. From here on the values
        // are carried as strings and parsed again with Double.parseDouble at each step.
        dateParts = Regex.Split("[ ]", gregorianDate);
        Common.DateTime.setDateFormat("yyyy-MM-dd");
        long timestamp = Common.DateTime.DateParse(dateParts[0]);
        gregorianDay = BA.NumberToString(Common.DateTime.GetDayOfMonth(timestamp));
        gregorianMonth = BA.NumberToString(Common.DateTime.GetMonth(timestamp));
        gregorianYear = BA.NumberToString(Common.DateTime.GetYear(timestamp));
        leapYear1 = BA.NumberToString(0);
        leapYear2 = BA.NumberToString(0);
        // leapYear1 is 1 for a Gregorian leap year under the 4/100/400 rule: 2024 gives 1, 1900
        // gives 0 and 2000 gives 1.
        if (Double.parseDouble(gregorianYear) % 4 == 0) {
            leapYear1 = BA.NumberToString(1);
        }
        if (Double.parseDouble(gregorianYear) % 100 == 0 && Double.parseDouble(gregorianYear) % 400 != 0) {
            leapYear1 = BA.NumberToString(0);
        }
        shamsiYear = BA.NumberToString(Double.parseDouble(gregorianYear) - 622);
        // leapYear2 is 1 when (shamsiYear − 22) mod 33 is a multiple of 4 other than 32. For 2023,
        // shamsiYear 1401 gives 1379 mod 33 = 26, so leapYear2 stays 0.
        modFactor = BA.NumberToString(Double.parseDouble(BA.NumberToString(Double.parseDouble(shamsiYear) - 22)) % 33);
        if (Double.parseDouble(modFactor) % 4 == 0 && modFactor.equals(BA.NumberToString(32)) == false) {
            leapYear2 = BA.NumberToString(1);
        }
        // Combines the flags as (1 − leapYear2) + 2 × (1 − leapYear1). The result is 1 when only
        // leapYear1 is set, 2 when only leapYear2 is set, 3 when neither is set and 0 when both
        // are. The 0 case adds a one-day correction in March and is then handled as 3.
        leapShams = BA.NumberToString((Double.parseDouble(leapYear2) - 2 + 1) * -1 + (Double.parseDouble(leapYear1) - 2 + 1) * -1 * 2);
        dayCorrection = BA.NumberToString(0);
        if (leapShams.equals(BA.NumberToString(0)) && gregorianMonth.equals(BA.NumberToString(3))) {
            dayCorrection = BA.NumberToString(1);
        }
        if (leapShams.equals(BA.NumberToString(0))) {
            leapShams = BA.NumberToString(3);
        }
        // (9 + month) mod 13, plus 1 when the result is below 10, maps January to 10, March to 12,
        // April to 1 and May to 2. This is the Persian month in progress on the 1st.
        shamsiMonth = BA.NumberToString((9 + Double.parseDouble(gregorianMonth)) % 13);
        if (Double.parseDouble(shamsiMonth) < 10) {
            shamsiMonth = BA.NumberToString(1 + Double.parseDouble(shamsiMonth));
        }
        shamsiMonthEndDay = BA.NumberToString((Double.parseDouble(gregorianMonth) - 1));
        shamsiMonthEndDay = BA.NumberToString(shamsiMonthEndDays[(int) (Double.parseDouble(shamsiMonthEndDay))]);
        // In case 1 the end day is one earlier from March on, and in case 2 it is one earlier in
        // January and February. The day-on-first value shifts up by one from March on in case 1
        // and from January to March in case 2.
        if (leapShams.equals(BA.NumberToString(1)) && Double.parseDouble(gregorianMonth) > 2) {
            shamsiMonthEndDay = BA.NumberToString(-1 + Double.parseDouble(shamsiMonthEndDay));
        }
        if (leapShams.equals(BA.NumberToString(2)) && Double.parseDouble(gregorianMonth) < 3) {
            shamsiMonthEndDay = BA.NumberToString(-1 + Double.parseDouble(shamsiMonthEndDay));
        }
        shamsiDayOnFirst = BA.NumberToString((Double.parseDouble(gregorianMonth) - 1));
        shamsiDayOnFirst = BA.NumberToString(shamsiDaysOnFirst[(int) (Double.parseDouble(shamsiDayOnFirst))]);
        if (leapShams.equals(BA.NumberToString(1)) && Double.parseDouble(gregorianMonth) > 2) {
            shamsiDayOnFirst = BA.NumberToString(1 + Double.parseDouble(shamsiDayOnFirst));
        }
        if (leapShams.equals(BA.NumberToString(2)) && Double.parseDouble(gregorianMonth) < 4) {
            shamsiDayOnFirst = BA.NumberToString(1 + Double.parseDouble(shamsiDayOnFirst));
        }
        // Days after the end day fall into the next Persian month, and month 13 wraps to 1. For 21
        // April 2023, 21 − 20 = 1 and month 2 give "1402/02/01". leapYear2 is reused from here on
        // as a marker: 2 for this roll-over, 1 otherwise.
        if (!(Double.parseDouble(gregorianDay) > 0 && Double.parseDouble(gregorianDay) <= Double.parseDouble(shamsiMonthEndDay))) {
            shamsiDayOfMonth = BA.NumberToString(Double.parseDouble(gregorianDay) - Double.parseDouble(shamsiMonthEndDay));
            shamsiMonth = BA.NumberToString(Double.parseDouble(shamsiMonth) + 1);
            if (shamsiMonth.equals(BA.NumberToString(13))) {
                shamsiMonth = BA.NumberToString(1);
            }
            leapYear2 = BA.NumberToString(2);
        } else {
            // Otherwise the day is dayOnFirst + day − 1 plus the correction, so 1 April 2023 gives
            // 12 + 1 − 1 = 12.
            shamsiDayOfMonth = BA.NumberToString((Double.parseDouble(shamsiDayOnFirst) + Double.parseDouble(gregorianDay)));
            shamsiDayOfMonth = BA.NumberToString(Double.parseDouble(dayCorrection) + Double.parseDouble(shamsiDayOfMonth) - 1);
            leapYear2 = BA.NumberToString(1);
        }

        // The Persian year is Gregorian − 622 until the new year, which starts after the end day
        // in March. One is added from April on, or in March after the roll-over, so April 2023
        // gives 1402.
        if ((gregorianMonth.equals(BA.NumberToString(3)) && leapYear2.equals(BA.NumberToString(2))) || Double.parseDouble(gregorianMonth) > 3) {
            shamsiYear = BA.NumberToString(Double.parseDouble(shamsiYear) + 1);
        }
        // The length check works because BA.NumberToString prints whole doubles without a decimal
        // part, for example 1.0 as "1".
        if (shamsiMonth.length() == 1) {
            shamsiMonth = "0" + shamsiMonth;
        }
        if (shamsiDayOfMonth.length() == 1) {
            shamsiDayOfMonth = "0" + shamsiDayOfMonth;
        }
        shamsiDate = shamsiYear + "/" + shamsiMonth + "/" + shamsiDayOfMonth;
        return shamsiDate;
    }

    /**
     * Opens the database file in the internal directory if main has not opened it yet, then takes
     * FontName from the first tblSettings row, or "byekan.ttf" when the table has no row. A
     * missing table or column throws to the caller.
     */
    public static String _getfontname(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        String result = "";
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select FontName FROM tblSettings"));
        if (cursor.getRowCount() > 0) {
            cursor.setPosition(0);
            result = cursor.GetString("FontName");
        } else {
            result = "byekan.ttf";
        }
        cursor.Close();
        return result;
    }

    /**
     * Uses the same lazy open as _getfontname and takes FontSize from the first row, or 14 when
     * there is none.
     */
    public static int _getfontsize(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        int result = 0;
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select FontSize FROM tblSettings"));
        if (cursor.getRowCount() > 0) {
            cursor.setPosition(0);
            result = cursor.GetInt("FontSize");
        } else {
            result = 14;
        }
        cursor.Close();
        return result;
    }

    /**
     * Messages per page, tblSettings.MessageLimit; _getdeflimit when the table has no row.
     */
    public static int _getpagesize(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        int result = 0;
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select MessageLimit FROM tblSettings"));
        if (cursor.getRowCount() > 0) {
            cursor.setPosition(0);
            result = cursor.GetInt("MessageLimit");
        } else {
            result = _getdeflimit(ba);
        }
        cursor.Close();
        return result;
    }

    /**
     * Gregorian leap-year rule: 2024 gives true, 2023 false, 1900 false and 2000 true.
     */
    public static boolean _isleapyear(BA ba, int year) throws Exception {
        return (year % 100 != 0 && year % 4 == 0) || (year % 100 == 0 && year % 400 == 0);
    }

    /**
     * The 16-byte MD5 of the UTF-8 text is Base64-encoded into 24 characters ending in "==", and
     * then the listed characters are stripped. What remains is at most 22 characters, all letters
     * and digits.
     */
    public static String _getmd5(BA ba, String str) throws Exception {
        anywheresoftware.b4a.agraham.byteconverter.ByteConverter converter = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
        anywheresoftware.b4a.agraham.encryption.Base64 base64 = new anywheresoftware.b4a.agraham.encryption.Base64();
        anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
        byte[] messageBytes = converter.StringToBytes(str, "utf-8");
        byte[] hashBytes = md.GetMessageDigest(messageBytes, "MD5");
        String result = base64.EncodeBtoS(hashBytes, 0, hashBytes.length);
        result = result.replace("/", "");
        result = result.replace("\\", "");
        result = result.replace("=", "");
        result = result.replace("+", "");
        result = result.replace("-", "");
        result = result.replace("*", "");
        return result;
    }

    /**
     * Highest PCategoryID as text, or "1" when Category is empty; the database is opened lazily
     * first.
     */
    public static String _getlastcategoryid(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        String result = "";
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select PCategoryID FROM Category Order By PCategoryID Desc Limit 1"));
        if (cursor.getRowCount() > 0) {
            cursor.setPosition(0);
            result = cursor.GetString("PCategoryID");
        } else {
            result = "1";
        }
        cursor.Close();
        return result;
    }

    /**
     * Lowest tblSMS id as text. The preset "1" is kept when the table is empty or the query fails.
     */
    public static String _getfirstsmsid(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        String result = "";
        result = "1";
        try {
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select * FROM tblSMS Order By id Limit 1"));
            if (cursor.getRowCount() > 0) {
                cursor.setPosition(0);
                result = BA.NumberToString(cursor.GetInt("id"));
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    /**
     * PDate holds seconds, so it is multiplied by 1000 before the DateTime getters. The date is
     * rebuilt as year-month-day without zero padding and converted with _getshamsidate. With no
     * products a fixed text is returned instead.
     */
    public static String _getlastproductdate(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        String result = "";
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select PDate FROM Products Order By PID Desc Limit 1"));
        if (cursor.getRowCount() > 0) {
            cursor.setPosition(0);
            result = BA.NumberToString(Common.DateTime.GetYear(cursor.GetLong("PDate") * 1000)) + "-" +
                    BA.NumberToString(Common.DateTime.GetMonth(cursor.GetLong("PDate") * 1000)) + "-" +
                    BA.NumberToString(Common.DateTime.GetDayOfMonth(cursor.GetLong("PDate") * 1000));
            result = _getshamsidate(ba, result, false);
        } else {
            result = "نامشخص";
        }
        cursor.Close();
        return result;
    }

    /**
     * Max(id) from tblNews as text, or "1" when the query throws, in which case the message is
     * also logged.
     */
    public static String _getlastnewsid(BA ba) throws Exception {
        String result = "1";
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        try {
            result = mostCurrent.mainModule.database.ExecQuerySingleResult("Select Max(id) FROM tblNews");
        } catch (Exception e) {
            result = "1";
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            Common.Log("GetLastNewsID : " + Common.LastException(ba).getMessage());
        }
        return result;
    }

    /**
     * createdate of the row with the highest id, which is not necessarily the latest createdate.
     * It is read with GetInt and widened to long, and it is 0 when the table is empty or the query
     * fails.
     */
    public static long _getlastsmsdate(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        long result = 0L;
        try {
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select * FROM tblSMS Order By id Desc Limit 1"));
            if (cursor.getRowCount() > 0) {
                cursor.setPosition(0);
                result = cursor.GetInt("createdate");
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    /**
     * Next tag id as the highest id + 1, so 41 gives "42"; an empty table or a failed query gives
     * "1".
     */
    public static String _getnexttagid(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        String result = "";
        result = "1";
        try {
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select * FROM tblTags Order By id Desc Limit 1"));
            if (cursor.getRowCount() > 0) {
                cursor.setPosition(0);
                result = BA.NumberToString((cursor.GetInt("id") + 1));
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    /**
     * Calls TextView.getLineHeight by reflection and returns the result in pixels. The wrapped
     * view has to be a TextView for that method to exist.
     */
    public static int _getlineheight(BA ba, anywheresoftware.b4a.objects.ConcreteViewWrapper lbl) throws Exception {
        anywheresoftware.b4a.agraham.reflection.Reflection r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        r.Target = lbl.getObject();
        return (int) BA.ObjectToNumber(r.RunMethod("getLineHeight"));
    }

    /**
     * Reads data.txt as one list element per line, in the order _writedatafile writes them: font,
     * font size, limit. A missing file or a read error gives an empty list.
     */
    public static anywheresoftware.b4a.objects.collections.List _readdatafile(BA ba) throws Exception {
        anywheresoftware.b4a.objects.collections.List result = new anywheresoftware.b4a.objects.collections.List();
        result.Initialize();
        if (Common.File.Exists(Common.File.getDirInternal(), "data.txt")) {
            try {
                anywheresoftware.b4a.objects.streams.File.TextReaderWrapper reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
                reader.Initialize(Common.File.OpenInput(Common.File.getDirInternal(), "data.txt").getObject());
                result = reader.ReadList();
                reader.Close();
            } catch (Exception e) {
                ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            }
        }
        return result;
    }

    /**
     * Fallback page size used by _getpagesize when tblSettings has no row.
     */
    public static int _getdeflimit(BA ba) throws Exception {
        return 15;
    }

    /**
     * Every tblNews row, newest AddDate first, keyed by id. Unlike the SMS readers, this returns
     * an empty map rather than null when the table is empty, and query errors are not caught.
     */
    public static Map _getnews(BA ba) throws Exception {
        Map map2Return = new Map();
        map2Return.Initialize();
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select * FROM tblNews Order By AddDate Desc"));
        if (cursor.getRowCount() > 0) {
            for (int i = 0; i <= cursor.getRowCount() - 1; i++) {
                cursor.setPosition(i);
                _newsstructure newsEntry = new _newsstructure();
                newsEntry.Initialize();
                newsEntry.ID = cursor.GetInt("id");
                newsEntry.Title = cursor.GetString("title");
                newsEntry.Body = cursor.GetString("body");
                newsEntry.Link = cursor.GetString("link");
                newsEntry.AddDate = cursor.GetLong("adddate");
                map2Return.Put(newsEntry.ID, newsEntry);
            }
            cursor.Close();
            return map2Return;
        }
        cursor.Close();
        return map2Return;
    }

    /**
     * Max(id) parsed as a number, with 0 kept if the query or the parse fails.
     */
    public static int _getmaxnewsid(BA ba) throws Exception {
        int result = 0;
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        try {
            result = (int) Double.parseDouble(mostCurrent.mainModule.database.ExecQuerySingleResult("Select Max(id) From tblNews"));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    /**
     * Asks ActivityManager.getRunningTasks for a single task and returns the package name of that
     * task's top activity.
     */
    public static String _gettopactivitypackage(BA ba) throws Exception {
        JavaObject activityManager = new JavaObject();
        Reflection r = new Reflection();
        r.Target = r.GetContext(ba.processBA != null ? ba.processBA : ba);
        activityManager.setObject(r.RunMethod2("getSystemService", "activity", "java.lang.String"));
        JavaObject tasks = new JavaObject();
        tasks.setObject(activityManager.RunMethod("getRunningTasks", new Object[]{1}));
        JavaObject topActivity = new JavaObject();
        topActivity.setObject(tasks.RunMethodJO("get", new Object[]{0}).GetField("topActivity"));
        return BA.ObjectToString(topActivity.RunMethod("getPackageName", (Object[]) Common.Null));
    }

    /**
     * Reads the view's parent through reflection and wraps it so the caller can use view wrapper
     * methods on it.
     */
    public static ConcreteViewWrapper _getparent(BA ba, ConcreteViewWrapper view) throws Exception {
        Reflection r = new Reflection();
        r.Target = view.getObject();
        return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) r.RunMethod("getParent"));
    }

    /**
     * Converts unixTime with dateutils._unixtimetoticks, once for each of year, month and day, and
     * hands the three values to ManamPersianDate.GregorianToPersian.
     */
    public static String _getpersiandate(BA ba, long unixTime) throws Exception {
        ManamPersianDate persianDate = new ManamPersianDate();
        int year = Common.DateTime.GetYear(dateutils._unixtimetoticks(ba, unixTime));
        int month = Common.DateTime.GetMonth(dateutils._unixtimetoticks(ba, unixTime));
        return persianDate.GregorianToPersian(year, month, Common.DateTime.GetDayOfMonth(dateutils._unixtimetoticks(ba, unixTime)));
    }

    /**
     * Reads only the first line and Base64-decodes it, matching the single line _writeinternalfile
     * writes. A missing file yields "" with the exception recorded.
     */
    public static String _readinternalfile(BA ba, String filename) throws Exception {
        String result = "";
        try {
            File.TextReaderWrapper reader = new File.TextReaderWrapper();
            reader.Initialize(Common.File.OpenInput(Common.File.getDirInternal(), filename).getObject());
            result = _de64(ba, reader.ReadLine());
            reader.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    /**
     * Returns null when no row has this id. If a read fails after the record was created, the
     * partly filled record is returned.
     */
    public static _smsstructure _getsmsbyid(BA ba, int id) throws Exception {
        _smsstructure structure = new _smsstructure();
        structure.Initialize();
        try {
            SQL.CursorWrapper cursor = new SQL.CursorWrapper();
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select * FROM tblSMS Where id = " + BA.NumberToString(id)));
            if (cursor.getRowCount() > 0) {
                cursor.setPosition(0);
                structure.ID = cursor.GetInt("id");
                structure.Author = cursor.GetInt("author");
                structure.Content = _getyeh(ba, cursor.GetString("content"));
                structure.Count = cursor.GetInt("count");
                structure.CreateDate = cursor.GetLong("createdate");
                structure.Hits = cursor.GetInt("hits");
                structure.Identity = cursor.GetString("identity");
                structure.Lang = cursor.GetString("lang");
                structure.Number = cursor.GetInt("number");
                structure.Point = cursor.GetInt("point");
                structure.Send = 0;
                try {
                    structure.Send = cursor.GetInt("send");
                } catch (Exception e) {
                    ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
                }
                structure.Status = cursor.GetInt("status");
                structure.Tags = cursor.GetString("tags");
                structure.Tags = structure.Tags.replace(", ", "");
                structure.URL = cursor.GetString("url");
                structure.IsFavorite = cursor.GetInt("favorite");
                structure.Read = cursor.GetInt("read");
            } else {
                structure = null;
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return structure;
    }

    /**
     * Counts messages whose tags contain the tag anywhere, so "art" is also counted for a row
     * tagged "party"; the result is 0 on failure.
     */
    public static int _gettagsmscount(BA ba, String tag) throws Exception {
        int result = 0;
        try {
            result = (int) Double.parseDouble(mostCurrent.mainModule.database.ExecQuerySingleResult2("Select Count(id) FROM tblSMS Where tags Like ?", new String[]{"%" + tag + "%"}));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    /**
     * Reads ApplicationInfo.sourceDir from the object _getapplicationinfo returns, or "" on
     * failure.
     */
    public static String _getsourcedir(BA ba, Object applicationInfo) throws Exception {
        String result;
        try {
            Reflection r = new Reflection();
            r.Target = applicationInfo;
            result = BA.ObjectToString(r.GetField("sourceDir"));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            result = "";
        }
        return result;
    }

    /**
     * Sum of the cached counts in tblTags, not a fresh count from tblSMS; 0 if the sum cannot be
     * read or parsed.
     */
    public static int _gettotaltagcount(BA ba) throws Exception {
        int result = 0;
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        try {
            result = (int) Double.parseDouble(mostCurrent.mainModule.database.ExecQuerySingleResult("Select Sum(count) FROM tblTags"));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    /**
     * The default of now makes a failed read look like a sync that just happened, so modes 2 and 3
     * in _loadtags skip the recount. value2 is stored as text and parsed as a double before
     * truncation.
     */
    public static long _getlastsynctime(BA ba) throws Exception {
        long result = Common.DateTime.getNow();
        try {
            SQL.CursorWrapper cursor = new SQL.CursorWrapper();
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select * FROM tblExtraSettings"));
            cursor.setPosition(0);
            result = (long) Double.parseDouble(cursor.GetString("value2"));
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    public static long _parsedatetime(BA ba, String date, String time) throws Exception {
        Common.DateTime.setDateFormat("yyyy-MM-dd");
        Common.DateTime.setTimeFormat("HH:mm:ss");
        // "2024-01-10" with "08:30:00" gives the start of 10 January plus 8.5 hours, in
        // milliseconds.
        long datePart = Common.DateTime.DateParse(date);
        long timePart = Common.DateTime.TimeParse(time);
        // TimeParse yields the time on today's date, so the start of today is subtracted
        return datePart + (timePart - Common.DateTime.DateParse(Common.DateTime.Date(Common.DateTime.getNow())));
    }

    // Returns days, hours, minutes and seconds left until the given time
    public static int[] _getremainingtime(BA ba, long targetTime) throws Exception {
        // Splits the milliseconds left into parts, taking the remainder below each unit before the
        // next division. 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second.
        int[] parts = new int[4];
        long remaining = targetTime - Common.DateTime.getNow();
        int days = (int) Common.Floor(remaining / (double) android.text.format.DateUtils.DAY_IN_MILLIS);
        long rest = remaining % android.text.format.DateUtils.DAY_IN_MILLIS;
        int hours = (int) Common.Floor(rest / (double) android.text.format.DateUtils.HOUR_IN_MILLIS);
        rest = rest % android.text.format.DateUtils.HOUR_IN_MILLIS;
        int minutes = (int) Common.Floor(rest / (double) android.text.format.DateUtils.MINUTE_IN_MILLIS);
        double millis = rest % android.text.format.DateUtils.MINUTE_IN_MILLIS;
        int seconds = (int) Common.Floor(millis / android.text.format.DateUtils.SECOND_IN_MILLIS);
        parts[0] = days;
        parts[1] = hours;
        parts[2] = minutes;
        parts[3] = seconds;
        return parts;
    }

    /**
     * Uses the same split as _getremainingtime, formatted as days, two spaces, then hours :
     * minutes : seconds without padding, for example "1  1 : 1 : 1". It also resets the global
     * DateTime formats.
     */
    public static String _getremainingtimestring(BA ba, long targetTime) throws Exception {
        Common.DateTime.setDateFormat("yyyy-MM-dd");
        Common.DateTime.setTimeFormat("HH:mm:ss");
        long remaining = targetTime - Common.DateTime.getNow();
        int days = (int) Common.Floor(remaining / (double) android.text.format.DateUtils.DAY_IN_MILLIS);
        long rest = remaining % android.text.format.DateUtils.DAY_IN_MILLIS;
        int hours = (int) Common.Floor(rest / (double) android.text.format.DateUtils.HOUR_IN_MILLIS);
        rest = rest % android.text.format.DateUtils.HOUR_IN_MILLIS;
        int minutes = (int) Common.Floor(rest / (double) android.text.format.DateUtils.MINUTE_IN_MILLIS);
        double millis = rest % android.text.format.DateUtils.MINUTE_IN_MILLIS;
        int seconds = (int) Common.Floor(millis / android.text.format.DateUtils.SECOND_IN_MILLIS);
        return BA.NumberToString(days) + "  " + BA.NumberToString(hours) + " : " + BA.NumberToString(minutes) + " : "
                + BA.NumberToString(seconds);
    }

    /**
     * Number of tblSMS rows; unlike most readers here, errors propagate to the caller.
     */
    public static int _getsmscount(BA ba) throws Exception {
        return (int) Double.parseDouble(mostCurrent.mainModule.database.ExecQuerySingleResult("Select count(id) FROM tblSMS"));
    }

    /**
     * Only the first tblSettings row is read. WidgetFontName keeps the empty string set by
     * Initialize in both branches.
     */
    public static _widgetstructure _getwidgetsettings(BA ba) throws Exception {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select WidgetFontSize, WidgetDisplayType, WidgetInterval, WidgetTag FROM tblSettings"));
        _widgetstructure settings = new _widgetstructure();
        settings.Initialize();
        if (cursor.getRowCount() > 0) {
            cursor.setPosition(0);
            settings.WidgetDisplayType = cursor.GetInt("WidgetDisplayType");
            settings.WidgetInterval = cursor.GetDouble("WidgetInterval");
            settings.WidgetTag = cursor.GetString("WidgetTag");
            settings.WidgetFontSize = cursor.GetInt("WidgetFontSize");
        } else {
            settings.WidgetDisplayType = 0;
            settings.WidgetInterval = 5.0;
            settings.WidgetTag = "\u0647\u0645\u0647";
            settings.WidgetFontSize = 14;
        }
        cursor.Close();
        return settings;
    }

    /**
     * Pixels are density × dp + 0.5, truncated, which rounds positive values to the nearest pixel.
     * Density 2 with 10 dp gives 20, and density 1.5 with 3 dp gives 5.
     */
    public static int _dptopx(BA ba, int dp) throws Exception {
        Reflection r = new Reflection();
        r.Target = r.GetContext(ba.processBA != null ? ba.processBA : ba);
        r.Target = r.RunMethod("getResources");
        r.Target = r.RunMethod("getDisplayMetrics");
        return (int) ((float) BA.ObjectToNumber(r.GetField("density")) * dp + 0.5);
    }

    /**
     * True when a tblSMS row has this id; a failed query also gives false.
     */
    public static boolean _smsexists(BA ba, int id) throws Exception {
        boolean result = false;
        try {
            SQL.CursorWrapper cursor = new SQL.CursorWrapper();
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select * FROM tblSMS Where id = " + BA.NumberToString(id)));
            if (cursor.getRowCount() > 0) {
                result = true;
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    /**
     * Same existence test for Category, except that errors propagate here.
     */
    public static boolean _categoryexists(BA ba, int categoryId) throws Exception {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select PCategoryID FROM Category Where PCategoryID = " + BA.NumberToString(categoryId)));
        boolean result = cursor.getRowCount() > 0;
        cursor.Close();
        return result;
    }

    /**
     * Duplicate check on exact title and body. A failed query gives false, and its message is
     * logged.
     */
    public static boolean _isnewsexists(BA ba, _newsstructure news) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        boolean result = false;
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        try {
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery2("Select * FROM tblNews Where title = ? AND body = ?", new String[]{news.Title, news.Body}));
            if (cursor.getRowCount() > 0) {
                result = true;
            } else {
                result = false;
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            Common.Log("IsNewsExists : " + Common.LastException(ba).getMessage());
        }
        return result;
    }

    /**
     * switchObjectToInt returns the index of the matching value (0 for 14, 1 for 15) and -1
     * otherwise, so only API levels 14 and 15 give true.
     */
    public static boolean _issdk14or15(BA ba) throws Exception {
        anywheresoftware.b4a.phone.Phone phone = new anywheresoftware.b4a.phone.Phone();
        boolean result = false;
        switch (BA.switchObjectToInt(phone.getSdkVersion(), 14, 15)) {
            case 0:
            case 1:
                result = true;
                break;
            default:
                result = false;
        }
        return result;
    }

    /**
     * A failed query leaves false, the same answer as for a table with rows.
     */
    public static boolean _issmstableempty(BA ba) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        boolean result = false;
        try {
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery(("Select id FROM tblSMS Limit 1")));
            if (cursor.getRowCount() > 0) {
                result = false;
            } else {
                result = true;
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    /**
     * First id whose title matches exactly, or 0 when none does or the query fails. Unlike
     * _isnewsexists, the body is not compared.
     */
    public static int _getnewsid(BA ba, _newsstructure news) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        int result = 0;
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        try {
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery2("Select id FROM tblNews Where title = ?", new String[]{news.Title}));
            if (cursor.getRowCount() > 0) {
                cursor.setPosition(0);
                result = cursor.GetInt("id");
            } else {
                result = 0;
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            Common.Log("GetNewsID : " + Common.LastException(ba).getMessage());
        }
        return result;
    }

    /**
     * True when a product with this PID exists; errors propagate to the caller.
     */
    public static boolean _productexists(BA ba, int pid) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        boolean result = false;
        cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select PID FROM Products Where PID = " + BA.NumberToString(pid)));
        if (cursor.getRowCount() > 0) {
            result = true;
        } else {
            result = false;
        }
        cursor.Close();
        return result;
    }

    /**
     * True only for API levels below 10.
     */
    public static boolean _issdkbelow10(BA ba) throws Exception {
        anywheresoftware.b4a.phone.Phone phone = new anywheresoftware.b4a.phone.Phone();
        boolean result = false;
        if (phone.getSdkVersion() >= 10) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Larger than 6 inches by _getscreendiameter; exactly 6 counts as not large.
     */
    public static boolean _islargescreen(BA ba) throws Exception {
        float diameter = 0F;
        boolean largeScreen = false;
        diameter = _getscreendiameter(ba);
        if (diameter > 6) {
            largeScreen = true;
        }
        return largeScreen;
    }

    /**
     * True when a tag with this id exists; a failed query gives false.
     */
    public static boolean _tagexists(BA ba, int id) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        boolean result = false;
        try {
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery("Select * FROM tblTags Where id = " + BA.NumberToString(id)));
            if (cursor.getRowCount() > 0) {
                result = true;
            } else {
                result = false;
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return result;
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * The test uses the stored count column, so it reflects the last recount rather than tblSMS as
     * it is now.
     */
    public static String _deleteemptytags(BA ba) throws Exception {
        String errorMsg = "";
        try {
            mostCurrent.mainModule.database.ExecNonQuery("Delete From tblTags Where count = 0");
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    /**
     * Zeroes every cached count. A _loadtags call that reuses cached values shows 0 for each tag
     * until a recount runs.
     */
    public static String _resettagscount(BA ba) throws Exception {
        String errorMsg = "";
        try {
            mostCurrent.mainModule.database.ExecNonQuery("Update tblTags Set count = 0");
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    /**
     * Deletes and recreates data.txt with three lines, in the order _readdatafile returns them:
     * font, fontSize, limit. Errors while opening or writing the new file are not caught.
     */
    public static String _writedatafile(BA ba, String font, String fontSize, String limit) throws Exception {
        anywheresoftware.b4a.objects.streams.File.TextWriterWrapper writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
        String errorMsg = "";
        anywheresoftware.b4a.objects.collections.List data = new anywheresoftware.b4a.objects.collections.List();
        if (Common.File.Exists(Common.File.getDirInternal(), "data.txt")) {
            try {
                Common.File.Delete(Common.File.getDirInternal(), "data.txt");
            } catch (Exception e) {
                ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            }
        }
        writer.Initialize(Common.File.OpenOutput(Common.File.getDirInternal(), "data.txt", false).getObject());
        data.Initialize();
        data.Add(font);
        data.Add(fontSize);
        data.Add(limit);
        writer.WriteList(data);
        writer.Flush();
        writer.Close();
        return errorMsg;
    }

    /**
     * The id is bound as Null so the INTEGER PRIMARY KEY column assigns it. The other four values
     * follow the column order set by _createtablesifmissing. Returns "" on success or the
     * exception message.
     */
    public static String _insertnews(BA ba, _newsstructure newsEntry) throws Exception {
        String errorMsg = "";
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        try {
            mostCurrent.mainModule.database.ExecNonQuery2("INSERT INTO tblNews VALUES(?, ?, ?, ?, ?)", Common.ArrayToList(new Object[]{
                Common.Null,
                newsEntry.Title,
                newsEntry.Body,
                newsEntry.Link,
                newsEntry.AddDate}));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            errorMsg = Common.LastException(ba).getMessage();
        }
        return errorMsg;
    }

    /**
     * Sixteen values bound by position, so this order has to match the column order of tblSMS.
     * Content is stored with the Persian yeh applied. Returns "" on success or the exception
     * message.
     */
    public static String _insertsms(BA ba, _smsstructure smsEntry) throws Exception {
        String errorMsg = "";
        try {
            mostCurrent.mainModule.database.ExecNonQuery2("INSERT INTO tblSMS VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", Common.ArrayToList(new Object[]{
                smsEntry.ID,
                smsEntry.Author,
                smsEntry.Point,
                smsEntry.Count,
                smsEntry.Hits,
                smsEntry.Send,
                smsEntry.Status,
                smsEntry.Number,
                smsEntry.CreateDate,
                _getyeh(ba, smsEntry.Content),
                smsEntry.Tags,
                smsEntry.Lang,
                smsEntry.Identity,
                smsEntry.URL,
                smsEntry.IsFavorite,
                smsEntry.Read}));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            errorMsg = Common.LastException(ba).getMessage();
        }
        return errorMsg;
    }

    public static String _inserttag(BA ba, _tagstructure t) throws Exception {
        String errorMsg = "";
        try {
            // Values bound by position as id, term, count; any failure returns its message.
            mostCurrent.mainModule.database.ExecNonQuery2("INSERT INTO tblTags VALUES(?, ?, ?)", Common.ArrayToList(new Object[]{
                t.ID,
                t.Term,
                t.Count}));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            errorMsg = Common.LastException(ba).getMessage();
        }
        return errorMsg;
    }

    /**
     * The pattern is "% term %", so the term matches only with a space on each side; a term at the
     * very start or end of the content is not found. At most the 500 newest rows are returned,
     * keyed by id, and null when none match.
     */
    public static anywheresoftware.b4a.objects.collections.Map _searchsmsbycontent(BA ba, String searchTerm) throws Exception {
        anywheresoftware.b4a.sql.SQL.CursorWrapper cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
        _smsstructure s = new _smsstructure();
        anywheresoftware.b4a.objects.collections.Map map2Return = new anywheresoftware.b4a.objects.collections.Map();
        map2Return.Initialize();
        try {
            cursor.setObject(mostCurrent.mainModule.database.ExecQuery2("Select * FROM tblSMS Where content Like ? Order By createdate Desc Limit 500", new String[]{"% " + searchTerm + " %"}));
            if (cursor.getRowCount() > 0) {
                for (int i = 0; i <= cursor.getRowCount() - 1; i++) {
                    cursor.setPosition(i);
                    s = new _smsstructure();
                    s.Initialize();
                    s.ID = cursor.GetInt("id");
                    s.Author = cursor.GetInt("author");
                    s.Content = _getyeh(ba, cursor.GetString("content"));
                    s.Count = cursor.GetInt("count");
                    s.CreateDate = cursor.GetLong("createdate");
                    s.Hits = cursor.GetInt("hits");
                    s.Identity = cursor.GetString("identity");
                    s.Lang = cursor.GetString("lang");
                    s.Number = cursor.GetInt("number");
                    s.Point = cursor.GetInt("point");
                    try {
                        s.Send = cursor.GetInt("send");
                    } catch (Exception e) {
                        s.Send = 0;
                        ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
                    }
                    s.Status = cursor.GetInt("status");
                    s.Tags = cursor.GetString("tags");
                    s.Tags = s.Tags.replace(", ", "");
                    s.URL = cursor.GetString("url");
                    s.IsFavorite = cursor.GetInt("favorite");
                    s.Read = cursor.GetInt("read");
                    map2Return.Put(s.ID, s);
                }
            } else {
                map2Return = null;
            }
            cursor.Close();
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return map2Return;
    }

    /**
     * Looks up both animation names as static int fields of the app's R$anim class, using the
     * package name held in BA.packageName. It then calls overridePendingTransition on the current
     * activity. An unknown name makes the field lookup throw.
     */
    public static String _overrideactanimation(BA ba, String animIn, String animOut) throws Exception {
        anywheresoftware.b4a.agraham.reflection.Reflection r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        String packageName = BA.ObjectToString(r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
        int resIdIn = (int) BA.ObjectToNumber(r.GetStaticField(packageName+".R$anim", animIn));
        int resIdOut = (int) BA.ObjectToNumber(r.GetStaticField(packageName+".R$anim", animOut));

        r.Target = r.GetActivity(ba.processBA != null ? ba.processBA : ba);
        r.RunMethod4("overridePendingTransition", new Object[] { resIdIn, resIdOut }, new String[] { "java.lang.int", "java.lang.int" });
        return "";
    }

    public static String _settagcountmode(BA ba, int value) throws Exception {
        String errorMsg = "";
        try {
            // Stored as text so it matches the seeded row. _gettagcountmode parses it back as a
            // number.
            mostCurrent.mainModule.database.ExecNonQuery("Update tblExtraSettings Set value1 = '" + BA.NumberToString(value) + "'");
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    /**
     * Replaces the ListView divider with a ColorDrawable of colour cl and corner radius 0, then
     * sets its height to h pixels. setDivider runs first because it resets the divider height from
     * the drawable.
     */
    public static String _setlistdivider(BA ba, anywheresoftware.b4a.objects.ListViewWrapper lv, int cl, int h) throws Exception {
        anywheresoftware.b4a.agraham.reflection.Reflection r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        anywheresoftware.b4a.objects.drawable.ColorDrawable cd1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
        r.Target = lv.getObject();
        cd1.Initialize(cl, 0);
        r.RunMethod4("setDivider", new Object[]{cd1.getObject()}, new String[]{"android.graphics.drawable.Drawable"});
        r.RunMethod2("setDividerHeight", BA.NumberToString(h), "java.lang.int");
        return "";
    }

    /**
     * Makes the label single-line with the ellipsize mode named by where, for example "MARQUEE". A
     * marquee only scrolls while the view is selected, which is why setSelected(true) is called.
     */
    public static String _setlabelmarquee(BA ba, anywheresoftware.b4a.objects.LabelWrapper lbl, String where) throws Exception {
        JavaObject labelObject = new JavaObject();
        labelObject.setObject(lbl.getObject());
        labelObject.RunMethod("setSingleLine", new Object[]{true});
        labelObject.RunMethod("setEllipsize", new Object[]{where});
        labelObject.RunMethod("setSelected", new Object[]{true});
        return "";
    }

    public static String _setsmsfavorite(BA ba, int id, int value) throws Exception {
        String errorMsg = "";
        try {
            // value is written as given; the list readers treat favorite = 1 as marked.
            mostCurrent.mainModule.database.ExecNonQuery("Update tblSMS Set favorite = " + BA.NumberToString(value) + " Where id = " + BA.NumberToString(id));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _setfontname(BA ba, String value) throws Exception {
        String errorMsg = "";
        try {
            // The database is opened lazily as in the getters, and the name is bound as a
            // parameter.
            if (mostCurrent.mainModule.database.IsInitialized() == false) {
                mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
            }
            mostCurrent.mainModule.database.ExecNonQuery2("Update tblSettings Set FontName = ?", Common.ArrayToList(new Object[]{value}));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _setfontsize(BA ba, int value) throws Exception {
        String errorMsg = "";
        try {
            if (mostCurrent.mainModule.database.IsInitialized() == false) {
                mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
            }
            mostCurrent.mainModule.database.ExecNonQuery("Update tblSettings Set FontSize = " + BA.NumberToString(value));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _setsmssend(BA ba, int id, int value) throws Exception {
        String errorMsg = "";
        try {
            // Sets the send value for one message; _setsmspoint calls this after updating point.
            mostCurrent.mainModule.database.ExecNonQuery("Update tblSMS Set send = " + BA.NumberToString(value) + " Where id = " + BA.NumberToString(id));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _setpadding(BA ba, anywheresoftware.b4a.objects.ConcreteViewWrapper lbl, int p) throws Exception {
        JavaObject viewObject = new JavaObject();
        viewObject.setObject(lbl.getObject());
        // The same padding, in pixels, on all four sides.
        viewObject.RunMethod("setPadding", new Object[]{p, p, p, p});
        return "";
    }

    /**
     * Rounds the corners of the view's drawable background to the given radius in pixels.
     */
    public static String _setroundcorners(BA ba, anywheresoftware.b4a.objects.ConcreteViewWrapper view, int radius) throws Exception {
        JavaObject background = new JavaObject();
        background.setObject(((View) view.getObject()).getBackground());
        background.RunMethod("setCornerRadius", new Object[]{(float) radius});
        return "";
    }

    /**
     * The height the view takes at its layout width, so a label added with height -2 (wrap
     * content) reports the height of its wrapped text.
     */
    public static int _getviewheight(BA ba, anywheresoftware.b4a.objects.ConcreteViewWrapper view) throws Exception {
        View v = (View) view.getObject();
        v.measure(View.MeasureSpec.makeMeasureSpec(Math.max(view.getWidth(), 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();
    }

    /**
     * The line height becomes the font height times mult plus add, as in TextView.setLineSpacing.
     */
    public static String _setlabellinespacing(BA ba, anywheresoftware.b4a.objects.LabelWrapper lbl, double add, double mult) throws Exception {
        anywheresoftware.b4a.agraham.reflection.Reflection r = new anywheresoftware.b4a.agraham.reflection.Reflection();
        r.Target = lbl.getObject();
        r.RunMethod3("setLineSpacing", BA.NumberToString(add), "java.lang.float", BA.NumberToString(mult), "java.lang.float");
        return "";
    }

    public static String _setlabelrepeatcount(BA ba, anywheresoftware.b4a.objects.LabelWrapper lbl, int c) throws Exception {
        JavaObject labelObject = new JavaObject();
        labelObject.setObject(lbl.getObject());
        // Marquee repeat limit for the label; TextView treats -1 as repeating indefinitely.
        labelObject.RunMethod("setMarqueeRepeatLimit", new Object[]{c});
        return "";
    }

    public static String _setsmsread(BA ba, int id, int value) throws Exception {
        String errorMsg = "";
        try {
            // value is written as given; the list readers treat read = 1 as read.
            mostCurrent.mainModule.database.ExecNonQuery("Update tblSMS Set read = " + BA.NumberToString(value) + " Where id = " + BA.NumberToString(id));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _setmessagelimit(BA ba, int value) throws Exception {
        String errorMsg = "";
        try {
            // Page size that _getpagesize reads back.
            mostCurrent.mainModule.database.ExecNonQuery("Update tblSettings Set MessageLimit = " + BA.NumberToString(value));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _updatesynctime(BA ba) throws Exception {
        String errorMsg = "";
        try {
            // Stores the current time in milliseconds, as text, in value2. _getlastsynctime reads
            // it, and _loadtags measures the next interval from it.
            mostCurrent.mainModule.database.ExecNonQuery("Update tblExtraSettings Set value2 = '" + BA.NumberToString(Common.DateTime.getNow()) + "'");
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _setwidgetdisplaytype(BA ba, int type) throws Exception {
        String errorMsg = "";
        try {
            // Each widget setter opens the database lazily and updates its column in every
            // tblSettings row.
            if (mostCurrent.mainModule.database.IsInitialized() == false) {
                mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
            }
            mostCurrent.mainModule.database.ExecNonQuery("Update tblSettings Set WidgetDisplayType = " + BA.NumberToString(type));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _setwidgetfontsize(BA ba, int fSize) throws Exception {
        String errorMsg = "";
        try {
            if (mostCurrent.mainModule.database.IsInitialized() == false) {
                mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
            }
            mostCurrent.mainModule.database.ExecNonQuery("Update tblSettings Set WidgetFontSize = " + BA.NumberToString(fSize));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _setwidgetinterval(BA ba, double interval) throws Exception {
        String errorMsg = "";
        try {
            if (mostCurrent.mainModule.database.IsInitialized() == false) {
                mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
            }
            mostCurrent.mainModule.database.ExecNonQuery("Update tblSettings Set WidgetInterval = " + BA.NumberToString(interval));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _setwidgettag(BA ba, String t) throws Exception {
        String errorMsg = "";
        try {
            if (mostCurrent.mainModule.database.IsInitialized() == false) {
                mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
            }
            mostCurrent.mainModule.database.ExecNonQuery2("Update tblSettings Set WidgetTag = ?", Common.ArrayToList(new Object[]{t}));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    // Orders the tags by count, descending, and re-keys them by position
    public static anywheresoftware.b4a.objects.collections.Map _sorttag(BA ba, anywheresoftware.b4a.objects.collections.Map inputMap) throws Exception {
        anywheresoftware.b4a.objects.collections.Map map2Return = new anywheresoftware.b4a.objects.collections.Map();
        anywheresoftware.b4a.objects.collections.List items = new anywheresoftware.b4a.objects.collections.List();
        _tagstructure nTag = new _tagstructure();
        _mapdata itemData = new _mapdata();
        map2Return.Initialize();
        items.Initialize();
        for (int i = 0; i <= inputMap.getSize() - 1; i++) {
            itemData = new _mapdata();
            itemData.Initialize();
            nTag = new _tagstructure();
            nTag.Initialize();
            // GetValueAt walks the input map by index, so any key type works. Only Term and Count
            // are carried over, and the old ID is dropped.
            nTag = (_tagstructure) (inputMap.GetValueAt(i));
            itemData.Name = nTag.Term;
            itemData.Count = nTag.Count;
            items.Add(itemData);
        }
        // Sorts on the _mapdata field named Count; false means descending. Tags a 3, b 7 and c 5
        // come out as 0 → b, 1 → c, 2 → a.
        items.SortType("Count", false);
        for (int i = 0; i <= items.getSize() - 1; i++) {
            nTag = new _tagstructure();
            nTag.Initialize();
            itemData = new _mapdata();
            itemData.Initialize();
            itemData = (_mapdata) items.Get(i);
            // The new ID is the position, so anyone reading ID after sorting gets the rank, not
            // the tblTags id.
            nTag.ID = i;
            nTag.Term = itemData.Name;
            nTag.Count = itemData.Count;
            map2Return.Put(nTag.ID, nTag);
        }
        return map2Return;
    }

    public static String _settagcount(BA ba, int id, int newCount) throws Exception {
        String errorMsg = "";
        try {
            // Sets the count by id; _updatetagcount does the same by term.
            mostCurrent.mainModule.database.ExecNonQuery("Update tblTags Set count = " + BA.NumberToString(newCount) + " Where id = " + BA.NumberToString(id));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _setsmspoint(BA ba, int id, int value, int isSend) throws Exception {
        String errorMsg = "";
        try {
            // Updates point and then send through _setsmssend. If the point update throws, send is
            // left unchanged.
            mostCurrent.mainModule.database.ExecNonQuery("Update tblSMS Set point = " + BA.NumberToString(value) + " Where id = " + BA.NumberToString(id));
            _setsmssend(ba, id, isSend);
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _updateatnewsbytitle(BA ba, _newsstructure n) throws Exception {
        String errorMsg = "";
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        try {
            // The body that is set and the body that is matched are the same value, so this only
            // changes link on rows whose title and body already match.
            mostCurrent.mainModule.database.ExecNonQuery2("Update tblNews Set link = ?, body = ? Where title = ? AND body = ?",
                    Common.ArrayToList(new Object[]{n.Link, n.Body, n.Title, n.Body}));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            errorMsg = Common.LastException(ba).getMessage();
        }
        return errorMsg;
    }

    public static String _updatenews(BA ba, _newsstructure n) throws Exception {
        String errorMsg = "";
        if (mostCurrent.mainModule.database.IsInitialized() == false) {
            mostCurrent.mainModule.database.Initialize(Common.File.getDirInternal(), "dbpayamakyab.jpg", false);
        }
        try {
            // Updates link, body and adddate of the row with n.ID; the stored title is left as it
            // is.
            mostCurrent.mainModule.database.ExecNonQuery2("Update tblNews Set link = ?, body = ?, adddate = " + BA.NumberToString(n.AddDate) + " Where id = " + BA.NumberToString(n.ID),
                    Common.ArrayToList(new Object[]{n.Link, n.Body}));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            errorMsg = Common.LastException(ba).getMessage();
        }
        return errorMsg;
    }

    public static String _updatesms(BA ba, _smsstructure smsEntry) throws Exception {
        String errorMsg = "";
        try {
            // Rewrites url, point, count, hits, status, number and content (with the Persian yeh)
            // for this id. Author, tags, lang, identity, favorite, read, send and createdate keep
            // their stored values.
            mostCurrent.mainModule.database.ExecNonQuery2("Update tblSMS Set url = ?, point = " + BA.NumberToString(smsEntry.Point) + ", count = " + BA.NumberToString(smsEntry.Count) + ", hits = " + BA.NumberToString(smsEntry.Hits) + ", status = " + BA.NumberToString(smsEntry.Status) + ", number = " + BA.NumberToString(smsEntry.Number) + ", content = ? Where id = " + BA.NumberToString(smsEntry.ID),
                    Common.ArrayToList(new Object[]{smsEntry.URL, _getyeh(ba, smsEntry.Content)}));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
            errorMsg = Common.LastException(ba).getMessage();
        }
        return errorMsg;
    }

    public static String _updatetagcount(BA ba, _tagstructure t) throws Exception {
        String errorMsg = "";
        try {
            // Matches on term rather than id, so every row with that term gets the count.
            mostCurrent.mainModule.database.ExecNonQuery2("Update tblTags Set count = " + BA.NumberToString(t.Count) + " Where term = ?", Common.ArrayToList(new Object[]{t.Term}));
        } catch (Exception e) {
            ((ba.processBA != null ? ba.processBA : ba)).setLastException(e);
        }
        return errorMsg;
    }

    public static String _getemptystring(BA ba) throws Exception {
        return "";
    }

    public static boolean _validate_email(BA ba, String email) throws Exception {
        anywheresoftware.b4a.keywords.Regex.MatcherWrapper matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
        boolean result = true;
        matcher = Regex.Matcher("^(?i)[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])$", email);
        if (matcher.Find()) {
            Common.Log(matcher.getMatch());
        } else {
            result = false;
        }
        return result;
    }
}
