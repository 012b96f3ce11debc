// Stand-in for B4A's in-app billing library (BillingManager3), which asks the device's app store to
// take a payment. There is no store here: billing is supported, and every payment request ends
// UNPAID, except one that a test's own call to acceptNextPayment() lets through. Events are raised
// on the caller's BA: <event>_BillingSupported(supported, message) after Initialize and
// <event>_PurchaseCompleted(success, purchase) after RequestPayment.
package anywheresoftware.b4a.inappbilling3;

import anywheresoftware.b4a.BA;

public class BillingManager3 {
	private static boolean acceptNext;
	private String event;

	/** A completed purchase: the product and the developer payload sent with the request. */
	public static class Purchase {
		public String ProductId = "", DeveloperPayload = "";
	}

	/** For tests only: the next payment request is paid. */
	public static void acceptNextPayment() {
		acceptNext = true;
	}

	public void Initialize(final BA ba, String eventName) {
		event = eventName.toLowerCase(BA.cul);
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent2(null, true, event + "_billingsupported", false, true, "");
			}
		});
	}

	public void RequestPayment(final BA ba, String productId, String developerPayload) {
		final boolean paid = acceptNext;
		acceptNext = false;
		final Purchase p = new Purchase();
		p.ProductId = productId;
		p.DeveloperPayload = developerPayload;
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent2(null, true, event + "_purchasecompleted", false, paid, paid ? p : null);
			}
		});
	}
}
