package netstats

/**
 * One app's row of the data usage screen: its time in the foreground over the period (ms), its
 * label, its APK path (the icon is read from it), the bytes it sent and received, and those bytes
 * as a short readable size.
 */
data class AppUsageEntry(
    val foregroundTime: Long,
    val name: String,
    val icon: String,
    val usage: Long,
    val formattedUsage: String
)
