/*
 * Result state holding one nullable value; toString prints it as Value(...).
 */
package navresult

data class ValueWrapper(
    val value: Any?,
) : ResultState {
    override fun toString(): String = "Value(value=$value)"
}
