// Stand-in for the encryption library's CipherWrapper; the app uses only its message digest.
package anywheresoftware.b4a.agraham.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CipherWrapper {

	public static class MessageDigestWrapper {

		// The digest of the bytes with the named algorithm ("MD5", "SHA-256", ...).
		public byte[] GetMessageDigest(byte[] data, String algorithm) {
			try {
				return MessageDigest.getInstance(algorithm).digest(data);
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalArgumentException(e);
			}
		}
	}
}
