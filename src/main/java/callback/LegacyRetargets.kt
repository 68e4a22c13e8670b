package callback

// Names the older version's screens import from this package that are declared in another package.

typealias TransferCallback = w2.TransferCallbacks
