/*
 * Bridges a Tasks API Task to a coroutine by resuming a CancellableContinuation once the task
 * completes or fails.
 */
package app.task

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuation as CancellableContinuationImpl

class TaskResultListener(
    continuation: CancellableContinuationImpl<Any?>,
) : OnCompleteListener<Any?>, OnFailureListener {

    @JvmField
    val continuation: CancellableContinuation<Any?> = continuation

    /**
     * An exception takes priority over cancellation and success. A cancelled task with no
     * exception cancels the continuation, and any other task resumes it with the task's result.
     */
    override fun onComplete(task: Task<Any?>) {
        task.exception?.let { exception ->
            continuation.resumeWith(Result.failure(exception))
        } ?: run {
            if (task.isCanceled) continuation.cancel(null)
            else continuation.resumeWith(Result.success(task.result))
        }
    }

    override fun onFailure(e: Exception) {
        // Failures resume with a null result rather than with an exception.
        continuation.resumeWith(Result.success(null))
    }

}
