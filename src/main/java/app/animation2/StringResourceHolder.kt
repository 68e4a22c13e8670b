/*
 * Holds one SupportHolder, exposed as the read-only stringResource property.
 */
package app.animation2

import app.json.SupportHolder

class StringResourceHolder(val stringResource: SupportHolder)
