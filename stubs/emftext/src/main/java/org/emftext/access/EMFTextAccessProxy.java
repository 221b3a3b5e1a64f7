// Replacement for EMFText's access layer (not served by Maven Central): views an object through an access interface.
package org.emftext.access;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class EMFTextAccessProxy {

	/**
	 * Returns the object itself if it implements the interface, else a proxy that calls the
	 * object's public method of the same name and parameter types.
	 */
	public static Object get(final Object object, Class<?> accessInterface) {
		if (object == null || accessInterface.isInstance(object)) {
			return object;
		}
		InvocationHandler handler = new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				Method target = object.getClass().getMethod(method.getName(), method.getParameterTypes());
				try {
					return target.invoke(object, args);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		};
		return Proxy.newProxyInstance(accessInterface.getClassLoader(), new Class<?>[] { accessInterface }, handler);
	}
}
