package app.sync2

/** This file name without its extension (the text before the last dot). */
fun String.withoutExtension(): String = substringBeforeLast('.')

/** This file name's extension (the text after the last dot), or "" when it has none. */
fun String.extension(): String = substringAfterLast('.', "")
