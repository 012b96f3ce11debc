/*
 * Checks the update path end to end: the server holds a small file, and downloaderservice gets its
 * address and file name through public static fields and is started. After settle the test checks
 * the saved bytes, the ACTION_VIEW intent AppHost recorded as leaving the app, and that the
 * service is no longer listed.
 */
package com.quavovex.payamakyab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

/** The app update: downloaderservice downloads the file and opens the installer for it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Test
	public void theDownloadedUpdateIsHandedToTheInstaller() throws Exception {
		AppServer server = AppServer.start();
		// Starts with the zip signature, as an APK does; the test only compares bytes.
		server.files.put("payamakyab-2.apk", new byte[] { 'P', 'K', 3, 4, 2 });
		AppHost host = new AppHost();
		host.start(main.class);
		downloaderservice._download_address = "http://www.app.example/download/payamakyab-2.apk";
		downloaderservice._download_filename = "payamakyab-2.apk";
		RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), downloaderservice.class));
		host.settle();
		// The file is saved at the root of external storage under the given name.
		File saved = new File(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(), "payamakyab-2.apk");
		assertArrayEquals(new byte[] { 'P', 'K', 3, 4, 2 }, Files.readAllBytes(saved.toPath()));
		// The last intent that left the app must be the installer.
		Intent installer = host.external.get(host.external.size() - 1);
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("file://" + saved.getPath(), installer.getDataString());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The service is no longer among the host's services once the download is handed over.
		assertFalse(host.services.containsKey(downloaderservice.class));
	}
}
