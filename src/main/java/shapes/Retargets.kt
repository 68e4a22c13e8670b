package shapes

// Names this package's callers import that are declared in another package.

typealias Shapes = app.theme5.Shapes
