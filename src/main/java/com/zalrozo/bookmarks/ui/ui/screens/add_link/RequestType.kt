package com.zalrozo.bookmarks.ui.ui.screens.add_link

import android.os.Parcel
import android.os.Parcelable
import com.zalrozo.bookmarks.ui.ui.screens.common.model.Category
import com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

/** Why the add-link screen is open: to add a new link or to edit an existing one. */
sealed interface RequestType : Parcelable {

    /** Adds a link, into [category] when one is given. */
    data class AddLink(val category: Category?) : RequestType {
        override fun describeContents(): Int = 0

        /** A 0 flag for no category, else 1 and the category: the order AddLinkRequestCreator reads. */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (category == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                category.writeToParcel(out, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AddLink> = AddLinkRequestCreator()
        }
    }

    /** Edits [categoryItem] of [category]. */
    data class EditLink(val category: Category, val categoryItem: CategoryItem) : RequestType {
        override fun describeContents(): Int = 0

        /** The category, then the item: the order EditLinkRequestCreator reads. */
        override fun writeToParcel(out: Parcel, flags: Int) {
            category.writeToParcel(out, flags)
            categoryItem.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EditLink> = EditLinkRequestCreator()
        }
    }
}
