// Stand-in for the ByteConverter library: conversions between text and bytes.
package anywheresoftware.b4a.agraham.byteconverter;

import java.nio.charset.Charset;

public class ByteConverter {

	public byte[] StringToBytes(String text, String charset) {
		return text.getBytes(Charset.forName(charset));
	}
}
