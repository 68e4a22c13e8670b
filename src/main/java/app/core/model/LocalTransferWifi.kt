package app.core.model

/** The configuration of the transfer over the local Wi-Fi: its [protocolVersion]. */
class LocalTransferWifi(val protocolVersion: String)
