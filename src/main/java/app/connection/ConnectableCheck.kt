package app.connection

import app.mapping2.CommonUtils
import app.transfer6.TransferStatus
import app.transfer6.TransferredDataDetails

/** The senders' check whether a capability's start goes out (CommonUtils' TransferStatus.isConnectable), as they call it. */
fun isConnectable(status: TransferStatus, details: TransferredDataDetails?): Boolean =
    with(CommonUtils) { status.isConnectable(details) }
