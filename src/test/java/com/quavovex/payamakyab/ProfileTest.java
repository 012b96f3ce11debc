/*
 * Logs in as reza on a fresh AppServer and opens profile. The tests check the counts it shows, its
 * avatar, logging out and the header icons. The counts come from the server's reply: each test
 * seeds points and votes on the server's texts and then compares seven label texts in order.
 * Logging out is checked on main's static fields, on data.txt, and by a direct HTTP request that
 * still carries the old cookie.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** The profile, logging out and the profile's header icons, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
	static final String FETCH_ERROR = "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a";
	AppServer server;
	AppHost host;

	@Before
	public void start() {
		server = AppServer.start();
		host = new AppHost();
		host.start(main.class);
	}

	private profile openProfile() {
		LoginTest.logIn(host, "reza", "secret123");
		host.start(profile.class);
		return host.current(profile.class);
	}

	private static List<String> shown(profile p) {
		return List.of(p.identityLabel.getText(), p.emailLabel.getText(), p.pointsLabel.getText(), p.smsCountLabel.getText(),
				p.positiveCountLabel.getText(), p.negativeCountLabel.getText(), p.favoriteCountLabel.getText());
	}

	@Test
	public void theProfileShowsTheCountsTheServerComputesForTheUserAndTheAvatar() {
		AppServer.User reza = server.users.get("reza");
		server.texts.get(1).point = 9; // reza sent texts 1-3 (9 + 8 + 3 points)
		// reza likes texts 6 and 8 and dislikes 7. sara's dislike of 5 must not be counted for
		// reza.
		server.texts.get(6).votes.put(reza.id, 1);
		server.texts.get(7).votes.put(reza.id, -1);
		server.texts.get(8).votes.put(reza.id, 1);
		server.texts.get(5).votes.put(server.users.get("sara").id, -1);
		profile p = openProfile();
		// Points are 9 + 8 + 3 = 20 from the three texts reza sent. That gives 3 sent, 2 positive
		// votes and 1 negative vote, and the last figure is the favourite count.
		assertEquals(List.of("reza", "reza@mail.example", "20", "3", "2", "1", "2"), shown(p));
		assertTrue(p.contentScrollView.getObject().isShown());
		assertNotNull(p.avatarImage.getBitmap());
	}

	@Test
	public void anAvatarTheServerCannotGiveShowsTheErrorAndLeavesTheProfile() {
		// With no avatar, the server cannot answer the avatar request.
		server.users.get("reza").avatar = null;
		profile p = openProfile();
		assertEquals(FETCH_ERROR, ShadowToast.getTextOfLatestToast());
		assertNull(p.avatarImage.getBitmap());
		// Only the avatar is missing; the labels filled from the profile reply still show.
		assertEquals("reza", p.identityLabel.getText());
	}

	@Test
	public void loggingOutClearsTheLoginAndTheServerRefusesTheOldSession() throws Exception {
		profile p = openProfile();
		String token = main._token_value;
		p.logoutLabel.getObject().performClick();
		host.settle();
		host.current(search.class);
		assertFalse(main._loggedin);
		// Logging out blanks all three token fields rather than leaving the old ones, and the test
		// also checks that data.txt is removed.
		assertEquals(List.of("", "", ""), List.of(main._token_id, main._token_value, main._token_created_at));
		assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "data.txt").exists());
		HttpURLConnection c = (HttpURLConnection) new URL(main._surl_profile).openConnection();
		c.setRequestProperty("Cookie", "pisess=" + token);
		// The old token is sent as the pisess cookie straight to the profile URL. The reply begins
		// with "profile":0, showing the server no longer accepts that session.
		assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).startsWith("{\"profile\":0"));
	}

	@Test
	public void theHeaderIconsOpenComposeOrLoginWhenLoggedOutAndSearch() {
		// While logged out, the compose icon sends the user to login instead of compose.
		host.start(profile.class).composeIcon.getObject().performClick();
		host.settle();
		host.current(login.class);
		openProfile().composeIcon.getObject().performClick();
		host.settle();
		host.current(compose.class);
		host.back();
		host.current(profile.class).searchIcon.getObject().performClick();
		host.settle();
		host.current(search.class);
	}
}
