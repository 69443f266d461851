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
     * Forwards the user's changes. A change from code comes from setValue, which reports it itself.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            slider.setValue(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }
}
