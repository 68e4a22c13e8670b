/*
 * Pairs a trial's day cards with its subscription and exposes the subscription as the screen.
 */
package app.provider

import bravara.TrialCard

data class Trial(
    val trialContent: List<TrialCard>,
    val subscriptionDetail: SubscriptionDetail
) : ScreenProvider {
    override fun getScreen(): SubscriptionDetail = subscriptionDetail
}
