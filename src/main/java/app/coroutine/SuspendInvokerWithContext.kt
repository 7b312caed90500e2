/*
 * Wraps a suspend extension lambda and its receiver in a continuation, so resuming it starts the
 * block. ContinuationImpl carries the given CoroutineContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Same as SuspendInvoker, but runs under the given coroutine context
class SuspendInvokerWithContext<R, T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    val block: suspend R.() -> T,
    val receiver: R
) : ContinuationImpl(completion as Continuation<Any?>, context) {
    /**
     * 0 means the block has not run, 1 means its result is awaited, and 2 means done; a further
     * resume throws.
     */
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // Rethrows a failure passed to the first resume, so block never starts in that
                // case.
                result.getOrThrow()
                (block as Function2<R, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                // Returns the block's value, or rethrows its failure, to complete the
                // continuation.
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
