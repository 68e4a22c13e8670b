package app.ui.rows

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * A clickable row: the [icon] drawable, the [description] text (a string resource) taking the
 * row's free width, and the trailing [drawable]. A disabled row does not react to clicks.
 */
@Composable
fun IconRowContent(
    icon: Int,
    description: Int,
    drawable: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painter = painterResource(icon), contentDescription = null)
        Text(text = stringResource(description), modifier = Modifier.weight(1f))
        Icon(painter = painterResource(drawable), contentDescription = null)
    }
}

/** The compiled form of an [IconRowContent] call, as the row's restart lambda makes it on [composer]. */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "UNUSED_PARAMETER")
fun IconRow(
    icon: Int,
    description: Int,
    drawable: Int,
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    val content: @Composable () -> Unit = { IconRowContent(icon, description, drawable, modifier, enabled, onClick) }
    (content as (Composer, Int) -> Unit).invoke(composer!!, changed and 1)
}
