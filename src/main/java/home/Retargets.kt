package home

// Names this package's callers import that are declared in another package.

typealias MainFeatureItems = app.mainfragment.StringResourceHolder

/** Which screen the storage cleaner's home was opened as (its view model's window step reads it). */
typealias HomeOrigin = app.home2.HomeNavigationType
