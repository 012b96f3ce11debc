/*
 * Boots main through AppHost and checks what it leaves behind. The bank file must be copied into
 * the files dir and the database opened. Settings must be loaded into main's static fields, and
 * search must be the only screen. The second test shows that a later start keeps rows changed
 * since the first one, and that a font name with no matching file falls back to Typeface.DEFAULT.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void startPutsTheBankInPlaceLoadsSettingsAndOpensSearch() {
		AppHost host = new AppHost();
		host.start(main.class);
		host.current(search.class);
		// main leaves itself off the stack after opening search, so only search remains.
		assertEquals(1, host.stack.size());
		assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "dbpayamakyab.jpg").exists());
		assertTrue(main.database.IsInitialized());
		assertEquals("byekan.ttf", main._fontname);
		assertEquals(14, main._messagetextsize);
		assertEquals(25, main._pagesize);
		assertTrue(main._typeface.IsInitialized());
		assertTrue(search.mostCurrent._edtsearch.IsInitialized());
	}

	@Test
	public void laterStartsKeepTheBankAndAnUnknownFontFallsBackToTheDefault() {
		new AppHost().start(main.class);
		main.database.ExecNonQuery("UPDATE tblSMS SET favorite = 1 WHERE id = 3");
		main.database.ExecNonQuery("UPDATE tblSettings SET FontName = 'default'");
		new AppHost().start(main.class);
		// The favourite set between the two starts must still be there, so the second start does
		// not copy the bank over the existing one.
		assertEquals("1", main.database.ExecQuerySingleResult("SELECT favorite FROM tblSMS WHERE id = 3"));
		assertEquals("default", main._fontname);
		assertEquals(android.graphics.Typeface.DEFAULT, main._typeface.getObject());
	}
}
