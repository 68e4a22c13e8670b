package state

import androidx.savedstate.SavedStateRegistry

typealias StateRegistry = SavedStateRegistry

typealias StateProvider = SavedStateRegistry.SavedStateProvider
