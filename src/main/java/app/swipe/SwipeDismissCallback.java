/*
 * Drag callbacks that let a view be swiped sideways to dismiss it, driven by the settings of a
 * SwipeDismissBehavior. Capturing records the pointer and the view's starting left edge. Clamping
 * then keeps the view within one width of that start in the allowed directions, while alpha fades
 * across the configured span. On release, velocity or distance chooses between sliding off and
 * settling back, and the behavior's drag helper animates the move.
 */
package app.swipe;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.ui.shared.ScreenComposables;

import app.taskqueue.ActionRunnable;

public final class SwipeDismissCallback extends ScreenComposables {

    /**
     * Left edge at capture; clamp ranges, fade points and settle targets are all measured from it.
     */
    public int startX;
    public final SwipeDismissBehavior behavior;
    /**
     * Pointer holding the view, or -1 when none; set on capture and cleared on release.
     */
    public int activePointerId = -1;

    public SwipeDismissCallback(final SwipeDismissBehavior behavior) {
        super();
        this.behavior = behavior;
    }

    // Swipe direction 0 is start to end, 1 is end to start, anything else allows both.
    @Override
    public final int clampViewPositionHorizontal(final View view, final int left) {
        // Layout direction 1 is right-to-left, which mirrors the side that directions 0 and 1
        // allow.
        final boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
        final int direction = this.behavior.swipeDirection;
        int minLeft;
        int maxLeft;
        // Example: startX 0, width 300, direction 0, left-to-right gives range 0..300, so left -50
        // clamps to 0 and 400 clamps to 300.
        if (direction == 0) {
            if (isRtl) {
                minLeft = this.startX - view.getWidth();
                maxLeft = this.startX;
            } else {
                minLeft = this.startX;
                maxLeft = view.getWidth() + minLeft;
            }
        } else if (direction != 1) {
            // Any other direction allows both sides, from startX minus width to startX plus width.
            minLeft = this.startX - view.getWidth();
            maxLeft = view.getWidth() + this.startX;
        } else if (!isRtl) {
            minLeft = this.startX - view.getWidth();
            maxLeft = this.startX;
        } else {
            minLeft = this.startX;
            maxLeft = view.getWidth() + minLeft;
        }
        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public final int clampViewPositionVertical(final View view, final int top) {
        // Returning the current top pins the view vertically, so drags move it only sideways.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(final View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(final int pointerId, final View view) {
        this.activePointerId = pointerId;
        this.startX = view.getLeft();
        final ViewParent parent = view.getParent();
        if (parent != null) {
            // Keeps ancestors from intercepting later touch events, so they cannot take over the
            // drag once the view is captured.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public final void onViewDragStateChanged(final int state) {
        // Drag state changes need no handling here.
    }

    @Override
    public final void onViewPositionChanged(final View view, final int left, final int top) {

        final float start = this.startX;
        // Fade points are width fractions past startX. For example, width 200, startX 0 and
        // fractions 0.1 and 0.6 give 20 and 120.
        final float fadeStart = view.getWidth() * this.behavior.alphaStartSwipeDistance + start;
        final float fadeEnd = this.startX + view.getWidth() * this.behavior.alphaEndSwipeDistance;

        if (left <= fadeStart) {
            view.setAlpha(1.0f);
        }
        else if (left >= fadeEnd) {
            view.setAlpha(0.0f);
        }
        else {
            // With fadeStart 20 and fadeEnd 120, left 70 gives 1 - 50/100 = 0.5. Any left at or
            // below fadeStart stays fully opaque.
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - (left - fadeStart) / (fadeEnd - fadeStart)), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(final View view, final float xvel, final float yvel) {
        // Freeing the pointer lets tryCaptureView accept any pointer next time.
        this.activePointerId = -1;
        final int width = view.getWidth();
        boolean dismiss = true;
        final boolean shouldDismiss;
        // A fling decides by direction alone. Direction 2 dismisses on any nonzero velocity, 0 and
        // 1 need the fling to point the allowed way (mirrored for right-to-left), and other values
        // never dismiss.
        if (xvel != 0.0f) {
            final boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;
            final int direction = this.behavior.swipeDirection;
            if (direction == 2) {
                shouldDismiss = true;
            } else if (direction == 0) {
                shouldDismiss = isRtl ? xvel < 0.0f : xvel > 0.0f;
            } else if (direction == 1) {
                shouldDismiss = isRtl ? xvel > 0.0f : xvel < 0.0f;
            } else {
                shouldDismiss = false;
            }
        }
        else {
            // Without velocity, distance decides. Width 300 and threshold 0.5 give 150, so a view
            // 160 px from start dismisses and one at 100 returns.
            final int distance = view.getLeft() - this.startX;
            final int threshold = Math.round(view.getWidth() * this.behavior.dragDismissThreshold);
            shouldDismiss = Math.abs(distance) >= threshold;
        }
        final int targetLeft;
        if (shouldDismiss) {
            // A leftward fling exits left; otherwise the side the view sits on picks the exit. For
            // example, startX 0, width 300 and left -40 target -300.
            if (!(xvel < 0.0f)) {
                if (view.getLeft() >= this.startX) {
                    targetLeft = this.startX + width;
                } else {
                    targetLeft = this.startX - width;
                }
            } else {
                targetLeft = this.startX - width;
            }
        }
        else {
            // Not dismissing settles the view back to where it was captured.
            targetLeft = this.startX;
            dismiss = false;
        }
        // The follow-up is posted only while settling still has motion to run. A dismissing
        // release with nothing left to settle reports the dismissal at once.
        if (this.behavior.viewDragHelper.settleCapturedViewAt(targetLeft, view.getTop())) {
            // The runnable gets the behavior, the view and the dismiss flag, so the outcome
            // carries into the next animation frame.
            ViewCompat.postOnAnimation(view, new ActionRunnable(this.behavior, view, dismiss));
        } else if (dismiss && this.behavior.listener != null) {
            this.behavior.listener.onDismiss(view);
        }
    }

    @Override
    public final boolean tryCaptureView(final int pointerId, final View view) {
        final int activePointerId = this.activePointerId;
        // Capture is refused while another pointer holds the view, but the same pointer may
        // capture it again. canSwipeDismissView has the final say.
        return (activePointerId == -1 || activePointerId == pointerId) && this.behavior.canSwipeDismissView(view);
    }
}
