package flowbuilders

typealias BlockFlow<T> = common.BlockFlow<T>
