/*
 * Holds one SupportHolder as stringResource and has no behaviour.
 */
package app.ui.restore

import app.json.SupportHolder

class StringResourceHolder(val stringResource: SupportHolder)
