package app.migration

import com.zalrozo.migration.internal.models.MMSModel

/**
 * One received MMS message as the export job writes it: the message (null when its JSON did not
 * parse) and the bytes of its parts, in the order of the message's parts.
 */
data class MmsDataModel(
    val mmsModel: MMSModel?,
    val mmsParts: List<ByteArray>,
)
