package app.dispatch4

/**
 * Runs `block` while holding the holder's mutex, with a new v1_2 attached to the holder. The
 * block's result is returned. If the block throws, cleanup still runs and then the exception
 * propagates.
 */
internal suspend fun sy.i0_2.attachJob(
    owner: u1_2,
    holder: y1_2,
    block: suspend (Any?) -> Any?,
    initial: Any?
): Any? {
    // The job of the calling coroutine must be present in its context
    val job = this.coroutineContext[sy.v1_2.b]!! as sy.w1_2

    val newOwnerJob = v1_2(owner, job)

    // Attach the new job to the holder
    y1_2.a(holder, newOwnerJob)

    var result: Any? = null
    val holderMutex = holder.b

    // Lock the mutex, run the block, and ensure unlock
    holderMutex.f(null)
    try {
        result = block(initial)
    } finally {
        // Cleanup: ensure the owner job is removed from the holder
        val ownerRef = holder.a
        // Compare and swap to ensure only this attachment is cleared
        while (true) {
            val current = ownerRef.get()
            if (current === newOwnerJob) {
                if (ownerRef.compareAndSet(current, null)) break
                continue
            }
            break
        }
        // The mutex is released only after the reference is cleared.
        holderMutex.h(null)
    }

    return result
}
