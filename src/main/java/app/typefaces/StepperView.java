/*
 * Builds a stepper row: a wide value label followed by 27 dp minus and plus buttons. The buttons'
 * listeners call setValue with value minus or plus one. setValue clamps the result to
 * minValue..maxValue, rewrites the label as label: value and reports to the public callback field.
 * The constructor stores the bounds before its first setValue, since clamping reads them.
 */
package app.typefaces;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Числовой степпер с кнопками +/- и отображением текущего значения
 */
public final class StepperView extends LinearLayout {

    private Context context;
    private TextView minusButton, plusButton;
    private TextView valueView;

    private String label;
    /**
     * Package-private so the increment and decrement listeners can read it; setValue keeps it
     * between the bounds when minValue is not above maxValue.
     */
    int value;
    private int maxValue, minValue;

    /**
     * Public and the only way to receive changes; null means setValue reports nothing.
     */
    public IntCallback callback;

    /**
     * Создаёт степпер для выбора числового значения
     *
     * @param context Контекст приложения
     * @param label Текст подписи перед значением
     * @param minValue Минимальное допустимое значение
     * @param value Начальное значение
     * @param maxValue Максимальное допустимое значение
     */
    public StepperView(Context context, String label, int minValue, int value, int maxValue) {
        super(context);
        this.context = context;
        this.label = label;
        this.value = value;
        this.maxValue = maxValue;
        this.minValue = minValue;

        // Ограничиваем значение диапазоном от minValue до maxValue
        if (this.value < minValue) this.value = minValue;
        if (this.value > maxValue) this.value = maxValue;

        // Настраиваем основную структуру
        setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(27));
        layout_params.leftMargin = dpToPx(0);
        layout_params.topMargin = dpToPx(0);
        layout_params.rightMargin = dpToPx(0);
        layout_params.bottomMargin = 6;
        this.setLayoutParams(layout_params);

        // Настраиваем отображение текущего значения
        this.valueView = new TextView(this.context);
        // Must follow the valueView creation and the bound fields, since setValue writes the text
        // and clamps; callback is still null here, so nothing is reported.
        this.setValue(this.value);
        valueView.setTextSize(7f);
        valueView.setTypeface(Typeface.DEFAULT);
        valueView.setTextColor(Color.WHITE);
        valueView.setGravity(Gravity.CENTER);
        valueView.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));

        // Стиль для поля значения
        GradientDrawable back2 = new GradientDrawable();
        back2.setCornerRadius(1);
        back2.setColor(Color.DKGRAY);
        back2.setAlpha(50);
        valueView.setBackgroundDrawable(back2);

        // Weight 1 lets the value label take all the width that the two 27 dp buttons and the 6 px
        // margins leave.
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        valueParams.rightMargin = 6;
        valueView.setLayoutParams(valueParams);

        // Настраиваем кнопку уменьшения
        this.minusButton = new TextView(this.context);
        this.minusButton.setText("-");
        minusButton.setTextSize(10.5f);
        minusButton.setTypeface(Typeface.DEFAULT);
        minusButton.setTextColor(Color.WHITE);
        minusButton.setGravity(Gravity.CENTER);
        minusButton.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));

        // Стиль для кнопки
        GradientDrawable back1 = new GradientDrawable();
        back1.setCornerRadius(1);
        back1.setColor(Color.DKGRAY);
        back1.setAlpha(50);
        minusButton.setBackgroundDrawable(back1);

        LinearLayout.LayoutParams minusButtonParams = new LinearLayout.LayoutParams(dpToPx(27), ViewGroup.LayoutParams.MATCH_PARENT);
        minusButtonParams.rightMargin = 6;
        minusButton.setLayoutParams(minusButtonParams);

        // At minValue a press still calls setValue, which clamps back and reports the unchanged
        // value again.
        this.minusButton.setOnClickListener(new StepperDecrementListener(this));

        // Настраиваем кнопку увеличения
        this.plusButton = new TextView(this.context);
        this.plusButton.setText("+");
        plusButton.setTextSize(10.5f);
        plusButton.setTypeface(Typeface.DEFAULT);
        plusButton.setTextColor(Color.WHITE);
        plusButton.setGravity(Gravity.CENTER);
        plusButton.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));

        // Стиль для кнопки
        GradientDrawable back3 = new GradientDrawable();
        back3.setCornerRadius(1);
        back3.setColor(Color.DKGRAY);
        back3.setAlpha(50);
        plusButton.setBackgroundDrawable(back3);

        LinearLayout.LayoutParams plusButtonParams = new LinearLayout.LayoutParams(dpToPx(27), ViewGroup.LayoutParams.MATCH_PARENT);
        plusButton.setLayoutParams(plusButtonParams);

        this.plusButton.setOnClickListener(new StepperIncrementListener(this));

        // Собираем все элементы
        this.setGravity(Gravity.CENTER);
        // Added in this order, so the value sits left of minus and plus.
        this.addView(this.valueView);
        this.addView(this.minusButton);
        this.addView(this.plusButton);
    }

    // Устанавливает новое значение степпера
    public final void setValue(int value) {
        // Clamps to the bounds: with min 0 and max 10, 11 becomes 10 and -1 becomes 0. Because of
        // the else, a minValue above maxValue wins: min 5, max 3 turns 3 into 5.
        if (value < minValue) value = minValue;
        else if (value > maxValue) value = maxValue;
        this.value = value;
        // A label Size with value 4 reads Size: 4.
        this.valueView.setText(this.label + ": " + String.valueOf(this.value));
        if (this.callback != null) {
            // Fires on every call, including presses clamped at a bound.
            this.callback.onValueChanged(this.value);
        }
    }

    // Заглушка: колбэк не сохраняется, он задаётся через поле callback
    public final void setCallback(IntCallback callback) {
    }

    // Конвертирует dp в пиксели с учётом плотности экрана
    private int dpToPx(float dp) {
        float density = this.context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 27 dp at density 1.5 is 40.5, giving 41.
        dp = (dp * density + 0.5f);
        return (int) dp;
    }
}
