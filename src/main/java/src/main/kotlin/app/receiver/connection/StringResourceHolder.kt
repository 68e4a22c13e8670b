package app.receiver.connection

import app.json.SupportHolder

/**
 * Wraps a single SupportHolder so it can be passed around as one value.
 */
class StringResourceHolder(
    val stringResource: SupportHolder,
)
