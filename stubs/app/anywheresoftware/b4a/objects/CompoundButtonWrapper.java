// Stand-in for the B4A runtime's CompoundButtonWrapper: holds the check box wrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

public class CompoundButtonWrapper {

	public static class CheckBoxWrapper extends ViewWrapper<CheckBox> {
		@Override
		protected View createView(Context context) {
			return new CheckBox(context);
		}
	}
}
