/*
 * Turns a numeric kind into one click handler on the sender dashboard's view model. Most kinds
 * record a NavLambda state or set an event listener, and some launch a coroutine in the model's
 * scope. Kinds 6 and 13, and any kind outside 0 to 15, show an interstitial ad first. They then
 * run a new DashboardClickAction of kind 5 or 12, so the ad path ends in the same follow-up as the
 * direct click.
 */
package app.dashboard.ui

import ad.AdType
import android.content.Intent
import android.net.Uri
import app.core.contract.NavLambda
import app.coroutines.CoroutineLauncher
import app.lifecycle.ViewModelScopes
import app.transfer6.DataSenderRepository
import com.zalrozo.beam.clone.presentation.sender_dashboard.SenderDashboardViewModel

class DashboardClickAction(
    private val model: SenderDashboardViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kinds 0, 1 and 3 all set StopAction as the event listener, so they behave the same.
        when (kind) {
            0 -> {
                model.setEventListener(StopAction)
            }

            1 -> {
                model.setEventListener(StopAction)
            }

            2 -> {
                model.setEventListener(ClearAction)
            }

            3 -> {
                model.setEventListener(StopAction)
            }

            4 -> {
                model.setEventListener(RefreshAction)
            }

            // Kind 5 is also what runs after the ad in kind 6 and in the fallback branch.
            5 -> {
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(model), block = ShowDashboardCoroutine(model))
            }

            6 -> {
                (model.dataSenderRepo as DataSenderRepository).restartTransfer()
                // Show the interstitial ad, then run kind 5.
                model.runAfterAd(
                    AdType.INTERSTITIAL,
                    DashboardClickAction(model, 5)
                )
            }

            7 -> {
                model.updateState(NavLambda.TRANSFER_START_CLICK)
                // The TRANSFER_START_CLICK state is recorded before BackgroundCoroutine is
                // launched.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(model), block = BackgroundCoroutine(model))
            }

            8 -> {
                model.updateState(NavLambda.BACKUP_GUIDE_CLICK)
                model.handleEvent(AnimationScope.HOW_TO_TAKE_WHATSAPP_BACKUP)
            }

            9 -> {
                model.updateState(NavLambda.BACKUP_DIALOG_DISMISS)
            }

            10 -> {
                model.updateState(NavLambda.OPEN_WHATSAPP_CLICK)
                val context = model.appIntentLauncher.context
                val packageName = "com.whatsapp"
                try {
                    val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName)
                    if (launchIntent != null) {
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                        // Activity.
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(launchIntent)
                    } else {
                        val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            data = Uri.parse("market://details?id=${packageName}")
                        }
                        context.startActivity(marketIntent)
                    }
                } catch (e: Throwable) {
                    // Failures to open WhatsApp or the store are ignored.
                }
            }

            11 -> {
                model.updateState(NavLambda.WHATSAPP_DIALOG_DISMISS)
            }

            12 -> {
                // Kind 12 runs DashboardSplashSequence here directly, and kind 13 reaches it after
                // the ad.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(model), block = DashboardSplashSequence(model))
            }

            13 -> {
                model.updateState(NavLambda.RETRY_CLICK)
                // Show the interstitial ad, then run kind 12.
                model.runAfterAd(
                    AdType.INTERSTITIAL,
                    DashboardClickAction(model, 12)
                )
            }

            14 -> {
                model.updateState(NavLambda.SECONDARY_BUTTON_CLICK)
            }

            15 -> {
                model.updateState(NavLambda.CLOSE_CLICK)
            }

            else -> {
                (model.dataSenderRepo as DataSenderRepository).restartTransfer()
                // Together with the restartTransfer call above, this makes any kind outside 0 to
                // 15 behave exactly like kind 6.
                model.runAfterAd(
                    AdType.INTERSTITIAL,
                    DashboardClickAction(model, 5)
                )
            }
        }
    }
}
