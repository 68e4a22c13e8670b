/*
 * Parcelable record of a category's id, name, item count and icon spec, with parcel code generated
 * by Parcelize.
 */
package com.zalrozo.bookmarks.ui.ui.screens.common.model

import android.os.Parcelable
import result2.CategoryIconSpec
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(val id: String, val name: String, val items:Int, val categoryType: CategoryIconSpec) : Parcelable
