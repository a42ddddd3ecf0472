package app.socket;

/**
 * USE: 回调接口
 */
public interface Callback2 {
    void call(Object... args);
}
