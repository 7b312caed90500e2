// Stand-in for the font library's base class of FontSource (no served class holds it).
package font;

public class FontSourceBase {
}
