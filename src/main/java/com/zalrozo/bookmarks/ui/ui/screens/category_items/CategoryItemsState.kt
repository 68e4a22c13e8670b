package com.zalrozo.bookmarks.ui.ui.screens.category_items

import app.categoryitems.CategoryItemViewState

/** The progress overlay shown while the interstitial loads. */
internal fun CategoryItemViewState.showInterstitial(show: Boolean) = copy(showProgressBar = show)

/** The state with [query] as the search text. */
internal fun CategoryItemViewState.updateSearchQuery(query: String) = copy(searchQuery = query)
