// Stand-in for Play services' flag settings source: no fetched config, so a value reads 0.
package settings;

public final class SettingsSource {
    public static final SettingsSource instance = new SettingsSource();

    public SettingsSource get() {
        return this;
    }

    public long value() {
        return 0L;
    }
}
