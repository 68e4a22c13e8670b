package h2

// Names the older version's screens import from this package that are declared in another package.

typealias ApiEndpoints = api.ApiEndpoints
