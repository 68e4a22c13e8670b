package destinations

import androidx.lifecycle.SavedStateHandle
import app.navigation6.MediaEntityNavArgs
import app.navigation6.MediaTypeNavArgs
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

/**
 * The navigation arguments of a destination, read from the [SavedStateHandle] that Navigation
 * fills from the route (each argument under its name, as its destination's parseArgs reads it).
 */
@Suppress("UNCHECKED_CAST")
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T = when (argsClass) {
    MediaEntityNavArgs::class.java -> MediaEntityNavArgs(
        argsContainer.get<MediaEntity>("mediaEntityModel")
            ?: throw RuntimeException("'mediaEntityModel' argument is mandatory, but was not present!")
    )
    MediaTypeNavArgs::class.java -> MediaTypeNavArgs(
        argsContainer.get<MediaType>("mediaType")
            ?: throw RuntimeException("'mediaType' argument is mandatory, but was not present!")
    )
    navargs.FileInfoArgs::class.java -> navargs.FileInfoArgs(
        argsContainer.get<String>("filePath")
            ?: throw RuntimeException("'filePath' argument is mandatory, but was not present!")
    )
    H7.EntryArgs::class.java -> H7.EntryArgs(
        argsContainer.get<c8.EntryDestination>("destination")
            ?: throw RuntimeException("'destination' argument is mandatory, but was not present!")
    )
    H7.FileExplorerArgs::class.java -> H7.FileExplorerArgs(
        argsContainer.get<N7.FileExplorerSource>("source")
            ?: throw RuntimeException("'source' argument is mandatory, but was not present!")
    )
    navigation.DownloadsRoute::class.java -> navigation.DownloadsRoute
    else -> throw IllegalArgumentException("Class $argsClass is not a navigation arguments class!")
} as T
