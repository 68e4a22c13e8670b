/*
 * Immutable record of one media item's metadata, hashes and per-image scores.
 */
package app.media.analysis

/**
 * Data-class equality covers every field, so copying with a new isSelected gives an unequal
 * instance.
 */
data class Media(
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
    val videoDuration: Long,
    val modifiedMonthAndYearString: String,
    val width: Long,
    val height: Long,
    val hashValue: String,
    val pHashValue: String,
    val imageBlurValue: Float,
    val imageClearValue: Float,
    val imageNoteValue: Float,
    val numOfDuplicates: Int,
    val isSelected: Boolean = false
)
