package codecs

import com.zalrozo.beam.resources.model.AppType
import navtypes.PermissionArgTypes

/** Writes an app type as it stands in a route. */
object AppTypeCodec {
    fun serialize(value: AppType): String = PermissionArgTypes.appTypeNavType.serializeValue(value)
}
