// Stand-in for the Archiver library; the app uses only its background unzip, which extracts a
// zip file with java.util.zip and then raises <event>_UnZipDone(success, fileCount).
// pendingUnzips() lets the test host wait for that event.
package flm.b4a.archiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import anywheresoftware.b4a.BA;

public class ArchiverForB4A {
	private static final AtomicInteger pending = new AtomicInteger();

	/** Unzips started whose UnZipDone event is not posted yet. */
	public static int pendingUnzips() {
		return pending.get();
	}

	public void AsyncUnZip(final BA ba, final String zipDir, final String zipName, final String destDir, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_unzipdone";
		pending.incrementAndGet();
		new Thread(new Runnable() {
			public void run() {
				boolean success;
				int count = 0;
				try {
					count = unzip(new File(zipDir, zipName), new File(destDir));
					success = true;
				} catch (Exception e) {
					ba.setLastException(e);
					success = false;
				}
				final boolean ok = success;
				final int files = count;
				BA.handler.post(new Runnable() {
					public void run() {
						ba.raiseEvent2(null, true, event, false, ok, files);
					}
				});
				pending.decrementAndGet();
			}
		}, "AsyncUnZip").start();
	}

	// Extracts every entry under dest and returns the number of files written.
	private static int unzip(File zip, File dest) throws IOException {
		String root = dest.getCanonicalPath() + File.separator;
		int count = 0;
		byte[] buffer = new byte[8192];
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File target = new File(dest, entry.getName());
				if (!target.getCanonicalPath().startsWith(root))
					throw new IOException("Zip entry outside the target folder: " + entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(target)) {
					copy(in, out, buffer);
				}
				count++;
			}
		}
		return count;
	}

	private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
		int n;
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
	}
}
