/*
 * Drives search by typing into the field and tapping the icon, then reads the result cards by
 * their view tags. A card's text view is tagged "id,read", with read 0 or 1. Its heart is tagged
 * with the id followed by + or -. Its share view is tagged with the id as an Integer. Clicks
 * change columns of tblSMS, which the tests check by SQL, and tags are updated in place so that a
 * second click toggles back. SettingTest reuses tagged and RAIN.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The search screen, driven through the views as a person uses them. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	static final String FRIEND = "\u062f\u0648\u0633\u062a"; // in texts 8, 3, 2, 1
	static final String RAIN = "\u0628\u0627\u0631\u0627\u0646"; // in text 5 only
	AppHost host;

	@Before
	public void start() {
		host = new AppHost();
		host.start(main.class);
	}

	private void search(String text) {
		search.mostCurrent._edtsearch.getObject().setText(text);
		search.mostCurrent._imgsearchicon.getObject().performClick();
		host.settle();
	}

	/** Views of the result cards whose tag matches the pattern, in the order they were added. */
	static List<View> tagged(String pattern) {
		List<View> out = new ArrayList<View>();
		// The panel is walked depth-first, so the list keeps the order in which cards were added.
		collect(search.mostCurrent._pnlresultscontent.getObject(), pattern, out);
		return out;
	}

	private static void collect(View v, String pattern, List<View> out) {
		if (v.getTag() instanceof String && ((String) v.getTag()).matches(pattern))
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), pattern, out);
	}

	private static String db(String sql) {
		return main.database.ExecQuerySingleResult(sql);
	}

	@Test
	public void searchShowsOneCardPerMatchingTextNewestFirst() {
		search(FRIEND);
		// The pattern matches only the text views, so the count is one per card. Ids 8 and 1 come
		// first and last because cards are newest first.
		List<View> texts = tagged("\\d+,[01]");
		assertEquals(4, texts.size());
		assertEquals("8,0", texts.get(0).getTag());
		assertEquals("1,0", texts.get(3).getTag());
		for (View t : texts)
			assertTrue(((TextView) t).getText().toString().contains(" " + FRIEND + " "));
		// Spaces around the query are trimmed, and text 5 alone matches, with its heart in the
		// unset state.
		search(" " + RAIN + " ");
		assertEquals(1, tagged("\\d+,[01]").size());
		assertEquals(1, tagged("5-").size());
	}

	@Test
	public void shortQueriesAndMissesShowAToastAndNoCards() {
		// Even after trimming, this query is too short, so no search runs and the toast must
		// contain the given digit.
		search("  \u062f\u0648 ");
		assertEquals(0, tagged("\\d+,[01]").size());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("\u0663"));
		// A query long enough to run but found in no text gives the not-found toast and no cards.
		search("\u0647\u06cc\u0686\u06a9\u0633");
		assertEquals(0, tagged("\\d+,[01]").size());
		assertEquals("\u0646\u062a\u064a\u062c\u0647 \u0627\u06cc \u067e\u064a\u062f\u0627 \u0646\u0634\u062f", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void heartTogglesTheFavourite() {
		search(RAIN);
		// The pattern takes the heart in either state.
		View heart = tagged("5[-+]").get(0);
		heart.performClick();
		assertEquals("1", db("SELECT favorite FROM tblSMS WHERE id = 5"));
		// The click updates the database row and flips the heart's tag in place without a new
		// search.
		assertEquals("5+", heart.getTag());
		heart.performClick();
		assertEquals("0", db("SELECT favorite FROM tblSMS WHERE id = 5"));
		search(RAIN);
		// A fresh search rebuilds the heart from the database, where the favourite was cleared
		// again.
		assertEquals(1, tagged("5-").size());
	}

	@Test
	public void tappingTheTextTogglesRead() {
		search(RAIN);
		TextView text = (TextView) tagged("5,[01]").get(0);
		text.performClick();
		assertEquals("1", db("SELECT read FROM tblSMS WHERE id = 5"));
		assertEquals("5,1", text.getTag());
		// The read flag is stored, so a new search builds the text with tag 5,1.
		search(RAIN);
		text = (TextView) tagged("5,[01]").get(0);
		assertEquals("5,1", text.getTag());
		text.performClick();
		assertEquals("0", db("SELECT read FROM tblSMS WHERE id = 5"));
	}

	@Test
	public void longTapCopiesTheText() {
		search(RAIN);
		TextView text = (TextView) tagged("5,[01]").get(0);
		// A long click copies the content exactly as stored in tblSMS.
		text.performLongClick();
		ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(db("SELECT content FROM tblSMS WHERE id = 5"), clip.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("\u0645\u062a\u0646 \u067e\u064a\u0627\u0645 \u062f\u0631 \u062d\u0627\u0641\u0638\u0647 \u06a9\u067e\u06cc \u0634\u062f", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheTextThroughAChooser() {
		search(RAIN);
		View heart = tagged("5[-+]").get(0);
		ViewGroup bar = (ViewGroup) heart.getParent();
		View share = null;
		for (int i = 0; i < bar.getChildCount(); i++)
			if (Integer.valueOf(5).equals(bar.getChildAt(i).getTag()))
				share = bar.getChildAt(i);
		share.performClick();
		host.settle();
		Intent chooser = host.external.get(host.external.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The plain-text ACTION_SEND sits inside the chooser as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(db("SELECT content FROM tblSMS WHERE id = 5"), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
