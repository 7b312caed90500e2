/*
 * Creates threads through the JDK's default factory, wraps each task in RunnableWrapper and gives
 * every thread the same fixed name.
 */
package app.threading;

import concurrent.RunnableWrapper;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory delegate;
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.delegate = Executors.defaultThreadFactory();
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Runnable r = new RunnableWrapper(runnable);
        Thread result = delegate.newThread(r);
        // Setting the name after creation replaces the one the default factory assigned, so all
        // threads from one factory carry this single name.
        result.setName(threadName);

        return result;
    }
}
