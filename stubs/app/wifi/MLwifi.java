// Stand-in for the MLwifi library; the app uses only its check for a working network.
package wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import anywheresoftware.b4a.BA;

public class MLwifi {

	// True when there is an active network that is connected or offers internet access.
	@SuppressWarnings("deprecation")
	public boolean isOnLine(BA ba) {
		ConnectivityManager cm = (ConnectivityManager) ba.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Network network = cm.getActiveNetwork();
		if (network == null)
			return false;
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected())
			return true;
		NetworkCapabilities caps = cm.getNetworkCapabilities(network);
		return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
	}
}
