package common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A touch listener that tells of a horizontal swipe; the touch goes on to the view. */
public class SwipeGestureListener implements View.OnTouchListener {
    private static final int MIN_DISTANCE = 100;
    private static final int MIN_VELOCITY = 100;
    private final GestureDetector detector;

    public SwipeGestureListener(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                if (start == null) {
                    return false;
                }
                float dx = end.getX() - start.getX();
                if (Math.abs(dx) > Math.abs(end.getY() - start.getY()) && Math.abs(dx) > MIN_DISTANCE && Math.abs(velocityX) > MIN_VELOCITY) {
                    if (dx < 0) {
                        onSwipeLeft();
                    } else {
                        onSwipeRight();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }
}
