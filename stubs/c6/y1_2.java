// Stand-in for the Firebase analytics log-event task.
package c6;

import android.os.Bundle;

public final class y1_2 implements Runnable {
    public y1_2(j2 analytics, String origin, String name, Bundle params, boolean internal) {
    }

    @Override
    public void run() {
    }
}
