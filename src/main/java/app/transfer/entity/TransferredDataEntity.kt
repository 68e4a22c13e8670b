/*
 * Records one capability's transfer: status, failures, current versus total count or size, and
 * start and update times.
 */
package app.transfer.entity

data class TransferredDataEntity(
    val id: Int,
    val transferId: String,
    val capability: String,
    val dataTransferred: List<Any>,
    val status: String,
    val failedCount: Long,
    val currentCountOrSize: Long,
    val totalCountOrSize: Long,
    val startAt: Long,
    val updateAt: Long
)
