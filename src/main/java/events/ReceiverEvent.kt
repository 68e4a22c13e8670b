package events

import app.receiver.ui.DeviceName

/** The receiver connection screen's connection problems, each shown in its dialog (ConnectionDialogTask). */
sealed interface ReceiverEvent : DeviceName, app.receiver.connection.DeviceRequest {
    object HotspotStopped : ReceiverEvent
    object HotspotDisabled : ReceiverEvent
    object GeneralError : ReceiverEvent
}
