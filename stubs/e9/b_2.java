// Stand-in for Firebase Remote Config: nothing is fetched, so flags read false.
package e9;

import f9.j_2;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public final j_2 g = new j_2();

    public static b_2 c() {
        return INSTANCE;
    }

    public boolean b(String key) {
        return false;
    }
}
