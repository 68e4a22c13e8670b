/*
 * Holds one SupportHolder as its stringResource property.
 */
package app.receiver.ui

import app.json.SupportHolder

class StringResourceHolder(
    val stringResource: SupportHolder,
)
