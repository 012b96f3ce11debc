/*
 * Tests the compose flow end to end against a local AppServer. Each test starts from main with a
 * fresh host, logs in through LoginTest where needed and opens compose by sharing a text into it.
 * Tags are picked by long taps on the two tag lists, and sending clicks the send label. Checks
 * read the latest toast and what the server recorded.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.ListViewWrapper;
import appserver.AppServer;

/** Sending a new text with its tags, driven through the compose screen's views. */
@RunWith(RobolectricTestRunner.class)
public class ComposeTest {
	/**
	 * The shared message body; the first test expects it sent unchanged.
	 */
	static final String TEXT = "\u0633\u0644\u0627\u0645 \u062f\u0648\u0633\u062a \u0639\u0632\u06cc\u0632";
	AppServer server;
	AppHost host;

	@Before
	public void start() {
		server = AppServer.start();
		host = new AppHost();
		host.start(main.class);
	}

	/** Another app shares a text into compose, as the manifest offers. */
	private void share(String text) {
		host.start(compose.class, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
	}

	/**
	 * Calls the list's long-click listener directly with no item view, passing the position as the
	 * id too.
	 */
	private static void longTap(ListViewWrapper list, int position) {
		ListView lv = list.getObject();
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, position);
	}

	/**
	 * Returns the latest toast, which may be one left from an earlier action if sending shows
	 * none.
	 */
	private String send() {
		compose.mostCurrent._sendlabel.getObject().performClick();
		host.settle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aSharedTextGoesToTheServerWithItsTagsAndTheFormClears() {
		// Logging in first is needed: the uid sent must be this user's id.
		LoginTest.logIn(host, "reza", "secret123");
		share(TEXT);
		compose c = host.current(compose.class);
		EditText field = c._messageinput.getObject();
		assertEquals(TEXT, field.getText().toString());
		// Tags 0, 1 and 2 are selected, then long-tapping the second selected entry removes tag 1,
		// leaving tags 0 and 2 in that order.
		for (int i = 0; i < 3; i++)
			longTap(c._alltagslist, i);
		longTap(c._selectedtagslist, 1);
		assertEquals("\u067e\u06cc\u0627\u0645\u06a9 \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f \u0648 \u067e\u0633 \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0645\u06cc \u0634\u0648\u062f.", send());
		assertEquals(1, server.submitted.size());
		Map<String, Object> sent = server.submitted.get(0);
		assertEquals(server.users.get("reza").id, sent.get("uid"));
		assertEquals(TEXT, sent.get("content"));
		assertEquals(List.of(c._alltagslist.GetItem(0), c._alltagslist.GetItem(2)), sent.get("tags"));
		assertEquals("pending", sent.get("status"));
		// The server records that the submission arrived over TLS.
		assertEquals(true, sent.get("tls"));
		// After a successful send both the text field and the selected tags are cleared.
		assertEquals("", field.getText().toString());
		assertEquals(0, c._selectedtagslist.getSize());
	}

	@Test
	public void aReplyArrivingAfterTheScreenIsRecreatedIsStillRead() {
		LoginTest.logIn(host, "reza", "secret123");
		share(TEXT);
		longTap(host.current(compose.class)._alltagslist, 0);
		synchronized (server) { // the server answers once the screen is back
			compose.mostCurrent._sendlabel.getObject().performClick();
			shadowOf(Looper.getMainLooper()).idle(); // the request is on its way
			host.top().recreate(); // e.g. the device is turned
		}
		// Settling after the lock is released lets the reply arrive on the recreated screen; one
		// submission and the success toast show it was handled once.
		host.settle();
		assertEquals(1, server.submitted.size());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u067e\u06cc\u0627\u0645\u06a9 \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f"));
	}

	@Test
	public void theLoggedOutGoToLoginAndEmptyUntaggedOvertaggedAndLongTextsAreRefused() {
		host.start(compose.class); // as profile and settings start it, with no extras
		host.current(login.class).onBackPressed(); // login declined: compose closes
		host.settle();
		// Declining login returns to search, the activity main opened.
		host.current(search.class);
		share(TEXT); // a new compose screen asks for login again
		LoginTest.logIn(host, "reza", "secret123");
		compose c = host.current(compose.class);
		EditText field = c._messageinput.getObject();
		// The field still holds TEXT here, so this refusal is for having no tag.
		assertTrue(send().contains("\u062d\u062f\u0627\u0642\u0644 \u06cc\u06a9 \u062a\u06af"));
		longTap(c._alltagslist, 0);
		// The same tag twice is refused with a toast and leaves one copy.
		longTap(c._alltagslist, 0);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("\u062a\u06a9\u0631\u0627\u0631\u06cc"));
		longTap(c._alltagslist, 1);
		longTap(c._alltagslist, 2);
		// Tags 1 and 2 bring the count to three, and the fourth is refused, so three is the
		// maximum.
		longTap(c._alltagslist, 3);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("\u062d\u062f\u0627\u06a9\u062b\u0631"));
		assertEquals(3, c._selectedtagslist.getSize());
		// Text that is only spaces counts as empty.
		field.setText("  ");
		assertTrue(send().contains("\u0647\u06cc\u0686 \u067e\u06cc\u0627\u0645\u06cc"));
		// 241 characters are refused and 240 are accepted below, so the limit is inclusive.
		field.setText("x".repeat(241));
		assertTrue(send().contains("\u0637\u0648\u0644 \u067e\u06cc\u0627\u0645\u06a9"));
		assertTrue(server.submitted.isEmpty());
		assertTrue(field.getHint().toString().contains("240"));
		field.setText("x".repeat(240)); // the limit the hint shows is the one checked
		send();
		assertEquals(1, server.submitted.size());
	}
}
