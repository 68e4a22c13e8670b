package gy


typealias a_2 = javax.inject.Provider<*>
