// Stand-in for the B4A runtime's AbsObjectWrapper: a holder of one Android object.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		if (object == null)
			throw new RuntimeException("Object should first be initialized.");
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	// Wraps a plain view in the given wrapper; callers cast the result back.
	public static Object ConvertToWrapper(anywheresoftware.b4a.objects.ConcreteViewWrapper wrapper, android.view.View view) {
		wrapper.setObject(view);
		return wrapper;
	}

	@Override
	public String toString() {
		return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : object.toString();
	}
}
