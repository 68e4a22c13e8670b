/*
 * Acts as one of several flow collectors, chosen by kind. Boolean values update a state holder (0)
 * or run one of two stored actions (6). Navigation events drive navigation and view-model work (1
 * to 4), and permission and intent requests go to stored IntentLaunchers (5). Any other kind
 * forwards values downstream inside a stored coroutine context. The constructor, the kind and the
 * type of each emitted value must match, because emit casts before dispatching.
 */
package app.animation

import android.app.Activity
import androidx.navigation.o_2
import app.navigation3.NavTarget
import com.zalrozo.beam.clone.presentation.transferring.recieving.ReceiverTransferringDataScreenViewModel
import com.zalrozo.beam.clone.presentation.transferring.sending.SenderTransferringDataScreenViewModel
import com.zalrozo.beam.share.presentation.transferring.receiver.ReceiverTransferVM
import downstream.DownstreamEmitter
import app.navigation.CloseEvent
import app.navigation.LaunchIntent
import app.navigation.LaunchIntentWithFallBack
import events.NavEvent
import events.NavigateEvent
import extensions.Extensions
import flow.Collector
import app.dispatch2.IntentLauncher
import navigator.NavigationController
import navigator.Navigator
import app.apptype.AskPermission
import app.apptype.IntentRequest
import app.apptype.PermissionRequest
import receiving.CapabilityEventJob
import receiving.ReceiverStopEvent
import app.contract.Destination
import runtime.ObservableState
import runtime.StateHolder
import app.connection.CancelEvent
import sending.SenderEventJob
import shared.Shared
import sharing.NavEntry
import threading.ThreadContexts
import transfer.ReceiverTransferEvent
import transition.StateTransition
import ui.color.ScreenComposables
import kotlin.coroutines.CoroutineContext

class EventCollector : Collector<Any?> {

    // Selects which of the merged collectors this instance acts as.
    val kind: Int
    /**
     * Holds, per kind, the StateHolder (0), an Activity (1, 2, 4), the navigator (3), the app
     * launcher (5), the o_2 argument (6) or the CoroutineContext (7).
     */
    val context: Any?
    val target: Any?
    val fallback: Any?

    constructor(context: o_2, target: ObservableState, fallback: ObservableState) {
        kind = 6
        this.context = context
        this.target = target
        this.fallback = fallback
    }

    /**
     * The arguments come in the order context, fallback, target, which differs from the field
     * order; CollectSuspendLambda relies on this order.
     */
    constructor(context: Any?, fallback: Any?, target: Any?, kind: Int) {
        this.kind = kind
        this.context = context
        this.fallback = fallback
        this.target = target
    }

    /**
     * Kind 7: fallback caches ThreadContexts.elementCount(context) and target wraps the downstream
     * collector, so each emit hands all of them to Shared.withContextUndispatched.
     */
    constructor(downstream: Collector<*>, context: CoroutineContext) {
        kind = 7
        this.context = context
        fallback = ThreadContexts.elementCount(context)
        target = DownstreamEmitter(downstream, null)
    }

