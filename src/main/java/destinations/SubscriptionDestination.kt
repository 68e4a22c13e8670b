package destinations

import com.ramcosta.composedestinations.spec.Direction

/** The subscription screen (the paywall), as the backup screens navigate to it. */
object SubscriptionDestination {
    val destination: Direction = Direction("subscription_screen")
}
