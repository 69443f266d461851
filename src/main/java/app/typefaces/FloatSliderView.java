/*
 * Builds a labeled slider for decimals: a top row with the label and the current value text, and a
 * 25 dp SeekBar below it. The SeekBar works in integer progress, with scale progress steps per
 * unit, so a range of 0.5 to 3.0 becomes 50 to 300. A user drag goes through
 * FloatSliderChangeListener, which divides by scale and calls setValue. setValue rounds to tenths,
 * moves the bar, rewrites the text and notifies the callback.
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
 * Слайдер для выбора дробных чисел с меткой и значением
 */
public final class FloatSliderView extends LinearLayout {

    private Context context;
    /**
     * Progress steps per unit, package-private so FloatSliderChangeListener can divide by it.
     */
    float scale = 100f;

    private TextView labelView;
    private SeekBar seekBar;
    private TextView valueView;
    /**
     * Null until setCallback; setValue skips reporting while it is null.
     */
    private FloatSliderCallback listener;

    /**
     * Создаёт слайдер дробных чисел
     *
     * @param context Контекст приложения
     * @param label Текст метки
     * @param min Минимальное значение
     * @param def Значение по умолчанию
     * @param max Максимальное значение
     */
    public FloatSliderView(Context context, String label, float min, float def, float max) {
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
        // Shows def as String.valueOf prints it until the first setValue applies one-decimal
        // formatting.
        this.valueView.setText(String.valueOf(def));
        this.valueView.setTextSize(9);
        this.valueView.setTypeface(Typeface.MONOSPACE);
        this.valueView.setTextColor(Color.WHITE);
        this.valueView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        labelRow.addView(this.valueView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        labelRow.setOrientation(HORIZONTAL);
        labelRow.setGravity(Gravity.CENTER_VERTICAL);
        // Weight 1 gives the label row whatever height the fixed slider row leaves: at density 2,
        // 80 px minus 3 px padding minus 50 px leaves 27 px.
        this.addView(labelRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout sliderRow = new LinearLayout(context);
        this.seekBar = new SeekBar(context);
        // Max is set before min because ProgressBar clamps a new min to the current max, which
        // starts at 100; casts truncate, so a max of 2.999 gives 299.
        seekBar.setMax((int) (max * scale));
        seekBar.setMin((int) (min * scale));
        // The change listener is attached later, so this initial progress reports nothing.
        seekBar.setProgress((int) (def * scale));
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
        seekBar.setOnSeekBarChangeListener(new FloatSliderChangeListener(this));
        sliderRow.addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        float density = this.context.getResources().getDisplayMetrics().density;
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
    public final void setValue(float value) {
        // Math.round rounds halves up: 0.25 becomes 2.5, then 3, then 0.3, and -0.25 becomes -0.2.
        value = Math.round(value * 10) / 10f; // округляем до десятых
        // The change listener passes on only the user's changes, so this call reports the value
        // once.
        seekBar.setProgress((int) (value * scale));
        // String.format uses the default locale, so the decimal separator may be a comma.
        this.valueView.setText(String.format("%.1f", value)); // отображаем с 1 знаком после запятой
        if (listener != null) {
            listener.onSliderChanged(value);
        }
    }

    /**
     * Устанавливает колбэк для слушателя изменений
     */
    public final void setCallback(FloatSliderCallback callback) {
        this.listener = callback;
    }
}
