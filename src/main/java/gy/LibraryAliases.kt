package gy

typealias c_2<T> = dagger.internal.Provider<T>

typealias a_2 = javax.inject.Provider<*>
