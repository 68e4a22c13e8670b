package home

// Names this package's callers import that are declared in another package.

typealias MainFeatureItems = app.mainfragment.StringResourceHolder
