package app.account

import com.zalrozo.transfer.common.model.LocalTransferMode

/**
 * The share module's local transfer mode under the names its callers give it: the mode a share
 * is mapped to (SHARE), the one its receiver listens in (RECEIVE) and the one its waiting
 * receiver asks the sender's data in (REQUEST). Each is [LocalTransferMode.Share].
 */
object RequestType2 {
    val SHARE: LocalTransferMode = LocalTransferMode.Share
    val RECEIVE: LocalTransferMode = LocalTransferMode.Share
    val REQUEST: LocalTransferMode = LocalTransferMode.Share
}
