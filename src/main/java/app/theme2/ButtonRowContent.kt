/*
 * Passes its arguments unchanged to ButtonRow, adding only an empty Modifier as default so callers
 * can leave it out.
 */
package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import components.ButtonRow

@Composable
fun ButtonRowContent(
    modifier: Modifier = Modifier,
    yesText: Int,
    noText: Int,
    onPositive: () -> Unit,
    onNegative: () -> Unit
    ) {
    ButtonRow(
        modifier = modifier,
        yesText = yesText,
        noText = noText,
        onPositive = onPositive,
        onNegative = onNegative
    )
}
