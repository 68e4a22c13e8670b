/*
 * Pairs an optional MMS message with the list of its parts.
 */
package app.migration

import com.zalrozo.migration.internal.models.MMSModel

data class MMSDataModel(
    val mmsModel: MMSModel?,
    val mmsPart: List<MMSModel.MMSPart>
)
