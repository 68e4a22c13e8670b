/*
 * Chooses one repository flow by the view model's media type and collects it on the caller's
 * coroutine until the flow ends or the coroutine is cancelled. Each value goes to a
 * DispatchingCollector bound to the view model and the caller's scope.
 */
package app.jalnero

import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import app.dispatch.DispatchingCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Subscribes to the appropriate media group flow based on the media type.
 */
class CollectJalneRo(private val viewModel: JalneRoVM) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(owner: CoroutineScope) {
        val clutterFlyCore = viewModel.clutterFlyCore
        val flow = when (viewModel.mediaType) {
            is MediaType.DuplicateImages -> clutterFlyCore.duplicateMediaRepository.observeDuplicateMedia()
            is MediaType.DuplicateVideos -> clutterFlyCore.duplicateVideoRepository.observeDuplicateVideoMedia()
            is MediaType.SimilarImages -> clutterFlyCore.similarMediaRepository.observeSimilarMedia()
            is MediaType.RelatedImages -> clutterFlyCore.relatedMediaRepository.observeRelatedImageMedia()
            else -> null
        }
        // Media types other than the four listed give null, so nothing is collected and invoke
        // returns at once.
        flow?.collect(DispatchingCollector(9, viewModel, owner))
    }
}
