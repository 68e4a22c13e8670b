/*
 * A composable that passes its eleven arguments, unchanged and in the same order, to
 * CapitalizationMapper.SelectionScreen and adds nothing else. Callers must match arguments by
 * position and type. pagerState takes a Modifier, pageSpacing a LazyListState, callback a
 * LazyGridState, viewModel a WindowSizeClass and navigator the click callback.
 */
package app.beam.selection

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.account.ContentType
import app.share2.FileShareHandler
import app.ui.lazy.LazyGridState
import app.ui3.WindowSizeClass
import routing.Navigator
import helpers.CapitalizationMapper

@Composable
fun SelectionScreenContent(
    state: BoxScope,
    pagerState: Modifier,
    pageSpacing: LazyListState,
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
