// Stand-in for the B4A runtime's File: the app's folders (DirAssets reads the APK assets through
// the AssetManager), file tests, stream opening, and UTF-8 text readers and writers.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	public static String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public static boolean Exists(String dir, String fileName) {
		if (ASSETS.equals(dir)) {
			try {
				BA.applicationContext.getAssets().open(fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	/**
	 * This stub returns nothing, so a caller cannot tell whether the file was removed, unlike
	 * B4A's File.Delete, which returns True when the file was deleted and False when it could not
	 * be.
	 */
	public static void Delete(String dir, String fileName) {
		new java.io.File(dir, fileName).delete();
	}

	public String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	// Opens a file for reading; the DirAssets folder reads from the APK assets.
	@BA.Hide
	public static InputStream openStream(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(fileName);
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public InputStreamWrapper OpenInput(String dir, String fileName) {
		try {
			InputStreamWrapper in = new InputStreamWrapper();
			in.setObject(openStream(dir, fileName));
			return in;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) {
		try {
			OutputStreamWrapper out = new OutputStreamWrapper();
			out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
			return out;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	// Copies a file (an asset too) to dirTarget/fileTarget, replacing it.
	public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) {
		try {
			InputStream in = openStream(dirSource, fileSource);
			try {
				OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
				try {
					byte[] buffer = new byte[8192];
					for (int n; (n = in.read(buffer)) > 0;)
						out.write(buffer, 0, n);
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
	}

	public static class TextReaderWrapper {
		private BufferedReader reader;

		public void Initialize(InputStream in) {
			reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
		}

		// The next line without its line end, or null at the end of the stream.
		public String ReadLine() {
			try {
				return reader.readLine();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		public List ReadList() {
			List list = new List();
			list.Initialize();
			for (String line = ReadLine(); line != null; line = ReadLine())
				list.Add(line);
			return list;
		}

		public void Close() {
			try {
				reader.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static class TextWriterWrapper {
		private BufferedWriter writer;

		public void Initialize(OutputStream out) {
			writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
		}

		public void Write(String text) {
			try {
				writer.write(text);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		// Writes each item as a line.
		public void WriteList(List list) {
			for (int i = 0; i < list.getSize(); i++)
				Write(BA.ObjectToString(list.Get(i)) + "\n");
		}

		public void Flush() {
			try {
				writer.flush();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		public void Close() {
			try {
				writer.close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
