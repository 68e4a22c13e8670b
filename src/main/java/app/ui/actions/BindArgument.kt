package app.ui.actions

/** A compiled SQL statement whose 1-based arguments are bound one by one. */
interface BindArgument {
    fun bindNull(index: Int)

    fun bindBlob(index: Int, value: ByteArray)

    fun bindDouble(value: Double, index: Int)

    fun bindLong(index: Int, value: Long)

    fun bindString(index: Int, value: String)
}
