/*
 * FontFamily subclass whose typeface is always null, so all instances compare equal, hash to 0 and
 * print the same string.
 */
package font

class LoadedFontFamily : FontFamily()
{
    val typeface = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadedFontFamily) return false

        if (typeface != other.typeface) return false

        return true
    }

    override fun hashCode(): Int {
        return typeface.hashCode()
    }

    override fun toString(): String {
        return "LoadedFontFamily(typeface=$typeface)"
    }
}
