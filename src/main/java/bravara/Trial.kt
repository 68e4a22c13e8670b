/*
 * Immutable value for an item with text, a drawable resource and an active flag.
 */
package bravara

import androidx.annotation.DrawableRes

data class Trial(
    val title: String,
    val description: String,
    @DrawableRes val image: Int,
    val active: Boolean
)
