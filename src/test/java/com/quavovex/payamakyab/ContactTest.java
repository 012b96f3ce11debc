/*
 * Checks the contact form against a local AppServer: an invalid email is refused on the screen and
 * the email field gets the focus, while a valid one is sent with the name and message, the
 * server's reply is shown as a toast and the message field clears.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** The contact form: checked on the screen, sent to the server, its reply shown. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
	@Test
	public void aMessageReachesTheServerAndAnInvalidEmailIsRefusedOnTheScreen() {
		AppServer server = AppServer.start();
		AppHost host = new AppHost();
		host.start(main.class);
		contactus c = host.start(contactus.class);
		c._nameedit.getObject().setText("Ali");
		EditText email = c._emailedit.getObject(), message = c._messageedit.getObject();
		// No "@" here, so the screen refuses it and nothing reaches the server.
		email.setText("ali-at-mail.example");
		message.setText("\u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0648\u0628\u06cc \u0627\u0633\u062a");
		c._sendbutton.getObject().performClick();
		host.settle();
		assertEquals("\u0627\u06cc\u0645\u06cc\u0644 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a.", ShadowToast.getTextOfLatestToast());
		assertTrue(email.hasFocus());
		// The surrounding spaces are trimmed before sending, as the recorded email shows.
		email.setText(" ali@mail.example ");
		c._sendbutton.getObject().performClick();
		host.settle();
		assertEquals("\u067e\u06cc\u0627\u0645 \u0634\u0645\u0627 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u062f. \u0628\u0627 \u062a\u0634\u06a9\u0631", ShadowToast.getTextOfLatestToast());
		// No one logged in during this test, and the user field is sent empty.
		assertEquals(Map.of("name", "Ali", "email", "ali@mail.example", "message", "\u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0648\u0628\u06cc \u0627\u0633\u062a", "user", ""), server.contacts.get(0));
		// Only the valid attempt reached the server.
		assertEquals(1, server.contacts.size());
		assertEquals("", message.getText().toString());
	}
}
