package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * A yes/no row: the negative button (noText) first, the positive one (yesText) last; both texts
 * are string resource ids and each button shares the row's width evenly.
 */
@Composable
fun ButtonRow(
    modifier: Modifier = Modifier,
    yesText: Int,
    noText: Int,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        OutlinedButton(onClick = onNegative, modifier = Modifier.weight(1f)) {
            Text(stringResource(noText))
        }
        Button(onClick = onPositive, modifier = Modifier.weight(1f)) {
            Text(stringResource(yesText))
        }
    }
}
