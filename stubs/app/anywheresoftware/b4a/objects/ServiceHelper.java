// Stand-in for the B4A runtime's ServiceHelper: the helper each service module creates in onCreate.
// The services here run in the background only, so it just keeps the service it belongs to.
package anywheresoftware.b4a.objects;

import android.app.Service;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	// Process-wide set-up, run once when the first service module is created: nothing is needed.
	public static void init() {
	}

	@Override
	public String toString() {
		return "ServiceHelper(" + service.getClass().getSimpleName() + ")";
	}
}
