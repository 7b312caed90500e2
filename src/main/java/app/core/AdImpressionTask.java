/*
 * Records one sighting of an ad id in the z0_2 object's maps when run, after calling its h and
 * passing the id to n5.m_2.e. A known id has its count in x incremented. A new id gets count 1 and
 * its timestamp in w, unless x already holds 100 ids; then "Too many ads visible" is reported and
 * nothing is stored. An empty x first sets y to the timestamp.
 */
package app.core;

import androidx.collection.ArrayMap;

import app.core.z0_2;

public final class AdImpressionTask implements Runnable {
    public final z0_2 cache;
    public final String adId;
    public final long timestamp;

    public AdImpressionTask(z0_2 adCache, String adId, long timestamp) {
        this.cache = adCache;
        this.adId = adId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        z0_2 adCache = this.cache;
        String id = this.adId;
        long time = this.timestamp;
        adCache.h();
        n5.m_2.e(id);
        if (adCache.x.isEmpty()) {
            adCache.y = time;
        }
        Integer orDefault = adCache.x.getOrDefault(id, null);
        if (orDefault != null) {
            adCache.x.put(id, Integer.valueOf(orDefault.intValue() + 1));
            return;
        }
        ArrayMap<String, Integer> visibleCounts = adCache.x;
        if (visibleCounts.size() >= 100) {
            adCache.v.d().D.a("Too many ads visible");
            return;
        }
        visibleCounts.put(id, 1);
        adCache.w.put(id, Long.valueOf(time));
    }
}
