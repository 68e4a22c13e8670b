package recommendation

typealias RecommendationType = settings.items.RecommendedItemType
typealias IconItem = settings.items.SuggestionItem
