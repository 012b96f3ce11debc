// Stand-in for the B4A runtime's Msgbox: the dialog bookkeeping an activity does when it pauses.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	// Called when an activity pauses: closes the progress dialog of an activity that is closing.
	public static void dismiss(boolean includeProgressDialog) {
		if (!includeProgressDialog)
			return;
		isDismissing = true;
		try {
			anywheresoftware.b4a.keywords.Common.dismissDialogOfClosingActivity();
		} finally {
			isDismissing = false;
		}
	}
}
