/*
 * Builds a labeled slider for whole numbers: a top row with the label and the current value text,
 * and a 25 dp SeekBar below it whose progress is the value itself. A user drag goes through
 * IntSliderChangeListener, which passes the progress to setValue. setValue moves the bar, rewrites
 * the text and reports to the public listener field. Reports reach other code only through that
 * field.
 */
package app.typefaces;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Слайдер для выбора целых чисел с меткой и значением
 */
public final class IntSliderView extends LinearLayout {

    private Context context;

    /**
     * Public because it is the only way to receive values; setValue skips reporting while it is
     * null.
     */
    public IntSliderCallback listener;
    private TextView labelView;
    private SeekBar seekBar;
    private TextView valueView;

    /**
     * Создаёт слайдер целых чисел
     *
     * @param context Контекст приложения
     * @param label Текст метки
     * @param min Минимальное значение
     * @param def Значение по умолчанию
     * @param max Максимальное значение
     */
    public IntSliderView(Context context, String label, int min, int def, int max) {
        super(context);
        this.context = context;

        LinearLayout labelRow = new LinearLayout(context);
        this.labelView = new TextView(context);
        this.labelView.setText(label);
        this.labelView.setTextSize(8);
        this.labelView.setTypeface(Typeface.MONOSPACE);
        this.labelView.setTextColor(Color.WHITE);
        this.labelView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        GradientDrawable back2 = new GradientDrawable();
        back2.setStroke(0, 0xFFF0071A);
        this.setBackgroundDrawable(back2);
        labelRow.addView(this.labelView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.valueView = new TextView(context);
        // Text starts as def, matching the progress set below.
        this.valueView.setText(String.valueOf(def));
        this.valueView.setTextSize(9);
        this.valueView.setTypeface(Typeface.MONOSPACE);
        this.valueView.setTextColor(Color.WHITE);
        this.valueView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        labelRow.addView(this.valueView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        labelRow.setOrientation(HORIZONTAL);
        labelRow.setGravity(Gravity.CENTER_VERTICAL);
        // Weight 1 gives the label row the height that the 25 dp slider row and the 3 px bottom
        // padding leave of 40 dp: at density 3, 120 - 75 - 3 = 42 px.
        this.addView(labelRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout sliderRow = new LinearLayout(context);
        this.seekBar = new SeekBar(context);
        // Max goes first because ProgressBar clamps a new min to the current max, which starts at
        // 100; with min 150 set first, min would become 100.
        seekBar.setMax(max);
        seekBar.setMin(min);
        // Set before the change listener is attached, so the default is not reported.
        seekBar.setProgress(def);
        GradientDrawable thumb = new GradientDrawable();
        thumb.setColor(Color.DKGRAY);
        thumb.setStroke(3, Color.BLACK);
        thumb.setSize(20, 40);
        thumb.setCornerRadius(0.f);
        seekBar.setPadding(0, 0, 0, 0);
        thumb.setTintMode(android.graphics.PorterDuff.Mode.MULTIPLY);
        seekBar.setThumb(thumb);
        GradientDrawable back1 = new GradientDrawable();
        back1.setColor(Color.TRANSPARENT);
        back1.setStroke(3, 0xFF000000);
        back1.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 40);
        back1.setCornerRadius(0.f);
        back1.setTintMode(android.graphics.PorterDuff.Mode.MULTIPLY);
        seekBar.setProgressDrawable(back1);
        seekBar.setOnSeekBarChangeListener(new IntSliderChangeListener(this));
        sliderRow.addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        float density = this.context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 25 dp at density 2.75 is 68.75, giving 69.
        int sliderHeight = (int) ((25f * density) + 0.5f);
        this.addView(sliderRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sliderHeight, 0));
        this.setPadding(0, 0, 0, 3);
        this.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dormeza.DensityUtil.dpToPx(context, 40));
        this.setLayoutParams(layout_params);
    }

    /**
     * Устанавливает значение слайдера
     *
     * @param value Новое числовое значение
     */
    public final void setValue(int value) {
        // The change listener passes on only the user's changes, so this call reports the value
        // once.
        seekBar.setProgress(value);
        this.valueView.setText(String.valueOf(value));
        if (listener != null) {
            // Fires on every call, including one from a drag, and even when the value has not
            // changed.
            listener.onSliderChanged(value);
        }
    }

    /**
     * Заглушка: переданный колбэк не сохраняется
     */
    public final void setCallback(IntCallback callback) {
        // Заглушка
    }

}
