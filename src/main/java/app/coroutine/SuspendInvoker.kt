@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

// Runs the block on its receiver at the first resume and hands back the result at the second
class SuspendInvoker<R, T>(
    completion: Continuation<T>,
    val block: suspend R.() -> T,
    val receiver: R
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                // Set before the block runs, so the block's later resume of this continuation
                // lands in branch 1.
                label = 1
                result.getOrThrow()
                (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // Rethrows the block's failure or returns its value to completion.
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
