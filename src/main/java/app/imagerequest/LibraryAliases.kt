package app.imagerequest

// Library classes under the names that the callers in this package import.

typealias ImageRequestBuilder = coil.request.ImageRequest.Builder
typealias ImageLoadSuccess = coil.request.SuccessResult
