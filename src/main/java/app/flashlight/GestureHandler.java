/*
 * Turns raw touches into swipe and tap callbacks: onTouch feeds each MotionEvent to a
 * GestureDetector, whose inner listener classifies flings by axis, distance and speed and calls
 * the outer onSwipe and onTap methods. Subclasses such as FlashlightGestureListener override those
 * methods; onSwipeDown and onSwipeUp do nothing here.
 */
package app.flashlight;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureHandler implements View.OnTouchListener {

    /**
     * Minimum fling travel in pixels along the dominant axis; the velocity threshold is the
     * matching minimum speed in pixels per second, as GestureDetector reports it.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    public final GestureDetector gestureDetector;

    public GestureHandler(Context context) {
        // The listener's constructor ignores its Placeholder argument, so null is passed.
        gestureDetector = new GestureDetector(context, new SimpleGestureListener(null));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result tells the view whether the event was consumed.
        return gestureDetector.onTouchEvent(event);
    }

    private final class SimpleGestureListener
            extends GestureDetector.SimpleOnGestureListener {
        public SimpleGestureListener(Placeholder placeholder) {
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Consuming ACTION_DOWN keeps the rest of the gesture coming; returning false would
            // stop the fling and tap callbacks.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent,
                               float velocityX,
                               float velocityY) {
            boolean result = false;
            try {
                float diffY = moveEvent.getY() - downEvent.getY();
                float diffX = moveEvent.getX() - downEvent.getX();
                // The larger displacement picks the axis, and a tie goes to the vertical branch.
                // Example: diffX 150, diffY 40, velocityX 500 passes both thresholds and calls
                // onSwipeRight, returning true.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeDown();
                    } else {
                        onSwipeUp();
                    }
                    result = true;
                } else {
                    // A vertical-dominant move below either threshold, such as diffY 50, counts as
                    // a tap and returns false; a short horizontal move does nothing.
                    onTap();
                }

            } catch (Exception exception) {
                // Any exception, including one thrown by a swipe callback, is printed and the
                // fling reports false.
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // Every single tap maps to onTap and is consumed.
            GestureHandler.this.onTap();
            return true;
        }
    }

    public void onSwipeRight() {
        throw null;
    }

    public void onSwipeLeft() {
        throw null;
    }

    public void onSwipeDown() {
    }

    public void onSwipeUp() {
    }

    public void onTap() {
        throw null;
    }
}
