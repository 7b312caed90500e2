package display

/**
 * Shared holder that MainActivity creates when it swaps the banner and the watermark.
 */
class AdVisibilityManager {
    companion object {
        @JvmStatic
        var instance: AdVisibilityManager? = null
    }
}
