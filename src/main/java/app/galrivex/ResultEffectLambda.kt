package app.galrivex

import android.content.Context

import com.zalrozo.beam.share.presentation.choose_network.GalriVexViewModel

import app.navigation.LaunchIntent
import app.navigation.Navigate
import app.navigation.UiEvent
import app.navigation3.Navigator
import com.ramcosta.composedestinations.spec.Direction

internal suspend fun resultEffect(
    effect: UiEvent,
    viewModel: GalriVexViewModel,
    navigator: Navigator,
    context: Context,
) {
    // Every navigation is followed by resetting the selection through PermissionSettingsEvent.
    when (effect) {
        is Navigate -> {
            navigator.navigate((effect.destination as Direction).route)
            viewModel.handleEvent(PermissionSettingsEvent)
        }

        is LaunchIntent -> context.startActivity(effect.intent)
        else -> Unit
    }
}
