package I0

// kotlinx.coroutines' state flow under the R8 names its callers import.

/** A mutable state flow of any value (MutableStateFlow). */
typealias o0_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>

/** The state flow's factory (StateFlowKt): [j] is MutableStateFlow(value). */
object b_2 {
    fun j(value: Any?): o0_2 = kotlinx.coroutines.flow.MutableStateFlow(value)
}
