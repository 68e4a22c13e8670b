package home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R
import com.zalrozo.beam.clutterfly.presentation.util.MediaType
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import preview.UriPreview

/**
 * A media group's card content: the first medium's preview clipped to [shape] (a play mark over
 * videos), the group's title and its count; dimmed while not [enabled].
 */
@Composable
fun MediaPreviewContent(
    shape: Shape,
    mediaList: List<MediaEntity>,
    count: Int,
    showPlayIcon: Boolean,
    title: String,
    enabled: Boolean,
) {
    Box(modifier = Modifier.fillMaxSize().clip(shape).alpha(if (enabled) 1f else 0.5f)) {
        mediaList.firstOrNull()?.uri?.let { UriPreview(it) }
        if (showPlayIcon) {
            Image(
                painter = painterResource(R.drawable.ic_play_icon),
                contentDescription = null,
                modifier = Modifier.size(32.dp).align(Alignment.Center),
            )
        }
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(8.dp)) {
            Text(text = title)
            Text(text = count.toString())
        }
    }
}

/** The all-media card's content: its title and count over the first medium's preview. */
@Composable
fun AllMediaCardContent(title: String, mediaList: List<MediaEntity>, count: Int, enabled: Boolean) {
    MediaPreviewContent(androidx.compose.ui.graphics.RectangleShape, mediaList, count, false, title, enabled)
}

/** One media group of the storage cleaner's home list: its type (and count), title and media. */
data class MediaListItem(val type: MediaType, val titleRes: Int, val mediaList: List<MediaEntity>)

/** One medium of a group's row: its preview, [height] high at [aspectRatio]; dimmed while not [enabled]. */
@Composable
fun MediaThumbnail(media: MediaEntity, enabled: Boolean, height: Dp, aspectRatio: Float) {
    Box(modifier = Modifier.height(height).aspectRatio(aspectRatio).clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp)).alpha(if (enabled) 1f else 0.5f)) {
        media.uri?.let { UriPreview(it) }
    }
}
