package app.transfer3

import app.request.TransferData

/**
 * Transfer result that holds the snapshot list built by DataListSnapshotLambda.
 */
data class KDTArrayInfo(val data: List<TransferData>) : TransferResult
