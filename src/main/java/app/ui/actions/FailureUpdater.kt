package app.ui.actions

import transfer.ActiveState
import transfer.ObjectDetail
import transfer.TransferStatus

/**
 * Marks a received object as failed. [id] is the generated code's case number, [errorMessage] the
 * reason the sender gave and [owner] the repository whose list holds the object.
 */
class FailureUpdater(
    private val id: Int,
    private val errorMessage: String?,
    private val owner: Any,
) : (ObjectDetail) -> ObjectDetail {
    override fun invoke(detail: ObjectDetail): ObjectDetail =
        detail.copy(stateType = ActiveState(TransferStatus.FAILED))
}
