/*
 * Renders the dashboard home screen inside the app theme. On first composition, and again when the
 * window width class changes, it rebuilds the view model's shared home item list: one header, then
 * two module cards, then four module rows, each holding a deeplink string. After the rebuild it
 * starts a module summary load on the view model's scope. The grid reads that same list and gets
 * two click callbacks, both behind one throttler. One callback opens an in-app deeplink and logs
 * an event. The other starts an activity from an intent action and a URI.
 */
package app.state2

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import app.home.model.HeaderItem
import app.home.model.ModuleCardItem
import app.home.model.ModuleRowItem
import app.share.ui.ComposeHelpers
import app.theme4.AppTheme
import app.ui.compose2.ScreenComposables
import app.ui.typography.StyledText
import app.ui.typography.TextWeight
import app.ui.typography.TypographyLevel
import com.zalrozo.beam.dashboard.ui.home.DashboardHomeFragment
import com.brabedor.datatransferapp.filesharing.R
import events.logEvent
import kotlinx.coroutines.launch
import navigation.openDeeplink
import throttle.ClickThrottler
import ui.color.ContextColorResolver

@Composable
fun DashboardContent(fragment: DashboardHomeFragment) {
    AppTheme.ThemedContent {
        // Remembered, so one throttler instance lives across recompositions and is shared by both
        // grid callbacks.
        val debounce = remember { ClickThrottler() }
        val windowSizeClass = ComposeHelpers.rememberWindowSizeClass()
        // Keyed on the width class, so the effect runs when it enters composition and restarts
        // only when that width changes.
        LaunchedEffect(windowSizeClass.width) {
            val viewModel = fragment.viewModel
            val windowType = windowSizeClass.width
            // The module list depends only on the window type, so it is rebuilt when that changes
            if (viewModel.windowType != windowType) {
                // Recording the new type first means a later run with the same width skips the
                // rebuild.
                viewModel.windowType = windowType
                val homeItems = viewModel.homeItems
                // The list is emptied here and refilled by a single addAll once every item is
                // built. No call in between suspends.
                homeItems.clear()
                // The cast requires the provider to be a HomeItemsProvider. Any other type throws
                // ClassCastException and aborts the rebuild after the list was cleared.
                val provider = viewModel.homeItemsProvider as HomeItemsProvider
                val items = ArrayList<Any>()
                val strings = provider.strings
                // The header's title comes from format on one string and its subtitle from
                // getString on another. Both are bold H4.
                val title = StyledText(
                    strings.format(R.string.smart),
                    TypographyLevel.H4,
                    TextWeight.BOLD,
                    R.color.blue
                )
                val subtitle = StyledText(
                    strings.getString(R.string.transfer),
                    TypographyLevel.H4,
                    TextWeight.BOLD,
                    com.ironsource.sdk.mediation.R.color.black
                )
                items.add(HeaderItem(title, subtitle))
                // Same requirement as the provider cast: colors must be a ContextColorResolver.
                val colors = provider.colors as ContextColorResolver
                // Cards are added before rows, and DashboardGrid receives them in exactly this
                // order. This first card passes the same string for both of its leading fields.
                items.add(
                    ModuleCardItem(
                        strings.getString(R.string.clone_module),
                        strings.getString(R.string.clone_module),
                        strings.getString(R.string.clone_module_description),
                        colors.getColor(R.color.white_smoke2),
                        colors.getColor(R.color.green),
                        R.drawable.ic_cloneicon,
                        "bradevan://module/clone",
                        "clone_view"
                    )
                )
                items.add(
                    ModuleCardItem(
                        strings.getString(R.string.share_module),
                        strings.getString(R.string.share_module),
                        strings.getString(R.string.share_module_description),
                        colors.getColor(R.color.white_smoke2),
                        colors.getColor(R.color.blue),
                        R.drawable.ic_shareicon,
                        "bradevan://module/share",
                        "Share_view"
                    )
                )
                // Rows take one title and one description string, a background colour, a deeplink,
                // a view name and an icon.
                items.add(
                    ModuleRowItem(
                        strings.getString(R.string.storage_module),
                        strings.getString(R.string.storage_module_description),
                        colors.getColor(R.color.white_smoke2),
                        "bradevan://module/storage",
                        "storage_view",
                        R.drawable.ic_galleryicon
                    )
                )
                items.add(
                    ModuleRowItem(
                        strings.getString(R.string.bookmark_module),
                        strings.getString(R.string.bookmark_module_description),
                        colors.getColor(R.color.white_smoke2),
                        "bradevan://module/bookmarks",
                        "bookmark_view",
                        R.drawable.ic_bookmarks
                    )
                )
                items.add(
                    ModuleRowItem(
                        strings.getString(R.string.contacts_module),
                        strings.getString(R.string.contacts_module_description),
                        colors.getColor(R.color.white_smoke2),
                        "bradevan://module/cc",
                        "contacts_cleaner_view",
                        R.drawable.ic_contactcleanericon
                    )
                )
                items.add(
                    ModuleRowItem(
                        strings.getString(R.string.network_module),
                        strings.getString(R.string.network_module_description),
                        colors.getColor(R.color.white_smoke2),
                        "bradevan://module/network_information",
                        "network_information_view",
                        R.drawable.ic_network_information
                    )
                )
                // Adding everything in one call keeps the list from holding only some of the new
                // items.
                homeItems.addAll(items)
                // Runs on viewModelScope, not the effect's scope, so a restart of this effect does
                // not cancel the summary load; it ends only when the view model is cleared. On the
                // main thread (the summaries' queries suspend on Room's executors): written from a
                // worker while the grid measured, the summaries reached the list but not the grid.
                viewModel.viewModelScope.launch {
                    // Started only after the list is refilled, and only on runs where the window
                    // type changed.
                    viewModel.loadModuleSummaries()
                }
            }
        }
        // The grid gets the view model's list instance itself, so later edits to that list are
        // what it shows.
        ScreenComposables.DashboardGrid(
            windowSizeClass, fragment.viewModel.homeItems,
            { deeplink, event ->
                debounce.invokeThrottled {
                    // requireContext throws if the fragment is detached when the throttled block
                    // runs. The event is logged only if opening the deeplink did not throw.
                    fragment.requireContext()
                        .openDeeplink(deeplink)
                    fragment.settingsProvider.logEvent(event)
                }
            },
            { deeplink, action ->
                debounce.invokeThrottled {
                    // runCatching swallows any failure, such as no activity handling the intent or
                    // a bad URI, so the tap then does nothing.
                    fragment.requireContext().runCatching {
                        startActivity(Intent(action, Uri.parse(deeplink)))
                    }
                }
            })
    }
}
