package app.jalnero

import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import kotlinx.coroutines.CoroutineScope

/**
 * The system accepted the delete request of [items], the chunk under way: it leaves the queue and
 * its media leave the media database (RefreshGroupsLambda, which then starts the next chunk or ends).
 */
class DeleteItemsLambda(private val viewModel: JalneRoVM, private val items: List<MediaEntity>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pendingRequests.remove(items)
        RefreshGroupsLambda(viewModel).invoke(scope)
    }
}
