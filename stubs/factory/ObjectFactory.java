// Stand-in for the library's object factory interface (merged into PrintSupport).
package factory;

public interface ObjectFactory {
    Object create();
}
