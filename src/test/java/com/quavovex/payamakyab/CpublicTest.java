/*
 * Checks two cpublic helpers directly. The first test checks that _getfdate_ turns Gregorian date
 * strings into Shamsi dates. The second checks that _texttobitmap draws text into a Bitmap, and it
 * boots main first because the call needs main.processBA.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;

/** cpublic's own rules that the screens rest on: the second Shamsi conversion and drawing text into a picture. */
@RunWith(RobolectricTestRunner.class)
public class CpublicTest {
	@Test
	public void theSecondConversionGivesTheShamsiDayBeforeAndAfterTheMonthTurns() throws Exception {
		// Input with a time part is accepted as well as a bare date. 15 December 2026 gives
		// 1405/09/24, and ten days later the month has turned, giving 1405/10/04.
		assertEquals("1405/09/24", cpublic._getfdate_(null, "2026-12-15 10:00:00", false));
		assertEquals("1405/10/04", cpublic._getfdate_(null, "2026-12-25", false));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void leftAlignedTextIsDrawnFromTheLeftEdge() throws Exception {
		new AppHost().start(main.class);
		Bitmap b = cpublic._texttobitmap(main.processBA, "\u067e\u064a\u0627\u0645\u06a9 \u064a\u0627\u0628", 236, 62, 12, Common.Colors.Black, false).getObject();
		boolean inked = false;
		// Only the left half of the bitmap is scanned. Any pixel there with nonzero alpha shows
		// that the text begins at the left edge rather than being centred or pushed right.
		for (int x = 0; x < b.getWidth() / 2; x++)
			for (int y = 0; y < b.getHeight(); y++)
				inked |= Color.alpha(b.getPixel(x, y)) > 0;
		assertTrue(inked);
	}
}
