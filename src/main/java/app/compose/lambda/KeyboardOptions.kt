/*
 * Keeps four keyboard settings. Capitalization is always 0. autoCorrect, keyboardType and
 * imeAction come from the constructor arguments or from the defaults that the mask selects.
 * Equality and hashing use exactly these four values, so instances built from different arguments
 * are equal when the resulting values match.
 */
package app.compose.lambda

// Bits of defaultMask select the defaults: 2 turns autoCorrect on, 4 and 8 use 1 for keyboardType and imeAction.
class KeyboardOptions(keyboardType: Int, imeAction: Int, defaultMask: Int) {
    val capitalization: Int = 0
    val autoCorrect: Boolean = (defaultMask and 2) != 0
    val keyboardType: Int = if ((defaultMask and 4) != 0) 1 else keyboardType
    val imeAction: Int = if ((defaultMask and 8) != 0) 1 else imeAction

    companion object {
        /**
         * Mask 31 has bits 2, 4 and 8 set, so Default has autoCorrect true, keyboardType 1 and
         * imeAction 1, and its two zero arguments are ignored.
         */
        @JvmField
        val Default = KeyboardOptions(0, 0, 31)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyboardOptions) return false
        if (capitalization != other.capitalization) return false
        if (autoCorrect != other.autoCorrect) return false
        if (keyboardType != other.keyboardType) return false
        if (imeAction != other.imeAction) return false
        return true
    }

    override fun hashCode(): Int {
        var result = capitalization
        result = 31 * result + autoCorrect.hashCode()
        result = 31 * result + keyboardType
        result = 31 * result + imeAction
        // Adds a fixed zero term, so the hash depends only on the four fields, in the same order
        // equals checks them.
        result = 31 * result + 0
        return result
    }

    override fun toString(): String {
        // platformImeOptions is always printed as null because the class stores no such value.
        return "KeyboardOptions(" +
            "capitalization=${y8.b_2.F0(capitalization)}, " +
            "autoCorrect=$autoCorrect, " +
            "keyboardType=${y8.w_2.U(keyboardType)}, " +
            "imeAction=${e3.l_2.a(imeAction)}, " +
            "platformImeOptions=null)"
    }
}
