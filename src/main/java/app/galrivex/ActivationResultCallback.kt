package app.galrivex

import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import com.zalrozo.beam.share.presentation.components.model.ActivationCodeDialogResult
import navresult.ResultState
import navresult.ValueWrapper

/**
 * flag picks the handler. When true, the wrapped value must be an ActivationCodeDialogResult or
 * the cast throws. When false, any wrapped value triggers GalriVexDialogAction and the value
 * is ignored.
 */
internal class ActivationResultCallback(
    private val flag: Boolean,
    private val viewModel: GalriVexViewModel,
) : (ResultState) -> Unit {
    override fun invoke(navResult: ResultState) = run {
        when {
            flag ->
                handleSuccess(navResult)

            else ->
                handleError(navResult)
        }

    }

    private fun handleSuccess(navResult: ResultState) {
        if (navResult is ValueWrapper) {
            viewModel.handleEvent(BackPressActivation(navResult.value as ActivationCodeDialogResult))
        }
    }

    private fun handleError(navResult: ResultState) {
        if (navResult is ValueWrapper) {
            viewModel.handleEvent(GalriVexDialogAction)
        }
    }
}
