/*
 * Callback whose argument type depends on index: index 0 reacts to a navigation result, and any
 * other index fills a lazy list with the chooser's items.
 */
package app.theme.styles

import androidx.compose.foundation.lazy.LazyListScope
import com.zalrozo.beam.clone.presentation.choose_network.GalriVexViewModel
import navresult.ResultState
import navresult.ValueWrapper

class GalriVexContentLambda(
    private val viewModel: GalriVexViewModel,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val result = p1 as ResultState
                // Only a ValueWrapper whose source is true triggers SelectWifi; the source must be
                // a Boolean, or the cast throws.
                if (result is ValueWrapper && (result.source as Boolean)) {
                    viewModel.handleEvent(SelectWifi)
                }
            }
            else -> {
                // Items of the network chooser list: hotspot entry, then wifi entry
                val scope = p1 as LazyListScope
                // Items appear in the order of these calls, and the static rows come from
                // GalriVexComposableSingletons.
                scope.item(content = GalriVexComposableSingletons.headerItem)
                scope.item(content = GalriVexComposableSingletons.subheaderItem)
                val hotspotItem = NetworkItemComposable(viewModel, 0)
                // The item block hands its LazyItemScope to the composable, and index 0 draws the
                // hotspot button.
                scope.item { hotspotItem(this) }
                scope.item(content = GalriVexComposableSingletons.afterHotspotItem)
                scope.item(content = GalriVexComposableSingletons.separatorItem)
                scope.item(content = GalriVexComposableSingletons.beforeWifiItem)
                val wifiItem = NetworkItemComposable(viewModel, 1)
                scope.item { wifiItem(this) }
                scope.item(content = GalriVexComposableSingletons.footerItem)
            }
        }
    }
}
