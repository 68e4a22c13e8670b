/*
 * Pairs a list of backed-up contacts with a Long timestamp for one backup.
 */
package com.brabedor.module.contactcleanupcore.models

import androidx.annotation.Keep

import com.brabedor.module.contactcleanupcore.features.backupandrestore.model.BackupContact

@Keep
data class BackupContactsData(val timeStamp: Long, val backupContactList: List<BackupContact>)
