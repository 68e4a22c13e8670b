package flows

import kotlinx.coroutines.flow.MutableStateFlow

/** A state flow that starts with this value. */
fun <T> T.toStateFlow(): MutableStateFlow<T> = MutableStateFlow(this)
