/*
 * Holds an integer error code and its message as one immutable value.
 */
package ads.consent2

data class ConsentFormError(val errorCode: Int, val errorMessage: String) {
    override fun toString(): String = "FormError(errorCode=$errorCode, errorMessage=$errorMessage)"
}
