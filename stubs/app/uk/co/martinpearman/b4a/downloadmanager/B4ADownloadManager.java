// Stand-in for the DownloadManager library: queues downloads with Android's DownloadManager,
// queries them as a cursor, and raises <event>_DownloadComplete(id) and
// <event>_NotificationClicked(ids) from the system broadcasts.
package uk.co.martinpearman.b4a.downloadmanager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Build;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class B4ADownloadManager {
	public String COLUMN_REASON = DownloadManager.COLUMN_REASON;
	public String COLUMN_STATUS = DownloadManager.COLUMN_STATUS;
	public int STATUS_FAILED = DownloadManager.STATUS_FAILED;
	public int STATUS_PAUSED = DownloadManager.STATUS_PAUSED;
	public int STATUS_SUCCESSFUL = DownloadManager.STATUS_SUCCESSFUL;

	private BroadcastReceiver receiver;

	public long Enqueue(BA ba, DownloadManager.Request request) {
		return manager(ba).enqueue(request);
	}

	// The status and reason of the matching downloads, copied into a MatrixCursor that can be
	// positioned (a host's cursor may only step forward, as Robolectric's does).
	public SQL.CursorWrapper Query(BA ba, DownloadManager.Query query) {
		Cursor found = manager(ba).query(query);
		MatrixCursor rows = new MatrixCursor(new String[] { COLUMN_STATUS, COLUMN_REASON });
		while (found.moveToNext())
			rows.addRow(new Object[] { found.getInt(found.getColumnIndex(COLUMN_STATUS)), found.getInt(found.getColumnIndex(COLUMN_REASON)) });
		found.close();
		SQL.CursorWrapper cursor = new SQL.CursorWrapper();
		cursor.setObject(rows);
		return cursor;
	}

	public void RegisterReceiver(final BA ba, String eventName) {
		UnregisterReceiver(ba);
		final String ev = eventName.toLowerCase(BA.cul);
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()))
					ba.raiseEvent2(null, true, ev + "_downloadcomplete", false,
							intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L));
				else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction()))
					ba.raiseEvent2(null, true, ev + "_notificationclicked", false,
							intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS));
			}
		};
		IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			ba.context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		else
			ba.context.registerReceiver(receiver, filter);
	}

	public void UnregisterReceiver(BA ba) {
		if (receiver == null)
			return;
		ba.context.unregisterReceiver(receiver);
		receiver = null;
	}

	private static DownloadManager manager(BA ba) {
		return (DownloadManager) ba.context.getSystemService(Context.DOWNLOAD_SERVICE);
	}
}
