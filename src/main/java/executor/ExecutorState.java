package executor;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 数据状态对象
 *
 */
public final class ExecutorState {
    /**
     * 处理token的池
     */
    @SuppressWarnings("all")
    public HashSet<Long> tokens;
    /**
     * 所有线程池
     */
    @SuppressWarnings("all")
    public ArrayList<TaskPool> executors;
    /**
     * 主要线程池
     */
    @SuppressWarnings("all")
    public TaskPool primary;
    /**
     * 线程池大小
     */
    @SuppressWarnings("all")
    public int poolSize;
}
