package app.galrivex

/** The choose-network screen's events that its view model handles. */
sealed class GalriVexEvents {
    /** Start the transfer on the chosen network, as the sender or the receiver. */
    data class StartTransfer(val isSender: Boolean) : GalriVexEvents()
}
