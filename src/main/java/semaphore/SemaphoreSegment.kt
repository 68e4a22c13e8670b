package semaphore

/**
 * One segment of a semaphore's queue of waiters, linked to the segment before it.
 */
class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?, val pointers: Int)
