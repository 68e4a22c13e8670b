package app.ui.screens

import androidx.work.k0_2
import app.config.RemainingTime

/** [time] as the transfer screens show it: "1h 2m", "3m 4s" or "5s". */
fun k0_2.formatRemainingTime(time: RemainingTime): String {
    val seconds = time.millis.coerceAtLeast(0L) / 1000L
    val h = seconds / 3600L
    val m = seconds % 3600L / 60L
    val s = seconds % 60L
    return when {
        h > 0 -> "${h}h ${m}m"
        m > 0 -> "${m}m ${s}s"
        else -> "${s}s"
    }
}
