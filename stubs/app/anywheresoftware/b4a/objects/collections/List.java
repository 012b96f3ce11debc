// Stand-in for the B4A runtime's List: an ordered list of objects, with a sort of B4A type
// objects by one of their public fields.
package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List {
	private ArrayList<Object> list;

	public void Initialize() {
		list = new ArrayList<Object>();
	}

	private ArrayList<Object> items() {
		if (list == null)
			throw new RuntimeException("Object should first be initialized (List).");
		return list;
	}

	public void Add(Object item) {
		items().add(item);
	}

	public Object Get(int index) {
		return items().get(index);
	}

	public int getSize() {
		return items().size();
	}

	// Sorts the items (objects of one type) by the named public field, numbers by value and other
	// values by their natural order. The sort is stable.
	public void SortType(String fieldName, boolean ascending) {
		ArrayList<Object> l = items();
		if (l.isEmpty())
			return;
		final Field field = findField(l.get(0).getClass(), fieldName);
		Comparator<Object> c = new Comparator<Object>() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public int compare(Object a, Object b) {
				try {
					Object x = field.get(a), y = field.get(b);
					if (x instanceof Number && y instanceof Number)
						return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
					if (x == null || y == null)
						return x == y ? 0 : x == null ? -1 : 1;
					return ((Comparable) x).compareTo(y);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		};
		Collections.sort(l, ascending ? c : Collections.reverseOrder(c));
	}

	private static Field findField(Class<?> cls, String name) {
		for (Field f : cls.getFields()) {
			if (f.getName().equals(name))
				return f;
		}
		for (Field f : cls.getFields()) {
			if (f.getName().equalsIgnoreCase(name))
				return f;
		}
		throw new RuntimeException("Field not found: " + name);
	}
}
