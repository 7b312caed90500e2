// Stand-in for the Play services argument checks.
package n5;

public final class m_2 {
    public static String e(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Empty string");
        }
        return value;
    }
}
