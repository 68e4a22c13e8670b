package datatype

/** The result of sending data over the remote share connection. */
interface SendResult
