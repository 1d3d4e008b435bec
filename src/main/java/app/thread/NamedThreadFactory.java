/*
 * Thread factory that gives every thread it creates the same fixed name and the daemon flag set at
 * construction; it does not start the threads.
 */
package app.thread;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        String threadName = name;
        boolean isDaemon = daemon;
        Thread thread = new Thread(r, threadName);
        thread.setDaemon(isDaemon);
        return thread;
    }

}
