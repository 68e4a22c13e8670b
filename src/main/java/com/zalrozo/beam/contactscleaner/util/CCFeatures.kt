/*
 * Lists six feature identifiers; @Keep stops code shrinking from renaming or removing them.
 */
package com.zalrozo.beam.contactscleaner.util

import androidx.annotation.Keep

@Keep
enum class CCFeatures {
    DUPLICATE_CONTACT_SCREEN,
    INCOMPLETE_CONTACT_SCREEN,
    MERGE_CONTACT_SCREEN,
    MANUAL_CONTACT_SCREEN,
    BACKUP_AND_RESTORE,
    RAW_CONTACTS_SCREEN
}
