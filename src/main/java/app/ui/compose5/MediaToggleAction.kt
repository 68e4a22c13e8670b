/*
 * Toggle handler for a media entity. When both enabled and selectable are true, it flips the
 * selection by reporting either a composable thumbnail preview or a null preview for the entity
 * id. It then mirrors the new state into selectedState and calls onDone. When either flag is
 * false, only onSkip runs, leaving onResult, selectedState and onDone untouched. Unlike
 * MediaSelectAction it can deselect, and its preview differs from that one only in the StateAction
 * argument.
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
class MediaToggleAction(
    private val enabled: Boolean,
    private val selectable: Boolean,
    private val entity: MediaEntity,
    private val onResult: (Pair<Long?, (@Composable () -> Unit)?>) -> Unit,
    private val onDone: () -> Unit,
    private val onSkip: () -> Unit,
    private val state: State<*>,
    private val selectedState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Either flag being false short-circuits here, and onDone is not called on this path.
        if (!enabled || !selectable) {
            onSkip()
            return
        }
        // An unselected entity gets a preview; a selected one has its preview cleared.
        if (!entity.isSelected) {
            onResult(
                entity.id to @Composable {
                    AsyncImageSized(
                        path = entity.path,
                        modifier = a_2.e(
                            e_2.p(
                                a_2.i(Modifier, remember(state) {
                                    // remember(state) keeps one StateAction across recompositions
                                    // of the preview for the same state.
                                    StateAction(state, 4)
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
            // selectedState follows the reported flip: true after a preview is sent, false after a
            // null one.
            selectedState.value = true
        } else {
            onResult(entity.id to null)
            selectedState.value = false
        }
        // Runs after either branch, so selectedState is already updated when onDone is called.
        onDone()
    }
}
