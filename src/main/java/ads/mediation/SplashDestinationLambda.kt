/*
 * Reacts to one SplashViewState by acting on its destination. An ErrorDialogDestination shows a
 * CustomDialogFragment. A SpecialIntentDestination starts its intent and finishes the activity. A
 * DeeplinkDestination opens its uri with ACTION_VIEW through the screen navigator's context and
 * then finishes the activity. EmptyDialogAction does nothing. create stores the incoming value in
 * state and invokeSuspend reads it, so each value gets a fresh instance, and the lambda never
 * suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package ads.mediation

import android.content.Intent
import com.zalrozo.beam.dashboard.activities.splash.SplashActivity
import com.zalrozo.common.ui.dialog.CustomDialogFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class SplashDestinationLambda(
    val activity: SplashActivity,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * The value given to create; it is cast to SplashViewState, so any other type throws
     * ClassCastException.
     */
    var state: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A null destination skips the when entirely, and the lambda just returns Unit.
        result.getOrThrow()
        (state as SplashViewState).destination?.let { destination ->
            when (destination) {
                is ErrorDialogDestination -> {
                    CustomDialogFragment.newInstance(destination.dialogConfiguration, false)
                        .show(activity.supportFragmentManager, "custom_popup")
                }

                is SpecialIntentDestination -> {
                    activity.startActivity(destination.intent)
                    activity.finish()
                }

                is DeeplinkDestination -> {
                    val screenNavigator = activity.screenNavigator
                    val intent = Intent(Intent.ACTION_VIEW, destination.uri)
                    screenNavigator.context.startActivity(intent)
                    activity.finish()
                }

                is EmptyDialogAction -> {
                    // Nothing to navigate to.
                }
            }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val m: SplashDestinationLambda = SplashDestinationLambda(activity, completion as Continuation<Any?>)
        m.state = value
        return m as Continuation<Unit>
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(
            scope,
            continuation as Continuation<*>,
        ) as SplashDestinationLambda).invokeSuspend(Result.success(Unit))
    }
}
