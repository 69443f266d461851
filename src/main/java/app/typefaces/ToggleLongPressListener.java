package app.typefaces;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class ToggleLongPressListener implements View.OnTouchListener {
    private final ToggleSwitch toggle;
    private Handler handler;
    private Runnable longPressTask;
    
    ToggleLongPressListener(ToggleSwitch toggle) {
        this.toggle = toggle;
        this.handler = new Handler();
        this.longPressTask = new LongPressHintTask(this);
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Holding for 500 ms shows the hint; moving does not cancel it.
                handler.postDelayed(longPressTask, 500);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // removeCallbacks drops every pending copy, even after several downs.
                handler.removeCallbacks(longPressTask);
                break;
        }
        // Returning true consumes the gesture, so DOWN is followed by the UP or CANCEL that
        // cancels the hint.
        return true;
    }
    
    static ToggleSwitch getToggle(ToggleLongPressListener listener) {
        return listener.toggle;
    }
}
