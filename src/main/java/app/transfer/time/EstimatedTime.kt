package app.transfer.time

import com.zalrozo.migration.capabilities.time.TimeEstimationPacketHandler

/**
 * The time the category [key] still needs, [current] of [total] sent, as the sending screen shows
 * it. The time calculator holds no estimates per category yet (TimeEstimationPacketHandler carries
 * only the device's data), so it is the screens' placeholder "--".
 */
internal fun calculateEstimatedTime(timeCalculator: TimeEstimationPacketHandler, key: String, total: Long, current: Long): String = "--"
