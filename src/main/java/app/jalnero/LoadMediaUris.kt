/*
 * Stores the first pending group as the view model's visible items and maps each entity to a
 * content URI. It then emits a BranchAction on branch 0, which wraps an intent sender for those
 * URIs. When no group is pending, it launches ComposeDestination in the view model scope instead.
 */
package app.jalnero

import android.content.ContentUris
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.provider.MediaStore
import android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY
import androidx.lifecycle.viewModelScope
import com.zalrozo.beam.clutterfly.presentation.media_groups.JalneRoVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds media URIs for the first pending group and emits them; with no group left,
 * launches [ComposeDestination].
 */
class LoadMediaUris(private val viewModel: JalneRoVM) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A missing first group and an empty first group are treated alike, and both lead to
        // ComposeDestination.
        val entities = viewModel.pendingRequests.firstOrNull() ?: emptyList()
        viewModel.visibleItems = entities
        if (entities.isNotEmpty()) {
            val uris: List<Uri> = viewModel.visibleItems.map { entity ->
                if (SDK_INT >= 30) {
                    if (entity.isVideo()) {
                        ContentUris.withAppendedId(
                            MediaStore.Video.Media.getContentUri(VOLUME_EXTERNAL_PRIMARY),
                            entity.id
                        )
                    } else {
                        ContentUris.withAppendedId(
                            MediaStore.Images.Media.getContentUri(VOLUME_EXTERNAL_PRIMARY),
                            entity.id
                        )
                    }
                } else {
                    Uri.parse(entity.uri)
                }
            }
            viewModel.emit(BranchAction(viewModel, uris, 0))
        } else {
            viewModel.viewModelScope.launch(block = ComposeDestination(viewModel))
        }
    }
}
