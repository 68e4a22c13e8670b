package com.zalrozo.storage.engine.api.old.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import media.model.MediaListItem

/**
 * One media file of the device as stored in `media_table`. The constructor, the columns and the
 * parcel all keep the same field order; isSelected is screen state and has no column.
 */
@Entity(tableName = "media_table")
data class MediaEntity(
    @JvmField @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @JvmField @ColumnInfo(name = "name") val name: String?,
    @JvmField @ColumnInfo(name = "title") val title: String?,
    @JvmField @ColumnInfo(name = "size") val size: Long,
    @JvmField @ColumnInfo(name = "date_added") val dateAdded: Long,
    @JvmField @ColumnInfo(name = "date_modified") val dateModified: Long,
    @JvmField @ColumnInfo(name = "video_length") val videoLength: Long,
    @JvmField @ColumnInfo(name = "media_type") val mediaType: Int,
    @JvmField @ColumnInfo(name = "mime_type") val mimeType: String?,
    @JvmField @ColumnInfo(name = "uri") val uri: String?,
    @JvmField @ColumnInfo(name = "bucket_name") val bucketName: String?,
    @JvmField @ColumnInfo(name = "path") val path: String?,
    @JvmField @ColumnInfo(name = "hash_value") var hashValue: String?,
    @JvmField @ColumnInfo(name = "p_hash_value") val pHashValue: String? = "",
    @JvmField @ColumnInfo(name = "string_date_modified") val stringDateModified: String?,
    @JvmField @ColumnInfo(name = "modified_month_and_year_string") val modifiedMonthAndYearString: String?,
    @JvmField @ColumnInfo(name = "num_of_duplicates") val numOfDuplicates: Int = 0,
    @JvmField @ColumnInfo(name = "height") val height: Long,
    @JvmField @ColumnInfo(name = "width") val width: Long,
    @JvmField @ColumnInfo(name = "blur_value") var blurValue: Float = 0f,
    @JvmField @ColumnInfo(name = "clear_value") var clearValue: Float = 0f,
    @JvmField @ColumnInfo(name = "note_value") var noteValue: Float = 0f,
    var isSelected: Boolean = false,
    /** The file's thumbnail (PNG, Base64), made by the media engine; not a column. */
    var thumbnail: String? = null,
) : MediaListItem(), Parcelable {

    /** The image classifier's confidence in [topIndex], its best class, and [descriptor], the next one. */
    var modelConfidence: Float = 0f
    var topIndex: Int = -1
    var descriptor: Int = -1

    /** The perceptual hash of the picture, which the media engine stores as its hash value (duplicates share it). */
    var thumbnailHaschIdBytes: String?
        get() = hashValue
        set(value) { hashValue = value }

    /** The media processing worker's names of the classifier's scores (blur, clear, note) and of the picture's hash. */
    var brightness: Float
        get() = blurValue
        set(value) { blurValue = value }
    var hue: Float
        get() = clearValue
        set(value) { clearValue = value }
    var saturation: Float
        get() = noteValue
        set(value) { noteValue = value }
    var dominantColor: String?
        get() = hashValue
        set(value) { hashValue = value }

    /** Whether this is a video (its MIME type), as the media screens ask when they build its MediaStore URI. */
    fun isVideo(): Boolean = mimeType?.startsWith("video") == true

    public companion object {
        /** Reads the fields back in constructor order, as ParcelCreator kind 9 does. */
        @JvmField
        public val CREATOR: Parcelable.Creator<MediaEntity> = object : Parcelable.Creator<MediaEntity> {
            override fun createFromParcel(parcel: Parcel): MediaEntity = parcel.run {
                MediaEntity(
                    readLong(), readString(), readString(), readLong(), readLong(), readLong(), readLong(),
                    readInt(), readString(), readString(), readString(), readString(), readString(),
                    readString(), readString(), readString(), readInt(), readLong(), readLong(),
                    readFloat(), readFloat(), readFloat(), readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<MediaEntity?> = arrayOfNulls(size)
        }
    }

    /** Written in constructor order, which is the order CREATOR (and ParcelCreator kind 9) reads back. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeString(title)
        out.writeLong(size)
        out.writeLong(dateAdded)
        out.writeLong(dateModified)
        out.writeLong(videoLength)
        out.writeInt(mediaType)
        out.writeString(mimeType)
        out.writeString(uri)
        out.writeString(bucketName)
        out.writeString(path)
        out.writeString(hashValue)
        out.writeString(pHashValue)
        out.writeString(stringDateModified)
        out.writeString(modifiedMonthAndYearString)
        out.writeInt(numOfDuplicates)
        out.writeLong(height)
        out.writeLong(width)
        out.writeFloat(blurValue)
        out.writeFloat(clearValue)
        out.writeFloat(noteValue)
        out.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** The file's size for display in the largest 1024-based unit, e.g. "1.5 MB". */
    val formattedSize: String
        get() {
            val (value, unit) = app.datetime.ByteSizeFormatter.toLargestUnit(size)
            return String.format(java.util.Locale.US, "%.1f %s", value, unit)
        }

    /** The file's name, else the last segment of its path. */
    val displayName: String
        get() = name ?: path?.substringAfterLast('/').orEmpty()

    /** The media kind as MediaStore numbers it (1 image, 3 video). */
    val type: Int
        get() = mediaType

    /** The last-modified date for display, as stored by the scan, else formatted from [dateModified] (seconds). */
    fun formattedDate(): String = stringDateModified
        ?: java.text.SimpleDateFormat("dd MMM yyyy, HH:mm", java.util.Locale.US).format(java.util.Date(dateModified * 1000))
}
