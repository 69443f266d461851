package app.typefaces;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

final class ToggleLongPressListener implements View.OnTouchListener {
    final ToggleSwitch toggle;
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
        // A press shorter than the hint's 500 ms goes on to the row's click listener, which toggles;
        // a longer hold is consumed, so its release shows only the hint. The row is clickable, so
        // DOWN is still followed by the UP or CANCEL that cancels the hint.
        return event.getEventTime() - event.getDownTime() >= 500;
    }
}
