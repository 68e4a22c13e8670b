package categories

// Names this package's callers import that are declared in another package.

typealias CategoryItem = com.zalrozo.bookmarks.ui.ui.screens.common.model.CategoryItem

typealias PredefineCategoryProvider = category.CategoryRepositoryImpl
