/*
 * Cancellation callback, usable as (Throwable) -> Unit, that releases an OwnedMutex with the
 * waiter's owner; the cause is ignored.
 */
package semaphore

class CancelHandler(
    private val owner: OwnedMutex,
    private val waiter: LockWaiter,
    private val mode: Int
) : (Throwable) -> Unit {

    private fun onCancellation(cause: Throwable) {
        // Mode 0 only unlocks; any other mode sets the owner field first.
        when (mode) {
            0 -> owner.unlock(waiter.owner)
            else -> {
                // record the waiter's owner before releasing the lock
                OwnedMutex.ownerUpdater.set(owner, waiter.owner)
                owner.unlock(waiter.owner)
            }
        }
    }

    override fun invoke(cause: Throwable) {
        onCancellation(cause)
    }
}
