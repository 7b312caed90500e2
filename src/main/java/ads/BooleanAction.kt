/*
 * Holds one boolean flag, readable as both enabled and isInitialized, and passes it to T on a uq0
 * through the wq0 method zza_3; getInstance lazily creates one shared instance.
 */
package ads

import w5.uq0
import w5.wq0

class BooleanAction(var enabled: Boolean = false) : wq0 {

    /**
     * Whether the ads SDK has been initialized; the same flag as [enabled].
     */
    var isInitialized: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }

    /**
     * Casts its argument to uq0 without a check, so any other type throws ClassCastException.
     */
    override fun zza_3(any: Any) {
        (any as uq0).T(enabled)
    }

    companion object {
        var instance: BooleanAction? = null

        @JvmName("obtainInstance")
        fun getInstance(): BooleanAction {
            if (instance == null) {
                instance = BooleanAction()
            }
            return instance!!
        }
    }
}
