/*
 * Renders a count: kind 0 shows it with TotalCountHeader, and any other kind with
 * ViewModelScopes.CountLabel.
 */
package app.home2

import androidx.compose.runtime.Composable
import app.scope.ViewModelScopes
import app.ui.shared.*

class ActionLambda(
    private val kind: Int,
    private val value: Int
) {
    @Composable
    fun render() {
        when (kind) {
            0 -> TotalCountHeader(value)
            else -> ViewModelScopes.CountLabel(value)
        }
    }
}
