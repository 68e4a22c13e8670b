package gy

typealias c_2<T> = dagger.internal.Provider<T>
