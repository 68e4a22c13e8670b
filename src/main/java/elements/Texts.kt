package elements

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
