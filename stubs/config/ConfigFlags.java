// Stand-in for Play services' holder of measurement config flags.
package config;

public final class ConfigFlags {
    public static final ConfigFlag flag = new ConfigFlag();
}
