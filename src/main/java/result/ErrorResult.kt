package result

/***
 * ================================================================================
 * Holds the cause of an error operation.
 */
data class ErrorResult(val cause:String) : Result() {
    /**
     * Prints under the name Error, e.g. Error(cause=timeout), not the class name.
     */
    override fun toString(): String = "Error(cause=$cause)"
}
