package encoding

/** The text's UTF-8 bytes. */
val String.utf8Bytes: ByteArray
    get() = toByteArray(Charsets.UTF_8)
