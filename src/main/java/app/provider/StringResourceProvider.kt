/*
 * Wraps a SupportHolder as a SubscriptionDialogProvider and adds no behaviour of its own.
 */
package app.provider

import app.json.SupportHolder

class StringResourceProvider(
    val stringResource: SupportHolder
) : SubscriptionDialogProvider
