package app.beam.selection

import androidx.compose.runtime.Composable
import app.account.ContentType
import app.share2.FileShareHandler
import app.tiles.IntPairValue
import app.ui.layout.BoxScope
import app.ui.lazy.LazyGridState
import app.ui3.WindowSizeClass
import ui.color.Modifier
import routing.Navigator
import helpers.CapitalizationMapper

/**
 * Every argument goes straight to SelectionScreen by position in this order, so reordering
 * parameters here changes what the callee receives.
 */
@Composable
fun SelectionScreenContent(
    state: BoxScope,
    pagerState: Modifier,
    pageSpacing: IntPairValue,
    callback: LazyGridState,
    category: ContentType,
    items: List<Any?>,
    enabled: Boolean,
    scope: FileShareHandler,
    dataSource: Navigator,
    viewModel: WindowSizeClass,
    navigator: (Any?) -> Unit
) {
    CapitalizationMapper.SelectionScreen(
        state,
        pagerState,
        pageSpacing,
        callback,
        category,
        items,
        enabled,
        scope,
        dataSource,
        viewModel,
        navigator
    )

}
