// Stand-in for the B4A runtime's TypefaceWrapper: holds an android.graphics.Typeface and loads
// fonts from the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import java.io.IOException;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface DEFAULT = Typeface.DEFAULT;

	public TypefaceWrapper() {
	}

	// Throws when the asset does not exist.
	public static Typeface LoadFromAssets(String fileName) {
		android.content.res.AssetManager assets = BA.applicationContext.getAssets();
		try {
			assets.open(fileName).close();
		} catch (IOException e) {
			throw new RuntimeException("Font asset not found: " + fileName, e);
		}
		return Typeface.createFromAsset(assets, fileName);
	}
}
