package elements

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

// The storage cleaner's texts.

@Composable
fun ResText(textRes: Int, maxLines: Int = Int.MAX_VALUE, overflow: TextOverflow = TextOverflow.Clip) {
    Text(text = stringResource(textRes), maxLines = maxLines, overflow = overflow)
}

@Composable
fun CaptionText(text: String) {
    Text(text = text, style = MaterialTheme.typography.caption)
}

@Composable
fun SubtitleText(textRes: Int) {
    Text(text = stringResource(textRes), style = MaterialTheme.typography.subtitle1)
}

@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(text = text, modifier = modifier, color = color, maxLines = maxLines, overflow = overflow)
}
