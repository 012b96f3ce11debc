// Stand-in for the Reflection library: reads fields of, and calls methods on, the object in
// Target by name. Type names in the RunMethod2/3/4 calls pick the overload; "java.lang.int" and
// the like stand for primitive types, and string arguments are converted to them.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public Object GetActivity(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA current = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return current == null ? null : current.activity;
	}

	public Object GetContext(BA ba) {
		return BA.applicationContext != null ? BA.applicationContext : ba.context.getApplicationContext();
	}

	public Object GetField(String name) {
		return readField(Target.getClass(), Target, name);
	}

	public Object GetStaticField(String className, String field) {
		return readField(classFor(className), null, field);
	}

	public Object RunMethod(String name) {
		return run(name, new Object[0], new String[0]);
	}

	public Object RunMethod2(String name, String arg, String argType) {
		return run(name, new Object[] { arg }, new String[] { argType });
	}

	public Object RunMethod3(String name, String arg1, String type1, String arg2, String type2) {
		return run(name, new Object[] { arg1, arg2 }, new String[] { type1, type2 });
	}

	public void RunMethod4(String name, Object[] args, String[] types) {
		run(name, args, types);
	}

	private Object run(String name, Object[] args, String[] types) {
		Class<?>[] classes = new Class<?>[types.length];
		Object[] values = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			classes[i] = typeFor(types[i]);
			values[i] = convert(args[i], classes[i]);
		}
		Method m = findMethod(Target.getClass(), name, classes);
		try {
			return m.invoke(Target, values);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	// Public methods (inherited ones too) first, then the declared ones up the hierarchy.
	private static Method findMethod(Class<?> cls, String name, Class<?>[] types) {
		Method m = null;
		try {
			m = cls.getMethod(name, types);
			if (!Modifier.isPublic(m.getDeclaringClass().getModifiers())) {
				Method open = publicDeclaration(cls, name, types);
				if (open != null)
					return open;
			}
		} catch (NoSuchMethodException e) {
			for (Class<?> c = cls; c != null && m == null; c = c.getSuperclass()) {
				try {
					m = c.getDeclaredMethod(name, types);
				} catch (NoSuchMethodException e2) {
				}
			}
		}
		if (m == null)
			throw new RuntimeException("Method not found: " + cls.getName() + "." + name);
		try {
			m.setAccessible(true);
		} catch (RuntimeException e) {
		}
		return m;
	}

	// The same method as declared by a public superclass or interface, which can be called even
	// when the object's own class (say a private List implementation) is not public.
	private static Method publicDeclaration(Class<?> c, String name, Class<?>[] types) {
		if (c == null)
			return null;
		if (Modifier.isPublic(c.getModifiers())) {
			try {
				Method m = c.getMethod(name, types);
				if (Modifier.isPublic(m.getDeclaringClass().getModifiers()))
					return m;
			} catch (NoSuchMethodException e) {
			}
		}
		for (Class<?> i : c.getInterfaces()) {
			Method m = publicDeclaration(i, name, types);
			if (m != null)
				return m;
		}
		return publicDeclaration(c.getSuperclass(), name, types);
	}

	private static Object readField(Class<?> cls, Object target, String name) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				try {
					f.setAccessible(true);
				} catch (RuntimeException e) {
				}
				return f.get(target);
			} catch (NoSuchFieldException e) {
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException("Field not found: " + cls.getName() + "." + name);
	}

	private static Class<?> classFor(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private static Class<?> typeFor(String type) {
		switch (type) {
		case "java.lang.int": return int.class;
		case "java.lang.boolean": return boolean.class;
		case "java.lang.float": return float.class;
		case "java.lang.double": return double.class;
		case "java.lang.long": return long.class;
		default: return classFor(type);
		}
	}

	// Turns a string (or a number of another kind) into the primitive type the method takes.
	private static Object convert(Object arg, Class<?> type) {
		if (!type.isPrimitive() || arg == null)
			return arg;
		String text = String.valueOf(arg).trim();
		if (type == boolean.class)
			return arg instanceof Boolean ? arg : Boolean.valueOf(text);
		if (type == long.class && !(arg instanceof Number)) {
			try {
				return Long.valueOf(text);
			} catch (NumberFormatException e) {
			}
		}
		double d = arg instanceof Number ? ((Number) arg).doubleValue() : Double.parseDouble(text);
		if (type == int.class)
			return (int) d;
		if (type == long.class)
			return arg instanceof Number ? ((Number) arg).longValue() : (long) d;
		if (type == float.class)
			return (float) d;
		return d;
	}
}
