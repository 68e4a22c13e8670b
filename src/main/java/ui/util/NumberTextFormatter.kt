/*
 * Builds text from a number raised by a percentage, placed after the part of a prefix that comes
 * before its first digit.
 */
package ui.util

import android.icu.text.NumberFormat
import android.os.Build

object NumberTextFormatter {
  fun formatValue(value: Int, prefix: String, base: Float): String {
    // The base raised by value percent: base 10 and value 20 give 12.0.
    val raw = base + base * value / 100
    // The index of the first digit, or the prefix's length if it has no digit.
    val index = prefix.indexOfFirst { it.isDigit() }.takeIf { it >= 0 } ?: prefix.length
    val base = prefix.substring(0, index)
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      runCatching {
        val formatter: NumberFormat = NumberFormat.getNumberInstance()
        val formattedValue = formatter.format(raw)
        base + formattedValue
      }.getOrElse {
        base + raw
      }
    } else {
      base + raw
    }
  }
}
