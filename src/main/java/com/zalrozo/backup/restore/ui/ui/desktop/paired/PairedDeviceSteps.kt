package com.zalrozo.backup.restore.ui.ui.desktop.paired

import app.format.bytes.DateFormat2
import app.types.PreferenceStore
import java.util.Date

/** The stored value under [key], as [type]. */
internal fun <T : Any> PreferenceStore.get(type: Class<T>, key: String): T? = load(type, key)

internal fun wi.DateFormatter.format(date: Date, dateFormat: DateFormat2): String? = formatDate(date, dateFormat, false)
