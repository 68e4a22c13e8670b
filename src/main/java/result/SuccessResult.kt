package result

/***
 * ================================================================================
 * Holds the result value of success operation.
 */
data class SuccessResult<out T>(val value: T) : Result() {
    /**
     * Prints as Success(...), the same text ValueResult produces for the same value.
     */
    override fun toString(): String = "Success(value=$value)"
}
