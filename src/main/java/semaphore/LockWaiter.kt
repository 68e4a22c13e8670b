package semaphore

/**
 * A caller waiting for the lock, with the owner it locks for.
 */
class LockWaiter(val owner: Any?)
