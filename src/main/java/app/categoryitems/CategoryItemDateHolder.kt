/*
 * Keeps the given date formatter and exposes it typed as DateFormatter2.
 */
package app.categoryitems

import app.datetime.DateFormatter
import formatting.DateFormatter2

class CategoryItemDateHolder constructor(
    dateFormatter: DateFormatter,
) {
    val dateFormatter: DateFormatter2 = dateFormatter
}
