/*
 * Provides a static way to run tasks off the caller's thread: runAsync hands each non-null task to
 * a worker pool created once at class load, without waiting for it.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundTasks implements Runnable {

    private static ExecutorService workerPool =
            ExecutorFactory.newExecutor();
    private static ExecutorService callbackPool =
            ExecutorFactory.newExecutor();

    protected static final AtomicInteger threadCounter = new AtomicInteger();

    /** Submits the task to the worker pool; null tasks are ignored. */
    public static void runAsync(Runnable task) {
        if (task != null)
            workerPool.submit(task);
    }

    @Override
    public void run() {
    }

}
