package app.ui.shared

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.home2.HomeNavigationType
import app.ui3.WindowSize
import com.ramcosta.composedestinations.result.ResultRecipient

object HomeComposables {

    /** The storage cleaner's home screen: the first-commit HomeScreen, with the activity's view model. */
    @Composable
    fun HomeScreen(
        navController: NavController,
        adEventListener: ads.AdEventListener,
        resultRecipient: ResultRecipient<*, Boolean>,
        windowSize: WindowSize,
        navigationType: HomeNavigationType,
    ) {
        val activity = LocalContext.current as ComponentActivity
        HomeScreen(
            navigator = navController,
            fullScreenAdDisplayer = adEventListener as ads.FullScreenAdDisplayer,
            vm = viewModel(factory = activity.defaultViewModelProviderFactory),
            resultRecipient = resultRecipient,
            window = windowSize,
            origin = navigationType,
        )
    }
}
