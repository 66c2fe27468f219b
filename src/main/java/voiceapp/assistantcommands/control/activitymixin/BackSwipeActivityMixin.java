/*
 * Turns touch events on a view into a back action: a mostly horizontal move of more than 200 px to
 * the right calls onBackPressed on the activity. The coordinates live in static fields, so every
 * view made swipeable through this class shares them.
 */
package voiceapp.assistantcommands.control.activitymixin;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class BackSwipeActivityMixin {

    private static final int SWIPE_THRESHOLD = 200;
    private static final int SWIPE_VERTICAL_THRESHOLD = 150;
    private static float downX, upX, downY, upY;

    public static void setViewSwipeable(final AppCompatActivity activity, View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN falls through into the ACTION_UP check; at that point the down and
                // up points are equal, so both deltas are zero and false is returned.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                    }
                    // falls through
                    case MotionEvent.ACTION_UP: {
                        upX = event.getX();
                        upY = event.getY();
                        float deltaX = downX - upX;
                        float deltaY = downY - upY;
                        // For example, down at x=100 and up at x=350 give deltaX=-250, which is
                        // over 200 and negative, so back is pressed if the vertical move is under
                        // 150. A leftward move of the same size is consumed with no action.
                        if (Math.abs(deltaX) > SWIPE_THRESHOLD && Math.abs(deltaY) < SWIPE_VERTICAL_THRESHOLD) {
                            if (deltaX < 0) { activity.onBackPressed(); }
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

}
