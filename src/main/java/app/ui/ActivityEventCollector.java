/*
 * FlowCollector that turns UI events into navigation for one activity. emit casts each value to
 * UiEvent and hands it to handleUiEvent, where the variant decides the behaviour. In every variant
 * a Navigate event is forwarded to the navigator, except for one destination type that finishes
 * the activity instead. Variants 0 and 2 also react to CloseEvent; variant 1 ignores it. Every
 * path returns Unit.INSTANCE, so emit completes without suspending.
 */
package app.ui;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.contract.Destination;
import app.navigation.CloseEvent;
import app.navigation.Navigate;
import app.navigation.UiEvent;
import app.navigation3.BeamHomeDestination;

import launcher.CoroutineLauncher;

import kotlinx.coroutines.flow.FlowCollector;

import navigator.NavigationController;
import app.navigator.Navigator;

import screens.Server;

public final class ActivityEventCollector implements FlowCollector {

    /**
     * 0 and 1 finish on a Server destination; any other value finishes on BeamHomeDestination and
     * closes the navigator on CloseEvent.
     */
    public final int variant;
    public final Activity activity;
    /**
     * Receives navigation for destinations that do not finish the activity. For variants other
     * than 0 and 1 it is also cast to NavigationController on CloseEvent, so in that case it must
     * be one.
     */
    public final Navigator target;

    public ActivityEventCollector(final Activity activity, final Navigator target, final int index) {
        this.variant = index;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public Object emit(final Object event, final Continuation continuation) {
        // All branches call the same method, which switches on variant again. The event must be a
        // UiEvent, or the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                return this.handleUiEvent((UiEvent) event);
            case 1:
                return this.handleUiEvent((UiEvent) event);
            default:
                return this.handleUiEvent((UiEvent) event);
        }
    }

    public final Object handleUiEvent(final UiEvent event) {
        switch (variant) {
            case 0:
                // A Navigate to a Server destination finishes the activity instead of navigating;
                // any other destination goes through CoroutineLauncher.navigate.
                if (event instanceof Navigate) {
                    Navigate navEvent = (Navigate) event;

                    if (navEvent.destination instanceof Server) {
                        activity.finish();
                    } else {
                        CoroutineLauncher.navigate(target, (Destination) navEvent.destination);
                    }

                } else if (event instanceof CloseEvent) {
                    // A CloseEvent also finishes the activity; other event types do nothing.
                    activity.finish();
                }
                return Unit.INSTANCE;

            case 1:
                // Variant 1 handles only Navigate, so CloseEvent and other events are ignored.
                if (event instanceof Navigate) {
                    Navigate navEvent = (Navigate) event;

                    if (navEvent.destination instanceof Server) {
                        activity.finish();
                    } else {
                        CoroutineLauncher.navigate(target, (Destination) navEvent.destination);
                    }
                }

                return Unit.INSTANCE;

            default:
                if (event instanceof Navigate) {
                    Navigate navEvent = (Navigate) event;

                    // BeamHomeDestination finishes the activity. A CloseEvent below closes the
                    // navigation controller rather than finishing the activity.
                    if (navEvent.destination instanceof BeamHomeDestination) {
                        activity.finish();
                    } else {
                        CoroutineLauncher.navigate(target, (Destination) navEvent.destination);
                    }

                } else if (event instanceof CloseEvent) {
                    ((NavigationController) target).close();
                }
                return Unit.INSTANCE;
        }

    }
}
