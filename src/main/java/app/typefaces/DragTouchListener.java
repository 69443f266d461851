/*
 * Lets a FloatingPanel be dragged around the screen. On ACTION_DOWN it records the window's layout
 * x/y and the raw screen touch point. On each ACTION_MOVE it sets the window position to that
 * start position plus the finger's total offset, and pushes the new position to the WindowManager.
 */
package app.typefaces;

import android.view.MotionEvent;
import android.view.View;

final class DragTouchListener implements View.OnTouchListener {
    private final FloatingPanel panel;
    private float startWindowX;
    private float startWindowY;
    private float touchDownX;
    private float touchDownY;
    private double pressTime;

    DragTouchListener(FloatingPanel panel) {
        this.panel = panel;
        this.pressTime = 0.0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.startWindowX = panel.layoutParams.x;
                this.startWindowY = panel.layoutParams.y;
                this.touchDownX = event.getRawX();
                this.touchDownY = event.getRawY();
                this.pressTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the down point, not from the previous move, so
                // rounding errors do not build up. Example: start x 100, down at raw x 300, then a
                // move to 350 gives x 150.
                int newX = (int) this.startWindowX + (int) (event.getRawX() - this.touchDownX);
                int newY = (int) this.startWindowY + (int) (event.getRawY() - this.touchDownY);
                panel.layoutParams.x = newX;
                panel.layoutParams.y = newY;
                panel.windowManager.updateViewLayout(v, panel.layoutParams);
                break;
        }
        // Returning true for every event claims the whole gesture, so this listener receives all
        // the MOVE events that follow.
        return true;
    }
}
