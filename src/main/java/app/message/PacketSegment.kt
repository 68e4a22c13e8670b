package app.message

/** One segment marker of a packet: its kind and its offset into the packet's data. */
class PacketSegment(val kind: Int, val offset: Int)
