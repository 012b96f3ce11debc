/*
 * Tests the store screen against the server's products and the billing manager. Each test starts
 * the server and main, opens purchaselist and reads the row views it builds inside _svsms.
 * Ownership is a marker file in the app's files directory, named after cpublic._getmd5 of the
 * product code and holding the pack's link; the tests write it and check it. A purchase succeeds
 * only after BillingManager3.acceptNextPayment.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.inappbilling3.BillingManager3;
import appserver.AppServer;

/** The store: its product list, buying through the billing stand-in, an owned pack merged into the bank. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreTest {
	/**
	 * Titles of the two products as their store rows show them, compared with the first TextView
	 * of a row.
	 */
	static final String LOVE = "\u0628\u0633\u062a\u0647 \u067e\u06cc\u0627\u0645\u06a9 \u0639\u0627\u0634\u0642\u0627\u0646\u0647", FUN = "\u0628\u0633\u062a\u0647 \u067e\u06cc\u0627\u0645\u06a9 \u0637\u0646\u0632";
	AppServer server;
	AppHost host;

	@Before
	public void start() {
		// Run before each test; main starts first, so processBA and the database that marker and
		// the queries below use are in place.
		server = AppServer.start();
		host = new AppHost();
		host.start(main.class);
	}

	/** The row of the store showing the product's title. */
	private static ViewGroup row(String title) {
		// Rows are the direct children of the scroll view's panel, and child 0 of each row is its
		// title.
		ViewGroup list = purchaselist.mostCurrent._svsms.getPanel().getObject();
		for (int i = 0; i < list.getChildCount(); i++)
			if (((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(0)).getText().toString().equals(title))
				return (ViewGroup) list.getChildAt(i);
		throw new AssertionError("the store shows no " + title);
	}

	/** Whether the row's button shows the owned picture (green) rather than the one to buy (orange). */
	private static boolean shownOwned(String title) {
		// Child 4 of a row is a panel whose child 1 is the buy button; its pixel at (10, 44) tells
		// the two pictures apart.
		ImageView button = (ImageView) ((ViewGroup) row(title).getChildAt(4)).getChildAt(1);
		int c = ((BitmapDrawable) button.getDrawable()).getBitmap().getPixel(10, 44);
		// Fails the test when the pixel is neither picture's colour (green above 100 or red above
		// 200), so background is not read as "not owned".
		assertTrue(Color.green(c) > 100 || Color.red(c) > 200);
		// Owned when green outweighs red: orange (255, 165, 0) gives 165 < 255, not owned.
		return Color.green(c) > Color.red(c);
	}

	private void tap(String title) {
		row(title).performClick();
		host.settle();
	}

	private static File marker(String code) throws Exception {
		// Marker name is the md5 that cpublic gives for the code, plus .dat.
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), cpublic._getmd5(main.processBA, code) + ".dat");
	}

	@Test
	public void theStoreListsTheServersProductsAndShowsOneWithAMarkerAsOwned() throws Exception {
		// Writing the marker by hand makes pack_fun owned before the store opens, with no
		// purchase.
		cpublic._writeinternalfile(main.processBA, marker("pack_fun").getName(), "http://www.app.example/store/2/pack.zip");
		host.start(purchaselist.class);
		List<String> texts = AppHost.texts(purchaselist.mostCurrent._svsms.getObject());
		// Three texts per row (title, the server's description, the price line), for products 1
		// and 2 of server.products in that order.
		assertEquals(List.of(LOVE, server.products.get(1).desc, "\u0642\u06cc\u0645\u062a : \u0662,\u0660\u0660\u0660 \u062a\u0648\u0645\u0627\u0646 ",
				FUN, server.products.get(2).desc, "\u0642\u06cc\u0645\u062a : \u0661,\u0665\u0660\u0660 \u062a\u0648\u0645\u0627\u0646 "), texts);
		assertFalse(shownOwned(LOVE));
		assertTrue(shownOwned(FUN));
	}

	@Test
	public void anUnpaidPurchaseUnlocksNothing() throws Exception {
		host.start(purchaselist.class);
		tap(LOVE);
		// Without acceptNextPayment the payment is refused; the latest toast is the store's
		// message for that.
		assertEquals("\u067e\u0631\u062f\u0627\u062e\u062a \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f.", ShadowToast.getTextOfLatestToast());
		// The store is still the screen in front afterwards.
		host.current(purchaselist.class);
		assertFalse(marker("pack_love").exists());
		assertFalse(shownOwned(LOVE));
	}

	@Test
	public void aPaidPurchaseLeavesTheMarkerWithThePacksLinkAndShowsTheProductOwned() throws Exception {
		host.start(purchaselist.class);
		BillingManager3.acceptNextPayment();
		tap(LOVE);
		assertEquals("\u0628\u0627 \u062a\u0634\u06a9\u0631 \u0627\u0632 \u062e\u0631\u06cc\u062f \u0634\u0645\u0627", ShadowToast.getTextOfLatestToast());
		host.current(purchaselist.class);
		// The marker holds product 1's pack link.
		assertEquals("http://www.app.example/store/1/pack.zip", cpublic._readinternalfile(main.processBA, marker("pack_love").getName()));
		assertTrue(shownOwned(LOVE));
		assertFalse(shownOwned(FUN));
	}

	@Test
	public void anOwnedPackIsDownloadedAndItsNewTextsMergedCountedAndFound() throws Exception {
		host.start(purchaselist.class);
		BillingManager3.acceptNextPayment();
		tap(LOVE);
		// The first tap buys; the second, on a product now owned, downloads the pack and merges
		// it.
		tap(LOVE);
		// three new texts: the pack's text 4 was in the bank already
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("\u062b\u0628\u062a \u0634\u062f\u0647 : \u0663"));
		// The tag had two texts (4 and 5, per WidgetTest), and 3 new ones give 5.
		assertEquals("5", main.database.ExecQuerySingleResult2("Select count FROM tblTags Where term = ?", new String[] { "\u0639\u0627\u0634\u0642\u0627\u0646\u0647" }));
		// Back on the search screen, a word from the new texts is searched for.
		host.back();
		search.mostCurrent._edtsearch.getObject().setText("\u0633\u062a\u0627\u0631\u0647");
		search.mostCurrent._imgsearchicon.getObject().performClick();
		host.settle();
		// Result rows carry tags matching "digits,0 or 1"; exactly one matches, one of the pack's
		// new texts.
		List<View> found = SearchTest.tagged("\\d+,[01]");
		assertEquals(1, found.size());
		assertEquals("102,0", found.get(0).getTag());
	}
}
