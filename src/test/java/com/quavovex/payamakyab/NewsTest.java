/*
 * Checks the news list read from tblNews and the notification screen that a push Intent opens.
 * push passes the JSON under the com.parse.Data extra. notification shows the title, the alert and
 * a link label, and stores one tblNews row per distinct push. When the action ends in .txt, the
 * screen fetches that file from the AppServer, appends all of it but the last line to the body,
 * and makes the last line the link. newsScreen opens news and returns its texts in view order.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;

/** The news list and the push notification screen that stores news. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	static final String LINK = "\u0644\u06cc\u0646\u06a9 \u062e\u0628\u0631", EMPTY = "\u0641\u0647\u0631\u0633\u062a \u067e\u06cc\u0627\u0645 \u0647\u0627 \u062e\u0627\u0644\u06cc \u0627\u0633\u062a.";
	AppServer server;
	AppHost host;

	@Before
	public void start() {
		server = AppServer.start();
		host = new AppHost();
		host.start(main.class);
	}

	private void push(String json) {
		host.start(notification.class, new Intent().putExtra("com.parse.Data", json));
	}

	private List<String> newsScreen() {
		host.start(news.class);
		return AppHost.texts(news.mostCurrent._contentscrollview.getObject());
	}

	/**
	 * Depth-first search for a TextView with exactly this text, returning null when none has it.
	 * The matching child is searched twice, once to test and once to return.
	 */
	private static TextView shown(View v, String text) {
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
			return (TextView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			if (shown(((ViewGroup) v).getChildAt(i), text) != null)
				return shown(((ViewGroup) v).getChildAt(i), text);
		return null;
	}

	private static long at(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Calendar months count from 0, so the 1-based month is reduced by one. Noon is used as
		// the time of day.
		c.set(year, month - 1, day, 12, 0, 0);
		return c.getTimeInMillis();
	}

	private static String db(String sql) {
		return main.database.ExecQuerySingleResult(sql);
	}

	@Test
	public void theNewsListShowsTblNewsNewestFirstWithPersianDateAndLinkOrSaysItIsEmpty() {
		// An empty table shows a single text and no cards.
		assertEquals(List.of(EMPTY), newsScreen());
		host.back();
		// The NULL lets SQLite assign the id. The other columns are title, body, link and the time
		// in milliseconds. Old has a link; New has an empty one.
		main.database.ExecNonQuery2("INSERT INTO tblNews VALUES(NULL, ?, ?, ?, ?)", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] { "Old", "old body", "http://www.app-site.example/page/old", at(2024, 3, 20) }));
		main.database.ExecNonQuery2("INSERT INTO tblNews VALUES(NULL, ?, ?, ?, ?)", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] { "New", "new body", "", at(2024, 3, 21) }));
		// New comes first and has no link label because its link is empty. The two dates, a day
		// apart, come out as day 2 and day 1 of the same Shamsi month.
		assertEquals(List.of("New", "new body", "\u0661\u0664\u0660\u0663/\u0660\u0661/\u0660\u0662", "Old", "old body", LINK, "\u0661\u0664\u0660\u0663/\u0660\u0661/\u0660\u0661"), newsScreen());
		View list = news.mostCurrent._contentscrollview.getObject();
		assertEquals(Color.BLACK, shown(list, LINK).getCurrentTextColor());
		assertEquals(Color.BLACK, shown(list, "\u0661\u0664\u0660\u0663/\u0660\u0661/\u0660\u0661").getCurrentTextColor());
		// Tapping the link label hands the stored link to another app through ACTION_VIEW.
		shown(list, LINK).performClick();
		host.settle();
		Intent view = host.external.get(host.external.size() - 1);
		assertEquals(Intent.ACTION_VIEW + " http://www.app-site.example/page/old", view.getAction() + " " + view.getDataString());
	}

	@Test
	public void aPushShowsItsTitleMessageAndLinkAndIsStoredOnce() {
		String json = "{\"title\":\"Sale\",\"alert\":\"Packs at half price\",\"action\":\"market://details?id=com.quavovex.payamakyab\"}";
		push(json);
		assertEquals(List.of("Sale", "Packs at half price", LINK), AppHost.texts(notification.mostCurrent._scrollview.getObject()));
		notification.mostCurrent._openlinklabel.getObject().performClick();
		host.settle();
		assertEquals("market://details?id=com.quavovex.payamakyab", host.external.get(0).getDataString());
		// Pushing the same JSON again adds no second row, so the count stays at 1.
		push(json);
		assertEquals("1", db("SELECT count(*) FROM tblNews"));
		assertEquals(List.of("Sale", "Packs at half price", LINK), newsScreen().subList(0, 3));
	}

	@Test
	public void aTxtActionIsFetchedItsTextAppendedAndItsLastLineMadeTheLink() {
		// newsTexts maps a request path to the body the server returns for it.
		server.newsTexts.put("/news/7.txt", "line one\nline two\nhttp://www.app-site.example/page/n7");
		String json = "{\"title\":\"Update\",\"alert\":\"Read this\",\"action\":\"http://www.app-site.example/news/7.txt\"}";
		push(json);
		// Any dialog shown while the file is fetched must be closed once the screen is built.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Every fetched line except the last is added to the alert with a trailing newline. The
		// last line goes only into the link label's tag.
		assertEquals(List.of("Update", "Read this\nline one\nline two\n", LINK), AppHost.texts(notification.mostCurrent._scrollview.getObject()));
		assertEquals("http://www.app-site.example/page/n7", notification.mostCurrent._openlinklabel.getTag());
		push(json);
		// Storing the push a second time leaves one row, and that row holds the combined body and
		// the fetched link.
		assertEquals(Arrays.asList("1", "Read this\nline one\nline two\n", "http://www.app-site.example/page/n7"),
				Arrays.asList(db("SELECT count(*) FROM tblNews"), db("SELECT body FROM tblNews"), db("SELECT link FROM tblNews")));
		// A .txt the server does not have leaves the body as the alert alone. The screen still
		// stores the row and closes its dialog.
		push("{\"title\":\"Gone\",\"alert\":\"Missing\",\"action\":\"http://www.app-site.example/news/none.txt\"}");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Missing", db("SELECT body FROM tblNews WHERE title = 'Gone'"));
	}
}
