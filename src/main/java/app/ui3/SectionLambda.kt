/*
 * Composable wrapper that passes its row count and visibility flag to showSpacerWithFlag.
 */
package app.ui3

import androidx.compose.runtime.Composable
import app.ui.screens.showSpacerWithFlag

class SectionLambda(
    private val rows: Int,
    private val visible: Boolean,
) {
    @Composable
    fun render() {
        showSpacerWithFlag(rows, visible)
    }
}
