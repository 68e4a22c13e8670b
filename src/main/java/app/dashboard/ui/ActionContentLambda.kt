/*
 * Draws one action row inside Compose. Invoking it with a composer calls render, which picks a row
 * composable by kind. It then forwards the captured modifier, text, value, primary, secondary and
 * click handler. Kind 0 needs primary and secondary to be Strings. Any other kind needs a Shape
 * and an s0.a1_2, and a mismatch fails with a ClassCastException when the row is drawn.
 */
package app.dashboard.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import components.ActionRows

/** Composable content for an action row; [kind] picks which row implementation is drawn. */
class ActionContentLambda(
    private val modifier: Modifier,
    private val text: String,
    private val value: Long,
    private val primary: Any,
    private val secondary: Any,
    private val onClick: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {

    fun render(composer: Composer, changed: Int) {
        when (kind) {
            // The flags passed on are changedFlags with its lowest bit forced on. They come from
            // the value captured at construction, not from the changed argument.
            0 -> u6.f_2.e0(
                modifier,
                text,
                value,
                primary as String,
                secondary as String,
                onClick,
                composer,
                xu.ChangedFlags.Y(changedFlags or 1),
                defaultFlags
            )
            else -> ActionRows.ActionRow(
                modifier,
                text,
                value,
                primary as Shape,
                secondary as s0.a1_2,
                onClick,
                composer,
                xu.ChangedFlags.Y(changedFlags or 1),
                defaultFlags
            )
        }
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> render(composer, changed)
            else -> render(composer, changed)
        }
    }
}
