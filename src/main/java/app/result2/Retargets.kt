package app.result2

typealias CategoryType = result2.CategoryIconSpec
