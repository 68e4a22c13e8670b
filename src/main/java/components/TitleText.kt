package components

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import text.TextModel

/** A title: the model's text in its type-scale step and weight. */
@Composable
fun TitleText(model: TextModel, modifier: Modifier = Modifier, textAlign: TextAlign? = null) {
    Text(
        text = model.text,
        modifier = modifier,
        style = model.type.style(MaterialTheme.typography),
        fontWeight = model.weight.fontWeight,
        textAlign = textAlign
    )
}
