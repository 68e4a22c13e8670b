package app.bundle

import app.navargs.serializer.StringSerializer
import com.zalrozo.beam.clutterfly.presentation.components.CustomDialogData

/** The nav type of the storage cleaner's `{customDialogData}` argument (its custom dialog destination). */
object CustomDialogArgCodec {
    val navType = CustomDialogDataArgType(StringSerializer(CustomDialogData::class.java))
}
