package flows

typealias BlockFlow<T> = common.BlockFlow<T>
