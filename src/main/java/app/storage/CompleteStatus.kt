/*
 * Holds a completed storage path and its size as a StorageRef.
 */
package app.storage

data class CompleteStatus(val path: String, val size: Long) : StorageRef {
    override fun toString(): String = "Complete(path=$path, size=$size)"
}
