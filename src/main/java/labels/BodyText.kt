package labels

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

// Running text of a screen or dialog, in the theme's body style.
@Composable
fun BodyText(text: String, textAlign: TextAlign? = null) {
    Text(text = text, style = MaterialTheme.typography.body1, textAlign = textAlign)
}
