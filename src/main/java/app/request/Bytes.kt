package app.request

import transfer.DataDetails

/**
 * Entries may be null; equality compares the list element by element.
 */
data class Bytes(val data: List<Byte?>) : DataDetails()
