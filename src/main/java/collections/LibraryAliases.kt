package collections

// Library classes under the names that the callers in this package import.
typealias LongObjectMap<T> = androidx.collection.LongSparseArray<T>
