/*
 * Opens setting and checks the spinner rows loaded from tblSettings and tblExtraSettings. It then
 * picks new rows and saves, and confirms that the database, main's static fields, the next
 * search's text views and later starts all agree. The second test calls cpublic._loadtags directly
 * with each count mode and a chosen time since the last count, to show when the tag counts are
 * worked out again.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import anywheresoftware.b4a.objects.SpinnerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen, and the tag-count mode it stores as cpublic._loadtags reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	private static String db(String sql) {
		return main.database.ExecQuerySingleResult(sql);
	}

	private static void pick(SpinnerWrapper spinner, int row) {
		// setSelection changes the spinner the way a user's choice would.
		spinner.getObject().setSelection(row);
	}

	private static void assertChoices(int pageRow, int fontRow, int sizeRow, int modeRow) {
		setting s = setting.mostCurrent;
		assertEquals(pageRow, s._messagecountspinner.getSelectedIndex());
		assertEquals(fontRow, s._fontspinner.getSelectedIndex());
		assertEquals(sizeRow, s._fontsizespinner.getSelectedIndex());
		assertEquals(modeRow, s._countmodespinner.getSelectedIndex());
	}

	@Test
	public void savedChoicesStandAndTheNextScreensUseThem() {
		AppHost host = new AppHost();
		host.start(main.class);
		host.start(setting.class);
		// These are the rows selected on a freshly copied bank.
		assertChoices(1, 1, 2, 3);
		pick(setting.mostCurrent._messagecountspinner, 3);
		pick(setting.mostCurrent._fontspinner, 0);
		pick(setting.mostCurrent._fontsizespinner, 6);
		pick(setting.mostCurrent._countmodespinner, 2);
		setting.mostCurrent._savelabel.getObject().performClick();
		// The picked rows map to stored values: font row 0 is default, size row 6 is 22, page row
		// 3 is 100 and mode row 2 is 3. Both tables are queried together, each contributing one
		// row.
		assertEquals("default|22|100|3", db("SELECT FontName || '|' || FontSize || '|' || MessageLimit || '|' || value1 FROM tblSettings, tblExtraSettings"));
		assertEquals("default", main._fontname);
		assertEquals(22, main._messagetextsize);
		assertEquals(100, main._pagesize);
		assertEquals(Typeface.DEFAULT, main._typeface.getObject());

		host.back();
		search.mostCurrent._edtsearch.getObject().setText(SearchTest.RAIN);
		search.mostCurrent._imgsearchicon.getObject().performClick();
		host.settle();
		TextView text = (TextView) SearchTest.tagged("5,[01]").get(0);
		// The size in sp is turned into pixels with the display metrics, then compared within a
		// small tolerance.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics()), text.getTextSize(), 0.01);
		assertEquals(Typeface.DEFAULT, text.getTypeface());

		host.start(setting.class);
		assertChoices(3, 0, 6, 2);
		// A fresh boot must read these values back from the database rather than rely on statics
		// left over from the first run.
		AppHost next = new AppHost();
		next.start(main.class);
		assertEquals(22, main._messagetextsize);
		assertEquals(100, main._pagesize);
		next.start(setting.class);
		assertChoices(3, 0, 6, 2);
	}

	/** Tag طنز is stored with count 9 and is in one text: 1 when recounted, -1 when not counted. */
	private static int jokeCount(int mode, long countedAgo) throws Exception {
		// Every stored count is set to 9. value2 holds the last count time, placed countedAgo
		// milliseconds before now, and value1 holds the mode.
		main.database.ExecNonQuery("UPDATE tblTags SET count = 9");
		main.database.ExecNonQuery("UPDATE tblExtraSettings SET value1 = '" + mode + "', value2 = '" + (System.currentTimeMillis() - countedAgo) + "'");
		anywheresoftware.b4a.objects.collections.Map tags = cpublic._loadtags(search.mostCurrent.activityBA, false);
		for (int i = 0; i < tags.getSize(); i++) {
			cpublic._tagstructure tag = (cpublic._tagstructure) tags.GetValueAt(i);
			if (tag.Term.equals("\u0637\u0646\u0632"))
				return tag.Count;
		}
		throw new AssertionError("no tag");
	}

	@Test
	public void tagCountModesMeanWhatTheSettingsLabelsSay() throws Exception {
		new AppHost().start(main.class);
		long hour = 3600000L, day = 24 * hour;
		// Mode 1 never recounts, even after 40 days. Mode 2 recounts once 7 days have passed but
		// not at 6. Mode 3 recounts after a day but not at 20 hours. Mode 4 recounts even a minute
		// later. The extra 2 hours keep those cases clear of the exact boundary.
		assertEquals("no counting", -1, jokeCount(1, 40 * day));
		assertEquals("weekly, 6 days on", 9, jokeCount(2, 6 * day));
		assertEquals("weekly, 7 days on", 1, jokeCount(2, 7 * day + 2 * hour));
		assertEquals("weekly, a month on", 1, jokeCount(2, 33 * day));
		assertEquals("daily, 20 hours on", 9, jokeCount(3, 20 * hour));
		assertEquals("daily, a day on", 1, jokeCount(3, day + 2 * hour));
		assertEquals("live, a minute on", 1, jokeCount(4, 60000L));
	}
}
