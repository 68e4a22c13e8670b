package texts

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import typography.TextModel

// Draws a text model: its type-scale style in its font.
@Composable
fun StyledText(model: TextModel, textAlign: TextAlign? = null) {
    Text(
        text = model.text,
        style = model.type.style(MaterialTheme.typography),
        fontFamily = model.fontType.fontFamily,
        fontWeight = model.fontType.fontWeight,
        textAlign = textAlign,
    )
}
