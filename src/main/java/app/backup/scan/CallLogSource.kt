/*
 * Only holds a content resolver and a BackupAndRestore instance and has no behavior of its own.
 */
package app.backup.scan

import app.provider.resolver.ContentResolverImpl
import app.telephony.BackupAndRestore

class CallLogSource(val contentResolver: ContentResolverImpl,
                    val telephonyFeature: BackupAndRestore
)
