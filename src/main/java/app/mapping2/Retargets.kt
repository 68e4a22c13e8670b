package app.mapping2

// Names this package's callers import that are declared in another package.

/** The remote share's packet mapper: DataTransferRepository names the same role CommonUtils. */
typealias PacketMapper = CommonUtils
