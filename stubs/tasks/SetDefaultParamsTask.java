// Stand-in for the Play services measurement task that sets default event parameters; without the service it does nothing.
package tasks;

import android.os.Bundle;

public final class SetDefaultParamsTask implements Runnable {
    public SetDefaultParamsTask(TaskQueue queue, Bundle defaultParams) {
    }

    @Override
    public void run() {
    }
}
