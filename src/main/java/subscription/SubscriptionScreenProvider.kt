package subscription

import javax.inject.Inject

/**
 * The subscription screen's provider that the Account tab is injected with; the tab embeds the
 * screen itself and calls nothing on it.
 */
class SubscriptionScreenProvider @Inject constructor()
