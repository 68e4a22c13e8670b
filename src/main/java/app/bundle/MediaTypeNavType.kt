package app.bundle

import app.navargs.serializer.StringSerializer
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

/** The nav type of the storage cleaner's `{mediaType}` argument (the media list and media group screens). */
val mediaTypeNavType = MediaTypeArgType(StringSerializer(MediaType::class.java))

/** The same nav type as its other callers name it. */
object MediaTypeNavType {
    val navType: MediaTypeArgType
        get() = mediaTypeNavType
}
