/*
 * Builds the thread pools for BackgroundTasks, with a thread factory that names every thread and
 * marks it as a daemon.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorFactory {

    private ExecutorFactory() {
    }

    /**
     * Threads are named from BackgroundTasks.threadCounter and are daemons, so a program that used
     * the pools can still end.
     */
    public static ExecutorService newExecutor() {
        // A cached pool makes a new thread whenever none is idle and reuses idle ones, so the
        // number of threads has no upper bound.
        return Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "BackgroundTasks-" + BackgroundTasks.threadCounter.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
    }
}
