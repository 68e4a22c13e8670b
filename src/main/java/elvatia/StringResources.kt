/*
 * Exposes a SupportHolder, which SelectionOptionsLoader reads to look up strings.
 */
package elvatia

import app.json.SupportHolder

class StringResources(
    val stringResource: SupportHolder
) : PopupScreenProvider {

}
