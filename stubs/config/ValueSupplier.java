// Stand-in for Play services' flag value supplier interface (merged into PrintSupport).
package config;

public interface ValueSupplier {
    Object supply();
}
