package util

// Library classes that this package's callers import under another name.

typealias StateFlowFactory = com.squareup.moshi.Types
