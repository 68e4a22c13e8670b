package app.category

// Names this package's callers import that are declared in another package.

typealias CategorySource = category.CategoryRepositoryImpl
