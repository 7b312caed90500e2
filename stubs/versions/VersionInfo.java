// Stand-in for the Firebase library version registry.
package versions;

public final class VersionInfo {
    public interface Extractor {
        String extract(Object object);
    }
}
