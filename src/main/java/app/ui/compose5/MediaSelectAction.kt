/*
 * Click handler for a media entity. When enabled, it reports the click. If the entity is neither
 * already selected nor locked, it hands the caller the entity id paired with a composable
 * thumbnail preview, then sets selectedState to true. The preview lambda runs only when the
 * receiver composes it, and remember(state) keeps one StateAction across recompositions for the
 * same state. This handler never deselects: an already selected or locked entity triggers only
 * onClick.
 */
package app.ui.compose5

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.feature.AppUtils
import app.tutorial.AsyncImageSized
import app.ui.action.StateAction
import com.zalrozo.storage.engine.api.old.model.MediaEntity
class MediaSelectAction(
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val entity: MediaEntity,
    private val locked: Boolean,
    private val onSelected: (Pair<Long?, (@Composable () -> Unit)?>) -> Unit,
    private val state: State<*>,
    private val selectedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // When disabled, nothing runs, not even onClick.
        if (!enabled) return
        onClick()
        if (!entity.isSelected && !locked) {
            onSelected(
                entity.id to @Composable {
                    AsyncImageSized(
                        path = entity.path,
                        modifier = a_2.e(
                            e_2.p(
                                a_2.i(Modifier, remember(state) {
                                    // MediaToggleAction builds the same preview but passes 4 here.
                                    StateAction(state, 3)
                                }),
                                50
                            ),
                            1.0f,
                            false
                        ),
                        placeholder = AppUtils.placeholder,
                        enabled = false
                    )
                }
            )
            // Set only after onSelected returns, so the callback still sees the previous value of
            // selectedState.
            selectedState.value = true
        }
    }
}
