// Stand-in for the Play services measurement task that logs an event; without the service it does nothing.
package tasks;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    public LogEventTask(TaskQueue queue, String type, String name, Bundle params) {
    }

    @Override
    public void run() {
    }
}
