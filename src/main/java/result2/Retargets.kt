package result2

typealias CategoryItemsList = Outcome
