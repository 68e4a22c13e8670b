/*
 * Holds untyped arguments and casts them to whatever the composable chosen by kind expects. A
 * first or second value of the wrong type for that kind throws a ClassCastException only at render
 * time.
 */
package app.ui.screens3

import androidx.compose.runtime.Composable
import app.ui3.p_2
import app.ui.layout.j1_2
import app.share.ui.ShareUiHelpers
import app.searching.SearchingForDevicesScreensKt
import u6.ScreenComposables
import va.ContactItem
import y8.CapitalizationMapper

// kind selects which composable the stored arguments are forwarded to
class ComposableSwitchDelegate(
    private val first: Any?,
    private val second: Any?,
    private val enabled: Boolean,
    private val onClick: Function<*>,
    private val flags: Int,
    private val kind: Int
) {
    /**
     * Fixes kind to 1, so these typed arguments always feed the toggle section, with first as p_2
     * and second as the () -> Unit.
     */
    constructor(
        enabled: Boolean,
        first: p_2,
        onClick: Function1<*, *>,
        second: Function0<*>,
        flags: Int
    ) : this(first, second, enabled, onClick, flags, 1)

    @Composable
    fun renderContent() {
        when (kind) {
            0 -> CapitalizationMapper.ItemOptions(
                first as j1_2, second as ContactItem, enabled, onClick as (Any?) -> Unit
            )

            1 -> ScreenComposables.ToggleSection(
                enabled, first as p_2, onClick as (Any?) -> Unit, second as () -> Unit
            )

            // Kind 2 expects both first and second to be lists.
            2 -> SearchingForDevicesScreensKt.DeviceListContent(
                first as List<*>, second as List<*>, enabled, onClick as (Any?) -> Unit
            )

            else -> ShareUiHelpers.Q(
                first as j1_2, second as String, enabled, onClick as () -> Unit
            )
        }
    }
}
