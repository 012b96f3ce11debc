/*
 * Starts the app from main against a local AppServer and checks what is shown at start. The first
 * test has the server serve an advert text and expects it as the latest toast, with search left
 * alone on the stack. The second test covers a null advert and then a stopped server, where
 * neither shows a toast.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/** The advert at start: main asks adverdownloader, GetAdverData shows the reply. */
@RunWith(RobolectricTestRunner.class)
public class AdvertTest {
	@Test
	public void theAdvertTheServerServesIsShownAtStart() {
		AppServer.start().advert = "\u062a\u062e\u0641\u06cc\u0641 \u0648\u06cc\u0698\u0647";
		AppHost host = new AppHost();
		host.start(main.class);
		host.current(search.class);
		// main is no longer on the stack once the advert step is done, so search is the only
		// activity left.
		assertEquals(1, host.stack.size());
		assertEquals("\u062a\u062e\u0641\u06cc\u0641 \u0648\u06cc\u0698\u0647", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noAdvertOrNoServerShowsNothingAndStillOpensSearch() {
		AppServer.start().advert = null;
		new AppHost().start(main.class);
		assertNull(ShadowToast.getTextOfLatestToast());
		// With the server stopped the advert request fails, yet the app still reaches search and
		// shows no toast.
		AppServer.stop();
		AppHost host = new AppHost();
		host.start(main.class);
		host.current(search.class);
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
