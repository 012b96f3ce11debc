// Stand-in for the B4A runtime's ListViewWrapper: a ListView of single-line items, each a text
// with a value. The rows take their text style, height and placement from SingleLineLayout.Label,
// read when a row is shown, so style set after the items were added applies to them too. Item
// clicks and long clicks raise <event>_ItemClick / <event>_ItemLongClick (position, value).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<Object[]> items = new ArrayList<Object[]>();
	private SingleLineLayout singleLine;
	private Adapter adapter;

	public static class SingleLineLayout {
		public LabelWrapper Label;
	}

	@Override
	protected View createView(Context context) {
		return new ListView(context);
	}

	// A ListView takes no click listener, so the item events are wired here instead.
	@Override
	@SuppressWarnings("unchecked")
	public void Initialize(final BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		if (!IsInitialized())
			setObject((ListView) createView(ba.context));
		ListView lv = getObject();
		if (adapter == null) {
			TextView template = new TextView(ba.context);
			template.setLayoutParams(new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
					Math.round(50 * Common.Density)));
			template.setTextSize(16);
			template.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			singleLine = new SingleLineLayout();
			singleLine.Label = new LabelWrapper();
			singleLine.Label.setObject(template);
			adapter = new Adapter();
			lv.setAdapter(adapter);
		}
		final String click = this.eventName + "_itemclick", longClick = this.eventName + "_itemlongclick";
		lv.setOnItemClickListener(this.eventName.length() == 0 || !ba.subExists(click) ? null : new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(parent, click, position, items.get(position)[1]);
			}
		});
		lv.setOnItemLongClickListener(this.eventName.length() == 0 || !ba.subExists(longClick) ? null : new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				ba.raiseEvent(parent, longClick, position, items.get(position)[1]);
				return true;
			}
		});
	}

	public SingleLineLayout getSingleLineLayout() {
		return singleLine;
	}

	public void AddSingleLine2(String text, Object value) {
		items.add(new Object[] { text, value });
		adapter.notifyDataSetChanged();
	}

	public Object GetItem(int index) {
		return items.get(index)[1];
	}

	public int getSize() {
		return items.size();
	}

	public void RemoveAt(int index) {
		items.remove(index);
		adapter.notifyDataSetChanged();
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public void setScrollingBackgroundColor(int color) {
		getObject().setCacheColorHint(color);
	}

	private class Adapter extends BaseAdapter {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position)[1];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
			TextView template = singleLine.Label.getObject();
			row.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
			row.setTextColor(template.getTextColors());
			row.setTypeface(template.getTypeface());
			row.setGravity(template.getGravity());
			row.setSingleLine(true);
			// The label's left and width place the text within the row.
			ViewGroup.LayoutParams lp = template.getLayoutParams();
			int left = lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : 0;
			int right = lp.width >= 0 ? Math.max(0, parent.getWidth() - left - lp.width) : 0;
			row.setPadding(left, 0, right, 0);
			// The row height is taken from the Label's height. B4A's SingleLineLayout has a
			// separate ItemHeight for this, which this stub's SingleLineLayout does not have.
			row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, singleLine.Label.getHeight()));
			row.setText((String) items.get(position)[0]);
			return row;
		}
	}
}
