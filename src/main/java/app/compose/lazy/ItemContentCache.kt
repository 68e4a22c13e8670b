package app.compose.lazy

import java.util.LinkedHashMap

/**
 * Caches lambdas wrapping composable item content, keyed by item key.
 */
class ItemContentCache(
    val layout: t1.e_2,
    contentProvider: t0.o_2,
) {
    /**
     * Invoked on each lookup, so the current provider is always used.
     */
    val contentProvider: Function0<*> = contentProvider

    /**
     * Entries are only added or replaced here, never removed.
     */
    val cache = LinkedHashMap<Any?, ItemState>()

    /**
     * Returns the lambda wrapping composable item content for [key]; a cached lambda is reused
     * while the item's index and content type are unchanged.
     */
    fun getComposable(index: Int, key: Any?, contentType: Any?): Function2<*, *, *> {
        val cacheContent = cache.get(key)
        val composable: s1.p_2

        // Reuse requires both the same index and the same content type; otherwise a new ItemState
        // replaces the entry and its lambda.
        if (cacheContent != null && cacheContent.index == index && cacheContent.contentType == contentType) {
            val cachedContent = cacheContent.composable
            if (cachedContent != null) {
                return cachedContent
            }
            // A matching entry with no lambda gets one built and stored, so later calls return the
            // same instance.
            composable = s1.p_2(1403994769,
                SlotContentLambda(
                holder = cacheContent.holder,
                state = cacheContent), true)
            cacheContent.composable = composable
        } else {
            val cacheContent2 = ItemState(
                holder = this,
                index = index,
                key = key,
                contentType = contentType,
            )
            // Replaces any earlier state for this key, dropping its cached lambda.
            cache.put(key, cacheContent2)
            val cachedContent = cacheContent2.composable
            if (cachedContent != null) {
                return cachedContent
            }
            composable = s1.p_2(1403994769,
                SlotContentLambda(
                holder = this,
                state = cacheContent2), true)
            cacheContent2.composable = composable
        }
        return composable
    }

    /** Returns the content type for [key], or null if the key is not present. */
    fun getContentType(key: Any?): Any? {
        // A null key returns null without consulting the provider.
        if (key == null) {
            return null
        } else {
            val state = cache.get(key)

            // A cached entry's content type is returned even if the provider has changed since it
            // was stored.
            if (state != null) {
                return state.contentType
            } else {
                val provider = contentProvider() as LazyItemProvider
                val index = provider.indexOf(key)
                // A key unknown to the provider (-1) gives null.
                return if (index != -1) provider.getContentType(index) else null
            }
        }
    }
}
