/*
 * Pairs a required reference with a mutable lastTime that starts at zero; a null reference throws
 * at construction.
 */
package app.core;

import java.util.Objects;

public final class TimestampedRef {
    public final r5.c_2 reference;
    public long lastTime;

    public TimestampedRef(r5.c_2 reference) {
        Objects.requireNonNull(reference, "null reference");
        this.reference = reference;
    }
}
