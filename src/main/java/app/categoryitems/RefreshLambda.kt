@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.categoryitems

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

class RefreshLambda(
    private val repository: SheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; this only calls the repository's hide().
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.hide()
    }
}
