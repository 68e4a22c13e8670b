package result

/***
 * ================================================================================
 * Holds the result value of success operation.
 */
data class ValueResult<out T>(val value: T) : NetworkResult() {
    /**
     * Prints the same Success(...) text as SuccessResult, though this extends NetworkResult.
     */
    override fun toString(): String = "Success(value=$value)"
}
