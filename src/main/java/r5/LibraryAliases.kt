package r5

// Library classes under the names that the callers in this package import.
typealias x_2 = androidx.room.Room
