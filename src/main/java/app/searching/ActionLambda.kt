/*
 * Maps a fixed integer index to one UI event and sends that event to the callback when the object
 * is invoked as a no-argument function.
 */
package app.searching

import devicelist.DeviceRowEvent
import disclaimer.DisclaimerDialogEvent
import emptystate.EmptyDeviceListEvent
import pairing.PairingFailureEvent

private class ActionLambda(
    val index: Int,
    val callback: (Any) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Several indices share an event: 5 and 6 send Retry, 7 and 9 send Cancel, and 8 and 10
        // send Dismiss. Any index outside 0..10, such as -1 or 11, sends Start.
        when (index) {
            0 -> callback(
                BuiltInSearchBarEvent.OpenDrawer
            )
            1 -> callback(
                DeviceRowEvent.Toggle
            )
            2 -> callback(
                DisclaimerDialogEvent.Continue
            )
            3 -> callback(
                EmptyDeviceListEvent.Ready
            )
            4 -> callback(
                EmptyDeviceListEvent.Retry
            )
            5, 6 -> callback(
                PairingFailureEvent.Retry
            )
            7, 9 -> callback(
                PairingFailureEvent.Cancel
            )
            8, 10 -> callback(
                PairingFailureEvent.Dismiss
            )
            else -> callback(
                PairingFailureEvent.Start
            )
        }
    }
}
