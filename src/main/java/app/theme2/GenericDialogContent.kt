/*
 * Forwards every argument unchanged to GenericDialog, with Modifier as the only default. Button
 * labels are passed as Int values while the title is a String; buttomContent may be null.
 */
package app.theme2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle
import components.GenericDialog

@Composable
fun GenericDialogContent(
    modifier: Modifier = Modifier,
    title: String,
    titleImageStyle: ButtonIcon,
    primaryButtonStyle: ButtonStyle,
    primaryButtonEnabled: Boolean,
    primaryButtonText: Int,
    secondaryButtonText: Int,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    onBackButtonPress: () -> Unit,
    buttomContent: @Composable (RowScope.() -> Unit)?,
) {

    // Named arguments bind by name, so reordering the parameters above cannot swap the three
    // same-typed callbacks.
    GenericDialog(
        modifier  = modifier,
        title  = title,
        titleImageStyle = titleImageStyle,
        primaryButtonStyle = primaryButtonStyle,
        primaryButtonEnabled  = primaryButtonEnabled,
        primaryButtonText  = primaryButtonText,
        secondaryButtonText= secondaryButtonText,
        onPrimaryButtonClick= onPrimaryButtonClick,
        onSecondaryButtonClick = onSecondaryButtonClick,
        onBackButtonPress = onBackButtonPress,
        buttomContent = buttomContent
    )

}
