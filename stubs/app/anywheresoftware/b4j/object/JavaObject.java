// Stand-in for the JavaObject library: calls a public method of the wrapped object by name,
// picking the overload whose parameters accept the arguments (boxed numbers and booleans go to
// primitive parameters; a String names the constant of an enum parameter).
package anywheresoftware.b4j.object;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {

	public Object RunMethod(String name, Object[] args) {
		Object target = getObject();
		Object[] values = args == null ? new Object[0] : args.clone();
		Method m = findMethod(target.getClass(), name, values);
		Class<?>[] types = m.getParameterTypes();
		for (int i = 0; i < values.length; i++)
			values[i] = convert(values[i], types[i]);
		try {
			return m.invoke(target, values);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public JavaObject RunMethodJO(String name, Object[] args) {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object GetField(String name) {
		Object target = getObject();
		try {
			Field f = target.getClass().getField(name);
			return f.get(target);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException("Field not found: " + target.getClass().getName() + "." + name);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	// The public method with this name and argument count that accepts the arguments; exact
	// type matches win over conversions.
	private static Method findMethod(Class<?> cls, String name, Object[] args) {
		Method best = null;
		int bestScore = -1;
		for (Method m : cls.getMethods()) {
			if (!m.getName().equals(name) || m.getParameterTypes().length != args.length)
				continue;
			int score = 0;
			Class<?>[] types = m.getParameterTypes();
			for (int i = 0; i < args.length && score >= 0; i++) {
				int s = accepts(types[i], args[i]);
				score = s < 0 ? -1 : score + s;
			}
			if (score > bestScore) {
				best = m;
				bestScore = score;
			}
		}
		if (best == null)
			throw new RuntimeException("Method not found: " + cls.getName() + "." + name + " with " + args.length + " argument(s)");
		return reachable(best, cls);
	}

	// 2 for an exact match, 1 when a conversion is needed, -1 when the argument does not fit.
	private static int accepts(Class<?> type, Object arg) {
		if (arg == null)
			return type.isPrimitive() ? -1 : 1;
		if (type.isPrimitive()) {
			if (type == boolean.class)
				return arg instanceof Boolean ? 2 : -1;
			if (type == char.class)
				return arg instanceof Character ? 2 : -1;
			if (!(arg instanceof Number))
				return -1;
			return boxOf(type) == arg.getClass() ? 2 : 1;
		}
		if (type == arg.getClass())
			return 2;
		if (type.isInstance(arg))
			return 1;
		return type.isEnum() && arg instanceof String ? 1 : -1;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object convert(Object arg, Class<?> type) {
		if (arg == null)
			return null;
		if (type.isEnum() && arg instanceof String)
			return Enum.valueOf((Class<? extends Enum>) type, (String) arg);
		if (!type.isPrimitive() || !(arg instanceof Number))
			return arg;
		Number n = (Number) arg;
		if (type == int.class)
			return n.intValue();
		if (type == long.class)
			return n.longValue();
		if (type == float.class)
			return n.floatValue();
		if (type == double.class)
			return n.doubleValue();
		if (type == short.class)
			return n.shortValue();
		return n.byteValue();
	}

	private static Class<?> boxOf(Class<?> type) {
		if (type == int.class)
			return Integer.class;
		if (type == long.class)
			return Long.class;
		if (type == float.class)
			return Float.class;
		if (type == double.class)
			return Double.class;
		if (type == short.class)
			return Short.class;
		return Byte.class;
	}

	// A public method of a class that is not public (say a private List implementation) is
	// called through the same method of a public superclass or interface.
	private static Method reachable(Method m, Class<?> cls) {
		if (Modifier.isPublic(m.getDeclaringClass().getModifiers()))
			return m;
		Method found = publicDeclaration(cls, m);
		if (found != null)
			return found;
		try {
			m.setAccessible(true);
		} catch (RuntimeException e) {
		}
		return m;
	}

	private static Method publicDeclaration(Class<?> c, Method m) {
		if (c == null)
			return null;
		if (Modifier.isPublic(c.getModifiers())) {
			try {
				Method found = c.getMethod(m.getName(), m.getParameterTypes());
				if (Modifier.isPublic(found.getDeclaringClass().getModifiers()))
					return found;
			} catch (NoSuchMethodException e) {
			}
		}
		for (Class<?> i : c.getInterfaces()) {
			Method found = publicDeclaration(i, m);
			if (found != null)
				return found;
		}
		return publicDeclaration(c.getSuperclass(), m);
	}
}
