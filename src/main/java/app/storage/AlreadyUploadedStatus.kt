/*
 * Records an already-uploaded path and its size as a StorageRef value.
 */
package app.storage

data class AlreadyUploadedStatus(val path: String, val size: Long) : StorageRef {
    override fun toString(): String = "AlreadyUploaded(path=$path, size=$size)"
}
