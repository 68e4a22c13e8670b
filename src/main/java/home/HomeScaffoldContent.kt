/*
 * Fills a scaffold's content slot with the home screen and forwards every dependency unchanged to
 * showHomeScreen.
 */
package home

import ads.AdEventListener
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.q0_2
import app.home2.HomeEventListener
import app.ui.screens.showHomeScreen
import app.ui3.WindowSize
import permissions.PermissionRequestApi

@Composable
internal fun HomeScaffoldContent(
    paddingValues: PaddingValues,
    silentSettingsHandler: q0_2,
    signalRuleMatcher: PermissionRequestApi,
    handleIntentAction: AdEventListener,
    fetchAndCacheGlobalConfig: WindowSize,
    notificationService: Boolean,
    uiEventListener: HomeEventListener,
) {
    // The scaffold's padding values become the screen's modifier, which keeps the content clear of
    // the space the scaffold reserves around it.
    showHomeScreen(
        modifier =
            Modifier.padding(paddingValues),
        silentSettingsHandler = silentSettingsHandler,
        signalRuleMatcher = signalRuleMatcher,
        handleIntentAction = handleIntentAction,
        fetchAndCacheGlobalConfig = fetchAndCacheGlobalConfig,
        notificationService = notificationService,
        uiEventListener = uiEventListener,
    )
}
