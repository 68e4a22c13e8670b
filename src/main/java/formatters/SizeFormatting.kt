package formatters

import app.datetime.ByteSizeFormatter
import java.util.Locale

/** Sizes as the screens show them. */
object SizeFormatting {
    /** [size] bytes in the largest 1024-based unit, one decimal, e.g. "1.5 GB". */
    fun formatFileSize(formatter: ByteSizeFormatter, size: Long): String {
        val (value, unit) = ByteSizeFormatter.toLargestUnit(size)
        return String.format(Locale.US, "%.1f %s", value, unit)
    }
}
