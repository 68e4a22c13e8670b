package nz

// Library classes under the names that the callers in this package import.
typealias z0_2 = okhttp3.ResponseBody
