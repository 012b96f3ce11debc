// Stand-in for the B4A runtime's Bit keywords: bitwise operations on ints.
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int Or(int a, int b) {
		return a | b;
	}

	public int Not(int n) {
		return ~n;
	}
}
