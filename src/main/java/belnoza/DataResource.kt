/*
 * Wraps optional data with loading and error flags, which default to an empty idle state.
 */
package belnoza

data class DataResource<T>(
    val data: T? = null,
    val loading: Boolean = false,
    val error: Boolean = false
) {
    override fun toString(): String = "Data(data=$data, loading=$loading, error=$error)"
}
