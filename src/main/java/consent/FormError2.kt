/*
 * Holds an error code and message; toString prints them under the name FormError.
 */
package consent

data class FormError2(val errorCode: Int, val errorMessage: String) {

    override fun toString(): String = "FormError(errorCode=$errorCode, errorMessage=$errorMessage)"
}
