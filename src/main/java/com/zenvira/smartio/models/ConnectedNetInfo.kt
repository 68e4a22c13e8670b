package com.zenvira.smartio.models

/** The active network's state (DeviceInfo.getConnectedNetInfo). */
class ConnectedNetInfo {
    @JvmField var isConnected = false
    @JvmField var isConnectedWifi = false
    @JvmField var isConnectedCellular = false
}
