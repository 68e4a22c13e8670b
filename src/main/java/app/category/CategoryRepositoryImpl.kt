package app.category

import com.zalrozo.transfer.common.model.LocalTransferMode

/**
 * The clone module's local transfer mode under the names its callers give it: the mode a clone is
 * mapped to (CLONE) and the one its receiver listens in (DEFAULT). Each is
 * [LocalTransferMode.Clone].
 */
object CategoryRepositoryImpl {
    val CLONE: LocalTransferMode = LocalTransferMode.Clone
    val DEFAULT: LocalTransferMode = LocalTransferMode.Clone
}
