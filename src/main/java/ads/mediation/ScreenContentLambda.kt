/*
 * Composable callable object that, when invoked, forwards its label, options, four Long values,
 * style and action callback to ViewModelScopes.ScreenContent.
 */
package ads.mediation

import androidx.compose.runtime.Composable
import ui.color.ViewModelScopes

class ScreenContentLambda(
    val label: String,
    val options: List<Any?>,
    val valueA: Long,
    val valueB: Long,
    val valueC: Long,
    val valueD: Long,
    val style: d3.s_2,
    val onAction: (Any?) -> Unit,
    val flags: Int,
    val defaults: Int,
) {
    @Composable
    operator fun invoke() {
        ViewModelScopes.ScreenContent(label, options, valueA, valueB, valueC, valueD, style, onAction)
    }
}
