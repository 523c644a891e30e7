/*
 * Stand-in for the reflection helper used from B4A: calls the public methods of an object, the
 * Target, by name through Java reflection.
 */
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Reflection {
	/** The object whose methods RunMethod and RunMethod2 call. */
	public Object Target;

	/** The application's context. */
	public Context GetContext(BA ba) {
		return ba.context.getApplicationContext();
	}

	/** Calls Target's method that has no parameters and returns its result. */
	public Object RunMethod(String method) throws Exception {
		return invoke(method, new Class<?>[0], new Object[0]);
	}

	/**
	 * Calls Target's method that has one parameter, of the type named by argType ("java.lang.String",
	 * a primitive such as "int" or "boolean", or another class name), with arg converted to it.
	 */
	public Object RunMethod2(String method, String arg, String argType) throws Exception {
		Class<?> type = classOf(argType);
		return invoke(method, new Class<?>[] {type}, new Object[] {convert(arg, type)});
	}

	private Object invoke(String name, Class<?>[] types, Object[] args) throws Exception {
		if (Target == null)
			throw new RuntimeException("Reflection: Target is null.");
		Method m = Target.getClass().getMethod(name, types);
		// A public method declared by a class that is not public (a framework implementation)
		// needs to be made accessible.
		if (!Modifier.isPublic(m.getDeclaringClass().getModifiers()))
			m.setAccessible(true);
		try {
			return m.invoke(Target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof Exception)
				throw (Exception) t;
			throw new RuntimeException(t);
		}
	}

	private static Class<?> classOf(String name) throws ClassNotFoundException {
		if (name.equals("int")) return int.class;
		if (name.equals("long")) return long.class;
		if (name.equals("boolean")) return boolean.class;
		if (name.equals("float")) return float.class;
		if (name.equals("double")) return double.class;
		if (name.equals("short")) return short.class;
		if (name.equals("byte")) return byte.class;
		if (name.equals("char")) return char.class;
		return Class.forName(name);
	}

	private static Object convert(String arg, Class<?> type) {
		if (arg == null || !type.isPrimitive())
			return arg;
		if (type == int.class) return Integer.valueOf((int) Double.parseDouble(arg));
		if (type == long.class) return Long.valueOf((long) Double.parseDouble(arg));
		if (type == boolean.class) return Boolean.valueOf(arg);
		if (type == float.class) return Float.valueOf(arg);
		if (type == double.class) return Double.valueOf(arg);
		if (type == short.class) return Short.valueOf((short) Double.parseDouble(arg));
		if (type == byte.class) return Byte.valueOf((byte) Double.parseDouble(arg));
		return Character.valueOf(arg.charAt(0));
	}
}
