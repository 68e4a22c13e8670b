/*
 * Pairs a one-byte type tag with string data as a FileEvent.
 */
package datatype

data class DataWithType (
    val type : Byte,
    val data : String,
) : FileEvent
