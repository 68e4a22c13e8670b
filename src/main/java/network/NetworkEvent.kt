package network

import app.receiver.ui.DeviceName

/** The receiver connection screen's network problems, each shown in its dialog (ConnectionDialogTask). */
sealed interface NetworkEvent : DeviceName, app.receiver.connection.DeviceRequest {
    object IpUnavailable : NetworkEvent
    object InternetUnavailable : NetworkEvent
}
