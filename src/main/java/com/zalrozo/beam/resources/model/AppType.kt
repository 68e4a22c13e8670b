/*
 * Lists the app feature types; @Keep preserves them during code shrinking.
 */
package com.zalrozo.beam.resources.model

import androidx.annotation.Keep

@Keep
enum class AppType {
    SHARE,
    CLONE,
    CONTACTS,
    STORAGE,
    BOOKMARKS,
    BATTERY,
    NETWORK,
    DASHBOARD,
    DEFAULT
}
