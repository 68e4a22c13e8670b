package flow

// Library classes under the names that the callers in this package import.
typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>
typealias FlowCollector<T> = kotlinx.coroutines.flow.FlowCollector<T>
typealias StateFlowFactory = com.squareup.moshi.Types
