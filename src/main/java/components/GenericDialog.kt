package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle

/**
 * A dialog body: a header with a back button and the title (drawn in the type step
 * [titleImageStyle] and the weight [primaryButtonStyle]), then a row holding the optional
 * [buttomContent], the secondary text button and the primary button. Button texts are string
 * resource ids; the primary button is disabled unless [primaryButtonEnabled].
 */
@Composable
fun GenericDialog(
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
    Column(modifier = modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBackButtonPress) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                text = title,
                style = typeStep(titleImageStyle).copy(fontWeight = weight(primaryButtonStyle)),
                modifier = Modifier.weight(1f),
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null buttomContent adds nothing before the buttons.
            if (buttomContent != null) {
                buttomContent()
            }
            TextButton(onClick = onSecondaryButtonClick) {
                Text(stringResource(secondaryButtonText))
            }
            Button(onClick = onPrimaryButtonClick, enabled = primaryButtonEnabled) {
                Text(stringResource(primaryButtonText))
            }
        }
    }
}

@Composable
internal fun typeStep(step: ButtonIcon): TextStyle = when (step) {
    ButtonIcon.H4 -> MaterialTheme.typography.headlineMedium
    ButtonIcon.H5 -> MaterialTheme.typography.headlineSmall
    ButtonIcon.H6 -> MaterialTheme.typography.titleLarge
    ButtonIcon.SUBTITLE_1 -> MaterialTheme.typography.titleMedium
    ButtonIcon.CAPTION -> MaterialTheme.typography.bodySmall
}

internal fun weight(style: ButtonStyle): FontWeight = when (style) {
    ButtonStyle.REGULAR -> FontWeight.Normal
    ButtonStyle.MEDIUM -> FontWeight.Medium
    ButtonStyle.SEMI_BOLD -> FontWeight.SemiBold
    ButtonStyle.BOLD -> FontWeight.Bold
}
