/*
 * Renders data-content items as Compose UI in two forms: a square grid tile (ContentItem) and a
 * 60dp list row (ContentListItem). Both pass the preview to ContentThumbnail and the selection dot
 * to SelectionIndicator. ContentThumbnail picks a renderer from the thumbnail subtype, then from
 * the content type's ordinal and the item's capability, and falls back to a file-type icon when an
 * image fails to load. Selection and enabled flags come in as parameters and become an animated
 * scale, overlays and click routing, and every user action is sent back through the caller's
 * callbacks.
 */
package app.mapping

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.account.ContentType
import app.beam.selection.Content
import app.files.FileTypeIcon
import app.format.units.Capability
import app.sizing.ItemSize
import app.thumbnail.ThumbnailDefaults
import ui.colors.AppColors
import app.tutorial.AsyncImage
import app.tutorial.ResourceImage
import app.ui.text.AppText
import app.ui.typography.AppTypography
import com.zalrozo.migration.model.DataContent
import com.zalrozo.migration.model.DataContentThumbnail
import com.brabedor.datatransferapp.filesharing.R

/**
 * Draws a 24dp round image button in the top-end corner of the enclosing Box. It is a BoxScope
 * extension, so it can only be called inside a Box, and that is what makes align available.
 */
@Composable
private fun BoxScope.ShareCrossButton(
    onClick: () -> Unit,
) {

    // The clip comes before clickable so the click ripple is drawn as a circle and not as a
    // square.
    ResourceImage(
        modifier = Modifier
            .size(24.dp)
            .align(Alignment.TopEnd)
            .clip(CircleShape)
            .clickable { onClick() },
        res = R.drawable.ic_share_cross,
        contentDescription = null
    )
}


/**
 * Picks a preview in two steps: first by thumbnail subtype, then, for path thumbnails, by
 * content-type ordinal and capability. The index only tells 3 apart from everything else: 3 gives
 * 16dp insets and two-line icon titles, any other value gives 8dp and one line.
 */
@Composable
private fun ContentThumbnail(
    modifier: Modifier = Modifier,
    contentType: ContentType,
    selected: Boolean = false,
    thumbnail: DataContentThumbnail,
    name: String,
    capability: Capability,
    index: Int = 3,
) {
    // Computed once on first composition; later changes of selected or index are not picked up.
    val imageModifier = remember {
        // For example, selected=true fills the box with no inset, while selected=false with
        // index=3 insets the image by 16dp on every side.
        if (selected) {
            Modifier.fillMaxSize()
        } else if (index == 3) {
            Modifier.padding(16.dp).fillMaxSize()
        } else {
            Modifier.padding(8.dp).fillMaxSize()
        }
    }
    // Unlike imageModifier, the icon inset ignores selected, so file-type icons always keep their
    // padding.
    val iconModifier = remember {
        if (index == 3) Modifier.padding(16.dp).fillMaxSize() else Modifier.padding(8.dp).fillMaxSize()
    }
    // For example, index 3 allows a two-line title, and index 0 clips it to one line.
    val maxLines = remember { if (index == 3) 2 else 1 }
    Box(
        modifier = modifier
    ) {
        // A null bitmap falls back to the generic file drawable as the image model. Any thumbnail
        // subtype other than Bitmap or Path goes to the empty else branch and draws nothing.
        when (thumbnail) {
            is DataContentThumbnail.Bitmap -> AsyncImage(
                modifier = imageModifier,
                model = thumbnail.bitmap ?: R.drawable.ic_file,
                showLoader = false,
            )

            is DataContentThumbnail.Path -> {
                // Layout is chosen by the position of the content type in its enum.
                when (contentType.ordinal) {
                    // Clips to the same 20dp corners as the tiles. If loading fails, the music
                    // icon is used only for AUDIO, and any other type gets the generic file icon.
                    0, 1 -> AsyncImage(
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(20.dp)),
                        model = thumbnail.path,
                        contentScale = ThumbnailDefaults.scale,
                        showLoader = false,
                        error = {
                            FileTypeIcon(
                                modifier = iconModifier,
                                iconRes = if (contentType == ContentType.AUDIO) R.drawable.ic_music else R.drawable.ic_file,
                                title = name,
                                maxLines = maxLines,
                            )
                        },
                    )

                    // The error icon here gets a plain Modifier, so it has none of the inset that
                    // iconModifier would add.
                    2 -> AsyncImage(
                        modifier = imageModifier,
                        model = thumbnail.path,
                        showLoader = false,
                        error = {
                            FileTypeIcon(
                                modifier = Modifier,
                                iconRes = R.drawable.ic_file,
                                title = name,
                                maxLines = maxLines,
                            )
                        },
                    )

                    // For these ordinals the capability decides. PICTURES and VIDEOS load the path
                    // as a square image. Every other capability skips loading entirely and shows
                    // the icon, which is the music icon when the type is AUDIO or the capability
                    // is AUDIOS.
                    3, 4 -> when (capability) {
                        Capability.PICTURES, Capability.VIDEOS -> AsyncImage(
                            modifier = Modifier.fillMaxSize().aspectRatio(1f),
                            model = thumbnail.path,
                            contentScale = ThumbnailDefaults.scale,
                            showLoader = false,
                            error = {
                                FileTypeIcon(
                                    modifier = iconModifier,
                                    iconRes = if (capability == Capability.AUDIOS) R.drawable.ic_music else R.drawable.ic_file,
                                    title = name,
                                    maxLines = maxLines,
                                )
                            },
                        )

                        else -> FileTypeIcon(
                            modifier = iconModifier,
                            iconRes = if (contentType == ContentType.AUDIO || capability == Capability.AUDIOS) R.drawable.ic_music else R.drawable.ic_file,
                            title = name,
                            maxLines = maxLines,
                        )
                    }
                }
                // Drawn after the thumbnail, so the 35dp video badge sits on top of it in the
                // centre. The badge is only reachable in the Path branch, so Bitmap thumbnails
                // never get it.
                if (contentType == ContentType.VIDEO) {
                    ResourceImage(
                        modifier = Modifier.size(35.dp).align(Alignment.Center),
                        res = R.drawable.ic_video,
                        contentDescription = "video"
                    )
                }
            }

            else -> {}
        }
    }
}

