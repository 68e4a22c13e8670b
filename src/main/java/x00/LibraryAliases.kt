package x00

// Library classes under the names that the callers in this package import.
typealias f_2 = retrofit2.http.GET
