package app.text

/** The text's UTF-8 bytes, as the senders put counts into their packets. */
fun String.toUtf8Bytes(): ByteArray = toByteArray(Charsets.UTF_8)
