// Stand-in for the Play services measurement task that sets the session id; without the service it does nothing.
package tasks;

public final class SetSessionIdTask implements Runnable {
    public SetSessionIdTask(TaskQueue queue, String sessionId) {
    }

    @Override
    public void run() {
    }
}
