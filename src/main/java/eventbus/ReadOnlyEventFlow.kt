package eventbus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** [flow] as its collectors see it: read-only (the library's asSharedFlow). */
fun <T> ReadOnlyEventFlow(flow: MutableSharedFlow<T>): SharedFlow<T> = flow.asSharedFlow()
