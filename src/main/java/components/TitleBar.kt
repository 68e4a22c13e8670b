package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.typography.ButtonIcon
import app.ui.typography.ButtonStyle

/** A screen's top bar: a back button, then the title in the type step [buttonIcon] and the weight [buttonStyle]. */
@Composable
fun TitleBar(title: String, buttonIcon: ButtonIcon, buttonStyle: ButtonStyle, onButtonClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onButtonClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Text(text = title, style = typeStep(buttonIcon), fontWeight = weight(buttonStyle))
    }
}
