package executor;

/**
 * the task runnable with an unique token.
 */
public interface TokenRunnable extends Runnable {

    /**
     * 用于回调数据
     *
     * @return (Long) 0 无监听
     */
    long getToken();
}
