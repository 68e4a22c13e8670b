/*
 * Holds the consent screen's state. The title, description and icon are resolved once, when the
 * view model is built. The loading flag is raised while an ad loads and lowered when the ad fails.
 * A deep link to the read-contacts permission screen is exposed next to it.
 */
package com.zalrozo.beam.contactscleaner.ui.consent

import android.net.Uri
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.beam.resources.viewmodel.BaseAdViewModel
import com.zalrozo.permission.api.model.PermissionType
import com.brabedor.datatransferapp.filesharing.R
import dagger.hilt.android.lifecycle.HiltViewModel
import app.json.SupportHolder
import app.navigation.UiEvent
import app.experiments.ExperimentStore
import app.screens.ConsentState
import permission.PermissionGate
import b9.AdRepository
import javax.inject.Inject

@HiltViewModel
class ConsentViewModel @Inject constructor(
    val permissionManager: PermissionGate,
    val adRepository: AdRepository,
    val experiments: ExperimentStore,
    stringResource: SupportHolder
) :
    BaseAdViewModel<ConsentState, UiEvent>(interstitialWelveVan = adRepository.interstitialStates()) {

    companion object {
        /**
         * Deep link to the permission screen, with the read-contacts permission type and the
         * contacts app type as path segments.
         */
        val permissionUri: Uri = Uri.parse(
            "android-app://com.zalrozo.beam.contactscleaner.ui.permission/${PermissionType.READ_CONTACT}/${AppType.CONTACTS}"
        )

    }

    /**
     * Read on first access and then kept for the view model's lifetime.
     */
    val remoteConfig by lazy { experiments.jsonRemoteConfig }

    /**
     * Strings are looked up once, at construction; later language changes reach it only through a
     * new view model.
     */
    val initialState = ConsentState(
        title = stringResource.getString(R.string.contacts_module),
        description = stringResource.getString(R.string.lb_consent_screen_description),
        icon = R.drawable.contacts_3d,
        loading = false
    )


    override fun createInitialState(): ConsentState {
        // Returns the same instance built above, not a fresh copy.
        return initialState
    }

    override fun onAdFailed() {
        // Loading is lowered before the ad state is reset, the reverse of the order used on the
        // backup list screen.
        updateState { copy(loading = false) }
        resetAdState()
    }

    override fun onAdLoading() {
        updateState { copy(loading = true) }
    }

}
