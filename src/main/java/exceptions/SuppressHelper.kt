/*
 * Adds suppressed exceptions through Throwable.addSuppressed found by reflection, doing nothing if
 * it is absent, and returns Kotlin's internal FallbackThreadLocalRandom, reachable through the
 * file-level suppression.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package exceptions

import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random

open class SuppressHelper {

    object SuppressMethods {
        /**
         * Resolved once, on first use of SuppressMethods; null if no public one-argument
         * addSuppressed(Throwable) exists.
         */
        val suppressMethod = Throwable::class.java
            .methods
            .firstOrNull {
                it.parameterTypes.size == 1 && it.name == "addSuppressed" && it.parameterTypes[0] == Throwable::class.java
            }

        init {
            // Looked up without using the result
            Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
        }

    }

    fun addSuppressedException(cause: Throwable, exception: Throwable) {
        SuppressMethods.suppressMethod?.invoke(cause, exception)
    }

    fun defaultPlatformRandom(): Random {
        return FallbackThreadLocalRandom()
    }

}
