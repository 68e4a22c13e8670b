package transfer

// Apart from Retargets.kt, which waits out of the build on DataSenderRepository's alias.

/** The other device's information and time estimations that a transfer keeps (ServiceFactory id 42). */
typealias TransferPreferences = app.transfer6.DeviceInfoStore
