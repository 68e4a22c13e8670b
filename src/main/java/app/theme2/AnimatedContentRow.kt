/*
 * Shows one of two layouts chosen by showButtonRow alone: the yes/no ButtonRow, or a full-width
 * row with a back button, a text model and optional trailing content. The parameters of the branch
 * not taken are ignored.
 */
package app.theme2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import app.ui.helpers.UiHelpers
import app.share.ui.ComposeHelpers
import components.ButtonRow

@Composable
fun AnimatedContentRow(
    showButtonRow: Boolean,
    modifier: Modifier,
    yesText: Int,
    noText: Int,
    buttonRowOnPositive: () -> Unit,
    buttonRowOnNegative: () -> Unit,
    buttonContentOnBack: () -> Unit,
    buttonContentText: String,
    buttonContentStyle: ButtonIcon,
    buttonContentNegativeStyleIcon: ButtonStyle,
    buttonContent: @Composable (RowScope.() -> Unit)?
) {

    if (showButtonRow) {

        ButtonRow(
            modifier = modifier,
            yesText = yesText,
            noText = noText,
            onPositive = buttonRowOnPositive,
            onNegative = buttonRowOnNegative,
        )
       // Without this return the Row below would also be drawn under the ButtonRow.
       return
    }

    // The row gets 16dp padding on every side and 16dp between children, centred vertically.
    Row(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        ComposeHelpers.BackButton(onBack = buttonContentOnBack)

        // The three button values go into ButtonConfiguration in this order, and weight(1f) gives
        // the text the width left after the other children.
        UiHelpers.showTextModel(
            buttonConfiguration = ButtonConfiguration(
                buttonContentText,
                buttonContentStyle,
                buttonContentNegativeStyleIcon
            ),
            modifier = Modifier.weight(1f)
        )

        // With null content only the back button and text are shown.
        if (buttonContent != null) {
            buttonContent()
        }

    }

}
