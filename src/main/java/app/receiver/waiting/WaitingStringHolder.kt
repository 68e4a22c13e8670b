/*
 * Wraps a single SupportHolder value, exposed as stringResource.
 */
package app.receiver.waiting

import app.json.SupportHolder

class WaitingStringHolder(val stringResource: SupportHolder)
