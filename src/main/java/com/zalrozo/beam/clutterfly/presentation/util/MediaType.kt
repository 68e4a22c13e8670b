/*
 * Names the media groups a list screen can show, each carrying a count. As @Parcelize Parcelable
 * values they can be written to a Parcel, for example in navigation arguments and saved state. As
 * data classes, two values are equal when both type and count match.
 */
package com.zalrozo.beam.clutterfly.presentation.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over MediaType can cover every group without an else branch, and a new group
 * has to be declared here.
 */
sealed interface MediaType : Parcelable {
    /**
     * Each group supplies its own count through its constructor property.
     */
    val count: Int

    @Parcelize
    data class WeChat(override val count: Int) : MediaType

    @Parcelize
    data class Signal(override val count: Int) : MediaType

    @Parcelize
    data class Facebook(override val count: Int) : MediaType

    @Parcelize
    data class Whatsapp(override val count: Int) : MediaType

    @Parcelize
    data class DuplicateImages(override val count: Int) : MediaType

    @Parcelize
    data class DuplicateVideos(override val count: Int) : MediaType

    @Parcelize
    data class SimilarImages(override val count: Int) : MediaType

    @Parcelize
    data class RelatedImages(override val count: Int) : MediaType

    @Parcelize
    data class Notes(override val count: Int) : MediaType

    @Parcelize
    data class Line(override val count: Int) : MediaType

    @Parcelize
    data class Telegram(override val count: Int) : MediaType

    @Parcelize
    data class ScreenShots(override val count: Int) : MediaType

    @Parcelize
    data class BlurImages(override val count: Int) : MediaType

    @Parcelize
    data class AllMedia(override val count: Int) : MediaType
}
