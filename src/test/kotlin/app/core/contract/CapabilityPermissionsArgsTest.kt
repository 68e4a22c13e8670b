package app.core.contract

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import com.zalrozo.beam.resources.model.AppType
import com.zalrozo.permission.api.model.PermissionType
import navigation.AppTypeKeys
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The sender dashboard asks for the permissions of the chosen data through the capability selection
 * destination: the permissions and the app type travel in its route and come back from its entry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CapabilityPermissionsArgsTest {

    @Navigator.Name("screen")
    private class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    @Test
    fun thePermissionsAndAppTypeInTheRouteReachTheDestination() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val navController = NavHostController(activity)
        navController.setLifecycleOwner(activity)
        navController.setViewModelStore(activity.viewModelStore)
        val screens = ScreenNavigator()
        navController.navigatorProvider.addNavigator(screens)
        val graph = NavGraph(navController.navigatorProvider.getNavigator(NavGraphNavigator::class.java))
        graph.addDestination(screens.createDestination().also { it.route = "sender_dashboard_screen" })
        val destination = PermissionsCapabilitySelectionDestination
        graph.addDestination(screens.createDestination().also { screen ->
            screen.route = destination.route
            destination.arguments.forEach { screen.addArgument(it.name, it.argument) }
        })
        graph.setStartDestination("sender_dashboard_screen")
        navController.graph = graph

        val required = arrayOf(PermissionType.READ_CONTACT, PermissionType.READ_SMS_MMS)
        val other = arrayOf(PermissionType.READ_CALENDAR)
        navController.navigate(
            "permissions_screen_capability_selection/${AppTypeKeys.permissionTypeArrayType.serializeValue(required)}" +
                "?otherPermissions=${AppTypeKeys.permissionTypeArrayType.serializeValue(other)}" +
                "&appType=${AppTypeKeys.appTypeType.serializeValue(AppType.CLONE)}"
        )
        val args = destination.parse(navController.currentBackStackEntry!!.arguments)
        assertArrayEquals(required, args.requiredPermissions)
        assertArrayEquals(other, args.otherPermissions)
        assertEquals(AppType.CLONE, args.appType)

        // Without the other permissions.
        navController.navigate(
            "permissions_screen_capability_selection/${AppTypeKeys.permissionTypeArrayType.serializeValue(required)}" +
                "?appType=${AppTypeKeys.appTypeType.serializeValue(AppType.CLONE)}"
        )
        assertNull(destination.parse(navController.currentBackStackEntry!!.arguments).otherPermissions)
    }
}
