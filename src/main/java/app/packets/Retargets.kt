package app.packets

typealias PacketParser = app.transfer4.SyncWorker