    /**
     * Kinds 1 to 4 all go to handleEvent, which switches on kind again.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> handleBoolean(value as Boolean)
            1 -> handleEvent(value as NavEvent)
            2 -> handleEvent(value as NavEvent)
            3 -> handleEvent(value as NavEvent)
            4 -> handleEvent(value as NavEvent)
            5 -> {
                val event = value as PermissionRequest
                val appLauncher = context as IntentLauncher
                val activityLauncher = fallback as IntentLauncher
                val contextLauncher = target as IntentLauncher

                when (event) {
                    is AskPermission -> {
                        // Two or more permissions go to the multi-permission launcher as an array,
                        // and exactly one goes to the single launcher. An empty list reaches
                        // first(), which throws NoSuchElementException.
                        if (event.permissions.size > 1) {
                            activityLauncher.launch(event.permissions.toTypedArray())
                        } else {
                            contextLauncher.launch(event.permissions.first())
                        }
                    }

                    is IntentRequest -> {
                        // A failed launch is retried with event.fallback on the same launcher.
                        // With no fallback, the original exception is rethrown, and a failure of
                        // the fallback launch propagates.
                        runCatching { appLauncher.launch(event.intent) }.onFailure {
                            event.fallback?.let(appLauncher::launch) ?: throw it
                        }
                    }
                }
            }
            6 -> handleBoolean(value as Boolean)
            // Emits downstream inside the stored coroutine context.
            else -> Shared.withContextUndispatched(
                context as CoroutineContext,
                value,
                fallback,
                target as suspend (Any?) -> Any?
            )
        }
    }

    fun handleBoolean(value: Boolean): Any {
        when (kind) {
            0 -> {
                val receiver = context as StateHolder
                val booleanValue = if (value) {
                    // The predicate is read from the state on each emission, so a replaced lambda
                    // takes effect on the next value. Its result for the transition's current and
                    // target states becomes the holder's value, while false skips it entirely.
                    val loader = (target as ObservableState).value as (Any?, Any?) -> Boolean
                    val inner = fallback as StateTransition
                    loader.invoke(inner.currentState(), inner.targetState())
                } else {
                    false
                }
                receiver.value = booleanValue
            }
            else -> {
                // Kind 6 calls the target action on true and the fallback action on false, each
                // with the o_2 context and read from its state at emit time.
                if (value) {
                    val action = (target as ObservableState).value as (Any?) -> Any?
                    action.invoke(context as o_2)
                } else {
                    val action = (fallback as ObservableState).value as (Any?) -> Any?
                    action.invoke(context as o_2)
                }
            }
        }
        return Unit
    }

    fun handleEvent(event: NavEvent): Any {
        when (kind) {
            // Kind 1: a NavTarget destination finishes the Activity and any other destination is
            // navigated to. Either way, a CapabilityEventJob built with ReceiverStopEvent is then
            // launched in the view model's scope.
            1 -> {
                val navEvent = event as? NavigateEvent
                if (navEvent != null) {
                    val destination = navEvent.destination
                    if (destination is NavTarget) {
                        (context as Activity).finish()
                    } else {
                        Extensions.navigate(fallback as Navigator, destination as Destination)
                    }
                    val vm = target as ReceiverTransferringDataScreenViewModel
                    Extensions.launch(
                        ScreenComposables.viewModelScope(vm),
                        null,
                        null,
                        CapabilityEventJob(ReceiverStopEvent, vm, null),
                        3
                    )
                } else if (event is LaunchIntent) {
                    (context as Activity).startActivity(event.intent)
                }
            }

            // Kind 2 mirrors kind 1 for the sender view model with CancelEvent. It has no
            // LaunchIntent branch, so only NavigateEvent has an effect.
            2 -> {
                val navEvent = event as? NavigateEvent
                if (navEvent != null) {
                    val destination = navEvent.destination
                    if (destination is NavTarget) {
                        (context as Activity).finish()
                    } else {
                        Extensions.navigate(fallback as Navigator, destination as Destination)
                    }
                    val vm = target as SenderTransferringDataScreenViewModel
                    Extensions.launch(
                        ScreenComposables.viewModelScope(vm),
                        null,
                        null,
                        SenderEventJob(CancelEvent, vm, null),
                        3
                    )
                }
            }

            // The same context is cast to Navigator for NavigateEvent and to NavigationController
            // for CloseEvent, so it must satisfy each cast that incoming events need.
            3 -> {
                if (event is NavigateEvent) {
                    Extensions.navigate(context as Navigator, event.destination as Destination)
                } else if (event is CloseEvent) {
                    (context as NavigationController).navigateBack()
                } else if (event is LaunchIntentWithFallBack) {
                    val activity = target as Activity
                    // If the success intent fails to start, the failure intent is tried, and an
                    // exception from that second start is not caught.
                    runCatching { activity.startActivity(event.successIntent) }.onFailure {
                        activity.startActivity(event.failureIntent)
                    }
                }
            }

            else -> {
                // Reached from emit for kind 4: NavEntry destinations finish the Activity, others
                // are navigated to, and then the view model receives STOP. CloseEvent goes back
                // through fallback rather than context.
                val navEvent = event as? NavigateEvent
                if (navEvent != null) {
                    val destination = navEvent.destination
                    if (destination is NavEntry) {
                        (context as Activity).finish()
                    } else {
                        Extensions.navigate(fallback as Navigator, destination as Destination)
                    }
                    (target as ReceiverTransferVM).onEvent(ReceiverTransferEvent.STOP)
                } else if (event is CloseEvent) {
                    (fallback as NavigationController).navigateBack()
                }
            }
        }
        return Unit
    }
}
