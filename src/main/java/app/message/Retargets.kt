package app.message

typealias Packet = packet.Packet
