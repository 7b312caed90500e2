// Stand-in for the Play services measurement ad exposure tracker's state.
package app.core;

import androidx.collection.ArrayMap;

import java.util.Map;

public class z0_2 {
    public final v4_2 v;
    public final Map<String, Long> w = new ArrayMap<>();
    public final ArrayMap<String, Integer> x = new ArrayMap<>();
    public long y;

    public z0_2(v4_2 v) {
        this.v = v;
    }

    public void h() {
    }
}
