package navigator

import app.contract.Destination

/** Goes to [destination], an event's untyped destination; it must be a [Destination], or the cast throws. */
fun Navigator.navigate(destination: Any?) {
    navigate(destination as Destination)
}
