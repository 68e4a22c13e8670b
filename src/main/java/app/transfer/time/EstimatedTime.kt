package app.transfer.time

import app.mapping2.CommonUtils
import app.share.ui.ComposeHelpers
import com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler
import timeformat.CoroutineHelper

/**
 * The time the category [key] still needs, [current] of [total] sent, as the sending and receiving
 * screens show it: the stored time estimate (packet 118) for what is left, in the dashboard's form;
 * "--" with no estimate for [key] or nothing left.
 */
internal fun calculateEstimatedTime(timeCalculator: TimeEstimationPacketHandler, key: String, total: Long, current: Long): String =
    ComposeHelpers.getDetailDurationMillis(timeCalculator, key, total - current).takeIf { it > 0 }
        ?.let { CoroutineHelper.formatDuration(CommonUtils(), it) } ?: "--"
