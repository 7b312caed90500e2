// Stand-in for the Play services measurement task that reads the app instance id; without the service it is null.
package tasks;

public final class GetAppInstanceIdTask implements Runnable {
    private final ResultHolder result;

    public GetAppInstanceIdTask(TaskQueue queue, ResultHolder result) {
        this.result = result;
    }

    @Override
    public void run() {
        result.set(null);
    }
}
