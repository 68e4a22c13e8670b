package com.zalrozo.bookmarks.ui.ui.screens.category_list

import app.bookmarks3.CategoryUIItem
import app.types.PreferenceStore
import result2.Success

/** The rows of a loaded category list. */
@Suppress("UNCHECKED_CAST")
internal val Success.categories: List<CategoryUIItem>
    get() = item as List<CategoryUIItem>

/** The value saved under [key], or [defaultValue] when nothing was saved. */
internal fun <T : Any> PreferenceStore.read(defaultValue: T, key: String): T =
    loadOrDefault(defaultValue, defaultValue.javaClass, key) ?: defaultValue

/** Loads the ads of [placement] ahead of their showing. */
internal fun ads.AdRepository.prepare(placement: ad.AdModule) = preloadAds()

/** Whether an ad of [type] is ready for [placement]. */
internal fun ads.AdRepository.areAdsEnabled(placement: ad.AdModule, type: ad.AdType) = isAdReady(placement, type)
