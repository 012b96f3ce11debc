// Plain stand-in for the Adad ad SDK's Adad class, not a rebuild of it: it only keeps the test
// mode flag.
package ir.adad;

public class Adad {
	private static boolean testMode;

	public static void setTestMode(boolean value) {
		testMode = value;
	}
}
