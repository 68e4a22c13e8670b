package d00

import com.squareup.moshi.Types
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import java.lang.reflect.Type

/** Builds the parameterized types that Moshi adapters are looked up by, and the state flows that hold values. */
object StateFlowFactory {
    fun newParameterizedType(rawType: Type, vararg typeArguments: Type): Type =
        Types.newParameterizedType(rawType, *typeArguments)

    fun <T> create(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /** A supervisor job: a scope built over it outlives the failure of one of its children. */
    fun createContext(): CompletableJob = SupervisorJob()
}
