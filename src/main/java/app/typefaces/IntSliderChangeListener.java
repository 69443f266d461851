package app.typefaces;

import android.widget.SeekBar;

/**
 * Слушатель изменения значения в слайдере целых чисел
 */
final class IntSliderChangeListener implements SeekBar.OnSeekBarChangeListener {
    private final IntSliderView slider;

    IntSliderChangeListener(IntSliderView slider) {
        this.slider = slider;
    }

    /**
     * Forwards every progress change, from a drag or from code, because fromUser is ignored.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        slider.setValue(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
