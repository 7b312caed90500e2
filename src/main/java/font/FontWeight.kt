/*
 * Wraps a font weight from 1 to 1000; require rejects anything else with IllegalArgumentException.
 * Equality, hashing and ordering all use only that number, so FontWeight(400) equals Normal. The
 * companion names common weights, with Default set to Medium (500), and lists nine weights from
 * 100 to 900 in ascending order.
 */
package font

class FontWeight(weight: Int) : Comparable<FontWeight> {
    val weight: Int

    init {
        require(weight in 1..1000) {
            "Font weight can be in range [1, 1000]. Current value: $weight"
        }
        this.weight = weight
    }

    override fun equals(other:Any?):Boolean {
        if (this === other) return true
        return other is FontWeight &&
                weight == other.weight
    }

    override fun hashCode():Int {
        return weight.hashCode()
    }

    override fun toString():String {
        return "FontWeight(weight=$weight)"
    }

    override fun compareTo(other: FontWeight):Int {
        return weight.compareTo(other.weight)
    }

    companion object {
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Default = Medium
        val AllWeights = listOf(
            FontWeight(100), FontWeight(200), Light, Normal, Default, SemiBold,
            FontWeight(700), FontWeight(800), FontWeight(900)
        )
    }
}
