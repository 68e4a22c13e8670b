package app.receiver.connection

import app.json.SupportHolder

/**
 * Wraps a single SupportHolder so it can be passed around as one value.
 */
class StringResourceHolder(
    val stringResource: SupportHolder,
) {
    /** The holder's strings, as the connection screen's dialogs (ShowDialogLambda) read them. */
    val strings: SupportHolder get() = stringResource
}
