package recommendation

typealias RecommendationType = settings.items.RecommendedItemType
