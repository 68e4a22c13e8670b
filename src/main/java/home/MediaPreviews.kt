package home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R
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
