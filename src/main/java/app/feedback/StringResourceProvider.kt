package app.feedback

import app.json.SupportHolder

/**
 * Holds the string resource source used by the feedback screen.
 */
class StringResourceProvider(
    val stringResource: SupportHolder,
) : PowerValue
