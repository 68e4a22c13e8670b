/*
 * Function value that forwards each Interpolator2 screen event unchanged to the view model's
 * onScreenEvent.
 */
package app.animation2

import com.zalrozo.beam.clone.presentation.typeselection.TypeSelectionViewModel

class TypeSelectionEventHandler(private val viewModel: TypeSelectionViewModel) : (Interpolator2) -> Unit {
    override fun invoke(event: Interpolator2) {
        viewModel.onScreenEvent(event)
    }
}