/**
 * Draws nothing when visible is false. Otherwise it draws a 28dp circle, teal when selected and
 * grey when not.
 */
@Composable
private fun SelectionIndicator(
    selected : Boolean,
    visible : Boolean,
    mode : ContentLayout,
) {
    if (visible) {
        val color = if (selected) AppColors.colorTeal else AppColors.colorGrey
        val modifier = Modifier
            .size(28.dp)
            .clip(CircleShape)
            .background(color)
        // The two modes differ only in their container type. Both centre the same 1dp box inside
        // the circle, so they look the same.
        when (mode) {
            ContentLayout.LIST -> Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(modifier = Modifier.size(1.dp))
            }

            ContentLayout.GRID -> Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                Box(modifier = Modifier.size(1.dp))
            }
        }
    }

}

/**
 * Square grid tile. It shrinks through an animation when selected or enabled and layers the
 * selection dot and corner button over the thumbnail.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ContentItem(
    modifier: Modifier = Modifier,
    contentType: ContentType,
    dataContent: DataContent,
    selectionVisible: Boolean,
    index: Int = 3,
    selected: Boolean = true,
    enabled: Boolean = false,
    mode : ItemSize = ItemSize.EXTRA_SMALL,
    onClick: () -> Unit = {},
    onLongClick: () -> Unit = {},
    onShare: (DataContent) -> Unit = {},
) {
    // The first matching case wins. Selected with selection visible gives 0.8. Otherwise enabled
    // gives 0.9. Anything else gives 1.0. The value animates toward whichever target applies.
    val scale by animateFloatAsState(
        targetValue = if (selected && selectionVisible) 0.8f else if (enabled) 0.9f else 1.0f,
        label = "item_scale"
    )

    Box(
        modifier = modifier
    ) {
        // Scale comes before clip, background and border, so the whole tile, border included,
        // shrinks as one. In combinedClickable, both handlers act only while selected is true: a
        // long press sends dataContent to onShare, and a tap calls onLongClick.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .scale(scale)
                .clip(RoundedCornerShape(20.dp))
                .background(AppColors.colorItemBackground)
                .border(BorderStroke(1.dp, AppColors.colorOutline.copy(alpha = 0.16f)), RoundedCornerShape(20.dp))
                .combinedClickable(
                    onLongClick = { if (selected) onShare(dataContent) },
                    onClick = { if (selected) onLongClick() },
                )
                .padding(1.dp)
        ) {
            // No selected value is passed, so the default false applies, and image thumbnails keep
            // their index-based inset.
            ContentThumbnail(
                modifier = Modifier.fillMaxSize().align(Alignment.Center),
                contentType = contentType,
                thumbnail = dataContent.thumbnail,
                name = dataContent.name,
                capability = dataContent.capability,
                index = index,
            )
        }
        // The indicator is drawn in the outer Box after the tile, so it overlays the tile. Because
        // selected is passed as its visibility, the dot appears only for selected items and is
        // always teal.
        if (selectionVisible) {
            SelectionIndicator(
                selected = true,
                visible = selected,
                mode = ContentLayout.GRID
            )
        }
        // The corner button exists only while enabled is true, and tapping it calls onClick.
        if (enabled) {
            ShareCrossButton(onClick = onClick)
        }
    }
}

/**
 * Full-width list row: thumbnail on the left, a one-line name in the middle, and the selection dot
 * on the right.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ContentListItem(
    modifier: Modifier = Modifier,
    data: Content,
    index: Int,
    contentType: ContentType,
    selectionVisible: Boolean = true,
    onClick: (index: Int) -> Unit = {},
    onLongClick: (Content) -> Unit = {},
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(4.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // A tap reports the row's index only while selection is visible. A long press always
        // passes the whole Content, whatever the selection state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clip(RoundedCornerShape(20.dp))
                .combinedClickable(
                    onLongClick = { onLongClick(data) },
                    onClick = { if (selectionVisible) onClick(index) },
                )
                .background(AppColors.colorItemBackground)
                .border(BorderStroke(1.dp, AppColors.colorTeal.copy(alpha = 0.16f)), RoundedCornerShape(20.dp))
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // Fixed 48dp slot. ContentThumbnail gets selected=true and the default index 3, so
            // bitmap images fill the slot with no inset, while icons keep the 16dp inset and a
            // two-line title.
            Column(
                modifier = Modifier
                    .width(48.dp)
                    .height(48.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ContentThumbnail(
                    modifier = Modifier.fillMaxSize().align(Alignment.CenterHorizontally),
                    contentType = contentType,
                    selected = true,
                    thumbnail = data.dataContent.thumbnail,
                    name = data.dataContent.name,
                    capability = data.dataContent.capability,
                )
            }
            // The weight gives this column the width left between the thumbnail and the indicator,
            // so long names end in an ellipsis instead of pushing the dot out of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                AppText(
                    text = data.dataContent.name,
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp),
                    color = AppColors.colorText,
                    style = AppTypography.itemTitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // Shows data.selected. When selectionVisible is false the dot is hidden, and the same
            // flag also blocks taps on the row.
            SelectionIndicator(
                selected = data.selected,
                visible = selectionVisible,
                mode = ContentLayout.LIST
            )
        }
    }
}
