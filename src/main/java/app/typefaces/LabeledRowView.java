package app.typefaces;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A full-width row holding one centred, outlined label. Clicks on the row go to
 * ButtonClickHandler.
 */
public final class LabeledRowView extends LinearLayout {
    public TextView label;
    ActionCallback callback;
    private Context context;

    public LabeledRowView(Context context, String text) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
        // 27 dp rounded to the nearest pixel, using the same formula as Menu.dpToPx. There is a 10
        // px gap below each row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, (int) (27f * this.context.getResources().getDisplayMetrics().density + 0.5f));
        params.leftMargin = 0;
        params.topMargin = 0;
        params.rightMargin = 0;
        params.bottomMargin = 10;
        this.setLayoutParams(params);
        this.label = new TextView(this.context);
        this.label.setText(text);
        // Text is 7 sp, in monospace, centred in the full row.
        this.label.setTextSize(7f);
        this.label.setTypeface(Typeface.MONOSPACE);
        this.label.setTextColor(Color.WHITE);
        this.label.setGravity(Gravity.CENTER);
        this.label.setPadding(0, 0, 0, 0);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(1f);
        shape.setStroke(2, Color.GRAY);
        shape.setColor(Color.TRANSPARENT);
        // Alpha 50 of 255 makes the gray outline faint.
        shape.setAlpha(50);
        this.label.setBackgroundDrawable(shape);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(-1, -1);
        this.label.setLayoutParams(labelParams);
        this.setOnClickListener(new ButtonClickHandler(this));
        this.setGravity(Gravity.CENTER);
        this.addView(this.label);
    }

    public final void setCallback(ActionCallback callback) {
        this.callback = callback;
    }
}
