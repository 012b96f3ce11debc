// Stand-in for the B4A runtime's RemoteViewsWrapper: the views of a home-screen widget served by a
// service module. Views are named as in the layout ("<layout>_<view>" ids); a click on any of them
// starts the service, and HandleWidgetEvents turns that start into <view>_click.
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import anywheresoftware.b4a.BA;

public class RemoteViewsWrapper {
	private static final String EXTRA_VIEW = "b4a_widget_view";
	private RemoteViews views;
	private String layoutName;
	private String eventName;

	public RemoteViewsWrapper() {
	}

	public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) {
		RemoteViewsWrapper rv = new RemoteViewsWrapper();
		Context c = ba.context;
		rv.views = new RemoteViews(c.getPackageName(), layoutId);
		rv.layoutName = layoutName.toLowerCase(BA.cul);
		rv.eventName = eventName.toLowerCase(BA.cul);
		rv.setClickIntents(ba, LayoutInflater.from(c).inflate(layoutId, null));
		return rv;
	}

	// Every view of the layout with an id starts the service with the view's name when clicked.
	private void setClickIntents(BA ba, View v) {
		if (v.getId() != View.NO_ID) {
			String entry = v.getResources().getResourceEntryName(v.getId());
			String prefix = layoutName + "_";
			String name = entry.startsWith(prefix) ? entry.substring(prefix.length()) : entry;
			Context c = ba.context;
			Intent i = new Intent(c, serviceClass(ba));
			i.setAction(c.getPackageName() + ".WIDGET_CLICK." + name);
			i.putExtra(EXTRA_VIEW, name);
			views.setOnClickPendingIntent(v.getId(), PendingIntent.getService(c, v.getId(), i,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
				setClickIntents(ba, ((ViewGroup) v).getChildAt(k));
	}

	private static Class<?> serviceClass(BA ba) {
		if (ba.service != null)
			return ba.service.getClass();
		try {
			return Class.forName(ba.className);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private int id(BA ba, String viewName) {
		Context c = ba.context;
		int id = c.getResources().getIdentifier(layoutName + "_" + viewName.toLowerCase(BA.cul), "id", c.getPackageName());
		if (id == 0)
			throw new RuntimeException("View not found in the widget layout: " + viewName);
		return id;
	}

	public void SetText(BA ba, String viewName, String text) {
		views.setTextViewText(id(ba, viewName), text);
	}

	public void SetTextSize(BA ba, String viewName, float size) {
		views.setTextViewTextSize(id(ba, viewName), TypedValue.COMPLEX_UNIT_SP, size);
	}

	public void SetVisible(BA ba, String viewName, boolean visible) {
		views.setViewVisibility(id(ba, viewName), visible ? View.VISIBLE : View.GONE);
	}

	public void SetImage(BA ba, String viewName, Bitmap bitmap) {
		views.setImageViewBitmap(id(ba, viewName), bitmap);
	}

	// Raises <view>_click for a click, <event>_RequestUpdate for an update and <event>_Disabled when
	// the last widget is removed. Returns false for any other intent.
	public boolean HandleWidgetEvents(BA ba, Intent intent) {
		if (intent == null)
			return false;
		if (intent.hasExtra(EXTRA_VIEW)) {
			ba.raiseEvent(null, intent.getStringExtra(EXTRA_VIEW) + "_click");
			return true;
		}
		String action = intent.getAction();
		if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
			ba.raiseEvent(null, eventName + "_requestupdate");
			return true;
		}
		if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
			ba.raiseEvent(null, eventName + "_disabled");
			return true;
		}
		return false;
	}

	// Pushes the views to every widget of the service's receiver.
	public void UpdateWidget(BA ba) {
		Context c = ba.context;
		Class<?> cls = serviceClass(ba);
		AppWidgetManager m = AppWidgetManager.getInstance(c);
		m.updateAppWidget(m.getAppWidgetIds(new ComponentName(c, cls.getName() + "$" + cls.getSimpleName() + "_BR")), views);
	}
}
