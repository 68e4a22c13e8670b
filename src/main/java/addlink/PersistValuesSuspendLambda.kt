/*
 * Saves a keyed map of values through the view model's event logger, which is cast to EventLogger.
 */
package addlink

import analytics.EventLogger
import com.zalrozo.bookmarks.ui.ui.screens.add_link.AddLinkScreenViewModel

suspend fun AddLinkScreenViewModel.persistValues(
    key: String,
    values: Map<String, @JvmSuppressWildcards Any?>
) {
    (eventLogger as EventLogger).persist(key, values)
}
