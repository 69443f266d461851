/*
 * Builds a toggle row that owns a separate floating panel. The constructor lays out the row (name,
 * left status, check icon, right status). It fills the panel with a bordered content column
 * holding a title strip and a sideways-scrolling buttonRow, and adds a corner resize handle driven
 * by PanelResizeTouchListener. Taps go through CheckableClickListener, which inverts the public
 * checked field by calling setChecked. setChecked stores the state, reports it, swaps the icon,
 * shows or hides the panel, and on uncheck posts FadeRunnable.
 */
package app.typefaces;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Чекбокс с текстом, плавающей панелью кнопок и возможностью изменения её размера
 */
public final class CheckableBox extends LinearLayout {

    /**
     * Package-private so PanelResizeTouchListener can convert dp with it.
     */
    Context context;
    private TextView nameView;
    /**
     * content lives in the floating panel, not in this row, and PanelResizeTouchListener resizes
     * it. buttonRow is the scrolling row inside it.
     */
    public LinearLayout content, buttonRow;
    /**
     * setChecked rewrites its text, color and shadow on every call to show the state.
     */
    private TextView checkIcon;
    /**
     * Both status texts start empty and nothing in this class fills them.
     */
    private TextView leftStatusText;
    private TextView rightStatusText;
    /**
     * Window that holds content and resizeHandle; setChecked shows it on check and hides it on
     * uncheck.
     */
    private FloatingPanel panel;

    /**
     * Null until setCallback; while null, setChecked changes the view without reporting.
     */
    private CheckableCallback callback;

    /**
     * CheckableClickListener reads this to toggle; assigning it directly skips the callback, the
     * icon and the panel.
     */
    public boolean checked = false;

    /**
     * Made visible only on check; unchecking hides the whole panel around it instead of the handle
     * itself.
     */
    private CornerTriangleView resizeHandle;

    private TextView titleView;
    private HorizontalScrollView scrollView;

    /**
     * Создаёт чекбокс с компонентами и возможностью изменения размера
     *
     * @param context Контекст приложения
     */
    public CheckableBox(Context context) {
        super(context);
        // Must be set before the first dpToPx call below, which reads this field for the screen
        // density.
        this.context = context;

        // --- Стиль по умолчанию ---
        content = new LinearLayout(this.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.LEFT | Gravity.TOP);

        GradientDrawable contentBg = new GradientDrawable();
        contentBg.setColor(Color.parseColor("#222222")); // цвет фона
        contentBg.setCornerRadius(15f); // радиус углов
        contentBg.setStroke(8, Color.CYAN); // рамка
        content.setBackgroundDrawable(contentBg);

        // 260 dp wide, full panel height; at density 2.75, dpToPx turns 260 into 715 px.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                dpToPx(260),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        content.setLayoutParams(containerParams);

        // --- Окно по умолчанию ---
        panel = new FloatingPanel(this.context);
        // Shown here, then hidden again by setChecked(false) at the end of the constructor, so a
        // new box starts with its panel hidden.
        panel.show();
        panel.addView(content);

        resizeHandle = new CornerTriangleView(this.context);
        resizeHandle.setVisibility(View.GONE);
        // A 20 dp square anchored by gravity to the panel's bottom-end corner.
        resizeHandle.setLayoutParams(new FrameLayout.LayoutParams(
                dormeza.DensityUtil.dpToPx(this.context, 20),  // ширина 20 dp
                dormeza.DensityUtil.dpToPx(this.context, 20),  // высота 20 dp
                Gravity.END | Gravity.BOTTOM));
        resizeHandle.setOnTouchListener(new PanelResizeTouchListener(this));

        // Заголовок с подзаголовком
        titleView = new TextView(this.context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(11f);
        titleView.setTypeface(Typeface.DEFAULT);
        titleView.setGravity(Gravity.CENTER);

        // Оформление заголовка
        GradientDrawable titleBg = new GradientDrawable();
        titleBg.setColor(Color.TRANSPARENT);
        titleBg.setCornerRadii(new float[]{0f,0f,0f,0f,0f,0f,0f,0f}); // обычные углы
        titleBg.setStroke(2, Color.BLACK); // рамка
        titleView.setBackgroundDrawable(titleBg);

        // Добавляем отступ снизу
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(15)
        );
        // Raw pixels, unlike the 15 dp height: 2 px at any density.
        titleParams.bottomMargin = 2; // отступ от ScrollView
        titleView.setLayoutParams(titleParams);

        content.addView(titleView);

        // --- Панель с кнопками горизонтальная ---
        scrollView = new HorizontalScrollView(this.context);
        // fillViewport stretches buttonRow to at least the visible width, so a few buttons still
        // span the row.
        scrollView.setFillViewport(true);
        content.addView(scrollView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        buttonRow = new LinearLayout(this.context);
        buttonRow.setOrientation(HORIZONTAL);
        buttonRow.setGravity(50);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        buttonRow.setLayoutParams(rowParams);

        scrollView.addView(buttonRow,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // --- Кнопка чекбокса ---
        this.setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(27));
        layout_params.leftMargin = dpToPx(0);
        layout_params.topMargin = dpToPx(0);
        layout_params.rightMargin = dpToPx(0);
        layout_params.bottomMargin = 3;
        this.setLayoutParams(layout_params);

        GradientDrawable back12 = new GradientDrawable();
        back12.setCornerRadius(1);
        back12.setColor(Color.TRANSPARENT);
        back12.setStroke(2, Color.GRAY);
        back12.setAlpha(50);
        this.setBackgroundDrawable(back12);

        this.nameView = new TextView(this.context);
        nameView.setTextSize(7f);
        nameView.setTypeface(Typeface.DEFAULT);
        nameView.setTextColor(Color.WHITE);
        nameView.setGravity(Gravity.CENTER);
        nameView.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));

