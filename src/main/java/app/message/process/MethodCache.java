/*
 * Holds one shared pair of maps, keyed by message class. RpcResponse fills them on demand with the
 * reflected getErrorCode and getErrorMessage methods.
 */
package app.message.process;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public final class MethodCache {

	public final ConcurrentHashMap<Class, Method> methodCache = new ConcurrentHashMap<>();
	public final ConcurrentHashMap<Class, Method> errorMethodCache = new ConcurrentHashMap<>();

	public static final class InstanceHolder {
		public final static MethodCache instance = new MethodCache();
	}

}
