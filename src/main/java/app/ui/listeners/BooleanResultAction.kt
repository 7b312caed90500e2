/*
 * Turns a (Boolean, Int) callback into a Boolean function that always passes 1.
 */
package app.ui.listeners

class BooleanResultAction(private val onResult: (Boolean, Int) -> Unit) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        onResult(result, 1)
    }
}
