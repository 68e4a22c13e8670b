/*
 * Wraps a StringResource as a CleanupItemsProvider so item titles can be localized.
 */
package app.contacts.cleanup

import resources.StringResource

class StringResourceSource(
    val stringResource: StringResource
) : CleanupItemsProvider {
}
