// Stand-in for the B4A runtime's EditTextWrapper: an EditText. When the module has an
// <event>_EnterPressed sub, the keyboard's action button or the Enter key of a single-line
// field raises it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends ViewWrapper<EditText> {

	@Override
	protected View createView(Context context) {
		return new EditText(context);
	}

	@Override
	public void Initialize(final BA ba, String eventName) {
		super.Initialize(ba, eventName);
		final String sub = this.eventName + "_enterpressed";
		// Only EnterPressed is wired in this stub. B4A's EditText also raises TextChanged (old,
		// new) and FocusChanged (has focus).
		if (this.eventName.length() == 0 || !ba.subExists(sub)) {
			getObject().setOnEditorActionListener(null);
			return;
		}
		getObject().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId != EditorInfo.IME_NULL) {
					ba.raiseEvent(v, sub);
					return false;
				}
				if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER
						|| (v.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0)
					return false;
				if (event.getAction() == KeyEvent.ACTION_UP)
					ba.raiseEvent(v, sub);
				return true;
			}
		});
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(Object text) {
		getObject().setText(BA.ObjectToCharSequence(text));
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}

	public void setPasswordMode(boolean password) {
		getObject().setInputType(password ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD : InputType.TYPE_CLASS_TEXT);
	}

	public void setForceDoneButton(boolean force) {
		getObject().setImeOptions(force ? EditorInfo.IME_ACTION_DONE : EditorInfo.IME_ACTION_UNSPECIFIED);
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}
}