        // Статус слева
        this.leftStatusText = new TextView(this.context);
        leftStatusText.setTextSize(7f);
        leftStatusText.setText("");
        leftStatusText.setTypeface(Typeface.DEFAULT);
        leftStatusText.setTextColor(Color.WHITE);
        leftStatusText.setGravity(Gravity.CENTER);
        leftStatusText.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));

        // Иконка статуса
        this.checkIcon = new TextView(this.context);
        checkIcon.setTextSize(9f);
        checkIcon.setTypeface(Typeface.DEFAULT);
        checkIcon.setTextColor(Color.MAGENTA);
        checkIcon.setGravity(Gravity.CENTER);
        checkIcon.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));

        // Статус справа
        this.rightStatusText = new TextView(this.context);
        rightStatusText.setTextSize(7f);
        rightStatusText.setText("");
        rightStatusText.setTypeface(Typeface.DEFAULT);
        rightStatusText.setTextColor(Color.WHITE);
        rightStatusText.setGravity(Gravity.CENTER);
        rightStatusText.setPadding(dpToPx(0), dpToPx(0), dpToPx(0), dpToPx(0));

        // Клики
        CheckableClickListener clickListener = new CheckableClickListener(this);
        // Name and row share one listener; a tap on the name is consumed by nameView, so each tap
        // toggles once.
        nameView.setOnClickListener(clickListener);
        this.setOnClickListener(clickListener);

        // Собираем элементы
        this.setGravity(Gravity.CENTER);
        this.addView(nameView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.addView(leftStatusText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.addView(checkIcon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.addView(rightStatusText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);


        // Добавляем уголок изменения размера в панель
        panel.addView(resizeHandle);


        // Обновляем параметры разметки
        LinearLayout.LayoutParams layout_params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dormeza.DensityUtil.dpToPx(this.context, 27));
        layout_params1.bottomMargin = 10;
        // Replaces the params set above: the row stays 27 dp tall, but its bottom margin is now 10
        // px instead of 3.
        this.setLayoutParams(layout_params1);

        // Установка состояния
        setChecked(false);
    }

    // Перекрашивает обводку фона layout в жёлтый; толщина всегда 6, второй параметр не используется
    public static void highlightLayout(LinearLayout layout, int strokeWidth) {
        // Only a GradientDrawable background accepts setStroke here; a layout with any other
        // background, or none, is left unchanged.
        if (layout.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) layout.getBackground()).setStroke(6, Color.YELLOW);
        }
    }

    // Конвертация dp в px
    private int dpToPx(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 27 dp at density 2.75 is 74.25, giving 74;
        // 15 dp at 1.5 is 22.5, giving 23.
        dp = (dp * density + 0.5f);
        return (int) dp;
    }

    // Установка состояния чекбокса
    public final void setChecked(boolean checked) {
        // Checking shows the panel. Unchecking hides it and fades the row out, and FadeRunnable
        // fades it back in 150 ms later.
        this.checked = checked;
        // The callback fires first and on every call, even when the new state equals the old one.
        if (this.callback != null) {
            this.callback.onChanged(checked);
        }

        if (this.checked) {
            // This branch passes null, not this row, so only the uncheck path hands the row to the
            // fade helpers.
            dormeza.DensityUtil.fadeIn(null, 300);
            this.checkIcon.setTextColor(Color.GREEN);
            this.checkIcon.setText("\u2705\ufe0f\ufe0f");
            this.checkIcon.setShadowLayer(5f, 2, 2, Color.GREEN);
            this.panel.show();
            this.resizeHandle.setVisibility(View.VISIBLE);
        } else {
            this.checkIcon.setTextColor(Color.rgb(0, 128, 0));
            this.checkIcon.setText("\u274c\ufe0f\ufe0f");
            this.checkIcon.setShadowLayer(5f, 2, 2, Color.rgb(0, 128, 0));
            this.panel.hide();
            // FadeRunnable is posted with the same 150 given here, so fadeIn(this, 250) starts
            // after that delay.
            dormeza.DensityUtil.fadeOut(this, 150);
            // new Handler() binds to the calling thread's Looper, so setChecked must run on a
            // thread that has one, such as the UI thread.
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new FadeRunnable(this), 150);
        }
    }

    // Установка текста
    public final void setText(String text) {
        this.nameView.setText(text);
        // Rebuilt from nameView's text plus a fixed suffix on each call, so the title follows the
        // latest name.
        this.titleView.setText(nameView.getText() + " by ExampleDev");
    }

    public final void setCallback(CheckableCallback callback) {
        // The constructor's setChecked(false) ran before any callback could be set, so the initial
        // unchecked state is never reported here.
        this.callback = callback;
    }
}
