/*
 * Suspend callable that fetches the store's default category, discards the result and ignores its
 * scope.
 */
package app.bookmarks

import kotlinx.coroutines.CoroutineScope

internal class CacheClearLambda(
    private val store: BookmarkStore
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.categoryDao.getDefaultCategory()
    }
}
