/*
 * Logs cancellation analytics for the shown subscription, then opens the Play Store subscriptions
 * page. The view model supplies two inputs. Its UI state data decides which events are logged, and
 * its live event value becomes the product in the link. Trials log a plan event plus, for their
 * first three days, a day event. Other active subscriptions log the plan event only. Events are
 * logged before the page opens, whether or not anything is cancelled afterwards.
 */
package app.provider

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.action.ObjectAction
import app.action.RetryAction
import com.zalrozo.beam.subscription.ui.screen.active.ActiveSubscriptionViewModel

class OpenSubscriptionSettingsAction(
    val activity: ActivityHolder,
    val viewModel: ActiveSubscriptionViewModel
) {
    fun openSettings() {
        activity.let { holder ->
            if (holder is ActivityHolder) {
                // This is null when the data is not a ScreenProvider; then no event is logged, but
                // the page still opens.
                val subscription = viewModel.getUiState().value.subscriptionInfo.data as? ScreenProvider

                if (subscription is Trial) {
                    // The plan type sets the event prefix: ObjectAction gives weekly, RetryAction
                    // gives monthly, and every other type gives annual.
                    val eventName = when (subscription.subscriptionDetail.type) {
                        is ObjectAction -> "weekly_subscription_canceled"
                        is RetryAction -> "monthly_subscription_canceled"
                        else -> "annual_subscription_canceled"
                    }
                    viewModel.eventLogger.logEvent(eventName)

                    // The trial day is the index of the first active card, or -1 when none is
                    // active. For example, cards inactive, active, inactive give 1, which is
                    // logged as day two.
                    val currentTrialDay = subscription.trialContent.indexOfFirst { it.active }
                    // Only indexes 0 to 2 have day events; -1 or 3 and above give null, so the
                    // second event is skipped.
                    val trialDayEventName = when (currentTrialDay) {
                        0 -> when (subscription.subscriptionDetail.type) {
                            is ObjectAction -> "weekly_subs_canceled_in_trial_day_one"
                            is RetryAction -> "monthly_subs_canceled_in_trial_day_one"
                            else -> "annual_subs_canceled_in_trial_day_one"
                        }

                        1 -> when (subscription.subscriptionDetail.type) {
                            is ObjectAction -> "weekly_subs_canceled_in_trial_day_two"
                            is RetryAction -> "monthly_subs_canceled_in_trial_day_two"
                            else -> "annual_subs_canceled_in_trial_day_two"
                        }

                        2 -> when (subscription.subscriptionDetail.type) {
                            is ObjectAction -> "weekly_subs_canceled_in_trial_day_three"
                            is RetryAction -> "monthly_subs_canceled_in_trial_day_three"
                            else -> "annual_subs_canceled_in_trial_day_three"
                        }

                        else -> null
                    }
                    trialDayEventName?.let {
                        viewModel.eventLogger.logEvent(it)
                    }
                } else if (subscription is ActiveSubscription) {
                    // A non-trial subscription logs only the plan cancellation event.
                    val eventName = when (subscription.subscriptionDetail.type) {
                        is ObjectAction -> "weekly_subscription_canceled"
                        is RetryAction -> "monthly_subscription_canceled"
                        else -> "annual_subscription_canceled"
                    }
                    viewModel.eventLogger.logEvent(eventName)
                }

                // Opens the Play Store subscription page, for the current product when one is known
                val context: Context = holder.activity
                // ActiveSubscriptionAction in mode 0 sets this value to the shown subscription's
                // id, which is reused here as the product.
                val productId = viewModel.liveEvent.value
                // With an id, the link names the product and this app's package. For example, id
                // abc gives product=abc followed by the package name. Without an id, the general
                // subscriptions list opens.
                val url = productId?.let {
                    String.format(
                        "https://play.google.com/store/account/subscriptions?product=%s&package=%s",
                        it,
                        context.packageName
                    )
                } ?: "https://play.google.com/store/account/subscriptions"
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                // This throws ActivityNotFoundException if no app can handle the link.
                context.startActivity(intent)
            }
        }
    }
}
