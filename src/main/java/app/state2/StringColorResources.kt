package app.state2

import app.json.SupportHolder
import ui.color.ColorResolver
import ui.color.ContextColorResolver

class StringColorResources(
    val stringResource: SupportHolder,
    colorResource: ContextColorResolver,
) : AnimationData {
    /**
     * Stored as ColorResolver, so callers see only the general resolver type.
     */
    val colorResource: ColorResolver = colorResource

    /** The strings and colours under the names the dashboard's content reads them by. */
    val strings: SupportHolder get() = stringResource
    val colors: ColorResolver get() = colorResource
}
