// Stand-in for the B4A runtime's Map: a map that keeps its keys in insertion order and reads
// keys and values by position.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<Map.MyMap> {

	// The map itself; it keeps a list of its keys in order for reads by position.
	public static class MyMap extends LinkedHashMap<Object, Object> {
		private ArrayList<Object> keys;

		@Override
		public Object put(Object key, Object value) {
			if (!containsKey(key))
				keys = null;
			return super.put(key, value);
		}

		@Override
		public Object remove(Object key) {
			keys = null;
			return super.remove(key);
		}

		@Override
		public void clear() {
			keys = null;
			super.clear();
		}

		Object keyAt(int index) {
			if (keys == null)
				keys = new ArrayList<Object>(keySet());
			return keys.get(index);
		}
	}

	public void Initialize() {
		setObject(new MyMap());
	}

	public void Put(Object key, Object value) {
		getObject().put(key, value);
	}

	public Object Get(Object key) {
		return getObject().get(key);
	}

	public boolean ContainsKey(Object key) {
		return getObject().containsKey(key);
	}

	public void Remove(Object key) {
		getObject().remove(key);
	}

	public void Clear() {
		getObject().clear();
	}

	public int getSize() {
		return getObject().size();
	}

	public Object GetKeyAt(int index) {
		return getObject().keyAt(index);
	}

	public Object GetValueAt(int index) {
		MyMap m = getObject();
		return m.get(m.keyAt(index));
	}

	public BA.IterableList Values() {
		final ArrayList<Object> values = new ArrayList<Object>(getObject().values());
		return new BA.IterableList() {
			public Object Get(int index) {
				return values.get(index);
			}

			public int getSize() {
				return values.size();
			}
		};
	}
}
