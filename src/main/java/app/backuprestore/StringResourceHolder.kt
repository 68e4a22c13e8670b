/*
 * Holds one SupportHolder in a read-only property, with no other behavior.
 */
package app.backuprestore

import app.json.SupportHolder

class StringResourceHolder(val stringResource: SupportHolder)
