package result

/***
 * ================================================================
 * Holds the result value of error operation.
 */
data class HttpErrorResult(val httpError:Int,
                           val serverError:Int?) : NetworkResult() {
    /**
     * serverError may be null, e.g. Error(httpError=404, serverError=null).
     */
    override fun toString(): String = "Error(httpError=$httpError, serverError=$serverError)"
}
