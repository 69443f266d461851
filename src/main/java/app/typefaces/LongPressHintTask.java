/*
 * Posted by ToggleLongPressListener 500 ms after a press on a ToggleSwitch. Unless the press ends
 * first and removes it, it shows the fixed hint text as a short toast.
 */
package app.typefaces;

import android.widget.Toast;

final class LongPressHintTask implements Runnable {
    private final ToggleLongPressListener owner;
    LongPressHintTask(ToggleLongPressListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        Toast.makeText(owner.toggle.context, 
            "Это переключатель для активации функции", Toast.LENGTH_SHORT).show();
    }
}
