/*
 * Turns a (Boolean, Int) callback into a Boolean function that always supplies the stored count.
 */
package app.ui.listeners

class BooleanCallback(
    private val callback: (Boolean, Int) -> Unit,
    private val count: Int
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(value, count)
    }
}
