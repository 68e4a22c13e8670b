/*
 * Exposes a SupportHolder as a PopupScreenProvider; MergeOptionsLoader reads labels from it.
 */
package app.velritia

import app.json.SupportHolder

class StringResourceWrapper(val stringResource: SupportHolder) : PopupScreenProvider
