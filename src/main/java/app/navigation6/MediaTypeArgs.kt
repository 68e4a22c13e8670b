package app.navigation6

import com.zalrozo.beam.clutterfly.presentation.util.MediaType

/**
 * Holds the single argument that MediaListScreenDestination.parseArgs reads from the bundle.
 */
data class MediaTypeArgs(val mediaType: MediaType) {
    // Printed under the generic navigation argument class name.
    override fun toString(): String = "NavArgs(mediaType=$mediaType)"
}
