/*
 * Wraps one MediaEntity as typed navigation arguments and prints it under a generic NavArgs label.
 */
package app.navigation6

import com.zalrozo.storage.engine.api.old.model.MediaEntity

data class MediaEntityNavArgs(
    val mediaEntityModel: MediaEntity
) {
    override fun toString(): String = "NavArgs(mediaEntityModel=$mediaEntityModel)"
}
