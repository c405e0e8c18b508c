package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnSwipeTouchListenerTest {

    private final StringBuilder swipes = new StringBuilder();
    private final View view = new View(RuntimeEnvironment.getApplication());
    private final OnSwipeTouchListener listener = new OnSwipeTouchListener(RuntimeEnvironment.getApplication()) {
        @Override
        public void onSwipeLeft() {
            swipes.append("left ");
        }

        @Override
        public void onSwipeRight() {
            swipes.append("right ");
        }

        @Override
        public void onSwipeTop() {
            swipes.append("top ");
        }

        @Override
        public void onSwipeBottom() {
            swipes.append("bottom ");
        }
    };

    /** Touches down at (300, 300), moves through the given points (x, y, milliseconds) and lifts at the last. */
    private String touch(float... points) {
        swipes.setLength(0);
        long start = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 300, 300, 0));
        for (int i = 0; i < points.length; i += 3) {
            int action = i + 3 == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            listener.onTouch(view, MotionEvent.obtain(start, start + (long) points[i + 2], action, points[i],
                    points[i + 1], 0));
        }
        return swipes.toString().trim();
    }

    @Test
    public void aFlingPastBothThresholdsCallsTheHookOfItsDirection() {
        assertEquals("left", touch(200, 300, 50, 100, 300, 100));
        assertEquals("right", touch(400, 300, 50, 500, 300, 100));
        assertEquals("bottom", touch(300, 400, 50, 300, 500, 100));
        // The axis that moved further decides.
        assertEquals("top", touch(250, 200, 50, 180, 60, 100));
    }

    @Test
    public void aShortOrSlowFlingCallsNoHook() {
        // 80 pixels, fast.
        assertEquals("", touch(260, 300, 10, 220, 300, 20));
        // 158 pixels, the last 8 of them at under 100 pixels a second.
        assertEquals("", touch(150, 300, 1000, 146, 300, 1045, 142, 300, 1090));
        // The same slow finish after a quick start of the lift counts as a fling.
        assertEquals("left", touch(150, 300, 1000, 120, 300, 1045, 90, 300, 1090));
    }
}
