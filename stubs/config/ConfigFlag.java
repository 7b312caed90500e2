// Stand-in for a Play services measurement config flag (no fetched config).
package config;

public final class ConfigFlag {
}
