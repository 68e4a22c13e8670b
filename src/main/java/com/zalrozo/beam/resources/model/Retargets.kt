package com.zalrozo.beam.resources.model

/** A full-screen ad's state, as the ad view models read it. */
typealias AdState = adstate.LoadState
