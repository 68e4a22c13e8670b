/*
 * Holds the arguments of one composable call and, when the Compose runtime invokes it with a
 * composer, calls the composable again with them. A kind of 0 calls
 * ComposeHelpers.SendReceiveButtons, and any other kind calls UiHelpers.ShareSendReceiveRow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.share.ui.ComposeHelpers
import app.ui.helpers.UiHelpers
import kotlin.jvm.internal.Lambda

// Restart lambda that re-invokes the send/receive composable with the recorded arguments.
class ContentLambda(
    val content: Modifier,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
    val changed: Int,
    val defaults: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // OR-ing 1 into changed sets its lowest flag bit before updateChangedFlags adjusts the
        // flags for the repeated call, while defaults pass through unchanged.
        if(kind == 0) {
            ComposeHelpers.SendReceiveButtons(
                content, onConfirm, onDismiss, composer,
                updateChangedFlags(changed or 1), defaults
            )
        } else {
            UiHelpers.ShareSendReceiveRow(
                content, onConfirm, onDismiss, composer,
                updateChangedFlags(changed or 1), defaults
            )
        }
    }
}
