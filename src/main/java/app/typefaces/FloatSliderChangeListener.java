package app.typefaces;

import android.widget.SeekBar;

/**
 * Слушатель изменения значения в слайдере дробных чисел
 */
final class FloatSliderChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final FloatSliderView slider;

    FloatSliderChangeListener(FloatSliderView slider) {
        this.slider = slider;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Converts progress back to units: 137 / 100 = 1.37, which setValue then rounds to 1.4.
        // A change from code comes from setValue, which reports it itself.
        float value = progress / slider.scale; // переводим в float
        if (fromUser) {
            slider.setValue(value);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
