/*
 * Asks the shared adapter to rebind the row at the given position.
 */
package com.zenvira.smartio.activities

import com.zenvira.smartio.App

internal fun BookmarkSentNotify(position: Int) {
    App.instance.adapter.notifyItemChanged(position)
}
