@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.categoryitems

import app.flow2.r3
import kotlinx.coroutines.CoroutineScope

class RefreshLambda(
    private val repository: r3
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused; this only calls the repository's hide().
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.hide()
    }
}
