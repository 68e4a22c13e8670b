package cards

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R

/**
 * The compiled form of an info card: [title] and [subtitle] beside the icon [iconRes], as its
 * content lambda (app.infocard.InfoCardContentLambda, kind 0) lays them out; a tap runs [onClick].
 * Bit 0 of [mask] leaves [modifier] out.
 */
fun InfoCard(
    modifier: Modifier?,
    title: String,
    subtitle: String,
    iconRes: Int,
    onClick: kotlin.jvm.functions.Function0<Unit>,
    changed: Int,
    mask: Int,
    composer: Composer,
) = runComposable(composer, changed) {
    Card(onClick = { onClick.invoke() }, modifier = if (mask and 1 != 0 || modifier == null) Modifier else modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, style = MaterialTheme.typography.titleMedium)
                Text(text = subtitle, color = colorResource(R.color.dark_grey), style = MaterialTheme.typography.bodyMedium)
            }
            // The icon is decorative: the title and subtitle carry the meaning.
            Image(painter = painterResource(iconRes), contentDescription = null)
        }
    }
}

/** Runs [content] on [composer], as a compiled composable call with [changed] flags does. */
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}
