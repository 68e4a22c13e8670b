/*
 * Registers the purchase result dialog with three required string path arguments: subTitle,
 * purchasedData and price. argsFrom reads each one through NavArgNull.stringNavType and builds
 * PurchaseResultArgs. Content shows the result dialog with them and sends a Boolean back through
 * the result navigator.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.dialog.DefaultConfigProvider
import app.navspec.NavDestination
import app.navtypes.NavArgNull
import app.ui.compose2.showPurchaseResult
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * Navigation destination for Purchase Data Dialog.
 * Base route: "purchase_data_dialog"
 */
object PurchaseDataDialogDestination : NavDestination<PurchaseResultArgs> {
    override val baseRoute = "purchase_data_dialog"

    /**
     * Each placeholder is a path segment, so a route matches only when all three values are
     * present and in this order.
     */
    override val route = "purchase_data_dialog/{subTitle}/{purchasedData}/{price}"

    override val style: DestinationStyle = DefaultConfigProvider.instance

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * The arguments use NavArgNull.stringNavType, the same type argsFrom reads with, so parsing
     * and reading agree on the format.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("subTitle") { type = NavArgNull.stringNavType },
            navArgument("purchasedData") { type = NavArgNull.stringNavType },
            navArgument("price") { type = NavArgNull.stringNavType },
        )

    @Composable
    override fun DestinationScope<PurchaseResultArgs>.Content() {
        val args = navArgs
        resultBackNavigator<Boolean>().showPurchaseResult(
            args.subTitle,
            args.purchasedData,
            args.price,
        )
    }

    override fun argsFrom(bundle: Bundle?): PurchaseResultArgs {
        // safeGet is given the bundle even when it is null. Any value that comes back null raises
        // a RuntimeException naming that argument.
        val stringNavType = NavArgNull.stringNavType
        // The arguments are checked in order, so the first missing one is the one reported.
        val subTitle = stringNavType.safeGet(bundle, "subTitle") as String?
            ?: throw RuntimeException("'subTitle' argument is mandatory, but was not present!")
        val purchasedData = stringNavType.safeGet(bundle, "purchasedData") as String?
            ?: throw RuntimeException("'purchasedData' argument is mandatory, but was not present!")
        val price = stringNavType.safeGet(bundle, "price") as String?
            ?: throw RuntimeException("'price' argument is mandatory, but was not present!")
        return PurchaseResultArgs(subTitle, purchasedData, price)
    }
}
