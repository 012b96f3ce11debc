// Stand-in for the B4A runtime's JSONParser: reads JSON objects with org.json. Objects become
// Map.MyMap (the outer one wrapped in a Map), arrays java.util.List, JSON null the text "null";
// numbers, strings and booleans stay as org.json gives them.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;

public class JSONParser {
	private JSONTokener tokener;

	public void Initialize(String text) {
		tokener = new JSONTokener(text);
	}

	public Map NextObject() {
		try {
			Object value = tokener.nextValue();
			if (!(value instanceof JSONObject))
				throw new RuntimeException("JSON object expected: " + value);
			Map m = new Map();
			m.setObject((Map.MyMap) convert(value));
			return m;
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
	}

	private static Object convert(Object value) throws JSONException {
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			Map.MyMap m = new Map.MyMap();
			for (Iterator<String> it = o.keys(); it.hasNext();) {
				String key = it.next();
				m.put(key, convert(o.get(key)));
			}
			return m;
		}
		if (value instanceof JSONArray) {
			JSONArray a = (JSONArray) value;
			ArrayList<Object> l = new ArrayList<Object>(a.length());
			for (int i = 0; i < a.length(); i++)
				l.add(convert(a.get(i)));
			return l;
		}
		if (value == JSONObject.NULL)
			return "null";
		return value;
	}
}
