package app.transfer3

/** The receiver's connection settings that start a local transfer: the two flags in the order they were given. */
data class Growing(val firstFlag: Boolean, val secondFlag: Boolean) : ServiceResult()
