/*
 * Turns raw touch events on a view into four directional swipe callbacks. onTouch hands every
 * event to a GestureDetector. Its inner listener sorts each fling by its dominant axis, its
 * distance and its speed, then calls one of the empty onSwipe methods, which subclasses override
 * to act.
 */
package com.talrirex.tamil_learning;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;



    public OnSwipeTouchListener (Context ctx){
        gestureDetector = new GestureDetector(ctx, new GestureListener());
    }

    /**
     * The detector's return value tells the view whether the event was consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }



    /**
     * These hooks do nothing by default, so a subclass overrides only the directions it needs.
     */
    public void onSwipeRight() {
    }



    public void onSwipeTop() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeBottom() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Distance is in pixels and velocity in pixels per second, and both limits must be
         * strictly exceeded.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;



        /**
         * Accepting the down event makes onTouch return true for ACTION_DOWN, and without that the
         * view receives no further events of the gesture, so no fling would be detected.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            boolean result = false;

            // Any exception while classifying is printed and leaves result false, so the fling is
            // reported as not consumed.
            try{

                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                // The larger axis wins, e.g. diffX=150, diffY=40, velocityX=800 passes both limits
                // and calls onSwipeRight, while diffX=80 fails the distance limit and nothing
                // fires.
                if (Math.abs(diffX) > Math.abs(diffY)) {

                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX)
                            > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        }
                        else {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                }else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY)
                        > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0){

                        onSwipeBottom();
                    } else{

                        onSwipeTop();
                    }
                    result = true;
                }

            }
            catch(Exception exception){
                exception.printStackTrace();

            }

            return result;

        }
    }
}
