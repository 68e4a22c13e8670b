package network

typealias HttpException = retrofit2.HttpException
