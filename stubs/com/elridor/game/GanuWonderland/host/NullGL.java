/*
 * Unlike OpenGL, calls draw nothing; they return zero, false or null.
 */
package com.elridor.game.GanuWonderland.host;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for a device's OpenGL ES: a GL10 whose every call does nothing and answers its
 * return type's default value. Used where no GL context exists (the Robolectric host).
 */
public final class NullGL {
	private NullGL() {
	}

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					Class<?> type = method.getReturnType();
					return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
				});
	}
}
