/*
 * Bundles the arguments of MediaItemRow into a composable function object. Invoking it renders the
 * row for the stored MediaEntity, using the stored fraction, style, checked flag, four callbacks
 * and a change handler.
 */
package app.ui.compose5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose2.MediaItemRow
import com.zalrozo.storage.engine.api.old.model.MediaEntity
import z0.f_2

class MediaItemCardContent(
    private val modifier: Modifier,
    private val fraction: Float,
    private val enabled: Boolean,
    private val style: f_2,
    private val entity: MediaEntity,
    private val checked: Boolean,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onRetry: () -> Unit,
    private val onChange: (Any?) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are passed positionally in constructor order.
        MediaItemRow(modifier, fraction, enabled, style, entity, checked, onClick, onLongClick, onDismiss, onRetry, onChange)
    }
}
