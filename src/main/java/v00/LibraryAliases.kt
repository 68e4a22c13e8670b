package v00

// Library classes under the names that the callers in this package import.
typealias n_2 = retrofit2.HttpException
typealias q0_2<T> = retrofit2.Response<T>
