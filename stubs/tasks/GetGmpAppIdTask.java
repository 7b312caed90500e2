// Stand-in for the Play services measurement task that reads the GMP app id; without the service it is null.
package tasks;

public final class GetGmpAppIdTask implements Runnable {
    private final ResultHolder result;

    public GetGmpAppIdTask(TaskQueue queue, ResultHolder result) {
        this.result = result;
    }

    @Override
    public void run() {
        result.set(null);
    }
}
