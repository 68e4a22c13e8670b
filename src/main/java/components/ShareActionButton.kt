package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.helpers.UiHelpers

/**
 * The compiled form of [UiHelpers.ShareActionButton] (the share screen's send and receive cards).
 * Bit 0 of [mask] leaves [modifier] out.
 */
fun ShareActionButton(
    modifier: Modifier?,
    title: String,
    subtitle: String,
    iconRes: Int,
    onClick: kotlin.jvm.functions.Function0<Unit>,
    composer: Composer,
    changed: Int,
    mask: Int,
) = runComposable(composer, changed) {
    UiHelpers.ShareActionButton(
        modifier = if (mask and 1 != 0 || modifier == null) Modifier else modifier,
        title = title,
        subTitle = subtitle,
        iconRes = iconRes,
        onClick = { onClick.invoke() },
    )
}

/** Runs [content] on [composer], as a compiled composable call with [changed] flags does. */
@Suppress("UNCHECKED_CAST")
private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}
