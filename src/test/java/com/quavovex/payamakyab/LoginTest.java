/*
 * Drives the login screen and the vote buttons on search results against an AppServer that each
 * test starts fresh. The tests check main's static session fields, the data.txt file that keeps
 * the session, the server's sessions and texts, and the local tblSMS rows. Every test boots main,
 * which leaves search on top. logIn opens login when needed, fills both fields, taps the label and
 * settles. voteView runs a search and takes the like or dislike view from the first card's tag, so
 * every vote passes through the same click handlers a user would hit.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** Logging in, the login restored at start and voting on a text, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * The toast expected whenever a second vote on text 8 is stopped, whether the app stops it
	 * from its own record or the server refuses it.
	 */
	static final String ALREADY_VOTED = "\u0634\u0645\u0627 \u0642\u0628\u0644\u0627\u064b \u0646\u0638\u0631 \u062e\u0648\u062f \u0631\u0627 \u062b\u0628\u062a \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f.";
	AppServer server;
	AppHost host;

	@Before
	public void start() {
		server = AppServer.start();
		host = new AppHost();
		host.start(main.class);
	}

	/** Opens login, types into its fields and taps the login label. */
	static void logIn(AppHost host, String identity, String password) {
		// A previous tap by a logged-out user may already have put login on top. It is started
		// only when absent, so a second login screen is not stacked over the first.
		if (!(host.top().get() instanceof login))
			host.start(login.class);
		login.mostCurrent._identityinput.getObject().setText(identity);
		login.mostCurrent._passwordinput.getObject().setText(password);
		login.mostCurrent._loginlabel.getObject().performClick();
		// settle lets the HTTP round trip and any screen change finish before the caller reads
		// state.
		host.settle();
	}

	private static File dataFile() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "data.txt");
	}

	@Test
	public void loggingInSetsAndSavesTheSessionAndALaterStartRestoresIt() throws Exception {
		logIn(host, "reza", "secret123");
		host.current(search.class);
		assertTrue(main._loggedin);
		assertEquals("reza", main._useridentity);
		// The server keeps a numeric id while main keeps the user id as a string, so the two are
		// compared as text.
		assertEquals(String.valueOf(server.users.get("reza").id), main._userid);
		assertTrue(server.sessions.containsKey(main._token_value));
		List<String> saved = Files.readAllLines(dataFile().toPath());
		// data.txt holds five lines in a fixed order: token id, token value, token creation time,
		// user id, then the identity that was typed.
		assertEquals(List.of(main._token_id, main._token_value, main._token_created_at, main._userid, "reza"), saved);
		String token = main._token_value;
		// A second boot reads data.txt back, so the same token and identity must reappear and the
		// login survives a restart.
		new AppHost().start(main.class);
		assertTrue(main._loggedin);
		assertEquals(token, main._token_value);
		assertEquals("reza", main._useridentity);
	}

	@Test
	public void emptyFieldsAndWrongPasswordsLeaveTheUserLoggedOut() {
		// An identity of one space counts as empty, so it is trimmed before the check.
		logIn(host, " ", "secret123");
		assertEquals("\u0644\u0637\u0641\u0627\u064b \u0634\u0646\u0627\u0633\u0647 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.", ShadowToast.getTextOfLatestToast());
		logIn(host, "reza", "");
		assertEquals("\u0644\u0637\u0641\u0627\u064b \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f.", ShadowToast.getTextOfLatestToast());
		logIn(host, "reza", "wrong");
		assertEquals("\u0634\u0646\u0627\u0633\u0647 \u06cc\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a.", ShadowToast.getTextOfLatestToast());
		// An unknown user gets the same toast as a wrong password, so the message does not reveal
		// which field was wrong.
		logIn(host, "nobody", "secret123");
		assertEquals("\u0634\u0646\u0627\u0633\u0647 \u06cc\u0627 \u0631\u0645\u0632 \u0639\u0628\u0648\u0631 \u0627\u0634\u062a\u0628\u0627\u0647 \u0627\u0633\u062a.", ShadowToast.getTextOfLatestToast());
		host.current(login.class);
		assertFalse(main._loggedin);
		// No failed attempt may create a server session or write data.txt.
		assertTrue(server.sessions.isEmpty());
		assertFalse(dataFile().exists());
	}

	/** The like (tag "like") or dislike view of text 8's card, after a search that shows it. */
	private View voteView(boolean like) {
		// The search word matches texts 8, 3, 2 and 1, and cards come newest first.
		search.mostCurrent._edtsearch.getObject().setText("\u062f\u0648\u0633\u062a");
		search.mostCurrent._imgsearchicon.getObject().performClick();
		host.settle();
		cpublic._likedata d = null;
		View found = null;
		for (View v : views(search.mostCurrent._pnlresultscontent.getObject()))
			if (v.getTag() instanceof cpublic._likedata && found == null) {
				d = (cpublic._likedata) v.getTag();
				found = like ? d.Target1.getObject() : d.Target2.getObject();
			}
		assertEquals(8, d.ID);
		return found;
	}

	private static List<View> views(View v) {
		List<View> out = new java.util.ArrayList<View>();
		out.add(v);
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				out.addAll(views(((android.view.ViewGroup) v).getChildAt(i)));
		return out;
	}

	@Test
	public void aVoteGoesToTheServerAndItsPointsAreShownAndStored() {
		// While logged out, the vote tap sends the user to login and reaches neither the server
		// nor the database.
		voteView(true).performClick();
		host.settle();
		host.current(login.class);
		logIn(host, "reza", "secret123");
		View like = voteView(true);
		like.performClick();
		host.settle();
		// One like takes text 8 from 1 to 2 on the server. The local row takes that point count
		// and has send set to 1, which marks the text as voted on this install.
		assertEquals(2, server.texts.get(8).point);
		assertEquals("2", main.database.ExecQuerySingleResult("SELECT point FROM tblSMS WHERE id = 8"));
		assertEquals("1", main.database.ExecQuerySingleResult("SELECT send FROM tblSMS WHERE id = 8"));
		assertEquals("2", search.mostCurrent._selectedlike.Target3.getObject().getText().toString());
		// The repeated tap is stopped with a toast, and the server still records only one vote.
		like.performClick();
		host.settle();
		assertEquals(ALREADY_VOTED, ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.texts.get(8).votes.size());
	}

	@Test
	public void theServerRefusesASecondVoteAndAVoteWithoutASession() {
		logIn(host, "reza", "secret123");
		voteView(false).performClick();
		host.settle();
		// A dislike takes text 8 from 1 to 0, and the local point follows the server's reply.
		assertEquals("0", main.database.ExecQuerySingleResult("SELECT point FROM tblSMS WHERE id = 8"));
		main.database.ExecNonQuery("UPDATE tblSMS SET send = 0 WHERE id = 8"); // as on another install
		// With send cleared, the tap gets past the local check and reaches the server. The server
		// still refuses because its own vote record holds reza's earlier vote, so its point stays
		// 0.
		voteView(true).performClick();
		host.settle();
		assertEquals(ALREADY_VOTED, ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.texts.get(8).point);
		server = AppServer.start(); // a restarted server knows no session
		// The fresh server has text 8 back at 1 and no sessions, but the app still sends its old
		// token. The vote fails with an error toast and the local point is left at 0.
		voteView(true).performClick();
		host.settle();
		assertEquals("\u0628\u0647 \u0639\u0644\u062a \u0648\u0642\u0648\u0639 \u062e\u0637\u0627 \u0631\u0627\u06cc \u0634\u0645\u0627 \u062b\u0628\u062a \u0646\u0634\u062f.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, server.texts.get(8).point);
		assertEquals("0", main.database.ExecQuerySingleResult("SELECT point FROM tblSMS WHERE id = 8"));
	}
}
