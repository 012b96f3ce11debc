// Stand-in for the B4A runtime's ServiceHelper: the helper each service module creates in onCreate.
// The services here run in the background only, so it holds nothing.
package anywheresoftware.b4a.objects;

import android.app.Service;

public class ServiceHelper {
	public ServiceHelper(Service service) {
	}

	// Process-wide set-up, run once when the first service module is created: nothing is needed.
	public static void init() {
	}
}
