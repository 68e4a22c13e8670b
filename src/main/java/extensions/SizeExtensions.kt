package extensions

import app.datetime.ByteSizeFormatter
import formatters.SizeFormatting

/** [size] bytes as the screens show a size (SizeFormatting's form, e.g. "1.5 GB"). */
fun ByteSizeFormatter.formatSize(size: Long): String = SizeFormatting.formatFileSize(this, size)
