/*
 * Parcelable record of one saved link: its id, name, URL and update time, generated by Parcelize.
 */
package com.zalrozo.bookmarks.ui.ui.screens.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryItem(val id: String, val name: String, val link: String, val updatedTime:Long) : Parcelable
