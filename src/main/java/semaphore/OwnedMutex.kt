package semaphore

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.Mutex

/**
 * A mutex that records which owner holds it.
 */
class OwnedMutex(private val mutex: Mutex = Mutex()) : Mutex by mutex {
    @JvmField
    @Volatile
    var owner: Any? = null

    companion object {
        @JvmField
        val ownerUpdater: AtomicReferenceFieldUpdater<OwnedMutex, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(OwnedMutex::class.java, Any::class.java, "owner")
    }
}
