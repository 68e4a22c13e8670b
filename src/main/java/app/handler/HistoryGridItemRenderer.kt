/*
 * Renders one lazy grid cell as a ContentItem and serves as the Compose item lambda that receives
 * the scope, index, item, Composer and change flags. Each public constructor fixes a mode: 0 for
 * history entries and 1 for selection-confirmation entries. invoke branches on that mode. It then
 * casts both the view model and the item to the types the mode implies. A constructor or item of
 * the wrong kind therefore ends in a ClassCastException, not a silent fallback.
 */
package app.handler

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import app.beam.selection.Content
import app.beam.selection.ContentClickHandler
import app.compose.lambda.ScreenLambda
import app.dashboard.ui.ContactSelectionLambda
import app.mapping.ContentItem
import app.share2.FileShareHandler
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.beam.share.presentation.history.HistoryViewModel
import com.zalrozo.beam.share.presentation.sender.selection_confirmation.SelectionConfirmationVM
import com.zalrozo.migration.model.DataContent
import kotlin.jvm.functions.Function5
import kotlinx.coroutines.CoroutineScope
import navigator.Navigator
/**
 * Private, so the mode is set only by the two constructors below, and each one pairs the mode with
 * the matching view model type.
 */
class HistoryGridItemRenderer private constructor(
    private val mode: Int,
    private val actions: CoroutineScope,
    private val exportSource: FileShareHandler,
    private val onComplete: Navigator,
    private val viewModel: BaseAdViewModel<*, *>,
) : Function5<LazyGridItemScope, Int, Any, Composer, Int, Unit> {
    /**
     * History mode: the grid must supply DataContent items, and clicks go to a ScreenLambda that
     * holds the scope, share handler, navigator and HistoryViewModel.
     */
    constructor(
        actions: CoroutineScope,
        exportSource: FileShareHandler,
        onComplete: Navigator,
        model: HistoryViewModel,
    ) : this(
        mode = 0,
        actions = actions,
        exportSource = exportSource,
        onComplete = onComplete,
        viewModel = model,
    )

    /**
     * Selection mode: the grid must supply Content items, and the view model is stored as a
     * SelectionConfirmationVM for the ContactSelectionLambda.
     */
    constructor(
        viewModel: SelectionConfirmationVM,
        actions: CoroutineScope,
        exportSource: FileShareHandler,
        onComplete: Navigator,
    ) : this(
        mode = 1,
        actions = actions,
        exportSource = exportSource,
        onComplete = onComplete,
        viewModel = viewModel,
    )

    override fun invoke(gridScope: LazyGridItemScope, index: Int, item: Any, composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // The cast makes the item usable as DataContent below and throws if the grid holds
                // anything else.
                item as DataContent
                ContentItem(
                    null,
                    item.contentType,
                    item,
                    false,
                    0,
                    false,
                    false,
                    null,
                    null,
                    null,
                    ScreenLambda(
                        6,
                        this.actions,
                        this.exportSource,
                        this.onComplete,
                        viewModel as HistoryViewModel,
                    ),
                    composer, 3584, 0, 1009
                )
            }

            else -> {
                // Content wraps a DataContent, so the type and data passed on come from
                // item.dataContent. The raw item and its index go to ContactSelectionLambda
                // together with the view model.
                item as Content
                ContentItem(
                    null,
                    item.dataContent.contentType,
                    item.dataContent,
                    false,
                    0,
                    false,
                    true,
                    null,
                    ContactSelectionLambda(
                        viewModel as SelectionConfirmationVM,
                        index,
                        item,
                        4,
                    ),
                    null,
                    ContentClickHandler(
                        actions = this.actions,
                        exportSource = this.exportSource,
                        onComplete = this.onComplete,
                        dispatcherMode = 2,
                    ),
                    composer, 1576448, 0, 689
                )
            }
        }

    }
}
