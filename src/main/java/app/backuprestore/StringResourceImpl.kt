/*
 * Holds one SupportHolder in a read-only property and implements AnimationData.
 */
package app.backuprestore

import app.json.SupportHolder

class StringResourceImpl(val stringResource: SupportHolder) : AnimationData
