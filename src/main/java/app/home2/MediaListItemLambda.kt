/*
 * Draws the media item at index p for one home category. Duplicate videos get a MediaItemCell; all
 * other categories get a cropped MediaImage with an outline border in the card shape. Both use
 * itemSize and ratio for their modifier and pass the item's bucketName.
 */
package app.home2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.m
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.media.analysis.MediaItem
import app.theme5.AppColors
import app.theme.AppDimens
import app.ui.image.ImageComposables
import app.ui.media.ImageDefaults
import app.ui.shapes.AppShapes
import app.ui.shared.ScreenComposables
import com.zalrozo.beam.clutterfly.presentation.util.MediaType

@Composable
fun t0.b_2.MediaListLazyItemLambda(items: List<MediaItem>, mediaType: HomeScreenDataItem, p: Int, itemSize: Dp, ratio: Float) {
  // get throws IndexOutOfBoundsException unless p is in 0 until items.size, so callers must stay
  // within the list.
  val item2 =  items.get(p)
  // Only the category's MediaType decides the cell kind. The item itself does not affect the
  // choice.
  if (mediaType.mediaType is MediaType.DuplicateVideos) {
    ScreenComposables.MediaItemCell( Modifier.h(itemSize)
        .aspectRatio(ratio, false), item2.bucketName)
  } else {
    ImageComposables.MediaImage(
      Modifier.h(itemSize)
        .aspectRatio(ratio, false)
        .border(AppDimens.current().small, AppColors.current().outline, AppShapes.card)
        .m(AppDimens.current().small), item2.bucketName, null, ImageDefaults.crop, null, false, null
    )
  }
}
