package app.ui.shared

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.home2.Header
import app.home2.HomeCollectLauncher
import app.home2.MediaPermissionRequired
import app.home2.HomeNavigationType
import app.home2.HomeScreenDataItem
import app.home2.MediaListData
import app.ui3.WindowSize
import com.ramcosta.composedestinations.result.ResultRecipient
import com.zalrozo.beam.clutterfly.presentation.home.HomeVM

object HomeComposables {

    /**
     * The storage cleaner's home screen: the rows of its view model's home list, each section's
     * title and each media group's title with the count of its media. Tapping a group hands it to
     * the view model's events (HomeVM.handleEvent: the module selection), whose navigation event
     * (HomeCollectLauncher) opens the group's
     * screen.
     */
    @Composable
    fun HomeScreen(
        navController: NavController,
        adEventListener: ads.AdEventListener,
        resultRecipient: ResultRecipient<*, Boolean>,
        windowSize: WindowSize,
        navigationType: HomeNavigationType,
    ) {
        val activity = LocalContext.current as ComponentActivity
        val vm: HomeVM = viewModel(factory = activity.defaultViewModelProviderFactory)
        LaunchedEffect(vm) {
            vm.preferences = navigationType
            HomeCollectLauncher(activity, navController, vm).collect()
        }
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
            vm.itemsState.value.forEach { row ->
                when (row) {
                    is Header -> Text(row.title)
                    is MediaListData -> row.data.forEach {
                        val item = it as HomeScreenDataItem
                        Text("${stringResource(item.title)}: ${item.mediaType.count}", Modifier.clickable {
                            vm.handleEvent(MediaPermissionRequired(item.mediaType))
                        })
                    }
                }
            }
        }
    }
}
