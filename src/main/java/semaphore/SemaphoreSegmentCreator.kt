/*
 * Builds a SemaphoreSegment from an id and the previous segment, always passing 0 as the third
 * argument.
 */
package semaphore

object SemaphoreSegmentCreator : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(id, prev, 0)
}
