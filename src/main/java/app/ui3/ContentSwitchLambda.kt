/*
 * Renders one of four spacer composables chosen by variant, each given the selected flag. Any
 * other variant shows a full-width image whose resource depends on selection.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.screens.ExtraSmallSpacer
import app.ui.screens.LargeVerticalSpacer
import app.ui.screens.MediumVerticalSpacer
import app.ui.screens.showSpacer

/**
 * valueA and valueB are read only for variants outside 0 to 3, where painterResource needs them to
 * be valid resource ids.
 */
class ContentSwitchLambda(
    private val selected: Boolean,
    private val valueA: Int,
    private val valueB: Int,
    private val variant: Int,
) {
    @Composable
    fun render() {
        when (variant) {
            0 -> ExtraSmallSpacer(selected)
            1 -> LargeVerticalSpacer(selected)
            2 -> MediumVerticalSpacer(selected)
            // For example, variant 4 with selected false paints valueB, and a negative variant
            // also falls through to the image.
            3 -> showSpacer(selected)
            // Shows the first image resource when selected, the second otherwise
            else ->
                Image(
                    painter = painterResource(if (selected) valueA else valueB),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                )
        }
    }
}
