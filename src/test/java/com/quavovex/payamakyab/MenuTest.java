/*
 * Exercises the slide menu that every screen builds. Views are found by their text through
 * StartApp helpers, and open is told from closed by the x position of the account item. choose
 * taps the icon, asserts the menu opened, taps an item and asserts it closed, so every use also
 * checks the slide both ways. Items either open app screens, counted in host.stack, or hand an
 * Intent to another app, recorded in host.external. The about test also checks layout: the last
 * text fits inside its scroll panel and the logotype sits below the description.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The slide menu of the seven screens and the about screen, driven through their views. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static final String ACCOUNT = "\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc";
	static final String MESSAGES = "\u067e\u06cc\u0627\u0645 \u0647\u0627";
	static final String SEND_APP = "\u0627\u0631\u0633\u0627\u0644 \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631";
	static final String HELP = "\u0631\u0627\u0647\u0646\u0645\u0627";
	static final String STORE = "\u0641\u0631\u0648\u0634\u06af\u0627\u0647";
	static final String SUPPORT = "\u062d\u0645\u0627\u06cc\u062a \u0627\u0632 \u0645\u0627";
	static final String CONTACT = "\u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0645\u0627";
	static final String NO_FILE = "\u0646\u0628\u0648\u062f \u0641\u0627\u06cc\u0644"; // "the file is missing"
	static final String NO_NET = "\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a"; // "internet connection"
	AppHost host;

	@Before
	public void start() {
		host = new AppHost();
		host.start(main.class);
	}

	private View root() {
		// The decor view covers the whole window, including the menu panel that lies off screen
		// while it is closed.
		return host.top().get().getWindow().getDecorView();
	}

	/** The menu of a screen is slid in when its first item is on the screen. */
	private static boolean menuOpen(View screen) {
		int[] p = new int[2];
		StartApp.shown(screen, ACCOUNT).getLocationInWindow(p);
		// A closed menu is pushed past the left edge, so its item has a negative x. Any x of 0 or
		// more counts as open.
		return p[0] >= 0;
	}

	/** Taps the menu icon at the top left, then the item. */
	private void choose(String item) {
		View screen = root();
		// Point (10, 25) lies on the menu icon in the header of every screen.
		StartApp.at(screen, 10, 25).performClick();
		host.settle();
		assertTrue(menuOpen(screen));
		StartApp.shown(screen, item).performClick();
		host.settle();
		assertFalse(menuOpen(screen));
	}

	private Intent lastOutside() {
		return host.external.get(host.external.size() - 1);
	}

	@Test
	public void newsMenuOpensClosesAndStartsEachKindOfItem() {
		news screen = host.start(news.class);
		assertFalse(menuOpen(root()));
		StartApp.at(root(), 10, 25).performClick();
		host.settle();
		assertTrue(menuOpen(root()));
		// Back while the menu is open only closes the menu. news stays on top, as the later
		// current(news) checks confirm.
		host.back();
		assertFalse(menuOpen(root()));
		screen.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		host.settle();
		assertTrue(menuOpen(root()));
		// A drag from (300, 300) to (100, 300), moving leftwards, closes the open menu.
		StartApp.swipe(root(), new String[] { "300", "300", "100", "300" });
		host.settle();
		assertFalse(menuOpen(root()));

		choose(CONTACT);
		host.current(contactus.class).finish();
		host.settle();
		choose(SUPPORT); // payment opens; the billing stand-in answers unpaid and it closes
		// payment keeps the product id it was asked to buy even after closing itself.
		assertEquals("donate5000", payment._productid);
		assertEquals("\u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f.", ShadowToast.getTextOfLatestToast());
		host.current(news.class);

		choose(HELP);
		// Help opens a web page through another app rather than an app screen.
		assertEquals(Intent.ACTION_VIEW, lastOutside().getAction());
		assertEquals("http://www.app-site.example/page/help", lastOutside().getDataString());
		choose(SEND_APP);
		Intent send = lastOutside();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("application/vnd.android.package-archive", send.getType());
		// The app is shared as an apk stream whose file exists. The test deletes that file so that
		// the next send finds it missing.
		File apk = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(apk.exists());
		assertTrue(apk.delete());
		choose(SEND_APP);
		// Help and the first send are the only two outside intents. The second send starts nothing
		// and only shows a toast.
		assertEquals(2, host.external.size());
		assertTrue(ShadowToast.getTextOfLatestToast().contains(NO_FILE));

		// With the network reported as down, store and support only toast and open nothing, so
		// news stays on top.
		AppHost.offline();
		choose(STORE);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(NO_NET));
		choose(SUPPORT);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(NO_NET));
		host.current(news.class);
		// Back from news returns to search, the screen beneath it.
		host.back();
		host.current(search.class);
	}

	@Test
	public void everyScreenBuildsAMenuThatOpensTheAccount() {
		for (Class<? extends Activity> screen : List.of(search.class, about.class, compose.class, news.class, purchaselist.class, setting.class, profile.class)) {
			// Booting main again for each screen means every pass starts with search alone on the
			// stack.
			start();
			// A logged-in session makes the account item open profile instead of login.
			main._loggedin = true;
			if (screen != search.class)
				host.start(screen);
			// On the profile screen the account item is the screen itself.
			choose(screen == profile.class ? MESSAGES : ACCOUNT);
			assertEquals(screen == profile.class ? news.class : profile.class, host.top().get().getClass());
			// search is the only screen when no screen is started on top, so the stack is 2 after
			// the item opens. Otherwise it is search, the screen and the opened one, making 3.
			assertEquals(screen == search.class ? 2 : 3, host.stack.size());
		}
	}

	@Test
	public void aboutShowsItsTextsAndVersionAndTheLogotypeOpensTheSite() {
		host.start(about.class);
		List<String> texts = AppHost.texts(root());
		assertTrue(texts.contains("\u0646\u0633\u062e\u0647 : \u0661.\u0660")); // "version : 1.0"
		assertTrue(texts.contains("www.textfinder.example"));
		// Every text can be scrolled into view: the last one, with the phone number, ends inside
		// the scroll panel, and the logotype lies below the whole description.
		View phone = StartApp.shown(root(), "\u0665\u0665\u0665\u0660\u0661\u0662\u0663\u0664");
		// Bottom edge within the parent's height means the last text ends inside the scroll panel
		// and can be scrolled to.
		assertTrue(phone.getBottom() <= ((View) phone.getParent()).getHeight());
		View logotype = about.mostCurrent._opensiteimage.getObject();
		assertTrue(logotype.getTop() >= StartApp.shown(root(), "\u0645\u062a\u0646 \u06cc\u0627\u0631 \u0645\u062d\u0644\u06cc").getBottom());
		logotype.performClick();
		host.settle();
		assertEquals(Intent.ACTION_VIEW, lastOutside().getAction());
		assertEquals("http://www.textfinder.example/", lastOutside().getDataString());
	}
}
