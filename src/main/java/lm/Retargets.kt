package lm

// Names this package's callers import that are declared in another package.

typealias NetworkHelper = network.NetworkHelper
