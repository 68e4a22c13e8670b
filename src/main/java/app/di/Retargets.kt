package app.di

// App classes under the names that the generated code in this package uses.
typealias ContentSlot = app.core.model.ContentSlot
