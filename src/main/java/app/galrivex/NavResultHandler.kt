/*
 * Nav result callback whose flag picks the handler. True turns a wrapped PopupResult into
 * PopupResultEvent, and false turns a wrapped true into ActivityResult, which starts the billing
 * flow. Both cast context to Activity.
 */
package app.galrivex

import android.app.Activity
import android.content.Context

import com.zalrozo.beam.share.data.model.PopupResult
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel
import navresult.ResultState
import navresult.ValueWrapper

internal class NavResultHandler(private val flag: Boolean, private val viewModel: GalriVexViewModel, private val context: Context) : (ResultState) -> Unit {
    override fun invoke(navResult: ResultState) = run {
        when {
            flag -> handleSuccess(navResult)
            else -> handleError(navResult)
        }

    }

    private fun handleSuccess(navResult: ResultState) {
        if (navResult is ValueWrapper) {
            viewModel.handleEvent(PopupResultEvent(context as Activity, navResult.value as PopupResult))
        }
    }

    private fun handleError(navResult: ResultState) {
        // A wrapped false or an unwrapped result sends nothing; a non-Boolean value makes the cast
        // throw.
        val isInAppPurchaseResult = navResult is ValueWrapper && navResult.value as Boolean
        if (isInAppPurchaseResult) {
            viewModel.handleEvent(ActivityResult(context as Activity))
        }
    }
}
