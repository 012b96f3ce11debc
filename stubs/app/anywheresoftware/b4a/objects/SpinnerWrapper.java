// Stand-in for the B4A runtime's SpinnerWrapper: a Spinner over a list of strings. The text
// colours and the dropdown background are applied to the rows the adapter makes.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private Adapter adapter;

	@Override
	protected View createView(Context context) {
		return new Spinner(context);
	}

	// A Spinner takes no click listener, so only the view and its adapter are set up here.
	@Override
	@SuppressWarnings("unchecked")
	public void Initialize(BA ba, String eventName) {
		// The event name is stored, but no selection listener is set, so this stub raises no
		// event. B4A's Spinner raises <event>_ItemClick (position, value) when an item is
		// selected.
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		if (!IsInitialized())
			setObject((Spinner) createView(ba.context));
		if (adapter == null) {
			adapter = new Adapter(ba.context);
			getObject().setAdapter(adapter);
		}
	}

	public void Add(String item) {
		adapter.add(item);
	}

	// A spinner with items shows the first one until another is selected.
	public int getSelectedIndex() {
		int index = getObject().getSelectedItemPosition();
		return index < 0 && adapter.getCount() > 0 ? 0 : index;
	}

	public void setSelectedIndex(int index) {
		getObject().setSelection(index);
	}

	public void setPrompt(String prompt) {
		getObject().setPrompt(prompt);
	}

	public void setTextColor(int color) {
		adapter.textColor = color;
		adapter.notifyDataSetChanged();
	}

	public void setDropdownTextColor(int color) {
		adapter.dropdownTextColor = color;
		adapter.notifyDataSetChanged();
	}

	public void setDropdownBackgroundColor(int color) {
		adapter.dropdownBackground = color;
		getObject().setPopupBackgroundDrawable(new android.graphics.drawable.ColorDrawable(color));
		adapter.notifyDataSetChanged();
	}

	private static class Adapter extends ArrayAdapter<String> {
		Integer textColor, dropdownTextColor, dropdownBackground;

		Adapter(Context context) {
			super(context, android.R.layout.simple_spinner_item);
			setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			if (textColor != null && v instanceof TextView)
				((TextView) v).setTextColor(textColor);
			return v;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View v = super.getDropDownView(position, convertView, parent);
			if (dropdownTextColor != null && v instanceof TextView)
				((TextView) v).setTextColor(dropdownTextColor);
			if (dropdownBackground != null)
				v.setBackgroundColor(dropdownBackground);
			return v;
		}
	}
}
