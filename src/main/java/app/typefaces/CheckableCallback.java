package app.typefaces;

/**
 * Интерфейс колбэка чекбокса
 */
public interface CheckableCallback {
    /**
     * Called with the new state on every setChecked.
     */
    void onChanged(boolean checked);
}
