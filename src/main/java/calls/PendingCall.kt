package calls

import java.util.concurrent.CompletableFuture

/** The future result of an enqueued call; cancelling it cancels the call. */
class PendingCall(private val call: RemoteCall) : CompletableFuture<Any?>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) call.cancel()
        return super.cancel(mayInterruptIfRunning)
    }
}
