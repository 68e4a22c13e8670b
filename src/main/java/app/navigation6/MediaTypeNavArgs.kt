package app.navigation6

import com.zalrozo.beam.clutterfly.presentation.util.MediaType

data class MediaTypeNavArgs(
    val mediaType: MediaType
) {
    /**
     * The printed prefix is the generic "NavArgs", not the class name.
     */
    override fun toString(): String = "NavArgs(mediaType=$mediaType)"
}
