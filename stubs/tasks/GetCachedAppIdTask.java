// Stand-in for the Play services measurement task that reads the cached app instance id; without the service it is null.
package tasks;

public final class GetCachedAppIdTask implements Runnable {
    private final ResultHolder result;

    public GetCachedAppIdTask(TaskQueue queue, ResultHolder result) {
        this.result = result;
    }

    @Override
    public void run() {
        result.set(null);
    }
}
