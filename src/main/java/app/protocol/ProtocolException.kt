package app.protocol

/** A remote share answer that the app can't use; [code] says which step refused it. */
class ProtocolException(message: String, val code: Int) : Exception(message)
