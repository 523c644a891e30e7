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

	/** Calls Target's method that has one parameter, of the class named by argType, with arg. */
	public Object RunMethod2(String method, String arg, String argType) throws Exception {
		return invoke(method, new Class<?>[] {Class.forName(argType)}, new Object[] {arg});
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
}
