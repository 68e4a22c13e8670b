/*
 * Names an event and its module, with a timestamp that defaults to zero.
 */
package belnoza

data class Event2(
    val name: String,
    val module: String,
    val timeStamp: Long = 0L
) {
    override fun toString(): String = "Event(name=$name, module=$module, timeStamp=$timeStamp)"
}
