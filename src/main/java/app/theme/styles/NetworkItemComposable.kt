/*
 * Draws one full-width row holding a labeled icon button: hotspot for index 0 and wifi otherwise.
 * Clicks go through NetworkClickLambda, which sends the matching selection to the view model.
 */
package app.theme.styles

import alignment.ItemAlignments
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel
import com.brabedor.datatransferapp.filesharing.R
import app.theme3.ThemeColors
import app.ui.shared.LabeledIconButton

class NetworkItemComposable(private val viewModel: GalriVexViewModel, private val index: Int) {
    /**
     * The LazyItemScope parameter is not used; it lets GalriVexContentLambda call this from inside
     * an item block.
     */
    @Composable
    operator fun invoke(p1: LazyItemScope) {
        when (index) {
            // Any index other than 0 draws the wifi row, so the 1 passed for wifi lands in the
            // else branch.
            0 -> Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = ItemAlignments.container
            ) {
                // The Box gives the row full width, and the button aligns itself with
                // ItemAlignments.content. The icon color passes ThemeColors.white as a raw ULong
                // color value.
                LabeledIconButton(
                    modifier = Modifier.align(ItemAlignments.content),
                    iconRes = R.drawable.ic_hotspot_icon,
                    labelRes = R.string.hotspot,
                    iconColor = androidx.compose.ui.graphics.Color(ThemeColors.white.toULong()),
                    onClick = {
                        NetworkClickLambda(
                            viewModel,
                            0
                        ).invoke()
                    }
                )
            }
            else -> Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = ItemAlignments.container
            ) {
                // Same as the hotspot row, with the wifi icon, the wifi label and click index 1.
                LabeledIconButton(
                    modifier = Modifier.align(ItemAlignments.content),
                    iconRes = R.drawable.ic_lucide_wifi,
                    labelRes = R.string.wifi,
                    iconColor = androidx.compose.ui.graphics.Color(ThemeColors.white.toULong()),
                    onClick = {
                        NetworkClickLambda(
                            viewModel,
                            1
                        ).invoke()
                    }
                )
            }
        }
    }
}
