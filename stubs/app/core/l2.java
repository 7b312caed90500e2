// Stand-in for a Play services config flags holder.
package app.core;

public final class l2 {
}
