package app.ui.compose2

import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/**
 * Helpers that the screens share. Members taking a [Composer] and changed flags are the compiled
 * form of a composable call; they run the composable on that composer.
 */
object ScreenComposables {

    /** A grid item's span of [lineSpan] cells, packed as GridItemSpan keeps it. */
    @JvmStatic
    fun toSpan(lineSpan: Int): Long = lineSpan.toLong()

    /**
     * While [enabled] (true when bit 0 of [defaults] is set), a back press runs [onBack] instead
     * of leaving the screen.
     */
    @JvmStatic
    fun handleBackPress(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
        val isEnabled = if (defaults and 1 != 0) true else enabled
        runComposable(composer, changed) { BackHandler(enabled = isEnabled, onBack = onBack) }
    }

    /** A dialog with [title] and [message] whose OK button, like dismissing it, runs [onDismiss]. */
    @JvmStatic
    fun showAlertDialog(title: String, message: String, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        runComposable(composer, changed) { AlertDialogContent(title, message, onDismiss) }
    }

    @Composable
    private fun AlertDialogContent(title: String, message: String, onDismiss: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) }
            },
            title = { Text(title) },
            text = { Text(message) },
        )
    }

    /** Runs [content] on [composer], as a compiled composable call with [changed] flags does. */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
