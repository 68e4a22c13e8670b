/*
 * A TextSource that carries a SupportHolder as stringResource.
 */
package app.dashboard.ui

import app.json.SupportHolder

class StringResourceText(
    val stringResource: SupportHolder,
) : TextSource
