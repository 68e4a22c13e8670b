/*
 * Passes a result key and the known categories to the add-category screen, packed into a parcel as
 * the key, then a count, then each category.
 */
package com.zalrozo.bookmarks.ui.ui.screens.add_category

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.a_2
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category

data class AddCategoryNavArgs(
    val resultKey: String,
    val categories: List<Category>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(resultKey)
        // The count tells a reader how many category entries follow; an empty list writes 0 and
        // nothing after it.
        out.writeInt(categories.size)
        for (category in categories) {
            category.writeToParcel(out, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AddCategoryNavArgs> =
            a_2(25) as Parcelable.Creator<AddCategoryNavArgs>
    }
}
