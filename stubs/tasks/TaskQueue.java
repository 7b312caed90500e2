// Stand-in for the Play services measurement task queue: tasks run at once, no properties are held.
package tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskQueue {
    public void submit(Runnable task) {
        task.run();
    }

    public List getUserProperties(String type, String name) {
        return new ArrayList();
    }

    public Map getUserPropertiesMap(String type, String name, boolean includeInternal) {
        return new HashMap();
    }

    public int getMaxUserProperties(String type) {
        return 0;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
