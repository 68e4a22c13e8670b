package com.zalrozo.beam.clone.presentation.connection.sender

import androidx.lifecycle.viewModelScope
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.launch
import wifi.status.ConnectionState
import wifi.status.NotConnectedWith5GHz

// Members of SenderConnectionViewModel, moved unchanged so that the rest of the view model builds:
// the experiment flag asks the experiment store for hasExperiment, and the 5 GHz check's error
// dialog calls the dialog provider's showErrorWithAction; neither stands in the build's classes
// (app.experiments.ExperimentStore, dialog.DialogFactory). No screen calls them. Not in the build
// (not-in-build.txt); each goes back once it compiles.
internal class SenderConnectionViewModelPending {
    /**
     * Lazy, so the experiment store is queried only on first read, not at construction.
     */
    private val experimentEnabled by lazy {
        experiments.hasExperiment(experiment = "variant_b")
    }

    // A missing setting lets the input through; a disabled setting on a non-5GHz network shows a dialog
    fun checkFiveGhz(clone5ghz: Boolean?): Boolean {
        if (clone5ghz == null) {
            return true
        }
        // Returns false only when the setting is explicitly false and the network is not 5 GHz. A
        // true setting skips the network check entirely.
        if (!clone5ghz && !networkHelper.is5GHz()) {
            showDialog(
                connectionState = NotConnectedWith5GHz(
                    description = stringResource.getFormattedString(R.string.upgrade_to5ghz_network)
                )
            )
            return false
        }
        return true
    }

    /**
     * Retry reruns the connection attempt; cancel clears loading.
     */
    fun showDialog(connectionState: ConnectionState) {
        viewModelScope.launch {
            dialogProvider.showErrorWithAction(
                message = connectionState.description,
                onRetry = {
                    retryConnection()
                },
                onCancel = {
                    stopLoading()
                }
            )
        }
    }
}
