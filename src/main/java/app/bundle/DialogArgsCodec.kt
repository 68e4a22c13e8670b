package app.bundle

import app.navargs.serializer.StringSerializer
import com.zalrozo.common.ui.dialog.compose.ComposeDialogConfiguration
import serialization.ClassTypeInfo

/**
 * The navigation argument that carries a dialog's [ComposeDialogConfiguration] (the popup screen's
 * `{dialog}`): its nav type, and the string form that a route holds, the configuration's parcel as
 * URL-safe Base64.
 */
object DialogArgsCodec {
    val navType = ComposeDialogConfigurationArgType(StringSerializer(ComposeDialogConfiguration::class.java))

    /** The codec as its compiled callers name it (the object's instance). */
    val instance: DialogArgsCodec
        get() = this

    /** Writes a configuration into a route, as [navType] reads it back. */
    val format = ClassTypeInfo(ComposeDialogConfiguration::class.java)
}
