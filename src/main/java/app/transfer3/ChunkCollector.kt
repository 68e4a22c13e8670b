package app.transfer3

/** Base of the receiver-side updates that carry what arrived from the sender, such as its APK transfer mode. */
abstract class ChunkCollector
