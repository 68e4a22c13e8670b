package com.zalrozo.beam.clone.presentation.connection.sender

import androidx.lifecycle.viewModelScope
import com.brabedor.datatransferapp.filesharing.R
import kotlinx.coroutines.launch
import wifi.status.ConnectionState
import wifi.status.NotConnectedWith5GHz

// A member of SenderConnectionViewModel, moved unchanged so that the rest of the view model builds:
// the experiment flag asks the experiment store for hasExperiment, which does not stand in the
// build's app.experiments.ExperimentStore; nothing reads the flag. Not in the build
// (not-in-build.txt); it goes back once it compiles.
internal class SenderConnectionViewModelPending {
    /**
     * Lazy, so the experiment store is queried only on first read, not at construction.
     */
    private val experimentEnabled by lazy {
        experiments.hasExperiment(experiment = "variant_b")
    }
}
