/*
 * Wraps a protobuf reply with an error code and text. Given a message, it reads getErrorCode by
 * reflection and, only when that is nonzero, reads getErrorMessage, caching each Method per class
 * in MethodCache.
 */
package app.message.process;

import com.google.protobuf.Message;
import com.yy.comm.utils.LogUtils;

import java.lang.reflect.Method;

public final class RpcResponse<T extends Message> {

	public int errorCode;

	public final T message;

	public String errorMessage;

	/**
	 * With a null message the passed code is kept and errorMessage stays null until the caller
	 * sets it.
	 */
	public RpcResponse(Message mess, int code) {

		this.errorCode = code;
		this.message = (T) mess;
		if (mess != null) {
			try { // 通过反射获取errorCode
				MethodCache cache = MethodCache.InstanceHolder.instance;
				Method m = cache.methodCache.get(mess.getClass());
				if (m == null) {
					m = mess.getClass().getMethod("getErrorCode");
					m.setAccessible(true);
					cache.methodCache.put(mess.getClass(), m);
				}
				// Any reflection failure is logged, and the fields keep whatever values were set
				// before it, so errorCode may already hold the reflected value.
				Integer ec = (Integer) m.invoke(mess);
				this.errorCode = ec;
				if (this.errorCode != 0) {
					m = cache.errorMethodCache.get(mess.getClass());
					if (m == null) {
						m = mess.getClass().getMethod("getErrorMessage");
						m.setAccessible(true);
						cache.errorMethodCache.put(mess.getClass(), m);
					}
					this.errorMessage = (String) m.invoke(mess);
				}
			} catch (Exception e) {
				LogUtils.e("Response", e.getMessage(), e);
			}
		}
	}

	@Override
	public String toString() {
		return "errorCode:" + errorCode + '\n' + " msg: " + errorMessage
										+ '\n' + " resp: " + message;
	}
}
