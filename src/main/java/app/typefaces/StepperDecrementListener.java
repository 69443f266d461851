package app.typefaces;

import android.view.View;

/**
 * Слушатель уменьшения значения в степпере
 */
final class StepperDecrementListener implements View.OnClickListener {

    private final StepperView stepper;

    /**
     * Создаёт слушатель для кнопки уменьшения
     *
     * @param stepper Степпер для управления
     */
    StepperDecrementListener(StepperView stepper) {
        this.stepper = stepper;
    }

    /**
     * Steps down by one. At minValue, setValue clamps it back and still notifies the callback.
     */
    @Override
    public final void onClick(View view) {
        // Уменьшаем значение на 1
        stepper.setValue(stepper.value - 1);
    }
}
