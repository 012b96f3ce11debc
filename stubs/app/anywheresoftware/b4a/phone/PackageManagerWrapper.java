// Stand-in for the Phone library's PackageManagerWrapper: information on installed packages.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {

	// Throws when the package is not installed.
	public String GetVersionName(String packageName) {
		try {
			return BA.applicationContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
	}
}
