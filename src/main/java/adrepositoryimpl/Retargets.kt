package adrepositoryimpl

/** The app's ad repository: AdManager, with its ad sources per module and its network initializer. */
typealias DefaultAdRepository = welvevan.AdManager
