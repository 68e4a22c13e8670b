/*
 * Holds one backed-up category with its bookmarks in a form Android can flatten into a Parcel and
 * rebuild. writeToParcel writes the scalar fields in a fixed order, then the bookmark count, then
 * each BookmarkItem in turn. CREATOR.createFromParcel reads them back in exactly that order, so
 * the two methods must always change together. A null string read from the parcel becomes an empty
 * string.
 */
package com.zalrozo.bookmarks.engine.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BackupItem(
    val id: String,
    val name: String,
    val edited: Boolean,
    val nonEditAble: Boolean,
    val categoryType: String,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val bookmarksList: List<BookmarkItem>
) : Parcelable {
    /**
     * Named CREATOR so Android's Parcelable machinery can find it as the class's static creator
     * field.
     */
    companion object CREATOR : Parcelable.Creator<BackupItem> {
        override fun createFromParcel(parcel: Parcel): BackupItem {
            // Each read must mirror writeToParcel's order, or every later field shifts and decodes
            // as the wrong type.
            val id = parcel.readString() ?: ""
            val name = parcel.readString() ?: ""
            // Booleans travel as ints, and any nonzero value reads back as true.
            val edited = parcel.readInt() != 0
            val nonEditAble = parcel.readInt() != 0
            val categoryType = parcel.readString() ?: ""
            val createdAt = parcel.readLong()
            val updatedAt = parcel.readLong()
            // The count written before the list tells how many nested records follow. For example,
            // 3 means three BookmarkItem records are read in sequence from the current parcel
            // position.
            val numBookmarks = parcel.readInt()
            val bookmarksList = mutableListOf<BookmarkItem>()
            repeat(numBookmarks) {
                val bookmarkItem = BookmarkItem.createFromParcel(parcel)
                bookmarksList.add(bookmarkItem)
            }
            // The timestamps come from the parcel here, so the current-time defaults apply only
            // when the constructor is called elsewhere.
            return BackupItem(
                id,
                name,
                edited,
                nonEditAble,
                categoryType,
                createdAt,
                updatedAt,
                bookmarksList
            )
        }

        override fun newArray(size: Int): Array<BackupItem?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(if (edited) 1 else 0)
        parcel.writeInt(if (nonEditAble) 1 else 0)
        parcel.writeString(categoryType)
        parcel.writeLong(createdAt)
        parcel.writeLong(updatedAt)
        // The size must precede the items so createFromParcel knows how many to read, and the
        // flags pass through unchanged to each item.
        parcel.writeInt(bookmarksList.size)
        bookmarksList.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    /**
     * Holds one bookmark and the id of its category. It uses the same Parcel pattern, without a
     * nested list.
     */
    @Keep
    data class BookmarkItem(
        val id: String,
        val name: String,
        val link: String,
        val createdAt: Long,
        val updatedAt: Long,
        val edited: Boolean,
        val categoryId: String
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<BookmarkItem> {
            override fun createFromParcel(parcel: Parcel): BookmarkItem {
                // The order is id, name, link, the two timestamps, edited, then categoryId. Here
                // edited comes after the timestamps, unlike in BackupItem.
                val id = parcel.readString() ?: ""
                val name = parcel.readString() ?: ""
                val link = parcel.readString() ?: ""
                val createdAt = parcel.readLong()
                val updatedAt = parcel.readLong()
                val edited = parcel.readInt() != 0
                val categoryId = parcel.readString() ?: ""
                return BookmarkItem(id, name, link, createdAt, updatedAt, edited, categoryId)
            }

            override fun newArray(size: Int): Array<BookmarkItem?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Must keep the same field order as createFromParcel above.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(link)
            parcel.writeLong(createdAt)
            parcel.writeLong(updatedAt)
            parcel.writeInt(if (edited) 1 else 0)
            parcel.writeString(categoryId)
        }
    }
}
