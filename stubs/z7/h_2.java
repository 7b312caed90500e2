// Stand-in for Firebase Crashlytics and its core.
package z7;

import d8.p;

public final class h_2 {
    public final Core a = new Core();

    public static final class Core {
        public final p g = new p();
    }
}
