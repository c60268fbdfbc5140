/*
 * Base for suspend lambdas written in Java: subclasses supply create and invokeSuspend, while
 * resumeWith drives the body and forwards its outcome to completion.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * A suspend lambda (Kotlin's SuspendLambda): create builds a fresh instance for one call, invokeSuspend runs its
 * body up to the next suspension. Written in Kotlin because Kotlin sees no Java override of
 * resumeWith(Result).
 */
abstract class SuspendLambda(@JvmField val arity: Int, @JvmField val completion: Continuation<Any?>?) : Continuation<Any?> {
    /**
     * Falls back to EmptyCoroutineContext when there is no completion, so context is never null.
     */
    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    abstract fun create(value: Any?, continuation: Continuation<*>?): Continuation<*>

    abstract fun invokeSuspend(result: Any?): Any?

    // The bodies hold no try block across a suspension point, so a failure passes straight on.
    final override fun resumeWith(result: kotlin.Result<Any?>) {
        // A failed result never reaches invokeSuspend; it goes on to completion unchanged.
        val outcome = if (result.isFailure) result else try {
            val value = invokeSuspend(result.getOrNull())
            // A suspended body returns here and runs on when whoever holds this continuation
            // resumes it.
            if (value === COROUTINE_SUSPENDED) return
            kotlin.Result.success(value)
        } catch (e: Throwable) {
            kotlin.Result.failure(e)
        }
        // With no completion, a failure is thrown to the resumer and a success is dropped.
        if (completion != null) completion.resumeWith(outcome) else outcome.getOrThrow()
    }
}
