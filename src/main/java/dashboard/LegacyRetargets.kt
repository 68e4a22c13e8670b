package dashboard

// Names the older version's screens import from this package that are declared in another package.

typealias AdType = ad.AdType
