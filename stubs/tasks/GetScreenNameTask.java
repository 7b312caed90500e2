// Stand-in for the Play services measurement task that reads the current screen name; without the service it is null.
package tasks;

public final class GetScreenNameTask implements Runnable {
    private final ResultHolder result;

    public GetScreenNameTask(TaskQueue queue, ResultHolder result) {
        this.result = result;
    }

    @Override
    public void run() {
        result.set(null);
    }
}
