package navresult

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import app.core.contract.CustomDialogArgs
import app.ui.helpers.UiHelpers
import com.ramcosta.composedestinations.result.NavResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A dialog's answer goes back to the screen that opened it; leaving without one cancels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogResultTest {

    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun theDialogsAnswerReachesTheOpeningScreenAndBackWithoutOneCancels() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val navController = NavHostController(activity)
        navController.setLifecycleOwner(activity)
        navController.setViewModelStore(activity.viewModelStore)
        val screens = ScreenNavigator()
        navController.navigatorProvider.addNavigator(screens)
        val graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        for (route in listOf("home", "custom_dialog")) graph.addDestination(screens.createDestination().also { it.route = route })
        graph.setStartDestination("home")
        navController.graph = graph

        val received = mutableListOf<Any?>()
        val recipient = ResultRecipientImpl(navController.currentBackStackEntry!!, CustomDialogArgs::class.java, Boolean::class.javaObjectType)
        ResultEffectLambda(1, recipient, mutableStateOf({ result: Any? -> received += result })).invoke(DisposableEffectScope())

        // The dialog answers.
        navController.navigate("custom_dialog")
        val dialog = navController.currentBackStackEntry!!
        val navigator = ResultBackNavigatorImpl(navController, dialog, CustomDialogArgs::class.java, Boolean::class.javaObjectType)
        ResultEffectLambda(0, dialog, navigator).invoke(DisposableEffectScope())
        UiHelpers.saveResultAndPop(navigator, true)
        assertEquals("home", navController.currentDestination?.route)
        assertEquals(listOf<Any?>(NavResult.Value(true)), received)

        // The dialog is left without an answer.
        navController.navigate("custom_dialog")
        val again = navController.currentBackStackEntry!!
        val second = ResultBackNavigatorImpl(navController, again, CustomDialogArgs::class.java, Boolean::class.javaObjectType)
        ResultEffectLambda(0, again, second).invoke(DisposableEffectScope())
        UiHelpers.popBackStack(second)
        assertEquals(listOf<Any?>(NavResult.Value(true), NavResult.Canceled), received)
    }
}
