package mappers

// Names this package's callers import that are declared in another package.

typealias CategoryItemsMapper = mapper.CategoryItemsMapper
