package app.serial2

// Library classes under the names that the callers in this package import.
typealias BodyConverter<F, T> = retrofit2.Converter<F, T>
