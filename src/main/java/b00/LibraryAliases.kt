package b00

// Library classes under the names that the callers in this package import.
typealias h_2 = okio.Buffer
typealias i0_2 = okio.Source
typealias k0_2 = okio.Timeout
