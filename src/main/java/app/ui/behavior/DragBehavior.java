/*
 * Touch handling for a CoordinatorLayout behavior that tracks a vertical drag through one active
 * pointer, its last Y position and an optional VelocityTracker. f intercepts a move once the drag
 * flag is set and the active pointer has moved farther than the touch slop. q updates the active
 * pointer when a secondary pointer lifts and clears the drag state when a gesture is cancelled.
 * Both methods share isBeingDragged, lastMotionY, activePointerId and velocityTracker, with -1
 * meaning no active pointer.
 */
package app.ui.behavior;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.ui.helpers.HashUtils;

public abstract class DragBehavior extends ViewOffsetBehavior {
    public boolean isBeingDragged;
    public int lastMotionY;
    public VelocityTracker velocityTracker;
    /**
     * A value of -1 means no pointer is tracked; both methods decline when looking up the tracked
     * pointer fails.
     */
    public int activePointerId = -1;
    /**
     * Stays -1 until first use, because f reads the scaled slop from ViewConfiguration lazily,
     * using the layout's context.
     */
    public int touchSlop = -1;

    public DragBehavior() {
    }

    @Override
    public final boolean f(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        // Action 2 is ACTION_MOVE, and an ongoing drag is intercepted only once the pointer has
        // moved more than touchSlop pixels from lastMotionY: with slop 8 and last 100, a Y of 109
        // intercepts and stores 109, while 105 does not.
        if (motionEvent.getActionMasked() == 2 && this.isBeingDragged) {
            int pointerId = this.activePointerId;
            if (pointerId == -1) {
                return false;
            }
            int findPointerIndex = motionEvent.findPointerIndex(pointerId);
            // The tracked pointer may be missing from this event, so a failed index lookup
            // declines interception.
            if (findPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(findPointerIndex);
            if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
                this.lastMotionY = y;
                return true;
            }
        }
        // Any action other than ACTION_DOWN (0) only feeds the tracker, if one exists, and
        // declines.
        if (motionEvent.getActionMasked() != 0) {
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.addMovement(motionEvent);
            }
            return false;
        }
        this.activePointerId = -1;
        motionEvent.getX();
        motionEvent.getY();
        kotlin.reflect.jvm.internal.impl.types.a_2.E(view);
        throw null;
    }

    /**
     * Action 1 is ACTION_UP, 2 ACTION_MOVE, 3 ACTION_CANCEL and 6 ACTION_POINTER_UP; the result is
     * whether a drag is still in progress after the event.
     */
    @Override
    public final boolean q(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        int pointerIndex = 1;
        boolean endDrag = false;
        if (actionMasked == 1) {
            VelocityTracker velocityTracker2 = this.velocityTracker;
            if (velocityTracker2 != null) {
                velocityTracker2.addMovement(motionEvent);
                this.velocityTracker.computeCurrentVelocity(1000);
                this.velocityTracker.getYVelocity(this.activePointerId);
                HashUtils.fail(view);
                throw null;
            }
            // With no tracker, a release ends the drag just as a cancel does.
            endDrag = true;
        } else if (actionMasked == 2) {
            int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (findPointerIndex == -1) {
                return false;
            }
            this.lastMotionY = (int) motionEvent.getY(findPointerIndex);
            HashUtils.fail(view);
            throw null;
        } else if (actionMasked == 3) {
            endDrag = true;
        } else if (actionMasked == 6) {
            // Another pointer went up: continue with the remaining one.
            if (motionEvent.getActionIndex() != 0) {
                pointerIndex = 0;
            }
            // Index 1 takes over when pointer 0 lifted, otherwise index 0 does; adding 0.5 before
            // the int cast rounds a positive Y to the nearest pixel, so 99.6 gives 100.
            this.activePointerId = motionEvent.getPointerId(pointerIndex);
            this.lastMotionY = (int) (motionEvent.getY(pointerIndex) + 0.5f);
        }
        // Ending a drag clears the flag and the active pointer, then recycles the tracker and
        // nulls the field so a recycled tracker is never fed again.
        if (endDrag) {
            this.isBeingDragged = false;
            this.activePointerId = -1;
            VelocityTracker velocityTracker3 = this.velocityTracker;
            if (velocityTracker3 != null) {
                velocityTracker3.recycle();
                this.velocityTracker = null;
            }
        }
        // After the drag has ended, the tracker is null here, so the final event is not added.
        VelocityTracker velocityTracker4 = this.velocityTracker;
        if (velocityTracker4 != null) {
            velocityTracker4.addMovement(motionEvent);
        }
        return this.isBeingDragged;
    }

    /**
     * Delegates to ViewOffsetBehavior(int), passing 0.
     */
    public DragBehavior(int variant) {
        super(0);
    }
}
