package vy

// Library classes under the names that the callers in this package import.
typealias i_2<T> = kotlinx.coroutines.flow.Flow<T>
typealias j_2<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias q1_2<T> = kotlinx.coroutines.flow.MutableSharedFlow<T>
/** The screen events a host collects (the decompiled code names the flow without its type). */
typealias m1_2 = kotlinx.coroutines.flow.Flow<app.navigation.UiEvent>
