package app.animation2

import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel
import app.share.ui.i0_2

class ActionStateHandler(private val action: Interpolator2, private val viewModel: TypeSelectionViewModel) {
    suspend fun handle(scope: i0_2) {
        // Action types not matched by these branches are ignored.
        // The send and receive taps' branches (the handler's Session and ResetAction) and the
        // back's (its ContextEventA) wait in ActionStateHandlerPending.kt.
        if (action is ContextEventB) {
            viewModel.clearEvents()
        }
    }
}
