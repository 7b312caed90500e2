// Stand-in for the Play services measurement task that logs an internal event; without the service it does nothing.
package tasks;

import android.os.Bundle;

public final class LogEventInternalTask implements Runnable {
    public LogEventInternalTask(TaskQueue queue, String type, String name, Bundle params, boolean internal) {
    }

    @Override
    public void run() {
    }
}
