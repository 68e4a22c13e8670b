package com.zalrozo.beam.dashboard.activities.splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import ads.mediation.DeeplinkDestination
import ads.mediation.ErrorDialogDestination
import ads.mediation.ShowConsentDialog
import ads.mediation.SpecialIntentDestination
import ads.mediation.adRepository
import ads.mediation.networkManager
import com.zalrozo.common.ui.dialog.CustomDialogFragment
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

/**
 * The splash: the app's name while the start checks run, then the destination the view model
 * settles on (SplashDestinationLambda): an error dialog, an activity to start, or a deep link to
 * open; the splash finishes once it has handed over.
 */
@Composable
fun SplashScreen(viewModel: SplashViewModel) {
    val activity = LocalContext.current as Activity
    val state by viewModel.asState().collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            // Consent is asked for once the launcher's checks have passed, on the consent form of
            // the first ad network that requires privacy options while its ads may not be requested
            // yet; with it answered, the splash goes on.
            if (event === ShowConsentDialog) {
                val adNetwork = (activity as SplashActivity).adRepository.networkManager.adAdapters.values
                    .firstOrNull { it.isPrivacyOptionsRequired() }
                if (adNetwork != null && !adNetwork.canRequestAds()) coroutineScope {
                    // Listened to before the form is asked: its answer is kept for no later listener.
                    val answer = async(start = CoroutineStart.UNDISPATCHED) { adNetwork.consentInfo.first() }
                    adNetwork.showConsentForm(activity)
                    answer.await()
                }
                viewModel.onChecksPassed()
            }
        }
    }
    LaunchedEffect(state.destination) {
        when (val destination = state.destination) {
            is ErrorDialogDestination -> {
                val dialog = CustomDialogFragment()
                dialog.arguments = Bundle().apply {
                    putParcelable("custom_dialog_data_key", destination.dialogConfiguration)
                    putBoolean("custom_dialog_cancelable_key", false)
                }
                dialog.show((activity as FragmentActivity).supportFragmentManager, "custom_popup")
            }
            is SpecialIntentDestination -> {
                activity.startActivity(destination.intent)
                activity.finish()
            }
            is DeeplinkDestination -> {
                activity.startActivity(Intent(Intent.ACTION_VIEW, destination.uri))
                activity.finish()
            }
            else -> Unit
        }
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(com.ironsource.sdk.mediation.R.string.app_name))
    }
}
