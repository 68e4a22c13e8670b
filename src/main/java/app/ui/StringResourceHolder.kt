/*
 * Holds a SupportHolder as a PopupScreenProvider and adds no behaviour of its own.
 */
package app.ui

import app.json.SupportHolder

internal class StringResourceHolder(val stringResource: SupportHolder) :
    PopupScreenProvider {
}
