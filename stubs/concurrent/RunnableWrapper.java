// Stand-in for the Play services runnable wrapper used by its thread factories.
package concurrent;

public final class RunnableWrapper implements Runnable {
    private final Runnable task;

    public RunnableWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
