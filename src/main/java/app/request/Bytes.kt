/*
 * A DataDetails subtype that carries a list of FileInfo entries.
 */
package app.request

import transfer.DataDetails
import transfer.FileInfo

data class Bytes(val data: List<FileInfo>) : DataDetails()
