package app.connection

// Names this package's callers import that are declared in another package.

typealias ConnectionState = wifi.status.ConnectionState

typealias DialogType = ConnectionDialogAction

typealias FlowControlOptions = app.network.ConnectionState

/** A remote receiver's connection data in the app's own connection types, AWS configuration included. */
fun com.zalrozo.migration.connection.activationCode.data.remote.ReceiverConnectionData.toConnectionInfo() =
    app.mapping2.CommonUtils.toConnectionInfo(this)
