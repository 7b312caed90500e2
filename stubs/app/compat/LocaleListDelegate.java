// Stand-in for androidx.core's package-private LocaleListInterface, which app code cannot reach.
package app.compat;

public interface LocaleListDelegate {
}
