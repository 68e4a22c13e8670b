/*
 * Performs one UI effect. A Navigate goes to the route of its Direction and then sends
 * PermissionSettingsEvent, which clears the view model's events. A LaunchIntent starts its intent,
 * and any other effect is ignored.
 */
package app.galrivex

import android.content.Context

import androidx.navigation.NavController
import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel

import app.navigation.LaunchIntent
import app.navigation.Navigate
import app.navigation.UiEvent
import com.ramcosta.composedestinations.spec.Direction

internal suspend fun resultEffect(
    effect: UiEvent,
    viewModel: GalriVexViewModel,
    navigator: NavController,
    context: Context,
) {
    when (effect) {
        is Navigate -> {
            // The destination must be a Direction or the cast throws.
            navigator.navigate((effect.destination as Direction).route)
            viewModel.handleEvent(PermissionSettingsEvent)
        }

        is LaunchIntent -> context.startActivity(effect.intent)
        else -> Unit
    }
}
