package addisplay

// Names this package's callers import that are declared in another package.

typealias AdRequestListener = listener.AdRequestListener
