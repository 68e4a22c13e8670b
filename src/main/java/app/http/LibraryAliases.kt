package app.http

// Library classes under the names that the callers in this package import.
typealias ErrorBody = okhttp3.ResponseBody
