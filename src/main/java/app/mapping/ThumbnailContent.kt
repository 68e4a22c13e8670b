/*
 * Holds the arguments for a content thumbnail or a content item and makes that call when invoked.
 * The private primary constructor is reached only through the two public ones below, and each
 * fixes the mode. So item, label and onAction always hold the types their branch casts them to.
 * Both branches share modifier, sizeOption, selected and callbackState, and pass the stored
 * changed flags with the lowest bit set.
 */
package app.mapping

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.account.ContentType
import com.zalrozo.migration.model.DataContentThumbnail
import app.beam.selection.Content
import app.format.units.Capability
import xu.ChangedFlags

/**
 * Recomposes a content thumbnail (mode 0) or a content item (mode 1).
 */
class ThumbnailContent private constructor(
    val mode: Int,
    val modifier: Modifier,
    val sizeOption: ContentType,
    val callbackState: Int,
    val selected: Boolean,
    val item: Any?,
    val label: Any?,
    val onAction: Any?,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Mode 0 form: label is a String and onAction a Capability.
     */
    constructor(
        modifier: Modifier,
        sizeOption: ContentType,
        selected: Boolean,
        item: DataContentThumbnail,
        label: String,
        onAction: Capability,
        callbackState: Int,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(0, modifier, sizeOption, callbackState, selected, item, label, onAction, changedFlags, defaultFlags)

    /**
     * Mode 1 form: label and onAction are both one-argument callbacks, cast back to
     * Function1<Any?, Unit> when invoked.
     */
    constructor(
        modifier: Modifier,
        item: Content,
        callbackState: Int,
        sizeOption: ContentType,
        selected: Boolean,
        label: Function1<*, *>,
        onAction: Function1<*, *>,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(1, modifier, sizeOption, callbackState, selected, item, label, onAction, changedFlags, defaultFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Composer?,
        p2: Int
    ) {
        // Any mode other than 0 takes the ContentItem branch; changedFlags 8, for example, is
        // passed on as 9.
        when (mode) {
            0 -> ContentThumbnail(
                modifier,
                sizeOption,
                selected,
                item as DataContentThumbnail,
                label as String,
                onAction as Capability,
                callbackState,
                p1,
                ChangedFlags.Y(changedFlags or 1),
                defaultFlags
            )

            else -> ContentItem(
                modifier,
                item as Content,
                callbackState,
                sizeOption,
                selected,
                label as Function1<Any?, Unit>,
                onAction as Function1<Any?, Unit>,
                p1,
                ChangedFlags.Y(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
