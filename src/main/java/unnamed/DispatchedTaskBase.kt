package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job

/**
 * Task that resumes a dispatched continuation with the state taken from takeState.
 */
internal abstract class DispatchedTaskBase<T>(
    @JvmField var resumeMode: Int
) : SchedulerTask() {

    open fun getExceptionalResult(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    /**
     * Unchecked cast: a state that is not exceptional is taken as T.
     */
    open fun <T> getSuccessfulResult(state: Any?): T = state as T

    open fun onCancellation(state: Any?, cause: Throwable?) {}

    abstract val continuation: Continuation<T>

    /**
     * When both are present they are combined, and the resume failure stays the reported cause.
     * cause is non-null here because of the early return.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception == null && finallyException == null) {
            return
        }

        if (exception != null && finallyException != null) {
            addSuppressedException(exception, finallyException)
        }

        val cause = exception ?: finallyException
        val reason = "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        handleCoroutineException(continuation.context, FatalException(reason, cause!!))
    }

    abstract fun takeState(): Any?

    final override fun run() {
        val taskContext = this.taskContext
        var fatalException: Throwable? = null
        try {
            val delegate = continuation as DispatchedContinuation<T>
            val continuation = delegate.continuation
            val countOrElement = delegate.countOrElement
            val context = continuation.context
            // Install the continuation's thread context while it is resumed
            val oldValue = updateThreadContext(context, countOrElement)
            val undispatchedCompletion =
                if (oldValue !== NO_THREAD_ELEMENTS) updateUndispatchedCompletion(continuation, context, oldValue) else null
            try {
                val state = takeState()
                val exception = getExceptionalResult(state)
                // Cancellation is checked only in cancellable modes and only for successful
                // states. An exceptional state resumes with its own exception even when the job is
                // cancelled.
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    onCancellation(state, cause)
                    continuation.resumeWithException(cause)
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult<T>(state))
                    }
                }
            } finally {
                // Restores the context unless an undispatched completion still holds it.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // afterTask always runs. Its failure is captured so it reaches handleFatalException
            // together with any resume failure.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }
}
