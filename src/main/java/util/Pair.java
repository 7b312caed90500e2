/*
 * Mutable pair whose equality compares both fields with null-tolerant ObjectsCompat.equals, and
 * whose hash combines the two field hashes.
 */
package util;

import androidx.core.util.ObjectsCompat;

public final class Pair<F, S> {
    public F first;
    public S second;

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair<?, ?> pair = (Pair<?, ?>) obj;
        return ObjectsCompat.equals(pair.first, this.first) && ObjectsCompat.equals(pair.second, this.second);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Pair{").append(this.first).append(" ").append(this.second).append("}").toString();
    }

    @Override
    public final int hashCode() {
        // A null field hashes to 0. XOR gives Pair(a, b) and Pair(b, a) the same hash, and equals
        // still tells them apart.
        int firstHash;
        int secondHash = 0;
        if (this.first == null) {
            firstHash = 0;
        } else {
            firstHash = this.first.hashCode();
        }
        if (this.second != null) {
            secondHash = this.second.hashCode();
        }
        return secondHash ^ firstHash;
    }
}
