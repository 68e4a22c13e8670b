/*
 * Draws the searching-for-devices box in one of two forms, chosen by variant. Variant 1 draws five
 * SearchingRing layers over the available area and a filled 160dp circle, then renders a second
 * instance with variant 0 inside that circle. Any other variant draws a phone icon above a
 * one-line searching label, followed by the portrait device content for the given scope.
 */
package app.searching

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R
import icons.IconImage
import theme.SearchingCircleColor
import typography.AppText

internal class SearchingBoxContent(
    val devices: List<Any>,
    val variant: Int,
) {

    @Composable
    fun renderBoxContent(scope: BoxWithConstraintsScope) {
        // Only 1 selects the ring layout. Zero and every other value fall to the else branch,
        // which is also what ends the nesting.
        when (variant) {
            1 -> {
                // i runs from 0 to 4, so the third argument is 0, 600, 1200, 1800 and 2400.
                repeat(5) { i -> SearchingRing(scope.maxWidth, scope.maxHeight, 600 * i) }
                BoxWithConstraints(
                    modifier = Modifier.size(160.dp).background(SearchingCircleColor, CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // The nested call receives the inner box's scope, so its portrait content is
                    // laid out within the 160dp circle rather than the outer area.
                    SearchingBoxContent(devices, 0).renderBoxContent(this)
                }
            }
            else -> {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    IconImage(
                        Modifier.size(54.dp, 60.dp),
                        R.drawable.ic_lucide_smartphone,
                        null,
                    )
                    Spacer(Modifier.height(8.dp))
                    AppText(
                        modifier = Modifier.padding(10.dp),
                        text = stringResource(R.string.lb_searching),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                // Emitted after the Column, at the same level, using whichever scope this call was
                // given.
                SearchingContentPortrait(scope, devices)
            }
        }
    }

}
