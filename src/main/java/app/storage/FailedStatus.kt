/*
 * Wraps a non-null Throwable as a failed StorageRef.
 */
package app.storage

data class FailedStatus(val throwable: Throwable) : StorageRef {
    override fun toString(): String = "Failed(throwable=$throwable)"
}
