package datatype

/** A message of the remote share channel: typed data, or the other side's disconnection. */
interface FileEvent
