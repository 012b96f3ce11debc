/*
 * Exercises the home-screen widget through AppHost. Each test first runs main once so the message
 * bank exists, then uses a new AppHost as the process the home screen starts, sends the update and
 * taps the widget's views by name. The shown text is read from the widget's label, the refresh
 * from the next alarm Robolectric holds, and copies from the clipboard. The settings screen is
 * driven through its spinners and save label.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The home-screen widget and its settings screen, driven through the hosted widget. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	static final String LOVE = "\u0639\u0627\u0634\u0642\u0627\u0646\u0647"; // the tag of texts 4 and 5

	/** The app has run once (the bank is in place); returns the contents of the texts with the tag. */
	private static List<String> bank(String tag) {
		new AppHost().start(main.class);
		List<String> out = new ArrayList<String>();
		anywheresoftware.b4a.sql.SQL.CursorWrapper c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
		// The tag is matched with LIKE %tag%; an empty tag gives %%, which matches every row whose
		// tags are not null.
		c.setObject(main.database.ExecQuery2("SELECT content FROM tblSMS WHERE tags LIKE ?", new String[] { "%" + tag + "%" }));
		for (int i = 0; i < c.getRowCount(); i++) {
			c.setPosition(i);
			out.add(c.GetString("content"));
		}
		return out;
	}

	private static String shown(AppHost host) {
		TextView t = host.widgetView().findViewById(R.id.widget_lblmessage);
		// Null when the label is hidden, i.e. while the widget shows its text as a picture.
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : null;
	}

	private static CharSequence clipboard() {
		ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		// Null while nothing has been copied.
		return cm.getPrimaryClip() == null ? null : cm.getPrimaryClip().getItemAt(0).getText();
	}

	/** Minutes from now to the widget's scheduled refresh, which falls on a whole minute. */
	private static double minutesToRefresh() {
		long at = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().triggerAtTime;
		assertEquals(0, at % 60000);
		// With now at 12:00:41 and the alarm at 12:05:00 this gives 4.32, inside the (4, 5] the
		// first test expects for 5 minutes.
		return (at - System.currentTimeMillis()) / 60000.0;
	}

	@Test
	public void anUpdateShowsATextOfTheBankNextAnotherTheLogoCopiesItAndTheTextOpensSettings() {
		List<String> bank = bank("");
		AppHost host = new AppHost(); // a new process, started by the home screen
		host.updateWidget();
		String first = shown(host);
		assertTrue(first, bank.contains(first));
		double minutes = minutesToRefresh();
		assertTrue(minutes > 4 && minutes <= 5);
		String next = first;
		// next may repeat the same text, so up to 30 taps are made until it changes; 30 repeats
		// fail the test.
		for (int i = 0; i < 30 && next.equals(first); i++) {
			host.tapWidget("imgnext");
			next = shown(host);
		}
		assertNotEquals(first, next);
		assertTrue(bank.contains(next));
		host.tapWidget("imglogo");
		// The logo copies the text shown now, not the first one.
		assertEquals(next, clipboard());
		assertEquals("\u0645\u062a\u0646 \u067e\u064a\u0627\u0645 \u062f\u0631 \u062d\u0627\u0641\u0638\u0647 \u06a9\u067e\u06cc \u0634\u062f", ShadowToast.getTextOfLatestToast());
		// Tapping the text opens widgetsettings.
		host.tapWidget("lblmessage");
		host.current(widgetsettings.class);
	}

	@Test
	public void theLogoCopiesNothingWhileNoTextWasShownInThisProcess() {
		bank("");
		// The update runs in one AppHost and the logo tap in another, so the second process has
		// shown no text.
		new AppHost().updateWidget();
		int toasts = ShadowToast.shownToastCount();
		new AppHost().tapWidget("imglogo");
		assertNull(clipboard());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void settingsSavedOnTheScreenAreShownAgainAndUsedByTheRefresh() {
		List<String> love = bank(LOVE);
		AppHost host = new AppHost();
		host.updateWidget();
		host.tapWidget("lblmessage");
		widgetsettings s = host.current(widgetsettings.class);
		assertEquals(0, s._displaytypespinner.getSelectedIndex());
		assertEquals(0, s._intervalspinner.getSelectedIndex()); // 5 minutes
		assertEquals(0, s._tagspinner.getSelectedIndex()); // all
		assertEquals(2, s._fontsizespinner.getSelectedIndex()); // 14
		s._displaytypespinner.getObject().setSelection(1); // image
		s._intervalspinner.getObject().setSelection(2); // 15 minutes
		// The tag is found by item text, since its position depends on the bank's tags.
		for (int i = 0; i < s._tagspinner.getObject().getCount(); i++)
			if (LOVE.equals(s._tagspinner.getObject().getItemAtPosition(i)))
				s._tagspinner.getObject().setSelection(i);
		s._fontsizespinner.getObject().setSelection(4); // 18
		s._savelabel.getObject().performClick();
		host.settle();
		// Image display hides the label and shows the image.
		assertEquals(View.GONE, host.widgetView().findViewById(R.id.widget_lblmessage).getVisibility());
		assertEquals(View.VISIBLE, host.widgetView().findViewById(R.id.widget_imgmessage).getVisibility());
		double minutes = minutesToRefresh();
		// The saved 15-minute interval moves the alarm to within 14 to 15 minutes.
		assertTrue(minutes > 14 && minutes <= 15);
		host.tapWidget("imglogo");
		// With the tag set, the copied text comes from that tag's texts.
		assertTrue(love.contains(clipboard().toString()));

		// Reopening through the image shows every saved choice.
		host.tapWidget("imgmessage");
		s = host.current(widgetsettings.class);
		assertEquals(1, s._displaytypespinner.getSelectedIndex());
		assertEquals(2, s._intervalspinner.getSelectedIndex());
		assertEquals(LOVE, s._tagspinner.getObject().getSelectedItem());
		assertEquals(4, s._fontsizespinner.getSelectedIndex());
		s._displaytypespinner.getObject().setSelection(0); // text
		s._savelabel.getObject().performClick();
		host.settle();
		TextView label = host.widgetView().findViewById(R.id.widget_lblmessage);
		assertTrue(love.contains(label.getText().toString()));
		// 18 sp converted to pixels with the device's metrics must equal the label's text size
		// within 0.01.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, label.getResources().getDisplayMetrics()), label.getTextSize(), 0.01);
	}
}
