package vy

// Library classes under the names that the callers in this package import.
/** The screen events a host collects (the decompiled code names the flow without its type). */
typealias m1_2 = kotlinx.coroutines.flow.Flow<app.navigation.UiEvent>
