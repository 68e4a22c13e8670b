package app.encoding

/** A packet's text payload: [text]'s UTF-8 bytes, as the receiver reads it back. */
fun encodePayload(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)
