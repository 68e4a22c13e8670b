/*
 * Builds the dashboard's recommendation cards concurrently and, when at least one is produced,
 * appends a recommendations header followed by those cards to the view model's UI item list.
 */
package app.state2

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.home.model.HeaderItem
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import com.zalrozo.beam.dashboard.ui.home.DashboardViewModel
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class RecommendationsCollectLambda(
    private val viewModel: DashboardViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val itemsProvider = viewModel.dashboardItemsProvider
        // Build all summaries in parallel; only the non-null ones are shown.
        val collection = listOf(
            scope.async { viewModel.buildUnwantedMediaSummary() },
            scope.async { viewModel.buildIncompleteContactsSummary() },
            scope.async { viewModel.buildSimilarContactsSummary() },
            scope.async { viewModel.buildWhatsAppSummary() },
        )
        // If any builder throws, awaitAll throws too and nothing is added; null results are
        // dropped while the four builders' order is kept.
        val list =
            collection.awaitAll().filterNotNull()
        // With every summary null the list stays untouched, so no header appears without cards.
        if (list.isNotEmpty()) {
            val itemList: SnapshotStateList<Any> = viewModel.mutableUiState
            // The cast throws ClassCastException unless the provider is a StringColorResources.
            val stringResources = itemsProvider as StringColorResources
            val s = stringResources.stringResource
                .getString(R.string.recommendations)
            var headerConfig = ButtonConfiguration(
                s,
                ButtonIcon.H6,
                ButtonStyle.SEMI_BOLD,
                com.ironsource.sdk.mediation.R.color.black
            )
            // The header comes first, so two non-null summaries add three items at the list's end.
            itemList.addAll(
                (listOf(
                    HeaderItem(
                        headerConfig,
                        null
                    )
                ) + list)
            )
        }
    }
}
