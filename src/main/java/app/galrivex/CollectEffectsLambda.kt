/*
 * Collects the view model's event flow and hands each effect to resultEffect; collectLatest
 * cancels handling of an effect still running when a newer one arrives.
 */
package app.galrivex

import android.content.Context

import androidx.navigation.NavController
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel

import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectEffects(viewModel: GalriVexViewModel, navigator: NavController, context: Context) {
    val flow = viewModel.eventFlow
    flow.collectLatest { effect ->
        resultEffect(effect = effect, context = context, viewModel = viewModel, navigator = navigator)
    }
}
