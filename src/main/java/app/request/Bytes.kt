package app.request

import at.DataDetails

/**
 * Entries may be null; equality compares the list element by element.
 */
data class Bytes(val data: List<Byte?>) : DataDetails()
