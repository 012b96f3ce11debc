/*
 * Runs the ad wrapper's example on the search activity that main opens, then checks the view it
 * built.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** The ad wrapper: the README's example. */
@RunWith(RobolectricTestRunner.class)
public class AdadTest {
	@Test
	public void initializeBuildsTheAdViewFromAdadLayout() {
		new AppHost().start(main.class);
		// README example: on a running activity (here search), build the ad and add it at the top.
		BA ba = search.mostCurrent.activityBA;
		com.obrelor.adadwrapper.adadwrapper ad = new com.obrelor.adadwrapper.adadwrapper();
		ad.Initialize(ba, "ad", true);
		// The ad sits at the top-left, full screen width by PerXToCurrent(100) and 50 dp tall.
		search.mostCurrent._activity.AddView(ad.getObject(), 0, 0, Common.PerXToCurrent(100, ba), Common.DipToCurrent(50));
		// end of the example
		assertEquals("Ad test-token", ad.getObject().getContentDescription());
		// The view must be built on the running search activity, not on the application context.
		assertSame(search.mostCurrent, ad.getObject().getContext());
	}
}
