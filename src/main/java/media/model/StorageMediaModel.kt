/*
 * Describes one stored media item by identity, sizes, timestamps, type, location and dimensions;
 * videoDuration alone may be null.
 */
package media.model

data class StorageMediaModel(
    val id: Long,
    val name: String,
    val title: String,
    val size: Long,
    val dateAdded: Long,
    val dateModified: Long,
    val mediaType: Int,
    val mimeType: String,
    val mediaUri: String,
    val bucketName: String,
    val path: String,
    val videoDuration: Long?,
    val width: Long,
    val height: Long
)
