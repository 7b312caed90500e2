// Stand-in for the Play services measurement task that sets the user id; without the service it does nothing.
package tasks;

public final class SetUserIdTask implements Runnable {
    public SetUserIdTask(TaskQueue queue, String userId) {
    }

    @Override
    public void run() {
    }
}
