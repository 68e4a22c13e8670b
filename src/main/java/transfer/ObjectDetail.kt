package transfer

/** One object of a received category, as the receiver's progress list holds it. */
typealias ObjectDetail = FileInfo
