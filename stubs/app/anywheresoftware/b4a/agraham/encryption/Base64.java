// Stand-in for the encryption library's Base64: encodes and decodes Base64 with java.util.Base64,
// text going through the named character set ("UTF8", "utf-8", ...).
package anywheresoftware.b4a.agraham.encryption;

import java.nio.charset.Charset;
import java.util.Arrays;

public class Base64 {

	public String EncodeStoS(String text, String charset) {
		return java.util.Base64.getEncoder().encodeToString(text.getBytes(Charset.forName(charset)));
	}

	// Line breaks inside the encoded text are skipped.
	public String DecodeStoS(String text, String charset) {
		return new String(java.util.Base64.getMimeDecoder().decode(text), Charset.forName(charset));
	}

	public String EncodeBtoS(byte[] bytes, int offset, int length) {
		return java.util.Base64.getEncoder().encodeToString(Arrays.copyOfRange(bytes, offset, offset + length));
	}
}
