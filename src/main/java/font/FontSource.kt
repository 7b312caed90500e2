/*
 * FontSourceBase subclass adding a mutable family name, null until set.
 */
package font

class FontSource : FontSourceBase() {

    var familyName: String? = null
}
