package app.typefaces;

import android.widget.Toast;

final class LongPressHintTask implements Runnable {
    private final ToggleLongPressListener owner;
    LongPressHintTask(ToggleLongPressListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // Reads the private toggle through the static accessor to get its context for the toast.
        Toast.makeText(ToggleLongPressListener.getToggle(owner).context, 
            "Это переключатель для активации функции", Toast.LENGTH_SHORT).show();
    }
}
