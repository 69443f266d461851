package app.typefaces;

import android.view.View;

/**
 * Слушатель увеличения значения в степпере
 */
final class StepperIncrementListener implements View.OnClickListener {

    private final StepperView stepper;

    /**
     * Создаёт слушатель для кнопки увеличения
     *
     * @param stepper Степпер для управления
     */
    StepperIncrementListener(StepperView stepper) {
        this.stepper = stepper;
    }

    /**
     * Steps up by one. At maxValue, setValue clamps it back and still notifies the callback.
     */
    @Override
    public final void onClick(View view) {
        // Увеличиваем значение на 1
        stepper.setValue(stepper.value + 1);
    }
}
