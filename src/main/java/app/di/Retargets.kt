package app.di

// App classes under the names that the generated code in this package uses.
typealias SwitchingFactory = ScopedProvider
typealias ContentSlot = app.core.model.ContentSlot
