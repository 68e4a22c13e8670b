package qy

typealias a_2 = javax.inject.Provider<*>
